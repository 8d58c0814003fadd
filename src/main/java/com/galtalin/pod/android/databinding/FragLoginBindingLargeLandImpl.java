/*
 * Binds the landscape login layout: a RelativeLayout root with eleven views that have ids,
 * including a ScrollView, all passed to the FragLoginBinding constructor. The constructor maps the
 * views, clears the root tag and requests a first rebind through invalidateAll. The
 * LoginInputParam variable is only kept in a field, and executeBindings just clears the dirty
 * flags without touching any view.
 */
package com.galtalin.pod.android.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.galtalin.pod.android.R;

public class FragLoginBindingLargeLandImpl extends FragLoginBinding  {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Slots 1 to 11 go to views with ids, and slot 0 is kept for the root. The scroll view
        // takes slot 2, so every later view sits one slot higher than it would without it.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.appCompatImageView, 1);
        sViewsWithIds.put(R.id.scrollview, 2);
        sViewsWithIds.put(R.id.llTop, 3);
        sViewsWithIds.put(R.id.imageView, 4);
        sViewsWithIds.put(R.id.Welcome, 5);
        sViewsWithIds.put(R.id.inputLayoutUsername, 6);
        sViewsWithIds.put(R.id.etUsername, 7);
        sViewsWithIds.put(R.id.inputLayoutPassword, 8);
        sViewsWithIds.put(R.id.etPassword, 9);
        sViewsWithIds.put(R.id.frag_login_forgot_password, 10);
        sViewsWithIds.put(R.id.frag_login_btn, 11);
    }

    public FragLoginBindingLargeLandImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The array size of 12 covers slot 11, which holds frag_login_btn. The size must grow if
        // another view id is added.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private FragLoginBindingLargeLandImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The argument order must match the FragLoginBinding constructor. For example, the button
        // is the fifth view argument and reads bindings[11], and the ScrollView from slot 2 comes
        // last.
        super(bindingComponent, root, 0
            , (com.tortario.pod.android.customviews.CustomTextViewBuriolRegular) bindings[5]
            , (android.support.v7.widget.AppCompatImageView) bindings[1]
            , (com.tortario.pod.android.customviews.CustomEditText) bindings[9]
            , (com.tortario.pod.android.customviews.CustomEditText) bindings[7]
            , (com.tortario.pod.android.customviews.CustomButton) bindings[11]
            , (com.tortario.pod.android.customviews.CustomTextViewBuriolRegular) bindings[10]
            , (android.support.v7.widget.AppCompatImageView) bindings[4]
            , (com.tortario.pod.android.customviews.CustomTextInputLayoutUbuntuItalic) bindings[8]
            , (com.tortario.pod.android.customviews.CustomTextInputLayoutUbuntuItalic) bindings[6]
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.RelativeLayout) bindings[0]
            , (android.widget.ScrollView) bindings[2]
            );
        // Clearing the root tag after mapping keeps later tag lookups from finding the layout
        // marker there. setRootTag then attaches this binding to the root.
        this.rlContainer.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // The value 0x2L is nonzero, so hasPendingBindings reports pending work until the
                // next executeBindings.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only variable id 11 maps to LoginInputParam. For any other id the method returns false.
        if (11 == variableId) {
            setLoginInputParam((com.tortario.pod.android.model.LoginInputParam) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setLoginInputParam(@Nullable com.tortario.pod.android.model.LoginInputParam LoginInputParam) {
        // The parameter is stored without setting dirty flags or calling requestRebind, so
        // assigning it schedules no binding pass.
        this.mLoginInputParam = LoginInputParam;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The copy in dirtyFlags is not used afterwards. The lock just makes the reset atomic
            // with respect to invalidateAll.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
