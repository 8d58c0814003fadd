/*
 * Builds the delivery-detail binding from an existing view tree and keeps its four included-layout
 * bindings in step. mapBindings fills 14 slots, using a table of included layouts and a table of
 * views found by id, and the private constructor casts those slots into the base class fields. One
 * long of dirty bits records which included binding reported a change; bit 4 marks a full
 * invalidation. Change reports set bits through onFieldChange, and executeBindings clears them and
 * runs each included binding's pending work. The class binds no variables of its own.
 */
package com.galtalin.pod.android.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.galtalin.pod.android.BR;
import com.galtalin.pod.android.R;

public class FragmentDeliveryDetailBindingImpl extends FragmentDeliveryDetailBinding  {

    /**
     * Included layouts by parent slot. Slot 3 (rlCallCustomer) holds layout_call_customer in slot
     * 6, slot 2 (rlDeliveryDetail) holds layout_delivery_detail_show in slot 5, and slot 1
     * (delverItemsAddressContainer) holds the item top and bottom layouts in slots 4 and 7.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(14);
        sIncludes.setIncludes(3, 
            new String[] {"layout_call_customer"},
            new int[] {6},
            new int[] {R.layout.layout_call_customer});
        sIncludes.setIncludes(2, 
            new String[] {"layout_delivery_detail_show"},
            new int[] {5},
            new int[] {R.layout.layout_delivery_detail_show});
        sIncludes.setIncludes(1, 
            new String[] {"layout_delivery_item_top", "layout_delivery_item_bottom"},
            new int[] {4, 7},
            new int[] {R.layout.layout_delivery_item_top,
                R.layout.layout_delivery_item_bottom});
        // Views that are reached only by their resource id get slots 8 to 13. These slot numbers
        // must match the indices that the private constructor reads.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.itemsToBeDeliveredCardView, 8);
        sViewsWithIds.put(R.id.linearDetail, 9);
        sViewsWithIds.put(R.id.txtComingSoon, 10);
        sViewsWithIds.put(R.id.rvSendMessage, 11);
        sViewsWithIds.put(R.id.frameMap, 12);
        sViewsWithIds.put(R.id.frameEndDelivery, 13);
    }

    public FragmentDeliveryDetailBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the root view and returns an Object[14]. Slots 0 to 3 are views
        // located through their tags, and slots 4 to 13 are included bindings or views located by
        // id.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    private FragmentDeliveryDetailBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The first argument of 4 is the number of local fields, matching the ids 0 to 3 handled
        // in onFieldChange. Slot 0 is the root LinearLayout, so llMain is the view passed to the
        // constructor.
        super(bindingComponent, root, 4
            , (android.widget.RelativeLayout) bindings[1]
            , (android.widget.FrameLayout) bindings[13]
            , (android.widget.FrameLayout) bindings[12]
            , (android.support.v7.widget.CardView) bindings[8]
            , (com.galtalin.pod.android.databinding.LayoutCallCustomerBinding) bindings[6]
            , (com.galtalin.pod.android.databinding.LayoutDeliveryDetailShowBinding) bindings[5]
            , (com.galtalin.pod.android.databinding.LayoutDeliveryItemBottomBinding) bindings[7]
            , (com.galtalin.pod.android.databinding.LayoutDeliveryItemTopBinding) bindings[4]
            , (android.widget.RelativeLayout) bindings[9]
            , (android.widget.LinearLayout) bindings[0]
            , (android.widget.RelativeLayout) bindings[3]
            , (android.widget.RelativeLayout) bindings[2]
            , (android.support.v7.widget.RecyclerView) bindings[11]
            , (com.tortario.pod.android.customviews.CustomTextViewRobotoRegular) bindings[10]
            );
        // The four views that were located by tag have their tags cleared once mapping is done.
        // setRootTag then stores this binding on the root view so it can be looked up from that
        // view later.
        this.delverItemsAddressContainer.setTag(null);
        this.llMain.setTag(null);
        this.rlCallCustomer.setTag(null);
        this.rlDeliveryDetail.setTag(null);
        setRootTag(root);
        // The binding starts fully dirty, so the first pass of pending bindings also runs the
        // included bindings.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x10L;
        }
        layoutDeliveryItemTop.invalidateAll();
        layoutDeliveryDetailShow.invalidateAll();
        layoutCallCustomer.invalidateAll();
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
        if (layoutDeliveryItemTop.hasPendingBindings()) {
            return true;
        }
        if (layoutDeliveryDetailShow.hasPendingBindings()) {
            return true;
        }
        if (layoutCallCustomer.hasPendingBindings()) {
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
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeLayoutDeliveryItemTop((com.galtalin.pod.android.databinding.LayoutDeliveryItemTopBinding) object, fieldId);
            case 1 :
                return onChangeLayoutDeliveryDetailShow((com.galtalin.pod.android.databinding.LayoutDeliveryDetailShowBinding) object, fieldId);
            case 2 :
                return onChangeLayoutCallCustomer((com.galtalin.pod.android.databinding.LayoutCallCustomerBinding) object, fieldId);
            case 3 :
                return onChangeLayoutDeliveryItemBottom((com.galtalin.pod.android.databinding.LayoutDeliveryItemBottomBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeLayoutDeliveryItemTop(LayoutDeliveryItemTopBinding LayoutDeliveryItemTop, int fieldId) {
        // Only BR._all counts as a change. For example, when the top binding reports BR._all,
        // mDirtyFlags becomes mDirtyFlags | 0x1 and true asks for a rebind; any other field id
        // returns false.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeLayoutDeliveryDetailShow(LayoutDeliveryDetailShowBinding LayoutDeliveryDetailShow, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeLayoutCallCustomer(LayoutCallCustomerBinding LayoutCallCustomer, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeLayoutDeliveryItemBottom(LayoutDeliveryItemBottomBinding LayoutDeliveryItemBottom, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        executeBindingsOn(layoutDeliveryItemTop);
        executeBindingsOn(layoutDeliveryDetailShow);
        executeBindingsOn(layoutCallCustomer);
        executeBindingsOn(layoutDeliveryItemBottom);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): layoutDeliveryItemTop
        flag 1 (0x2L): layoutDeliveryDetailShow
        flag 2 (0x4L): layoutCallCustomer
        flag 3 (0x8L): layoutDeliveryItemBottom
        flag 4 (0x10L): null
    flag mapping end*/
}
