/*
 * Gives typed access to the send-email dialog's views: a title, an e-mail field inside its input
 * layout, and cancel and send buttons, all under a LinearLayout root. Inflating goes through
 * DataBindingUtil.inflate, or through a plain inflate then bind. bind requires the root's tag
 * before the constructor maps six slots and fills the fields. The dirty-flag long, accessed only
 * under the object's lock, connects invalidateAll, hasPendingBindings and executeBindings.
 * executeBindings merely clears the flags, since no view takes a bound value.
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

import com.tortario.pod.android.customviews.CustomButtonGreyRobotoRegular;
import com.tortario.pod.android.customviews.CustomButtonRobotoRegular;
import com.tortario.pod.android.customviews.CustomEditTextRobotoLight;
import com.tortario.pod.android.customviews.CustomTextInputLayoutRobotoLight;
import com.tortario.pod.android.customviews.CustomTextViewRobotoBold;
import com.galtalin.pod.android.R;

/**
 * Holds the views of dialog_send_email, the dialog asking for the address an invoice is e-mailed to.
 */
public class DialogSendEmailBinding extends ViewDataBinding {
    /**
     * Null because the dialog includes no other layouts.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Maps each view id to its slot in the bindings array. Slot 0 is the root, so ids start at
        // 1.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.txtTitle, 1);
        sViewsWithIds.put(R.id.inputLayoutEmail, 2);
        sViewsWithIds.put(R.id.etEmail, 3);
        sViewsWithIds.put(R.id.btnCancel, 4);
        sViewsWithIds.put(R.id.btnSend, 5);
    }

    @NonNull
    public final CustomButtonGreyRobotoRegular btnCancel;
    @NonNull
    public final CustomButtonRobotoRegular btnSend;
    @NonNull
    public final CustomEditTextRobotoLight etEmail;
    @NonNull
    public final CustomTextInputLayoutRobotoLight inputLayoutEmail;
    @NonNull
    private final LinearLayout rootLayout;
    @NonNull
    public final CustomTextViewRobotoBold txtTitle;
    /**
     * Begins at -1 with every bit set, so hasPendingBindings is true from construction;
     * invalidateAll narrows it to 0x1.
     */
    private long mDirtyFlags = -1;

    public DialogSendEmailBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {

        // 0 observable fields: there are no variables whose changes need tracking.
        super(bindingComponent, root, 0);

        // bind fields
        final Object[] bindings = mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds);
        // Each index must equal the slot that sViewsWithIds gives the same id; a mismatch here
        // would cast the wrong view and throw ClassCastException.
        this.btnCancel = (CustomButtonGreyRobotoRegular) bindings[4];
        this.btnSend = (CustomButtonRobotoRegular) bindings[5];
        this.etEmail = (CustomEditTextRobotoLight) bindings[3];
        this.inputLayoutEmail = (CustomTextInputLayoutRobotoLight) bindings[2];
        this.rootLayout = (LinearLayout) bindings[0];
        // The root's layout tag has served its check in bind, so it is cleared before setRootTag.
        this.rootLayout.setTag(null);
        this.txtTitle = (CustomTextViewRobotoBold) bindings[1];
        setRootTag(root);
        // Marks the binding dirty so the first executeBindings pass runs.
        invalidateAll();
    }

    public void invalidateAll() {
        // Locked so the write is seen by hasPendingBindings and executeBindings on other threads.
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        // Requested after the lock is released, so scheduling does not hold this object's monitor.
        requestRebind();
    }

    /**
     * True from construction until executeBindings runs, since the flags are never zero before
     * then.
     */
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * The layout declares no variables; any id is accepted and nothing is stored.
     */
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed, so no field change can require a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copying and zeroing together under the lock means a flag set concurrently is kept for
        // the next pass.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    @NonNull
    public static DialogSendEmailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Supplies the default component and delegates to the four-argument overload.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static DialogSendEmailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // The cast depends on DataBindingUtil choosing this class for R.layout.dialog_send_email;
        // with attachToRoot true the view is also added to root.
        return (DialogSendEmailBinding) DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.dialog_send_email, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static DialogSendEmailBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static DialogSendEmailBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflated without a parent or attaching, so the root's layout_ attributes produce no
        // layout params yet.
        return bind(inflater.inflate(R.layout.dialog_send_email, null, false), bindingComponent);
    }

    @NonNull
    public static DialogSendEmailBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static DialogSendEmailBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Only a root inflated from dialog_send_email carries this tag; a view from another
        // layout, or one with no tag, fails since equals returns false for null.
        if (!"layout/dialog_send_email_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new DialogSendEmailBinding(bindingComponent, view);
    }
}
