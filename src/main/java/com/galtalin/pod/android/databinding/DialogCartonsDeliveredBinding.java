/*
 * Gives typed access to the dialog_cartons_delivered layout: a LinearLayout root holding a
 * carton-count edit text and an OK button, with no data bound to them. Inflating goes through
 * DataBindingUtil.inflate, or through LayoutInflater and then bind, which checks the root's tag
 * before the constructor runs. The constructor maps the view tree into three slots, assigns the
 * two public fields, and schedules a first pass. A dirty-flag long under the object's lock is set
 * by invalidateAll, tested by hasPendingBindings, and cleared by executeBindings. That clearing is
 * all executeBindings does.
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
import android.widget.LinearLayout;

import com.tortario.pod.android.customviews.CustomButtonRobotoRegular;
import com.tortario.pod.android.customviews.CustomEditTextRobotoRegular;
import com.galtalin.pod.android.R;

/**
 * Holds the views of the dialog that asks how many cartons were delivered.
 */
public class DialogCartonsDeliveredBinding extends ViewDataBinding {
    /**
     * Null: the dialog has no included layouts for mapBindings to bind.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Slot 0 is the root; the views found by id follow.
        sViewsWithIds = new SparseIntArray();
        // etCarton gets slot 1 and btnOk slot 2; slot 0 is the root.
        sViewsWithIds.put(R.id.etCarton, 1);
        sViewsWithIds.put(R.id.btnOk, 2);
    }

    @NonNull
    public final CustomButtonRobotoRegular btnOk;
    @NonNull
    public final CustomEditTextRobotoRegular etCarton;
    /**
     * Kept private; the root is reached through getRoot().
     */
    @NonNull
    private final LinearLayout mboundView0;
    /**
     * All bits set (-1) at creation, so the binding is pending until the first executeBindings
     * clears it.
     */
    private long mDirtyFlags = -1;

    public DialogCartonsDeliveredBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Three slots: the root, etCarton and btnOk.
        final Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        // The slot index must match the number given to R.id.btnOk above, or the wrong view would
        // be cast here.
        this.btnOk = (CustomButtonRobotoRegular) bindings[2];
        this.etCarton = (CustomEditTextRobotoRegular) bindings[1];
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Called once every field is assigned, so the scheduled pass sees complete state.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // One bit is enough since there are no variables to track separately.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    /**
     * Reads the flags under the same lock that invalidateAll and executeBindings use.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * The layout declares no variables: nothing is stored, and any id is accepted.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields were registered (0 passed to super), so this never asks for a
        // rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Taking and zeroing the flags in one locked step means a concurrent invalidateAll leaves
        // its bit for the following pass.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    @NonNull
    public static DialogCartonsDeliveredBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static DialogCartonsDeliveredBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // DataBindingUtil maps R.layout.dialog_cartons_delivered to this class, so the cast
        // succeeds for this layout.
        return (DialogCartonsDeliveredBinding) DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.dialog_cartons_delivered, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static DialogCartonsDeliveredBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static DialogCartonsDeliveredBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // The view is inflated unattached and with no parent, so it has no layout params from a
        // parent until it is added.
        return bind(inflater.inflate(R.layout.dialog_cartons_delivered, null, false), bindingComponent);
    }

    @NonNull
    public static DialogCartonsDeliveredBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static DialogCartonsDeliveredBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Only the root of this layout carries this tag.
        if (!"layout/dialog_cartons_delivered_0".equals(view.getTag())) {
            // A tagless view fails too, because equals on the literal is false for null.
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new DialogCartonsDeliveredBinding(bindingComponent, view);
    }
}
