/*
 * Supplies the concrete login binding: a static table assigns each view id a slot, and the
 * constructor maps the view tree and passes the cast views to the base class. It also stores the
 * login input value through setVariable or its own setter. Neither path marks the binding dirty,
 * so executeBindings, which only clears the flag, never pushes the value into any view.
 */
package com.galtalin.pod.android.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatImageView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import com.tortario.pod.android.customviews.CustomButton;
import com.tortario.pod.android.customviews.CustomEditText;
import com.tortario.pod.android.customviews.CustomTextInputLayoutUbuntuItalic;
import com.tortario.pod.android.customviews.CustomTextViewBuriolRegular;
import com.tortario.pod.android.model.LoginInputParam;
import com.galtalin.pod.android.R;

public class FragLoginBindingImpl extends FragLoginBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Slots 1 to 11 name views; slot 0 is the root RelativeLayout, so the array size 12 passed
        // below must exceed 11.
        sViewsWithIds = new SparseIntArray();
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

    /**
     * Starts at -1 so a pass counts as pending before invalidateAll runs.
     */
    private long mDirtyFlags = -1;

    public FragLoginBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Chains to the private constructor so mapBindings can run as an argument, since the super
        // call must come first and the base class needs the views as it is built.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }

    private FragLoginBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (CustomTextViewBuriolRegular) bindings[5]
            , (AppCompatImageView) bindings[1]
            , (CustomEditText) bindings[9]
            , (CustomEditText) bindings[7]
            , (CustomButton) bindings[11]
            , (CustomTextViewBuriolRegular) bindings[10]
            , (AppCompatImageView) bindings[4]
            , (CustomTextInputLayoutUbuntuItalic) bindings[8]
            , (CustomTextInputLayoutUbuntuItalic) bindings[6]
            , (LinearLayout) bindings[3]
            , (RelativeLayout) bindings[0]
            , (ScrollView) bindings[2]
            );
        // Clears the root's layout tag before setRootTag attaches this binding to it.
        this.rlContainer.setTag(null);
        setRootTag(root);
        // Runs after every field is set, so the first rebind is queued only once the binding is
        // complete.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Set under the lock shared with executeBindings; any nonzero value makes
                // hasPendingBindings true.
                mDirtyFlags = 2;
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
        // Only id 11 is accepted; any other id returns false and leaves the stored value
        // untouched.
        if (11 == variableId) {
            // A value of the wrong type throws ClassCastException here; null is stored as is.
            setLoginInputParam((LoginInputParam) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setLoginInputParam(@Nullable LoginInputParam LoginInputParam) {
        // Stores the value without touching mDirtyFlags or calling requestRebind.
        this.mLoginInputParam = LoginInputParam;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so changes never trigger a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Snapshot and reset happen together under the lock, so an invalidateAll racing this
            // pass is seen either before or after it.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
}
