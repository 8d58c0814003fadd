/*
 * Binds a payment-received screen to an EndDeliveryViewModel through a bit set of dirty flags.
 * Observable fields on the view model set flags through onFieldChange. Setting the view model or
 * calling invalidateAll also sets flags, and each change requests a rebind. On the next pass,
 * executeBindings takes and clears the flags, reads only the values whose flags are set, and
 * pushes them into the views. Text typed into the amount box flows back into
 * viewModel.amountReceived through an inverse listener, and clicks on six views reach the view
 * model through _internalCallbackOnClick by source id.
 */
package com.galtalin.pod.android.databinding;

import android.databinding.generated.callback.OnClickListener;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.tortario.pod.android.viewModel.EndDeliveryViewModel;
import com.galtalin.pod.android.R;

/**
 * Acts as the click target for every OnClickListener it creates, so each click comes back into
 * _internalCallbackOnClick with the id given at construction.
 */
public class PaymentReceivedBindingLargeLandImpl extends PaymentReceivedBinding implements OnClickListener.Listener {

    /**
     * Stays null because the layout pulls in no included layouts that need binding.
     */
    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps view ids to slots in the bindings array for views that carry no binding expression, so
     * mapBindings can still find them.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Slots 12 to 16 follow the tagged views in slots 0 to 11, and the constructor reads all
        // seventeen by index.
        sViewsWithIds.put(R.id.rlTitle, 12);
        sViewsWithIds.put(R.id.tv_comp, 13);
        sViewsWithIds.put(R.id.tvInvoiceTotal, 14);
        sViewsWithIds.put(R.id.llCash, 15);
        sViewsWithIds.put(R.id.llAmountReceived, 16);
    }
    // Inverse Binding Event Handlers
    private android.databinding.InverseBindingListener etAmountandroidTextAttrChanged = new android.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.amountReceived.get()
            //         is viewModel.amountReceived.set((String) callbackArg_0)
            java.lang.String callbackArg_0 = android.databinding.adapters.TextViewBindingAdapter.getTextString(etAmount);
            // localize variables for thread safety
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel.amountReceived != null
            boolean viewModelAmountReceivedJavaLangObjectNull = false;
            // viewModel.amountReceived
            android.databinding.ObservableField<java.lang.String> viewModelAmountReceived1 = null;
            // viewModel
            com.tortario.pod.android.viewModel.EndDeliveryViewModel viewModel = mViewModel;

            // A missing view model or a missing amountReceived field drops the edit silently
            // instead of throwing.
            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {

                viewModelAmountReceived1 = viewModel.amountReceived;

                viewModelAmountReceivedJavaLangObjectNull = (viewModelAmountReceived1) != (null);
                if (viewModelAmountReceivedJavaLangObjectNull) {

                    // Setting the field makes it notify its observers, which reaches onFieldChange
                    // case 6, sets 0x40 and schedules a rebind that writes the same text back;
                    // TextViewBindingAdapter.setText leaves the view alone when the text has not
                    // changed.
                    viewModelAmountReceived1.set(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };
    // Listeners for bindings
    @Nullable
    private final android.view.View.OnClickListener mCallback9;
    /**
     * Each of the six listeners carries the id that _internalCallbackOnClick switches on: 1 for
     * the back image, 2 for cash, 3 for cheque, 4 for no payment, 5 for credit card and 6 for the
     * confirm button.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback8;
    @Nullable
    private final android.view.View.OnClickListener mCallback7;
    @Nullable
    private final android.view.View.OnClickListener mCallback6;
    @Nullable
    private final android.view.View.OnClickListener mCallback5;
    @Nullable
    private final android.view.View.OnClickListener mCallback10;
    /**
     * Bits 0x1 to 0x40 follow observable fields 0 to 6, 0x100 the view model and 0x200 a full
     * refresh. Starting at -1 keeps every bit set until the constructor's invalidateAll replaces
     * it with 0x200.
     */
    private long mDirtyFlags = -1L;

    public PaymentReceivedBindingLargeLandImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the root and fills a 17-slot array, taking tagged views by tag and the
        // others by sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
    }

    private PaymentReceivedBindingLargeLandImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 7 is the number of observable fields this binding can watch, matching localFieldId 0
        // to 6 in onFieldChange.
        super(bindingComponent, root, 7
                , (com.tortario.pod.android.customviews.CustomButtonRobotoRegular) bindings[11]
                , (android.support.v7.widget.CardView) bindings[2]
                , (android.support.v7.widget.CardView) bindings[4]
                , (android.support.v7.widget.CardView) bindings[8]
                , (android.support.v7.widget.CardView) bindings[6]
                , (com.tortario.pod.android.customviews.CustomEditTextRobotoRegular) bindings[10]
                , (android.support.v7.widget.AppCompatImageView) bindings[1]
                , (android.view.View) bindings[16]
                , (android.widget.LinearLayout) bindings[15]
                , (android.widget.RelativeLayout) bindings[0]
                , (android.widget.RelativeLayout) bindings[12]
                , (com.tortario.pod.android.customviews.CustomTextViewRobotoRegular) bindings[3]
                , (com.tortario.pod.android.customviews.CustomTextViewRobotoRegular) bindings[5]
                , (com.tortario.pod.android.customviews.CustomTextViewRobotoRegular) bindings[13]
                , (com.tortario.pod.android.customviews.CustomTextViewRobotoRegular) bindings[9]
                , (android.view.View) bindings[14]
                , (com.tortario.pod.android.customviews.CustomTextViewRobotoRegular) bindings[7]
        );
        // The tags served only to locate the views during mapBindings, so they are cleared before
        // the views are used.
        this.btnConfirm.setTag(null);
        this.cvCash.setTag(null);
        this.cvCheque.setTag(null);
        this.cvCreditCard.setTag(null);
        this.cvNoPaymentReceived.setTag(null);
        this.etAmount.setTag(null);
        this.imgPaymentBack.setTag(null);
        this.llPaymentReceived.setTag(null);
        this.tvCash.setTag(null);
        this.tvCheque.setTag(null);
        this.tvCreditCard.setTag(null);
        this.tvNoPaymentReceived.setTag(null);
        setRootTag(root);
        // listeners
        mCallback9 = new OnClickListener(this, 5);
        mCallback8 = new OnClickListener(this, 4);
        mCallback7 = new OnClickListener(this, 3);
        mCallback6 = new OnClickListener(this, 2);
        mCallback5 = new OnClickListener(this, 1);
        mCallback10 = new OnClickListener(this, 6);
        // Starts the first pass with flag 0x200, which every mask in executeBindings includes, so
        // every view gets its initial value and its listeners.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Overwrites rather than ORs, because 0x200 already covers every other bit in every
            // check.
            mDirtyFlags = 0x200L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any bit left by a setter or field change means the views lag behind the model.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Only ids 6 and 16 are known; any other id returns false so the caller can report the
        // variable as not set.
        if (6 == variableId) {
            setInvoiceTotal((String) variable);
        } else if (16 == variableId) {
            setViewModel((EndDeliveryViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setInvoiceTotal(@Nullable String InvoiceTotal) {
        this.mInvoiceTotal = InvoiceTotal;
    }

    @Override
    public void setViewModel(@Nullable EndDeliveryViewModel ViewModel) {
        // The field is written before the flag is set, so the pass triggered by requestRebind
        // reads the new model.
        this.mViewModel = ViewModel;
        synchronized (this) {
            // 0x100 is in every 0x3xx mask, so a new view model refreshes every view and moves the
            // observer registrations to the new model's fields.
            mDirtyFlags |= 0x100L;
        }
        notifyPropertyChanged(16);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot passed to updateRegistration, so the case numbers have to stay
        // in step with the registrations in executeBindings.
        switch (localFieldId) {
            case 0:
                return onChangeViewModelNoPaymentColor((android.databinding.ObservableField<java.lang.Integer>) object, fieldId);
            case 1:
                return onChangeViewModelIsAmountEnabled((android.databinding.ObservableBoolean) object, fieldId);
            case 2:
                return onChangeViewModelCashValidated((android.databinding.ObservableBoolean) object, fieldId);
            case 3:
                return onChangeViewModelCreditCardColor((android.databinding.ObservableField<java.lang.Integer>) object, fieldId);
            case 4:
                return onChangeViewModelChequeColor((android.databinding.ObservableField<java.lang.Integer>) object, fieldId);
            case 5:
                return onChangeViewModelCashColor((android.databinding.ObservableField<java.lang.Integer>) object, fieldId);
            case 6:
                return onChangeViewModelAmountReceived((android.databinding.ObservableField<java.lang.String>) object, fieldId);
        }
        return false;
    }

    private boolean onChangeViewModelNoPaymentColor(android.databinding.ObservableField<java.lang.Integer> ViewModelNoPaymentColor, int fieldId) {
        // An ObservableField or ObservableBoolean reports field id 0 when its value is set; any
        // other id is ignored and false says no rebind is needed.
        if (fieldId == 0) {
            synchronized (this) {
                // 0x1 selects only the noPaymentColor read and the tvNoPaymentReceived color
                // update in the next pass.
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelIsAmountEnabled(android.databinding.ObservableBoolean ViewModelIsAmountEnabled, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                // 0x2 refreshes only the enabled state of etAmount.
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelCashValidated(android.databinding.ObservableBoolean ViewModelCashValidated, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                // 0x4 falls inside mask 0x344, so a change to cashValidated recomputes the confirm
                // button's look.
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelCreditCardColor(android.databinding.ObservableField<java.lang.Integer> ViewModelCreditCardColor, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                // 0x8 refreshes only the text color of tvCreditCard.
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelChequeColor(android.databinding.ObservableField<java.lang.Integer> ViewModelChequeColor, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                // 0x10 refreshes only the text color of tvCheque.
                mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelCashColor(android.databinding.ObservableField<java.lang.Integer> ViewModelCashColor, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                // 0x20 refreshes only the text color of tvCash.
                mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelAmountReceived(android.databinding.ObservableField<java.lang.String> ViewModelAmountReceived, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                // 0x40 falls in both 0x340, which rewrites the amount text, and 0x344, which
                // recomputes the confirm button.
                mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // The flags are copied and cleared under the lock, so a change that arrives during the
            // pass sets fresh bits and causes another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        // viewModel.noPaymentColor
        android.databinding.ObservableField<java.lang.Integer> viewModelNoPaymentColor = null;
        // viewModel.noPaymentColor.get()
        java.lang.Integer viewModelNoPaymentColorGet = null;
        // DynamicUtil.safeUnbox(viewModel.noPaymentColor.get())
        int noPaymentColorValue = 0;
        // viewModel.isAmountEnabled
        android.databinding.ObservableBoolean viewModelIsAmountEnabled = null;
        // viewModel.isAmountEnabled.get()
        boolean viewModelIsAmountEnabledGet = false;
        // viewModel.cashValidated
        android.databinding.ObservableBoolean viewModelCashValidated = null;
        // viewModel.cashValidated.get()
        boolean viewModelCashValidatedGet = false;
        // viewModel.getPaymentConfirmLabel()
        java.lang.String viewModelPaymentConfirmLabel = null;
        // viewModel.isEndDeliveryHistory()
        boolean viewModelIsEndDeliveryHistory1 = false;
        // !viewModel.isEndDeliveryHistory()
        boolean viewModelIsEndDeliveryHistory = false;
        // viewModel.creditCardColor
        android.databinding.ObservableField<java.lang.Integer> viewModelCreditCardColor = null;
        // viewModel.creditCardColor.get()
        java.lang.Integer viewModelCreditCardColorGet = null;
        // DynamicUtil.safeUnbox(viewModel.creditCardColor.get())
        int creditCardColorValue = 0;
        // viewModel.chequeColor
        android.databinding.ObservableField<java.lang.Integer> viewModelChequeColor = null;
        // viewModel.chequeColor.get()
        java.lang.Integer viewModelChequeColorGet = null;
        // DynamicUtil.safeUnbox(viewModel.chequeColor.get())
        int chequeColorValue = 0;
        // viewModel.cashColor
        android.databinding.ObservableField<java.lang.Integer> viewModelCashColor = null;
        // viewModel.cashColor.get()
        java.lang.Integer viewModelCashColorGet = null;
        // DynamicUtil.safeUnbox(viewModel.cashColor.get())
        int cashColorValue = 0;
        // viewModel.amountReceived
        android.databinding.ObservableField<java.lang.String> viewModelAmountReceived = null;
        // viewModel.amountReceived.get()
        java.lang.String viewModelAmountReceivedGet = null;
        // !TextUtils.isEmpty(viewModel.amountReceived.get())
        boolean amountReceivedNotEmpty = false;
        // viewModel.getInvoiceTotal()
        java.lang.Double viewModelGetInvoiceTotal = null;
        // Double.parseDouble(viewModel.amountReceived.get()) == viewModel.getInvoiceTotal()
        boolean amountMatchesInvoiceTotal = false;
        // amountReceivedNotEmpty ? amountMatchesInvoiceTotal : false
        boolean invoiceConfirmEnabled = false;
        // colorBtnConfirm
        int colorBtnConfirm = 0;
        // backgroundBtnConfirm
        android.graphics.drawable.Drawable backgroundBtnConfirm = null;
        // viewModel
        com.tortario.pod.android.viewModel.EndDeliveryViewModel viewModel = mViewModel;

        // 0x37f is the union of all field bits, the view-model bit and the full-refresh bit, so
        // this block runs on any change and skips only passes driven by derived bits.
        if ((dirtyFlags & 0x37fL) != 0) {

            // Each block first reads the field, then calls updateRegistration even when that read
            // gave null, so the observer moves off a replaced field and onto the new one.
            if ((dirtyFlags & 0x301L) != 0) {
                if (viewModel != null) {
                    // read viewModel.noPaymentColor
                    viewModelNoPaymentColor = viewModel.noPaymentColor;
                }
                updateRegistration(0, viewModelNoPaymentColor);
                if (viewModelNoPaymentColor != null) {
                    // read viewModel.noPaymentColor.get()
                    viewModelNoPaymentColorGet = viewModelNoPaymentColor.get();
                }
                // safeUnbox turns a null Integer into 0, so a missing color is applied as 0, the
                // fully transparent color int.
                noPaymentColorValue = android.databinding.DynamicUtil.safeUnbox(viewModelNoPaymentColorGet);
            }
            if ((dirtyFlags & 0x302L) != 0) {
                if (viewModel != null) {
                    // read viewModel.isAmountEnabled
                    viewModelIsAmountEnabled = viewModel.isAmountEnabled;
                }
                updateRegistration(1, viewModelIsAmountEnabled);
                if (viewModelIsAmountEnabled != null) {
                    // read viewModel.isAmountEnabled.get()
                    viewModelIsAmountEnabledGet = viewModelIsAmountEnabled.get();
                }
            }
            // 0x344 joins cashValidated with amountReceived, because either can change whether the
            // confirm button is enabled.
            if ((dirtyFlags & 0x344L) != 0) {
                if (viewModel != null) {
                    // read viewModel.cashValidated
                    viewModelCashValidated = viewModel.cashValidated;
                }
                updateRegistration(2, viewModelCashValidated);
                if (viewModelCashValidated != null) {
                    // read viewModel.cashValidated.get()
                    viewModelCashValidatedGet = viewModelCashValidated.get();
                }
                if ((dirtyFlags & 0x344L) != 0) {
                    // These bits exist only in the local copy: 0x8000 marks cash validated and
                    // 0x4000 marks not validated, which asks the later blocks to test the typed
                    // amount.
                    if (viewModelCashValidatedGet) {
                        dirtyFlags |= 0x8000L;
                    } else {
                        dirtyFlags |= 0x4000L;
                    }
                }
            }
            // Both calls are plain getters, not observed fields, so they are read again only when
            // the view model is replaced or everything is refreshed.
            if ((dirtyFlags & 0x300L) != 0) {
                if (viewModel != null) {
                    viewModelPaymentConfirmLabel = viewModel.getPaymentConfirmLabel();
                    viewModelIsEndDeliveryHistory1 = viewModel.isEndDeliveryHistory();
                }
                // Stored inverted because the payment cards stay clickable only when this is not
                // an end-delivery history view.
                viewModelIsEndDeliveryHistory = !viewModelIsEndDeliveryHistory1;
            }
            if ((dirtyFlags & 0x308L) != 0) {
                if (viewModel != null) {
                    // read viewModel.creditCardColor
                    viewModelCreditCardColor = viewModel.creditCardColor;
                }
                updateRegistration(3, viewModelCreditCardColor);
                if (viewModelCreditCardColor != null) {
                    // read viewModel.creditCardColor.get()
                    viewModelCreditCardColorGet = viewModelCreditCardColor.get();
                }
                creditCardColorValue = android.databinding.DynamicUtil.safeUnbox(viewModelCreditCardColorGet);
            }
            if ((dirtyFlags & 0x310L) != 0) {
                if (viewModel != null) {
                    // read viewModel.chequeColor
                    viewModelChequeColor = viewModel.chequeColor;
                }
                updateRegistration(4, viewModelChequeColor);
                if (viewModelChequeColor != null) {
                    // read viewModel.chequeColor.get()
                    viewModelChequeColorGet = viewModelChequeColor.get();
                }
                chequeColorValue = android.databinding.DynamicUtil.safeUnbox(viewModelChequeColorGet);
            }
            if ((dirtyFlags & 0x320L) != 0) {
                if (viewModel != null) {
                    // read viewModel.cashColor
                    viewModelCashColor = viewModel.cashColor;
                }
                updateRegistration(5, viewModelCashColor);
                if (viewModelCashColor != null) {
                    // read viewModel.cashColor.get()
                    viewModelCashColorGet = viewModelCashColor.get();
                }
                cashColorValue = android.databinding.DynamicUtil.safeUnbox(viewModelCashColorGet);
            }
            if ((dirtyFlags & 0x340L) != 0) {
                if (viewModel != null) {
                    // read viewModel.amountReceived
                    viewModelAmountReceived = viewModel.amountReceived;
                }
                updateRegistration(6, viewModelAmountReceived);
                if (viewModelAmountReceived != null) {
                    // read viewModel.amountReceived.get()
                    viewModelAmountReceivedGet = viewModelAmountReceived.get();
                }
            }
        }
        // Reads the amount again here because a change to cashValidated alone enters the 0x344
        // block but not the 0x340 block, and the amount is still needed for the comparison.
        if ((dirtyFlags & 0x4000L) != 0) {

            if (viewModel != null) {
                // read viewModel.amountReceived
                viewModelAmountReceived = viewModel.amountReceived;
            }
            updateRegistration(6, viewModelAmountReceived);
            if (viewModelAmountReceived != null) {
                // read viewModel.amountReceived.get()
                viewModelAmountReceivedGet = viewModelAmountReceived.get();
            }

            // TextUtils.isEmpty is true for both null and "", so a missing field counts as an
            // empty amount.
            amountReceivedNotEmpty = !android.text.TextUtils.isEmpty(viewModelAmountReceivedGet);
            if ((dirtyFlags & 0x4000L) != 0) {
                if (amountReceivedNotEmpty) {
                    // 0x800 requests the comparison with the invoice total; 0x400 records an empty
                    // amount, which no later block tests.
                    dirtyFlags |= 0x800L;
                } else {
                    dirtyFlags |= 0x400L;
                }
            }
        }
        // Reached only when cash is not validated and the amount is not empty, so parseDouble
        // never sees null from this path.
        if ((dirtyFlags & 0x800L) != 0) {
            if (viewModel != null) {
                // Read from the view model's getter and not from mInvoiceTotal, and only in passes
                // that reach this block.
                viewModelGetInvoiceTotal = viewModel.getInvoiceTotal();
            }
            // For example, "12.50" against an invoice total of 12.5 compares equal. A null total
            // unboxes to 0.0, so only text that parses to zero matches it. Text that is not a
            // number yet, such as "." or "-", matches no total.
            try {
                amountMatchesInvoiceTotal = java.lang.Double.parseDouble(viewModelAmountReceivedGet)
                        == android.databinding.DynamicUtil.safeUnbox(viewModelGetInvoiceTotal);
            } catch (NumberFormatException e) {
                amountMatchesInvoiceTotal = false;
            }
        }
        // When cash is validated this stays false, which does not matter because cash validation
        // alone enables the button.
        if ((dirtyFlags & 0x4000L) != 0) {
            if (amountReceivedNotEmpty) {
                invoiceConfirmEnabled = amountMatchesInvoiceTotal;
            } else {
                invoiceConfirmEnabled = false;
            }
        }
        if ((dirtyFlags & 0x344L) != 0) {
            // the confirm button is enabled when cash is validated or the amount received matches the invoice total
            boolean confirmEnabled;
            if (viewModelCashValidatedGet) {
                // For example, cash not validated, amount "12.50" and a total of 12.5 give
                // invoiceConfirmEnabled true, so the button is enabled; with "12" it is false and
                // the button is grey.
                confirmEnabled = true;
            } else {
                confirmEnabled = invoiceConfirmEnabled;
            }
            if ((dirtyFlags & 0x344L) != 0) {
                if (confirmEnabled) {
                    // These derived bits live only in the local copy and no later check in this
                    // method tests them.
                    dirtyFlags |= 0x2000L | 0x20000L;
                } else {
                    dirtyFlags |= 0x1000L | 0x10000L;
                }
            }
            if (confirmEnabled) {
                // getColorFromResource needs a view to resolve the color against the current
                // theme, so the button itself is passed.
                colorBtnConfirm = getColorFromResource(this.btnConfirm, R.color.colorPrimary);
            } else {
                colorBtnConfirm = getColorFromResource(this.btnConfirm, R.color.text_color_grey);
            }
            if (confirmEnabled) {
                backgroundBtnConfirm = getDrawableFromResource(this.btnConfirm, R.drawable.rectangle_button);
            } else {
                backgroundBtnConfirm = getDrawableFromResource(this.btnConfirm, R.drawable.rounded_button_grey);
            }
        }
        if ((dirtyFlags & 0x344L) != 0) {
            // Background and text color are applied together under the same mask, so the two
            // cannot fall out of step.
            android.databinding.adapters.ViewBindingAdapter.setBackground(this.btnConfirm, backgroundBtnConfirm);
            this.btnConfirm.setTextColor(colorBtnConfirm);
        }
        if ((dirtyFlags & 0x200L) != 0) {
            // Only 0x200 reaches here, which invalidateAll sets, so the constructor's first pass
            // attaches the back, confirm and text listeners and later passes leave them alone.
            this.btnConfirm.setOnClickListener(mCallback10);
            android.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.etAmount, (android.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged) null, (android.databinding.adapters.TextViewBindingAdapter.OnTextChanged) null, (android.databinding.adapters.TextViewBindingAdapter.AfterTextChanged) null, etAmountandroidTextAttrChanged);
            this.imgPaymentBack.setOnClickListener(mCallback5);
        }
        if ((dirtyFlags & 0x300L) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.btnConfirm, viewModelPaymentConfirmLabel);
            // setOnClick attaches the listener and sets the card's clickable state, so in history
            // mode the cards keep their listeners but do not respond to taps.
            android.databinding.adapters.ViewBindingAdapter.setOnClick(this.cvCash, mCallback6, viewModelIsEndDeliveryHistory);
            android.databinding.adapters.ViewBindingAdapter.setOnClick(this.cvCheque, mCallback7, viewModelIsEndDeliveryHistory);
            android.databinding.adapters.ViewBindingAdapter.setOnClick(this.cvCreditCard, mCallback9, viewModelIsEndDeliveryHistory);
            android.databinding.adapters.ViewBindingAdapter.setOnClick(this.cvNoPaymentReceived, mCallback8, viewModelIsEndDeliveryHistory);
        }
        if ((dirtyFlags & 0x302L) != 0) {
            // Disabling the field blocks typing but leaves the amount text in place.
            this.etAmount.setEnabled(viewModelIsAmountEnabledGet);
        }
        if ((dirtyFlags & 0x340L) != 0) {
            // Writes null or the model's text; TextViewBindingAdapter.setText skips the write when
            // it matches the current text, which keeps the cursor in place while the user types.
            android.databinding.adapters.TextViewBindingAdapter.setText(this.etAmount, viewModelAmountReceivedGet);
        }
        if ((dirtyFlags & 0x320L) != 0) {
            this.tvCash.setTextColor(cashColorValue);
        }
        if ((dirtyFlags & 0x310L) != 0) {
            this.tvCheque.setTextColor(chequeColorValue);
        }
        if ((dirtyFlags & 0x308L) != 0) {
            this.tvCreditCard.setTextColor(creditCardColorValue);
        }
        if ((dirtyFlags & 0x301L) != 0) {
            this.tvNoPaymentReceived.setTextColor(noPaymentColorValue);
        }
    }

    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId, android.view.View callbackArg_0) {
        // The source id is the one fixed when each listener was built in the constructor; ids
        // outside 1 to 6 do nothing.
        switch (sourceId) {
            case 1: {
                // localize variables for thread safety
                // viewModel
                com.tortario.pod.android.viewModel.EndDeliveryViewModel viewModel = mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;

                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {

                    // Id 1 belongs to imgPaymentBack, so the back image leads to this call.
                    viewModel.goodsToBeDelivered();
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

                    // Id 2 belongs to cvCash, which only receives taps while the view is not in
                    // history mode.
                    viewModel.onCashClicked();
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

                    // Id 3 belongs to cvCheque.
                    viewModel.onChequeClicked();
                }
                break;
            }
            case 4: {
                // localize variables for thread safety
                // viewModel
                com.tortario.pod.android.viewModel.EndDeliveryViewModel viewModel = mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;

                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {

                    // Id 4 belongs to cvNoPaymentReceived.
                    viewModel.onNoPaymentReceived();
                }
                break;
            }
            case 5: {
                // localize variables for thread safety
                // viewModel
                com.tortario.pod.android.viewModel.EndDeliveryViewModel viewModel = mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;

                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {

                    // Id 5 belongs to cvCreditCard, even though that card's listener is created
                    // fifth and not in layout order.
                    viewModel.onCreditCardClicked();
                }
                break;
            }
            case 6: {
                // localize variables for thread safety
                // viewModel
                com.tortario.pod.android.viewModel.EndDeliveryViewModel viewModel = mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;

                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {

                    // Id 6 belongs to btnConfirm; no check here repeats the enabled look, so the
                    // call happens whatever color the button shows.
                    viewModel.signAsReceived();
                }
                break;
            }
        }
    }
}
