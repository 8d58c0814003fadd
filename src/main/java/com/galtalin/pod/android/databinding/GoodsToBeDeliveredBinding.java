/*
 * Declares the typed view fields and the factory methods for the goods_to_be_delivered layout,
 * leaving how an EndDeliveryViewModel is bound to a subclass. The protected constructor copies
 * each view passed in by the subclass into a final public field, so callers reach the buttons,
 * checkbox, list and headers without looking them up. The static inflate and bind methods either
 * take an explicit DataBindingComponent or fall back to DataBindingUtil's default one. The inflate
 * overloads name the same layout resource, and the bind overloads pass its id on to the
 * superclass.
 */
package com.galtalin.pod.android.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

public abstract class GoodsToBeDeliveredBinding extends ViewDataBinding {

    /**
     * Each view field is assigned once in the constructor and cannot be reassigned, so the
     * references stay fixed for the life of the binding.
     */
    @NonNull
        public final com.tortario.pod.android.customviews.CustomButtonGreyRobotoRegular btnDeliveryIssue;
        @NonNull
        public final com.tortario.pod.android.customviews.CustomButtonRobotoRegular btnSign;
        @NonNull
        public final android.widget.LinearLayout llButton;
        @NonNull
        public final android.widget.LinearLayout llDesc;
        @NonNull
        public final android.widget.CheckBox radioButtonAcceptAll;
        @NonNull
        public final android.widget.RelativeLayout rlBottom;
        @NonNull
        public final android.widget.RelativeLayout rlGoodsToBeDelivered;
        @NonNull
        public final android.support.v7.widget.RecyclerView rvGoodToBeDeliveredList;
        @NonNull
        public final com.tortario.pod.android.customviews.CustomTextViewBuriolRegular tvDeliveryIssue;
        @NonNull
        public final android.widget.RelativeLayout tvTitle;
        @NonNull
        public final com.tortario.pod.android.customviews.CustomTextViewRobotoRegular txtAcceptHeader;
    /**
     * Holds the view model for getViewModel; it stays null until a subclass assigns it.
     */
    protected com.tortario.pod.android.viewModel.EndDeliveryViewModel mViewModel;

    /**
     * _localFieldCount is passed straight to ViewDataBinding as the number of observable fields
     * the subclass tracks.
     */
    protected GoodsToBeDeliveredBinding(android.databinding.DataBindingComponent _bindingComponent, android.view.View _root, int _localFieldCount
        , com.tortario.pod.android.customviews.CustomButtonGreyRobotoRegular btnDeliveryIssue
        , com.tortario.pod.android.customviews.CustomButtonRobotoRegular btnSign
        , android.widget.LinearLayout llButton
        , android.widget.LinearLayout llDesc
        , android.widget.CheckBox radioButtonAcceptAll
        , android.widget.RelativeLayout rlBottom
        , android.widget.RelativeLayout rlGoodsToBeDelivered
        , android.support.v7.widget.RecyclerView rvGoodToBeDeliveredList
        , com.tortario.pod.android.customviews.CustomTextViewBuriolRegular tvDeliveryIssue
        , android.widget.RelativeLayout tvTitle
        , com.tortario.pod.android.customviews.CustomTextViewRobotoRegular txtAcceptHeader
    ) {
        // The superclass is built first, then each view reference is copied into its final field.
        super(_bindingComponent, _root, _localFieldCount);
            this.btnDeliveryIssue = btnDeliveryIssue;
            this.btnSign = btnSign;
            this.llButton = llButton;
            this.llDesc = llDesc;
            this.radioButtonAcceptAll = radioButtonAcceptAll;
            this.rlBottom = rlBottom;
            this.rlGoodsToBeDelivered = rlGoodsToBeDelivered;
            this.rvGoodToBeDeliveredList = rvGoodToBeDeliveredList;
            this.tvDeliveryIssue = tvDeliveryIssue;
            this.tvTitle = tvTitle;
            this.txtAcceptHeader = txtAcceptHeader;
    }
    /**
     * Abstract, so each layout binding subclass decides how the model is stored and what it
     * updates.
     */
    public abstract void setViewModel(@Nullable com.tortario.pod.android.viewModel.EndDeliveryViewModel viewModel);
    @Nullable
    public com.tortario.pod.android.viewModel.EndDeliveryViewModel getViewModel() {
        return mViewModel;
    }
    @NonNull
    public static GoodsToBeDeliveredBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        // Uses the default binding component currently set on DataBindingUtil.
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static GoodsToBeDeliveredBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        // Inflates with no parent and attachToRoot false, so the returned root view is not
        // attached to any view group.
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static GoodsToBeDeliveredBinding bind(@NonNull android.view.View view) {
        // Binds an already inflated view using the default binding component.
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static GoodsToBeDeliveredBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // When root is given with attachToRoot false, the parent supplies layout params but the
        // view is not added to it.
        return android.databinding.DataBindingUtil.<GoodsToBeDeliveredBinding>inflate(inflater, com.galtalin.pod.android.R.layout.goods_to_be_delivered, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static GoodsToBeDeliveredBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        return android.databinding.DataBindingUtil.<GoodsToBeDeliveredBinding>inflate(inflater, com.galtalin.pod.android.R.layout.goods_to_be_delivered, null, false, bindingComponent);
    }
    @NonNull
    public static GoodsToBeDeliveredBinding bind(@NonNull android.view.View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Passes this layout's resource id so the binding created for the view matches
        // goods_to_be_delivered.
        return (GoodsToBeDeliveredBinding)bind(bindingComponent, view, com.galtalin.pod.android.R.layout.goods_to_be_delivered);
    }
}
