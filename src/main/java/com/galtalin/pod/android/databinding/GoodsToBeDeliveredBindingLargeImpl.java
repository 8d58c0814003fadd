/*
 * Connects an EndDeliveryViewModel to a 12-view layout and forwards taps on its two buttons to the
 * view model. The view model is replaced through setViewModel, and mutations of its
 * itemsToBeDelivered list arrive through onFieldChange; each path ORs a bit into mDirtyFlags and
 * requests a rebind. executeBindings then clears the flags and, depending on which bits were set,
 * recomputes visibility from hasIssue and isEndDeliveryHistory, sets btnSign's label and hands the
 * list to the RecyclerView. Bits: 0x1 list changed, 0x2 view model replaced, 0x4 everything.
 * Callback ids 1 and 2 send btnDeliveryIssue and btnSign taps to raiseDeliveryIssue and
 * paymentReceived.
 */
package com.galtalin.pod.android.databinding;

import android.databinding.ViewDataBinding;
import android.databinding.generated.callback.OnClickListener;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.tortario.pod.android.model.GetDeliveryDetailResponse.Detail;
import com.galtalin.pod.android.R;

public class GoodsToBeDeliveredBindingLargeImpl extends GoodsToBeDeliveredBinding implements OnClickListener.Listener {

    /**
     * No included layouts, so nothing beyond this layout's own views is mapped.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Gives views found by id, not by binding tag, their slots 8 to 11 in the bindings array.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(R.id.tv_title, 8);
        sViewsWithIds.put(R.id.ll_desc, 9);
        sViewsWithIds.put(R.id.txtAcceptHeader, 10);
        sViewsWithIds.put(R.id.rlBottom, 11);
    }
    // views
    @NonNull
    private final com.tortario.pod.android.customviews.CustomTextViewRobotoRegular mboundView2;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback17;
    @Nullable
    private final android.view.View.OnClickListener mCallback18;

    /**
     * mapBindings walks the root and fills 12 slots; the private constructor below casts each slot
     * to its view field.
     */
    public GoodsToBeDeliveredBindingLargeImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private GoodsToBeDeliveredBindingLargeImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Tells the base class to track one observable field, the list held in slot 0.
        super(bindingComponent, root, 1
            , (com.tortario.pod.android.customviews.CustomButtonGreyRobotoRegular) bindings[6]
            , (com.tortario.pod.android.customviews.CustomButtonRobotoRegular) bindings[7]
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.LinearLayout) bindings[9]
            , (android.widget.CheckBox) bindings[1]
            , (android.widget.RelativeLayout) bindings[11]
            , (android.widget.RelativeLayout) bindings[0]
            , (android.support.v7.widget.RecyclerView) bindings[3]
            , (com.tortario.pod.android.customviews.CustomTextViewBuriolRegular) bindings[4]
            , (android.widget.RelativeLayout) bindings[8]
            , (com.tortario.pod.android.customviews.CustomTextViewRobotoRegular) bindings[10]
            );
        // Removes the binding tags from the bound views now that mapBindings has found them.
        this.btnDeliveryIssue.setTag(null);
        this.btnSign.setTag(null);
        this.llButton.setTag(null);
        // Held only by this binding, from slot 2, because the view has no id to expose it by.
        this.mboundView2 = (com.tortario.pod.android.customviews.CustomTextViewRobotoRegular) bindings[2];
        this.mboundView2.setTag(null);
        this.radioButtonAcceptAll.setTag(null);
        this.rlGoodsToBeDelivered.setTag(null);
        this.rvGoodToBeDeliveredList.setTag(null);
        this.tvDeliveryIssue.setTag(null);
        // Tags the root so this binding can be found from the root view later.
        setRootTag(root);
        // listeners
        mCallback17 = new OnClickListener(this, 1);
        mCallback18 = new OnClickListener(this, 2);
        // First full bind: sets 0x4 and requests a rebind, which attaches both listeners and fills
        // every view.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Plain assignment is enough: 0x4 satisfies every mask in executeBindings, so any
                // earlier 0x1 or 0x2 work is covered.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit, including the 0x4 from construction, counts as pending until
            // executeBindings runs.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only variable id 16, the view model, is accepted; other ids return false.
        if (16 == variableId) {
            setViewModel((com.tortario.pod.android.viewModel.EndDeliveryViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.tortario.pod.android.viewModel.EndDeliveryViewModel ViewModel) {
        // Stores the new view model before marking bit 0x2, so the rebind it requests reads this
        // value.
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(16);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the list registered by updateRegistration; other slots report no change.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelItemsToBeDelivered((android.databinding.ObservableList<Detail>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelItemsToBeDelivered(android.databinding.ObservableList<Detail> ViewModelItemsToBeDelivered, int fieldId) {
        // A fieldId other than 0 does not mark the list dirty and returns false.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copies then clears the flags in one locked step; updates arriving during this pass set
        // new bits for the next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean viewModelHasIssue = false;
        java.lang.String viewModelSignBtnLabel = null;
        int viewModelEndDeliveryHistoryViewGONEViewVISIBLE = 0;
        boolean viewModelIsEndDeliveryHistory = false;
        android.databinding.ObservableList<Detail> viewModelItemsToBeDelivered = null;
        int viewModelHasIssueViewGONEViewVISIBLE = 0;
        int viewModelHasIssueEndDeliveryHistoryViewVISIBLEViewGONE = 0;
        // Local copy keeps the whole pass on one view model even if setViewModel runs meanwhile.
        com.tortario.pod.android.viewModel.EndDeliveryViewModel viewModel = mViewModel;

        // A list-only change (flags 0x1) enters this block but skips the view-model reads gated by
        // 0x6.
        if ((dirtyFlags & 0x7L) != 0) {
            if ((dirtyFlags & 0x6L) != 0) {

                // A null view model leaves hasIssue and isEndDeliveryHistory false and the label
                // null, giving visible buttons and a hidden tvDeliveryIssue.
                if (viewModel != null) {
                    // read viewModel.hasIssue
                    viewModelHasIssue = viewModel.isHasIssue();
                    // read viewModel.signBtnLabel
                    viewModelSignBtnLabel = viewModel.getSignBtnLabel();
                    // read viewModel.isEndDeliveryHistory
                    viewModelIsEndDeliveryHistory = viewModel.isEndDeliveryHistory();
                }
            if ((dirtyFlags & 0x6L) != 0) {
                if (viewModelHasIssue) {
                        dirtyFlags |= 0x400L;
                }
                else {
                        dirtyFlags |= 0x200L;
                }
            }
            if ((dirtyFlags & 0x6L) != 0) {
                if (viewModelIsEndDeliveryHistory) {
                        dirtyFlags |= 0x10L;
                        dirtyFlags |= 0x100L;
                }
                else {
                        dirtyFlags |= 0x8L;
                        dirtyFlags |= 0x80L;
                }
            }


                // read (viewModelHasIssue) ? (View.GONE) : (View.VISIBLE)
                viewModelHasIssueViewGONEViewVISIBLE = ((viewModelHasIssue) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
                // read (viewModelIsEndDeliveryHistory) ? (View.GONE) : (View.VISIBLE)
                viewModelEndDeliveryHistoryViewGONEViewVISIBLE = ((viewModelIsEndDeliveryHistory) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
            }
            // The list is fetched for any of bits 0x1, 0x2 or 0x4, so the RecyclerView always gets
            // the view model's current list.
            if (viewModel != null) {
                // read viewModel.itemsToBeDelivered
                viewModelItemsToBeDelivered = viewModel.itemsToBeDelivered;
            }
            // Re-points slot 0 at the current list so further list changes reach onFieldChange.
            updateRegistration(0, viewModelItemsToBeDelivered);
        }
        if ((dirtyFlags & 0x6L) != 0) {
            boolean viewModelIsEndDeliveryHistoryViewModelHasIssueBooleanFalse;

            // Equals hasIssue only in end-delivery history; outside history tvDeliveryIssue always
            // ends up GONE.
            if (viewModelIsEndDeliveryHistory) {
                viewModelIsEndDeliveryHistoryViewModelHasIssueBooleanFalse = viewModelHasIssue;
            }
            else {
                viewModelIsEndDeliveryHistoryViewModelHasIssueBooleanFalse = false;
            }

        if ((dirtyFlags & 0x6L) != 0) {
            if (viewModelIsEndDeliveryHistoryViewModelHasIssueBooleanFalse) {
                    dirtyFlags |= 0x40L;
            }
            else {
                    dirtyFlags |= 0x20L;
            }
        }


                // read (viewModelIsEndDeliveryHistory ? viewModelHasIssue : false) ? (View.VISIBLE) : (View.GONE)
                viewModelHasIssueEndDeliveryHistoryViewVISIBLEViewGONE = (viewModelIsEndDeliveryHistoryViewModelHasIssueBooleanFalse) ? (android.view.View.VISIBLE) : (android.view.View.GONE);
        }
        // Only the full-rebind bit attaches listeners; a later view model needs no new listeners
        // because taps read mViewModel when they happen.
        if ((dirtyFlags & 0x4L) != 0) {

            this.btnDeliveryIssue.setOnClickListener(mCallback17);
            this.btnSign.setOnClickListener(mCallback18);
        }
        // For example, with history true and hasIssue true, btnDeliveryIssue, mboundView2 and the
        // checkbox are GONE, llButton is GONE and tvDeliveryIssue is VISIBLE.
        if ((dirtyFlags & 0x6L) != 0) {

            this.btnDeliveryIssue.setVisibility(viewModelEndDeliveryHistoryViewGONEViewVISIBLE);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.btnSign, viewModelSignBtnLabel);
            this.llButton.setVisibility(viewModelHasIssueViewGONEViewVISIBLE);
            this.mboundView2.setVisibility(viewModelEndDeliveryHistoryViewGONEViewVISIBLE);
            this.radioButtonAcceptAll.setVisibility(viewModelEndDeliveryHistoryViewGONEViewVISIBLE);
            this.tvDeliveryIssue.setVisibility(viewModelHasIssueEndDeliveryHistoryViewVISIBLEViewGONE);
        }
        // Hands the RecyclerView the list on a list change, a new view model or a full rebind.
        if ((dirtyFlags & 0x7L) != 0) {

            com.tortario.pod.android.bindings.GoodsToBeDeliveredListBinding.setItems(this.rvGoodToBeDeliveredList, viewModelItemsToBeDelivered);
        }
    }
    // Listener Stub Implementations
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;
        // viewModel
        com.tortario.pod.android.viewModel.EndDeliveryViewModel viewModel = mViewModel;



        // With no view model set, either tap is ignored.
        switch(sourceId) {
            case 1: {
                // viewModel != null
                viewModelJavaLangObjectNull = (viewModel) != (null);
                // viewModel != null
                if (viewModelJavaLangObjectNull) {



                    // Tap on btnDeliveryIssue, delivered through callback id 1.
                    viewModel.raiseDeliveryIssue();
                }
                break;
            }
            case 2: {
                // viewModel != null
                viewModelJavaLangObjectNull = (viewModel) != (null);
                // viewModel != null
                if (viewModelJavaLangObjectNull) {



                    // Tap on btnSign, delivered through callback id 2.
                    viewModel.paymentReceived();
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
