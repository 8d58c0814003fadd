/*
 * Binds the cash-collection dialog layout to an EndDeliveryViewModel. The constructor maps the
 * inflated view tree into typed fields. executeBindings copies the view model's eleven note and
 * coin strings into the edit texts and writes a "Received amount" line into txtTotalCash. Work
 * reaches executeBindings through the bit set mDirtyFlags: setViewModel sets 0x2, invalidateAll
 * sets 0x4, and a change to the observed amountReceived field sets 0x1 through onFieldChange.
 * setViewModel and invalidateAll then request a rebind. The static inflate and bind methods create
 * instances, and bind refuses any view that does not carry this layout's tag.
 */
package com.galtalin.pod.android.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ObservableField;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.tortario.pod.android.customviews.CustomButton;
import com.tortario.pod.android.customviews.CustomEditTextRobotoRegular;
import com.tortario.pod.android.customviews.CustomTextViewRobotoBold;
import com.tortario.pod.android.customviews.CustomTextViewRobotoLight;
import com.tortario.pod.android.customviews.CustomTextViewRobotoMedium;
import com.tortario.pod.android.viewModel.EndDeliveryViewModel;
import com.galtalin.pod.android.R;

public class DialogCashPopupBinding extends ViewDataBinding {
    /**
     * The null value means the layout has no included sub-layouts for mapBindings to resolve.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps view ids to their slots in the bindings array for slots 13 to 32, which are views with
     * an id but no expression. Slots 0 to 12 are the root, the edit texts and txtTotalCash, which
     * carry binding expressions and are not listed here.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.txtHeader, 13);
        sViewsWithIds.put(R.id.layoutCash, 14);
        sViewsWithIds.put(R.id.txtNotesHeader, 15);
        sViewsWithIds.put(R.id.txtNote100, 16);
        sViewsWithIds.put(R.id.txtNote50, 17);
        sViewsWithIds.put(R.id.txtNote20, 18);
        sViewsWithIds.put(R.id.txtNote10, 19);
        sViewsWithIds.put(R.id.txtNote5, 20);
        sViewsWithIds.put(R.id.viewCentre, 21);
        sViewsWithIds.put(R.id.txtCoinsHeader, 22);
        sViewsWithIds.put(R.id.txtCoin2, 23);
        sViewsWithIds.put(R.id.txtCoins1, 24);
        sViewsWithIds.put(R.id.txtCoin50, 25);
        sViewsWithIds.put(R.id.txtCoin20, 26);
        sViewsWithIds.put(R.id.txtCoin10, 27);
        sViewsWithIds.put(R.id.txtCoin5, 28);
        sViewsWithIds.put(R.id.txtAmountCoinsHeader, 29);
        sViewsWithIds.put(R.id.txtNotesAmountHeader, 30);
        sViewsWithIds.put(R.id.btnContinue, 31);
        sViewsWithIds.put(R.id.txtTotalInvoice, 32);
    }
    // views
    @NonNull
    public final CustomButton btnContinue;
    @NonNull
    public final CustomEditTextRobotoRegular etAmount10;
    @NonNull
    public final CustomEditTextRobotoRegular etAmount100;
    @NonNull
    public final CustomEditTextRobotoRegular etAmount20;
    @NonNull
    public final CustomEditTextRobotoRegular etAmount5;
    @NonNull
    public final CustomEditTextRobotoRegular etAmount50;
    @NonNull
    public final CustomEditTextRobotoRegular etAmountCoins1;
    @NonNull
    public final CustomEditTextRobotoRegular etAmountCoins10;
    @NonNull
    public final CustomEditTextRobotoRegular etAmountCoins2;
    @NonNull
    public final CustomEditTextRobotoRegular etAmountCoins20;
    @NonNull
    public final CustomEditTextRobotoRegular etAmountCoins5;
    @NonNull
    public final CustomEditTextRobotoRegular etAmountCoins50;
    @NonNull
    public final ConstraintLayout layoutCash;
    @NonNull
    private final RelativeLayout rootView;
    @NonNull
    public final CustomTextViewRobotoMedium txtAmountCoinsHeader;
    @NonNull
    public final CustomTextViewRobotoLight txtCoin10;
    @NonNull
    public final CustomTextViewRobotoLight txtCoin2;
    @NonNull
    public final CustomTextViewRobotoLight txtCoin20;
    @NonNull
    public final CustomTextViewRobotoLight txtCoin5;
    @NonNull
    public final CustomTextViewRobotoLight txtCoin50;
    @NonNull
    public final CustomTextViewRobotoLight txtCoins1;
    @NonNull
    public final CustomTextViewRobotoMedium txtCoinsHeader;
    @NonNull
    public final CustomTextViewRobotoBold txtHeader;
    @NonNull
    public final CustomTextViewRobotoLight txtNote10;
    @NonNull
    public final CustomTextViewRobotoLight txtNote100;
    @NonNull
    public final CustomTextViewRobotoLight txtNote20;
    @NonNull
    public final CustomTextViewRobotoLight txtNote5;
    @NonNull
    public final CustomTextViewRobotoLight txtNote50;
    @NonNull
    public final CustomTextViewRobotoMedium txtNotesAmountHeader;
    @NonNull
    public final CustomTextViewRobotoMedium txtNotesHeader;
    @NonNull
    public final CustomTextViewRobotoLight txtTotalCash;
    @NonNull
    public final CustomTextViewRobotoLight txtTotalInvoice;
    @NonNull
    public final View viewCentre;
    // variables
    @Nullable
    private EndDeliveryViewModel mViewModel;

    /**
     * The 1 passed to super is the number of observable fields this binding watches, namely
     * amountReceived under local id 0. mapBindings fills 33 slots, 0 through 32, matching the
     * highest index in sViewsWithIds.
     */
    public DialogCashPopupBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 1);
        final Object[] bindings = mapBindings(bindingComponent, root, 33, sIncludes, sViewsWithIds);
        this.btnContinue = (CustomButton) bindings[31];
        this.etAmount10 = (CustomEditTextRobotoRegular) bindings[10];
        // Each view holding an expression has its binding tag cleared once captured, so the view's
        // tag is no longer occupied by the binding marker.
        this.etAmount10.setTag(null);
        this.etAmount100 = (CustomEditTextRobotoRegular) bindings[7];
        this.etAmount100.setTag(null);
        this.etAmount20 = (CustomEditTextRobotoRegular) bindings[9];
        this.etAmount20.setTag(null);
        this.etAmount5 = (CustomEditTextRobotoRegular) bindings[11];
        this.etAmount5.setTag(null);
        this.etAmount50 = (CustomEditTextRobotoRegular) bindings[8];
        this.etAmount50.setTag(null);
        this.etAmountCoins1 = (CustomEditTextRobotoRegular) bindings[2];
        this.etAmountCoins1.setTag(null);
        this.etAmountCoins10 = (CustomEditTextRobotoRegular) bindings[5];
        this.etAmountCoins10.setTag(null);
        this.etAmountCoins2 = (CustomEditTextRobotoRegular) bindings[1];
        this.etAmountCoins2.setTag(null);
        this.etAmountCoins20 = (CustomEditTextRobotoRegular) bindings[4];
        this.etAmountCoins20.setTag(null);
        this.etAmountCoins5 = (CustomEditTextRobotoRegular) bindings[6];
        this.etAmountCoins5.setTag(null);
        this.etAmountCoins50 = (CustomEditTextRobotoRegular) bindings[3];
        this.etAmountCoins50.setTag(null);
        this.layoutCash = (ConstraintLayout) bindings[14];
        // Slot 0 is always the layout root.
        this.rootView = (RelativeLayout) bindings[0];
        this.rootView.setTag(null);
        this.txtAmountCoinsHeader = (CustomTextViewRobotoMedium) bindings[29];
        this.txtCoin10 = (CustomTextViewRobotoLight) bindings[27];
        this.txtCoin2 = (CustomTextViewRobotoLight) bindings[23];
        this.txtCoin20 = (CustomTextViewRobotoLight) bindings[26];
        this.txtCoin5 = (CustomTextViewRobotoLight) bindings[28];
        this.txtCoin50 = (CustomTextViewRobotoLight) bindings[25];
        this.txtCoins1 = (CustomTextViewRobotoLight) bindings[24];
        this.txtCoinsHeader = (CustomTextViewRobotoMedium) bindings[22];
        this.txtHeader = (CustomTextViewRobotoBold) bindings[13];
        this.txtNote10 = (CustomTextViewRobotoLight) bindings[19];
        this.txtNote100 = (CustomTextViewRobotoLight) bindings[16];
        this.txtNote20 = (CustomTextViewRobotoLight) bindings[18];
        this.txtNote5 = (CustomTextViewRobotoLight) bindings[20];
        this.txtNote50 = (CustomTextViewRobotoLight) bindings[17];
        this.txtNotesAmountHeader = (CustomTextViewRobotoMedium) bindings[30];
        this.txtNotesHeader = (CustomTextViewRobotoMedium) bindings[15];
        this.txtTotalCash = (CustomTextViewRobotoLight) bindings[12];
        this.txtTotalCash.setTag(null);
        this.txtTotalInvoice = (CustomTextViewRobotoLight) bindings[32];
        this.viewCentre = (View) bindings[21];
        // Tagging the root lets the view be matched back to this binding. invalidateAll then sets
        // the flags so the first pass binds every expression.
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Assigns 0x4 rather than OR-ing it in. Bit 0x4 falls inside both the 0x6 and 0x7 masks used
     * by executeBindings, so the next pass refreshes the edit texts and the total line.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    /**
     * Reports pending work whenever any dirty bit is set. This is also true before the first pass,
     * because mDirtyFlags starts with every bit set.
     */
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
        // 16 is the binding id of the viewModel variable
        if (16 == variableId) {
            setViewModel((EndDeliveryViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * The reference is stored before the flag is raised, so the scheduled pass reads the new view
     * model. Null is allowed and leaves every bound text null, apart from the total line, which
     * falls back to "$0".
     */
    public void setViewModel(@Nullable EndDeliveryViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        // Property id 16 is the same id that setVariable accepts, so observers of this binding see
        // the view model change.
        notifyPropertyChanged(16);
        super.requestRebind();
    }
    @Nullable
    public EndDeliveryViewModel getViewModel() {
        return mViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelAmountReceived((ObservableField<String>) object, fieldId);
        }
        return false;
    }
    /**
     * Only fieldId 0, meaning the whole field changed, marks bit 0x1 and returns true. Other
     * property ids return false and leave the flags untouched.
     */
    private boolean onChangeViewModelAmountReceived(ObservableField<String> ViewModelAmountReceived, int fieldId) {
        // 0 means any property of the field changed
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
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String ViewModelTxtEt50 = null;
        java.lang.String ViewModelTxtEt10c = null;
        java.lang.String ViewModelTxtEt20 = null;
        java.lang.String txtReceivedAmount = null;
        java.lang.String ViewModelTxtEt1 = null;
        java.lang.String ViewModelTxtEt5 = null;
        java.lang.String ViewModelTxtEt20c = null;
        java.lang.String stringValueOfTxtReceivedAmountRss = null;
        EndDeliveryViewModel viewModel = mViewModel;
        java.lang.String ViewModelAmountReceivedGet = null;
        java.lang.String ViewModelTxtEt2 = null;
        ObservableField<java.lang.String> ViewModelAmountReceived = null;
        java.lang.String ViewModelTxtEt10 = null;
        java.lang.String ViewModelTxtEt100 = null;
        java.lang.String ViewModelTxtEt5c = null;
        java.lang.String ViewModelTxtEt50c = null;
        boolean amountReceivedNotNull = false;
        boolean amountReceivedNotEmpty = false;
        boolean showReceivedAmount = false;

        // Mask 0x7 covers all three input bits: amountReceived changed, view model replaced, or
        // invalidate all.
        if ((dirtyFlags & 0x7L) != 0) {

            // The eleven note and coin strings are plain fields, not observables. They are reread
            // only when the view model itself changed or everything was invalidated (0x6), not
            // when only amountReceived fired (0x1).
            if ((dirtyFlags & 0x6L) != 0 && viewModel != null) {
                ViewModelTxtEt50 = viewModel.txtEt50;
                ViewModelTxtEt10c = viewModel.txtEt10c;
                ViewModelTxtEt20 = viewModel.txtEt20;
                ViewModelTxtEt1 = viewModel.txtEt1;
                ViewModelTxtEt5 = viewModel.txtEt5;
                ViewModelTxtEt20c = viewModel.txtEt20c;
                ViewModelTxtEt2 = viewModel.txtEt2;
                ViewModelTxtEt10 = viewModel.txtEt10;
                ViewModelTxtEt100 = viewModel.txtEt100;
                ViewModelTxtEt5c = viewModel.txtEt5c;
                ViewModelTxtEt50c = viewModel.txtEt50c;
            }
                if (viewModel != null) {
                    ViewModelAmountReceived = viewModel.amountReceived;
                }
                // Re-registering on every pass moves the listener to the current view model's
                // amountReceived. With a null view model the registration is cleared.
                this.updateRegistration(0, ViewModelAmountReceived);

                if (ViewModelAmountReceived != null) {
                    // read viewModel.amountReceived.get()
                    ViewModelAmountReceivedGet = ViewModelAmountReceived.get();
                }

                // read viewModel.amountReceived.get() != null
                amountReceivedNotNull = ViewModelAmountReceivedGet != null;
                // Bits 0x8 and 0x10 exist only in the local copy and record which null branch was
                // taken. They steer the later steps and are never written back to mDirtyFlags.
                if((dirtyFlags & 0x7L) != 0) {
                    if(amountReceivedNotNull) {
                            dirtyFlags |= 0x10L;
                    }
                    else {
                            dirtyFlags |= 0x8L;
                    }
                }
        }
        // The empty check runs only on the non-null branch. Since the value there is a non-null
        // String, String.valueOf returns it unchanged.
        if ((dirtyFlags & 0x10L) != 0) {
                // read !String.valueOf(viewModel.amountReceived.get()).isEmpty()
                amountReceivedNotEmpty = !String.valueOf(ViewModelAmountReceivedGet).isEmpty();
        }

        if ((dirtyFlags & 0x7L) != 0) {
                // Worked cases: a null value gives false, "" gives false, and "25" gives true.
                showReceivedAmount = amountReceivedNotNull ? amountReceivedNotEmpty : false;
                if((dirtyFlags & 0x7L) != 0) {
                    if(showReceivedAmount) {
                            dirtyFlags |= 0x40L;
                    }
                    else {
                            dirtyFlags |= 0x20L;
                    }
                }
        }
        // Bit 0x40 is set only when showReceivedAmount is true, so the concatenation never embeds
        // a null or empty value.
        if ((dirtyFlags & 0x40L) != 0) {
                // read "Received amount: $" + viewModel.amountReceived.get()
                stringValueOfTxtReceivedAmountRss = "Received amount: $" + ViewModelAmountReceivedGet;
        }
        if ((dirtyFlags & 0x7L) != 0) {
                // Example: amountReceived "25" yields "Received amount: $25". A null or "" value
                // yields "Received amount: $0".
                txtReceivedAmount = showReceivedAmount ? (stringValueOfTxtReceivedAmountRss) : ("Received amount: $0");
        }
        // batch finished
        if ((dirtyFlags & 0x6L) != 0) {
            // These setters run only under 0x6. If the view model is null at that point, each
            // local string is still null and each edit text is passed null.
            TextViewBindingAdapter.setText(this.etAmount10, ViewModelTxtEt10);
            TextViewBindingAdapter.setText(this.etAmount100, ViewModelTxtEt100);
            TextViewBindingAdapter.setText(this.etAmount20, ViewModelTxtEt20);
            TextViewBindingAdapter.setText(this.etAmount5, ViewModelTxtEt5);
            TextViewBindingAdapter.setText(this.etAmount50, ViewModelTxtEt50);
            TextViewBindingAdapter.setText(this.etAmountCoins1, ViewModelTxtEt1);
            TextViewBindingAdapter.setText(this.etAmountCoins10, ViewModelTxtEt10c);
            TextViewBindingAdapter.setText(this.etAmountCoins2, ViewModelTxtEt2);
            TextViewBindingAdapter.setText(this.etAmountCoins20, ViewModelTxtEt20c);
            TextViewBindingAdapter.setText(this.etAmountCoins5, ViewModelTxtEt5c);
            TextViewBindingAdapter.setText(this.etAmountCoins50, ViewModelTxtEt50c);
        }
        if ((dirtyFlags & 0x7L) != 0) {
            // Runs on any input bit, so an amountReceived change alone updates just this view and
            // leaves the edit texts as the user typed them.
            TextViewBindingAdapter.setText(this.txtTotalCash, txtReceivedAmount);
        }
    }

    @NonNull
    public static DialogCashPopupBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot) {
        // Uses the process-wide default binding component. The other overloads behave the same way
        // when no component is supplied.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static DialogCashPopupBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates the layout and returns the binding for it, optionally attaching
        // the view to the given parent.
        return (DialogCashPopupBinding) DataBindingUtil.inflate(inflater, R.layout.dialog_cash_popup, root,
                attachToRoot, bindingComponent);
    }

    @NonNull
    public static DialogCashPopupBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static DialogCashPopupBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable DataBindingComponent bindingComponent) {
        // Inflates without a parent and without attaching, then routes the view through bind,
        // which checks its tag.
        return bind(inflater.inflate(R.layout.dialog_cash_popup, null, false), bindingComponent);
    }

    @NonNull
    public static DialogCashPopupBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static DialogCashPopupBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Views inflated from dialog_cash_popup carry the tag "layout/dialog_cash_popup_0". Any
        // other view, including one with a null tag, throws a RuntimeException instead of being
        // mapped with the wrong slot layout.
        if (!"layout/dialog_cash_popup_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new DialogCashPopupBinding(bindingComponent, view);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.amountReceived
        flag 1 (0x2L): viewModel
        flag 2 (0x4L): invalidate all
        flag 3 (0x8L): viewModel.amountReceived.get() == null
        flag 4 (0x10L): viewModel.amountReceived.get() != null
        flag 5 (0x20L): "Received amount: $0" is shown
        flag 6 (0x40L): "Received amount: $" + viewModel.amountReceived.get() is shown
    flag mapping end*/
}
