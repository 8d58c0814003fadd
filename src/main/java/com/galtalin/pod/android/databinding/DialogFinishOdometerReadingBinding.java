/*
 * Gives typed access to the views of the finish-odometer dialog layout: thirteen id-bearing views
 * plus the root LinearLayout. The constructor runs mapBindings with the static id-to-slot table,
 * casts the filled array into fields, attaches itself to the root and schedules a first rebind. No
 * variables or observed fields exist, so the dirty flag only records whether that pass has run.
 * All static inflate and bind entry points end in the constructor, and bind first checks the
 * root's layout tag.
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
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.tortario.pod.android.customviews.CustomButtonRobotoRegular;
import com.tortario.pod.android.customviews.CustomEditTextRobotoLight;
import com.tortario.pod.android.customviews.CustomTextInputLayoutRobotoLight;
import com.tortario.pod.android.customviews.CustomTextViewRobotoBold;
import com.tortario.pod.android.customviews.CustomTextViewRobotoLight;
import com.galtalin.pod.android.R;

public class DialogFinishOdometerReadingBinding extends ViewDataBinding {
    @Nullable
    private static final IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Maps each view resource id to its slot in the array mapBindings returns; slot 0 holds
        // the root, so indexes start at 1, and the highest, 13, must stay below the size 14 given
        // in the constructor.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.alertTittle, 1);
        sViewsWithIds.put(R.id.editTextVehicleFinishODO, 2);
        sViewsWithIds.put(R.id.vehicleTempChilledTitleTv, 3);
        sViewsWithIds.put(R.id.editTextTempChilledValue, 4);
        sViewsWithIds.put(R.id.vehicleTempFrozenTitleTv, 5);
        sViewsWithIds.put(R.id.editTextTempFrozenValue, 6);
        sViewsWithIds.put(R.id.fittingTitleTv, 7);
        sViewsWithIds.put(R.id.radioGroupFuel, 8);
        sViewsWithIds.put(R.id.radioButtonRedFuel, 9);
        sViewsWithIds.put(R.id.radioButtonGreenFuel, 10);
        sViewsWithIds.put(R.id.inputLayoutComment, 11);
        sViewsWithIds.put(R.id.etComment, 12);
        sViewsWithIds.put(R.id.btnOk, 13);
    }

    @NonNull
    public final CustomTextViewRobotoBold alertTittle;
    @NonNull
    public final CustomButtonRobotoRegular btnOk;
    @NonNull
    public final CustomEditTextRobotoLight editTextTempChilledValue;
    @NonNull
    public final CustomEditTextRobotoLight editTextTempFrozenValue;
    @NonNull
    public final CustomEditTextRobotoLight editTextVehicleFinishODO;
    @NonNull
    public final CustomEditTextRobotoLight etComment;
    @NonNull
    public final CustomTextViewRobotoLight fittingTitleTv;
    @NonNull
    public final CustomTextInputLayoutRobotoLight inputLayoutComment;
    @NonNull
    private final LinearLayout mboundView0;
    /**
     * Starts at -1 with every bit set, so hasPendingBindings is true even before the constructor's
     * invalidateAll runs.
     */
    private long mDirtyFlags = -1;
    @NonNull
    public final RadioButton radioButtonGreenFuel;
    @NonNull
    public final RadioButton radioButtonRedFuel;
    @NonNull
    public final RadioGroup radioGroupFuel;
    @NonNull
    public final CustomTextViewRobotoLight vehicleTempChilledTitleTv;
    @NonNull
    public final CustomTextViewRobotoLight vehicleTempFrozenTitleTv;

    public DialogFinishOdometerReadingBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Fills a 14-slot array by the table above; each cast below must match the widget type the
        // layout gives that slot, or it throws ClassCastException.
        Object[] bindings = mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds);
        this.alertTittle = (CustomTextViewRobotoBold) bindings[1];
        this.btnOk = (CustomButtonRobotoRegular) bindings[13];
        this.editTextTempChilledValue = (CustomEditTextRobotoLight) bindings[4];
        this.editTextTempFrozenValue = (CustomEditTextRobotoLight) bindings[6];
        this.editTextVehicleFinishODO = (CustomEditTextRobotoLight) bindings[2];
        this.etComment = (CustomEditTextRobotoLight) bindings[12];
        this.fittingTitleTv = (CustomTextViewRobotoLight) bindings[7];
        this.inputLayoutComment = (CustomTextInputLayoutRobotoLight) bindings[11];
        this.mboundView0 = (LinearLayout) bindings[0];
        // Clears the root's layout tag, which bind already checked, before setRootTag attaches
        // this binding to the root.
        this.mboundView0.setTag(null);
        this.radioButtonGreenFuel = (RadioButton) bindings[10];
        this.radioButtonRedFuel = (RadioButton) bindings[9];
        this.radioGroupFuel = (RadioGroup) bindings[8];
        this.vehicleTempChilledTitleTv = (CustomTextViewRobotoLight) bindings[3];
        this.vehicleTempFrozenTitleTv = (CustomTextViewRobotoLight) bindings[5];
        setRootTag(root);
        // Comes last so the first rebind is requested only after every field is assigned.
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized(this) {
                // Written under the same lock that executeBindings and hasPendingBindings take.
                mDirtyFlags = 1;
        }
        // Called after the lock is released; it queues a later executeBindings pass rather than
        // running one here.
        requestRebind();
    }

    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * The layout has no variables; every id is reported as handled and the value is dropped.
     */
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return true;
    }

    /**
     * Nothing is observed, so no field change ever asks for a rebind.
     */
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Only resets the flag to 0, after which hasPendingBindings returns false; views keep whatever
     * state callers set on them directly.
     */
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    @NonNull
    public static DialogFinishOdometerReadingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static DialogFinishOdometerReadingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates into root, attaching only when attachToRoot is true, and builds
        // the binding from the layout id.
        return (DialogFinishOdometerReadingBinding)DataBindingUtil.<DialogFinishOdometerReadingBinding>inflate(inflater, R.layout.dialog_finish_odometer_reading, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static DialogFinishOdometerReadingBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static DialogFinishOdometerReadingBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // With no parent, the root's layout params are not resolved against one; bind then checks
        // the tag.
        return bind(inflater.inflate(R.layout.dialog_finish_odometer_reading, null, false), bindingComponent);
    }
    @NonNull
    public static DialogFinishOdometerReadingBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static DialogFinishOdometerReadingBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Only this layout's root carries this tag; a view from another layout, or one with no
        // tag, throws, and the message shows the tag found, for example null.
        if (!"layout/dialog_finish_odometer_reading_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new DialogFinishOdometerReadingBinding(bindingComponent, view);
    }
}
