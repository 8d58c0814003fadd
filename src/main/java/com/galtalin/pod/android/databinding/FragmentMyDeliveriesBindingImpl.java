/*
 * Binds fragment_my_deliveries by walking the inflated view tree once, putting each id-bearing
 * view into the array slot that sViewsWithIds gives it, and casting those slots into the parent's
 * fields. No variables or observable fields exist, so mDirtyFlags only records that a rebind was
 * asked for. invalidateAll sets it, requestRebind schedules executeBindings, and executeBindings
 * clears it.
 */
package com.galtalin.pod.android.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.galtalin.pod.android.R;

public class FragmentMyDeliveriesBindingImpl extends FragmentMyDeliveriesBinding  {

    /**
     * Null tells mapBindings there are no included layouts to bind.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps each view id to its bindings slot; slot 0 is kept for the root, so the ids take 1
        // to 11. For example, R.id.tabs maps to 10, so bindings[10] is cast to TabLayout and
        // becomes the tabs field.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.layoutTruckImage, 1);
        sViewsWithIds.put(R.id.imgTruck, 2);
        sViewsWithIds.put(R.id.rvTruckTickBackground, 3);
        sViewsWithIds.put(R.id.imgTruckTick, 4);
        sViewsWithIds.put(R.id.customTextViewRobotoItalic, 5);
        sViewsWithIds.put(R.id.spinnerDates, 6);
        sViewsWithIds.put(R.id.refreshButton, 7);
        sViewsWithIds.put(R.id.spinnerFilter, 8);
        sViewsWithIds.put(R.id.txtResultCount, 9);
        sViewsWithIds.put(R.id.tabs, 10);
        sViewsWithIds.put(R.id.viewpager, 11);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public FragmentMyDeliveriesBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 12 is the array length: the root plus the eleven mapped views. mapBindings has to run
        // first because super needs the finished array.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private FragmentMyDeliveriesBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local fields because nothing is observed. Slots are passed in parent-parameter
        // order, so their numbers jump around.
        super(bindingComponent, root, 0
            , (com.tortario.pod.android.customviews.CustomTextViewRobotoItalic) bindings[5]
            , (android.support.v7.widget.AppCompatImageView) bindings[2]
            , (android.support.v7.widget.AppCompatImageView) bindings[4]
            , (android.support.constraint.ConstraintLayout) bindings[1]
            , (android.support.v7.widget.AppCompatImageView) bindings[7]
            , (android.widget.RelativeLayout) bindings[3]
            , (android.widget.Spinner) bindings[6]
            , (android.widget.Spinner) bindings[8]
            , (android.support.design.widget.TabLayout) bindings[10]
            , (com.tortario.pod.android.customviews.CustomTextViewRobotoBlack) bindings[9]
            , (android.support.v4.view.ViewPager) bindings[11]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the layout tag that mapBindings used to recognise the root. setRootTag then
        // stores this binding on the root view.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Leaves a rebind pending, so hasPendingBindings returns true until executeBindings runs.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only bit 0 is used; with nothing bound, a full invalidation is a single flag.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero value counts as pending, including the initial all-ones value.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Nothing is stored, and true is returned for every variableId.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No localFieldId can match an empty switch, so the result is always false and no field
        // change triggers a rebind.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Reads and clears under the same lock as invalidateAll. A concurrent invalidation
            // therefore lands either before the read or after the reset, where it counts for the
            // next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
