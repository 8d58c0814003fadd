/*
 * Declares the binding for the payment_received layout. It holds a final reference to each named
 * view, the view-model and invoice-total variables, and static factories that inflate or bind that
 * layout. The setters are abstract, so a concrete subclass stores the values and updates the
 * views, while this class exposes only the getters. Each factory without a component argument
 * forwards to its sibling with DataBindingUtil's default component. Those siblings call
 * DataBindingUtil with R.layout.payment_received and cast the result to this type.
 */
package com.galtalin.pod.android.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.tortario.pod.android.viewModel.EndDeliveryViewModel;
import com.galtalin.pod.android.R;

public abstract class PaymentReceivedBinding extends android.databinding.ViewDataBinding {

    @NonNull
    public final com.tortario.pod.android.customviews.CustomButtonRobotoRegular btnConfirm;
    @NonNull
    public final android.support.v7.widget.CardView cvCash;
    @NonNull
    public final android.support.v7.widget.CardView cvCheque;
    @NonNull
    public final android.support.v7.widget.CardView cvCreditCard;
    @NonNull
    public final android.support.v7.widget.CardView cvNoPaymentReceived;
    @NonNull
    public final com.tortario.pod.android.customviews.CustomEditTextRobotoRegular etAmount;
    @NonNull
    public final android.support.v7.widget.AppCompatImageView imgPaymentBack;
    @NonNull
    public final android.view.View llAmountReceived;
    @NonNull
    public final LinearLayout llCash;
    @NonNull
    public final RelativeLayout llPaymentReceived;
    @NonNull
    public final RelativeLayout rlTitle;
    @NonNull
    public final com.tortario.pod.android.customviews.CustomTextViewRobotoRegular tvCash;
    @NonNull
    public final com.tortario.pod.android.customviews.CustomTextViewRobotoRegular tvCheque;
    @NonNull
    public final com.tortario.pod.android.customviews.CustomTextViewRobotoRegular tvComp;
    @NonNull
    public final com.tortario.pod.android.customviews.CustomTextViewRobotoRegular tvCreditCard;
    @NonNull
    public final android.view.View tvInvoiceTotal;
    @NonNull
    public final com.tortario.pod.android.customviews.CustomTextViewRobotoRegular tvNoPaymentReceived;
    /**
     * Read by getViewModel. It stays null until it is written from a subclass or from the same
     * package.
     */
    protected EndDeliveryViewModel mViewModel;
    /**
     * The invoice total kept as text, read by getInvoiceTotal, with the same null default.
     */
    protected String mInvoiceTotal;

    /**
     * The views arrive already resolved and cast by the subclass. localFieldCount tells the base
     * class how many observable fields to track, and each view is stored once in a final field.
     */
    protected PaymentReceivedBinding(@Nullable android.databinding.DataBindingComponent bindingComponent, @Nullable View root, int localFieldCount
        , com.tortario.pod.android.customviews.CustomButtonRobotoRegular btnConfirm
        , android.support.v7.widget.CardView cvCash
        , android.support.v7.widget.CardView cvCheque
        , android.support.v7.widget.CardView cvCreditCard
        , android.support.v7.widget.CardView cvNoPaymentReceived
        , com.tortario.pod.android.customviews.CustomEditTextRobotoRegular etAmount
        , android.support.v7.widget.AppCompatImageView imgPaymentBack
        , android.view.View llAmountReceived
        , LinearLayout llCash
        , RelativeLayout llPaymentReceived
        , RelativeLayout rlTitle
        , com.tortario.pod.android.customviews.CustomTextViewRobotoRegular tvCash
        , com.tortario.pod.android.customviews.CustomTextViewRobotoRegular tvCheque
        , com.tortario.pod.android.customviews.CustomTextViewRobotoRegular tvComp
        , com.tortario.pod.android.customviews.CustomTextViewRobotoRegular tvCreditCard
        , android.view.View tvInvoiceTotal
        , com.tortario.pod.android.customviews.CustomTextViewRobotoRegular tvNoPaymentReceived
        ) {
        super(bindingComponent, root, localFieldCount);
        this.btnConfirm = btnConfirm;
        this.cvCash = cvCash;
        this.cvCheque = cvCheque;
        this.cvCreditCard = cvCreditCard;
        this.cvNoPaymentReceived = cvNoPaymentReceived;
        this.etAmount = etAmount;
        this.imgPaymentBack = imgPaymentBack;
        this.llAmountReceived = llAmountReceived;
        this.llCash = llCash;
        this.llPaymentReceived = llPaymentReceived;
        this.rlTitle = rlTitle;
        this.tvCash = tvCash;
        this.tvCheque = tvCheque;
        this.tvComp = tvComp;
        this.tvCreditCard = tvCreditCard;
        this.tvInvoiceTotal = tvInvoiceTotal;
        this.tvNoPaymentReceived = tvNoPaymentReceived;
    }
    /**
     * Abstract, so the subclass decides how the model is stored and rebound. getViewModel returns
     * only what was stored in mViewModel.
     */
    public abstract void setViewModel(@Nullable EndDeliveryViewModel viewModel);
    @Nullable
    public EndDeliveryViewModel getViewModel() {
        return mViewModel;
    }
    /**
     * Like setViewModel, the subclass implements this, and getInvoiceTotal reflects only what
     * lands in mInvoiceTotal.
     */
    public abstract void setInvoiceTotal(@Nullable String invoiceTotal);
    @Nullable
    public String getInvoiceTotal() {
        return mInvoiceTotal;
    }

    /**
     * Uses the default component registered with DataBindingUtil, which is null when none was set.
     */
    @NonNull
    public static PaymentReceivedBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static PaymentReceivedBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static PaymentReceivedBinding bind(@NonNull android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    /**
     * Inflates R.layout.payment_received under root. When attachToRoot is false, root only
     * supplies layout parameters.
     */
    @NonNull
    public static PaymentReceivedBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        return android.databinding.DataBindingUtil.<PaymentReceivedBinding>inflate(inflater, R.layout.payment_received, root, attachToRoot, bindingComponent);
    }
    /**
     * Passes no parent and false, so the view is created without parent layout parameters and the
     * caller must attach it.
     */
    @NonNull
    public static PaymentReceivedBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        return android.databinding.DataBindingUtil.<PaymentReceivedBinding>inflate(inflater, R.layout.payment_received, null, false, bindingComponent);
    }
    /**
     * Binds a view already inflated from payment_received. The library lookup is keyed by that
     * layout id, and the result is cast to this type.
     */
    @NonNull
    public static PaymentReceivedBinding bind(@NonNull android.view.View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        return (PaymentReceivedBinding)bind(bindingComponent, view, R.layout.payment_received);
    }
}
