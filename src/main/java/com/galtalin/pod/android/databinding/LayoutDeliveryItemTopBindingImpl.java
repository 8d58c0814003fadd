/*
 * Binds one delivery record to the top part of a delivery list item: the customer name, the
 * address, an item number, a status text with a matching color, and a tick or cross icon. The
 * constructor maps the inflated views into slots, hands them to the superclass and calls
 * invalidateAll, so the first pass fills every view. Callers assign the record with setDeliveries
 * or setVariable, which set a dirty bit and request a rebind. executeBindings later reads and
 * clears the bits under the object's lock and pushes the derived values into the views, so
 * mDirtyFlags is the state all these methods share.
 */
package com.galtalin.pod.android.databinding;

import android.databinding.DynamicUtil;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.AppCompatImageView;
import android.view.View;

import com.tortario.pod.android.customviews.CustomTextViewRobotoItalic;
import com.tortario.pod.android.customviews.CustomTextViewRobotoRegular;
import com.galtalin.pod.android.R;

public class LayoutDeliveryItemTopBindingImpl extends LayoutDeliveryItemTopBinding {

    /**
     * The layout includes no other binding layouts, so mapBindings receives null for them.
     */
    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Views that carry an id but no bound expression are mapped by id into slots 6 to 14 of
        // the 15-slot bindings array, after the slots used by the bound views.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.imgItemDeliveryStatus, 6);
        sViewsWithIds.put(R.id.txtItemTitle, 7);
        sViewsWithIds.put(R.id.btnSendMailToCustomer, 8);
        sViewsWithIds.put(R.id.imgDragDrop, 9);
        sViewsWithIds.put(R.id.llOrderStatus, 10);
        sViewsWithIds.put(R.id.llName, 11);
        sViewsWithIds.put(R.id.txtLocationReachTime, 12);
        sViewsWithIds.put(R.id.linearDistance, 13);
        sViewsWithIds.put(R.id.txtLocationDistance, 14);
    }

    /**
     * mapBindings fills a 15-element array, one slot per view. The private constructor then casts
     * each slot to the type the superclass expects.
     */
    public LayoutDeliveryItemTopBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }
    private LayoutDeliveryItemTopBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The argument order must match the superclass constructor exactly. Each index picks the
        // view that mapBindings stored for that field, and a wrong index would fail with a
        // ClassCastException or wire the wrong view.
        super(bindingComponent, root, 0
            , (AppCompatImageView) bindings[2]
            , (AppCompatImageView) bindings[8]
            , (ConstraintLayout) bindings[0]
            , (android.widget.ImageView) bindings[9]
            , (android.support.v7.widget.AppCompatImageView) bindings[6]
            , (android.widget.LinearLayout) bindings[13]
            , (android.widget.RelativeLayout) bindings[11]
            , (android.widget.LinearLayout) bindings[10]
            , (CustomTextViewRobotoItalic) bindings[5]
            , (CustomTextViewRobotoRegular) bindings[4]
            , (CustomTextViewRobotoRegular) bindings[3]
            , (CustomTextViewRobotoRegular) bindings[1]
            , (CustomTextViewRobotoRegular) bindings[7]
            , (CustomTextViewRobotoRegular) bindings[14]
            , (CustomTextViewRobotoRegular) bindings[12]
            );
        // Clears the tags on the views that receive bound values after they have been mapped.
        this.appCompatImageView2.setTag(null);
        this.constraintLayoutDeliveryItem.setTag(null);
        this.txtCustomerAddress.setTag(null);
        this.txtCustomerName.setTag(null);
        this.txtDeliveryStatus.setTag(null);
        this.txtItemNumber.setTag(null);
        setRootTag(root);
        // Marks everything dirty so the first executeBindings pass fills every view, even before
        // any delivery is set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x2 means a full refresh. executeBindings tests the mask 0x3, so this bit
                // and the 0x1 set by setDeliveries each trigger the same complete recomputation.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts as pending, including the branch bits that executeBindings adds
            // only to its local copy and never writes back.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only variable id 2, the one setDeliveries also reports through notifyPropertyChanged,
        // belongs to this layout. For any other id the method returns false so the caller knows
        // the variable was not accepted.
        if (2 == variableId) {
            setDeliveries((com.tortario.pod.android.model.GoodsToBeDeliveredResponse.Delivery) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setDeliveries(@Nullable com.tortario.pod.android.model.GoodsToBeDeliveredResponse.Delivery Deliveries) {
        // Null is accepted; executeBindings then shows a pending status with the red cross and an
        // item number of "0".
        this.mDeliveries = Deliveries;
        synchronized(this) {
            // The field is written outside the lock, but the dirty bit is set inside it, so
            // executeBindings always sees the bit and rereads mDeliveries.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are tracked. Changing a property of the Delivery object that is
        // already set does not update the views, so setDeliveries must be called again.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Taking and zeroing the flags under the lock means a setDeliveries call made during this
        // pass sets a fresh bit and schedules another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.tortario.pod.android.model.GoodsToBeDeliveredResponse.Delivery deliveries = mDeliveries;
        java.lang.String deliveriesAddress1 = null;
        java.lang.Integer deliveriesOrderID = null;
        java.lang.String deliveriesCustomerName = null;
        java.lang.String deliveriesInvoiceNo = null;
        java.lang.String deliveriesOrderStatus = null;
        boolean deliveriesInvoiceNoNotNull = false;
        boolean deliveriesOrderStatusNull = false;
        boolean deliveriesOrderStatusNotNull = false;
        boolean deliveriesOrderStatusIsDeliveryIssue = false;
        boolean deliveriesOrderStatusNotDeliveryIssue = false;
        boolean deliveriesDelivered = false;
        java.lang.String stringValueOfDeliveriesOrderID = null;
        java.lang.String stringValueOfDeliveriesInvoiceNo = null;
        java.lang.String deliveriesItemNumber = null;
        java.lang.String deliveriesOrderStatusOrPending = null;
        android.graphics.drawable.Drawable deliveryStatusDrawable = null;
        int deliveryStatusColor = 0;

        // Every derived value is recomputed whenever bit 0x1 or 0x2 is set, and no view is touched
        // when neither is.
        if ((dirtyFlags & 0x3L) != 0) {

                if (deliveries != null) {
                    // read deliveries.address1
                    deliveriesAddress1 = deliveries.getAddress1();
                    // read deliveries.customerName
                    deliveriesCustomerName = deliveries.getCustomerName();
                    // read deliveries.invoiceNo
                    deliveriesInvoiceNo = deliveries.getInvoiceNo();
                    // read deliveries.orderStatus
                    deliveriesOrderStatus = deliveries.getOrderStatus();
                }

                // read deliveries.invoiceNo != null
                deliveriesInvoiceNoNotNull = deliveriesInvoiceNo != null;
                // read deliveries.orderStatus == null
                deliveriesOrderStatusNull = deliveriesOrderStatus == null;
                // read deliveries.orderStatus != null
                deliveriesOrderStatusNotNull = deliveriesOrderStatus != null;

                // 0x80: invoice number is shown, 0x40: order ID is shown
                if((dirtyFlags & 0x3L) != 0) {
                    if(deliveriesInvoiceNoNotNull) {
                            dirtyFlags |= 0x80L;
                    }
                    else {
                            dirtyFlags |= 0x40L;
                    }
                }
                if((dirtyFlags & 0x3L) != 0) {
                    // The 0x100 and 0x200 bits record which branch was taken; the status text
                    // below is chosen again from the same boolean.
                    if(deliveriesOrderStatusNull) {
                            dirtyFlags |= 0x200L;
                    }
                    else {
                            dirtyFlags |= 0x100L;
                    }
                }
                // 0x800: order status has to be compared with "Delivery Issue"
                if((dirtyFlags & 0x3L) != 0) {
                    if(deliveriesOrderStatusNotNull) {
                            dirtyFlags |= 0x800L;
                    }
                    else {
                            dirtyFlags |= 0x400L;
                    }
                }
        }
        if ((dirtyFlags & 0x40L) != 0) {

                if (deliveries != null) {
                    // read deliveries.orderID
                    deliveriesOrderID = deliveries.getOrderID();
                }

                // read String.valueOf(deliveries.orderID)
                stringValueOfDeliveriesOrderID = java.lang.String.valueOf(DynamicUtil.safeUnbox(deliveriesOrderID));
        }
        if ((dirtyFlags & 0x80L) != 0) {

                // read String.valueOf(deliveries.invoiceNo)
                stringValueOfDeliveriesInvoiceNo = java.lang.String.valueOf(deliveriesInvoiceNo);
        }
        if ((dirtyFlags & 0x800L) != 0) {

                // The comparison ignores case, so "delivery issue" and "DELIVERY ISSUE" both count
                // as an issue.
                if (deliveriesOrderStatus != null) {
                    // read deliveries.orderStatus.equalsIgnoreCase("Delivery Issue")
                    deliveriesOrderStatusIsDeliveryIssue = deliveriesOrderStatus.equalsIgnoreCase("Delivery Issue");
                }
                // read !deliveries.orderStatus.equalsIgnoreCase("Delivery Issue")
                deliveriesOrderStatusNotDeliveryIssue = !deliveriesOrderStatusIsDeliveryIssue;
        }
        // A null status, or a null delivery, shows the text "Pending"; any other status is shown
        // exactly as stored.
        if ((dirtyFlags & 0x3L) != 0) {

                // read deliveries.orderStatus == null ? "Pending" : deliveries.orderStatus
                if(deliveriesOrderStatusNull) {
                    deliveriesOrderStatusOrPending = "Pending";
                }
                else {
                    deliveriesOrderStatusOrPending = deliveriesOrderStatus;
                }
        }
        // Example: invoiceNo null and orderID 42 gives "42", while invoiceNo "A1" gives "A1"
        // whatever the orderID is.
        if ((dirtyFlags & 0x3L) != 0) {

                // read deliveries.invoiceNo != null ? String.valueOf(deliveries.invoiceNo) : String.valueOf(deliveries.orderID)
                if(deliveriesInvoiceNoNotNull) {
                    deliveriesItemNumber = stringValueOfDeliveriesInvoiceNo;
                }
                else {
                    deliveriesItemNumber = stringValueOfDeliveriesOrderID;
                }
                // read deliveries.orderStatus != null ? !deliveries.orderStatus.equalsIgnoreCase("Delivery Issue") : false
                if(deliveriesOrderStatusNotNull) {
                    deliveriesDelivered = deliveriesOrderStatusNotDeliveryIssue;
                }
                else {
                    deliveriesDelivered = false;
                }
            if((dirtyFlags & 0x3L) != 0) {
                if(deliveriesDelivered) {
                        dirtyFlags |= 0x8L;
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x4L;
                        dirtyFlags |= 0x10L;
                }
            }

                if(deliveriesDelivered) {
                        // The icon and the color are both chosen from deliveriesDelivered, so a
                        // green tick always comes with green status text and a red cross with red
                        // text.
                        deliveryStatusDrawable = getDrawableFromResource(appCompatImageView2, R.drawable.ic_circle_tick_green);
                }
                else {
                        deliveryStatusDrawable = getDrawableFromResource(appCompatImageView2, R.drawable.ic_red_cross);
                }

                if(deliveriesDelivered) {
                        // The color is resolved to an int here, because setTextColor below takes a
                        // color value, not a resource id.
                        deliveryStatusColor = getColorFromResource(txtDeliveryStatus, R.color.green);
                }
                else {
                        deliveryStatusColor = getColorFromResource(txtDeliveryStatus, R.color.red);
                }
        }

        if ((dirtyFlags & 0x3L) != 0) {

            // The drawable is applied through the static setImageCompat method, and not through a
            // plain setter on the view.
            com.tortario.pod.android.model.GoodsToBeDeliveredResponse.setImageCompat(this.appCompatImageView2, deliveryStatusDrawable);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.txtCustomerAddress, deliveriesAddress1);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.txtCustomerName, deliveriesCustomerName);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.txtDeliveryStatus, deliveriesOrderStatusOrPending);
            // The color is set in the same pass as the status text, so a status change updates
            // both together.
            this.txtDeliveryStatus.setTextColor(deliveryStatusColor);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.txtItemNumber, deliveriesItemNumber);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
