/*
 * Binds the deliveries screen layout, a LinearLayout root with six child views that have ids
 * (truck images, a label, a date spinner, tabs and a ViewPager), and exposes the child views as
 * public fields. It declares no variables and observes no fields, so executeBindings only clears
 * the dirty flag that the constructor sets through invalidateAll. The static inflate overloads
 * either build the binding through DataBindingUtil or inflate the layout themselves and pass it to
 * bind. bind rejects any view whose tag is not this layout's marker.
 */
package com.galtalin.pod.android.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.galtalin.pod.android.R;

public class FragmentDeliveriesBinding extends android.databinding.ViewDataBinding  {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Ids go to slots 1 to 6. Slot 0 holds the root LinearLayout, which is kept privately as
        // mboundView0.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.imgTruck, 1);
        sViewsWithIds.put(R.id.imgTruckTick, 2);
        sViewsWithIds.put(R.id.customTextViewRobotoItalic, 3);
        sViewsWithIds.put(R.id.spinnerDates, 4);
        sViewsWithIds.put(R.id.tabs, 5);
        sViewsWithIds.put(R.id.viewpager, 6);
    }
    // views
    @NonNull
    public final com.tortario.pod.android.customviews.CustomTextViewRobotoItalic customTextViewRobotoItalic;
    @NonNull
    public final android.support.v7.widget.AppCompatImageView imgTruck;
    @NonNull
    public final android.support.v7.widget.AppCompatImageView imgTruckTick;
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    public final android.widget.Spinner spinnerDates;
    @NonNull
    public final android.support.design.widget.TabLayout tabs;
    @NonNull
    public final android.support.v4.view.ViewPager viewpager;

    public FragmentDeliveriesBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The 0 means no observed-field slots, so onFieldChange is never registered for any field.
        super(bindingComponent, root, 0);
        // Seven slots cover indices 0 to 6, where viewpager sits in the last one.
        final Object[] bindings = mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds);
        this.customTextViewRobotoItalic = (com.tortario.pod.android.customviews.CustomTextViewRobotoItalic) bindings[3];
        this.imgTruck = (android.support.v7.widget.AppCompatImageView) bindings[1];
        this.imgTruckTick = (android.support.v7.widget.AppCompatImageView) bindings[2];
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // The root was found from its tag, so the tag is cleared once the view is held.
        this.mboundView0.setTag(null);
        this.spinnerDates = (android.widget.Spinner) bindings[4];
        this.tabs = (android.support.design.widget.TabLayout) bindings[5];
        this.viewpager = (android.support.v4.view.ViewPager) bindings[6];
        setRootTag(root);
        invalidateAll();
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Flag 0x1 is the only flag. Setting it keeps hasPendingBindings true until
                // executeBindings runs.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // No variable exists, yet true is returned for every id and nothing is stored.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No fields are registered, so this always reports no change.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Clearing the flags is the whole pass, because no view has a binding expression.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
    @NonNull
    public static FragmentDeliveriesBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        // The default DataBindingComponent is supplied and the call goes to the four-argument
        // overload.
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentDeliveriesBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates the fragment_deliveries layout into root, attaching only if
        // attachToRoot is true, and returns the binding cast to this class.
        return (FragmentDeliveriesBinding)android.databinding.DataBindingUtil.<FragmentDeliveriesBinding>inflate(inflater, com.galtalin.pod.android.R.layout.fragment_deliveries, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static FragmentDeliveriesBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentDeliveriesBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // The inflated view has no parent. Its tag check happens in bind.
        return bind(inflater.inflate(com.galtalin.pod.android.R.layout.fragment_deliveries, null, false), bindingComponent);
    }
    @NonNull
    public static FragmentDeliveriesBinding bind(@NonNull android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentDeliveriesBinding bind(@NonNull android.view.View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // A tag other than the layout marker, including a null tag, throws a RuntimeException that
        // includes the tag found.
        if (!"layout/fragment_deliveries_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentDeliveriesBinding(bindingComponent, view);
    }
}
