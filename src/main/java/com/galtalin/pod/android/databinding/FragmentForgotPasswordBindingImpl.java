/*
 * Builds the forgot-password binding for one layout variant. The public constructor runs
 * mapBindings over the root to fill six slots, the root plus five views by id. It passes the array
 * to a private constructor that hands the five views, cast, to the superclass and keeps the root.
 * A dirty flag, read and written under the object's lock, tracks whether a rebind is pending.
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
 * Binding for the plain variant of fragment_forgot_password, inflated from the layout folder.
 * The layout declares no variables, so a rebind only clears the dirty flag.
 */
public class FragmentForgotPasswordBindingImpl extends FragmentForgotPasswordBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.appCompatImageView, 1);
        sViewsWithIds.put(R.id.imageView, 2);
        sViewsWithIds.put(R.id.forgotInputLayoutUsername, 3);
        sViewsWithIds.put(R.id.forgotEtUsername, 4);
        // Six slots in all: the root at 0 and these five ids at 1 to 5, which is why 6 is passed
        // to mapBindings.
        sViewsWithIds.put(R.id.forgotLoginBtn, 5);
    }

    @NonNull
    private final android.widget.RelativeLayout mboundView0;

    public FragmentForgotPasswordBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The array is built inside the this(...) call because the superclass constructor must run
        // first and needs the views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private FragmentForgotPasswordBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are passed in the superclass's parameter order, not slot order: 1, 4, 3, 5, 2.
        super(bindingComponent, root, 0
            , (android.support.v7.widget.AppCompatImageView) bindings[1]
            , (com.tortario.pod.android.customviews.CustomEditText) bindings[4]
            , (com.tortario.pod.android.customviews.CustomTextInputLayoutUbuntuItalic) bindings[3]
            , (com.tortario.pod.android.customviews.CustomButton) bindings[5]
            , (android.support.v7.widget.AppCompatImageView) bindings[2]
            );
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        // The root's layout tag is cleared before setRootTag links this binding to the root.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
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
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    /**
     * Though declared last, this initializer runs right after the superclass constructor returns
     * and before the rest of the constructor body, so invalidateAll then narrows it to 1.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;
}
