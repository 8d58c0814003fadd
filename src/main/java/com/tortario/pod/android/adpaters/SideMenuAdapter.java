/*
 * Builds the app's side menu from two parallel arrays of eight titles and eight icons and
 * highlights one entry. The highlighted index lives in the static
 * Constants.SELECTED_SIDE_MENU_POSITION, so it outlives this adapter. When the scan-mode
 * preference is on, the constructor forces it to the scan entry. Tapping any entry except the last
 * rebuilds the model list with the new highlight and asks HomeActivity to show the matching
 * fragment, or to build the PDF for index 6. The last entry asks for confirmation before logging
 * out. The hosting context must be a HomeActivity for these calls to work.
 */
package com.tortario.pod.android.adpaters;

import android.app.Activity;
import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tortario.pod.android.activities.HomeActivity;
import com.tortario.pod.android.fragments.AssignDeliveriesFragment;
import com.tortario.pod.android.fragments.BarcodeReaderFragment;
import com.tortario.pod.android.fragments.MyDeliveriesFragment;
import com.tortario.pod.android.fragments.PhotosListFragment;
import com.tortario.pod.android.fragments.ReadTemperatureFragment;
import com.tortario.pod.android.fragments.SettingsFragment;
import com.tortario.pod.android.interfaces.OnDialogClickListener;
import com.tortario.pod.android.model.SideMenuModel;
import com.tortario.pod.android.utils.Constants;
import com.tortario.pod.android.utils.PreferenceHandler;
import com.tortario.pod.android.utils.Utilities;
import com.galtalin.pod.android.R;

import java.util.ArrayList;
import java.util.List;

public class SideMenuAdapter extends RecyclerView.Adapter<SideMenuAdapter.Holder>{
    private Activity mActivity;
    private Context mContext;
    private String[] menuNameList;
    private int[] menuDrawableList;
    private List<SideMenuModel> mSideMenuModelList;

    public SideMenuAdapter(Context mContext,Activity activity)
    {
        this.mActivity = activity;
        this.mContext = mContext;
        // The order here fixes the indexes the click handler relies on: 0 home, 1 scan, 2 photos,
        // 3 settings, 4 connect device, 5 assign deliveries, 6 share run sheet, 7 logout.
        menuNameList = new String[]{mContext.getString(R.string.title_home), mContext.getString(R.string.title_scan_mode),mContext.getString(R.string.title_photo_gallery), mContext.getString(R.string.settings),
                mContext.getString(R.string.connect_device), mContext.getString(R.string.assign_deliveries),mContext.getString(R.string.share_run_sheet),mContext.getString(R.string.logout)};

        // This array must stay the same length and order as the titles, because both are read with
        // one shared index.
        menuDrawableList = new int[]{R.drawable.ic_side_menu_home, R.drawable.ic_menu_barcode,R.drawable.ic_side_menu_photo_gallery, R.drawable.ic_side_menu_setting, R.drawable.ic_connect_ble, R.drawable.ic_assign_deliveries,R.drawable.ic_note, R.drawable.ic_side_menu_logout};

        // With scan mode enabled, the scan entry at index 1 is highlighted whatever was stored
        // before, and the static keeps that choice for later menus.
        if (PreferenceHandler.readBoolean(mActivity, "IS_SCAN_MODE_ENABLED", false)){
            Constants.SELECTED_SIDE_MENU_POSITION=1;
        }
        // The model list is built only once here. After that, clicks refill it in place.
        mSideMenuModelList=getSideMenuArrayList(Constants.SELECTED_SIDE_MENU_POSITION);
    }

    /**
     * Only the entry whose index equals selectedPosition is marked. An out-of-range value such as
     * -1 leaves nothing highlighted.
     */
    private List<SideMenuModel> getSideMenuArrayList(int selectedPosition) {
        List<SideMenuModel> sideMenuModelList = new ArrayList<>();
        for (int count = 0; count < menuNameList.length; count++) {
            SideMenuModel sideMenuModel = new SideMenuModel();
            sideMenuModel.setItemDrawable(menuDrawableList[count]);
            sideMenuModel.setItemName(menuNameList[count]);
            if (count == selectedPosition) {
                sideMenuModel.setSelected(true);
            } else {
                sideMenuModel.setSelected(false);
            }
            sideMenuModelList.add(sideMenuModel);
        }

        return sideMenuModelList;
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {

        View v = LayoutInflater.from(mContext).inflate(R.layout.side_menu_item, parent, false);

        return new Holder(v);
    }

    @Override
    public void onBindViewHolder(final Holder holder, int position) {
        holder.mName.setText(mSideMenuModelList.get(position).getItemName());
        holder.mImageView.setImageResource(mSideMenuModelList.get(position).getItemDrawable());

        // A selected row uses the primary colour for its text and icon tint and a highlight
        // background. Every other row resets all three, which matters because bound views carry
        // state over from earlier binds.
        if (mSideMenuModelList.get(position).isSelected()){
            holder.mName.setTextColor(mContext.getResources().getColor(R.color.colorPrimary));
            holder.mImageView.setColorFilter(mContext.getResources().getColor(R.color.colorPrimary));
            holder.mBackground.setBackgroundResource(R.drawable.side_menu_background_clicked);
        }
        else {
            holder.mName.setTextColor(mContext.getResources().getColor(R.color.side_menu_item_color));
            holder.mImageView.setColorFilter(mContext.getResources().getColor(R.color.black));
            holder.mBackground.setBackgroundColor(mContext.getResources().getColor(R.color.white));
        }

        holder.mBackground.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The keyboard is hidden before anything else so it does not stay open over the
                // new screen or the dialog.
                Utilities.getInstance(mActivity).showHideKeyboard(false);
                // With eight entries, positions 0 to 6 take this branch. Position 7, the last
                // entry, falls to the logout dialog.
                if (holder.getAdapterPosition() < mSideMenuModelList.size()-1) {
                    // Clearing and refilling keeps the same list instance while moving the
                    // highlight to the tapped row.
                    mSideMenuModelList.clear();
                    // Storing the index in the static makes the next adapter start with this entry
                    // highlighted.
                    Constants.SELECTED_SIDE_MENU_POSITION = holder.getAdapterPosition();
                    mSideMenuModelList.addAll(getSideMenuArrayList(holder.getAdapterPosition()));
                    // The fragment stays null only for index 6, which makes the PDF instead of
                    // switching screens.
                    Fragment fragment=null;

                    if (holder.getAdapterPosition() == 0)
                    {
                        fragment=new MyDeliveriesFragment();
                    }
                    else if (holder.getAdapterPosition() == 1){
                        fragment=new BarcodeReaderFragment();
                    }
                    else if (holder.getAdapterPosition() == 2)
                    {
                        fragment=new PhotosListFragment();
                    }
                    else if (holder.getAdapterPosition() == 3)
                    {
                        fragment=new SettingsFragment();
                    }
                    else if (holder.getAdapterPosition() == 4)
                    {
                        fragment=new ReadTemperatureFragment();
                    }
                    else if (holder.getAdapterPosition() == 5)
                    {
                        fragment=new AssignDeliveriesFragment();
                    }
                    else if (holder.getAdapterPosition() == 6)
                    {
                        //Generate pdf
                      ((HomeActivity) mContext).generateDeliveryPDF();
                    }

                    // The tapped entry's title goes along with its fragment. Index 6 is skipped
                    // because it has no fragment to show.
                    if (holder.getAdapterPosition() != 6){
                        ((HomeActivity) mContext).onSideMenuItemClicked(fragment, mSideMenuModelList.get(holder.getAdapterPosition()).getItemName());
                    }
                    //Assign deliveries and share run sheet do not refresh the menu here
                    if (holder.getAdapterPosition() != 5 && holder.getAdapterPosition() != 6){
                        // Every row is rebound so the old highlight clears. For indexes 5 and 6
                        // the model and static still change, so their highlight appears at the
                        // next rebind.
                        notifyDataSetChanged();
                    }
                } else {
                    // Choosing yes calls HomeActivity.logout, and choosing no just closes the
                    // dialog without changing the selection.
                    Utilities.getInstance(mContext).showDoubleOption_AlertDialog(mContext.getString(uk.co.galnorio.thermalib.R.string.app_name), mContext.getString(R.string.alert_logout), mContext.getString(R.string.yes), mContext.getString(R.string.no), 0, new OnDialogClickListener() {
                        @Override
                        public void onPositiveButtonClick() {
                            ((HomeActivity) mContext).logout();
                        }

                        @Override
                        public void onNegativeButtonClick() {

                        }
                    });
                }
            }
        });

    }

    @Override
    public int getItemCount() {
        // The count comes from the title array, which has the same length as the model list built
        // from it.
        return menuNameList != null ? menuNameList.length : 0;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getItemViewType(final int position) {
        // With one view type per position, RecyclerView never reuses a row's holder at another
        // index.
        return position;
    }

    public class Holder extends RecyclerView.ViewHolder
    {
        private TextView mName;
        private AppCompatImageView mImageView;
        private RelativeLayout mBackground;
        public Holder(View view)
        {
            super(view);
            // The views are found once, when the holder is created, and reused on every bind.
            mName = view.findViewById(R.id.name);
            mImageView=(AppCompatImageView)view.findViewById(R.id.imageView);
            mBackground=(RelativeLayout)view.findViewById(R.id.side_menu_item_background);
        }
    }
}
