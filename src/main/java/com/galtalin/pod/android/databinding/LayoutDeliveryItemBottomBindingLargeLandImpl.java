/*
 * A second concrete binding for layout_delivery_item_bottom, with the same id-to-slot table, view
 * wiring and total-items update path as LayoutDeliveryItemBottomBindingImpl. It locates twelve
 * views and passes them to the base constructor in its parameter order. setTotalItems records the
 * value and a dirty bit, then requests a rebind; executeBindings consumes the bits and sets
 * txtCartonNumber's text. All reads and writes of the dirty flags lock on the binding instance.
 */
package com.galtalin.pod.android.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatImageView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import com.tortario.pod.android.customviews.CustomTextViewRobotoMedium;
import com.galtalin.pod.android.R;

public class LayoutDeliveryItemBottomBindingLargeLandImpl extends LayoutDeliveryItemBottomBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Ids map to slots 2 through 11. The root RelativeLayout (slot 0) and txtCartonNumber
        // (slot 1) carry binding tags instead and are not listed.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.imgShowMap, 2);
        sViewsWithIds.put(R.id.line21, 3);
        sViewsWithIds.put(R.id.imgShowNote, 4);
        sViewsWithIds.put(R.id.line22, 5);
        sViewsWithIds.put(R.id.imgSendMessage, 6);
        sViewsWithIds.put(R.id.line23, 7);
        sViewsWithIds.put(R.id.imgCallCustomer, 8);
        sViewsWithIds.put(R.id.line24, 9);
        sViewsWithIds.put(R.id.imgCartonNumber, 10);
        sViewsWithIds.put(R.id.imgCustomerSign, 11);
    }

    /**
     * Bit 0x1 tracks a new total-items value and bit 0x2 a forced refresh. -1L marks everything
     * dirty before the constructor resets it to 0x2.
     */
    private long mDirtyFlags = -1L;

    public LayoutDeliveryItemBottomBindingLargeLandImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The slot count 12 matches indices 0 to 11 used below.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private LayoutDeliveryItemBottomBindingLargeLandImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // For each view the slot index comes from the table above. For example, imgCartonNumber is
        // slot 10 and imgCustomerSign is slot 11.
        super(bindingComponent, root, 0
            , (AppCompatImageView) bindings[8]
            , (AppCompatImageView) bindings[10]
            , (AppCompatImageView) bindings[11]
            , (AppCompatImageView) bindings[6]
            , (AppCompatImageView) bindings[2]
            , (AppCompatImageView) bindings[4]
            , (View) bindings[3]
            , (View) bindings[5]
            , (View) bindings[7]
            , (View) bindings[9]
            , (RelativeLayout) bindings[0]
            , (CustomTextViewRobotoMedium) bindings[1]
            );
        // Removes the binding tags from the two views that were located through them.
        this.linearbottom.setTag(null);
        this.txtCartonNumber.setTag(null);
        setRootTag(root);
        // Queues the first binding pass so that the carton text starts from mTotalItems, which is
        // null at this point.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
                    mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Only id 12 is handled, and anything else reports false. The value must be a String or
        // null, or the cast throws.
        if (12 == variableId) {
            setTotalItems((String) variable);
        } else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setTotalItems(@Nullable String TotalItems) {
        this.mTotalItems = TotalItems;
        synchronized(this) {
            // Adding the bit with OR leaves a pending 0x2 in place.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(12);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // The snapshot and reset happen together under the lock, so later setter calls are
            // picked up by the next pass.
            mDirtyFlags = 0;
        }
        java.lang.String totalItemsJavaLangStringNull = null;

        totalItemsJavaLangStringNull = mTotalItems;

        // Either dirty bit passes the 0x3 mask: 0x1 & 0x3 = 1 and 0x2 & 0x3 = 2. A flags value of
        // 0 leaves the text untouched.
        if ((dirtyFlags & 0x3L) != 0) {

                TextViewBindingAdapter.setText(this.txtCartonNumber, totalItemsJavaLangStringNull);
        }
    }
}
