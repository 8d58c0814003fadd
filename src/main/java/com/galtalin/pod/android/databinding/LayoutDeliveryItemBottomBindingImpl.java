/*
 * Concrete binding for layout_delivery_item_bottom that locates twelve views, hands them to the
 * base constructor and keeps the total-items text current. setTotalItems stores the value, sets a
 * dirty bit and requests a rebind. executeBindings then writes the stored string into
 * txtCartonNumber if either the value bit or the full-refresh bit is dirty. The dirty flags are
 * the only mutable state this class adds, and each access to them synchronizes on the binding.
 */
package com.galtalin.pod.android.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatImageView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import com.tortario.pod.android.customviews.CustomTextViewRobotoMedium;
import com.galtalin.pod.android.R;

public class LayoutDeliveryItemBottomBindingImpl extends LayoutDeliveryItemBottomBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Maps each view that has an id to its slot in the bindings array. Slots 0 and 1, the root
        // and the carton text view, are absent here because they are found by binding tag.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.imgShowMap, 2);
        sViewsWithIds.put(R.id.line21, 3);
        sViewsWithIds.put(R.id.imgShowNote, 4);
        sViewsWithIds.put(R.id.line22, 5);
        sViewsWithIds.put(R.id.imgSendMessage, 6);
        sViewsWithIds.put(R.id.line23, 7);
        sViewsWithIds.put(R.id.imgCallCustomer, 8);
        sViewsWithIds.put(R.id.line24, 9);
        sViewsWithIds.put(R.id.imgCartonNumber, 10);
        sViewsWithIds.put(R.id.imgCustomerSign, 11);
    }

    /**
     * 0x1 means the total-items value changed and 0x2 means a full refresh. The initial -1L has
     * all bits set until the constructor calls invalidateAll.
     */
    private long mDirtyFlags = -1L;

    public LayoutDeliveryItemBottomBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 12 slots cover indices 0 through 11, which are all the indices the table above and the
        // constructor use.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private LayoutDeliveryItemBottomBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the base constructor's order, not slot order. For example,
        // imgCallCustomer comes from slot 8, linearbottom from slot 0 and txtCartonNumber from
        // slot 1.
        super(bindingComponent, root, 0
            , (AppCompatImageView) bindings[8]
            , (AppCompatImageView) bindings[10]
            , (AppCompatImageView) bindings[11]
            , (AppCompatImageView) bindings[6]
            , (AppCompatImageView) bindings[2]
            , (AppCompatImageView) bindings[4]
            , (View) bindings[3]
            , (View) bindings[5]
            , (View) bindings[7]
            , (View) bindings[9]
            , (RelativeLayout) bindings[0]
            , (CustomTextViewRobotoMedium) bindings[1]
            );
        // Only the two tag-located views had binding tags, so only they are cleared.
        this.linearbottom.setTag(null);
        this.txtCartonNumber.setTag(null);
        setRootTag(root);
        // Schedules an initial pass that writes the current total, null at construction, into
        // txtCartonNumber.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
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
        // 12 is the only variable id accepted. A non-String value for that id throws a
        // ClassCastException.
        if (12 == variableId) {
            setTotalItems((String) variable);
        } else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setTotalItems(@Nullable String TotalItems) {
        this.mTotalItems = TotalItems;
        synchronized(this) {
            // OR preserves a full-refresh bit that is already pending.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(12);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Reading and clearing under the lock means a setTotalItems call that comes later
            // marks new work instead of being swallowed by this pass.
            mDirtyFlags = 0;
        }
        java.lang.String totalItemsJavaLangStringNull = null;

        totalItemsJavaLangStringNull = mTotalItems;

        // With flags 0x1 from the setter, 0x1 & 0x3 = 1; with 0x2 from invalidateAll, 0x2 & 0x3 =
        // 2. Both refresh the text, and only flags of 0 skip it.
        if ((dirtyFlags & 0x3L) != 0) {

                TextViewBindingAdapter.setText(this.txtCartonNumber, totalItemsJavaLangStringNull);
        }
    }
}
