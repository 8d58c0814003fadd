/*
 * Binds one delivery detail item to a row of views (product code, quantity, coloured description,
 * accept and issue check boxes, an issue image) and routes clicks on them to an
 * ItemsToBeDeliveredActionListener. Three inputs, the listener, the end-history flag and the item,
 * are stored by setters that each set a bit in mDirtyFlags and request a rebind. executeBindings
 * later takes and clears those bits under the object lock and refreshes only the views whose
 * inputs changed. Three OnClickListener callbacks carry ids 1, 2 and 3 into
 * _internalCallbackOnClick, which reads the current listener and item when the click happens.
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

public class AdapterGoodsToBeDeliverdBindingLargeImpl extends AdapterGoodsToBeDeliverdBinding implements android.databinding.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // The radio group has no binding expression and so no tag to be found by, so it is located
        // by id and placed in slot 7 of the bindings array that the private constructor reads.
        sViewsWithIds.put(R.id.radioGroupCondition, 7);
    }
    @Nullable
    private final android.view.View.OnClickListener mCallback3;
    @Nullable
    private final android.view.View.OnClickListener mCallback1;
    @Nullable
    private final android.view.View.OnClickListener mCallback2;

    public AdapterGoodsToBeDeliverdBindingLargeImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the root's view tree and fills an array of 8 slots, by tag for bound
        // views and by sViewsWithIds for the rest; the private constructor then casts each slot to
        // the type the superclass expects.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private AdapterGoodsToBeDeliverdBindingLargeImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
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
        // Clears the tags that mapBindings used to find each view, now that the fields hold direct
        // references.
        this.llListGoodsToBeDelivered.setTag(null);
        this.radioButtonGreen.setTag(null);
        this.radioButtonRed.setTag(null);
        this.tvDescription.setTag(null);
        this.tvEdit.setTag(null);
        this.tvItemNo.setTag(null);
        this.tvQty.setTag(null);
        // Attaches this binding to the root view so it can be looked up from that view later.
        setRootTag(root);
        // listeners
        mCallback3 = new android.databinding.generated.callback.OnClickListener(this, 3);
        mCallback1 = new android.databinding.generated.callback.OnClickListener(this, 1);
        mCallback2 = new android.databinding.generated.callback.OnClickListener(this, 2);
        // Marks everything dirty and schedules the first bind; until that pass runs, no view shows
        // item data.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 is the full-invalidate bit and is part of both masks used in
                // executeBindings, 0xa and 0xc, so the next pass refreshes every view. Plain
                // assignment drops any pending per-variable bits, which the full pass covers
                // anyway.
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts, including 0x1 from setListener, even though no view update in
            // executeBindings tests that bit.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Maps a variable id to its setter: 10 to the listener, 7 to the end-history flag, 9 to
        // the item; any other id returns false. A null passed for id 7 is unboxed into
        // setIsEndHistory's boolean parameter and throws NullPointerException, and a value of the
        // wrong type throws ClassCastException.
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
     * Sets bit 0x1, which neither mask in executeBindings includes. The click callbacks read
     * mListener when a click happens, so a new listener takes effect at the next click without any
     * view being rebound.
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
     * Sets bit 0x2, which falls only under mask 0xa, so this setter only changes whether the two
     * check boxes are clickable.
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
     * Sets bit 0x4. For example, after setItems alone the dirty flags are 0x4: 0x4 & 0xc is
     * nonzero and 0x4 & 0xa is zero, so only the item-driven views are refreshed. A null item is
     * accepted, and executeBindings falls back to defaults for every field.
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
        // No observable fields are registered, because the superclass was given a local field
        // count of 0, so there is never a field change to handle.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copies and clears the dirty bits in one locked step. A setter that runs during this pass
        // therefore sets fresh bits and schedules another pass rather than being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        // isEndHistory
        boolean isEndHistory = mIsEndHistory;
        // listener
        com.tortario.pod.android.interfaces.ItemsToBeDeliveredActionListener listener = mListener;
        // items.quantity
        java.lang.Double itemsQuantity = null;
        java.lang.String itemsQuantityJavaLangDouble = null;
        // items.textColor
        int itemsTextColor = 0;
        boolean itemsTextColorJavaLangIntZero = false;
        // items.isAccepted()
        boolean itemsIsAccepted = false;
        // !items.isAccepted()
        boolean itemsIsAcceptedNot = false;
        // items.description
        java.lang.String itemsDescription = null;
        // items.isIssue()
        boolean itemsIsIssue = false;
        // items.issueDrawable
        int itemsIssueDrawable = 0;
        boolean itemsIssueDrawableJavaLangIntZero = false;
        // items.productCode
        java.lang.String itemsProductCode = null;
        java.lang.String itemsProductCodeJavaLangObjectNull = null;
        // items
        com.tortario.pod.android.model.GetDeliveryDetailResponse.Detail items = mItems;
        // isEndHistory ? false : true
        boolean isEndHistoryFalseTrue = false;
        // items.textColor != 0 ? items.textColor : @color/dark_grey
        int itemsTextColorItemsTextColorRColorDarkGrey = 0;
        // items.issueDrawable != 0 ? items.issueDrawable : @drawable/ic_add_issue
        int itemsIssueDrawableItemsIssueDrawableRDrawableIcAddIssue = 0;

        // Mask 0xa matches the end-history bit or the full-invalidate bit. Example: when
        // isEndHistory is true this yields false, and both check boxes are later made unclickable.
        if ((dirtyFlags & 0xaL) != 0) {
                        // isEndHistory ? false : true
                        isEndHistoryFalseTrue = !isEndHistory;
        }
        // Mask 0xc matches the item bit or the full-invalidate bit. With a null item every read
        // falls back to null, 0 or false, so both check boxes are unchecked and tvItemNo shows the
        // text "null", because String.valueOf turns a null reference into that string.
        if ((dirtyFlags & 0xcL) != 0) {
                        // items.quantity
                        itemsQuantity = items != null ? items.getQuantity() : null;
                        // items.textColor
                        itemsTextColor = items != null ? items.getTextColor() : 0;
                        // items.isAccepted()
                        itemsIsAccepted = items != null ? items.isAccepted() : false;
                        // items.description
                        itemsDescription = items != null ? items.getDescription() : null;
                        // items.isIssue()
                        itemsIsIssue = items != null ? items.isIssue() : false;
                        // items.issueDrawable
                        itemsIssueDrawable = items != null ? items.getIssueDrawable() : 0;
                        // items.productCode
                        itemsProductCode = items != null ? items.getProductCode() : null;


                        // items.quantity without a zero fraction
                        itemsQuantityJavaLangDouble = Utilities.removeDecimalIfZero(itemsQuantity);
                        // items.textColor != 0
                        itemsTextColorJavaLangIntZero = (itemsTextColor) != (0);
                        // !items.isAccepted()
                        itemsIsAcceptedNot = !itemsIsAccepted;
                        // items.issueDrawable != 0
                        itemsIssueDrawableJavaLangIntZero = (itemsIssueDrawable) != (0);
                        // String.valueOf(items.productCode)
                        itemsProductCodeJavaLangObjectNull = String.valueOf(itemsProductCode);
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


                        // items.textColor != 0 ? items.textColor : @color/dark_grey
                        itemsTextColorItemsTextColorRColorDarkGrey = (itemsTextColorJavaLangIntZero) ? (itemsTextColor) : (getColorFromResource(this.tvDescription, R.color.dark_grey));
                        // items.issueDrawable != 0 ? items.issueDrawable : @drawable/ic_add_issue
                        itemsIssueDrawableItemsIssueDrawableRDrawableIcAddIssue = (itemsIssueDrawableJavaLangIntZero) ? (itemsIssueDrawable) : (R.drawable.ic_add_issue);
        }

        // View writes are grouped under the same masks as the computations above. A pass triggered
        // only by setIsEndHistory therefore leaves the text, colour, image and checked states
        // untouched.
        if ((dirtyFlags & 0xcL) != 0) {
            CompoundButtonBindingAdapter.setChecked(this.radioButtonGreen, itemsIsAccepted);
            CompoundButtonBindingAdapter.setChecked(this.radioButtonRed, itemsIsIssue);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvDescription, itemsDescription);
            this.tvDescription.setTextColor(itemsTextColorItemsTextColorRColorDarkGrey);
            com.tortario.pod.android.viewModel.EndDeliveryViewModel.setImageViewResource(this.tvEdit, itemsIssueDrawableItemsIssueDrawableRDrawableIcAddIssue);
            // setOnClick attaches mCallback1 and sets the clickable state: tvEdit is clickable
            // only while the item is not accepted, and a null item counts as not accepted.
            ViewBindingAdapter.setOnClick(this.tvEdit, mCallback1, itemsIsAcceptedNot);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvItemNo, itemsProductCodeJavaLangObjectNull);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvQty, itemsQuantityJavaLangDouble);
        }
        if ((dirtyFlags & 0xaL) != 0) {
            // Both check boxes share one clickable flag taken from isEndHistory. Their checked
            // state comes from the item and is written in the block above.
            ViewBindingAdapter.setOnClick(this.radioButtonGreen, mCallback3, isEndHistoryFalseTrue);
            ViewBindingAdapter.setOnClick(this.radioButtonRed, mCallback2, isEndHistoryFalseTrue);
        }
    }
    /**
     * The sourceId selects the listener method. Listener and item are read at click time, so a
     * click after setItems passes the newest item even before the rebind runs. A click with no
     * listener set does nothing, and a null item is passed on unchanged.
     */
    public final void _internalCallbackOnClick(int sourceId, android.view.View callbackArg_0) {
        switch(sourceId) {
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


                    // Accept and reject also pass the clicked view, while add-issue passes only
                    // the item.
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


                    listener.onItemReject(items, callbackArg_0);
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
