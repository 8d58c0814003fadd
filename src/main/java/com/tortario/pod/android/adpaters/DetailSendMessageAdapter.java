/*
 * Lists six predefined customer messages for one delivery as cards, with titles and icons held in
 * two lists that line up by index. A click on a card builds the message text from the card's
 * position and the order number, then passes it to the fragment's sendMessageToCustomer. Positions
 * 0 to 3 announce delivery in 10, 20 or 30 minutes or in 1 hour, and position 4 confirms delivery.
 * The last card, compose, matches no branch, so an empty string is passed to the fragment.
 */
package com.tortario.pod.android.adpaters;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.tortario.pod.android.fragments.DeliveryDetailFragment;
import com.galtalin.pod.android.R;
import com.galtalin.pod.android.databinding.ItemSendMessageBinding;

import java.util.ArrayList;

public class DetailSendMessageAdapter extends RecyclerView.Adapter<DetailSendMessageAdapter.Holder> implements View.OnClickListener {
    //region Variables
    private Context mContext;
    /**
     * Card titles; index i must match the icon at the same index in sendMessageImageItems.
     */
    private ArrayList<String> sendMessageStringItems;
    private ArrayList<Integer> sendMessageImageItems;
    private DeliveryDetailFragment mFragment;
    /**
     * Order number inserted into every generated message.
     */
    private String mOrderNo;
    //endregion

    /**
     * Pass context, order number and the delivery detail fragment to this adapter's constructor
     * to build the list of predefined messages.
     *
     * @param context
     * @param orderNo
     * @param deliveryFragment
     */
    public DetailSendMessageAdapter(Context context, String orderNo, DeliveryDetailFragment deliveryFragment) {
        this.mContext = context;
        this.mFragment = deliveryFragment;
        this.mOrderNo = orderNo;

        // String Items
        sendMessageStringItems = new ArrayList<>();
        sendMessageStringItems.add(context.getString(R.string.ten_min));
        sendMessageStringItems.add(context.getString(R.string.twenty_min));
        sendMessageStringItems.add(context.getString(R.string.thirty_min));
        sendMessageStringItems.add(context.getString(R.string.one_hour));
        sendMessageStringItems.add(context.getString(R.string.delivered));
        sendMessageStringItems.add(context.getString(R.string.compose));

        // Image Items
        sendMessageImageItems = new ArrayList<>();
        sendMessageImageItems.add(R.drawable.ic_delivery_delay);
        sendMessageImageItems.add(R.drawable.ic_delivery_delay);
        sendMessageImageItems.add(R.drawable.ic_delivery_delay);
        sendMessageImageItems.add(R.drawable.ic_delivery_delay);
        sendMessageImageItems.add(R.drawable.ic_delivery_delivered);
        sendMessageImageItems.add(R.drawable.ic_compose_message);


    }

    @Override
    public Holder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // Inflates each card through data binding so the holder can reach the image, title and
        // card views.
        ItemSendMessageBinding view = DataBindingUtil.inflate(LayoutInflater.from(viewGroup.getContext()), R.layout.item_send_message, viewGroup, false);
        return new Holder(view);
    }

    @Override
    public void onBindViewHolder(final Holder holder, int i) {

        // Icon and title are read from the two lists at the same position, so they must stay the
        // same length.
        holder.binding.imgSendMessage.setImageResource(sendMessageImageItems.get(i));
        holder.binding.sendMessageTitle.setText(sendMessageStringItems.get(i));

        holder.binding.sendMessageCardView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String message = "";
                // The position is read when the card is clicked rather than taken from the bound
                // i; for example, a click on the card at position 2 for order "A1" gives "...order
                // number A1 will be delivered in 30 minutes."
                if (holder.getAdapterPosition() == 0) {
                    message = "Your delivery request with order number " + mOrderNo + " will be delivered in 10 minutes.";
                } else if (holder.getAdapterPosition() == 1) {
                    message = "Your delivery request with order number " + mOrderNo + " will be delivered in 20 minutes.";
                } else if (holder.getAdapterPosition() == 2) {
                    message = "Your delivery request with order number " + mOrderNo + " will be delivered in 30 minutes.";
                } else if (holder.getAdapterPosition() == 3) {
                    message = "Your delivery request with order number " + mOrderNo + "  will be delivered in 1 hour.";
                } else if (holder.getAdapterPosition() == 4) {
                    message = "Your delivery request with order number " + mOrderNo + "  has been successfully delivered.";
                }
                // trim only strips whitespace at the ends of the message; for the compose card the
                // empty string is sent as it is.
                mFragment.sendMessageToCustomer(message.trim());
            }
        });
    }

    @Override
    public int getItemCount() {
        // The count comes from the icon list; both lists hold six entries, so adding an entry to
        // only one of them would misalign titles and icons.
        return sendMessageImageItems.size();
    }

    @Override
    public void onClick(View view) {

    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getItemViewType(int position) {
        // Each position is its own view type, so holders are not reused across different cards.
        return position;
    }

    /**
     * Keeps the card's binding so onBindViewHolder can reach its views without searching the
     * layout.
     */
    public class Holder extends RecyclerView.ViewHolder {
        ItemSendMessageBinding binding;

        public Holder(ItemSendMessageBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
