/*
 * Binds the truck checklist layout to its views and keeps one value, the driver name, in step with
 * the screen. Construction maps 44 view slots from the inflated root, hands the cast views to the
 * superclass, and calls invalidateAll so a first binding pass is queued. Setters store their
 * variables, and setDriverName also sets a bit in mDirtyFlags and asks for a rebind.
 * executeBindings later reads and clears those bits under the same lock and writes the name into
 * txtDriverName. The checklist result is stored, but no view here reads it.
 */
package com.galtalin.pod.android.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.tortario.pod.android.model.GetTruckCheckListResponse;
import com.galtalin.pod.android.R;

public class FragmentTruckChecklistBindingImpl extends FragmentTruckChecklistBinding  {

    /**
     * No included layouts are bound, so mapBindings gets null for them.
     */
    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps each view id to its slot in the bindings array that mapBindings fills. Slots 0 and 1
     * are not listed. Slot numbers must match the indexes cast in the private constructor, or a
     * field receives the wrong view.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(R.id.imgTruck, 2);
        sViewsWithIds.put(R.id.imgTruckTick, 3);
        sViewsWithIds.put(R.id.checklistParentScrollView, 4);
        sViewsWithIds.put(R.id.txtDate, 5);
        sViewsWithIds.put(R.id.txtVehicleRego, 6);
        sViewsWithIds.put(R.id.txtRoute, 7);
        sViewsWithIds.put(R.id.spinnerShift, 8);
        sViewsWithIds.put(R.id.vehicleConditionTitleTv, 9);
        sViewsWithIds.put(R.id.radioGroupVehicleCondition, 10);
        sViewsWithIds.put(R.id.radioButtonRedVehicleCondition, 11);
        sViewsWithIds.put(R.id.radioButtonGreenVehicleCondition, 12);
        sViewsWithIds.put(R.id.windScreenTitleTv, 13);
        sViewsWithIds.put(R.id.radioGroupWindScreen, 14);
        sViewsWithIds.put(R.id.radioButtonRedWindScreen, 15);
        sViewsWithIds.put(R.id.radioButtonGreenWindScreen, 16);
        sViewsWithIds.put(R.id.lightSignalTitleTv, 17);
        sViewsWithIds.put(R.id.radioGroupLightsSignals, 18);
        sViewsWithIds.put(R.id.radioButtonRedLightsSignals, 19);
        sViewsWithIds.put(R.id.radioButtonGreenLightsSignals, 20);
        sViewsWithIds.put(R.id.tyreConditionTitleTv, 21);
        sViewsWithIds.put(R.id.radioGroupTyresCondition, 22);
        sViewsWithIds.put(R.id.radioButtonRedTyresCondition, 23);
        sViewsWithIds.put(R.id.radioButtonGreenTyresCondition, 24);
        sViewsWithIds.put(R.id.fittingTitleTv, 25);
        sViewsWithIds.put(R.id.radioGroupFitting, 26);
        sViewsWithIds.put(R.id.radioButtonRedFitting, 27);
        sViewsWithIds.put(R.id.radioButtonGreenFitting, 28);
        sViewsWithIds.put(R.id.startOdoTitleTv, 29);
        sViewsWithIds.put(R.id.editTextVehicleStartODO, 30);
        sViewsWithIds.put(R.id.finishTitleTv, 31);
        sViewsWithIds.put(R.id.editTextVehicleFinishODO, 32);
        sViewsWithIds.put(R.id.vehicleWeightTitleTv, 33);
        sViewsWithIds.put(R.id.editTextVehicleWeightValue, 34);
        sViewsWithIds.put(R.id.vehicleTempChilledTitleTv, 35);
        sViewsWithIds.put(R.id.editTextTempChilledValue, 36);
        sViewsWithIds.put(R.id.vehicleTempFrozenTitleTv, 37);
        sViewsWithIds.put(R.id.editTextTempFrozenValue, 38);
        sViewsWithIds.put(R.id.serviceReminder, 39);
        sViewsWithIds.put(R.id.editTextServiceReminder, 40);
        sViewsWithIds.put(R.id.inputLayoutComment, 41);
        sViewsWithIds.put(R.id.etComment, 42);
        sViewsWithIds.put(R.id.btnSubmitTruckChecklist, 43);
    }

    /**
     * An array size of 44 covers slots 0 through 43, and 43 is the highest slot in sViewsWithIds.
     */
    public FragmentTruckChecklistBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 44, sIncludes, sViewsWithIds));
    }
    /**
     * Casts each slot to its view type in the order the superclass constructor takes them, so a
     * slot of another type fails with ClassCastException here. The 0 after root is the count of
     * observed fields, which is why onFieldChange has nothing to watch.
     */
    private FragmentTruckChecklistBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.tortario.pod.android.customviews.CustomButton) bindings[43]
            , (android.widget.ScrollView) bindings[4]
            , (com.tortario.pod.android.customviews.CustomEditTextRobotoLight) bindings[40]
            , (com.tortario.pod.android.customviews.CustomEditTextRobotoLight) bindings[36]
            , (com.tortario.pod.android.customviews.CustomEditTextRobotoLight) bindings[38]
            , (com.tortario.pod.android.customviews.CustomTextViewRobotoLight) bindings[32]
            , (com.tortario.pod.android.customviews.CustomEditTextRobotoLight) bindings[30]
            , (com.tortario.pod.android.customviews.CustomEditTextRobotoLight) bindings[34]
            , (com.tortario.pod.android.customviews.CustomEditTextRobotoLight) bindings[42]
            , (com.tortario.pod.android.customviews.CustomTextViewRobotoLight) bindings[31]
            , (com.tortario.pod.android.customviews.CustomTextViewRobotoLight) bindings[25]
            , (android.widget.LinearLayout) bindings[0]
            , null
            , (android.support.v7.widget.AppCompatImageView) bindings[2]
            , (android.support.v7.widget.AppCompatImageView) bindings[3]
            , (com.tortario.pod.android.customviews.CustomTextInputLayoutRobotoLight) bindings[41]
            , (com.tortario.pod.android.customviews.CustomTextViewRobotoLight) bindings[17]
            , (android.widget.RadioButton) bindings[28]
            , (android.widget.RadioButton) bindings[20]
            , (android.widget.RadioButton) bindings[24]
            , (android.widget.RadioButton) bindings[12]
            , (android.widget.RadioButton) bindings[16]
            , (android.widget.RadioButton) bindings[27]
            , (android.widget.RadioButton) bindings[19]
            , (android.widget.RadioButton) bindings[23]
            , (android.widget.RadioButton) bindings[11]
            , (android.widget.RadioButton) bindings[15]
            , (android.widget.RadioGroup) bindings[26]
            , (android.widget.RadioGroup) bindings[18]
            , (android.widget.RadioGroup) bindings[22]
            , (android.widget.RadioGroup) bindings[10]
            , (android.widget.RadioGroup) bindings[14]
            , (com.tortario.pod.android.customviews.CustomTextViewRobotoLight) bindings[39]
            , (android.widget.Spinner) bindings[8]
            , (com.tortario.pod.android.customviews.CustomTextViewRobotoLight) bindings[29]
            , (com.tortario.pod.android.customviews.CustomTextViewRobotoRegular) bindings[5]
            , (com.tortario.pod.android.customviews.CustomTextViewRobotoRegular) bindings[1]
            , (com.tortario.pod.android.customviews.CustomTextViewRobotoRegular) bindings[7]
            , (com.tortario.pod.android.customviews.CustomTextViewRobotoRegular) bindings[6]
            , (com.tortario.pod.android.customviews.CustomTextViewRobotoLight) bindings[21]
            , (com.tortario.pod.android.customviews.CustomTextViewRobotoLight) bindings[9]
            , (com.tortario.pod.android.customviews.CustomTextViewRobotoLight) bindings[35]
            , (com.tortario.pod.android.customviews.CustomTextViewRobotoLight) bindings[37]
            , (com.tortario.pod.android.customviews.CustomTextViewRobotoLight) bindings[33]
            , (com.tortario.pod.android.customviews.CustomTextViewRobotoLight) bindings[13]
            );
        // Slot 0 is the root container and slot 1 the driver name view, the two slots absent from
        // sViewsWithIds. Their tags are cleared once the views are held.
        this.fragTruckChecklistContainer.setTag(null);
        this.txtDriverName.setTag(null);
        // Records this binding on the root view so it can be found again from that view.
        setRootTag(root);
        // Replaces the all-ones start value of mDirtyFlags with 0x4 and queues the first pass.
        // That pass writes the driver name even if setDriverName is never called.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs. 0x4 falls inside the 0x5 mask that executeBindings
                // tests (0x4 & 0x5 = 0x4), so the name is rewritten on the next pass. Dropping a
                // bit left by an earlier setter is harmless because 0x4 covers the same write.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True whenever a bit from a setter or invalidateAll has not yet been cleared by
            // executeBindings.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Variable id 5 goes to the driver name and id 13 to the checklist result. A value of the
        // wrong type fails its cast with ClassCastException, and any other id changes nothing and
        // returns false.
        if (5 == variableId) {
            setDriverName((String) variable);
        }
        else
        if (13 == variableId) {
            setTruckCheckListResponse((GetTruckCheckListResponse.Result) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setDriverName(@Nullable String DriverName) {
        this.mDriverName = DriverName;
        synchronized(this) {
            // Flag 0 (0x1) lies in the 0x5 mask, so the next executeBindings writes this name. The
            // lock pairs with the copy-and-clear in executeBindings.
            mDirtyFlags |= 0x1L;
        }
        // Notifies listeners registered for property id 5 before the rebind is queued.
        notifyPropertyChanged(5);
        super.requestRebind();
    }
    @Override
    public void setTruckCheckListResponse(@Nullable GetTruckCheckListResponse.Result TruckCheckListResponse) {
        // Only stores the result: no dirty bit is set and no rebind is requested. executeBindings
        // never reads this field, so setting it changes no view.
        this.mTruckCheckListResponse = TruckCheckListResponse;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are tracked (the constructor passes 0), so there is never a change
        // to report.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copies and zeroes the flags in one locked step. A setter that runs during this pass then
        // sets a fresh bit for the next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String driverName = mDriverName;

        // Writes only when flag 0 or flag 2 is set. For example, 0x1 after setDriverName gives 0x1
        // & 0x5 = 0x1 and writes, while a pass with nothing dirty gives 0 & 0x5 = 0 and skips.
        if ((dirtyFlags & 0x5L) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.txtDriverName, driverName);
        }
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): driverName
        flag 2 (0x4L): set by invalidateAll
    flag mapping end*/
}
