/*
 * Binds fragment_settings by letting mapBindings walk the inflated tree once and place each
 * id-bearing view into the array slot that sViewsWithIds assigns. The private constructor then
 * casts each slot into the matching parent field. mDirtyFlags only marks that a rebind is pending:
 * invalidateAll sets it and schedules executeBindings, and executeBindings clears it.
 */
package com.galtalin.pod.android.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.galtalin.pod.android.R;

public class FragmentSettingsBindingImpl extends FragmentSettingsBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Null tells mapBindings that no included layouts are bound.
        sIncludes = null;
        // Maps each view id to its slot, with slot 0 kept for the root, so the ids take 1 to 20.
        // For example, R.id.etOldPassword maps to 13, so bindings[13] is cast to CustomEditText
        // and becomes etOldPassword.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.settingsMain, 1);
        sViewsWithIds.put(R.id.imageProfile, 2);
        sViewsWithIds.put(R.id.editProfileImage, 3);
        sViewsWithIds.put(R.id.txtDriverName, 4);
        sViewsWithIds.put(R.id.txtDriverEmal, 5);
        sViewsWithIds.put(R.id.txtTruckRegNo, 6);
        sViewsWithIds.put(R.id.llChangePasswordContainer, 7);
        sViewsWithIds.put(R.id.llChangePasswordHeader, 8);
        sViewsWithIds.put(R.id.titleChangePassword, 9);
        sViewsWithIds.put(R.id.txtLabelChangePassword, 10);
        sViewsWithIds.put(R.id.llChangePassword, 11);
        sViewsWithIds.put(R.id.inputLayoutOldPassword, 12);
        sViewsWithIds.put(R.id.etOldPassword, 13);
        sViewsWithIds.put(R.id.inputLayoutNewPassword, 14);
        sViewsWithIds.put(R.id.etNewPassword, 15);
        sViewsWithIds.put(R.id.inputLayoutConfirmPassword, 16);
        sViewsWithIds.put(R.id.etConfirmPassword, 17);
        sViewsWithIds.put(R.id.btnSavePassword, 18);
        sViewsWithIds.put(R.id.switchNotification, 19);
        sViewsWithIds.put(R.id.switchScanMode, 20);
    }
    // views
    @NonNull
    private final android.widget.ScrollView mboundView0;

    public FragmentSettingsBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 21 is the array length: the root ScrollView plus the twenty mapped views. The array must
        // be filled before super can receive the views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 21, sIncludes, sViewsWithIds));
    }
    private FragmentSettingsBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local fields because nothing is observed. The casts follow the parent's parameter
        // order, so slots appear out of sequence; for example, bindings[18] comes first as
        // btnSavePassword.
        super(bindingComponent, root, 0
            , (com.tortario.pod.android.customviews.CustomButton) bindings[18]
            , (android.widget.ImageView) bindings[3]
            , (com.tortario.pod.android.customviews.CustomEditText) bindings[17]
            , (com.tortario.pod.android.customviews.CustomEditText) bindings[15]
            , (com.tortario.pod.android.customviews.CustomEditText) bindings[13]
            , (android.support.v7.widget.AppCompatImageView) bindings[2]
            , (com.tortario.pod.android.customviews.CustomTextInputLayoutUbuntuItalic) bindings[16]
            , (com.tortario.pod.android.customviews.CustomTextInputLayoutUbuntuItalic) bindings[14]
            , (com.tortario.pod.android.customviews.CustomTextInputLayoutUbuntuItalic) bindings[12]
            , (android.widget.LinearLayout) bindings[11]
            , (android.widget.LinearLayout) bindings[7]
            , (android.widget.LinearLayout) bindings[8]
            , (android.widget.LinearLayout) bindings[1]
            , (android.support.v7.widget.SwitchCompat) bindings[19]
            , (android.support.v7.widget.SwitchCompat) bindings[20]
            , (com.tortario.pod.android.customviews.CustomTextViewRobotoRegular) bindings[9]
            , (com.tortario.pod.android.customviews.CustomTextViewRobotoRegular) bindings[5]
            , (com.tortario.pod.android.customviews.CustomTextViewRobotoRegular) bindings[4]
            , (com.tortario.pod.android.customviews.CustomTextViewRobotoRegular) bindings[10]
            , (com.tortario.pod.android.customviews.CustomTextViewRobotoRegular) bindings[6]
            );
        // Slot 0 is the root, kept in its own field because the parent has no field for it.
        this.mboundView0 = (android.widget.ScrollView) bindings[0];
        // Clears the layout tag that identified the root during mapping; setRootTag then stores
        // this binding on the root view.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // The binding starts dirty, so hasPendingBindings is true until the first executeBindings.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only bit 0 is ever set, because there are no variables to track separately.
                mDirtyFlags = 0x1L;
        }
        // requestRebind schedules executeBindings instead of running it here, so calls made before
        // the pass runs share one pass.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero value counts as pending, including the all-ones start value.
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
        // With no cases, every call returns false and no field change causes a rebind.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Read and reset share the lock with invalidateAll, so an invalidation that races with
            // this pass is kept for the next one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
