/*
 * Binds the end-delivery screen: a root LinearLayout holding five included sub-layouts, each with
 * its own child binding, all driven by one EndDeliveryViewModel. Setting the view model, or a
 * change in one of its five ObservableBoolean flags, sets a bit in mDirtyFlags and requests a
 * rebind. executeBindings later takes and clears those bits and re-reads only the affected flags.
 * It turns each flag into VISIBLE or GONE on the matching include's root, hands the view model
 * down to every child binding, then runs the children's pending bindings. mDirtyFlags is shared
 * between the listener callbacks and the binding pass, and every method reads or writes it only
 * inside synchronized(this).
 */
package com.galtalin.pod.android.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.galtalin.pod.android.R;

public class FragmentEndDeliveryBinding extends android.databinding.ViewDataBinding  {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Six slots: index 0 is the container and indices 1 to 5 receive the five included
        // bindings; this count must match the 6 passed to mapBindings in the constructor.
        sIncludes = new android.databinding.ViewDataBinding.IncludedLayouts(6);
        // All five includes sit under view index 0, and the tag strings, target indices and layout
        // ids line up by position. So raise_delivery_issue_layout lands in slot 2 and
        // payment_received in slot 3, which is why the constructor reads raiseDeliveryIssue from
        // bindings[2] and paymentReceived from bindings[3].
        sIncludes.setIncludes(0, 
            new String[] {"goods_to_be_delivered", "raise_delivery_issue_layout", "payment_received", "sign_as_received", "sign_here"},
            new int[] {1, 2, 3, 4, 5},
            new int[] {com.galtalin.pod.android.R.layout.goods_to_be_delivered, com.galtalin.pod.android.R.layout.raise_delivery_issue_layout, com.galtalin.pod.android.R.layout.payment_received, com.galtalin.pod.android.R.layout.sign_as_received, com.galtalin.pod.android.R.layout.sign_here});
        // No extra views are looked up by id; only the container and the five includes are bound.
        sViewsWithIds = null;
    }
    // views
    @NonNull
    public final android.widget.LinearLayout containerDeliveryEnd;
    /**
     * Its root view's visibility follows viewModel.isGoodsToBeDeliveredVisible, and it receives
     * the same view model as this binding.
     */
    @Nullable
    public final com.galtalin.pod.android.databinding.GoodsToBeDeliveredBinding goodsToBeDelivered;
    @Nullable
    public final com.galtalin.pod.android.databinding.PaymentReceivedBinding paymentReceived;
    @Nullable
    public final com.galtalin.pod.android.databinding.RaiseDeliveryIssueLayoutBinding raiseDeliveryIssue;
    @Nullable
    public final com.galtalin.pod.android.databinding.SignAsReceivedBinding signAsReceived;
    @Nullable
    public final com.galtalin.pod.android.databinding.SignHereBinding signHere;
    // variables
    @Nullable
    private com.tortario.pod.android.viewModel.EndDeliveryViewModel mViewModel;

    public FragmentEndDeliveryBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The 10 reserves listener slots 0 to 9, which are the localFieldId values onFieldChange
        // switches on and the ids updateRegistration uses for the view model flags.
        super(bindingComponent, root, 10);
        // Walks the inflated tree and fills a 6-element array using sIncludes, so each included
        // layout arrives already wrapped in its own binding.
        final Object[] bindings = mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds);

        this.containerDeliveryEnd = (android.widget.LinearLayout) bindings[0];
        // Clears the tag on the container once mapBindings has located it.
        this.containerDeliveryEnd.setTag(null);
        this.goodsToBeDelivered = (com.galtalin.pod.android.databinding.GoodsToBeDeliveredBinding) bindings[1];
        // Links the child binding to this one as its container; the same call follows each of the
        // other four includes.
        setContainedBinding(this.goodsToBeDelivered);
        this.paymentReceived = (com.galtalin.pod.android.databinding.PaymentReceivedBinding) bindings[3];
        setContainedBinding(this.paymentReceived);
        this.raiseDeliveryIssue = (com.galtalin.pod.android.databinding.RaiseDeliveryIssueLayoutBinding) bindings[2];
        setContainedBinding(this.raiseDeliveryIssue);
        this.signAsReceived = (com.galtalin.pod.android.databinding.SignAsReceivedBinding) bindings[4];
        setContainedBinding(this.signAsReceived);
        this.signHere = (com.galtalin.pod.android.databinding.SignHereBinding) bindings[5];
        setContainedBinding(this.signHere);
        setRootTag(root);
        // Forces a first full pass: the field initializer has already set mDirtyFlags to all ones,
        // and invalidateAll replaces that with 0x800 and schedules a rebind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Assigns rather than ORs, because bit 0x800 is part of every mask in executeBindings, so
        // that one bit alone already selects every branch.
        synchronized(this) {
                mDirtyFlags = 0x800L;
        }
        // Children are invalidated too, so each runs its own full pass when executeBindingsOn
        // reaches it at the end of executeBindings.
        goodsToBeDelivered.invalidateAll();
        raiseDeliveryIssue.invalidateAll();
        paymentReceived.invalidateAll();
        signAsReceived.invalidateAll();
        signHere.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Own bits are checked first under the lock; a child with pending work also makes this
            // true, so the answer covers the whole tree of includes.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (goodsToBeDelivered.hasPendingBindings()) {
            return true;
        }
        if (raiseDeliveryIssue.hasPendingBindings()) {
            return true;
        }
        if (paymentReceived.hasPendingBindings()) {
            return true;
        }
        if (signAsReceived.hasPendingBindings()) {
            return true;
        }
        if (signHere.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 16 is the same id that setViewModel passes to notifyPropertyChanged. Any other id is
        // ignored and reported back as false so the caller knows the variable was not taken. A
        // null variable is accepted and clears the view model.
        switch (variableId) {
        
            case 16 :
                setViewModel((com.tortario.pod.android.viewModel.EndDeliveryViewModel) variable);
                break;
            default:
                variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable com.tortario.pod.android.viewModel.EndDeliveryViewModel ViewModel) {
        // The field changes at once, but listeners stay on the previous view model's flags until
        // executeBindings next calls updateRegistration.
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x400 makes the next pass re-read all five flags and resend the view model to
            // every child.
            mDirtyFlags |= 0x400L;
        }
        notifyPropertyChanged(16);
        super.requestRebind();
    }
    @Nullable
    public com.tortario.pod.android.viewModel.EndDeliveryViewModel getViewModel() {
        return mViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the listener slot, and each case sets dirty bit 1 << localFieldId. For
        // example, slot 4 (isRaiseDeliveryVisible) sets 0x10 and slot 9 (paymentReceived) sets
        // 0x200. An unknown slot returns false, meaning no rebind is needed.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelIsSignHereVisible((android.databinding.ObservableBoolean) object, fieldId);
            case 1 :
                return onChangeViewModelIsSignAsReceivedVisible((android.databinding.ObservableBoolean) object, fieldId);
            case 2 :
                return onChangeViewModelIsPaymentReceivedVisible((android.databinding.ObservableBoolean) object, fieldId);
            case 3 :
                return onChangeSignAsReceived((com.galtalin.pod.android.databinding.SignAsReceivedBinding) object, fieldId);
            case 4 :
                return onChangeViewModelIsRaiseDeliveryVisible((android.databinding.ObservableBoolean) object, fieldId);
            case 5 :
                return onChangeRaiseDeliveryIssue((com.galtalin.pod.android.databinding.RaiseDeliveryIssueLayoutBinding) object, fieldId);
            case 6 :
                return onChangeGoodsToBeDelivered((com.galtalin.pod.android.databinding.GoodsToBeDeliveredBinding) object, fieldId);
            case 7 :
                return onChangeViewModelIsGoodsToBeDeliveredVisible((android.databinding.ObservableBoolean) object, fieldId);
            case 8 :
                return onChangeSignHere((com.galtalin.pod.android.databinding.SignHereBinding) object, fieldId);
            case 9 :
                return onChangePaymentReceived((com.galtalin.pod.android.databinding.PaymentReceivedBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelIsSignHereVisible(android.databinding.ObservableBoolean ViewModelIsSignHereVisible, int fieldId) {
        // Only fieldId 0 marks the flag dirty and asks for a rebind; any other fieldId leaves the
        // bits alone and returns false.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelIsSignAsReceivedVisible(android.databinding.ObservableBoolean ViewModelIsSignAsReceivedVisible, int fieldId) {
        // Same rule for isSignAsReceivedVisible, setting bit 0x2.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelIsPaymentReceivedVisible(android.databinding.ObservableBoolean ViewModelIsPaymentReceivedVisible, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeSignAsReceived(com.galtalin.pod.android.databinding.SignAsReceivedBinding SignAsReceived, int fieldId) {
        // Same rule for a change reported by the signAsReceived child binding, setting bit 0x8.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelIsRaiseDeliveryVisible(android.databinding.ObservableBoolean ViewModelIsRaiseDeliveryVisible, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeRaiseDeliveryIssue(com.galtalin.pod.android.databinding.RaiseDeliveryIssueLayoutBinding RaiseDeliveryIssue, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeGoodsToBeDelivered(com.galtalin.pod.android.databinding.GoodsToBeDeliveredBinding GoodsToBeDelivered, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelIsGoodsToBeDeliveredVisible(android.databinding.ObservableBoolean ViewModelIsGoodsToBeDeliveredVisible, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeSignHere(com.galtalin.pod.android.databinding.SignHereBinding SignHere, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangePaymentReceived(com.galtalin.pod.android.databinding.PaymentReceivedBinding PaymentReceived, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Takes a snapshot of the bits and clears them under the lock, so a flag that changes
        // during this pass sets a fresh bit and triggers another pass rather than being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // field variables
        android.databinding.ObservableBoolean viewModelIsSignHereVisible = null;
        android.databinding.ObservableBoolean viewModelIsSignAsReceivedVisible = null;
        android.databinding.ObservableBoolean viewModelIsPaymentReceivedVisible = null;
        int viewModelIsSignAsReceivedVisibleGetViewVISIBLEViewGONE = 0;
        boolean viewModelIsRaiseDeliveryVisibleGet = false;
        boolean viewModelIsPaymentReceivedVisibleGet = false;
        android.databinding.ObservableBoolean viewModelIsRaiseDeliveryVisible = null;
        int viewModelIsRaiseDeliveryVisibleGetViewVISIBLEViewGONE = 0;
        int viewModelIsGoodsToBeDeliveredVisibleGetViewVISIBLEViewGONE = 0;
        boolean viewModelIsSignHereVisibleGet = false;
        android.databinding.ObservableBoolean viewModelIsGoodsToBeDeliveredVisible = null;
        int viewModelIsPaymentReceivedVisibleGetViewVISIBLEViewGONE = 0;
        boolean viewModelIsGoodsToBeDeliveredVisibleGet = false;
        int viewModelIsSignHereVisibleGetViewVISIBLEViewGONE = 0;
        boolean viewModelIsSignAsReceivedVisibleGet = false;
        // Read once into a local so the whole pass works with one view model even if setViewModel
        // runs meanwhile.
        com.tortario.pod.android.viewModel.EndDeliveryViewModel viewModel = mViewModel;

        // 0xc97 is the union of the five flag bits (0x1, 0x2, 0x4, 0x10, 0x80) with 0x400 and
        // 0x800. If none is set, this block and every visibility update below are skipped.
        if ((dirtyFlags & 0xc97L) != 0) {


            // Entered when isSignHereVisible changed (0x1), the view model was replaced (0x400) or
            // a full refresh was asked for (0x800).
            if ((dirtyFlags & 0xc01L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.isSignHereVisible
                        viewModelIsSignHereVisible = viewModel.isSignHereVisible;
                    }
                    // Moves listener slot 0 onto the current ObservableBoolean; with no view model
                    // it is given null, so a flag belonging to an earlier view model stops causing
                    // rebinds.
                    updateRegistration(0, viewModelIsSignHereVisible);


                    // A null view model or a null flag leaves the value false, which gives
                    // View.GONE. For example, a pass run before any setViewModel call hides all
                    // five includes.
                    if (viewModelIsSignHereVisible != null) {
                        // read viewModel.isSignHereVisible.get()
                        viewModelIsSignHereVisibleGet = viewModelIsSignHereVisible.get();
                    }
                if((dirtyFlags & 0xc01L) != 0) {
                    if(viewModelIsSignHereVisibleGet) {
                            dirtyFlags |= 0x200000L;
                    }
                    else {
                            dirtyFlags |= 0x100000L;
                    }
                }


                    // read viewModelIsSignHereVisible.get() ? View.VISIBLE : View.GONE
                    viewModelIsSignHereVisibleGetViewVISIBLEViewGONE = ((viewModelIsSignHereVisibleGet) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
            // Same steps for isSignAsReceivedVisible, using listener slot 1 and bit 0x2.
            if ((dirtyFlags & 0xc02L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.isSignAsReceivedVisible
                        viewModelIsSignAsReceivedVisible = viewModel.isSignAsReceivedVisible;
                    }
                    updateRegistration(1, viewModelIsSignAsReceivedVisible);


                    if (viewModelIsSignAsReceivedVisible != null) {
                        // read viewModel.isSignAsReceivedVisible.get()
                        viewModelIsSignAsReceivedVisibleGet = viewModelIsSignAsReceivedVisible.get();
                    }
                if((dirtyFlags & 0xc02L) != 0) {
                    if(viewModelIsSignAsReceivedVisibleGet) {
                            dirtyFlags |= 0x2000L;
                    }
                    else {
                            dirtyFlags |= 0x1000L;
                    }
                }


                    // read viewModelIsSignAsReceivedVisible.get() ? View.VISIBLE : View.GONE
                    viewModelIsSignAsReceivedVisibleGetViewVISIBLEViewGONE = ((viewModelIsSignAsReceivedVisibleGet) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
            // Same steps for isPaymentReceivedVisible, using listener slot 2 and bit 0x4.
            if ((dirtyFlags & 0xc04L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.isPaymentReceivedVisible
                        viewModelIsPaymentReceivedVisible = viewModel.isPaymentReceivedVisible;
                    }
                    updateRegistration(2, viewModelIsPaymentReceivedVisible);


                    if (viewModelIsPaymentReceivedVisible != null) {
                        // read viewModel.isPaymentReceivedVisible.get()
                        viewModelIsPaymentReceivedVisibleGet = viewModelIsPaymentReceivedVisible.get();
                    }
                if((dirtyFlags & 0xc04L) != 0) {
                    if(viewModelIsPaymentReceivedVisibleGet) {
                            dirtyFlags |= 0x80000L;
                    }
                    else {
                            dirtyFlags |= 0x40000L;
                    }
                }


                    // read viewModelIsPaymentReceivedVisible.get() ? View.VISIBLE : View.GONE
                    viewModelIsPaymentReceivedVisibleGetViewVISIBLEViewGONE = ((viewModelIsPaymentReceivedVisibleGet) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
            // Same steps for isRaiseDeliveryVisible, using listener slot 4 and bit 0x10.
            if ((dirtyFlags & 0xc10L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.isRaiseDeliveryVisible
                        viewModelIsRaiseDeliveryVisible = viewModel.isRaiseDeliveryVisible;
                    }
                    updateRegistration(4, viewModelIsRaiseDeliveryVisible);


                    if (viewModelIsRaiseDeliveryVisible != null) {
                        // read viewModel.isRaiseDeliveryVisible.get()
                        viewModelIsRaiseDeliveryVisibleGet = viewModelIsRaiseDeliveryVisible.get();
                    }
                if((dirtyFlags & 0xc10L) != 0) {
                    if(viewModelIsRaiseDeliveryVisibleGet) {
                            dirtyFlags |= 0x8000L;
                    }
                    else {
                            dirtyFlags |= 0x4000L;
                    }
                }


                    // read viewModelIsRaiseDeliveryVisible.get() ? View.VISIBLE : View.GONE
                    viewModelIsRaiseDeliveryVisibleGetViewVISIBLEViewGONE = ((viewModelIsRaiseDeliveryVisibleGet) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
            // Same steps for isGoodsToBeDeliveredVisible, using listener slot 7 and bit 0x80.
            if ((dirtyFlags & 0xc80L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.isGoodsToBeDeliveredVisible
                        viewModelIsGoodsToBeDeliveredVisible = viewModel.isGoodsToBeDeliveredVisible;
                    }
                    updateRegistration(7, viewModelIsGoodsToBeDeliveredVisible);


                    if (viewModelIsGoodsToBeDeliveredVisible != null) {
                        // read viewModel.isGoodsToBeDeliveredVisible.get()
                        viewModelIsGoodsToBeDeliveredVisibleGet = viewModelIsGoodsToBeDeliveredVisible.get();
                    }
                if((dirtyFlags & 0xc80L) != 0) {
                    if(viewModelIsGoodsToBeDeliveredVisibleGet) {
                            dirtyFlags |= 0x20000L;
                    }
                    else {
                            dirtyFlags |= 0x10000L;
                    }
                }


                    // read viewModelIsGoodsToBeDeliveredVisible.get() ? View.VISIBLE : View.GONE
                    viewModelIsGoodsToBeDeliveredVisibleGetViewVISIBLEViewGONE = ((viewModelIsGoodsToBeDeliveredVisibleGet) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
        }
        // batch finished
        if ((dirtyFlags & 0xc80L) != 0) {

            // Each visibility is applied only under the same mask that computed it. Otherwise the
            // local would still hold its initial 0, which equals View.VISIBLE, and would wrongly
            // show an include whose flag was not re-read.
            this.goodsToBeDelivered.getRoot().setVisibility(viewModelIsGoodsToBeDeliveredVisibleGetViewVISIBLEViewGONE);
        }
        // 0xc00 covers only a view model replacement or a full refresh, so a flag change alone
        // does not resend the view model to the children.
        if ((dirtyFlags & 0xc00L) != 0) {

            this.goodsToBeDelivered.setViewModel(viewModel);
            this.paymentReceived.setViewModel(viewModel);
            this.raiseDeliveryIssue.setViewModel(viewModel);
            this.signAsReceived.setViewModel(viewModel);
            this.signHere.setViewModel(viewModel);
        }
        if ((dirtyFlags & 0xc04L) != 0) {

            this.paymentReceived.getRoot().setVisibility(viewModelIsPaymentReceivedVisibleGetViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0xc10L) != 0) {

            this.raiseDeliveryIssue.getRoot().setVisibility(viewModelIsRaiseDeliveryVisibleGetViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0xc02L) != 0) {

            this.signAsReceived.getRoot().setVisibility(viewModelIsSignAsReceivedVisibleGetViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0xc01L) != 0) {

            this.signHere.getRoot().setVisibility(viewModelIsSignHereVisibleGetViewVISIBLEViewGONE);
        }
        // Runs each child's pending bindings now, inside this pass, so the includes are up to date
        // when this method returns.
        executeBindingsOn(goodsToBeDelivered);
        executeBindingsOn(raiseDeliveryIssue);
        executeBindingsOn(paymentReceived);
        executeBindingsOn(signAsReceived);
        executeBindingsOn(signHere);
    }

    @NonNull
    public static FragmentEndDeliveryBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Falls back to the default DataBindingComponent.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentEndDeliveryBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // Hands the parent and attach flag to DataBindingUtil, which inflates
        // fragment_end_delivery and returns this binding for it.
        return (FragmentEndDeliveryBinding) DataBindingUtil.inflate(inflater, R.layout.fragment_end_delivery, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static FragmentEndDeliveryBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentEndDeliveryBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent and without attaching, then goes through bind, so the tag check
        // there applies.
        return bind(inflater.inflate(R.layout.fragment_end_delivery, null, false), bindingComponent);
    }

    @NonNull
    public static FragmentEndDeliveryBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentEndDeliveryBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The view must carry this layout's tag; a view from another layout throws. Calling equals
        // on the literal keeps a missing tag from causing a NullPointerException: a null tag
        // throws with a message ending in ":null".
        if (!"layout/fragment_end_delivery_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentEndDeliveryBinding(bindingComponent, view);
    }

    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.isSignHereVisible
        flag 1 (0x2L): viewModel.isSignAsReceivedVisible
        flag 2 (0x4L): viewModel.isPaymentReceivedVisible
        flag 3 (0x8L): signAsReceived
        flag 4 (0x10L): viewModel.isRaiseDeliveryVisible
        flag 5 (0x20L): raiseDeliveryIssue
        flag 6 (0x40L): goodsToBeDelivered
        flag 7 (0x80L): viewModel.isGoodsToBeDeliveredVisible
        flag 8 (0x100L): signHere
        flag 9 (0x200L): paymentReceived
        flag 10 (0x400L): viewModel
        flag 11 (0x800L): null
        flag 12 (0x1000L): viewModel.isSignAsReceivedVisible.get() ? View.VISIBLE : View.GONE
        flag 13 (0x2000L): viewModel.isSignAsReceivedVisible.get() ? View.VISIBLE : View.GONE
        flag 14 (0x4000L): viewModel.isRaiseDeliveryVisible.get() ? View.VISIBLE : View.GONE
        flag 15 (0x8000L): viewModel.isRaiseDeliveryVisible.get() ? View.VISIBLE : View.GONE
        flag 16 (0x10000L): viewModel.isGoodsToBeDeliveredVisible.get() ? View.VISIBLE : View.GONE
        flag 17 (0x20000L): viewModel.isGoodsToBeDeliveredVisible.get() ? View.VISIBLE : View.GONE
        flag 18 (0x40000L): viewModel.isPaymentReceivedVisible.get() ? View.VISIBLE : View.GONE
        flag 19 (0x80000L): viewModel.isPaymentReceivedVisible.get() ? View.VISIBLE : View.GONE
        flag 20 (0x100000L): viewModel.isSignHereVisible.get() ? View.VISIBLE : View.GONE
        flag 21 (0x200000L): viewModel.isSignHereVisible.get() ? View.VISIBLE : View.GONE
    flag mapping end*/
}
