/*
 * Runs the My Deliveries screen: a two-page pager whose first page (GoodsToBeDeliveredFragment)
 * lists deliveries still to make and whose second (GoodsDeliveredFragment) lists finished ones,
 * each under a custom tab header with a count. onActivityCreated builds the pager, the tabs, the
 * status filter spinner and the truck compliance badge. The public methods setDatesSpinner,
 * setNoDeliveryDates, updateTabDeliveryCount and updateTabDeliveredCount let callers push delivery
 * dates and counts in. Spinner changes, refresh clicks, location settings results and location
 * permission results are all handed to the first child fragment. The shared isUserTouch flag
 * decides whether a spinner selection reloads deliveries.
 */
package com.tortario.pod.android.fragments;

import android.app.Activity;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.content.res.AppCompatResources;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tortario.pod.android.activities.HomeActivity;
import com.tortario.pod.android.adpaters.DateSpinnerAdapter;
import com.tortario.pod.android.adpaters.MyDeliveriesPagerAdapter;
import com.tortario.pod.android.base.BaseFragment;
import com.tortario.pod.android.location.LocationUtil;
import com.tortario.pod.android.utils.PreferenceHandler;
import com.tortario.pod.android.utils.Utilities;
import com.galtalin.pod.android.R;
import com.galtalin.pod.android.databinding.FragmentMyDeliveriesBinding;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class MyDeliveriesFragment extends BaseFragment implements View.OnClickListener {

    /**
     * Set in setContentView, and every view access goes through it, so setContentView must run
     * before onActivityCreated or any public method here.
     */
    private FragmentMyDeliveriesBinding fragmentMyDeliveriesBinding;
    // Set once the user touches a spinner, so programmatic selections don't reload deliveries
    private boolean isUserTouch;
    /**
     * Holds the raw MM/dd/yyyy strings in the same order as the date spinner's formatted entries,
     * so a spinner position indexes into this list to get the date sent to updateDeliveries.
     */
    private ArrayList<String> chooseDateArray = new ArrayList<>();
    /**
     * Count labels inside the custom tab views; they stay null until createCustomTab runs, so the
     * count update methods must not be called earlier.
     */
    private TextView tvTabOneDeliveryCount, tvTabTwoDeliveryCount;
    /**
     * Last counts received, which createCustomTab writes into freshly built tab headers.
     */
    private int itemsCount = 0, deliveredItemsCount = 0;
    /**
     * Read from the fragment arguments and handed on to the to-be-delivered page.
     */
    private boolean isFromEndDeliveryScreen = false;


    @Override
    public View setContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        fragmentMyDeliveriesBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_my_deliveries, container, false);
        return fragmentMyDeliveriesBinding.getRoot();
    }

    /**
     * The refresh button starts a manual sync on the first page, and the truck icon swaps the home
     * frame for the truck checklist.
     */
    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.refreshButton:
                // Relies on the first child fragment being the GoodsToBeDeliveredFragment added
                // first in setupViewPager; any other fragment at index 0 makes this cast fail.
                GoodsToBeDeliveredFragment goodsToBeDeliveredFragment = (GoodsToBeDeliveredFragment) getChildFragmentManager().getFragments().get(0);
                goodsToBeDeliveredFragment.runManualSync();
                break;

            case R.id.imgTruck:
                replaceFragment(R.id.frame_home, new TruckCheckListFragment(), TruckCheckListFragment.class.getName(), false,
                        getActivity());
                break;
        }
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Missing arguments or a missing key both leave the flag false, since getBoolean returns
        // false for an absent key.
        if (getArguments() != null) {
            if (getArguments().getBoolean("IS_FROM_END_DELIVERY")) {
                isFromEndDeliveryScreen = true;
            }
        }

        ((HomeActivity) mActivity).showBarcodeIcon();
        ((HomeActivity) mActivity).showSearchIcon();
        // Order matters: the pager needs its adapter before setupWithViewPager creates one tab per
        // page, and createCustomTab needs those two tabs to exist, or getTabAt returns null.
        setupViewPager(fragmentMyDeliveriesBinding.viewpager);
        fragmentMyDeliveriesBinding.tabs.setupWithViewPager(fragmentMyDeliveriesBinding.viewpager);
        createCustomTab();
        setBackIcon(false);
        ((HomeActivity) mActivity).setToolbarTitle(R.string.toolbar_title_my_deliveries);
        fragmentMyDeliveriesBinding.refreshButton.setOnClickListener(this);
        fragmentMyDeliveriesBinding.imgTruck.setOnClickListener(this);

        // The label picked here is sent as-is as the filter argument of updateDeliveries whenever
        // the user changes either spinner.
        List<String> checklistFilter = new ArrayList<>();
        checklistFilter.add("Ready for delivery");
        checklistFilter.add("Pending");
        checklistFilter.add("Show All");

        ArrayAdapter<String> spinnerArrayAdapter = new ArrayAdapter<String>(getActivity(), R.layout.spinner_item, android.R.id.text1, checklistFilter) {
            @Override
            public View getDropDownView(int position, View convertView, ViewGroup parent) {

                // setSingleLine(false) is posted, so it runs only after this call returns the
                // bound row; long labels then wrap over several lines instead of being cut off.
                // Recycled rows get it again on every call.
                final View v = super.getDropDownView(position, convertView, parent);

                v.post(new Runnable() {
                    @Override
                    public void run() {
                        ((TextView) v.findViewById(android.R.id.text1)).setSingleLine(false);
                    }
                });

                return v;
            }
        };
        spinnerArrayAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        fragmentMyDeliveriesBinding.spinnerFilter.setAdapter(spinnerArrayAdapter);

        // The truck section appears only when the is_truck_compliance_enabled preference is true.
        // The badge is a green circle with a tick when IS_TRUCK_COMPLIANCE_CHECK is true,
        // otherwise a red circle with a cross.
        fragmentMyDeliveriesBinding.layoutTruckImage.setVisibility(PreferenceHandler.readBoolean(getActivity(), "is_truck_compliance_enabled", false) ? View.VISIBLE : View.GONE);
        fragmentMyDeliveriesBinding.rvTruckTickBackground.setBackground(PreferenceHandler.readBoolean(mActivity, "IS_TRUCK_COMPLIANCE_CHECK", false) ?
                getResources().getDrawable(R.drawable.ic_truck_circle_green) : getResources().getDrawable(R.drawable.circle_red));
        fragmentMyDeliveriesBinding.imgTruckTick.setImageResource(PreferenceHandler.readBoolean(mActivity, "IS_TRUCK_COMPLIANCE_CHECK", false)
                ? R.drawable.ic_tick_white : R.drawable.ic_cross_white);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        // Only location-settings results are handled. RESULT_OK goes to the first page, a cancel
        // is dropped, other result codes go to the superclass, and any other request code is
        // ignored.
        switch (requestCode) {
            case LocationUtil.REQUEST_CHECK_SETTINGS:
                switch (resultCode) {
                    case Activity.RESULT_OK:
                        Fragment fragment = getChildFragmentManager().getFragments().get(0);
                        fragment.onActivityResult(requestCode, resultCode, intent);
                        break;
                    case Activity.RESULT_CANCELED:
                        break;
                    default:
                        super.onActivityResult(requestCode, resultCode, intent);
                        break;
                }
                break;
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Location permission results pass through the superclass first and are then forwarded to
        // the first page, which made the request.
        switch (requestCode) {
            case LocationUtil.REQUEST_LOCATION_PERMISSION:
                Fragment fragment = getChildFragmentManager().getFragments().get(0);
                fragment.onRequestPermissionsResult(requestCode, permissions, grantResults);
                break;
        }
    }


    /**
     * Rebuilds the date spinner from MM/dd/yyyy strings and loads deliveries for the chosen day.
     * isUserTouch is reset first so selections made during the rebuild don't trigger reloads. The
     * chosen index is the last day equal to the stored POD_CURRENT_DATE, or 0 if none matches. For
     * example, with three days where only the second matches, index 1 is selected and loaded.
     */
    public void setDatesSpinner(ArrayList<String> deliveryDays) {

        isUserTouch = false;
        ArrayList<String> deliveryDaysFormatted = new ArrayList<>();
        // A null or empty list only hides the date spinner and its label; chooseDateArray keeps
        // its old contents.
        if (deliveryDays != null && deliveryDays.size() > 0){
            fragmentMyDeliveriesBinding.spinnerDates.setVisibility(View.VISIBLE);
            fragmentMyDeliveriesBinding.customTextViewRobotoItalic.setVisibility(View.VISIBLE);
            chooseDateArray.clear();
            chooseDateArray.addAll(deliveryDays);

            SimpleDateFormat actualFormat = new SimpleDateFormat("MM/dd/yyyy", Locale.getDefault());
            int selectedDateIndex = 0;
            for (int i = 0 ; i < deliveryDays.size(); i++){
                if (checkIfDeliveryDateIsToday(deliveryDays.get(i))){
                    selectedDateIndex = i;
                }
            }

            for (String date : chooseDateArray) {
                try {
                    Date dateParsed = actualFormat.parse(date);
                    // The pattern prints the full weekday name, the day of the month, then the
                    // suffix from Utilities.getDateSuffix, quoted so SimpleDateFormat copies it
                    // literally. getDate() supplies the day of the month used for the suffix.
                    SimpleDateFormat requiredFormat = new SimpleDateFormat("EEEE d'" + Utilities.getDateSuffix(dateParsed.getDate()) + "'", Locale.getDefault());
                    String dateFormatted = requiredFormat.format(dateParsed);
                    deliveryDaysFormatted.add(dateFormatted);
                } catch (ParseException e) {
                    // A string that can't be parsed is shown unformatted, so the formatted list
                    // stays the same length and order as chooseDateArray.
                    deliveryDaysFormatted.add(date);
                    e.printStackTrace();
                }
            }

            DateSpinnerAdapter dateSpinnerAdapter = new DateSpinnerAdapter(deliveryDaysFormatted, getContext(), R.layout.item_spinner_date, R.id.txtDate);
            dateSpinnerAdapter.setDropDownViewResource(R.layout.drop_down_delivery_dates);
            fragmentMyDeliveriesBinding.spinnerDates.setAdapter(dateSpinnerAdapter);
            // The custom drop-down background is applied only on API 21 and above.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                Drawable drawable = AppCompatResources.getDrawable(mActivity, R.drawable.spinner_drop_down);
                fragmentMyDeliveriesBinding.spinnerDates.setBackground(drawable);
            }
            // This selection, and the first callback it fires, happen while isUserTouch is still
            // false, so they don't reload deliveries; the explicit load below does that instead.
            fragmentMyDeliveriesBinding.spinnerDates.setSelection(selectedDateIndex);

            fragmentMyDeliveriesBinding.spinnerDates.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
                    // Ignores selections made in code and reacts only after a touch on either
                    // spinner.
                    if (isUserTouch) {
                        GoodsToBeDeliveredFragment goodsToBeDeliveredFragment = (GoodsToBeDeliveredFragment) getChildFragmentManager().getFragments().get(0);
                        goodsToBeDeliveredFragment.updateDeliveries(chooseDateArray.get(position), fragmentMyDeliveriesBinding.spinnerFilter.getSelectedItem().toString());
                    }
                }
                @Override
                public void onNothingSelected(AdapterView<?> adapterView) {
                }
            });

            fragmentMyDeliveriesBinding.spinnerFilter.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                    if (isUserTouch) {
                        GoodsToBeDeliveredFragment goodsToBeDeliveredFragment = (GoodsToBeDeliveredFragment) getChildFragmentManager().getFragments().get(0);
                        // A filter change keeps the currently selected date and reloads with the
                        // new filter label.
                        goodsToBeDeliveredFragment.updateDeliveries(chooseDateArray.get(fragmentMyDeliveriesBinding.spinnerDates.getSelectedItemPosition()), fragmentMyDeliveriesBinding.spinnerFilter.getSelectedItem().toString());
                    }
                }

                @Override
                public void onNothingSelected(AdapterView<?> adapterView) {

                }
            });
            // The first load uses the literal filter "ready", not the label currently shown in the
            // filter spinner.
            GoodsToBeDeliveredFragment goodsToBeDeliveredFragment = (GoodsToBeDeliveredFragment) getChildFragmentManager().getFragments().get(0);
            goodsToBeDeliveredFragment.updateDeliveries(chooseDateArray.get(selectedDateIndex), "ready");
            // Returning false lets the spinner still handle the touch and open its drop-down. Once
            // set, the flag stays true until the next setDatesSpinner call.
            fragmentMyDeliveriesBinding.spinnerDates.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View view, MotionEvent motionEvent) {
                    isUserTouch = true;
                    return false;
                }
            });

            fragmentMyDeliveriesBinding.spinnerFilter.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View view, MotionEvent motionEvent) {
                    isUserTouch = true;
                    return false;
                }
            });
        } else {
            fragmentMyDeliveriesBinding.spinnerDates.setVisibility(View.GONE);
            fragmentMyDeliveriesBinding.customTextViewRobotoItalic.setVisibility(View.GONE);
        }
    }

    /**
     * Hides the date spinner and its label without touching chooseDateArray or the filter spinner.
     */
    public void setNoDeliveryDates() {
        fragmentMyDeliveriesBinding.spinnerDates.setVisibility(View.GONE);
        fragmentMyDeliveriesBinding.customTextViewRobotoItalic.setVisibility(View.GONE);
    }

    /**
     * Page order is fixed: index 0 is to-be-delivered and index 1 is delivered. Every
     * getFragments().get(0) lookup here relies on it.
     */
    private void setupViewPager(ViewPager viewPager) {
        MyDeliveriesPagerAdapter adapter = new MyDeliveriesPagerAdapter(getChildFragmentManager());
        GoodsToBeDeliveredFragment goodsToBeDeliveredFragment = new GoodsToBeDeliveredFragment();
        Bundle bundle = new Bundle();
        bundle.putBoolean("IS_FROM_END_DELIVERY", isFromEndDeliveryScreen);
        goodsToBeDeliveredFragment.setArguments(bundle);
        adapter.addFragment(goodsToBeDeliveredFragment, getString(R.string.my_delivery_tab_title_to_be_delivered));
        adapter.addFragment(new GoodsDeliveredFragment(), getString(R.string.my_delivery_tab_title_delivered));
        viewPager.setAdapter(adapter);

        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // Returning to the first page restores the controls only if the date spinner has
                // at least one entry; the second page always hides them.
                if (position == 0) {
                    if (fragmentMyDeliveriesBinding.spinnerDates.getAdapter() != null && fragmentMyDeliveriesBinding.spinnerDates.getAdapter().getCount() > 0) {
                        fragmentMyDeliveriesBinding.spinnerDates.setVisibility(View.VISIBLE);
                        fragmentMyDeliveriesBinding.spinnerFilter.setVisibility(View.VISIBLE);
                        fragmentMyDeliveriesBinding.customTextViewRobotoItalic.setVisibility(View.VISIBLE);
                        fragmentMyDeliveriesBinding.refreshButton.setVisibility(View.VISIBLE);
                        fragmentMyDeliveriesBinding.txtResultCount.setVisibility(View.VISIBLE);
                    }
                } else {
                    fragmentMyDeliveriesBinding.spinnerDates.setVisibility(View.GONE);
                    fragmentMyDeliveriesBinding.spinnerFilter.setVisibility(View.GONE);
                    fragmentMyDeliveriesBinding.customTextViewRobotoItalic.setVisibility(View.GONE);
                    fragmentMyDeliveriesBinding.refreshButton.setVisibility(View.GONE);
                    fragmentMyDeliveriesBinding.txtResultCount.setVisibility(View.GONE);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
    }


    /**
     * Inflates the same tab layout once for each of the two tabs, with no parent, and keeps each
     * count label so later updates can change it directly.
     */
    private void createCustomTab() {
        RelativeLayout tabOne = (RelativeLayout) LayoutInflater.from(mActivity).inflate(R.layout.my_deliveries_custom_tab_layout, null);
        TextView tvTabOneTitle = tabOne.findViewById(R.id.txtTabName);
        tvTabOneDeliveryCount = tabOne.findViewById(R.id.txtNewDeliveryCount);
        tvTabOneTitle.setText(getString(R.string.my_delivery_tab_title_to_be_delivered));
        fragmentMyDeliveriesBinding.tabs.getTabAt(0).setCustomView(tabOne);
        tvTabOneDeliveryCount.setText(String.valueOf(itemsCount));


        RelativeLayout tabTwo = (RelativeLayout) LayoutInflater.from(mActivity).inflate(R.layout.my_deliveries_custom_tab_layout, null);
        TextView tvTabTwoTitle = tabTwo.findViewById(R.id.txtTabName);
        tvTabTwoDeliveryCount = tabTwo.findViewById(R.id.txtNewDeliveryCount);
        tvTabTwoTitle.setText(getString(R.string.my_delivery_tab_title_delivered));
        fragmentMyDeliveriesBinding.tabs.getTabAt(1).setCustomView(tabTwo);
        tvTabTwoDeliveryCount.setText(String.valueOf(deliveredItemsCount));
    }

    /**
     * Stores the count, shows it on the first tab and writes "count/allresults" into the result
     * line; for example, 4 and "10" give "4/10".
     */
    public void updateTabDeliveryCount(int count, String allresults) {
        itemsCount = count;
        tvTabOneDeliveryCount.setText(String.valueOf(count));
        fragmentMyDeliveriesBinding.txtResultCount.setText(count + "/" + allresults);
    }

    /**
     * Stores the delivered count and shows it on the second tab.
     */
    public void updateTabDeliveredCount(int count) {
        deliveredItemsCount = count;
        tvTabTwoDeliveryCount.setText(String.valueOf(count));
    }

    /**
     * Compares against the stored POD_CURRENT_DATE string, not the device clock. Both sides are
     * parsed with the same pattern, so equals compares calendar days. An empty or unparseable
     * value on either side raises ParseException and gives false.
     */
    private boolean checkIfDeliveryDateIsToday(String date){
        SimpleDateFormat dateFormatter = new SimpleDateFormat("MM/dd/yyyy");
        SimpleDateFormat dateFormatterCurrentDate = new SimpleDateFormat("MM/dd/yyyy");
        try {
            Date todayDate = dateFormatterCurrentDate.parse(PreferenceHandler.readString(mActivity, "POD_CURRENT_DATE", ""));
            Date deliveryDate = dateFormatter.parse(date);
            if (deliveryDate.equals(todayDate))
                return true;
        } catch (ParseException e){
            e.printStackTrace();
        }
        return false;
    }

}
