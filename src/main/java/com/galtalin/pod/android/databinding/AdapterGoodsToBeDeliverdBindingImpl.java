/*
 * Implements the goods row binding. It maps eight views from the layout and keeps one dirty bit
 * per variable (0x1 listener, 0x2 end-history flag, 0x4 item), plus 0x8 for a full refresh.
 * executeBindings copies item fields into the views: the accepted and issue flags drive the two
 * checkboxes, the description, product code and quantity fill the texts, and a text colour or
 * issue drawable of zero falls back to a default. Three click wrappers send clicks on the green
 * checkbox, the red checkbox and the edit image through _internalCallbackOnClick to onItemAccept,
 * onItemReject and onItemAddIssue. The end-history flag decides whether the checkboxes are
 * clickable.
 */
package com.galtalin.pod.android.databinding;

import android.databinding.ViewDataBinding;
import android.databinding.adapters.ViewBindingAdapter;
import android.databinding.generated.callback.OnClickListener;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;

import com.tortario.pod.android.utils.Utilities;
import com.tortario.pod.android.viewModel.EndDeliveryViewModel;
import com.galtalin.pod.android.R;

/**
 * Implements OnClickListener.Listener so that all three wrappers, each with its own source id,
 * call back into _internalCallbackOnClick.
 */
public class AdapterGoodsToBeDeliverdBindingImpl extends AdapterGoodsToBeDeliverdBinding implements OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // executeBindings never sets radioGroupCondition. It is listed by id so that mapBindings
        // places it in slot 7 and the base class receives a reference to it.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.radioGroupCondition, 7);
    }
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback30;
    @Nullable
    private final android.view.View.OnClickListener mCallback31;
    @Nullable
    private final android.view.View.OnClickListener mCallback29;

    public AdapterGoodsToBeDeliverdBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills 8 slots: 0 container, 1 item number, 2 description, 3 quantity, 4 edit
        // image, 5 red checkbox, 6 green checkbox, and 7 the condition group, found by id.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private AdapterGoodsToBeDeliverdBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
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
        // Tags are cleared on the views that were found by tag; the condition group is not in this
        // list because it was found by id.
        this.llListGoodsToBeDelivered.setTag(null);
        this.radioButtonGreen.setTag(null);
        this.radioButtonRed.setTag(null);
        this.tvDescription.setTag(null);
        this.tvEdit.setTag(null);
        this.tvItemNo.setTag(null);
        this.tvQty.setTag(null);
        setRootTag(root);
        // listeners
        mCallback30 = new OnClickListener(this, 2);
        mCallback31 = new OnClickListener(this, 3);
        mCallback29 = new OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 alone triggers every branch, because executeBindings tests 0xa and 0xc and
                // both masks include 0x8.
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Returns true while any bit is set, including the all-ones value the field starts with.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Ids 10, 7 and 9 go to the listener, end-history and item setters; other ids return
        // false. For id 7 the Boolean is unboxed, so passing null throws NullPointerException.
        boolean variableSet = true;
        if (10 == variableId) {
            setListener((com.tortario.pod.android.interfaces.ItemsToBeDeliveredActionListener) variable);
        }
        else if (7 == variableId) {
            setIsEndHistory((Boolean) variable);
        }
        else if (9 == variableId) {
            setItems((com.tortario.pod.android.model.GetDeliveryDetailResponse.Detail) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setListener(@Nullable com.tortario.pod.android.interfaces.ItemsToBeDeliveredActionListener Listener) {
        // Sets bit 0x1. The click wrappers read mListener at click time, so a new listener applies
        // from the next click.
        this.mListener = Listener;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(10);
        super.requestRebind();
    }
    @Override
    public void setIsEndHistory(boolean IsEndHistory) {
        // Sets bit 0x2, which only the 0xa branches read, so only the end-history-dependent click
        // handling of the two checkboxes is redone.
        this.mIsEndHistory = IsEndHistory;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(7);
        super.requestRebind();
    }
    @Override
    public void setItems(@Nullable com.tortario.pod.android.model.GetDeliveryDetailResponse.Detail Items) {
        // Sets bit 0x4, which the 0xc branches read, so every view derived from the item is
        // rewritten.
        this.mItems = Items;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(9);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The bits are copied and cleared under the lock, so changes made while the views update
        // are kept for the next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.tortario.pod.android.interfaces.ItemsToBeDeliveredActionListener listener = mListener;
        boolean isEndHistory = mIsEndHistory;
        boolean notEndHistory = false;
        java.lang.Double androidDatabindingItemsQuantityJavaLangDouble = null;
        com.tortario.pod.android.model.GetDeliveryDetailResponse.Detail items = mItems;
        java.lang.String androidDatabindingItemsDescription = null;
        int androidDatabindingItemsTvQtyColorInt = 0;
        boolean androidDatabindingItemsIssue = false;
        java.lang.String androidDatabindingItemsTvItemNoProductCode = null;
        boolean androidDatabindingItemsRadioButtonGreenBooleanJavaLangBoolean = false;
        int androidDatabindingItemsTvQtyColorIntJavaLangObjectNullTvQtyColorInt = 0;
        boolean androidDatabindingItemsRadioButtonGreenBooleanJavaLangBooleanInt = false;
        int androidDatabindingItemsIssueDrawable118 = 0;
        java.lang.String androidDatabindingItemsProductCode = null;
        int androidDatabindingItemsIssueDrawableJavaLangObjectNullTvEditAndroidDatabindingItemIssueDrawableTvEditAndroidDatabindingItemIssueDrawable = 0;
        boolean androidDatabindingItemsTvQtyColorIntJavaLangObjectNull = false;
        java.lang.String androidDatabindingItemsRemoveDecimalIfZeroAndroidDatabindingItemQuantity = null;
        boolean androidDatabindingItemsIssueDrawableJavaLangObjectNull = false;

        // 0xa is 0x2 (end-history flag) or 0x8 (full refresh). For example, isEndHistory true
        // gives notEndHistory false.
        if ((dirtyFlags & 0xaL) != 0) {
                // read !isEndHistory
                notEndHistory = !isEndHistory;
        }
        // 0xc is 0x4 (item) or 0x8 (full refresh). With a null item, accepted and issue stay false
        // and textColor and issueDrawable stay 0, so the fallbacks below apply.
        if ((dirtyFlags & 0xcL) != 0) {



                if (items != null) {
                    // read items.quantity
                    androidDatabindingItemsQuantityJavaLangDouble = items.getQuantity();
                    // read items.textColor
                    androidDatabindingItemsTvQtyColorInt = items.getTextColor();
                    // read items.isAccepted
                    androidDatabindingItemsRadioButtonGreenBooleanJavaLangBoolean = items.isAccepted();
                    // read items.description
                    androidDatabindingItemsDescription = items.getDescription();
                    // read items.issue
                    androidDatabindingItemsIssue = items.isIssue();
                    // read items.issueDrawable
                    androidDatabindingItemsIssueDrawable118 = items.getIssueDrawable();
                    // read items.productCode
                    androidDatabindingItemsProductCode = items.getProductCode();
                }


                // read Utilities.removeDecimalIfZero(items.quantity)
                androidDatabindingItemsRemoveDecimalIfZeroAndroidDatabindingItemQuantity = Utilities.removeDecimalIfZero(androidDatabindingItemsQuantityJavaLangDouble);
                // read items.textColor != 0
                androidDatabindingItemsTvQtyColorIntJavaLangObjectNull = (androidDatabindingItemsTvQtyColorInt) != (0);
                // read !items.isAccepted
                androidDatabindingItemsRadioButtonGreenBooleanJavaLangBooleanInt = !androidDatabindingItemsRadioButtonGreenBooleanJavaLangBoolean;
                // read items.issueDrawable != 0
                androidDatabindingItemsIssueDrawableJavaLangObjectNull = (androidDatabindingItemsIssueDrawable118) != (0);
                // read String.valueOf(items.productCode)
                androidDatabindingItemsTvItemNoProductCode = String.valueOf(androidDatabindingItemsProductCode);
            if((dirtyFlags & 0xcL) != 0) {
                if(androidDatabindingItemsTvQtyColorIntJavaLangObjectNull) {
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x10L;
                }
            }
            if((dirtyFlags & 0xcL) != 0) {
                if(androidDatabindingItemsIssueDrawableJavaLangObjectNull) {
                        dirtyFlags |= 0x80L;
                }
                else {
                        dirtyFlags |= 0x40L;
                }
            }
        }
        if ((dirtyFlags & 0xcL) != 0) {

            // fall back to the default colour when no text colour is set
            androidDatabindingItemsTvQtyColorIntJavaLangObjectNullTvQtyColorInt = (androidDatabindingItemsTvQtyColorIntJavaLangObjectNull) ? (androidDatabindingItemsTvQtyColorInt) : (getColorFromResource(this.tvDescription, R.color.dark_grey));
            // fall back to the add-issue icon when no issue drawable is set
            androidDatabindingItemsIssueDrawableJavaLangObjectNullTvEditAndroidDatabindingItemIssueDrawableTvEditAndroidDatabindingItemIssueDrawable = (androidDatabindingItemsIssueDrawableJavaLangObjectNull) ? (androidDatabindingItemsIssueDrawable118) : (com.galtalin.pod.android.R.drawable.ic_add_issue);

            // The green checkbox mirrors isAccepted and the red one mirrors isIssue. The two are
            // read separately, so both can be checked at the same time.
            android.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.radioButtonGreen, androidDatabindingItemsRadioButtonGreenBooleanJavaLangBoolean);
            android.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.radioButtonRed, androidDatabindingItemsIssue);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvDescription, androidDatabindingItemsDescription);
            // The chosen colour is applied to tvDescription: a textColor of 0xFFFF0000 is used as
            // it is, while 0 gives the dark_grey resource colour.
            this.tvDescription.setTextColor(androidDatabindingItemsTvQtyColorIntJavaLangObjectNullTvQtyColorInt);




            // EndDeliveryViewModel.setImageViewResource receives the item's issueDrawable, or
            // ic_add_issue when issueDrawable is 0.
            EndDeliveryViewModel.setImageViewResource(this.tvEdit, androidDatabindingItemsIssueDrawableJavaLangObjectNullTvEditAndroidDatabindingItemIssueDrawableTvEditAndroidDatabindingItemIssueDrawable);

            // Attaches mCallback29 and sets clickability to !isAccepted: an accepted item gets an
            // edit image that cannot be clicked, while an unaccepted or missing item gets one that
            // can.
            android.databinding.adapters.ViewBindingAdapter.setOnClick(this.tvEdit, mCallback29, androidDatabindingItemsRadioButtonGreenBooleanJavaLangBooleanInt);

            // The product code passes through String.valueOf before it is shown.
            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvItemNo, androidDatabindingItemsTvItemNoProductCode);

            // The quantity is shown as the String that Utilities.removeDecimalIfZero returns for
            // it.
            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvQty, androidDatabindingItemsRemoveDecimalIfZeroAndroidDatabindingItemQuantity);
        }
        if ((dirtyFlags & 0xaL) != 0) {

            // Both checkboxes keep their wrappers attached, but they cannot be clicked while
            // isEndHistory is true.
            ViewBindingAdapter.setOnClick(this.radioButtonGreen, mCallback31, notEndHistory);
            ViewBindingAdapter.setOnClick(this.radioButtonRed, mCallback30, notEndHistory);


        }
    }
    // Listener Stub Implementations
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // Each case reads mListener and mItems at click time and does nothing when the listener is
        // null; the item passed on may be null.
        switch(sourceId) {
            // Id 2, the red checkbox, reports a rejection along with the clicked view.
            case 2: {
                // listener
                com.tortario.pod.android.interfaces.ItemsToBeDeliveredActionListener listener = mListener;
                // items
                com.tortario.pod.android.model.GetDeliveryDetailResponse.Detail items = mItems;
                // listener != null
                boolean listenerJavaLangObjectNull = false;



                listenerJavaLangObjectNull = (listener) != (null);
                if (listenerJavaLangObjectNull) {




                    listener.onItemReject(items, callbackArg_0);
                }
                break;
            }
            // Id 3, the green checkbox, reports an acceptance along with the clicked view.
            case 3: {
                // listener
                com.tortario.pod.android.interfaces.ItemsToBeDeliveredActionListener listener = mListener;
                // items
                com.tortario.pod.android.model.GetDeliveryDetailResponse.Detail items = mItems;
                // listener != null
                boolean listenerJavaLangObjectNull = false;



                listenerJavaLangObjectNull = (listener) != (null);
                if (listenerJavaLangObjectNull) {




                    listener.onItemAccept(items, callbackArg_0);
                }
                break;
            }
            // Id 1, the edit image, calls onItemAddIssue with the item only; the clicked view is
            // not passed on.
            case 1: {
                // items
                com.tortario.pod.android.model.GetDeliveryDetailResponse.Detail items = mItems;
                // listener
                com.tortario.pod.android.interfaces.ItemsToBeDeliveredActionListener listener = mListener;
                // listener != null
                boolean listenerJavaLangObjectNull = false;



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
