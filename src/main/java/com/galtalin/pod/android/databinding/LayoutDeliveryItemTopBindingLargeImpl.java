/*
 * Binds one delivery record to the top section of a delivery list item in its large layout. The
 * constructor maps the inflated view tree into a 13-slot array, passes those views to the base
 * class and marks everything dirty. setDeliveries, or setVariable with id 2, stores the record,
 * sets a dirty bit and requests a rebind. executeBindings then takes and clears the dirty bits
 * under the object lock, derives the display values and writes text, colour and icon to the views.
 * The dirty word is state shared between these methods and is only touched inside synchronized
 * blocks; bit 0x1 means the record changed and bit 0x2 means a full invalidate.
 */
package com.galtalin.pod.android.databinding;

import android.databinding.DynamicUtil;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.galtalin.pod.android.R;

public class LayoutDeliveryItemTopBindingLargeImpl extends LayoutDeliveryItemTopBinding  {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Views found by id take slots 6 to 12 of the bindings array; slots 0 to 5 hold the six
        // views whose tags the constructor later clears.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.imgItemDeliveryStatus, 6);
        sViewsWithIds.put(R.id.txtItemTitle, 7);
        sViewsWithIds.put(R.id.btnSendMailToCustomer, 8);
        sViewsWithIds.put(R.id.imgDragDrop, 9);
        sViewsWithIds.put(R.id.txtLocationReachTime, 10);
        sViewsWithIds.put(R.id.linearDistance, 11);
        sViewsWithIds.put(R.id.txtLocationDistance, 12);
    }

    public LayoutDeliveryItemTopBindingLargeImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The array size 13 covers slots 0 through 12, matching the highest slot used above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    private LayoutDeliveryItemTopBindingLargeImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Two positions are passed as null, so those base-class view references stay null for this
        // layout.
        super(bindingComponent, root, 0
            , (android.support.v7.widget.AppCompatImageView) bindings[2]
            , (android.support.v7.widget.AppCompatImageView) bindings[8]
            , (android.support.constraint.ConstraintLayout) bindings[0]
            , (android.widget.ImageView) bindings[9]
            , (android.support.v7.widget.AppCompatImageView) bindings[6]
            , (android.widget.LinearLayout) bindings[11]
            , null
            , null
            , (com.tortario.pod.android.customviews.CustomTextViewRobotoItalic) bindings[5]
            , (com.tortario.pod.android.customviews.CustomTextViewRobotoRegular) bindings[4]
            , (com.tortario.pod.android.customviews.CustomTextViewRobotoRegular) bindings[3]
            , (com.tortario.pod.android.customviews.CustomTextViewRobotoRegular) bindings[1]
            , (com.tortario.pod.android.customviews.CustomTextViewRobotoRegular) bindings[7]
            , (com.tortario.pod.android.customviews.CustomTextViewRobotoRegular) bindings[12]
            , (com.tortario.pod.android.customviews.CustomTextViewRobotoRegular) bindings[10]
            );
        // Tags are cleared once the views are mapped into the array.
        this.appCompatImageView2.setTag(null);
        this.constraintLayoutDeliveryItem.setTag(null);
        this.txtCustomerAddress.setTag(null);
        this.txtCustomerName.setTag(null);
        this.txtDeliveryStatus.setTag(null);
        this.txtItemNumber.setTag(null);
        setRootTag(root);
        // Forces the first executeBindings pass to fill every view, even before any record is set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces any bits already present with 0x2, which falls inside the 0x3 mask that
                // executeBindings checks to recompute everything.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Read under the lock because setDeliveries and executeBindings change the flags from
            // inside synchronized blocks.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only variable id 2 is accepted; any other id returns false and leaves the record and
        // flags unchanged.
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
        this.mDeliveries = Deliveries;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Uses the same id 2 that setVariable accepts, so listeners see the same property id
        // either way.
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Always returns false, so changes to the record's own fields never trigger a rebind; only
        // a new setDeliveries call does.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Snapshot and clear under the lock, so a setDeliveries call made while binding sets a
        // fresh bit and schedules another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        android.graphics.drawable.Drawable statusIcon = null;
        boolean orderStatusIsNull = false;
        java.lang.String address1 = null;
        java.lang.Integer orderID = null;
        int statusColor = 0;
        java.lang.String invoiceNoText = null;
        boolean orderStatusIsDeliveryIssue = false;
        java.lang.String itemNumberText = null;
        com.tortario.pod.android.model.GoodsToBeDeliveredResponse.Delivery deliveries = mDeliveries;
        java.lang.String statusText = null;
        java.lang.String customerName = null;
        java.lang.String invoiceNo = null;
        boolean invoiceNoNotNull = false;
        boolean orderStatusNotDeliveryIssue = false;
        java.lang.String orderStatus = null;
        boolean orderStatusNotNull = false;
        java.lang.String orderIDText = null;

        if ((dirtyFlags & 0x3L) != 0) {

                // With a null record every field stays null, which shows status "Pending", the red
                // cross and, through the orderID branch, item number "0".
                if (deliveries != null) {
                    // read Deliveries.address1
                    address1 = deliveries.getAddress1();
                    // read Deliveries.customerName
                    customerName = deliveries.getCustomerName();
                    // read Deliveries.invoiceNo
                    invoiceNo = deliveries.getInvoiceNo();
                    // read Deliveries.orderStatus
                    orderStatus = deliveries.getOrderStatus();
                }

                // read Deliveries.invoiceNo != null
                invoiceNoNotNull = (invoiceNo) != (null);
                // read Deliveries.orderStatus == null
                orderStatusIsNull = (orderStatus) == (null);
                // read Deliveries.orderStatus != null
                orderStatusNotNull = (orderStatus) != (null);
            // Bit 0x80 or 0x40 selects which item-number text to build, so only one of the two
            // blocks below runs.
            if((dirtyFlags & 0x3L) != 0) {
                if(invoiceNoNotNull) {
                        dirtyFlags |= 0x80L;
                }
                else {
                        dirtyFlags |= 0x40L;
                }
            }
            if((dirtyFlags & 0x3L) != 0) {
                // Bits 0x200 and 0x100 record the null check on order status; the status text
                // below is picked from the orderStatusIsNull boolean itself.
                if(orderStatusIsNull) {
                        dirtyFlags |= 0x200L;
                }
                else {
                        dirtyFlags |= 0x100L;
                }
            }
            if((dirtyFlags & 0x3L) != 0) {
                // Bit 0x800 gates the "Delivery Issue" comparison, so equalsIgnoreCase is only
                // reached when a status exists.
                if(orderStatusNotNull) {
                        dirtyFlags |= 0x800L;
                }
                else {
                        dirtyFlags |= 0x400L;
                }
            }
        }

        if ((dirtyFlags & 0x40L) != 0) {

                // Reached only when the invoice number is null.
                if (deliveries != null) {
                    // read Deliveries.orderID
                    orderID = deliveries.getOrderID();
                }

                // read String.valueOf(Deliveries.orderID)
                orderIDText = java.lang.String.valueOf(DynamicUtil.safeUnbox(orderID));
        }
        if ((dirtyFlags & 0x80L) != 0) {

                // read String.valueOf(Deliveries.invoiceNo)
                invoiceNoText = java.lang.String.valueOf(invoiceNo);
        }
        if ((dirtyFlags & 0x800L) != 0) {

                if (orderStatus != null) {
                    // read Deliveries.orderStatus.equalsIgnoreCase("Delivery Issue")
                    orderStatusIsDeliveryIssue = orderStatus.equalsIgnoreCase("Delivery Issue");
                }

                orderStatusNotDeliveryIssue = !orderStatusIsDeliveryIssue;
        }

        if ((dirtyFlags & 0x3L) != 0) {

                // read Deliveries.orderStatus == null ? "Pending" : Deliveries.orderStatus
                statusText = ((orderStatusIsNull) ? ("Pending") : (orderStatus));
        }
        if ((dirtyFlags & 0x3L) != 0) {

                // read Deliveries.invoiceNo != null ? String.valueOf(Deliveries.invoiceNo) : String.valueOf(Deliveries.orderID)
                itemNumberText = ((invoiceNoNotNull) ? (invoiceNoText) : (orderIDText));
                // read (Deliveries.orderStatus != null) && (!Deliveries.orderStatus.equalsIgnoreCase("Delivery Issue"))
                boolean statusOk = ((orderStatusNotNull) ? (orderStatusNotDeliveryIssue) : (false));
            if((dirtyFlags & 0x3L) != 0) {
                if(statusOk) {
                        dirtyFlags |= 0x8L;
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x4L;
                        dirtyFlags |= 0x10L;
                }
            }

                // read statusOk ? R.drawable.ic_circle_tick_green : R.drawable.ic_red_cross
                statusIcon = ((statusOk) ? (getDrawableFromResource(appCompatImageView2, R.drawable.ic_circle_tick_green)) : (getDrawableFromResource(appCompatImageView2, R.drawable.ic_red_cross)));
                // read statusOk ? R.color.green : R.color.red
                statusColor = ((statusOk) ? (getColorFromResource(txtDeliveryStatus, R.color.green)) : (getColorFromResource(txtDeliveryStatus, R.color.red)));
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // The icon is applied through a static helper on the response model class rather than
            // set directly on the view.
            com.tortario.pod.android.model.GoodsToBeDeliveredResponse.setImageCompat(this.appCompatImageView2, statusIcon);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.txtCustomerAddress, address1);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.txtCustomerName, customerName);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.txtDeliveryStatus, statusText);
            // The colour is set on every full pass, so a status change also resets its colour.
            this.txtDeliveryStatus.setTextColor(statusColor);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.txtItemNumber, itemNumberText);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
