/*
 * Gives typed access to the delivery map layout's root, MapView and button. A binding comes from
 * inflate, which inflates fragment_delivery_map, or from bind, which checks the tag of an already
 * inflated root and calls the constructor. The constructor gathers the views into a three-slot
 * array by id. The only state is a dirty flag that invalidateAll sets, executeBindings clears and
 * hasPendingBindings reads, each under the object's lock.
 */
package com.galtalin.pod.android.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import com.google.android.gms.maps.MapView;

import com.tortario.pod.android.customviews.CustomButton;
import com.galtalin.pod.android.R;

/**
 * Holds the views of the delivery map: the map and the start-navigation button.
 */
public class FragmentDeliveryMapBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Slot 0 is the root; the views found by id follow.
        sViewsWithIds = new SparseIntArray();
        // With two ids plus the root the array needs three slots, which is the 3 passed to
        // mapBindings: map goes to slot 1 and the button to slot 2.
        sViewsWithIds.put(R.id.map, 1);
        sViewsWithIds.put(R.id.btn_start_navigation, 2);
    }

    @NonNull
    public final CustomButton btnStartNavigation;
    @NonNull
    public final MapView map;
    @NonNull
    private final FrameLayout mboundView0;
    /**
     * Starts with every bit set, and any nonzero value means a rebind is pending.
     */
    private long mDirtyFlags = -1;

    public FragmentDeliveryMapBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // The 0 means there are no observable fields, which is why onFieldChange never has
        // anything to report.
        super(bindingComponent, root, 0);
        // Fills slot 0 with root and puts each view found under it in the slot listed for its id;
        // the casts below rely on those slot numbers.
        final Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.btnStartNavigation = (CustomButton) bindings[2];
        this.map = (MapView) bindings[1];
        this.mboundView0 = (FrameLayout) bindings[0];
        // Clears the root's layout tag, which bind has already checked, before setRootTag attaches
        // this binding to the root.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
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

    /**
     * The layout declares no variables: nothing is stored, and any id is accepted.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Reading and clearing in one locked step means a later invalidateAll stays pending
            // instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    @NonNull
    public static FragmentDeliveryMapBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentDeliveryMapBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // The cast holds only because DataBindingUtil maps this layout id to this class.
        return (FragmentDeliveryMapBinding) DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.fragment_delivery_map, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static FragmentDeliveryMapBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentDeliveryMapBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent and without attaching, and the result still goes through bind's
        // tag check.
        return bind(inflater.inflate(R.layout.fragment_delivery_map, null, false), bindingComponent);
    }

    @NonNull
    public static FragmentDeliveryMapBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentDeliveryMapBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Only the root of this layout carries this tag.
        if (!"layout/fragment_delivery_map_0".equals(view.getTag())) {
            // A null tag also lands here, because equals is called on the constant string.
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentDeliveryMapBinding(bindingComponent, view);
    }
}
