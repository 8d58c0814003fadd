/*
 * Gives typed access to the admin login dialog's six views: the username and password fields,
 * their input layouts, and the cancel and login buttons. It also holds one variable, an
 * AssignDeliveriesViewModel, reachable through setVariable with id 16 or through setViewModel. The
 * dirty-flag long uses bit 0x1 for the view model and bit 0x2 for a full invalidation. Both
 * setViewModel and invalidateAll set their bit under the object's lock and request a rebind.
 * executeBindings takes and clears the bits without touching any view. Creation follows the usual
 * route: an inflate overload, a tag check in bind, then the constructor mapping seven slots.
 */
package com.galtalin.pod.android.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.tortario.pod.android.customviews.CustomButton;
import com.tortario.pod.android.customviews.CustomEditText;
import com.tortario.pod.android.customviews.CustomTextInputLayoutUbuntuItalic;
import com.tortario.pod.android.viewModel.AssignDeliveriesViewModel;
import com.galtalin.pod.android.R;

/**
 * Holds the views of the admin login dialog. Its one variable, the view model, is stored only:
 * the dialog reads the credentials from the text fields.
 */
public class DialogAdminLoginBinding extends ViewDataBinding {
    /**
     * Null since the dialog includes no other layouts.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Slot 0 is the root; the views found by id follow.
        sViewsWithIds = new SparseIntArray();
        // Slots are numbered in layout order from 1, because 0 is the RelativeLayout root.
        sViewsWithIds.put(R.id.inputLayoutUsername, 1);
        sViewsWithIds.put(R.id.etUsername, 2);
        sViewsWithIds.put(R.id.inputLayoutPassword, 3);
        sViewsWithIds.put(R.id.etPassword, 4);
        sViewsWithIds.put(R.id.btnCancel, 5);
        sViewsWithIds.put(R.id.btnLogin, 6);
    }

    @NonNull
    public final CustomButton btnCancel;
    @NonNull
    public final CustomButton btnLogin;
    @NonNull
    public final CustomEditText etPassword;
    @NonNull
    public final CustomEditText etUsername;
    @NonNull
    public final CustomTextInputLayoutUbuntuItalic inputLayoutPassword;
    @NonNull
    public final CustomTextInputLayoutUbuntuItalic inputLayoutUsername;
    @NonNull
    private final RelativeLayout mboundView0;
    // variables
    @Nullable
    private AssignDeliveriesViewModel mViewModel;
    /**
     * Starts as -1, every bit set, so the binding reports pending work before its first pass.
     */
    private long mDirtyFlags = -1;

    public DialogAdminLoginBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Seven slots: the root plus the six ids listed in sViewsWithIds.
        final Object[] bindings = mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds);
        this.btnCancel = (CustomButton) bindings[5];
        this.btnLogin = (CustomButton) bindings[6];
        this.etPassword = (CustomEditText) bindings[4];
        this.etUsername = (CustomEditText) bindings[2];
        this.inputLayoutPassword = (CustomTextInputLayoutUbuntuItalic) bindings[3];
        this.inputLayoutUsername = (CustomTextInputLayoutUbuntuItalic) bindings[1];
        this.mboundView0 = (RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // After this call the flags are exactly 0x2; a later setViewModel ORs in 0x1, giving 0x3
        // until executeBindings resets them to 0.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 0x2 means invalidate everything; bit 0x1 is left for the view model.
            mDirtyFlags = 0x2L;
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
        boolean variableSet = true;
        // Only id 16 is taken: a non-null value of another type then fails the cast in this branch
        // with ClassCastException, while any other id returns false and stores nothing.
        if (16 == variableId) {
            setViewModel((AssignDeliveriesViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * Stores the view model and notifies its id (16); no view reads it.
     */
    public void setViewModel(@Nullable AssignDeliveriesViewModel ViewModel) {
        // Stored before the flag is set, so a pass triggered by the flag reads the new value.
        this.mViewModel = ViewModel;
        synchronized (this) {
            // ORs rather than assigns, so a pending 0x2 from invalidateAll is kept.
            mDirtyFlags |= 0x1L;
        }
        // Tells property listeners registered on this binding that id 16 changed, then schedules a
        // pass of executeBindings.
        notifyPropertyChanged(16);
        super.requestRebind();
    }

    @Nullable
    public AssignDeliveriesViewModel getViewModel() {
        return mViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The constructor passes 0 observable fields to super, so no field change is ever tracked.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Reading and clearing together under the lock keeps a bit set concurrently from
        // vanishing.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    @NonNull
    public static DialogAdminLoginBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static DialogAdminLoginBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // The cast holds because DataBindingUtil selects this class for
        // R.layout.dialog_admin_login.
        return (DialogAdminLoginBinding) DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.dialog_admin_login, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static DialogAdminLoginBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static DialogAdminLoginBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // No parent and no attach, so the dialog's root has no layout params from a parent yet.
        return bind(inflater.inflate(R.layout.dialog_admin_login, null, false), bindingComponent);
    }

    @NonNull
    public static DialogAdminLoginBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static DialogAdminLoginBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Only the root of this layout carries this tag.
        if (!"layout/dialog_admin_login_0".equals(view.getTag())) {
            // Also reached when the view has no tag, since equals returns false for null.
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new DialogAdminLoginBinding(bindingComponent, view);
    }
}
