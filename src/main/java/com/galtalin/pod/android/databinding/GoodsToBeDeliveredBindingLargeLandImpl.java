/*
 * Drives the large-land goods_to_be_delivered screen from an EndDeliveryViewModel. setViewModel,
 * or a change in the view model's observed item list, sets dirty bits and asks for a rebind.
 * executeBindings then reads the view model once and pushes button visibility, the sign button
 * label and the item list into the views. The two click listeners route back through
 * _internalCallbackOnClick to the view model. Dirty bits are read and written under this object's
 * monitor, while mViewModel is copied into a local once per pass or per click.
 */
package com.galtalin.pod.android.databinding;

import android.databinding.ViewDataBinding;
import android.databinding.generated.callback.OnClickListener;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.tortario.pod.android.model.GetDeliveryDetailResponse.Detail;
import com.galtalin.pod.android.R;

/**
 * Binds the large-land variant of goods_to_be_delivered, with the same views, flags and listeners
 * as the other variants: 0x1 means the item list changed, 0x2 means a new view model was set, and
 * 0x4 means a full rebind that also attaches the click listeners.
 */
public class GoodsToBeDeliveredBindingLargeLandImpl extends GoodsToBeDeliveredBinding implements OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        // Slots 8 to 11 hold views that have an id but no expression; slots 0 to 7 are the bound
        // views whose tags the constructor clears.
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
    private final android.view.View.OnClickListener mCallback21;
    /**
     * Created once in the constructor and attached to the buttons only on a full rebind; the id
     * each one carries, 1 or 2, picks the branch in _internalCallbackOnClick.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback22;

    public GoodsToBeDeliveredBindingLargeLandImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // All 12 slots are mapped before the super call because the super constructor takes the
        // views as arguments.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private GoodsToBeDeliveredBindingLargeLandImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the count of observable local fields: only the item list, registered as field 0
        // in executeBindings.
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
        // Each bound view has its tag cleared once it is in its field.
        this.btnDeliveryIssue.setTag(null);
        this.btnSign.setTag(null);
        this.llButton.setTag(null);
        this.mboundView2 = (com.tortario.pod.android.customviews.CustomTextViewRobotoRegular) bindings[2];
        this.mboundView2.setTag(null);
        this.radioButtonAcceptAll.setTag(null);
        this.rlGoodsToBeDelivered.setTag(null);
        this.rvGoodToBeDeliveredList.setTag(null);
        this.tvDeliveryIssue.setTag(null);
        setRootTag(root);
        // listeners
        mCallback21 = new OnClickListener(this, 1);
        // Both listeners exist before invalidateAll requests the rebind that attaches them.
        mCallback22 = new OnClickListener(this, 2);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces any pending bits with 0x4 alone; executeBindings also enters its 0x6
                // and 0x7 blocks on it, so a full rebind also rereads the view model and the list.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only id 16 is accepted, the same id setViewModel passes to notifyPropertyChanged; any
        // other id returns false and changes nothing.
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
        this.mViewModel = ViewModel;
        synchronized(this) {
            // ORs in the view model bit without dropping pending list or full-rebind bits;
            // mViewModel itself is written before the lock is taken.
            mDirtyFlags |= 0x2L;
        }
        // Tells property observers of this binding that the view model changed before the rebind
        // is requested.
        notifyPropertyChanged(16);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is the item list; changes reported for any other local field return false.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelItemsToBeDelivered((android.databinding.ObservableList<Detail>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelItemsToBeDelivered(android.databinding.ObservableList<Detail> ViewModelItemsToBeDelivered, int fieldId) {
        // Only fieldId 0 marks 0x1; returning true tells the base class that a rebind is needed.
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
        synchronized(this) {
            // Takes a snapshot of the bits and clears them under the lock, so a change that
            // arrives during this pass sets fresh bits and gets its own rebind.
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
        com.tortario.pod.android.viewModel.EndDeliveryViewModel viewModel = mViewModel;

        // Any of the three bits enters here, but the view model values are read only for 0x2 or
        // 0x4, so a list-only change (0x1) leaves them at their defaults; those defaults are never
        // written, because the view updates below also need 0x6.
        if ((dirtyFlags & 0x7L) != 0) {
            if ((dirtyFlags & 0x6L) != 0) {

                // With a null view model the values stay false and null, so btnDeliveryIssue,
                // mboundView2, radioButtonAcceptAll and llButton end up VISIBLE, tvDeliveryIssue
                // GONE and the sign button text null.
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
            // The list is read on each entry into this block, a list-only change included, so the
            // registration below follows the view model's current list.
            if (viewModel != null) {
                // read viewModel.itemsToBeDelivered
                viewModelItemsToBeDelivered = viewModel.itemsToBeDelivered;
            }
            // Registers the list as local field 0 so its changes reach onFieldChange.
            updateRegistration(0, viewModelItemsToBeDelivered);
        }
        if ((dirtyFlags & 0x6L) != 0) {
            boolean viewModelIsEndDeliveryHistoryViewModelHasIssueBooleanFalse;

            // tvDeliveryIssue is shown only when both flags are true. Example:
            // isEndDeliveryHistory true with hasIssue true gives VISIBLE; the same history with
            // hasIssue false, or any view model that is not history, gives GONE.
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
        // Listeners are attached only on a full rebind; a view model or list change leaves them as
        // they are.
        if ((dirtyFlags & 0x4L) != 0) {

            this.btnDeliveryIssue.setOnClickListener(mCallback21);
            this.btnSign.setOnClickListener(mCallback22);
        }
        // Example: hasIssue true with isEndDeliveryHistory false hides llButton while
        // btnDeliveryIssue, mboundView2 and radioButtonAcceptAll stay VISIBLE; with
        // isEndDeliveryHistory true those three go GONE.
        if ((dirtyFlags & 0x6L) != 0) {

            this.btnDeliveryIssue.setVisibility(viewModelEndDeliveryHistoryViewGONEViewVISIBLE);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.btnSign, viewModelSignBtnLabel);
            this.llButton.setVisibility(viewModelHasIssueViewGONEViewVISIBLE);
            this.mboundView2.setVisibility(viewModelEndDeliveryHistoryViewGONEViewVISIBLE);
            this.radioButtonAcceptAll.setVisibility(viewModelEndDeliveryHistoryViewGONEViewVISIBLE);
            this.tvDeliveryIssue.setVisibility(viewModelHasIssueEndDeliveryHistoryViewVISIBLEViewGONE);
        }
        // Runs for any of the three bits; the list handed over was read above from the current
        // view model, or is null when none is set.
        if ((dirtyFlags & 0x7L) != 0) {

            com.tortario.pod.android.bindings.GoodsToBeDeliveredListBinding.setItems(this.rvGoodToBeDeliveredList, viewModelItemsToBeDelivered);
        }
    }
    // Listener Stub Implementations
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // viewModel
        com.tortario.pod.android.viewModel.EndDeliveryViewModel viewModel = mViewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;



        // sourceId is the id given to each OnClickListener in the constructor: 1 is attached to
        // btnDeliveryIssue and 2 to btnSign. With no view model set, a click does nothing.
        switch(sourceId) {
            case 1: {
                // viewModel != null
                viewModelJavaLangObjectNull = (viewModel) != (null);
                // viewModel != null
                if (viewModelJavaLangObjectNull) {



                    viewModel.raiseDeliveryIssue();
                }
                break;
            }
            case 2: {
                // viewModel != null
                viewModelJavaLangObjectNull = (viewModel) != (null);
                // viewModel != null
                if (viewModelJavaLangObjectNull) {



                    viewModel.paymentReceived();
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
