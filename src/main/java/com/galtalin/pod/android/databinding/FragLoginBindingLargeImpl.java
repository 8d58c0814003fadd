/*
 * Binds a login layout whose root RelativeLayout holds ten views with ids, and hands them to the
 * FragLoginBinding constructor. The constructor builds the view array with mapBindings, passes the
 * views up, clears the root's tag and marks the binding dirty. A LoginInputParam can be stored
 * through setVariable or its setter, but executeBindings only reads and clears the dirty flags, so
 * no view is updated from it.
 */
package com.galtalin.pod.android.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.galtalin.pod.android.R;

public class FragLoginBindingLargeImpl extends FragLoginBinding  {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Each view id gets its slot in the array that mapBindings returns. Slot 0 stays free for
        // the root, so slots run from 1 to 10.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.llTop, 1);
        sViewsWithIds.put(R.id.imageView, 2);
        sViewsWithIds.put(R.id.Welcome, 3);
        sViewsWithIds.put(R.id.inputLayoutUsername, 4);
        sViewsWithIds.put(R.id.etUsername, 5);
        sViewsWithIds.put(R.id.inputLayoutPassword, 6);
        sViewsWithIds.put(R.id.etPassword, 7);
        sViewsWithIds.put(R.id.frag_login_forgot_password, 8);
        sViewsWithIds.put(R.id.frag_login_btn, 9);
        sViewsWithIds.put(R.id.appCompatImageView, 10);
    }

    public FragLoginBindingLargeImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The count 11 must be greater than the highest slot, 10. Otherwise appCompatImageView
        // would have no place in the array.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private FragLoginBindingLargeImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each cast takes the slot that sViewsWithIds fixed. For example, Welcome was put at 3, so
        // bindings[3] is cast to the Buriol text view. The trailing null fills the scroll view
        // argument, because this layout maps no scroll view.
        super(bindingComponent, root, 0
            , (com.tortario.pod.android.customviews.CustomTextViewBuriolRegular) bindings[3]
            , (android.support.v7.widget.AppCompatImageView) bindings[10]
            , (com.tortario.pod.android.customviews.CustomEditText) bindings[7]
            , (com.tortario.pod.android.customviews.CustomEditText) bindings[5]
            , (com.tortario.pod.android.customviews.CustomButton) bindings[9]
            , (com.tortario.pod.android.customviews.CustomTextViewBuriolRegular) bindings[8]
            , (android.support.v7.widget.AppCompatImageView) bindings[2]
            , (com.tortario.pod.android.customviews.CustomTextInputLayoutUbuntuItalic) bindings[6]
            , (com.tortario.pod.android.customviews.CustomTextInputLayoutUbuntuItalic) bindings[4]
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.RelativeLayout) bindings[0]
            , null
            );
        // The root's tag is cleared after mapBindings has read it, and setRootTag then ties this
        // binding to the root view.
        this.rlContainer.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Any nonzero value makes hasPendingBindings return true until executeBindings
                // sets the field back to 0.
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
        // Only variable id 11 is accepted. Any other id returns false and stores nothing.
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
        // Only the reference is stored. No dirty flag is set and no rebind is requested.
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
            // The flags are read and zeroed under one lock, so a flag that invalidateAll sets
            // after this point survives for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
