/*
 * Binding for the activity_set_run_vehicle layout that locates fifteen child views plus the root
 * in a single tree walk and stores each in a typed field. The constructor calls mapBindings, which
 * fills a 16-slot array using the slot numbers in sViewsWithIds, then casts each slot into its
 * field. There are no bound variables or observed fields, so the only state is the dirty-flag
 * word, which is read and written under the instance lock. The factories either inflate the layout
 * or take an existing view, and every path except the four-argument inflate reaches the public
 * constructor through bind, which first checks the root view's tag.
 */
package com.galtalin.pod.android.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Spinner;

import com.tortario.pod.android.customviews.CustomButton;
import com.tortario.pod.android.customviews.CustomTextViewRobotoMedium;
import com.tortario.pod.android.customviews.CustomTextViewRobotoRegular;
import com.galtalin.pod.android.R;

public class ActivitySetRunVehicleBinding extends ViewDataBinding {
    /**
     * No included layouts, so mapBindings is given null for them.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps each view id to its slot in the bindings array; slot 0 is left for the root and so
     * never appears here.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Slots 1 to 15 must match the indices the constructor reads, and 16 slots are passed to
        // mapBindings to hold them together with the root.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.toolbar, 1);
        sViewsWithIds.put(R.id.toolbar_title, 2);
        sViewsWithIds.put(R.id.txtDriverName, 3);
        sViewsWithIds.put(R.id.llSpinnerSelectRun, 4);
        sViewsWithIds.put(R.id.spinnerRun, 5);
        sViewsWithIds.put(R.id.llSpinnerTruck, 6);
        sViewsWithIds.put(R.id.spinnerVehicle, 7);
        sViewsWithIds.put(R.id.txtAssignedHeader, 8);
        sViewsWithIds.put(R.id.headers, 9);
        sViewsWithIds.put(R.id.txtRun, 10);
        sViewsWithIds.put(R.id.txtDriver, 11);
        sViewsWithIds.put(R.id.txtVehicle, 12);
        sViewsWithIds.put(R.id.rvAssignedRunList, 13);
        sViewsWithIds.put(R.id.txtNoAssignedRuns, 14);
        sViewsWithIds.put(R.id.btnContinue, 15);
    }

    @NonNull
    public final CustomButton btnContinue;
    @NonNull
    public final LinearLayout headers;
    @NonNull
    public final LinearLayout llSpinnerSelectRun;
    @NonNull
    public final LinearLayout llSpinnerTruck;
    @NonNull
    public final RecyclerView rvAssignedRunList;
    @NonNull
    public final Spinner spinnerRun;
    @NonNull
    public final Spinner spinnerVehicle;
    @NonNull
    public final Toolbar toolbar;
    @NonNull
    public final CustomTextViewRobotoRegular toolbarTitle;
    @NonNull
    public final CustomTextViewRobotoMedium txtAssignedHeader;
    @NonNull
    public final CustomTextViewRobotoRegular txtDriver;
    @NonNull
    public final CustomTextViewRobotoMedium txtDriverName;
    @NonNull
    public final CustomTextViewRobotoRegular txtNoAssignedRuns;
    @NonNull
    private final LinearLayout rootLayout;
    @NonNull
    public final CustomTextViewRobotoRegular txtRun;
    @NonNull
    public final CustomTextViewRobotoRegular txtVehicle;
    /**
     * Starts with all bits set, so hasPendingBindings reports true even before the constructor's
     * invalidateAll resets the value to 1.
     */
    private long mDirtyFlags = -1;

    public ActivitySetRunVehicleBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {

        // localFieldCount is 0 because this binding tracks no observable fields.
        super(bindingComponent, root, 0);

        // bind fields
        final Object[] bindings = mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds);
        // Indices come from sViewsWithIds; R.id.btnContinue was put at 15, so bindings[15] is cast
        // to the continue button.
        this.btnContinue = (CustomButton) bindings[15];
        this.headers = (LinearLayout) bindings[9];
        this.llSpinnerSelectRun = (LinearLayout) bindings[4];
        this.llSpinnerTruck = (LinearLayout) bindings[6];
        // Slot 0 is the root LinearLayout, kept private; its tag is cleared once the layout tag
        // has done its job in bind.
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.rvAssignedRunList = (RecyclerView) bindings[13];
        this.spinnerRun = (Spinner) bindings[5];
        this.spinnerVehicle = (Spinner) bindings[7];
        this.toolbar = (Toolbar) bindings[1];
        this.toolbarTitle = (CustomTextViewRobotoRegular) bindings[2];
        this.txtAssignedHeader = (CustomTextViewRobotoMedium) bindings[8];
        this.txtDriver = (CustomTextViewRobotoRegular) bindings[11];
        this.txtDriverName = (CustomTextViewRobotoMedium) bindings[3];
        this.txtNoAssignedRuns = (CustomTextViewRobotoRegular) bindings[14];
        this.txtRun = (CustomTextViewRobotoRegular) bindings[10];
        this.txtVehicle = (CustomTextViewRobotoRegular) bindings[12];
        // Associates this binding with root so that DataBindingUtil.getBinding can find it again
        // from the view.
        setRootTag(root);
        // Marks the binding dirty and asks for a rebind as soon as it is built.
        invalidateAll();
    }

    /**
     * Sets the flag under the lock and then has ViewDataBinding schedule executeBindings.
     */
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    /**
     * Reads the flags under the same lock that executeBindings uses to clear them; the result is
     * true while any bit is set.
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
     * Nothing is stored for any variableId, and the result is true whatever id is passed.
     */
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        return variableSet;
    }

    /**
     * No observed field exists, so a change never triggers a rebind.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Copies and clears the flags in one locked step, so an invalidateAll arriving afterwards sets
     * them again instead of being lost; once this runs, hasPendingBindings is false.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    /**
     * Adds the default component and defers to the four-argument form.
     */
    @NonNull
    public static ActivitySetRunVehicleBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Goes through DataBindingUtil and casts, so it does not pass through the tag check in bind.
     */
    @NonNull
    public static ActivitySetRunVehicleBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (ActivitySetRunVehicleBinding) DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.activity_set_run_vehicle, root, attachToRoot, bindingComponent);
    }

    /**
     * Inflates with no parent, using the default component.
     */
    @NonNull
    public static ActivitySetRunVehicleBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Inflates the layout directly with no parent and not attached, then runs it through bind so
     * the tag check still applies.
     */
    @NonNull
    public static ActivitySetRunVehicleBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.activity_set_run_vehicle, null, false), bindingComponent);
    }

    /**
     * Binds an existing view using the default component.
     */
    @NonNull
    public static ActivitySetRunVehicleBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * The root view must carry the tag "layout/activity_set_run_vehicle_0"; a null tag or one from
     * any other layout makes equals false and throws, with the actual tag in the message.
     */
    @NonNull
    public static ActivitySetRunVehicleBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        if (!"layout/activity_set_run_vehicle_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivitySetRunVehicleBinding(bindingComponent, view);
    }
}
