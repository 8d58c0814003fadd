/*
 * Connects the sign-as-received screen's views to an EndDeliveryViewModel. The constructor finds
 * 20 views in the inflated layout, onFieldChange watches the view model's six observable fields,
 * and executeBindings turns their values into texts, visibility and click state. Each change ORs a
 * bit into mDirtyFlags and asks for a rebind; executeBindings later takes and clears those bits
 * under the same lock and recomputes only the outputs whose masks they touch. Typing in the
 * receiver-name box flows back into the view model through an inverse listener, and three click
 * listeners route taps to the view model through _internalCallbackOnClick. Instances come only
 * from the static inflate and bind methods, which check the root view's layout tag.
 */
package com.galtalin.pod.android.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.galtalin.pod.android.R;

/**
 * Implements the click-callback listener interface so the three OnClickListener objects built in
 * the constructor report their source id back to _internalCallbackOnClick; a tap with no view
 * model set does nothing.
 */
public class SignAsReceivedBinding extends ViewDataBinding implements android.databinding.generated.callback.OnClickListener.Listener {

    /**
     * No included sub-layouts are handed to mapBindings.
     */
    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps layout view ids to slots 12 to 19 of the 20-slot bindings array, for views found by id;
     * slots 0 to 11 are filled from binding tags, which the constructor clears.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.tv_delivered, 12);
        sViewsWithIds.put(R.id.tv_accept, 13);
        sViewsWithIds.put(R.id.tv_issue, 14);
        sViewsWithIds.put(R.id.tvPaymentTitle, 15);
        sViewsWithIds.put(R.id.iv_cartons, 16);
        sViewsWithIds.put(R.id.view, 17);
        sViewsWithIds.put(R.id.imgSignature, 18);
        sViewsWithIds.put(R.id.rvSelectedImages, 19);
    }
    // views
    @NonNull
    public final com.tortario.pod.android.customviews.CustomButtonGreenRobotoRegular btnAccept;
    @NonNull
    public final com.tortario.pod.android.customviews.CustomButtonRobotoRegular btnTakePhoto;
    @NonNull
    public final com.tortario.pod.android.customviews.CustomEditTextRobotoLight etReceiverName;
    @NonNull
    public final android.support.v7.widget.AppCompatImageView imgSignBack;
    @NonNull
    public final android.support.v7.widget.AppCompatImageView imgSignature;
    @NonNull
    public final android.support.v7.widget.AppCompatImageView ivCartons;
    @NonNull
    public final android.widget.LinearLayout llSignAsReceived;
    @NonNull
    public final android.widget.RelativeLayout rlSignHere;
    @NonNull
    public final android.support.v7.widget.RecyclerView rvSelectedImages;
    @NonNull
    public final com.tortario.pod.android.customviews.CustomTextViewRobotoRegular tvAccept;
    @NonNull
    public final com.tortario.pod.android.customviews.CustomTextViewRobotoRegular tvAcceptCount;
    @NonNull
    public final com.tortario.pod.android.customviews.CustomTextViewRobotoRegular tvCartons;
    @NonNull
    public final com.tortario.pod.android.customviews.CustomTextViewRobotoItalic tvCash;
    @NonNull
    public final com.tortario.pod.android.customviews.CustomTextViewRobotoRegular tvDelivered;
    @NonNull
    public final com.tortario.pod.android.customviews.CustomTextViewRobotoRegular tvDeliveredCount;
    @NonNull
    public final com.tortario.pod.android.customviews.CustomTextViewRobotoRegular tvIssue;
    @NonNull
    public final com.tortario.pod.android.customviews.CustomTextViewRobotoRegular tvIssueCount;
    @NonNull
    public final com.tortario.pod.android.customviews.CustomTextViewRobotoRegular tvPaymentReceived;
    @NonNull
    public final com.tortario.pod.android.customviews.CustomTextViewRobotoRegular tvPaymentTitle;
    @NonNull
    public final android.view.View view;
    // variables
    @Nullable
    private com.tortario.pod.android.viewModel.EndDeliveryViewModel mViewModel;
    // Inverse Binding Event Handlers
    private android.databinding.InverseBindingListener etReceiverNameandroidTextAttrChanged = new android.databinding.InverseBindingListener() {
        // Runs when the receiver-name text changes. It writes the text into
        // viewModel.receiverName, whose set reaches onFieldChange case 4, marks bit 0x10 and leads
        // to a rebind that sets the same text back on the box.
        @Override
        public void onChange() {
            // Inverse of viewModel.receiverName.get()
            //         is viewModel.receiverName.set((String) callbackArg_0)
            java.lang.String callbackArg_0 = android.databinding.adapters.TextViewBindingAdapter.getTextString(etReceiverName);
            // localize variables for thread safety
            // viewModel
            com.tortario.pod.android.viewModel.EndDeliveryViewModel viewModel = mViewModel;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;

            viewModelJavaLangObjectNull = (viewModel) != (null);
            // With no view model, or a view model whose receiverName field is null, the typed text
            // is dropped and nothing is stored.
            if (viewModelJavaLangObjectNull) {
                // viewModel.receiverName
                android.databinding.ObservableField<java.lang.String> viewModelReceiverName = viewModel.receiverName;
                // viewModel.receiverName != null
                boolean viewModelReceiverNameJavaLangObjectNull = (viewModelReceiverName) != (null);
                if (viewModelReceiverNameJavaLangObjectNull) {
                    viewModelReceiverName.set(callbackArg_0);
                }
            }
        }
    };
    /**
     * Bit set of pending work: 0x1 to 0x20 are the six observable fields in local-id order
     * (delivered count, payment mode, accepted count, amount, receiver name, issues count), 0x40
     * is a new view model and 0x80 a full refresh. Bits from 0x100 up are only ever set on the
     * local copy inside executeBindings. Guarded by synchronized(this); the constructor's
     * invalidateAll replaces the starting -1 with 0x80.
     */
    private  long mDirtyFlags = -1;
    // Constructor
    public SignAsReceivedBinding(
          @NonNull android.databinding.DataBindingComponent bindingComponent
        , @NonNull View root
    ) {
        // 6 is the number of observable fields this binding watches, matching local field ids 0 to
        // 5 used by updateRegistration and onFieldChange.
        super(bindingComponent, root, 6);
        // Walks the root once and fills 20 slots: tagged views land at their tag index, and views
        // whose id is in sViewsWithIds land at the mapped index.
        final Object[] bindings = mapBindings(bindingComponent, root, 20, sIncludes, sViewsWithIds);
        this.btnAccept = (com.tortario.pod.android.customviews.CustomButtonGreenRobotoRegular) bindings[11];
        // Each view found through a binding tag has its tag cleared once it is held in a field;
        // views found only by id, such as imgSignature, are left as they are.
        this.btnAccept.setTag(null);
        this.btnTakePhoto = (com.tortario.pod.android.customviews.CustomButtonRobotoRegular) bindings[10];
        this.btnTakePhoto.setTag(null);
        this.etReceiverName = (com.tortario.pod.android.customviews.CustomEditTextRobotoLight) bindings[6];
        this.etReceiverName.setTag(null);
        this.imgSignBack = (android.support.v7.widget.AppCompatImageView) bindings[1];
        this.imgSignBack.setTag(null);
        this.imgSignature = (android.support.v7.widget.AppCompatImageView) bindings[18];
        this.ivCartons = (android.support.v7.widget.AppCompatImageView) bindings[16];
        this.llSignAsReceived = (android.widget.LinearLayout) bindings[0];
        this.llSignAsReceived.setTag(null);
        this.rlSignHere = (android.widget.RelativeLayout) bindings[8];
        this.rlSignHere.setTag(null);
        this.rvSelectedImages = (android.support.v7.widget.RecyclerView) bindings[19];
        this.tvAccept = (com.tortario.pod.android.customviews.CustomTextViewRobotoRegular) bindings[13];
        this.tvAcceptCount = (com.tortario.pod.android.customviews.CustomTextViewRobotoRegular) bindings[3];
        this.tvAcceptCount.setTag(null);
        this.tvCartons = (com.tortario.pod.android.customviews.CustomTextViewRobotoRegular) bindings[7];
        this.tvCartons.setTag(null);
        this.tvCash = (com.tortario.pod.android.customviews.CustomTextViewRobotoItalic) bindings[9];
        this.tvCash.setTag(null);
        this.tvDelivered = (com.tortario.pod.android.customviews.CustomTextViewRobotoRegular) bindings[12];
        this.tvDeliveredCount = (com.tortario.pod.android.customviews.CustomTextViewRobotoRegular) bindings[2];
        this.tvDeliveredCount.setTag(null);
        this.tvIssue = (com.tortario.pod.android.customviews.CustomTextViewRobotoRegular) bindings[14];
        this.tvIssueCount = (com.tortario.pod.android.customviews.CustomTextViewRobotoRegular) bindings[4];
        this.tvIssueCount.setTag(null);
        this.tvPaymentReceived = (com.tortario.pod.android.customviews.CustomTextViewRobotoRegular) bindings[5];
        this.tvPaymentReceived.setTag(null);
        this.tvPaymentTitle = (com.tortario.pod.android.customviews.CustomTextViewRobotoRegular) bindings[15];
        this.view = (android.view.View) bindings[17];
        // Tags the root with this binding so the binding can be looked up from the view later.
        setRootTag(root);
        // listeners
        mCallback2 = new android.databinding.generated.callback.OnClickListener(this, 1);
        // Source ids 1, 2 and 3 are what _internalCallbackOnClick switches on: mCallback2 (id 1)
        // goes on imgSignBack, mCallback3 (id 2) on rlSignHere and mCallback4 (id 3) on btnAccept
        // during the first full bind.
        mCallback4 = new android.databinding.generated.callback.OnClickListener(this, 3);
        mCallback3 = new android.databinding.generated.callback.OnClickListener(this, 2);
        // Must come after the listeners are built, because the bind run under bit 0x80 attaches
        // them to the views.
        invalidateAll();
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x80 alone forces a full rebind, since every output mask in executeBindings
                // (0xc0, 0xc1, 0xc4, 0xca, 0xd0, 0xe0) includes it, and it is the only bit that
                // attaches listeners and the text watcher.
                mDirtyFlags = 0x80L;
        }
        // Called outside the lock; it schedules the bind rather than running it here.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit, including a field change not yet applied to the views, counts as
            // pending.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Only variable id 16, the viewModel, is accepted; any other id returns false and changes
        // nothing. A value of the wrong type fails the cast inside setViewModel's call.
        boolean variableSet = true;
        // 16 is the binding id of the viewModel variable
        if (16 == variableId) {
            setViewModel((com.tortario.pod.android.viewModel.EndDeliveryViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable com.tortario.pod.android.viewModel.EndDeliveryViewModel ViewModel) {
        // The field is stored before the dirty bit is set so the rebind sees the new model. Bit
        // 0x40 is in every field mask, so all six fields are re-read and their registrations moved
        // to the new model's fields.
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x40L;
        }
        // Tells observers of this binding that variable 16 changed, before the rebind is
        // requested.
        notifyPropertyChanged(16);
        super.requestRebind();
    }
    @Nullable
    public com.tortario.pod.android.viewModel.EndDeliveryViewModel getViewModel() {
        return mViewModel;
    }
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateRegistration in executeBindings. The switch
        // returns true only when the change marked a dirty bit, and the base class then requests a
        // rebind; an unknown id returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelItemsDeliveredCount((android.databinding.ObservableField<java.lang.Integer>) object, fieldId);
            case 1 :
                return onChangeViewModelPaymentModeSet((android.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 2 :
                return onChangeViewModelItemsAcceptedCount((android.databinding.ObservableField<java.lang.Integer>) object, fieldId);
            case 3 :
                return onChangeViewModelAmountReceived((android.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 4 :
                return onChangeViewModelReceiverName((android.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 5 :
                return onChangeViewModelIssuesItemsCount((android.databinding.ObservableField<java.lang.Integer>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelItemsDeliveredCount(android.databinding.ObservableField<java.lang.Integer> ViewModelItemsDeliveredCount, int fieldId) {
        // fieldId 0 is what ObservableField.set reports for a whole-value change; any other
        // property id is ignored. The five handlers below follow the same pattern, each with its
        // own bit.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelPaymentModeSet(android.databinding.ObservableField<java.lang.String> ViewModelPaymentModeSet, int fieldId) {
        // 0x2 is inside mask 0xca, so a new payment mode reruns the whole payment-text chain.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelItemsAcceptedCount(android.databinding.ObservableField<java.lang.Integer> ViewModelItemsAcceptedCount, int fieldId) {
        // 0x4 refreshes only the accepted-count text.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelAmountReceived(android.databinding.ObservableField<java.lang.String> ViewModelAmountReceived, int fieldId) {
        // 0x8 reruns the amount tests and the payment text under mask 0xca.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelReceiverName(android.databinding.ObservableField<java.lang.String> ViewModelReceiverName, int fieldId) {
        // 0x10 only resets the receiver-name text; the inverse listener's own writes arrive here
        // too.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelIssuesItemsCount(android.databinding.ObservableField<java.lang.Integer> ViewModelIssuesItemsCount, int fieldId) {
        // 0x20 refreshes only the issues-count text.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The bits are taken and cleared under the lock, so a change that arrives while views
            // are being updated sets fresh bits and triggers another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String deliveredCountItemsText = null;
        boolean amountReceivedNotNull = false;
        java.lang.String deliveredCountText = null;
        java.lang.String paymentReceivedText = null;
        boolean showPaymentModeOnly = false;
        java.lang.String viewModelPaymentModeSetValue = null;
        boolean amountReceivedNotNullAndNotEmpty = false;
        java.lang.String cartonsText = null;
        boolean receiverNameEnabled = false;
        java.lang.String paymentModeSetText = null;
        java.lang.String viewModelReceiverNameValue = null;
        boolean signHereClickable = false;
        java.lang.Integer viewModelItemsDeliveredCountValue = null;
        android.databinding.ObservableField<java.lang.Integer> viewModelItemsDeliveredCount = null;
        java.lang.String issuesCountText = null;
        boolean amountReceivedNotEmpty = false;
        boolean amountReceivedEmpty = false;
        android.databinding.ObservableField<java.lang.String> viewModelPaymentModeSet = null;
        int endDeliveryHistoryVisibility = 0;
        android.databinding.ObservableField<java.lang.Integer> viewModelItemsAcceptedCount = null;
        java.lang.Integer viewModelIssuesItemsCountValue = null;
        android.databinding.ObservableField<java.lang.String> viewModelAmountReceived = null;
        boolean isEndDeliveryHistory = false;
        android.databinding.ObservableField<java.lang.String> viewModelReceiverName = null;
        boolean hasDeliveredItems = false;
        java.lang.String viewModelAmountReceivedValue = null;
        java.lang.Integer viewModelItemsAcceptedCountValue = null;
        java.lang.String acceptedCountText = null;
        boolean endDeliveryHistory = false;
        android.databinding.ObservableField<java.lang.Integer> viewModelIssuesItemsCount = null;
        java.lang.String deliveredCountItemText = null;
        java.lang.String paymentModeWithAmountText = null;
        // Read once for the whole pass; a null view model leaves every field reference null, so
        // counts show as "0" and the name text is null.
        com.tortario.pod.android.viewModel.EndDeliveryViewModel viewModel = mViewModel;
        boolean amountReceivedIsZero = false;

        // 0xff covers every bit set from outside. This first stage reads the fields; later stages
        // build texts and set branch bits 0x100 and up on the local copy to pick which texts to
        // build.
        if ((dirtyFlags & 0xffL) != 0) {
            // Mask 0xc1 is the delivered count's own bit plus the model and full-refresh bits; the
            // other field blocks use the same shape with bits 0x4, 0x8, 0x10 and 0x20.
            if ((dirtyFlags & 0xc1L) != 0) {

                // read viewModel.itemsDeliveredCount
                if (viewModel != null) {
                    viewModelItemsDeliveredCount = viewModel.itemsDeliveredCount;
                }
                // Registering the current field, or null, moves this binding's listener onto the
                // model's field so later set calls reach onFieldChange case 0.
                updateRegistration(0, viewModelItemsDeliveredCount);

                // read viewModel.itemsDeliveredCount.get()
                if (viewModelItemsDeliveredCount != null) {
                    viewModelItemsDeliveredCountValue = viewModelItemsDeliveredCount.get();
                }
                // safeUnbox turns a null Integer into 0, so a missing delivered count shows as
                // "0".
                int deliveredCount = android.databinding.DynamicUtil.safeUnbox(viewModelItemsDeliveredCountValue);
                deliveredCountText = java.lang.Integer.toString(deliveredCount);
                // This picks the suffix. A count above 1 takes " Items" and 1 or below takes "
                // Item", so 5 gives "5 Items" and 1 gives "1 Item".
                hasDeliveredItems = (deliveredCount) > (1);
                // Branch bits 0x8000 and 0x4000 decide which suffixed text is built after this
                // stage.
                if((dirtyFlags & 0xc1L) != 0) {
                    if(hasDeliveredItems) {
                            dirtyFlags |= 0x8000L;
                    }
                    else {
                            dirtyFlags |= 0x4000L;
                    }
                }
            }
            if ((dirtyFlags & 0xc4L) != 0) {

                // read viewModel.itemsAcceptedCount
                if (viewModel != null) {
                    viewModelItemsAcceptedCount = viewModel.itemsAcceptedCount;
                }
                updateRegistration(2, viewModelItemsAcceptedCount);

                // read viewModel.itemsAcceptedCount.get()
                if (viewModelItemsAcceptedCount != null) {
                    viewModelItemsAcceptedCountValue = viewModelItemsAcceptedCount.get();
                }
                // A null accepted count shows as "0".
                acceptedCountText = java.lang.Integer.toString(android.databinding.DynamicUtil.safeUnbox(viewModelItemsAcceptedCountValue));
            }
            if ((dirtyFlags & 0xcaL) != 0) {

                // read viewModel.amountReceived
                if (viewModel != null) {
                    viewModelAmountReceived = viewModel.amountReceived;
                }
                updateRegistration(3, viewModelAmountReceived);

                // read viewModel.amountReceived.get()
                if (viewModelAmountReceived != null) {
                    viewModelAmountReceivedValue = viewModelAmountReceived.get();
                }
                // Only a non-null amount sets 0x2000, which leads to the emptiness test in the
                // next stage.
                amountReceivedNotNull = (viewModelAmountReceivedValue) != (null);
                if((dirtyFlags & 0xcaL) != 0) {
                    if(amountReceivedNotNull) {
                            dirtyFlags |= 0x2000L;
                    }
                    else {
                            dirtyFlags |= 0x1000L;
                    }
                }
            }
            if ((dirtyFlags & 0xc0L) != 0) {

                // read viewModel.isEndDeliveryHistory()
                if (viewModel != null) {
                    // When this returns true, the accept button, photo button and cash text are
                    // hidden, the name box is disabled and the sign area stops taking clicks.
                    isEndDeliveryHistory = viewModel.isEndDeliveryHistory();
                    endDeliveryHistory = viewModel.isEndDeliveryHistory();
                }
                if((dirtyFlags & 0xc0L) != 0) {
                    if(isEndDeliveryHistory) {
                            dirtyFlags |= 0x20000L;
                    }
                    else {
                            dirtyFlags |= 0x10000L;
                    }
                }
                receiverNameEnabled = !isEndDeliveryHistory;
                // read viewModel.isEndDeliveryHistory() ? View.GONE : View.VISIBLE
                endDeliveryHistoryVisibility = ((isEndDeliveryHistory) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
                signHereClickable = !endDeliveryHistory;
            }
            if ((dirtyFlags & 0xd0L) != 0) {

                // read viewModel.receiverName
                if (viewModel != null) {
                    viewModelReceiverName = viewModel.receiverName;
                }
                // Slot 4 registration; text typed into the box comes back through this same field
                // as a 0x10 change.
                updateRegistration(4, viewModelReceiverName);

                // read viewModel.receiverName.get()
                if (viewModelReceiverName != null) {
                    viewModelReceiverNameValue = viewModelReceiverName.get();
                }
            }
            if ((dirtyFlags & 0xe0L) != 0) {

                // read viewModel.issuesItemsCount
                if (viewModel != null) {
                    viewModelIssuesItemsCount = viewModel.issuesItemsCount;
                }
                // Slot 5 registration; a null issues count shows as "0".
                updateRegistration(5, viewModelIssuesItemsCount);

                // read viewModel.issuesItemsCount.get()
                if (viewModelIssuesItemsCount != null) {
                    viewModelIssuesItemsCountValue = viewModelIssuesItemsCount.get();
                }
                issuesCountText = java.lang.Integer.toString(android.databinding.DynamicUtil.safeUnbox(viewModelIssuesItemsCountValue));
            }
        }
        // batch finished

        if ((dirtyFlags & 0x8000L) != 0) {
                // Only one of 0x8000 and 0x4000 is set in a pass, so only the needed text is
                // built; a count of 3 gives "3 Items".
                deliveredCountItemsText = deliveredCountText + " Items";
        }
        if ((dirtyFlags & 0x2000L) != 0) {

                // read String.valueOf(viewModel.amountReceived.get()).isEmpty()
                java.lang.String amountReceivedString = java.lang.String.valueOf(viewModelAmountReceivedValue);
                if (amountReceivedString != null) {
                    amountReceivedEmpty = amountReceivedString.isEmpty();
                }
                amountReceivedNotEmpty = !amountReceivedEmpty;
        }
        if ((dirtyFlags & 0x4000L) != 0) {
                // A count of 0, or a null count, also lands here, so the cartons text reads "0
                // Item".
                deliveredCountItemText = deliveredCountText + " Item";
        }
        if ((dirtyFlags & 0xcaL) != 0) {
            // This is true only for non-null, non-empty amount text, and only then is the text
            // parsed.
            amountReceivedNotNullAndNotEmpty = ((amountReceivedNotNull) ? (amountReceivedNotEmpty) : (false));
            if((dirtyFlags & 0xcaL) != 0) {
                if(amountReceivedNotNullAndNotEmpty) {
                        dirtyFlags |= 0x800L;
                }
                else {
                        dirtyFlags |= 0x400L;
                }
            }
        }
        if ((dirtyFlags & 0xc1L) != 0) {
            // Picks the text built under 0x8000 or 0x4000; the other one stays null.
            cartonsText = ((hasDeliveredItems) ? (deliveredCountItemsText) : (deliveredCountItemText));
        }
        if ((dirtyFlags & 0x800L) != 0) {

                // read Float.parseFloat(viewModel.amountReceived.get()) == 0f; text that is not a
                // number yet, such as "." or "-", is not zero
                try {
                    // "0.00" and "0" both parse to 0 and count as zero; "12.5" does not.
                    amountReceivedIsZero = (java.lang.Float.parseFloat(viewModelAmountReceivedValue)) == (0f);
                } catch (NumberFormatException e) {
                    amountReceivedIsZero = false;
                }
        }
        if ((dirtyFlags & 0xcaL) != 0) {
            // Only a non-empty amount that parses to zero shows the payment mode alone; any other
            // amount uses the mode-plus-amount text. Bits 0x200 and 0x100 carry this choice into
            // the next stage.
            showPaymentModeOnly = ((amountReceivedNotNullAndNotEmpty) ? (amountReceivedIsZero) : (false));
            if((dirtyFlags & 0xcaL) != 0) {
                if(showPaymentModeOnly) {
                        dirtyFlags |= 0x200L;
                }
                else {
                        dirtyFlags |= 0x100L;
                }
            }
        }
        // batch finished

        if ((dirtyFlags & 0x300L) != 0) {

                // read viewModel.paymentModeSet
                if (viewModel != null) {
                    viewModelPaymentModeSet = viewModel.paymentModeSet;
                }
                // Payment mode is read only in this stage, behind 0x100 or 0x200. One of them is
                // set whenever 0xca fires, so a 0x2 change still reaches this block and
                // re-registers slot 1.
                updateRegistration(1, viewModelPaymentModeSet);

                // read viewModel.paymentModeSet.get()
                if (viewModelPaymentModeSet != null) {
                    viewModelPaymentModeSetValue = viewModelPaymentModeSet.get();
                }
                if ((dirtyFlags & 0x100L) != 0) {
                    // With mode "Cash" and amount "12.5", this builds "Cash $12.5".
                    java.lang.String paymentModeWithDollar = viewModelPaymentModeSetValue + " $";
                    paymentModeWithAmountText = java.lang.String.valueOf(paymentModeWithDollar + viewModelAmountReceivedValue);
                }
                if ((dirtyFlags & 0x200L) != 0) {
                    // With amount "0.00" and mode "Cash", the shown text is just "Cash".
                    paymentModeSetText = java.lang.String.valueOf(viewModelPaymentModeSetValue);
                }
        }
        if ((dirtyFlags & 0xcaL) != 0) {
            // Takes whichever of the two texts its branch bit built.
            paymentReceivedText = ((showPaymentModeOnly) ? (paymentModeSetText) : (paymentModeWithAmountText));
        }
        // batch finished

        if ((dirtyFlags & 0x80L) != 0) {
            // api target 1

            this.btnAccept.setOnClickListener(mCallback4);
            // Runs only under 0x80, so listeners and the text watcher are attached once per full
            // refresh, not on each field change. The watcher's last argument is the inverse
            // listener that writes typed text into receiverName.
            android.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.etReceiverName, (android.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, etReceiverNameandroidTextAttrChanged);
            this.imgSignBack.setOnClickListener(mCallback2);
        }
        if ((dirtyFlags & 0xc0L) != 0) {
            // api target 1

            this.btnAccept.setVisibility(endDeliveryHistoryVisibility);
            this.btnTakePhoto.setVisibility(endDeliveryHistoryVisibility);
            this.etReceiverName.setEnabled(receiverNameEnabled);
            // Sets mCallback3 on the sign area together with its clickable state, which is true
            // only outside delivery history.
            android.databinding.adapters.ViewBindingAdapter.setOnClick(this.rlSignHere, mCallback3, signHereClickable);
            this.tvCash.setVisibility(endDeliveryHistoryVisibility);
        }
        // Rewrites the name box whenever its field or the model changes, including when the user's
        // own edits echo back through the inverse listener.
        if ((dirtyFlags & 0xd0L) != 0) {
            // api target 1

            android.databinding.adapters.TextViewBindingAdapter.setText(this.etReceiverName, viewModelReceiverNameValue);
        }
        if ((dirtyFlags & 0xc4L) != 0) {
            // api target 1

            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvAcceptCount, acceptedCountText);
        }
        // The cartons label and the bare delivered count come from the same count; 1 gives "1
        // Item" and "1".
        if ((dirtyFlags & 0xc1L) != 0) {
            // api target 1

            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvCartons, cartonsText);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvDeliveredCount, deliveredCountText);
        }
        if ((dirtyFlags & 0xe0L) != 0) {
            // api target 1

            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvIssueCount, issuesCountText);
        }
        // Mask 0xca: an amount, payment mode, model or full-refresh change resets this text.
        if ((dirtyFlags & 0xcaL) != 0) {
            // api target 1

            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvPaymentReceived, paymentReceivedText);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // sourceId is the id each OnClickListener was built with: 1 from imgSignBack, 2 from
        // rlSignHere, 3 from btnAccept. Each case reads mViewModel once and does nothing when it
        // is null.
        switch(sourceId) {
            case 1: {
                // localize variables for thread safety
                // viewModel
                com.tortario.pod.android.viewModel.EndDeliveryViewModel viewModel = mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;

                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {

                    viewModel.paymentReceived();
                }
                break;
            }
            case 2: {
                // localize variables for thread safety
                // viewModel
                com.tortario.pod.android.viewModel.EndDeliveryViewModel viewModel = mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;

                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {

                    viewModel.signHere();
                }
                break;
            }
            case 3: {
                // localize variables for thread safety
                // viewModel
                com.tortario.pod.android.viewModel.EndDeliveryViewModel viewModel = mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;

                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {

                    viewModel.signHere();
                }
                break;
            }
        }
    }
    // Listeners
    @Nullable
    private final android.databinding.generated.callback.OnClickListener mCallback2;
    /**
     * Source id 3, attached to btnAccept.
     */
    @Nullable
    private final android.databinding.generated.callback.OnClickListener mCallback4;
    /**
     * Source id 2, attached to rlSignHere and clickable only outside delivery history.
     */
    @Nullable
    private final android.databinding.generated.callback.OnClickListener mCallback3;

    @NonNull
    public static SignAsReceivedBinding inflate(@NonNull android.view.LayoutInflater inflater) {
            // Uses the default DataBindingComponent and inflates with no parent.
            return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static SignAsReceivedBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // The root is inflated with no parent and left unattached; bind then checks its layout tag
        // before building the binding.
        return bind(inflater.inflate(R.layout.sign_as_received, null, false), bindingComponent);
    }
    @NonNull
    public static SignAsReceivedBinding inflate(@NonNull android.view.LayoutInflater inflater,
          @Nullable android.view.ViewGroup root, boolean attachToRoot) {
            return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static SignAsReceivedBinding inflate(@NonNull android.view.LayoutInflater inflater,
          @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates the layout and builds the binding, attaching the root to the
        // parent when attachToRoot is true.
        return android.databinding.DataBindingUtil.<SignAsReceivedBinding>inflate(inflater, R.layout.sign_as_received,
                    root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static SignAsReceivedBinding bind(@NonNull android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static SignAsReceivedBinding bind(@NonNull android.view.View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // The root must carry the tag "layout/sign_as_received_0"; any other view, including one
        // with no tag, throws a RuntimeException that names the tag it found.
        if (!"layout/sign_as_received_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        // Each call builds a new binding; its constructor schedules the first full bind.
        return new SignAsReceivedBinding(bindingComponent, view);
    }
}
