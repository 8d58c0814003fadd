/*
 * Declares the abstract binding for the truck checklist layout: one public final reference per
 * view, two bindable values, and static factories that produce instances. The factories inflate
 * R.layout.fragment_truck_checklist, or bind an existing view, through DataBindingUtil, which
 * returns a concrete subclass. That subclass passes every view into the long protected
 * constructor, which only stores them. The driver name and the checklist result are read through
 * getters here but written only through abstract setters, so whatever happens on a change lives in
 * the subclass. Overloads without a DataBindingComponent fall back to
 * DataBindingUtil.getDefaultComponent().
 */
package com.galtalin.pod.android.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.Guideline;
import android.support.v7.widget.AppCompatImageView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.ScrollView;
import android.widget.Spinner;

import com.tortario.pod.android.customviews.CustomButton;
import com.tortario.pod.android.customviews.CustomEditTextRobotoLight;
import com.tortario.pod.android.customviews.CustomTextInputLayoutRobotoLight;
import com.tortario.pod.android.customviews.CustomTextViewRobotoLight;
import com.tortario.pod.android.customviews.CustomTextViewRobotoRegular;
import com.tortario.pod.android.model.GetTruckCheckListResponse;
import com.galtalin.pod.android.R;

/**
 * Callers hold this abstract type. DataBindingUtil, not the caller, decides which concrete
 * subclass is created for the layout.
 */
public abstract class FragmentTruckChecklistBinding extends ViewDataBinding {
    @NonNull
    public final CustomButton btnSubmitTruckChecklist;

    @NonNull
    public final ScrollView checklistParentScrollView;

    @NonNull
    public final CustomEditTextRobotoLight editTextServiceReminder;

    @NonNull
    public final CustomEditTextRobotoLight editTextTempChilledValue;

    @NonNull
    public final CustomEditTextRobotoLight editTextTempFrozenValue;

    /**
     * Typed as CustomTextViewRobotoLight, the same class as the title labels, rather than
     * CustomEditTextRobotoLight like the other value fields. Code using it must go through that
     * type.
     */
    @NonNull
    public final CustomTextViewRobotoLight editTextVehicleFinishODO;

    @NonNull
    public final CustomEditTextRobotoLight editTextVehicleStartODO;

    @NonNull
    public final CustomEditTextRobotoLight editTextVehicleWeightValue;

    @NonNull
    public final CustomEditTextRobotoLight etComment;

    @NonNull
    public final CustomTextViewRobotoLight finishTitleTv;

    @Nullable
    public final CustomTextViewRobotoLight fittingTitleTv;

    @NonNull
    public final LinearLayout fragTruckChecklistContainer;

    @Nullable
    public final Guideline guideline;

    @NonNull
    public final AppCompatImageView imgTruck;

    @NonNull
    public final AppCompatImageView imgTruckTick;

    @NonNull
    public final CustomTextInputLayoutRobotoLight inputLayoutComment;

    @NonNull
    public final CustomTextViewRobotoLight lightSignalTitleTv;

    /**
     * The five green and five red buttons use the same five suffixes as the five radio groups
     * below: Fitting, LightsSignals, TyresCondition, VehicleCondition and WindScreen.
     */
    @NonNull
    public final RadioButton radioButtonGreenFitting;

    @NonNull
    public final RadioButton radioButtonGreenLightsSignals;

    @NonNull
    public final RadioButton radioButtonGreenTyresCondition;

    @NonNull
    public final RadioButton radioButtonGreenVehicleCondition;

    @NonNull
    public final RadioButton radioButtonGreenWindScreen;

    @NonNull
    public final RadioButton radioButtonRedFitting;

    @NonNull
    public final RadioButton radioButtonRedLightsSignals;

    @NonNull
    public final RadioButton radioButtonRedTyresCondition;

    @NonNull
    public final RadioButton radioButtonRedVehicleCondition;

    @NonNull
    public final RadioButton radioButtonRedWindScreen;

    @NonNull
    public final RadioGroup radioGroupFitting;

    @NonNull
    public final RadioGroup radioGroupLightsSignals;

    @NonNull
    public final RadioGroup radioGroupTyresCondition;

    @NonNull
    public final RadioGroup radioGroupVehicleCondition;

    @NonNull
    public final RadioGroup radioGroupWindScreen;

    @NonNull
    public final CustomTextViewRobotoLight serviceReminder;

    @NonNull
    public final Spinner spinnerShift;

    @NonNull
    public final CustomTextViewRobotoLight startOdoTitleTv;

    @NonNull
    public final CustomTextViewRobotoRegular txtDate;

    @NonNull
    public final CustomTextViewRobotoRegular txtDriverName;

    @NonNull
    public final CustomTextViewRobotoRegular txtRoute;

    @NonNull
    public final CustomTextViewRobotoRegular txtVehicleRego;

    @NonNull
    public final CustomTextViewRobotoLight tyreConditionTitleTv;

    @NonNull
    public final CustomTextViewRobotoLight vehicleConditionTitleTv;

    @NonNull
    public final CustomTextViewRobotoLight vehicleTempChilledTitleTv;

    @NonNull
    public final CustomTextViewRobotoLight vehicleTempFrozenTitleTv;

    @NonNull
    public final CustomTextViewRobotoLight vehicleWeightTitleTv;

    @NonNull
    public final CustomTextViewRobotoLight windScreenTitleTv;

    // DRIVER NAME
    protected String mDriverName;

    // GET TRUCK CHECKLIST RESPONSE
    protected GetTruckCheckListResponse.Result mTruckCheckListResponse;

    /**
     * Only subclasses call this, and they must pass views in exactly this parameter order.
     * Swapping two arguments of the same type, such as two RadioGroups or two
     * CustomTextViewRobotoLight labels, still compiles but wires the wrong views. localFieldCount
     * goes straight to ViewDataBinding as the number of observable fields the subclass tracks.
     */
    protected FragmentTruckChecklistBinding(@Nullable DataBindingComponent bindingComponent, @Nullable View root, int localFieldCount
            , CustomButton btnSubmitTruckChecklist
            , ScrollView checklistParentScrollView
            , CustomEditTextRobotoLight editTextServiceReminder
            , CustomEditTextRobotoLight editTextTempChilledValue
            , CustomEditTextRobotoLight editTextTempFrozenValue
            , CustomTextViewRobotoLight editTextVehicleFinishODO
            , CustomEditTextRobotoLight editTextVehicleStartODO
            , CustomEditTextRobotoLight editTextVehicleWeightValue
            , CustomEditTextRobotoLight etComment
            , CustomTextViewRobotoLight finishTitleTv
            , CustomTextViewRobotoLight fittingTitleTv
            , LinearLayout fragTruckChecklistContainer
            , Guideline guideline
            , AppCompatImageView imgTruck
            , AppCompatImageView imgTruckTick
            , CustomTextInputLayoutRobotoLight inputLayoutComment
            , CustomTextViewRobotoLight lightSignalTitleTv
            , RadioButton radioButtonGreenFitting
            , RadioButton radioButtonGreenLightsSignals
            , RadioButton radioButtonGreenTyresCondition
            , RadioButton radioButtonGreenVehicleCondition
            , RadioButton radioButtonGreenWindScreen
            , RadioButton radioButtonRedFitting
            , RadioButton radioButtonRedLightsSignals
            , RadioButton radioButtonRedTyresCondition
            , RadioButton radioButtonRedVehicleCondition
            , RadioButton radioButtonRedWindScreen
            , RadioGroup radioGroupFitting
            , RadioGroup radioGroupLightsSignals
            , RadioGroup radioGroupTyresCondition
            , RadioGroup radioGroupVehicleCondition
            , RadioGroup radioGroupWindScreen
            , CustomTextViewRobotoLight serviceReminder
            , Spinner spinnerShift
            , CustomTextViewRobotoLight startOdoTitleTv
            , CustomTextViewRobotoRegular txtDate
            , CustomTextViewRobotoRegular txtDriverName
            , CustomTextViewRobotoRegular txtRoute
            , CustomTextViewRobotoRegular txtVehicleRego
            , CustomTextViewRobotoLight tyreConditionTitleTv
            , CustomTextViewRobotoLight vehicleConditionTitleTv
            , CustomTextViewRobotoLight vehicleTempChilledTitleTv
            , CustomTextViewRobotoLight vehicleTempFrozenTitleTv
            , CustomTextViewRobotoLight vehicleWeightTitleTv
            , CustomTextViewRobotoLight windScreenTitleTv
    ) {
        // The super call must come first, as Java requires. Every view field is final, so this
        // constructor is the only place they are assigned.
        super(bindingComponent, root, localFieldCount);
        this.btnSubmitTruckChecklist = btnSubmitTruckChecklist;
        this.checklistParentScrollView = checklistParentScrollView;
        this.editTextServiceReminder = editTextServiceReminder;
        this.editTextTempChilledValue = editTextTempChilledValue;
        this.editTextTempFrozenValue = editTextTempFrozenValue;
        this.editTextVehicleFinishODO = editTextVehicleFinishODO;
        this.editTextVehicleStartODO = editTextVehicleStartODO;
        this.editTextVehicleWeightValue = editTextVehicleWeightValue;
        this.etComment = etComment;
        this.finishTitleTv = finishTitleTv;
        this.fittingTitleTv = fittingTitleTv;
        this.fragTruckChecklistContainer = fragTruckChecklistContainer;
        this.guideline = guideline;
        this.imgTruck = imgTruck;
        this.imgTruckTick = imgTruckTick;
        this.inputLayoutComment = inputLayoutComment;
        this.lightSignalTitleTv = lightSignalTitleTv;
        this.radioButtonGreenFitting = radioButtonGreenFitting;
        this.radioButtonGreenLightsSignals = radioButtonGreenLightsSignals;
        this.radioButtonGreenTyresCondition = radioButtonGreenTyresCondition;
        this.radioButtonGreenVehicleCondition = radioButtonGreenVehicleCondition;
        this.radioButtonGreenWindScreen = radioButtonGreenWindScreen;
        this.radioButtonRedFitting = radioButtonRedFitting;
        this.radioButtonRedLightsSignals = radioButtonRedLightsSignals;
        this.radioButtonRedTyresCondition = radioButtonRedTyresCondition;
        this.radioButtonRedVehicleCondition = radioButtonRedVehicleCondition;
        this.radioButtonRedWindScreen = radioButtonRedWindScreen;
        this.radioGroupFitting = radioGroupFitting;
        this.radioGroupLightsSignals = radioGroupLightsSignals;
        this.radioGroupTyresCondition = radioGroupTyresCondition;
        this.radioGroupVehicleCondition = radioGroupVehicleCondition;
        this.radioGroupWindScreen = radioGroupWindScreen;
        this.serviceReminder = serviceReminder;
        this.spinnerShift = spinnerShift;
        this.startOdoTitleTv = startOdoTitleTv;
        this.txtDate = txtDate;
        this.txtDriverName = txtDriverName;
        this.txtRoute = txtRoute;
        this.txtVehicleRego = txtVehicleRego;
        this.tyreConditionTitleTv = tyreConditionTitleTv;
        this.vehicleConditionTitleTv = vehicleConditionTitleTv;
        this.vehicleTempChilledTitleTv = vehicleTempChilledTitleTv;
        this.vehicleTempFrozenTitleTv = vehicleTempFrozenTitleTv;
        this.vehicleWeightTitleTv = vehicleWeightTitleTv;
        this.windScreenTitleTv = windScreenTitleTv;
    }

    @Nullable
    public GetTruckCheckListResponse.Result getTruckCheckListResponse() {
        // The field stays null until a subclass assigns it, because this class never writes it.
        return mTruckCheckListResponse;
    }

    /**
     * Abstract because this class has no code to store the value. A subclass must assign
     * mTruckCheckListResponse for the getter to see it.
     */
    public abstract void setTruckCheckListResponse(@Nullable GetTruckCheckListResponse.Result truckCheckListResponse);

    @Nullable
    public String getDriverName() {
        // Same rule as the checklist result: this is null until a subclass stores a name.
        return mDriverName;
    }

    /**
     * Subclasses implement this and are the only writers of mDriverName shown.
     */
    public abstract void setDriverName(@Nullable String driverName);

    //binding Inflate
    @NonNull
    public static FragmentTruckChecklistBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the app-wide default component, which DataBindingUtil keeps as null unless one was
        // set through setDefaultComponent.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentTruckChecklistBinding inflate(@NonNull LayoutInflater inflater) {
        // Goes through the component overload below, which inflates with no parent and
        // attachToRoot false. The returned root is therefore detached, and LayoutInflater applies
        // no parent layout params to it.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentTruckChecklistBinding bind(@NonNull View view) {
        // Intended for a view already inflated from fragment_truck_checklist; uses the default
        // component.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentTruckChecklistBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
                                                        @Nullable DataBindingComponent component) {
        // Every inflate overload ends here, and the layout id is fixed. With attachToRoot true the
        // inflated root is added to root; with false, root only supplies layout params.
        return DataBindingUtil.<FragmentTruckChecklistBinding>inflate(inflater, R.layout.fragment_truck_checklist, root, attachToRoot, component);
    }

    @NonNull
    public static FragmentTruckChecklistBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent component) {
        // Example chain: inflate(inflater) calls inflate(inflater, default component), which calls
        // this, which calls inflate(inflater, null, false, component).
        return FragmentTruckChecklistBinding.inflate(inflater, null, false, component);
    }

    @NonNull
    public static FragmentTruckChecklistBinding bind(@NonNull View view, @Nullable DataBindingComponent component) {
        // The cast narrows the ViewDataBinding returned by the library's bind to this type.
        return (FragmentTruckChecklistBinding)bind(component, view, R.layout.fragment_truck_checklist);
    }
}
