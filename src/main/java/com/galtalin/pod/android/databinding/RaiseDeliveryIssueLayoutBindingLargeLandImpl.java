/*
 * Does the same binding as RaiseDeliveryIssueLayoutBindingLargeImpl, with the same slot map, the
 * same visibility rule and the same source ids, and differs only in the names of its callback
 * fields. The constructor maps 28 views into slots, passes them up, creates five click wrappers
 * with ids 1 to 5 and calls invalidateAll. Setters mark bits in mDirtyFlags under
 * synchronized(this) and ask for a rebind. executeBindings clears the bits, shows or hides
 * btnTakePhoto and attaches listeners on a full invalidation. Clicks return through
 * _internalCallbackOnClick to the matching view model method.
 */
package com.galtalin.pod.android.databinding;

import android.databinding.generated.callback.OnClickListener;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.galtalin.pod.android.R;

/**
 * All view references sit in superclass fields; this class supplies the slot mapping, dirty bits
 * and click routing.
 */
public class RaiseDeliveryIssueLayoutBindingLargeLandImpl extends RaiseDeliveryIssueLayoutBinding implements OnClickListener.Listener {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Only slots 7 to 27 are keyed by resource id here; slots 0 to 6 are located without this
        // map yet are still read in the constructor.
        sViewsWithIds = new android.util.SparseIntArray();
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
    /**
     * Built once in the constructor; this one forwards with source id 2, so field numbers and ids
     * differ.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback43;
    @Nullable
    private final android.view.View.OnClickListener mCallback42;
    @Nullable
    private final android.view.View.OnClickListener mCallback44;
    @Nullable
    private final android.view.View.OnClickListener mCallback45;
    @Nullable
    private final android.view.View.OnClickListener mCallback46;
    /**
     * Bit 0x1 marks a new view model and bit 0x2 a full rebind; the all-bits start value lasts
     * only until invalidateAll sets 0x2 in the constructor.
     */
    private long mDirtyFlags = -1L;

    public RaiseDeliveryIssueLayoutBindingLargeLandImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The count 28 must equal the highest slot index, 27, plus one, or the casts below cannot
        // find their views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 28, sIncludes, sViewsWithIds));
    }
    private RaiseDeliveryIssueLayoutBindingLargeLandImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 0 means no observed fields, matching onFieldChange; a layout
        // whose view type at a slot differs from its cast throws ClassCastException here.
        super(bindingComponent, root, 0
            , (com.tortario.pod.android.customviews.CustomButtonRobotoRegular) bindings[6]
            , (android.support.v7.widget.CardView) bindings[5]
            , (android.support.v7.widget.CardView) bindings[3]
            , (android.support.v7.widget.CardView) bindings[2]
            , (android.support.v7.widget.CardView) bindings[4]
            , (android.support.v7.widget.AppCompatImageView) bindings[23]
            , (android.support.v7.widget.AppCompatImageView) bindings[14]
            , (android.support.v7.widget.AppCompatImageView) bindings[10]
            , (android.support.v7.widget.AppCompatImageView) bindings[19]
            , (android.support.v7.widget.AppCompatImageView) bindings[1]
            , (android.support.v7.widget.AppCompatImageView) bindings[24]
            , (android.support.v7.widget.AppCompatImageView) bindings[15]
            , (android.support.v7.widget.AppCompatImageView) bindings[11]
            , (android.support.v7.widget.AppCompatImageView) bindings[20]
            , (android.widget.LinearLayout) bindings[8]
            , (android.widget.LinearLayout) bindings[0]
            , (android.widget.LinearLayout) bindings[17]
            , (android.widget.RelativeLayout) bindings[13]
            , (android.widget.RelativeLayout) bindings[22]
            , (android.widget.RelativeLayout) bindings[9]
            , (android.widget.RelativeLayout) bindings[18]
            , (android.support.v7.widget.RecyclerView) bindings[27]
            , (com.tortario.pod.android.customviews.CustomTextViewRobotoRegular) bindings[25]
            , (com.tortario.pod.android.customviews.CustomTextViewRobotoRegular) bindings[16]
            , (com.tortario.pod.android.customviews.CustomTextViewRobotoRegular) bindings[12]
            , (com.tortario.pod.android.customviews.CustomTextViewRobotoRegular) bindings[21]
            , (android.widget.RelativeLayout) bindings[7]
            , (android.view.View) bindings[26]
            );
        // Frees the tags of the tag-located views in slots 0 to 6 once they have been found.
        this.btnTakePhoto.setTag(null);
        this.cvCompose.setTag(null);
        this.cvCouldNotDeliver.setTag(null);
        this.cvDeliveryNotAccepted.setTag(null);
        this.cvDidNotOrder.setTag(null);
        this.imgRaiseDeliveryBackBtn.setTag(null);
        this.llRaiseAnIssue.setTag(null);
        // Lets this binding be found again from its root view.
        setRootTag(root);
        // listeners
        mCallback43 = new OnClickListener(this, 2);
        mCallback42 = new OnClickListener(this, 1);
        mCallback44 = new OnClickListener(this, 3);
        mCallback45 = new OnClickListener(this, 4);
        mCallback46 = new OnClickListener(this, 5);
        // Ordered after the wrappers exist, since the first rebind hands them to the views.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Overwrites any pending 0x1, which is harmless because 0x2 also passes the 0x3
                // test and so refreshes visibility as well.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Reports pending work whenever any bit is set.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            // Only id 16 is accepted; a false return tells the caller the variable does not belong
            // to this binding, and a wrong non-null type at id 16 fails the cast.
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
        // The lock covers the flags only, not this field write.
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Property listeners hear of the change before the rebind is scheduled.
        notifyPropertyChanged(16);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observed fields exist, so this reports no change every time.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Swaps out the bits atomically so a change made during this pass is bound on the next
            // one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int viewModelEndDeliveryHistoryViewGONEViewVISIBLE = 0;
        boolean viewModelEndDeliveryHistory = false;
        com.tortario.pod.android.viewModel.EndDeliveryViewModel viewModel = mViewModel;

        if ((dirtyFlags & 0x3L) != 0) {

                // A null view model leaves the flag false and the button visible.
                if (viewModel != null) {
                    // read viewModel.endDeliveryHistory
                    viewModelEndDeliveryHistory = viewModel.isEndDeliveryHistory();
                }
            if((dirtyFlags & 0x3L) != 0) {
                if(viewModelEndDeliveryHistory) {
                        // Recorded on the local copy only; no later test here reads 0x8 or 0x4.
                        dirtyFlags |= 0x8L;
                }
                else {
                        dirtyFlags |= 0x4L;
                }
            }


                // read viewModel.endDeliveryHistory ? View.GONE : View.VISIBLE
                viewModelEndDeliveryHistoryViewGONEViewVISIBLE = ((viewModelEndDeliveryHistory) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
        }
        // Example: flags 0x2 and isEndDeliveryHistory false give View.VISIBLE; flags 0x1 with it
        // true give View.GONE.
        if ((dirtyFlags & 0x3L) != 0) {

            this.btnTakePhoto.setVisibility(viewModelEndDeliveryHistoryViewGONEViewVISIBLE);
        }
        // Listeners are constant, so they are attached on a full invalidation only and skipped
        // when just the view model changed.
        if ((dirtyFlags & 0x2L) != 0) {

            this.cvCompose.setOnClickListener(mCallback46);
            this.cvCouldNotDeliver.setOnClickListener(mCallback44);
            this.cvDeliveryNotAccepted.setOnClickListener(mCallback43);
            this.cvDidNotOrder.setOnClickListener(mCallback45);
            this.imgRaiseDeliveryBackBtn.setOnClickListener(mCallback42);
        }
    }
    /**
     * Uses whatever view model is set at click time, ignores the click when there is none, and
     * does nothing for an unknown id.
     */
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;
        // viewModel
        com.tortario.pod.android.viewModel.EndDeliveryViewModel viewModel = mViewModel;



        switch(sourceId) {
            // From the back button.
            case 1: {
                // viewModel != null
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    viewModel.goodsToBeDelivered();
                }
                break;
            }
            // From the not-accepted card.
            case 2: {
                // viewModel != null
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    viewModel.raiseIssueNotAccepted();
                }
                break;
            }
            // From the could-not-deliver card.
            case 3: {
                // viewModel != null
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    viewModel.raiseIssueCouldNotDeliver();
                }
                break;
            }
            // From the did-not-order card.
            case 4: {
                // viewModel != null
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    viewModel.raiseIssueDidNotOrder();
                }
                break;
            }
            // From the compose card.
            case 5: {
                // viewModel != null
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    viewModel.raiseIssueCompose();
                }
                break;
            }
        }
    }
}
