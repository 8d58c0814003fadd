/*
 * Binds fragment_my_deliveries to the same eleven parent fields as
 * FragmentMyDeliveriesBindingImpl, through the same steps. mapBindings fills an array from the
 * view tree, the private constructor casts the slots into fields, and mDirtyFlags tracks a pending
 * rebind between invalidateAll and executeBindings. Only the id-to-slot numbering differs, so the
 * casts here must be read against this class's own table.
 */
package com.galtalin.pod.android.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.galtalin.pod.android.R;

public class FragmentMyDeliveriesBindingLargeImpl extends FragmentMyDeliveriesBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Slot 0 is the root and the ids take 1 to 11 in this class's own order. For example,
        // R.id.spinnerFilter maps to 5 here, while FragmentMyDeliveriesBindingImpl maps it to 8;
        // either way the slot is cast to Spinner and becomes spinnerFilter.
        sViewsWithIds.put(R.id.layoutTruckImage, 1);
        sViewsWithIds.put(R.id.imgTruck, 2);
        sViewsWithIds.put(R.id.rvTruckTickBackground, 3);
        sViewsWithIds.put(R.id.imgTruckTick, 4);
        sViewsWithIds.put(R.id.spinnerFilter, 5);
        sViewsWithIds.put(R.id.txtResultCount, 6);
        sViewsWithIds.put(R.id.customTextViewRobotoItalic, 7);
        sViewsWithIds.put(R.id.spinnerDates, 8);
        sViewsWithIds.put(R.id.refreshButton, 9);
        sViewsWithIds.put(R.id.tabs, 10);
        sViewsWithIds.put(R.id.viewpager, 11);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public FragmentMyDeliveriesBindingLargeImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The array holds 12 entries, the root plus the eleven mapped views, and must be complete
        // before super receives the casts.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private FragmentMyDeliveriesBindingLargeImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The slots for customTextViewRobotoItalic, spinnerFilter, txtResultCount, spinnerDates
        // and refreshButton differ from FragmentMyDeliveriesBindingImpl's. Changing the table
        // without changing these casts would put a view into the wrong field or throw
        // ClassCastException.
        super(bindingComponent, root, 0
            , (com.tortario.pod.android.customviews.CustomTextViewRobotoItalic) bindings[7]
            , (android.support.v7.widget.AppCompatImageView) bindings[2]
            , (android.support.v7.widget.AppCompatImageView) bindings[4]
            , (android.support.constraint.ConstraintLayout) bindings[1]
            , (android.support.v7.widget.AppCompatImageView) bindings[9]
            , (android.widget.RelativeLayout) bindings[3]
            , (android.widget.Spinner) bindings[8]
            , (android.widget.Spinner) bindings[5]
            , (android.support.design.widget.TabLayout) bindings[10]
            , (com.tortario.pod.android.customviews.CustomTextViewRobotoBlack) bindings[6]
            , (android.support.v4.view.ViewPager) bindings[11]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Drops the layout tag that marked the root during mapping, before setRootTag stores this
        // binding on it.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Leaves the binding dirty until the first executeBindings.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // With no variables, bit 0 alone stands for "rebind everything".
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // The all-ones start value and 0x1 both count as pending.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Nothing is kept; every variableId yields true.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The switch has no cases, so no field change triggers a rebind.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Read and clear in one synchronized block, so an invalidateAll that races with this
            // pass is not lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
