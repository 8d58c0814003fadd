/*
 * Shows a courier's delivery orders as RecyclerView rows and lets open orders be reordered by
 * dragging. Each bind looks at the order status. Orders not marked "Delivery Issue" or "Completed"
 * get a travel time and distance fetched in the background from the user's location. That result
 * comes back through updateLocationReachTimeDistance and triggers a rebind, while closed orders
 * show the payment amount and issue count instead. A drag starts from the handle through
 * OnStartDragListener, is animated by onItemMove and is committed by onItemReallyMoved, which
 * reorders the list and hands the new order IDs to the fragment. Icon taps open a detail or
 * history screen through HomeActivity, and an in-transit order is recorded in preferences.
 */
package com.tortario.pod.android.adpaters;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.gms.maps.model.LatLng;
import com.google.maps.model.DirectionsResult;
import com.tortario.pod.android.activities.HomeActivity;
import com.tortario.pod.android.api.FetchLocationTimeDisAsync;
import com.tortario.pod.android.fragments.DeliveryDetailFragment;
import com.tortario.pod.android.fragments.DeliveryHistoryDetailFragment;
import com.tortario.pod.android.fragments.GoodsToBeDeliveredFragment;
import com.tortario.pod.android.interfaces.ItemTouchHelperAdapter;
import com.tortario.pod.android.interfaces.ItemTouchHelperViewHolder;
import com.tortario.pod.android.interfaces.OnStartDragListener;
import com.tortario.pod.android.interfaces.SendEmailToCustomer;
import com.tortario.pod.android.interfaces.UpdateLocationReachTimeDistance;
import com.tortario.pod.android.model.GoodsToBeDeliveredResponse;
import com.tortario.pod.android.utils.PreferenceHandler;
import com.tortario.pod.android.utils.Utilities;
import com.galtalin.pod.android.R;
import com.galtalin.pod.android.databinding.AdapterMyDeliveriesItemBinding;

import java.util.ArrayList;
import java.util.Collections;
import java.text.SimpleDateFormat;
import java.util.Locale;

/**
 * Implements UpdateLocationReachTimeDistance so a fetch result can be applied by row index; the
 * bind code wraps it in a callback that first finds the delivery's current index.
 */
public class OrdersToBeDeliveredAdapter extends RecyclerView.Adapter<OrdersToBeDeliveredAdapter.Holder>
        implements ItemTouchHelperAdapter, UpdateLocationReachTimeDistance {

    /**
     * Called with the holder when the drag handle is pressed; the touch listener checks it for
     * null before use.
     */
    private final OnStartDragListener mDragStartListener;
    /**
     * Receives the invoice number when the mail button is tapped; it is not null-checked, so a tap
     * with no listener set throws.
     */
    private SendEmailToCustomer sendEmailToCustomerListener;

    /**
     * The adapter's own list: the constructor and reloadAdapter copy references into it, so the
     * Delivery objects are shared, and the reach time, distance and status set here are visible to
     * anyone else holding them.
     */
    private ArrayList<GoodsToBeDeliveredResponse.Delivery> deliveriesList = new ArrayList<>();
    /**
     * Must be a HomeActivity, because both open methods cast it to call replaceFragment.
     */
    private Context mContext;
    /**
     * Receives the full list of order IDs after a drag is committed.
     */
    private GoodsToBeDeliveredFragment mFragment;
    /**
     * Start point for the route lookups; notifyAdapterLatLong replaces it and rebinds every row so
     * open rows can start their lookups.
     */
    private LatLng userLatLong;

    /**
     * Copies the initial deliveries into the adapter's list; result must be non-null since addAll
     * is called on it.
     */
    public OrdersToBeDeliveredAdapter(Context context, OnStartDragListener dragListener, GoodsToBeDeliveredFragment fragment,
                                      ArrayList<GoodsToBeDeliveredResponse.Delivery> result, LatLng userLatLong, SendEmailToCustomer sendEmailToCustomer) {
        this.mContext = context;
        this.deliveriesList.addAll(result);
        this.mFragment = fragment;
        this.userLatLong = userLatLong;
        this.mDragStartListener = dragListener;
        this.sendEmailToCustomerListener = sendEmailToCustomer;
    }

    /**
     * Stores a fetched reach time and distance on the delivery at pos and rebinds that row; a
     * rebind with a non-empty reach time shows it without starting a new fetch. A pos at or past
     * the end, as after the list shrank, is ignored.
     */
    @Override
    public void updateLocationReachTimeDistance(DirectionsResult directionsResult, String reachTime, String distance, int pos) {
        if (pos < deliveriesList.size()) {
            deliveriesList.get(pos).setReachTime(reachTime);
            deliveriesList.get(pos).setLocationDistance(distance);
            OrdersToBeDeliveredAdapter.this.notifyItemChanged(pos);
        }
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Every view type inflates the same row layout through data binding; viewType is not used.
        AdapterMyDeliveriesItemBinding binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()),
                R.layout.adapter_my_deliveries_item, parent, false);
        return new Holder(binding);
    }

    @Override
    public void onBindViewHolder(final Holder holder, int position) {

        // A reload or a new search binds this row to another order: the distance line, its
        // texts and the carton colour, which closed orders change, are first put back as a new
        // row has them.
        holder.binding.layoutDeliveryItemTop.linearDistance.setVisibility(View.VISIBLE);
        holder.binding.layoutDeliveryItemTop.txtLocationReachTime.setText("");
        holder.binding.layoutDeliveryItemTop.txtLocationDistance.setText("");
        holder.binding.layoutDeliveryItemBottom.txtCartonNumber.setTextColor(ContextCompat.getColor(mContext, R.color.green));
        // Three cases follow: a known reach time is shown; an open order without one starts a
        // fetch; a closed order shows payment and issues instead.
        if (deliveriesList.get(holder.getAdapterPosition()).getReachTime() != null && !deliveriesList.get(holder.getAdapterPosition()).getReachTime().isEmpty()) {
            holder.binding.layoutDeliveryItemTop.txtLocationReachTime.setText(deliveriesList.get(position).getReachTime());
            holder.binding.layoutDeliveryItemTop.txtLocationDistance.setText(deliveriesList.get(position).getLocationDistance());
            holder.binding.layoutDeliveryItemTop.txtLocationReachTime.setTextColor(ContextCompat.getColor(mContext, R.color.black));
            holder.binding.layoutDeliveryItemTop.txtLocationDistance.setTextColor(ContextCompat.getColor(mContext, R.color.colorPrimary));
        } else {
            // Open means a non-null status other than these two labels, matched ignoring case; a
            // null status falls to the closed branch, where no status label is set but the
            // distance line is still hidden.
            if (deliveriesList.get(holder.getAdapterPosition()).getOrderStatus() != null &&
                    !deliveriesList.get(holder.getAdapterPosition()).getOrderStatus().equalsIgnoreCase("Delivery Issue") &&
                    !deliveriesList.get(holder.getAdapterPosition()).getOrderStatus().equalsIgnoreCase("Completed")) {
                // With no user location (none yet reads 0.0, as the lookup treats it) or no address,
                // the row is left untouched until a later rebind, for example from
                // notifyAdapterLatLong.
                if (userLatLong != null && userLatLong.latitude != 0.0 && deliveriesList.get(holder.getAdapterPosition()).getAddress1() != null) {
                    String address = deliveriesList.get(holder.getAdapterPosition()).getAddress1();
                    // The result is written back to the delivery the fetch was started for, at the
                    // row it holds when the result arrives, even if rows moved meanwhile.
                    final GoodsToBeDeliveredResponse.Delivery fetchedDelivery = deliveriesList.get(holder.getAdapterPosition());
                    // The pos the fetch reports back is not used; the wrapper looks the delivery
                    // up with indexOf and drops the result when no match is found, as after
                    // reloadAdapter replaced the contents.
                    new FetchLocationTimeDisAsync(mContext, position, address, userLatLong, new UpdateLocationReachTimeDistance() {
                        @Override
                        public void updateLocationReachTimeDistance(DirectionsResult directionsResult, String reachTime, String distance, int pos) {
                            int index = deliveriesList.indexOf(fetchedDelivery);
                            if (index >= 0) {
                                OrdersToBeDeliveredAdapter.this.updateLocationReachTimeDistance(directionsResult, reachTime, distance, index);
                            }
                        }
                    }).execute();
                    // Placeholder text shown until the callback stores a reach time and the row is
                    // rebound.
                    holder.binding.layoutDeliveryItemTop.txtLocationReachTime.setText(mContext.getString(R.string.not_found));
                    holder.binding.layoutDeliveryItemTop.txtLocationDistance.setText(mContext.getString(R.string.not_found));
                    holder.binding.layoutDeliveryItemTop.txtLocationReachTime.setTextColor(ContextCompat.getColor(mContext, R.color.black));
                    holder.binding.layoutDeliveryItemTop.txtLocationDistance.setTextColor(ContextCompat.getColor(mContext, R.color.colorPrimary));
                }
            } else {
                if (deliveriesList.get(holder.getAdapterPosition()).getOrderStatus() != null &&
                        deliveriesList.get(holder.getAdapterPosition()).getOrderStatus().equalsIgnoreCase("Delivery Issue")) {
                    // setStatus writes a display field separate from getOrderStatus, which all the
                    // branching here reads, so rebinding does not change which branch is taken.
                    deliveriesList.get(position).setStatus(mContext.getString(R.string.cancelled));
                } else if (deliveriesList.get(holder.getAdapterPosition()).getOrderStatus() != null &&
                        deliveriesList.get(holder.getAdapterPosition()).getOrderStatus().equalsIgnoreCase("Completed")) {
                    deliveriesList.get(position).setStatus(mContext.getString(R.string.delivered));
                }
                // Closed rows hide the distance line; the reset at the top of the method shows it
                // again when the holder is bound to an open order.
                if (holder.binding.layoutDeliveryItemTop.linearDistance != null) {
                    holder.binding.layoutDeliveryItemTop.linearDistance.setVisibility(View.GONE);
                }
                // With no delivery details, the texts stay as cleared at the top and only the
                // status label and the hidden distance line change.
                if (deliveriesList.get(holder.getAdapterPosition()).getDeliveryDetails() != null) {
                    // Orders with issues turn the carton count and both texts red; otherwise the
                    // carton stays green and the texts dark grey.
                    if (deliveriesList.get(holder.getAdapterPosition()).getDeliveryDetails().isHasIssues()) {
                        holder.binding.layoutDeliveryItemTop.txtLocationReachTime.setTextColor(ContextCompat.getColor(mContext, R.color.red));
                        holder.binding.layoutDeliveryItemBottom.txtCartonNumber.setTextColor(ContextCompat.getColor(mContext, R.color.red));
                        holder.binding.layoutDeliveryItemTop.txtLocationDistance.setTextColor(ContextCompat.getColor(mContext, R.color.red));
                        holder.binding.layoutDeliveryItemTop.txtLocationReachTime.setTextColor(ContextCompat.getColor(mContext, R.color.red));
                    } else {
                        holder.binding.layoutDeliveryItemTop.txtLocationReachTime.setTextColor(ContextCompat.getColor(mContext, R.color.dark_grey));
                        holder.binding.layoutDeliveryItemBottom.txtCartonNumber.setTextColor(ContextCompat.getColor(mContext, R.color.green));
                        holder.binding.layoutDeliveryItemTop.txtLocationDistance.setTextColor(ContextCompat.getColor(mContext, R.color.dark_grey));
                        holder.binding.layoutDeliveryItemTop.txtLocationReachTime.setTextColor(ContextCompat.getColor(mContext, R.color.dark_grey));
                    }
                    if (deliveriesList.get(holder.getAdapterPosition()).getDeliveryDetails() != null &&
                            deliveriesList.get(holder.getAdapterPosition()).getDeliveryDetails().getPaymentAmount() != null) {
                        // On a closed row the reach-time view is reused for the amount paid,
                        // prefixed with a dollar sign, showing $0.00 when no amount is present.
                        holder.binding.layoutDeliveryItemTop.txtLocationReachTime.setText("$" +
                                Utilities.formatToTwoDigitDecimal(deliveriesList.get(holder.getAdapterPosition()).getDeliveryDetails().getPaymentAmount()));
                    } else {
                        holder.binding.layoutDeliveryItemTop.txtLocationReachTime.setText("$" + "0.00");
                    }
                    // The distance view is reused for the issue count from
                    // Utilities.getIssuesCount, for example the prefix followed by ( 2 ); a
                    // missing or empty item list shows ( 0 ).
                    if (deliveriesList.get(holder.getAdapterPosition()).getDeliveryDetails() != null &&
                            deliveriesList.get(holder.getAdapterPosition()).getDeliveryDetails().getItemDetails() != null &&
                            deliveriesList.get(holder.getAdapterPosition()).getDeliveryDetails().getItemDetails().size() > 0) {
                        holder.binding.layoutDeliveryItemTop.txtLocationDistance.setText(mContext.getString(R.string.issue_prefix)
                                + "( " + Utilities.getIssuesCount(deliveriesList.get(holder.getAdapterPosition()).getDeliveryDetails().getItemDetails()) + " )");
                    } else {
                        holder.binding.layoutDeliveryItemTop.txtLocationDistance.setText(mContext.getString(R.string.issue_prefix)
                                + "( 0 )");
                    }
                }
            }
        }
        // The drag handle is shown for a null status and for open orders and hidden for closed
        // ones, so only those rows can be picked up from it.
        if (deliveriesList.get(holder.getAdapterPosition()).getOrderStatus() == null) {
            holder.binding.layoutDeliveryItemTop.imgDragDrop.setVisibility(View.VISIBLE);
        } else if (deliveriesList.get(holder.getAdapterPosition()).getOrderStatus() != null &&
                !deliveriesList.get(holder.getAdapterPosition()).getOrderStatus().equalsIgnoreCase("Delivery Issue") &&
                !deliveriesList.get(holder.getAdapterPosition()).getOrderStatus().equalsIgnoreCase("Completed")) {
            holder.binding.layoutDeliveryItemTop.imgDragDrop.setVisibility(View.VISIBLE);
        } else {
            holder.binding.layoutDeliveryItemTop.imgDragDrop.setVisibility(View.GONE);
        }
        // Compared with the text of the in_transit string resource rather than a fixed label; each
        // bind of such a row rewrites the three preference entries, so with several in-transit
        // rows the last one bound wins.
        if (deliveriesList.get(holder.getAdapterPosition()).getOrderStatus() != null &&
                deliveriesList.get(position).getOrderStatus().equalsIgnoreCase(mContext.getString(R.string.in_transit))) {
            PreferenceHandler.writeInteger(mContext, "STARTED_ORDER_ID", deliveriesList.get(position).getOrderID());
            // Stored as dd/MM/yyyy, the form the detail screen writes and the login check reads.
            String startedOrderDate = deliveriesList.get(position).getRequestedDeliveryDate();
            // On any exception, including a null date, the trace is printed and the original value
            // is stored unchanged.
            try {
                startedOrderDate = new SimpleDateFormat("dd/MM/yyyy", Locale.getDefault())
                        .format(new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.getDefault()).parse(startedOrderDate));
            } catch (Exception e) {
                e.printStackTrace();
            }
            PreferenceHandler.writeString(mContext, "STARTED_ORDER_DATE", startedOrderDate);
            PreferenceHandler.writeString(mContext, "DELIVERY_STATUS", "Delivery_Started");
        }
        String cartonNo;
        // More than one carton uses the plural resource, so 3 gives 3 followed by the cartons
        // text, while 1 or 0 take the singular; no separator is added here.
        if (deliveriesList.get(position).totalItems > 1) {
            cartonNo = deliveriesList.get(position).totalItems + mContext.getString(R.string.cartons);
        } else {
            cartonNo = deliveriesList.get(position).totalItems + mContext.getString(R.string.carton);
        }
        holder.binding.layoutDeliveryItemBottom.setTotalItems(cartonNo);
        // Hands the delivery to the layout's data-binding expressions after the manual view
        // changes above.
        holder.binding.setDeliveries(deliveriesList.get(position));
        // Touching the handle picks the row up at once, as a long press on it does. Lists without
        // reordering (delivered, search) have no drag listener.
        holder.binding.layoutDeliveryItemTop.imgDragDrop.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Only ACTION_DOWN starts the drag; returning false lets the handle's other touch
                // handling, such as the long press, still run.
                if (mDragStartListener != null && event.getActionMasked() == MotionEvent.ACTION_DOWN) {
                    mDragStartListener.onStartDrag(holder);
                }
                return false;
            }
        });
        holder.binding.layoutDeliveryItemTop.btnSendMailToCustomer.setOnClickListener(new View.OnClickListener() {
                                                                                          @Override
                                                                                          public void onClick(View v) {
                                                                                              // The invoice number is read at tap time through
                                                                                              // getAdapterPosition, so it belongs to whichever
                                                                                              // order the row shows then.
                                                                                              sendEmailToCustomerListener.sendEmailToCustomer(deliveriesList.get(holder.getAdapterPosition()).getInvoiceNo());
                                                                                          }
                                                                                      }
        );
        holder.binding.layoutDeliveryItemBottom.imgShowMap.setOnClickListener(new View.OnClickListener() {
                                                                                  @Override
                                                                                  public void onClick(View v) {
                                                                                      // The status is checked at tap time: closed orders
                                                                                      // open the history screen, and anything else,
                                                                                      // including a null status, opens the detail screen.
                                                                                      if (deliveriesList.get(holder.getAdapterPosition()).getOrderStatus() != null &&
                                                                                              (deliveriesList.get(holder.getAdapterPosition()).getOrderStatus().equalsIgnoreCase("Delivery Issue") ||
                                                                                                      deliveriesList.get(holder.getAdapterPosition()).getOrderStatus().equalsIgnoreCase("Completed"))) {

                                                                                          openDeliveryHistoryFragment(v, deliveriesList.get(holder.getAdapterPosition()));

                                                                                      } else {
                                                                                          openDetailFragment(v, deliveriesList.get(holder.getAdapterPosition()));
                                                                                      }
                                                                                  }
                                                                              }
        );
        // Same routing as the map icon; only the view id passed in the bundle differs, and the
        // three icons below repeat it.
        holder.binding.layoutDeliveryItemBottom.imgCallCustomer.setOnClickListener(new View.OnClickListener() {
                                                                                       @Override
                                                                                       public void onClick(View v) {
                                                                                           if (deliveriesList.get(holder.getAdapterPosition()).getOrderStatus() != null &&
                                                                                                   (deliveriesList.get(holder.getAdapterPosition()).getOrderStatus().equalsIgnoreCase("Delivery Issue") ||
                                                                                                           deliveriesList.get(holder.getAdapterPosition()).getOrderStatus().equalsIgnoreCase("Completed"))) {
                                                                                               openDeliveryHistoryFragment(v, deliveriesList.get(holder.getAdapterPosition()));
                                                                                           } else {
                                                                                               openDetailFragment(v, deliveriesList.get(holder.getAdapterPosition()));
                                                                                           }
                                                                                       }
                                                                                   }
        );
        holder.binding.layoutDeliveryItemBottom.imgSendMessage.setOnClickListener(new View.OnClickListener() {
                                                                                      @Override
                                                                                      public void onClick(View v) {
                                                                                          if (deliveriesList.get(holder.getAdapterPosition()).getOrderStatus() != null &&
                                                                                                  (deliveriesList.get(holder.getAdapterPosition()).getOrderStatus().equalsIgnoreCase("Delivery Issue") ||
                                                                                                          deliveriesList.get(holder.getAdapterPosition()).getOrderStatus().equalsIgnoreCase("Completed"))) {
                                                                                              openDeliveryHistoryFragment(v, deliveriesList.get(holder.getAdapterPosition()));
                                                                                          } else {
                                                                                              openDetailFragment(v, deliveriesList.get(holder.getAdapterPosition()));
                                                                                          }
                                                                                      }
                                                                                  }
        );
        holder.binding.layoutDeliveryItemBottom.imgShowNote.setOnClickListener(new View.OnClickListener() {
                                                                                   @Override
                                                                                   public void onClick(View v) {
                                                                                       if (deliveriesList.get(holder.getAdapterPosition()).getOrderStatus() != null &&
                                                                                               (deliveriesList.get(holder.getAdapterPosition()).getOrderStatus().equalsIgnoreCase("Delivery Issue") ||
                                                                                                       deliveriesList.get(holder.getAdapterPosition()).getOrderStatus().equalsIgnoreCase("Completed"))) {
                                                                                           openDeliveryHistoryFragment(v, deliveriesList.get(holder.getAdapterPosition()));
                                                                                       } else {
                                                                                           openDetailFragment(v, deliveriesList.get(holder.getAdapterPosition()));
                                                                                       }
                                                                                   }
                                                                               }
        );
        holder.binding.layoutDeliveryItemBottom.imgCustomerSign.setOnClickListener(new View.OnClickListener() {
                                                                                       @Override
                                                                                       public void onClick(View v) {
                                                                                           if (deliveriesList.get(holder.getAdapterPosition()).getOrderStatus() != null &&
                                                                                                   (deliveriesList.get(holder.getAdapterPosition()).getOrderStatus().equalsIgnoreCase("Delivery Issue") ||
                                                                                                           deliveriesList.get(holder.getAdapterPosition()).getOrderStatus().equalsIgnoreCase("Completed"))) {
                                                                                               openDeliveryHistoryFragment(v, deliveriesList.get(holder.getAdapterPosition()));
                                                                                           } else {
                                                                                               openDetailFragment(v, deliveriesList.get(holder.getAdapterPosition()));
                                                                                           }
                                                                                       }
                                                                                   }
        );
    }

    @Override
    public int getItemCount() {
        return deliveriesList.size();
    }

    @Override
    public long getItemId(int position) {
        // The id is the row position, so it stays with the slot rather than with the order shown
        // in it.
        return position;
    }

    @Override
    public int getItemViewType(int position) {
        // Returning the position makes each row its own view type, so a recycled holder is only
        // reused for the same position; all types still inflate the same layout.
        return position;
    }

    /**
     * Opens DeliveryDetailFragment in frame_home through HomeActivity, passing the delivery as a
     * Serializable and the tapped icon's view id under DELIVERY_DETAIL_BUTTON_CLICK_ID.
     */
    private void openDetailFragment(View v, GoodsToBeDeliveredResponse.Delivery delivery) {
        DeliveryDetailFragment deliveryDetailFragment = new DeliveryDetailFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("DELIVERY_DETAIL", delivery);
        bundle.putInt("DELIVERY_DETAIL_BUTTON_CLICK_ID", v.getId());
        deliveryDetailFragment.setArguments(bundle);
        ((HomeActivity) mContext).replaceFragment(R.id.frame_home, deliveryDetailFragment,
                DeliveryDetailFragment.class.getName(), true, mContext);
    }

    /**
     * Same bundle keys as openDetailFragment, but opens DeliveryHistoryDetailFragment, the screen
     * used for closed orders.
     */
    private void openDeliveryHistoryFragment(View v, GoodsToBeDeliveredResponse.Delivery delivery) {
        DeliveryHistoryDetailFragment deliveryDetailFragment = new DeliveryHistoryDetailFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("DELIVERY_DETAIL", delivery);
        bundle.putInt("DELIVERY_DETAIL_BUTTON_CLICK_ID", v.getId());
        deliveryDetailFragment.setArguments(bundle);
        ((HomeActivity) mContext).replaceFragment(R.id.frame_home, deliveryDetailFragment,
                DeliveryHistoryDetailFragment.class.getName(), true, mContext);
    }

    /**
     * Replaces all rows and redraws everything; rows without a reach time start new fetches, and
     * results of earlier fetches for removed deliveries are dropped by the indexOf check.
     */
    public void reloadAdapter(ArrayList<GoodsToBeDeliveredResponse.Delivery> deliveries) {
        this.deliveriesList.clear();
        this.deliveriesList.addAll(deliveries);
        this.notifyDataSetChanged();
    }

    /**
     * Appends a page of deliveries after the current rows; with 10 rows and 5 new ones, positions
     * 10 to 14 are reported as inserted.
     */
    public void notifyAdapter(ArrayList<GoodsToBeDeliveredResponse.Delivery> deliveries) {
        int itemLastPosition = this.deliveriesList.size();
        this.deliveriesList.addAll(deliveries);
        this.notifyItemRangeInserted(itemLastPosition, deliveries.size());
    }

    /**
     * Only tells the RecyclerView that a row appeared at lastPosition; the list itself is not
     * changed here.
     */
    public void notifyAdapter(int lastPosition) {
        this.notifyItemInserted(lastPosition);
    }

    /**
     * Rebinding every row lets open orders without a reach time start their lookup from the new
     * location.
     */
    public void notifyAdapterLatLong(LatLng userLatLong) {
        this.userLatLong = userLatLong;
        this.notifyDataSetChanged();
    }

    /**
     * Keeps the row's binding; while a row is selected its container is tinted, and it turns
     * transparent again when cleared.
     */
    public class Holder extends RecyclerView.ViewHolder implements ItemTouchHelperViewHolder {

        AdapterMyDeliveriesItemBinding binding;

        Holder(AdapterMyDeliveriesItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        @Override
        public void onItemSelected() {
            binding.delverItemsContainer.setBackgroundColor(ContextCompat.getColor(mContext, R.color.trans_blue));
        }

        @Override
        public void onItemClear() {
            binding.delverItemsContainer.setBackgroundColor(Color.TRANSPARENT);
        }
    }

    // Only animates the move; the list itself is reordered in onItemReallyMoved.
    @Override
    public boolean onItemMove(int fromPosition, int toPosition) {
        // Out-of-range positions are not animated, but true is still returned.
        if (fromPosition < deliveriesList.size() && toPosition < deliveriesList.size()) {
            notifyItemMoved(fromPosition, toPosition);
        }
        return true;
    }

    /**
     * Swipe dismissal removes nothing; the row stays in the list.
     */
    @Override
    public void onItemDismiss(int position) {
    }

    /**
     * Commits a finished drag by moving the delivery from fromPosition to toPosition with adjacent
     * swaps, which shifts the rows between by one. For [A, B, C, D], moving 1 to 3 gives [A, C, B,
     * D] and then [A, C, D, B]. Equal positions swap nothing but still report the order.
     */
    public void onItemReallyMoved(int fromPosition, int toPosition) {
        if (fromPosition < deliveriesList.size() && toPosition < deliveriesList.size()) {
            if (fromPosition < toPosition) {
                for (int i = fromPosition; i < toPosition; i++) {
                    Collections.swap(deliveriesList, i, i + 1);
                }
            } else {
                for (int i = fromPosition; i > toPosition; i--) {
                    Collections.swap(deliveriesList, i, i - 1);
                }
            }
            // The fragment receives every order ID in the new row order, not just the moved pair.
            ArrayList<Integer> listProducts = new ArrayList<>();
            for (GoodsToBeDeliveredResponse.Delivery result :
                    deliveriesList) {
                listProducts.add(result.getOrderID());
            }
            Integer[] orderIds = new Integer[listProducts.size()];
            orderIds = listProducts.toArray(orderIds);
            mFragment.onListItemDragged(orderIds);
        }
    }
}
