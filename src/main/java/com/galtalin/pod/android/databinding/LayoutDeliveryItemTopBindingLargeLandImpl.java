/*
 * Binds one delivery record to the top row of a delivery list item: customer name, address, an
 * item number, and a status label with its colour and a tick or cross icon. Setting the delivery
 * marks a dirty bit and asks for a rebind. executeBindings then takes the dirty bits under the
 * object lock, reads the delivery's fields, derives the display values and writes them to the
 * views. The item number falls back from invoice number to order id, and the status text falls
 * back to "Pending" when no status is set. The dirty-flag word is the state shared between the
 * setter and the binding pass.
 */
package com.galtalin.pod.android.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.tortario.pod.android.model.GoodsToBeDeliveredResponse;
import com.galtalin.pod.android.R;

public class LayoutDeliveryItemTopBindingLargeLandImpl extends LayoutDeliveryItemTopBinding  {

    /**
     * No included layouts are mapped, so mapBindings locates views only by their layout tags or by
     * the ids listed in sViewsWithIds.
     */
    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Maps each view id to its slot in the 13-entry bindings array. Slots 6 to 12 hold these
        // id-found views, and the lower slots come from tagged views, with slot 0 cast to the root
        // constraint layout in the constructor.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.imgItemDeliveryStatus, 6);
        sViewsWithIds.put(R.id.txtItemTitle, 7);
        sViewsWithIds.put(R.id.btnSendMailToCustomer, 8);
        sViewsWithIds.put(R.id.imgDragDrop, 9);
        sViewsWithIds.put(R.id.txtLocationReachTime, 10);
        sViewsWithIds.put(R.id.linearDistance, 11);
        sViewsWithIds.put(R.id.txtLocationDistance, 12);
    }

    public LayoutDeliveryItemTopBindingLargeLandImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Resolves every view once into an array of 13 slots and hands it to the private
        // constructor, which casts each slot to its field.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    private LayoutDeliveryItemTopBindingLargeLandImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The argument order must match the superclass constructor. The 0 is the count of observed
        // local fields, and two view fields are left null here.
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
        // Clears the tags used to find these views during mapping, stores this binding on the root
        // view, and schedules the first full bind.
        this.appCompatImageView2.setTag(null);
        this.constraintLayoutDeliveryItem.setTag(null);
        this.txtCustomerAddress.setTag(null);
        this.txtCustomerName.setTag(null);
        this.txtDeliveryStatus.setTag(null);
        this.txtItemNumber.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets only the full-refresh bit 0x2. executeBindings tests the mask 0x3, so
                // either this bit or the delivery bit 0x1 makes it recompute every view.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts as pending, and the bits are cleared only at the start of
            // executeBindings.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Id 2 is the deliveries variable. Any other id returns false, so the caller knows the
        // value was not taken.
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
        // The field is written before the lock is taken, and then bit 0x1 marks it for the next
        // pass. Property change 2 notifies listeners of the deliveries variable before the rebind
        // is requested.
        this.mDeliveries = Deliveries;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so a field change never triggers a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copying and clearing the flags under the lock means a setDeliveries that runs during
        // this pass sets fresh bits for a later pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        android.graphics.drawable.Drawable deliveriesStatusDrawable = null;
        boolean deliveriesOrderStatusNull = false;
        java.lang.String deliveriesAddress1 = null;
        java.lang.Integer deliveriesOrderID = null;
        int deliveriesStatusColor = 0;
        java.lang.String stringValueOfDeliveriesInvoiceNo = null;
        boolean deliveriesOrderStatusEqualsDeliveryIssue = false;
        java.lang.String deliveriesItemNumber = null;
        com.tortario.pod.android.model.GoodsToBeDeliveredResponse.Delivery deliveries = mDeliveries;
        java.lang.String deliveriesOrderStatusPending = null;
        java.lang.String deliveriesCustomerName = null;
        java.lang.String deliveriesInvoiceNo = null;
        boolean deliveriesInvoiceNoNotNull = false;
        boolean deliveriesOrderStatusNotDeliveryIssue = false;
        java.lang.String deliveriesOrderStatus = null;
        boolean deliveriesOrderStatusNotNull = false;
        java.lang.String stringValueOfDeliveriesOrderID = null;

        // Reads the delivery only when it or a full refresh is dirty. With a null delivery all
        // fields stay null, so the status shows "Pending", the item number comes from a null order
        // id, and the icon is the red cross.
        if ((dirtyFlags & 0x3L) != 0) {

                if (deliveries != null) {
                    deliveriesAddress1 = deliveries.getAddress1();
                    deliveriesCustomerName = deliveries.getCustomerName();
                    deliveriesInvoiceNo = deliveries.getInvoiceNo();
                    deliveriesOrderStatus = deliveries.getOrderStatus();
                }

                deliveriesInvoiceNoNotNull = (deliveriesInvoiceNo) != (null);
                deliveriesOrderStatusNull = (deliveriesOrderStatus) == (null);
                deliveriesOrderStatusNotNull = (deliveriesOrderStatus) != (null);
            // These branch bits record which side of each null check was taken, so the blocks
            // below compute only what that side needs: 0x80 means the invoice is present and 0x40
            // absent, 0x800 means the status is present and 0x400 absent.
            if((dirtyFlags & 0x3L) != 0) {
                if(deliveriesInvoiceNoNotNull) {
                        dirtyFlags |= 0x80L;
                }
                else {
                        dirtyFlags |= 0x40L;
                }
            }
            if((dirtyFlags & 0x3L) != 0) {
                if(deliveriesOrderStatusNull) {
                        dirtyFlags |= 0x200L;
                }
                else {
                        dirtyFlags |= 0x100L;
                }
            }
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

                // without an invoice number the order id is shown instead
                if (deliveries != null) {
                    deliveriesOrderID = deliveries.getOrderID();
                }
                // safeUnbox turns a null order id into 0, so a delivery with neither invoice
                // number nor order id shows "0". An order id of 17 shows "17".
                stringValueOfDeliveriesOrderID = java.lang.String.valueOf(android.databinding.DynamicUtil.safeUnbox(deliveriesOrderID));
        }
        if ((dirtyFlags & 0x80L) != 0) {

                stringValueOfDeliveriesInvoiceNo = java.lang.String.valueOf(deliveriesInvoiceNo);
        }
        if ((dirtyFlags & 0x800L) != 0) {

                if (deliveriesOrderStatus != null) {
                    // The comparison ignores case, so "delivery issue" also counts as an issue,
                    // while a status of "Delivered" leaves the flag false.
                    deliveriesOrderStatusEqualsDeliveryIssue = deliveriesOrderStatus.equalsIgnoreCase("Delivery Issue");
                }
                deliveriesOrderStatusNotDeliveryIssue = !deliveriesOrderStatusEqualsDeliveryIssue;
        }
        if ((dirtyFlags & 0x3L) != 0) {

                // A null status reads "Pending"; any other status, including an empty string, is
                // shown as given.
                deliveriesOrderStatusPending = ((deliveriesOrderStatusNull) ? ("Pending") : (deliveriesOrderStatus));
        }

        if ((dirtyFlags & 0x3L) != 0) {

                // Example: invoice "INV42" with order id 17 shows "INV42", while a null invoice
                // with order id 17 shows "17".
                deliveriesItemNumber = ((deliveriesInvoiceNoNotNull) ? (stringValueOfDeliveriesInvoiceNo) : (stringValueOfDeliveriesOrderID));

                // delivered when a status is set and it is not "Delivery Issue"
                boolean deliveriesDelivered = ((deliveriesOrderStatusNotNull) ? (deliveriesOrderStatusNotDeliveryIssue) : (false));

            // Marks which resource branch was taken: 0x8 and 0x20 for the delivered case, 0x4 and
            // 0x10 for the other. The drawable and colour below are chosen directly from the
            // boolean.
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

                // Example: status "Delivered" gives the green tick and green text, while a null
                // status or "Delivery Issue" gives the red cross and red text.
                deliveriesStatusDrawable = deliveriesDelivered ? getDrawableFromResource(this.appCompatImageView2, R.drawable.ic_circle_tick_green) : getDrawableFromResource(this.appCompatImageView2, R.drawable.ic_red_cross);
                deliveriesStatusColor = deliveriesDelivered ? getColorFromResource(this.txtDeliveryStatus, R.color.green) : getColorFromResource(this.txtDeliveryStatus, R.color.red);
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // All five views are written together whenever the delivery or a full refresh is
            // dirty, so each pass replaces every value from the previous delivery. The icon goes
            // through the model class's setImageCompat helper and the text through the standard
            // TextView adapter.
            GoodsToBeDeliveredResponse.setImageCompat(this.appCompatImageView2, deliveriesStatusDrawable);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.txtCustomerAddress, deliveriesAddress1);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.txtCustomerName, deliveriesCustomerName);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.txtDeliveryStatus, deliveriesOrderStatusPending);
            this.txtDeliveryStatus.setTextColor(deliveriesStatusColor);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.txtItemNumber, deliveriesItemNumber);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
