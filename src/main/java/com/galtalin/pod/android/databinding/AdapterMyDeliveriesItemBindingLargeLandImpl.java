/*
 * Binds one my-deliveries item. The constructor maps its views and its top and bottom included
 * bindings into a six-slot array, and a long field then tracks what has changed since the last
 * pass. Setting the Delivery, invalidating, or a change callback from either include ORs in a bit
 * (0x4, 0x8, 0x1, 0x2) and asks for a rebind. When the rebind runs, executeBindings clears the
 * bits under the object's lock, gives the Delivery to the top include if bit 0x4 or 0x8 was set,
 * and then runs both includes.
 */
package com.galtalin.pod.android.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

public class AdapterMyDeliveriesItemBindingLargeLandImpl extends AdapterMyDeliveriesItemBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // The array has six slots; the includes sit inside the slot-1 view and are stored in slot
        // 2 (top) and slot 3 (bottom).
        sIncludes = new ViewDataBinding.IncludedLayouts(6);
        sIncludes.setIncludes(1, 
            new String[] {"layout_delivery_item_top","layout_delivery_item_bottom"},
            new int[] {2,3}, 
            new int[] {com.galtalin.pod.android.R.layout.layout_delivery_item_top,
                com.galtalin.pod.android.R.layout.layout_delivery_item_bottom});
        // The card view and line1 are located by id and stored in slots 4 and 5.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.galtalin.pod.android.R.id.itemsToBeDeliveredCardView, 4);
        sViewsWithIds.put(com.galtalin.pod.android.R.id.line1, 5);
    }
    /**
     * The initial all-ones value is overwritten with 0x8 by the constructor's call to
     * invalidateAll.
     */
    private long mDirtyFlags = -1L;

    public AdapterMyDeliveriesItemBindingLargeLandImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private AdapterMyDeliveriesItemBindingLargeLandImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 2
            , (android.view.View) bindings[1]
            , (android.widget.FrameLayout) bindings[0]
            , (android.support.v7.widget.CardView) bindings[4]
            , (com.galtalin.pod.android.databinding.LayoutDeliveryItemBottomBinding) bindings[3]
            , (com.galtalin.pod.android.databinding.LayoutDeliveryItemTopBinding) bindings[2]
            , (android.view.View) bindings[5]
            );
        this.constraintLayout.setTag(null);
        this.delverItemsContainer.setTag(null);
        setRootTag(root);
        // Marks everything dirty so the first pass pushes the current Delivery, null at this
        // point, into the top include.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // A plain assignment, so partial bits set earlier are discarded; 0x8 still meets
                // the 0xc check in executeBindings.
                mDirtyFlags = 0x8L;
        }
        layoutDeliveryItemTop.invalidateAll();
        layoutDeliveryItemBottom.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // The item also counts as pending when an include has its own work, because
        // executeBindings runs both includes.
        if (layoutDeliveryItemTop.hasPendingBindings()) {
            return true;
        }
        if (layoutDeliveryItemBottom.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Variable id 2 goes to setDeliveries; every other id yields false without side effects.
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
            mDirtyFlags |= 0x4L;
        }
        // Property 2 is announced after the field is stored, so listeners read the new Delivery.
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeLayoutDeliveryItemTop((com.galtalin.pod.android.databinding.LayoutDeliveryItemTopBinding) object, fieldId);
            case 1 :
                return onChangeLayoutDeliveryItemBottom((com.galtalin.pod.android.databinding.LayoutDeliveryItemBottomBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeLayoutDeliveryItemTop(com.galtalin.pod.android.databinding.LayoutDeliveryItemTopBinding LayoutDeliveryItemTop, int fieldId) {
        // Reacts only to fieldId 0 from the top include by setting 0x1; other ids return false.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeLayoutDeliveryItemBottom(com.galtalin.pod.android.databinding.LayoutDeliveryItemBottomBinding LayoutDeliveryItemBottom, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // The copy-and-clear happens under one lock, so bits set while bindings run are kept for
        // the following pass. Example: after invalidateAll the copy is 0x8, and 0x8 & 0xc is 0x8,
        // so the Delivery is pushed. A copy of 0x1 gives 0x1 & 0xc = 0, and the push is skipped.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.tortario.pod.android.model.GoodsToBeDeliveredResponse.Delivery deliveries = mDeliveries;
        if ((dirtyFlags & 0xcL) != 0) {
            this.layoutDeliveryItemTop.setDeliveries(deliveries);
        }
        // Runs on every pass regardless of bits; the bottom include gets no Delivery, only its own
        // pending bindings.
        executeBindingsOn(layoutDeliveryItemTop);
        executeBindingsOn(layoutDeliveryItemBottom);
    }
    /* flag mapping
        flag 0 (0x1L): layoutDeliveryItemTop
        flag 1 (0x2L): layoutDeliveryItemBottom
        flag 2 (0x4L): deliveries
        flag 3 (0x8L): null
    flag mapping end*/
}
