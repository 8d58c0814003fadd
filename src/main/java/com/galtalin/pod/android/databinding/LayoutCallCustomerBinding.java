/*
 * Wraps an inflated layout_call_customer panel and gives direct access to the phone number text
 * view and the call button. The inflate overloads either let DataBindingUtil build the binding, or
 * inflate detached and go through bind, which checks the root tag before calling the constructor.
 * The constructor maps three slots, clears the root tag, attaches itself to the root and requests
 * one rebind, which only consumes the dirty flag.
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

import com.tortario.pod.android.customviews.CustomButton;
import com.tortario.pod.android.customviews.CustomTextViewRobotoRegular;
import com.galtalin.pod.android.R;

/**
 * Holds the views of the call-customer panel: the phone number and the call button.
 */
public class LayoutCallCustomerBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Slot 0 is the root; the views found by id follow.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.txtPhoneNumber, 1);
        sViewsWithIds.put(R.id.btnCallCustomer, 2);
    }

    @NonNull
    public final CustomButton btnCallCustomer;
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    public final CustomTextViewRobotoRegular txtPhoneNumber;
    /**
     * -1 sets every bit; the constructor's invalidateAll narrows it to 0x1, and executeBindings
     * sets it to 0.
     */
    private long mDirtyFlags = -1;

    public LayoutCallCustomerBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // The 0 registers no observable fields, and onFieldChange returns false regardless.
        super(bindingComponent, root, 0);
        // Three slots: the root at 0 and the two views found by id at 1 and 2.
        final Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.btnCallCustomer = (CustomButton) bindings[2];
        this.mboundView0 = (LinearLayout) bindings[0];
        // Clears the layout tag from the root, so a later bind on this same view fails the tag
        // check.
        this.mboundView0.setTag(null);
        this.txtPhoneNumber = (CustomTextViewRobotoRegular) bindings[1];
        // Lets the binding be found again from the root view.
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
        // Reads the flag under the same lock that invalidateAll and executeBindings hold, so a
        // flag set on another thread is seen.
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
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Takes and clears the flag together; nothing is bound, so no view changes.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    @NonNull
    public static LayoutCallCustomerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static LayoutCallCustomerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // With attachToRoot true the panel is added to root; the cast holds because the layout id
        // is fixed.
        return (LayoutCallCustomerBinding) DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.layout_call_customer, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static LayoutCallCustomerBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static LayoutCallCustomerBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Detached inflation, with a null parent and false, followed by the tag check in bind.
        return bind(inflater.inflate(R.layout.layout_call_customer, null, false), bindingComponent);
    }

    @NonNull
    public static LayoutCallCustomerBinding bind(@NonNull View view) {
        // Passes on whatever default component DataBindingUtil holds.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static LayoutCallCustomerBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Only the root of this layout carries this tag.
        if (!"layout/layout_call_customer_0".equals(view.getTag())) {
            // Example: the root of a panel that already has a binding has a null tag after the
            // constructor and fails here.
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new LayoutCallCustomerBinding(bindingComponent, view);
    }
}
