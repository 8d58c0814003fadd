/*
 * Builds the plain variant of the send-message tile. The constructor resolves three views through
 * mapBindings, passes them to the parent class, and clears the card's tag. Because there are no
 * variables, each rebind only resets mDirtyFlags.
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
 * Binding for the plain variant of item_send_message, inflated from the layout folder.
 * The layout declares no variables, so a rebind only clears the dirty flag.
 */
public class ItemSendMessageBindingImpl extends ItemSendMessageBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // The image and title take slots 1 and 2. The card view is the root, so it sits in slot 0
        // with no entry here.
        sViewsWithIds.put(R.id.imgSendMessage, 1);
        sViewsWithIds.put(R.id.sendMessageTitle, 2);
    }

    public ItemSendMessageBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    /**
     * Passes 0 as the count of observable fields, which is why onFieldChange can return false for
     * every id.
     */
    private ItemSendMessageBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.support.v7.widget.AppCompatImageView) bindings[1]
            , (android.support.v7.widget.CardView) bindings[0]
            , (com.tortario.pod.android.customviews.CustomTextViewRobotoRegular) bindings[2]
            );
        // Clears the layout tag on the card, which is the root, before setRootTag attaches this
        // binding to it.
        this.sendMessageCardView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigning 0x1 replaces the all-ones start, and the next executeBindings pass resets
            // it to 0.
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
        // The copy is taken and the field zeroed inside one lock, so hasPendingBindings sees
        // either the old flags or 0.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    /**
     * All bits set means "pending" from the moment the object exists, before the constructor's
     * invalidateAll runs.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;
}
