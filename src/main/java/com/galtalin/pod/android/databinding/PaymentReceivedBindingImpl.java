/*
 * Keeps a payment screen's views in step with an EndDeliveryViewModel and sends the screen's
 * clicks back to it. Changes to the model's observable fields, or a new model, set bits in a
 * shared dirty-flag mask under this object's lock. executeBindings takes a snapshot of that mask,
 * clears it, reads only the model values the set bits name and pushes them into the views. The
 * amount field also works in reverse: edits typed into etAmount are written back into the model's
 * amountReceived. The six click listeners all funnel into _internalCallbackOnClick, which picks
 * the model method to call by source id.
 */
package com.galtalin.pod.android.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DynamicUtil;
import android.databinding.InverseBindingListener;
import android.databinding.ObservableBoolean;
import android.databinding.ObservableField;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.databinding.adapters.ViewBindingAdapter;
import android.databinding.generated.callback.OnClickListener;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.CardView;
import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.tortario.pod.android.customviews.CustomButtonRobotoRegular;
import com.tortario.pod.android.customviews.CustomEditTextRobotoRegular;
import com.tortario.pod.android.customviews.CustomTextViewRobotoRegular;
import com.tortario.pod.android.viewModel.EndDeliveryViewModel;
import com.galtalin.pod.android.R;

/**
 * Implements the callback listener interface so that each click listener made in the constructor
 * can hand its source id back to this one object.
 */
public class PaymentReceivedBindingImpl extends PaymentReceivedBinding implements OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps view ids that carry no binding expression to their slots in the mapBindings result, so
     * the slots from 12 to 16 get filled even though those views are never updated here.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    // Inverse Binding Event Handlers
    private InverseBindingListener etAmountandroidTextAttrChanged = new InverseBindingListener() {
        // Runs on each text change in etAmount, after the text watcher is installed on a bind that
        // has the 0x200 bit set, and writes the text into viewModel.amountReceived. That write
        // fires onFieldChange for local field 6, sets bit 0x40 and rebinds the same text back into
        // etAmount.
        @Override
        public void onChange() {
            // Inverse of viewModel.amountReceived.get()
            String viewModelAmountReceivedGet = TextViewBindingAdapter.getTextString(etAmount);
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel
            EndDeliveryViewModel viewModel = mViewModel;
            // viewModel.amountReceived
            ObservableField<String> viewModelAmountReceived = null;
            // viewModel.amountReceived != null
            boolean viewModelAmountReceivedJavaLangObjectNull = false;

            // With no model bound, or a model whose amountReceived is null, the typed text is
            // dropped instead of stored anywhere.
            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {

                viewModelAmountReceived = viewModel.amountReceived;

                viewModelAmountReceivedJavaLangObjectNull = (viewModelAmountReceived) != (null);
                if (viewModelAmountReceivedJavaLangObjectNull) {

                    // The cast is a no-op, because getTextString already returns a String; a null
                    // result is stored as null.
                    viewModelAmountReceived.set(((String) (viewModelAmountReceivedGet)));
                }
            }
        }
    };
    // End Inverse Binding Event Handlers

    private long mDirtyFlags = -1L;
    /**
     * Each of these six listeners carries a fixed source id from 1 to 6, and
     * _internalCallbackOnClick switches on that id, so an id and the matching case there must stay
     * paired.
     */
    @Nullable
    private final android.view.View.OnClickListener creditCardClick;
    @Nullable
    private final android.view.View.OnClickListener confirmClick;
    @Nullable
    private final android.view.View.OnClickListener chequeClick;
    @Nullable
    private final android.view.View.OnClickListener noPaymentClick;
    @Nullable
    private final android.view.View.OnClickListener backClick;
    @Nullable
    private final android.view.View.OnClickListener cashClick;

    static {
        // Indices 12 to 16 match the slots that the private constructor reads for rlTitle,
        // tv_comp, tvInvoiceTotal, llCash and llAmountReceived.
        sViewsWithIds.put(R.id.rlTitle, 12);
        sViewsWithIds.put(R.id.tv_comp, 13);
        sViewsWithIds.put(R.id.tvInvoiceTotal, 14);
        sViewsWithIds.put(R.id.llCash, 15);
        sViewsWithIds.put(R.id.llAmountReceived, 16);
    }

    /**
     * Collects the 17 views under root into one array, with sViewsWithIds filling the fixed slots,
     * and passes that array to the private constructor.
     */
    public PaymentReceivedBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
    }
    private PaymentReceivedBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 7 passed to the superclass is the number of observable slots this binding listens
        // to, matching local field ids 0 to 6 used in updateRegistration and onFieldChange.
        super(bindingComponent, root, 7
            , (CustomButtonRobotoRegular) bindings[11]
            , (CardView) bindings[2]
            , (CardView) bindings[4]
            , (CardView) bindings[8]
            , (CardView) bindings[6]
            , (CustomEditTextRobotoRegular) bindings[10]
            , (AppCompatImageView) bindings[1]
            , (View) bindings[16]
            , (LinearLayout) bindings[15]
            , (RelativeLayout) bindings[0]
            , (RelativeLayout) bindings[12]
            , (CustomTextViewRobotoRegular) bindings[3]
            , (CustomTextViewRobotoRegular) bindings[5]
            , (CustomTextViewRobotoRegular) bindings[13]
            , (CustomTextViewRobotoRegular) bindings[9]
            , (View) bindings[14]
            , (CustomTextViewRobotoRegular) bindings[7]
            );
        // Clears the tags that mapBindings used to find these views, so the views' tags are free
        // for other use once binding is set up.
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
        creditCardClick = new android.databinding.generated.callback.OnClickListener(this, 5);
        // The listeners are made after the views are mapped but before invalidateAll, so the first
        // executeBindings pass already has non-null listeners to attach.
        confirmClick = new android.databinding.generated.callback.OnClickListener(this, 6);
        chequeClick = new android.databinding.generated.callback.OnClickListener(this, 3);
        noPaymentClick = new android.databinding.generated.callback.OnClickListener(this, 4);
        backClick = new android.databinding.generated.callback.OnClickListener(this, 1);
        cashClick = new android.databinding.generated.callback.OnClickListener(this, 2);
        // Schedules the first full bind; no view shows model data until executeBindings has run
        // once.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces the whole mask with 0x200 (512) instead of OR-ing into it, and every
                // mask tested in executeBindings includes 0x200, so the next pass rereads and
                // rewrites everything.
                mDirtyFlags = 512L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any bit at all means work is pending, including the branch bits above 0x200 that
            // executeBindings only sets on its own local copy.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Variable id 6 goes to setInvoiceTotal and 16 goes to setViewModel; any other id returns
        // false so the caller can tell the variable does not belong to this layout. A wrong object
        // type for a matched id fails with a ClassCastException.
        if (6 == variableId) {
            setInvoiceTotal((String) variable);
        }
        else if (16 == variableId) {
            setViewModel((EndDeliveryViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setInvoiceTotal(@Nullable String InvoiceTotal) {
        // Only stores the string; unlike setViewModel it sets no dirty bit and requests no rebind.
        this.mInvoiceTotal = InvoiceTotal;
    }
    @Override
    public void setViewModel(@Nullable EndDeliveryViewModel ViewModel) {
        // Sets bit 0x100, which every mask in executeBindings contains, so a new model, or null,
        // makes the next pass reread every field and re-register each observable under its slot.
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x100L;
        }
        // Property id 16 is the same id that setVariable routes here.
        notifyPropertyChanged(16);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The localFieldId is the slot given to updateRegistration in executeBindings, so slot 0
        // is noPaymentColor through slot 6 for amountReceived; an unknown slot returns false and
        // marks nothing.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelNoPaymentColor((ObservableField<Integer>) object, fieldId);
            case 1 :
                return onChangeViewModelIsAmountEnabled((ObservableBoolean) object, fieldId);
            case 2 :
                return onChangeViewModelCashValidated((ObservableBoolean) object, fieldId);
            case 3 :
                return onChangeViewModelCreditCardColor((ObservableField<Integer>) object, fieldId);
            case 4 :
                return onChangeViewModelChequeColor((ObservableField<Integer>) object, fieldId);
            case 5 :
                return onChangeViewModelCashColor((ObservableField<Integer>) object, fieldId);
            case 6 :
                return onChangeViewModelAmountReceived((ObservableField<String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelNoPaymentColor(ObservableField<Integer> ViewModelNoPaymentColor, int fieldId) {
        // A fieldId of 0 means the whole observable changed; only then is its bit, here 0x1, set
        // and true returned so the superclass schedules a rebind. Each sibling method below
        // follows the same pattern with bits 0x2, 0x4, 0x8, 0x10, 0x20 and 0x40 in slot order.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelIsAmountEnabled(ObservableBoolean ViewModelIsAmountEnabled, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelCashValidated(ObservableBoolean ViewModelCashValidated, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelCreditCardColor(ObservableField<Integer> ViewModelCreditCardColor, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelChequeColor(ObservableField<Integer> ViewModelChequeColor, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelCashColor(ObservableField<Integer> ViewModelCashColor, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelAmountReceived(ObservableField<String> ViewModelAmountReceived, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // The mask is copied and zeroed under the lock, so a change that arrives while this pass
        // runs sets fresh bits and leads to another pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }

        java.lang.String viewModelPaymentConfirmLabel = null;
        java.lang.Double viewModelInvoiceTotal = null;
        ObservableField<java.lang.Integer> viewModelNoPaymentColor = null;
        int viewModelNoPaymentColorGet = 0;
        java.lang.Integer viewModelNoPaymentColorGet1 = null;
        ObservableBoolean viewModelIsAmountEnabled = null;
        boolean viewModelIsAmountEnabledGet = false;
        ObservableBoolean viewModelCashValidated = null;
        boolean viewModelCashValidatedGet = false;
        ObservableField<java.lang.Integer> viewModelCreditCardColor = null;
        int viewModelCreditCardColorGet = 0;
        java.lang.Integer viewModelCreditCardColorGet1 = null;
        ObservableField<java.lang.Integer> viewModelChequeColor = null;
        int viewModelChequeColorGet = 0;
        java.lang.Integer viewModelChequeColorGet1 = null;
        ObservableField<java.lang.Integer> viewModelCashColor = null;
        int viewModelCashColorGet = 0;
        java.lang.Integer viewModelCashColorGet1 = null;
        boolean isEndDeliveryHistory = false;
        boolean viewModelIsEndDeliveryHistory = false;
        ObservableField<java.lang.String> viewModelAmountReceived = null;
        java.lang.String viewModelAmountReceivedGet = null;
        boolean viewModelAmountReceivedEmptyString = false;
        boolean amountEqualsInvoiceTotal = false;
        boolean amountNotEmptyAndEqualsInvoiceTotal = false;
        int confirmTextColor = 0;
        Drawable confirmBackground = null;
        EndDeliveryViewModel viewModel = mViewModel;
        // 0x37f is the union of the seven field bits 0x1 to 0x40 with 0x100 and 0x200, so this
        // block runs if anything at all is dirty.
        if ((dirtyFlags & 0x37fL) != 0) {
            if ((dirtyFlags & 0x301L) != 0) {
                // read viewModel.noPaymentColor
                if (viewModel != null) {
                    viewModelNoPaymentColor = viewModel.noPaymentColor;
                }
                // Registration is redone even when the model is null, passing null, so a replaced
                // model's old observable stops reporting into slot 0.
                updateRegistration(0, viewModelNoPaymentColor);
                if (viewModelNoPaymentColor != null) {
                    viewModelNoPaymentColorGet1 = viewModelNoPaymentColor.get();
                }
                // A null Integer, from a missing model or an empty field, unboxes to 0, so the
                // text colour passed to setTextColor becomes 0.
                viewModelNoPaymentColorGet = DynamicUtil.safeUnbox(viewModelNoPaymentColorGet1);
            }
            if ((dirtyFlags & 0x302L) != 0) {
                // read viewModel.isAmountEnabled
                if (viewModel != null) {
                    viewModelIsAmountEnabled = viewModel.isAmountEnabled;
                }
                updateRegistration(1, viewModelIsAmountEnabled);
                if (viewModelIsAmountEnabled != null) {
                    viewModelIsAmountEnabledGet = viewModelIsAmountEnabled.get();
                }
            }
            // 0x344 combines the cashValidated bit 0x4 with the amountReceived bit 0x40 and the
            // two whole-model bits, because the confirm button's look depends on both fields.
            if ((dirtyFlags & 0x344L) != 0) {
                // read viewModel.cashValidated
                if (viewModel != null) {
                    viewModelCashValidated = viewModel.cashValidated;
                }
                updateRegistration(2, viewModelCashValidated);
                if (viewModelCashValidated != null) {
                    viewModelCashValidatedGet = viewModelCashValidated.get();
                }
                // The result is stored as a branch bit on the local copy only: 0x8000 when cash is
                // validated, 0x4000 when it is not. Only the 0x4000 case needs to look at the
                // typed amount.
                if((dirtyFlags & 0x344L) != 0) {
                    if(viewModelCashValidatedGet) {
                            dirtyFlags |= 0x8000L;
                    }
                    else {
                            dirtyFlags |= 0x4000L;
                    }
                }
            }
            if ((dirtyFlags & 0x300L) != 0) {
                // read viewModel.getPaymentConfirmLabel() and !viewModel.isEndDeliveryHistory()
                if (viewModel != null) {
                    viewModelPaymentConfirmLabel = viewModel.getPaymentConfirmLabel();
                    isEndDeliveryHistory = viewModel.isEndDeliveryHistory();
                }
                // With no model, isEndDeliveryHistory stays false, so the four payment cards below
                // stay clickable.
                viewModelIsEndDeliveryHistory = !isEndDeliveryHistory;
            }
            if ((dirtyFlags & 0x308L) != 0) {
                // read viewModel.creditCardColor
                if (viewModel != null) {
                    viewModelCreditCardColor = viewModel.creditCardColor;
                }
                updateRegistration(3, viewModelCreditCardColor);
                if (viewModelCreditCardColor != null) {
                    viewModelCreditCardColorGet1 = viewModelCreditCardColor.get();
                }
                viewModelCreditCardColorGet = DynamicUtil.safeUnbox(viewModelCreditCardColorGet1);
            }
            if ((dirtyFlags & 0x310L) != 0) {
                // read viewModel.chequeColor
                if (viewModel != null) {
                    viewModelChequeColor = viewModel.chequeColor;
                }
                updateRegistration(4, viewModelChequeColor);
                if (viewModelChequeColor != null) {
                    viewModelChequeColorGet1 = viewModelChequeColor.get();
                }
                viewModelChequeColorGet = DynamicUtil.safeUnbox(viewModelChequeColorGet1);
            }
            if ((dirtyFlags & 0x320L) != 0) {
                // read viewModel.cashColor
                if (viewModel != null) {
                    viewModelCashColor = viewModel.cashColor;
                }
                updateRegistration(5, viewModelCashColor);
                if (viewModelCashColor != null) {
                    viewModelCashColorGet1 = viewModelCashColor.get();
                }
                viewModelCashColorGet = DynamicUtil.safeUnbox(viewModelCashColorGet1);
            }
            if ((dirtyFlags & 0x340L) != 0) {
                // read viewModel.amountReceived
                if (viewModel != null) {
                    viewModelAmountReceived = viewModel.amountReceived;
                }
                updateRegistration(6, viewModelAmountReceived);
                if (viewModelAmountReceived != null) {
                    viewModelAmountReceivedGet = viewModelAmountReceived.get();
                }
            }
        }
        // batch finished
        if ((dirtyFlags & 0x4000L) != 0) {
            // read viewModel.amountReceived
            if (viewModel != null) {
                // Reached only when cash is not validated, so amountReceived is read here even if
                // the 0x340 block above was skipped; for example, a change to cashValidated alone
                // sets 0x4 but not 0x40.
                viewModelAmountReceived = viewModel.amountReceived;
            }
            // Registering slot 6 again with the same observable is harmless and keeps edits to the
            // amount reported while the button state depends on them.
            updateRegistration(6, viewModelAmountReceived);
            if (viewModelAmountReceived != null) {
                viewModelAmountReceivedGet = viewModelAmountReceived.get();
            }
            // read !TextUtils.isEmpty(viewModel.amountReceived.get())
            viewModelAmountReceivedEmptyString = !TextUtils.isEmpty(viewModelAmountReceivedGet);
            // Non-empty text sets 0x800, which leads to the numeric compare; empty or null text
            // sets 0x400 and the compare is skipped.
            if((dirtyFlags & 0x4000L) != 0) {
                if(viewModelAmountReceivedEmptyString) {
                        dirtyFlags |= 0x800L;
                }
                else {
                        dirtyFlags |= 0x400L;
                }
            }
        }
        // batch finished
        if ((dirtyFlags & 0x800L) != 0) {
            // read viewModel.getInvoiceTotal()
            if (viewModel != null) {
                // The total is read from the model's getInvoiceTotal, not from the string stored
                // by setInvoiceTotal.
                viewModelInvoiceTotal = viewModel.getInvoiceTotal();
            }
            // read Double.parseDouble(viewModel.amountReceived.get()) == safeUnbox(viewModel.getInvoiceTotal());
            // text that is not a number yet, such as "." or "-", matches no total
            double amountReceivedParsed;
            // The text is known to be non-empty at this point, so parseDouble never sees null;
            // text that still fails to parse becomes NaN.
            try {
                amountReceivedParsed = java.lang.Double.parseDouble(viewModelAmountReceivedGet);
            } catch (NumberFormatException e) {
                amountReceivedParsed = java.lang.Double.NaN;
            }
            // A null total unboxes to 0.0, so an entered "0" with no total counts as a match.
            double viewModelInvoiceTotalSafeUnbox = DynamicUtil.safeUnbox(viewModelInvoiceTotal);
            // Exact double equality: "12.50" parses to 12.5 and matches a total of 12.5, while NaN
            // from unparsable text never equals any total.
            amountEqualsInvoiceTotal = amountReceivedParsed == viewModelInvoiceTotalSafeUnbox;
        }
        // batch finished
        if ((dirtyFlags & 0x4000L) != 0) {
            // Outside the 0x4000 path this stays false, and the cash-validated branch ignores it
            // anyway.
            amountNotEmptyAndEqualsInvoiceTotal = viewModelAmountReceivedEmptyString ? amountEqualsInvoiceTotal : false;
        }
        // batch finished
        if ((dirtyFlags & 0x344L) != 0) {
            // confirm is highlighted when cash is validated or the amount matches the invoice total
            boolean confirmHighlighted = viewModelCashValidatedGet ? true : amountNotEmptyAndEqualsInvoiceTotal;
            if((dirtyFlags & 0x344L) != 0) {
                // The four bits set here go only into the local copy and do not change what this
                // pass writes.
                if(confirmHighlighted) {
                        dirtyFlags |= 0x2000L;
                                dirtyFlags |= 0x20000L;
                }
                else {
                        dirtyFlags |= 0x1000L;
                                dirtyFlags |= 0x10000L;
                }
            }
            // Example: cash not validated, amount "20" and invoice total 20.0 give
            // confirmHighlighted true, so the button gets colorPrimary text on rectangle_button;
            // an amount of "19" gives grey text on rounded_button_grey.
            confirmTextColor = confirmHighlighted ? getColorFromResource(this.btnConfirm, R.color.colorPrimary) : getColorFromResource(this.btnConfirm, R.color.text_color_grey);
            confirmBackground = confirmHighlighted ? getDrawableFromResource(this.btnConfirm, R.drawable.rectangle_button) : getDrawableFromResource(this.btnConfirm, R.drawable.rounded_button_grey);
        }
        if ((dirtyFlags & 0x344L) != 0) {
            // Uses the same 0x344 mask as the computation above, so the background and text colour
            // are only written when they have just been worked out.
            ViewBindingAdapter.setBackground(this.btnConfirm, confirmBackground);
            this.btnConfirm.setTextColor(confirmTextColor);
        }
        if ((dirtyFlags & 0x200L) != 0) {
            // Bit 0x200 is set only by invalidateAll, so the confirm and back listeners and the
            // etAmount text watcher are attached on a full rebind and not on each field change.
            this.btnConfirm.setOnClickListener(confirmClick);
            // Only the after-change inverse listener is installed; the three null callbacks mean
            // no other text-change hooks run.
            TextViewBindingAdapter.setTextWatcher(this.etAmount, (TextViewBindingAdapter.BeforeTextChanged)null, (TextViewBindingAdapter.OnTextChanged)null, (TextViewBindingAdapter.AfterTextChanged)null, etAmountandroidTextAttrChanged);
            this.imgPaymentBack.setOnClickListener(backClick);
        }
        if ((dirtyFlags & 0x300L) != 0) {
            TextViewBindingAdapter.setText(this.btnConfirm, viewModelPaymentConfirmLabel);
            // The third argument sets whether each card can be clicked: with isEndDeliveryHistory
            // true, all four payment cards get their listener but are made not clickable.
            ViewBindingAdapter.setOnClick(this.cvCash, cashClick, viewModelIsEndDeliveryHistory);
            ViewBindingAdapter.setOnClick(this.cvCheque, chequeClick, viewModelIsEndDeliveryHistory);
            ViewBindingAdapter.setOnClick(this.cvCreditCard, creditCardClick, viewModelIsEndDeliveryHistory);
            ViewBindingAdapter.setOnClick(this.cvNoPaymentReceived, noPaymentClick, viewModelIsEndDeliveryHistory);
        }
        if ((dirtyFlags & 0x302L) != 0) {
            // Without a model or an isAmountEnabled field, the flag stays false and the amount
            // field is disabled.
            this.etAmount.setEnabled(viewModelIsAmountEnabledGet);
        }
        if ((dirtyFlags & 0x340L) != 0) {
            // Rewrites the amount on every 0x340 pass, including the pass caused by the inverse
            // listener's own write; the library's setText checks the current text first, so an
            // unchanged value does not reset the text.
            TextViewBindingAdapter.setText(this.etAmount, viewModelAmountReceivedGet);
        }
        if ((dirtyFlags & 0x320L) != 0) {
            // The colours come straight from the model's Integer fields, so they must be colour
            // values and not resource ids.
            this.tvCash.setTextColor(viewModelCashColorGet);
        }
        if ((dirtyFlags & 0x310L) != 0) {
            this.tvCheque.setTextColor(viewModelChequeColorGet);
        }
        if ((dirtyFlags & 0x308L) != 0) {
            this.tvCreditCard.setTextColor(viewModelCreditCardColorGet);
        }
        if ((dirtyFlags & 0x301L) != 0) {
            this.tvNoPaymentReceived.setTextColor(viewModelNoPaymentColorGet);
        }
    }
    // Listener Stub Implementations
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // viewModel
        EndDeliveryViewModel viewModel = mViewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;

        // The source id is the one given to each listener in the constructor: 1 back, 2 cash, 3
        // cheque, 4 no payment, 5 credit card and 6 confirm. An id with no case does nothing.
        switch(sourceId) {
            case 5: {
                // viewModel.onCreditCardClicked()
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {

                    // The model was copied into a local first, so a setViewModel call made at the
                    // same time cannot switch it to null between the check and this call.
                    viewModel.onCreditCardClicked();
                }
                break;
            }
            case 6: {
                // viewModel.signAsReceived()
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {

                    // The confirm button calls signAsReceived whether or not the button is shown
                    // highlighted, because its look does not block clicks.
                    viewModel.signAsReceived();
                }
                break;
            }
            case 3: {
                // viewModel.onChequeClicked()
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {

                    viewModel.onChequeClicked();
                }
                break;
            }
            case 4: {
                // viewModel.onNoPaymentReceived()
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {

                    // Like the other card cases, this only fires while the card is clickable,
                    // which holds when the model is not in end-delivery history.
                    viewModel.onNoPaymentReceived();
                }
                break;
            }
            case 1: {
                // viewModel.goodsToBeDelivered()
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {

                    // The back image's click leads to goodsToBeDelivered and not to any navigation
                    // code here.
                    viewModel.goodsToBeDelivered();
                }
                break;
            }
            case 2: {
                // viewModel.onCashClicked()
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {

                    viewModel.onCashClicked();
                }
                break;
            }
        }
    }
}
