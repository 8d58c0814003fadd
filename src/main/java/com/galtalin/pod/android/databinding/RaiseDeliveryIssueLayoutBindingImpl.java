/*
 * Locates the views of the raise-issue screen, hands them to the parent constructor, and routes
 * five click targets to EndDeliveryViewModel actions. Shared state is the mDirtyFlags bitmask,
 * guarded by synchronized(this). setViewModel ORs in 0x1, and invalidateAll replaces it with 0x2.
 * executeBindings snapshots and clears the mask, then updates the take-photo button's visibility
 * if either bit is set, and attaches listeners only if 0x2 is set. Clicks arrive in
 * _internalCallbackOnClick with ids 1 to 5; each reads mViewModel at click time and does nothing
 * when it is null.
 */
package com.galtalin.pod.android.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.generated.callback.OnClickListener;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.tortario.pod.android.customviews.CustomButtonRobotoRegular;
import com.tortario.pod.android.customviews.CustomTextViewRobotoRegular;
import com.tortario.pod.android.viewModel.EndDeliveryViewModel;
import com.galtalin.pod.android.R;

public class RaiseDeliveryIssueLayoutBindingImpl extends RaiseDeliveryIssueLayoutBinding implements OnClickListener.Listener {

    /**
     * No included layouts, so sIncludes stays null.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps view ids to slots 7 to 27 of the bindings array. Slots 0 to 6 are not listed here;
        // they are exactly the seven views whose tags the constructor clears.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tv_title, 7);
        sViewsWithIds.put(R.id.ll_did, 8);
        sViewsWithIds.put(R.id.rlDelivery, 9);
        sViewsWithIds.put(R.id.imgDeliver, 10);
        sViewsWithIds.put(R.id.ivDeliver, 11);
        sViewsWithIds.put(R.id.tvDeliveryNotAccepted, 12);
        sViewsWithIds.put(R.id.rl, 13);
        sViewsWithIds.put(R.id.imgCouldNotDeliver, 14);
        sViewsWithIds.put(R.id.ivCouldNotDeliver, 15);
        sViewsWithIds.put(R.id.tvCouldNotDeliver, 16);
        sViewsWithIds.put(R.id.llbottom, 17);
        sViewsWithIds.put(R.id.rlDid, 18);
        sViewsWithIds.put(R.id.imgDidNotOrder, 19);
        sViewsWithIds.put(R.id.ivDidNotOrder, 20);
        sViewsWithIds.put(R.id.tvDidNotOrder, 21);
        sViewsWithIds.put(R.id.rlCompose, 22);
        sViewsWithIds.put(R.id.imgCompose, 23);
        sViewsWithIds.put(R.id.ivCompose, 24);
        sViewsWithIds.put(R.id.tvCompose, 25);
        sViewsWithIds.put(R.id.view, 26);
        sViewsWithIds.put(R.id.rvSelectedImages, 27);
    }
    @Nullable
    private final View.OnClickListener mCallback32;
    @Nullable
    private final View.OnClickListener mCallback35;
    @Nullable
    private final View.OnClickListener mCallback36;
    @Nullable
    private final View.OnClickListener mCallback33;
    @Nullable
    private final View.OnClickListener mCallback34;

    /**
     * mapBindings walks the root and fills a 28-slot array, indices 0 to 27, which covers the
     * highest slot (27) in sViewsWithIds.
     */
    public RaiseDeliveryIssueLayoutBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 28, sIncludes, sViewsWithIds));
    }
    /**
     * Each cast selects a slot. For example, slot 0 is llRaiseAnIssue, the root, slot 1 is the
     * back button, and slot 6 is btnTakePhoto. The local field count is 0 because no observable
     * fields are tracked, matching onFieldChange always returning false.
     */
    private RaiseDeliveryIssueLayoutBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (CustomButtonRobotoRegular) bindings[6]
            , (CardView) bindings[5]
            , (CardView) bindings[3]
            , (CardView) bindings[2]
            , (CardView) bindings[4]
            , (AppCompatImageView) bindings[23]
            , (AppCompatImageView) bindings[14]
            , (AppCompatImageView) bindings[10]
            , (AppCompatImageView) bindings[19]
            , (AppCompatImageView) bindings[1]
            , (AppCompatImageView) bindings[24]
            , (AppCompatImageView) bindings[15]
            , (AppCompatImageView) bindings[11]
            , (AppCompatImageView) bindings[20]
            , (LinearLayout) bindings[8]
            , (LinearLayout) bindings[0]
            , (LinearLayout) bindings[17]
            , (RelativeLayout) bindings[13]
            , (RelativeLayout) bindings[22]
            , (RelativeLayout) bindings[9]
            , (RelativeLayout) bindings[18]
            , (RecyclerView) bindings[27]
            , (CustomTextViewRobotoRegular) bindings[25]
            , (CustomTextViewRobotoRegular) bindings[16]
            , (CustomTextViewRobotoRegular) bindings[12]
            , (CustomTextViewRobotoRegular) bindings[21]
            , (RelativeLayout) bindings[7]
            , (View) bindings[26]
            );
        // Clears the tags on the seven views located by tag, then setRootTag records this binding
        // on the root view.
        this.btnTakePhoto.setTag(null);
        this.cvCompose.setTag(null);
        this.cvCouldNotDeliver.setTag(null);
        this.cvDeliveryNotAccepted.setTag(null);
        this.cvDidNotOrder.setTag(null);
        this.imgRaiseDeliveryBackBtn.setTag(null);
        this.llRaiseAnIssue.setTag(null);
        setRootTag(root);
        // listeners
        mCallback32 = new OnClickListener(this, 1);
        mCallback35 = new OnClickListener(this, 4);
        mCallback36 = new OnClickListener(this, 5);
        mCallback33 = new OnClickListener(this, 2);
        mCallback34 = new OnClickListener(this, 3);
        // Forces the first executeBindings pass to set visibility and attach every listener.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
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
        if (16 == variableId) {
            setViewModel((EndDeliveryViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable EndDeliveryViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(16);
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
            mDirtyFlags = 0;
        }
        boolean viewModelIsEndDeliveryHistory = false;
        EndDeliveryViewModel viewModel = mViewModel;
        // Starts at 0, which equals View.VISIBLE; it is reassigned whenever the 0x3 mask is set.
        int viewModelIsEndDeliveryHistoryViewGONEViewVISIBLE = 0;

        if ((dirtyFlags & 0x3L) != 0) {

                // With a null model, isEndDeliveryHistory stays false and the button stays
                // visible.
                if (viewModel != null) {
                    // read viewModel.isEndDeliveryHistory
                    viewModelIsEndDeliveryHistory = viewModel.isEndDeliveryHistory();
                }
                if((dirtyFlags & 0x3L) != 0) {
                    if(viewModelIsEndDeliveryHistory) {
                            dirtyFlags |= 0x8L;
                    }
                    else {
                            dirtyFlags |= 0x4L;
                    }
                }

                // read viewModel.isEndDeliveryHistory ? View.GONE : View.VISIBLE
                viewModelIsEndDeliveryHistoryViewGONEViewVISIBLE = ((viewModelIsEndDeliveryHistory) ? (View.GONE) : (View.VISIBLE));
        }
        if ((dirtyFlags & 0x3L) != 0) {

            this.btnTakePhoto.setVisibility(viewModelIsEndDeliveryHistoryViewGONEViewVISIBLE);
        }
        // Listeners are attached only on a full invalidation, such as the first pass after
        // construction. setViewModel alone does not reattach them, since each callback reads
        // mViewModel when clicked.
        if ((dirtyFlags & 0x2L) != 0) {

            this.cvCompose.setOnClickListener(mCallback36);
            this.cvCouldNotDeliver.setOnClickListener(mCallback34);
            this.cvDeliveryNotAccepted.setOnClickListener(mCallback33);
            this.cvDidNotOrder.setOnClickListener(mCallback35);
            // Wiring: back button is 1 (goodsToBeDelivered), not-accepted card is 2,
            // could-not-deliver card is 3, did-not-order card is 4 and compose card is 5.
            this.imgRaiseDeliveryBackBtn.setOnClickListener(mCallback32);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , View callbackArg_0) {
        // sourceId is the number each OnClickListener was built with in the constructor; unknown
        // ids fall through the switch and do nothing.
        switch(sourceId) {
            case 1: {
                // localize variables for thread safety
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;
                // viewModel
                EndDeliveryViewModel viewModel = mViewModel;

                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {

                    // A back-button tap forwards to goodsToBeDelivered only when a model is bound;
                    // otherwise the tap is ignored.
                    viewModel.goodsToBeDelivered();
                }
                break;
            }
            case 4: {
                // localize variables for thread safety
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;
                // viewModel
                EndDeliveryViewModel viewModel = mViewModel;

                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {

                    // The did-not-order card, id 4, is ignored while no model is set.
                    viewModel.raiseIssueDidNotOrder();
                }
                break;
            }
            case 5: {
                // localize variables for thread safety
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;
                // viewModel
                EndDeliveryViewModel viewModel = mViewModel;

                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {

                    // The compose card, id 5, is ignored while no model is set.
                    viewModel.raiseIssueCompose();
                }
                break;
            }
            case 2: {
                // localize variables for thread safety
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;
                // viewModel
                EndDeliveryViewModel viewModel = mViewModel;

                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {

                    // The delivery-not-accepted card, id 2, is ignored while no model is set.
                    viewModel.raiseIssueNotAccepted();
                }
                break;
            }
            case 3: {
                // localize variables for thread safety
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;
                // viewModel
                EndDeliveryViewModel viewModel = mViewModel;

                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {

                    // The could-not-deliver card, id 3, is ignored while no model is set.
                    viewModel.raiseIssueCouldNotDeliver();
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): null
        flag 2 (0x4L): viewModel.isEndDeliveryHistory ? View.GONE : View.VISIBLE (false)
        flag 3 (0x8L): viewModel.isEndDeliveryHistory ? View.GONE : View.VISIBLE (true)
    flag mapping end*/
}
