/*
 * Binds the large-landscape settings layout to the view fields that FragmentSettingsBinding
 * declares. At class load a static table maps twenty view ids to slots 1 to 20. The public
 * constructor passes that table to mapBindings, which fills a 21-slot array whose slot 0 is the
 * root ScrollView. The private constructor then casts each slot into the matching parent field.
 * There are no variables or observed fields, so invalidateAll, hasPendingBindings and
 * executeBindings only set and clear a dirty bit and never write to a view.
 */
package com.galtalin.pod.android.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.SwitchCompat;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import com.tortario.pod.android.customviews.CustomButton;
import com.tortario.pod.android.customviews.CustomEditText;
import com.tortario.pod.android.customviews.CustomTextInputLayoutUbuntuItalic;
import com.tortario.pod.android.customviews.CustomTextViewRobotoRegular;
import com.galtalin.pod.android.R;

public class FragmentSettingsBindingLargeLandImpl extends FragmentSettingsBinding {

    /**
     * Null because no included layouts are declared for mapBindings to resolve.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Each value is an index into the bindings array. For example, R.id.btnSavePassword maps
        // to 18, so the constructor reads the save button from bindings[18]. Slot 0 has no entry
        // because the root is not looked up by id.
        sViewsWithIds = new SparseIntArray();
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
    private final ScrollView boundScrollView;
    /**
     * Starts with every bit set. invalidateAll replaces this with 0x1, and executeBindings resets
     * it to 0.
     */
    private long mDirtyFlags = -1L;

    public FragmentSettingsBindingLargeLandImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 21 is the array size: slot 0 for the root plus the twenty id slots.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 21, sIncludes, sViewsWithIds));
    }

    private FragmentSettingsBindingLargeLandImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the parent constructor's parameter order, not slot order. Adding a view
        // needs both a table entry and a cast here.
        super(bindingComponent, root, 0
                , (CustomButton) bindings[18]
                , (ImageView) bindings[3]
                , (CustomEditText) bindings[17]
                , (CustomEditText) bindings[15]
                , (CustomEditText) bindings[13]
                , (AppCompatImageView) bindings[2]
                , (CustomTextInputLayoutUbuntuItalic) bindings[16]
                , (CustomTextInputLayoutUbuntuItalic) bindings[14]
                , (CustomTextInputLayoutUbuntuItalic) bindings[12]
                , (LinearLayout) bindings[11]
                , (LinearLayout) bindings[7]
                , (LinearLayout) bindings[8]
                , (LinearLayout) bindings[1]
                , (SwitchCompat) bindings[19]
                , (SwitchCompat) bindings[20]
                , (CustomTextViewRobotoRegular) bindings[9]
                , (CustomTextViewRobotoRegular) bindings[5]
                , (CustomTextViewRobotoRegular) bindings[4]
                , (CustomTextViewRobotoRegular) bindings[10]
                , (CustomTextViewRobotoRegular) bindings[6]
        );
        this.boundScrollView = (ScrollView) bindings[0];
        this.boundScrollView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Locking on this keeps the write atomic with the swap in executeBindings, which uses the
        // same lock.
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

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Any variable id is accepted and nothing is stored.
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
        // Reading and clearing in one locked step means an invalidateAll that runs between the
        // read and the reset cannot be lost.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
}
