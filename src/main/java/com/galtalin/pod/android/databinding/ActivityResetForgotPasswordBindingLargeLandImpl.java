/*
 * Builds the reset-password binding for the large landscape layout variant. The public constructor
 * has mapBindings fill nine slots: the root at 0 and eight views by id as the static map orders
 * them. A private constructor casts each slot into the parent's constructor. The root's tag is
 * cleared next, the binding is stored on the root, and a first rebind is requested. The only state
 * kept here is the dirty flag, changed under this object's lock by invalidateAll and
 * executeBindings.
 */
package com.galtalin.pod.android.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;

import com.galtalin.pod.android.R;

/**
 * Binding for the large-land variant of activity_reset_forgot_password, inflated from the layout-large-land folder.
 * The layout declares no variables, so a rebind only clears the dirty flag.
 */
public class ActivityResetForgotPasswordBindingLargeLandImpl extends ActivityResetForgotPasswordBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.headerLatestSpecial, 1);
        sViewsWithIds.put(R.id.fragHeaderTitle, 2);
        sViewsWithIds.put(R.id.appCompatImageView, 3);
        sViewsWithIds.put(R.id.inputLayoutPassword, 4);
        sViewsWithIds.put(R.id.etPassword, 5);
        sViewsWithIds.put(R.id.inputLayoutConfirmPassword, 6);
        sViewsWithIds.put(R.id.etConfirmPassword, 7);
        sViewsWithIds.put(R.id.frag_resetPassword_btn, 8);
    }

    public ActivityResetForgotPasswordBindingLargeLandImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // A statement cannot come before the parent constructor call. So the array is built in
        // this argument list and passed on through the private constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }

    private ActivityResetForgotPasswordBindingLargeLandImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Casts are listed in the parent's parameter order: slot 3 first, then 7, 5, 2, 8, 1, 6,
        // 4, and the root at slot 0 last. A view of another type throws ClassCastException.
        super(bindingComponent, root, 0
            , (android.support.v7.widget.AppCompatImageView) bindings[3]
            , (com.tortario.pod.android.customviews.CustomEditText) bindings[7]
            , (com.tortario.pod.android.customviews.CustomEditText) bindings[5]
            , (com.tortario.pod.android.customviews.CustomTextViewRobotoRegular) bindings[2]
            , (com.tortario.pod.android.customviews.CustomButton) bindings[8]
            , (android.widget.LinearLayout) bindings[1]
            , (com.tortario.pod.android.customviews.CustomTextInputLayoutUbuntuItalic) bindings[6]
            , (com.tortario.pod.android.customviews.CustomTextInputLayoutUbuntuItalic) bindings[4]
            , (android.widget.RelativeLayout) bindings[0]
            );
        this.mainContainer.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Only bit 0x1 is used. While it is set, hasPendingBindings returns true.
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
        // Nothing is stored for any id, and the result is always true.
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
            // Taking and clearing the flags under one lock keeps a concurrent invalidateAll from
            // being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    /**
     * Field initialisers run after the parent constructor returns, so this all-ones value is set
     * before invalidateAll replaces it with 1, even though it is declared last.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;
}
