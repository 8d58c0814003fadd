/*
 * Gives typed access to the three text views of item_run_vehicle, which show a run's number,
 * driver and vehicle. A caller sets their text directly, because the layout declares no variables
 * and executeBindings writes to no view. The inflate overloads go either through DataBindingUtil
 * or through a plain inflate followed by bind. bind accepts only a root tagged for this layout,
 * then constructs the binding, which finds the views through mapBindings and clears the root tag.
 * The only mutable state is mDirtyFlags, which invalidateAll sets and executeBindings clears under
 * the object's lock.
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
import android.widget.LinearLayout;

import com.tortario.pod.android.customviews.CustomTextViewRobotoRegular;
import com.galtalin.pod.android.R;

/**
 * Holds the views of item_run_vehicle, one assigned run: its run number, driver and vehicle.
 */
public class ItemRunVehicleBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Maps each view id to its slot in the bindings array. Slot 0 is the root, so ids start at
        // 1.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.txtItemRun, 1);
        sViewsWithIds.put(R.id.txtItemDriver, 2);
        sViewsWithIds.put(R.id.txtItemVehicle, 3);
    }

    @NonNull
    private final LinearLayout rootLayout;
    @NonNull
    public final CustomTextViewRobotoRegular txtItemDriver;
    @NonNull
    public final CustomTextViewRobotoRegular txtItemRun;
    @NonNull
    public final CustomTextViewRobotoRegular txtItemVehicle;
    /**
     * The all-ones start keeps hasPendingBindings true until the constructor's invalidateAll and
     * the pass after it.
     */
    private long mDirtyFlags = -1;

    public ItemRunVehicleBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {

        // 0 observable fields: there are no variables whose changes need tracking.
        super(bindingComponent, root, 0);

        // bind fields
        final Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        // The array has four slots: the root in slot 0 and the three text views in slots 1 to 3,
        // taken from sViewsWithIds.
        this.rootLayout = (LinearLayout) bindings[0];
        // The root's layout tag has served its check in bind, so it is cleared before setRootTag.
        this.rootLayout.setTag(null);
        // The slots are read by id mapping, not in field order, so the driver text comes from slot
        // 2 and the run text from slot 1.
        this.txtItemDriver = (CustomTextViewRobotoRegular) bindings[2];
        this.txtItemRun = (CustomTextViewRobotoRegular) bindings[1];
        this.txtItemVehicle = (CustomTextViewRobotoRegular) bindings[3];
        setRootTag(root);
        // Marks the binding dirty so the first executeBindings pass runs.
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    /**
     * The flags are read under the lock that invalidateAll and executeBindings use, so the answer
     * matches the last completed write.
     */
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * The layout declares no variables; any id is accepted and nothing is stored.
     */
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        return variableSet;
    }

    /**
     * Every call returns false, because the count passed to the superclass is 0 and no field can
     * be registered.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // The pass only resets the flags to 0, so the text views keep whatever the caller last
        // set.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    @NonNull
    public static ItemRunVehicleBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemRunVehicleBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // The cast expects DataBindingUtil to map R.layout.item_run_vehicle to this class.
        return (ItemRunVehicleBinding) DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.item_run_vehicle, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ItemRunVehicleBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemRunVehicleBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // With a null parent and attachToRoot false, the root is returned detached and without
        // parent layout params.
        return bind(inflater.inflate(R.layout.item_run_vehicle, null, false), bindingComponent);
    }

    @NonNull
    public static ItemRunVehicleBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemRunVehicleBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Rejects any view without the exact tag "layout/item_run_vehicle_0", including a view
        // already bound once, because the constructor cleared its tag.
        if (!"layout/item_run_vehicle_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemRunVehicleBinding(bindingComponent, view);
    }
}
