/*
 * Binds one delivery row, a checkbox and an invoice text inside a RelativeLayout, from a Delivery
 * object, and forwards checkbox clicks to a CheckBoxItemListener together with that delivery.
 * Callers get an instance through inflate or bind, then pass in the delivery and listener through
 * setDelivery, setListener or setVariable. Each setter records a bit in mDirtyFlags and requests a
 * rebind. executeBindings later takes and clears those bits under the object's lock and writes
 * only the affected values into the views. The click handler reads the fields when the click
 * happens, so it sees the delivery and listener current at that moment.
 */
package com.galtalin.pod.android.databinding;

import android.databinding.DynamicUtil;
import android.databinding.ViewDataBinding;
import android.databinding.generated.callback.OnClickListener;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatCheckBox;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import com.tortario.pod.android.customviews.CustomTextViewRobotoRegular;
import com.tortario.pod.android.interfaces.CheckBoxItemListener;
import com.tortario.pod.android.model.GoodsToBeDeliveredResponse;
import com.galtalin.pod.android.R;

/**
 * Implements OnClickListener.Listener so that the one click wrapper built in the constructor
 * routes back into _internalCallbackOnClick.
 */
public class AdapterAssignDeliveryBinding extends ViewDataBinding implements OnClickListener.Listener {
    /**
     * Both tables are null, so mapBindings finds no included layouts and no views that are looked
     * up by id alone.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    public final AppCompatCheckBox chkBoxInvoice;
    /**
     * Root RelativeLayout taken from slot 0 of the mapped views; no value is bound to it, but its
     * tag is cleared like the others.
     */
    @NonNull
    private final RelativeLayout mboundView0;
    @NonNull
    public final CustomTextViewRobotoRegular tvInvoiceNumber;
    // variables
    @Nullable
    private GoodsToBeDeliveredResponse.Delivery mDelivery;
    /**
     * Both variables may be null: executeBindings handles a null delivery, and the click handler
     * skips the call when the listener is null.
     */
    @Nullable
    private CheckBoxItemListener mListener;
    // listeners
    @Nullable
    private final View.OnClickListener mCallback1;

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copying and resetting the bits in one locked step means a setter that runs while the
        // views are updated sets a fresh bit for the next pass, and that bit is not lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean deliveryIsChecked = false;
        java.lang.Integer deliveryOrderID = null;
        java.lang.String tvInvoiceNumberAndroidStringDefaultInvoiceTextDeliveryOrderID = null;
        com.tortario.pod.android.interfaces.CheckBoxItemListener listener = mListener;
        java.lang.String deliveryCustomerName = null;
        com.tortario.pod.android.model.GoodsToBeDeliveredResponse.Delivery delivery = mDelivery;
        int deliveryOrderOrderIDInt = 0;
        java.lang.String tvInvoiceNumberAndroidStringDefaultInvoiceTextDeliveryOrderCustomerName = null;

        // 0x6 covers bit 0x2 from setDelivery and bit 0x4 from invalidateAll. With a null
        // delivery, isChecked stays false and orderID stays null.
        if ((dirtyFlags & 0x6L) != 0) {



                if (delivery != null) {
                    // read delivery.orderID
                    deliveryOrderID = delivery.getOrderID();
                    // read delivery.customerName
                    deliveryCustomerName = delivery.getCustomerName();
                    // read delivery.checked
                    deliveryIsChecked = delivery.isChecked();
                }


                // read DynamicUtil.safeUnbox(delivery.orderID)
                deliveryOrderOrderIDInt = DynamicUtil.safeUnbox(deliveryOrderID);
                // read delivery.customerName + " - Invoice "
                tvInvoiceNumberAndroidStringDefaultInvoiceTextDeliveryOrderCustomerName = deliveryCustomerName + " - Invoice ";
                // read (delivery.customerName + " - Invoice ") + (DynamicUtil.safeUnbox(delivery.orderID))
                tvInvoiceNumberAndroidStringDefaultInvoiceTextDeliveryOrderID = tvInvoiceNumberAndroidStringDefaultInvoiceTextDeliveryOrderCustomerName + deliveryOrderOrderIDInt;
        }
        // Only invalidateAll sets 0x4, so the unchanging click wrapper is attached on full
        // refreshes, such as the one the constructor requests, and not each time the delivery or
        // listener changes.
        if ((dirtyFlags & 0x4L) != 0) {

            this.chkBoxInvoice.setOnClickListener(mCallback1);
        }
        if ((dirtyFlags & 0x6L) != 0) {

            // The checked state comes from delivery.isChecked and is false when no delivery is
            // set.
            android.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.chkBoxInvoice, deliveryIsChecked);
            // The text is the customer name, then " - Invoice ", then the unboxed order id. For
            // example, customerName "Acme" with orderID 42 shows "Acme - Invoice 42", and
            // DynamicUtil.safeUnbox turns a null orderID into 0.
            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvInvoiceNumber, tvInvoiceNumberAndroidStringDefaultInvoiceTextDeliveryOrderID);
        }
    }
    // Listener Stub Implementations
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {

        // delivery
        com.tortario.pod.android.model.GoodsToBeDeliveredResponse.Delivery delivery = mDelivery;
        // listener
        com.tortario.pod.android.interfaces.CheckBoxItemListener listener = mListener;
        // listener != null
        boolean listenerJavaLangObjectNull = false;



        // sourceId is not examined because mCallback1 is the only wrapper that targets this class.
        // A null listener makes the click do nothing, while a null delivery is passed on as it is.
        listenerJavaLangObjectNull = (listener) != (null);
        if (listenerJavaLangObjectNull) {


            listener.isChecked(delivery, callbackArg_0);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;

    /**
     * Expects a root whose views carry the tags of adapter_assign_delivery; bind checks the root
     * tag before it calls here.
     */
    public AdapterAssignDeliveryBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // mapBindings collects 3 views by tag: slot 0 is the root layout, slot 1 the invoice text
        // and slot 2 the checkbox.
        final Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.chkBoxInvoice = (android.support.v7.widget.AppCompatCheckBox) bindings[2];
        // Each tag is cleared once its view is mapped; setRootTag then ties the root view to this
        // binding.
        this.chkBoxInvoice.setTag(null);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.tvInvoiceNumber = (com.tortario.pod.android.customviews.CustomTextViewRobotoRegular) bindings[1];
        this.tvInvoiceNumber.setTag(null);
        setRootTag(root);
        // listeners
        mCallback1 = new OnClickListener(this, 1);
        // mCallback1 has to exist before this call, because the first binding pass attaches it to
        // the checkbox.
        invalidateAll();
    }

    /**
     * Setting only 0x4 is enough for a full refresh, since it passes both the 0x4 check and the
     * 0x6 check in executeBindings.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    /**
     * Returns true while any dirty bit is set, including the all-ones value the field starts with.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Routes layout variable ids: 10 goes to setListener and 3 to setDelivery. Any other id
     * returns false to show the value was not taken. A value of the wrong type fails the cast with
     * ClassCastException.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            if (10 == variableId) {
                setListener((com.tortario.pod.android.interfaces.CheckBoxItemListener) variable);
            }
            else if (3 == variableId) {
                setDelivery((com.tortario.pod.android.model.GoodsToBeDeliveredResponse.Delivery) variable);
            }
            else {
                variableSet = false;
            }
            return variableSet;
    }

    /**
     * Sets bit 0x1. The click handler reads mListener at click time, so a new listener applies
     * from the next click.
     */
    public void setListener(@Nullable com.tortario.pod.android.interfaces.CheckBoxItemListener Listener) {
        this.mListener = Listener;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(10);
        super.requestRebind();
    }
    @Nullable
    public com.tortario.pod.android.interfaces.CheckBoxItemListener getListener() {
        return mListener;
    }
    /**
     * Sets bit 0x2, which the 0x6 checks in executeBindings pick up to refresh the checkbox state
     * and the invoice text.
     */
    public void setDelivery(@Nullable com.tortario.pod.android.model.GoodsToBeDeliveredResponse.Delivery Delivery) {
        this.mDelivery = Delivery;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }
    @Nullable
    public com.tortario.pod.android.model.GoodsToBeDeliveredResponse.Delivery getDelivery() {
        return mDelivery;
    }

    /**
     * The super call passes a local field count of 0, so no observable fields are tracked and this
     * never asks for a rebind.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Overloads that take no component use DataBindingUtil's default component.
     */
    @NonNull
    public static AdapterAssignDeliveryBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static AdapterAssignDeliveryBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Inflates through DataBindingUtil with the given parent and attach flag; the binding is
        // created for the inflated root.
        return android.databinding.DataBindingUtil.<AdapterAssignDeliveryBinding>inflate(inflater, R.layout.adapter_assign_delivery, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static AdapterAssignDeliveryBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static AdapterAssignDeliveryBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Inflates with no parent and without attaching, then goes through bind, so the root tag
        // is checked here as well.
        return bind(inflater.inflate(R.layout.adapter_assign_delivery, null, false), bindingComponent);
    }
    @NonNull
    public static AdapterAssignDeliveryBinding bind(@NonNull android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static AdapterAssignDeliveryBinding bind(@NonNull android.view.View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // The root must carry this layout's tag; any other tag, including none, raises a
        // RuntimeException that names the tag it found.
        if (!"layout/adapter_assign_delivery_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new AdapterAssignDeliveryBinding(bindingComponent, view);
    }
   }
