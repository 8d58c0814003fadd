/*
 * Shows one delivery detail item in a row of views (product code, quantity, coloured description,
 * accept and issue check boxes, an issue image) and forwards taps on those views to an
 * ItemsToBeDeliveredActionListener. Setters for the listener, the end-history flag and the item
 * each record a bit in mDirtyFlags and ask for a rebind. executeBindings later reads and resets
 * those bits under the object lock, recomputes the values the set bits affect and writes only
 * those views. Click callbacks tagged 1, 2 and 3 call back into _internalCallbackOnClick, which
 * looks up the current listener and item at the moment of the tap.
 */
package com.galtalin.pod.android.databinding;

import android.databinding.ViewDataBinding;
import android.databinding.adapters.CompoundButtonBindingAdapter;
import android.databinding.adapters.ViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.tortario.pod.android.utils.Utilities;
import com.galtalin.pod.android.R;

public class AdapterGoodsToBeDeliverdBindingLargeLandImpl extends AdapterGoodsToBeDeliverdBinding implements android.databinding.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // The radio group has no expression bound to it, so it is found by its id and placed in
        // slot 7 of the bindings array.
        sViewsWithIds.put(R.id.radioGroupCondition, 7);
    }
    @Nullable
    private final android.view.View.OnClickListener mCallback5;
    @Nullable
    private final android.view.View.OnClickListener mCallback6;
    @Nullable
    private final android.view.View.OnClickListener mCallback7;

    public AdapterGoodsToBeDeliverdBindingLargeLandImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills 8 view slots from the root's tree, using tags for bound views and
        // sViewsWithIds for the radio group, and the private constructor casts each slot to the
        // type the superclass expects.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private AdapterGoodsToBeDeliverdBindingLargeLandImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[0]
            , (android.widget.CheckBox) bindings[6]
            , (android.widget.CheckBox) bindings[5]
            , (android.widget.LinearLayout) bindings[7]
            , (com.tortario.pod.android.customviews.CustomTextViewRobotoRegular) bindings[2]
            , (android.support.v7.widget.AppCompatImageView) bindings[4]
            , (com.tortario.pod.android.customviews.CustomTextViewRobotoRegular) bindings[1]
            , (com.tortario.pod.android.customviews.CustomTextViewRobotoRegular) bindings[3]
            );
        // The tags served only to let mapBindings locate the views; with the views stored in
        // fields they are reset to null.
        this.llListGoodsToBeDelivered.setTag(null);
        this.radioButtonGreen.setTag(null);
        this.radioButtonRed.setTag(null);
        this.tvDescription.setTag(null);
        this.tvEdit.setTag(null);
        this.tvItemNo.setTag(null);
        this.tvQty.setTag(null);
        // Links this binding to its root view so it can be found from that view afterwards.
        setRootTag(root);
        // listeners
        mCallback6 = new android.databinding.generated.callback.OnClickListener(this, 2);
        mCallback7 = new android.databinding.generated.callback.OnClickListener(this, 3);
        mCallback5 = new android.databinding.generated.callback.OnClickListener(this, 1);
        // Runs last because the first bind attaches the callbacks just created; before it runs, no
        // item data is shown.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns the full-invalidate bit 0x8, which both executeBindings masks (0xa and
                // 0xc) include, so every view is written on the next pass; any pending
                // per-variable bits are replaced, since that pass covers them.
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Reports pending work for any nonzero bit, including the listener bit 0x1 that no
            // view update depends on.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Dispatches by variable id, 10 for the listener, 7 for the end-history flag and 9 for the
        // item, and returns false for an id this binding does not use. Passing null for id 7
        // throws NullPointerException when the Boolean is unboxed for setIsEndHistory, and a value
        // of the wrong type throws ClassCastException.
        boolean variableSet = true;
        if (10 == variableId) {
            setListener((com.tortario.pod.android.interfaces.ItemsToBeDeliveredActionListener) variable);
        }
        else if (7 == variableId) {
            setIsEndHistory((java.lang.Boolean) variable);
        }
        else if (9 == variableId) {
            setItems((com.tortario.pod.android.model.GetDeliveryDetailResponse.Detail) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Bit 0x1 is in neither mask used by executeBindings, so no view is rewritten when only the
     * listener changes. The callbacks fetch mListener on each tap instead.
     */
    public void setListener(@Nullable com.tortario.pod.android.interfaces.ItemsToBeDeliveredActionListener Listener) {
        this.mListener = Listener;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(10);
        super.requestRebind();
    }
    /**
     * Bit 0x2 is matched only by mask 0xa, so only the clickable state of the two check boxes is
     * recomputed.
     */
    public void setIsEndHistory(boolean IsEndHistory) {
        this.mIsEndHistory = IsEndHistory;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(7);
        super.requestRebind();
    }
    /**
     * Bit 0x4 is matched only by mask 0xc. Example: with flags 0x4, 0x4 & 0xc is 4 and 0x4 & 0xa
     * is 0, so the item views update and the check-box clickability is left alone. A null item
     * leaves every field at its default.
     */
    public void setItems(@Nullable com.tortario.pod.android.model.GetDeliveryDetailResponse.Detail Items) {
        this.mItems = Items;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(9);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With a local field count of 0 passed to the superclass, no observable is ever
        // registered, so there is nothing to react to here.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Reading and zeroing the flags inside one lock means a setter running concurrently either
        // lands before the copy and is handled now, or sets bits again for a later pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        // listener
        com.tortario.pod.android.interfaces.ItemsToBeDeliveredActionListener listener = mListener;
        // items.isIssue()
        boolean itemsIsIssue = false;
        // items
        com.tortario.pod.android.model.GetDeliveryDetailResponse.Detail items = mItems;
        // items.quantity without a zero fraction
        java.lang.String itemsQuantityToString = null;
        // items.quantity
        java.lang.Double itemsQuantity = null;
        // items.textColor
        int itemsTextColor = 0;
        // items.isAccepted()
        boolean itemsIsAccepted = false;
        // isEndHistory ? false : true
        boolean isEndHistoryFalseTrue = false;
        // isEndHistory
        boolean isEndHistory = mIsEndHistory;
        // items.textColor != 0
        boolean itemsTextColorJavaLangIntZero = false;
        // items.description
        java.lang.String itemsDescription = null;
        // items.textColor != 0 ? items.textColor : @color/dark_grey
        int itemsTextColorItemsTextColorRColorDarkGrey = 0;
        // items.productCode
        java.lang.String itemsProductCode = null;
        // !items.isAccepted()
        boolean itemsIsAccepted1 = false;
        // String.valueOf(items.productCode)
        java.lang.String itemsProductCodeToString = null;
        // items.issueDrawable
        int itemsIssueDrawable1 = 0;
        // items.issueDrawable != 0
        boolean itemsIssueDrawableJavaLangIntZero = false;
        // items.issueDrawable != 0 ? items.issueDrawable : @drawable/ic_add_issue
        int itemsIssueDrawableItemsIssueDrawableRDrawableIcAddIssue = 0;

        // Mask 0xa is the end-history bit plus the full-invalidate bit; for example isEndHistory
        // false gives true here and leaves both check boxes clickable.
        if ((dirtyFlags & 0xaL) != 0) {
                        // isEndHistory ? false : true
                        isEndHistoryFalseTrue = !isEndHistory;
        }
        // Mask 0xc is the item bit plus the full-invalidate bit.
        if ((dirtyFlags & 0xcL) != 0) {
                        // When items is null the locals keep their defaults of null, 0 and false.
                        // The derived values below are still computed, so tvItemNo shows "null"
                        // from String.valueOf and the description colour and image fall back to
                        // their defaults.
                        if (items != null) {
                            // read items.quantity
                            itemsQuantity = items.getQuantity();
                            // read items.textColor
                            itemsTextColor = items.getTextColor();
                            // read items.isAccepted()
                            itemsIsAccepted = items.isAccepted();
                            // read items.description
                            itemsDescription = items.getDescription();
                            // read items.isIssue()
                            itemsIsIssue = items.isIssue();
                            // read items.issueDrawable
                            itemsIssueDrawable1 = items.getIssueDrawable();
                            // read items.productCode
                            itemsProductCode = items.getProductCode();
                        }


                        // read items.quantity without a zero fraction
                        itemsQuantityToString = Utilities.removeDecimalIfZero(itemsQuantity);
                        // read items.textColor != 0
                        itemsTextColorJavaLangIntZero = (itemsTextColor) != (0);
                        // read !items.isAccepted()
                        itemsIsAccepted1 = !itemsIsAccepted;
                        // read items.issueDrawable != 0
                        itemsIssueDrawableJavaLangIntZero = (itemsIssueDrawable1) != (0);
                        // read String.valueOf(items.productCode)
                        itemsProductCodeToString = String.valueOf(itemsProductCode);
            if((dirtyFlags & 0xcL) != 0) {
                        if(itemsTextColorJavaLangIntZero) {
                                    dirtyFlags |= 0x20L;
                        }
                        else {
                                    dirtyFlags |= 0x10L;
                        }
            }
            if((dirtyFlags & 0xcL) != 0) {
                        if(itemsIssueDrawableJavaLangIntZero) {
                                    dirtyFlags |= 0x80L;
                        }
                        else {
                                    dirtyFlags |= 0x40L;
                        }
            }
                        // items.issueDrawable != 0 ? items.issueDrawable : @drawable/ic_add_issue
                        itemsIssueDrawableItemsIssueDrawableRDrawableIcAddIssue = itemsIssueDrawableJavaLangIntZero ? itemsIssueDrawable1 : R.drawable.ic_add_issue;
                        // items.textColor != 0 ? items.textColor : @color/dark_grey
                        itemsTextColorItemsTextColorRColorDarkGrey = itemsTextColorJavaLangIntZero ? itemsTextColor : getColorFromResource(this.tvDescription, R.color.dark_grey);
        }

        // Writes under 0xc only touch item-driven views, so a pass started by setIsEndHistory
        // alone skips all of them.
        if ((dirtyFlags & 0xcL) != 0) {
            CompoundButtonBindingAdapter.setChecked(this.radioButtonGreen, itemsIsAccepted);
            CompoundButtonBindingAdapter.setChecked(this.radioButtonRed, itemsIsIssue);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvDescription, itemsDescription);
            this.tvDescription.setTextColor(itemsTextColorItemsTextColorRColorDarkGrey);
            com.tortario.pod.android.viewModel.EndDeliveryViewModel.setImageViewResource(this.tvEdit, itemsIssueDrawableItemsIssueDrawableRDrawableIcAddIssue);
            // Besides attaching mCallback5, this makes tvEdit clickable only while the item is not
            // accepted; with a null item it stays clickable.
            ViewBindingAdapter.setOnClick(this.tvEdit, mCallback5, itemsIsAccepted1);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvItemNo, itemsProductCodeToString);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvQty, itemsQuantityToString);
        }
        // Both check boxes get the same clickable flag from isEndHistory, while their checked
        // states were set from the item in the block above.
        if ((dirtyFlags & 0xaL) != 0) {
            ViewBindingAdapter.setOnClick(this.radioButtonGreen, mCallback7, isEndHistoryFalseTrue);
            ViewBindingAdapter.setOnClick(this.radioButtonRed, mCallback6, isEndHistoryFalseTrue);
        }
    }
    /**
     * The sourceId selects the listener call: 2 rejects, 3 accepts, 1 adds an issue. mListener and
     * mItems are read at tap time, so a tap uses the latest item even if its rebind has not run
     * yet; without a listener the tap is ignored, and a null item is handed over unchanged.
     */
    public final void _internalCallbackOnClick(int sourceId, android.view.View callbackArg_0) {
        switch(sourceId) {
            case 2: {
                // localize variables for thread safety
                // listener
                com.tortario.pod.android.interfaces.ItemsToBeDeliveredActionListener listener = mListener;
                // listener != null
                boolean listenerJavaLangObjectNull = false;
                // items
                com.tortario.pod.android.model.GetDeliveryDetailResponse.Detail items = mItems;



                // listener != null
                listenerJavaLangObjectNull = (listener) != (null);
                if (listenerJavaLangObjectNull) {


                    // Reject and accept receive the tapped view as well, while add-issue receives
                    // only the item.
                    listener.onItemReject(items, callbackArg_0);
                }
                break;
            }
            case 3: {
                // localize variables for thread safety
                // listener
                com.tortario.pod.android.interfaces.ItemsToBeDeliveredActionListener listener = mListener;
                // listener != null
                boolean listenerJavaLangObjectNull = false;
                // items
                com.tortario.pod.android.model.GetDeliveryDetailResponse.Detail items = mItems;



                // listener != null
                listenerJavaLangObjectNull = (listener) != (null);
                if (listenerJavaLangObjectNull) {


                    listener.onItemAccept(items, callbackArg_0);
                }
                break;
            }
            case 1: {
                // localize variables for thread safety
                // listener
                com.tortario.pod.android.interfaces.ItemsToBeDeliveredActionListener listener = mListener;
                // listener != null
                boolean listenerJavaLangObjectNull = false;
                // items
                com.tortario.pod.android.model.GetDeliveryDetailResponse.Detail items = mItems;



                // listener != null
                listenerJavaLangObjectNull = (listener) != (null);
                if (listenerJavaLangObjectNull) {


                    listener.onItemAddIssue(items);
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
