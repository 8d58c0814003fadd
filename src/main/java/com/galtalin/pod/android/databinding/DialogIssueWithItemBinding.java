/*
 * Gives typed access to the views of the item-issue dialog layout: fifteen id-bearing views and
 * the root LinearLayout. The constructor maps the view tree through a static id-to-slot table,
 * casts each slot into a field, attaches itself to the root and requests a first rebind. With no
 * variables or observed fields, the dirty flag only records whether that pass is pending. The
 * inflate overloads either let DataBindingUtil build the binding or inflate without a parent and
 * go through bind, which checks the root's layout tag.
 */
package com.galtalin.pod.android.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import com.tortario.pod.android.customviews.CustomButtonRobotoRegular;
import com.tortario.pod.android.customviews.CustomEditTextRobotoLight;
import com.tortario.pod.android.customviews.CustomTextViewRobotoBlack;
import com.tortario.pod.android.customviews.CustomTextViewRobotoRegular;
import com.galtalin.pod.android.R;

public class DialogIssueWithItemBinding extends ViewDataBinding {
    @Nullable
    private static final IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Slot numbers run from 1 to 15 with slot 0 kept for the root; the constructor's array
        // size of 16 must exceed the highest index.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.iv, 1);
        sViewsWithIds.put(R.id.title, 2);
        sViewsWithIds.put(R.id.tv_title, 3);
        sViewsWithIds.put(R.id.tv_damage, 4);
        sViewsWithIds.put(R.id.rbDamage, 5);
        sViewsWithIds.put(R.id.rbWrongProduct, 6);
        sViewsWithIds.put(R.id.tv_wrong, 7);
        sViewsWithIds.put(R.id.v, 8);
        sViewsWithIds.put(R.id.tv_amend, 9);
        sViewsWithIds.put(R.id.etQty1, 10);
        sViewsWithIds.put(R.id.llTakePhoto, 11);
        sViewsWithIds.put(R.id.txtTakePhoto, 12);
        sViewsWithIds.put(R.id.rvIssueItem, 13);
        sViewsWithIds.put(R.id.btnCancel, 14);
        sViewsWithIds.put(R.id.btnOk, 15);
    }

    @NonNull
    public final CustomButtonRobotoRegular btnCancel;
    @NonNull
    public final CustomButtonRobotoRegular btnOk;
    @NonNull
    public final CustomEditTextRobotoLight etQty1;
    @NonNull
    public final AppCompatImageView iv;
    @NonNull
    public final LinearLayout llTakePhoto;
    @NonNull
    private final LinearLayout mboundView0;
    /**
     * -1 sets every bit, so a pass counts as pending from the moment the object exists.
     */
    private long mDirtyFlags = -1;
    @NonNull
    public final CheckBox rbDamage;
    @NonNull
    public final CheckBox rbWrongProduct;
    @NonNull
    public final RecyclerView rvIssueItem;
    @NonNull
    public final CustomTextViewRobotoBlack title;
    @NonNull
    public final CustomTextViewRobotoRegular tvAmend;
    @NonNull
    public final CustomTextViewRobotoRegular tvDamage;
    @NonNull
    public final CustomTextViewRobotoRegular tvTitle;
    @NonNull
    public final CustomTextViewRobotoRegular tvWrong;
    @NonNull
    public final AppCompatImageView txtTakePhoto;
    @NonNull
    public final View v;

    public DialogIssueWithItemBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Each cast below must match the widget type the layout gives that slot; note rbDamage and
        // rbWrongProduct come back as CheckBox, so each is checked on its own.
        Object[] bindings = mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds);
        this.btnCancel = (CustomButtonRobotoRegular) bindings[14];
        this.btnOk = (CustomButtonRobotoRegular) bindings[15];
        this.etQty1 = (CustomEditTextRobotoLight) bindings[10];
        this.iv = (AppCompatImageView) bindings[1];
        this.llTakePhoto = (LinearLayout) bindings[11];
        this.mboundView0 = (LinearLayout) bindings[0];
        // Drops the layout tag from the root before setRootTag attaches this binding to it.
        this.mboundView0.setTag(null);
        this.rbDamage = (CheckBox) bindings[5];
        this.rbWrongProduct = (CheckBox) bindings[6];
        this.rvIssueItem = (RecyclerView) bindings[13];
        this.title = (CustomTextViewRobotoBlack) bindings[2];
        this.tvAmend = (CustomTextViewRobotoRegular) bindings[9];
        this.tvDamage = (CustomTextViewRobotoRegular) bindings[4];
        this.tvTitle = (CustomTextViewRobotoRegular) bindings[3];
        this.tvWrong = (CustomTextViewRobotoRegular) bindings[7];
        this.txtTakePhoto = (AppCompatImageView) bindings[12];
        this.v = (View) bindings[8];
        setRootTag(root);
        // Called once all fields are set, so the queued pass never sees a half-built binding.
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized(this) {
                // Changed only under the lock, which executeBindings and hasPendingBindings also
                // take.
                mDirtyFlags = 1;
        }
        // Queues executeBindings for later instead of running it inside the lock.
        requestRebind();
    }

    public boolean hasPendingBindings() {
        // True until an executeBindings pass clears the flag, and again after each invalidateAll.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    public boolean setVariable(int variableId, @Nullable Object variable) {
        // No variables exist in this layout; any id is reported as set and the value is ignored.
        return true;
    }

    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With no observed fields, no change ever marks the binding dirty.
        return false;
    }

    protected void executeBindings() {
        // The snapshot and reset happen together under the lock; there is no expression to
        // evaluate, so the pass only clears the flag.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    @NonNull
    public static DialogIssueWithItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static DialogIssueWithItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // The layout id tells DataBindingUtil which binding class to build; the view joins root
        // only if attachToRoot is true.
        return (DialogIssueWithItemBinding)DataBindingUtil.<DialogIssueWithItemBinding>inflate(inflater, R.layout.dialog_issue_with_item, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static DialogIssueWithItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static DialogIssueWithItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflated with no parent and not attached, then checked and wrapped by bind.
        return bind(inflater.inflate(R.layout.dialog_issue_with_item, null, false), bindingComponent);
    }
    @NonNull
    public static DialogIssueWithItemBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static DialogIssueWithItemBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // A view inflated from any other layout, or carrying no tag, fails here, and the message
        // shows the tag found.
        if (!"layout/dialog_issue_with_item_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new DialogIssueWithItemBinding(bindingComponent, view);
    }
}
