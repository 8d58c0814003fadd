/*
 * Binds the truck checklist layout's views and keeps one text view in step with a driver name. The
 * static sViewsWithIds table tells mapBindings which array slot each id-bearing view goes into,
 * and the private constructor hands those slots to the superclass as typed view fields. Setters
 * store the new value, set a bit in mDirtyFlags and request a rebind. executeBindings later takes
 * and clears those bits under the object's lock, and writes the driver name into txtDriverName
 * when its bit or the full-refresh bit is set.
 */
package com.galtalin.pod.android.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;

import com.tortario.pod.android.model.GetTruckCheckListResponse;
import com.galtalin.pod.android.R;

public class FragmentTruckChecklistBindingLargeLandImpl extends FragmentTruckChecklistBinding {

    /**
     * No included layouts are bound here, so mapBindings receives null for them.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps each view id to its slot in the bindings array built by mapBindings; slots 0 and 1 have
     * no entry here and are found another way.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Slots run from 2 to 43, so together with slots 0 and 1 the bindings array needs 44
        // entries.
        sViewsWithIds.put(R.id.imgTruck, 2);
        sViewsWithIds.put(R.id.imgTruckTick, 3);
        sViewsWithIds.put(R.id.guideline, 4);
        sViewsWithIds.put(R.id.checklistParentScrollView, 5);
        sViewsWithIds.put(R.id.txtDate, 6);
        sViewsWithIds.put(R.id.txtVehicleRego, 7);
        sViewsWithIds.put(R.id.txtRoute, 8);
        sViewsWithIds.put(R.id.spinnerShift, 9);
        sViewsWithIds.put(R.id.vehicleConditionTitleTv, 10);
        sViewsWithIds.put(R.id.radioGroupVehicleCondition, 11);
        sViewsWithIds.put(R.id.radioButtonRedVehicleCondition, 12);
        sViewsWithIds.put(R.id.radioButtonGreenVehicleCondition, 13);
        sViewsWithIds.put(R.id.windScreenTitleTv, 14);
        sViewsWithIds.put(R.id.radioGroupWindScreen, 15);
        sViewsWithIds.put(R.id.radioButtonRedWindScreen, 16);
        sViewsWithIds.put(R.id.radioButtonGreenWindScreen, 17);
        sViewsWithIds.put(R.id.lightSignalTitleTv, 18);
        sViewsWithIds.put(R.id.radioGroupLightsSignals, 19);
        sViewsWithIds.put(R.id.radioButtonRedLightsSignals, 20);
        sViewsWithIds.put(R.id.radioButtonGreenLightsSignals, 21);
        sViewsWithIds.put(R.id.tyreConditionTitleTv, 22);
        sViewsWithIds.put(R.id.radioGroupTyresCondition, 23);
        sViewsWithIds.put(R.id.radioButtonRedTyresCondition, 24);
        sViewsWithIds.put(R.id.radioButtonGreenTyresCondition, 25);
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

    public FragmentTruckChecklistBindingLargeLandImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 44 is the length of the bindings array, one more than the highest slot (43) assigned
        // above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 44, sIncludes, sViewsWithIds));
    }

    private FragmentTruckChecklistBindingLargeLandImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each cast reads the slot that sViewsWithIds gave that view; for example
        // R.id.btnSubmitTruckChecklist was put at 43, so bindings[43] is passed as the submit
        // button. The single null fills a view parameter that has no mapped slot in this layout.
        // The 0 is the count of observable fields this binding tracks.
        super(bindingComponent, root, 0
                , (com.tortario.pod.android.customviews.CustomButton) bindings[43]
                , (android.widget.ScrollView) bindings[5]
                , (com.tortario.pod.android.customviews.CustomEditTextRobotoLight) bindings[40]
                , (com.tortario.pod.android.customviews.CustomEditTextRobotoLight) bindings[36]
                , (com.tortario.pod.android.customviews.CustomEditTextRobotoLight) bindings[38]
                , (com.tortario.pod.android.customviews.CustomTextViewRobotoLight) bindings[32]
                , (com.tortario.pod.android.customviews.CustomEditTextRobotoLight) bindings[30]
                , (com.tortario.pod.android.customviews.CustomEditTextRobotoLight) bindings[34]
                , (com.tortario.pod.android.customviews.CustomEditTextRobotoLight) bindings[42]
                , (com.tortario.pod.android.customviews.CustomTextViewRobotoLight) bindings[31]
                , null
                , (android.widget.LinearLayout) bindings[0]
                , (android.support.constraint.Guideline) bindings[4]
                , (android.support.v7.widget.AppCompatImageView) bindings[2]
                , (android.support.v7.widget.AppCompatImageView) bindings[3]
                , (com.tortario.pod.android.customviews.CustomTextInputLayoutRobotoLight) bindings[41]
                , (com.tortario.pod.android.customviews.CustomTextViewRobotoLight) bindings[18]
                , (android.widget.RadioButton) bindings[28]
                , (android.widget.RadioButton) bindings[21]
                , (android.widget.RadioButton) bindings[25]
                , (android.widget.RadioButton) bindings[13]
                , (android.widget.RadioButton) bindings[17]
                , (android.widget.RadioButton) bindings[27]
                , (android.widget.RadioButton) bindings[20]
                , (android.widget.RadioButton) bindings[24]
                , (android.widget.RadioButton) bindings[12]
                , (android.widget.RadioButton) bindings[16]
                , (android.widget.RadioGroup) bindings[26]
                , (android.widget.RadioGroup) bindings[19]
                , (android.widget.RadioGroup) bindings[23]
                , (android.widget.RadioGroup) bindings[11]
                , (android.widget.RadioGroup) bindings[15]
                , (com.tortario.pod.android.customviews.CustomTextViewRobotoLight) bindings[39]
                , (android.widget.Spinner) bindings[9]
                , (com.tortario.pod.android.customviews.CustomTextViewRobotoLight) bindings[29]
                , (com.tortario.pod.android.customviews.CustomTextViewRobotoRegular) bindings[6]
                , (com.tortario.pod.android.customviews.CustomTextViewRobotoRegular) bindings[1]
                , (com.tortario.pod.android.customviews.CustomTextViewRobotoRegular) bindings[8]
                , (com.tortario.pod.android.customviews.CustomTextViewRobotoRegular) bindings[7]
                , (com.tortario.pod.android.customviews.CustomTextViewRobotoLight) bindings[22]
                , (com.tortario.pod.android.customviews.CustomTextViewRobotoLight) bindings[10]
                , (com.tortario.pod.android.customviews.CustomTextViewRobotoLight) bindings[35]
                , (com.tortario.pod.android.customviews.CustomTextViewRobotoLight) bindings[37]
                , (com.tortario.pod.android.customviews.CustomTextViewRobotoLight) bindings[33]
                , (com.tortario.pod.android.customviews.CustomTextViewRobotoLight) bindings[14]
        );
        // The root container (slot 0) and txtDriverName (slot 1) are not in sViewsWithIds, so
        // mapBindings finds them by their tags; those tags are cleared now that both views are
        // held in fields.
        this.fragTruckChecklistContainer.setTag(null);
        this.txtDriverName.setTag(null);
        setRootTag(root);
        // Marks everything dirty so the first binding pass writes the driver name even if
        // setDriverName was never called.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
                // 0x4 is the full-refresh bit; assigning it replaces any bits already set rather
                // than adding to them, which is enough because executeBindings treats 0x4 as
                // covering the driver name.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any bit still set, including the initial all-ones value, means a binding pass is
            // still owed.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Variable ids 5 and 13 are the only ones this binding accepts; any other id leaves
        // variableSet false so the caller learns the layout has no such variable.
        if (5 == variableId) {
            setDriverName((String) variable);
        }
        else if (13 == variableId) {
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
            // Bit 0x1 marks the driver name as changed; executeBindings tests it through the 0x5
            // mask.
            mDirtyFlags |= 0x1L;
        }
        // Notifies observers of property 5, the same id setVariable routes to this setter, before
        // scheduling the rebind.
        notifyPropertyChanged(5);
        super.requestRebind();
    }
    @Override
    public void setTruckCheckListResponse(@Nullable GetTruckCheckListResponse.Result truckCheckListResponse) {
        // Only stores the value; no dirty bit is set and no rebind is requested by this call.
        this.mTruckCheckListResponse = truckCheckListResponse;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With zero observable fields tracked, no field change ever asks for a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and zeroing the flags under the lock means a setter that runs during this
            // pass sets its bit again and is picked up on the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String DriverName = mDriverName;
        // 0x5 combines the driver-name bit 0x1 and the full-refresh bit 0x4; for example
        // dirtyFlags 0x1 gives 0x1 & 0x5 = 0x1, so the text is set, while a lone 0x2 gives 0 and
        // leaves the view untouched.
        if ((dirtyFlags & 0x5L) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.txtDriverName, DriverName);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
