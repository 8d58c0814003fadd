/*
 * Gives typed access to the views of the adapter_order_list layout: a LinearLayout root and the
 * order-id text view. It passes no data into them. Every inflate overload ends in
 * DataBindingUtil.inflate or in bind. bind checks the root's tag, then the constructor walks the
 * view tree into numbered slots using sViewsWithIds. A long of dirty flags, guarded by this
 * object's lock, is shared by three methods: invalidateAll sets it and asks for a rebind,
 * hasPendingBindings reports it, and executeBindings only clears it, because the layout has no
 * expressions to evaluate.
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

import com.tortario.pod.android.customviews.CustomTextViewRobotoRegular;
import com.galtalin.pod.android.R;

/**
 * Holds the views of one delivery row in the photo lists.
 */
public class AdapterOrderListBinding extends ViewDataBinding {
    /**
     * Null because the layout includes no other layouts, so mapBindings creates no nested
     * bindings.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Slot 0 is the root; the views found by id follow.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.txtOrderId, 1);
    }

    @NonNull
    public final LinearLayout llOrderListParent;
    @NonNull
    public final CustomTextViewRobotoRegular txtOrderId;
    /**
     * Starts with every bit set (-1), so the binding counts as pending from the moment it exists;
     * invalidateAll then narrows it to the single bit 0x1.
     */
    private long mDirtyFlags = -1;

    public AdapterOrderListBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // The size 2 is one slot for the root plus one for txtOrderId; a view whose id is not in
        // sViewsWithIds gets no slot and no field.
        final Object[] bindings = mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds);
        this.llOrderListParent = (LinearLayout) bindings[0];
        // Removes the layout tag that bind matched, leaving the root's plain tag empty once it is
        // bound.
        this.llOrderListParent.setTag(null);
        this.txtOrderId = (CustomTextViewRobotoRegular) bindings[1];
        setRootTag(root);
        // Runs last, after every field is assigned, so the pass it schedules sees a fully built
        // binding.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Same lock as hasPendingBindings and executeBindings, so a flag set on one thread is seen
        // by the others.
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        // Called outside the lock, so scheduling the rebind does not hold this object's monitor.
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
        // The constructor registers 0 observable fields, so no field change can arrive that would
        // need a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Reading and clearing happen in one locked step, so a flag set by invalidateAll just
        // after this point survives for the next pass.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    @NonNull
    public static AdapterOrderListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Supplies the default component and defers to the four-argument overload.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static AdapterOrderListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // DataBindingUtil picks the binding class from the layout id, which is what makes this
        // cast hold; with attachToRoot true the inflated view is added to root.
        return (AdapterOrderListBinding) DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.adapter_order_list, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static AdapterOrderListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static AdapterOrderListBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflated with no parent and not attached, so the root's layout_ attributes have no
        // parent to produce layout params from; the caller must add the view.
        return bind(inflater.inflate(R.layout.adapter_order_list, null, false), bindingComponent);
    }

    @NonNull
    public static AdapterOrderListBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static AdapterOrderListBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Only the root of this layout carries this tag.
        if (!"layout/adapter_order_list_0".equals(view.getTag())) {
            // A view with no tag also ends here, because equals on the literal returns false for
            // null.
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new AdapterOrderListBinding(bindingComponent, view);
    }
}
