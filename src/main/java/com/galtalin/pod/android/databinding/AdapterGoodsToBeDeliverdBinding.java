/*
 * Declares the abstract binding for one goods row: public references to the row container, two
 * condition checkboxes, the condition group, the description, quantity and item-number texts and
 * an edit image. It also holds three protected variables, a listener, an end-history flag and an
 * item detail, which subclasses fill through the abstract setters. Static inflate and bind methods
 * create the binding for layout adapter_goods_to_be_deliverd through DataBindingUtil and cast the
 * result to this type.
 */
package com.galtalin.pod.android.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatImageView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import com.tortario.pod.android.customviews.CustomTextViewRobotoRegular;
import com.tortario.pod.android.interfaces.ItemsToBeDeliveredActionListener;
import com.tortario.pod.android.model.GetDeliveryDetailResponse;

/**
 * The getters only return the protected fields, so a subclass setter has to store its value there
 * for the getters to see it.
 */
public abstract class AdapterGoodsToBeDeliverdBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout llListGoodsToBeDelivered;

  @NonNull
  public final CheckBox radioButtonGreen;

  @NonNull
  public final CheckBox radioButtonRed;

  @NonNull
  public final LinearLayout radioGroupCondition;

  @NonNull
  public final CustomTextViewRobotoRegular tvDescription;

  @NonNull
  public final AppCompatImageView tvEdit;

  @NonNull
  public final CustomTextViewRobotoRegular tvItemNo;

  @NonNull
  public final CustomTextViewRobotoRegular tvQty;

  /**
   * Written by the subclass's setListener; null until it is set.
   */
  protected ItemsToBeDeliveredActionListener mListener;

  /**
   * Holds the Java default of false until setIsEndHistory runs.
   */
  protected boolean mIsEndHistory;

  protected GetDeliveryDetailResponse.Detail mItems;

  /**
   * Receives views the subclass has already mapped and stores them as they are; _localFieldCount
   * goes to ViewDataBinding unchanged.
   */
  protected AdapterGoodsToBeDeliverdBinding(@Nullable DataBindingComponent _bindingComponent, @Nullable View _root,
      int _localFieldCount, LinearLayout llListGoodsToBeDelivered, CheckBox radioButtonGreen,
      CheckBox radioButtonRed, LinearLayout radioGroupCondition, CustomTextViewRobotoRegular tvDescription,
      AppCompatImageView tvEdit, CustomTextViewRobotoRegular tvItemNo, CustomTextViewRobotoRegular tvQty) {
    super(_bindingComponent, _root, _localFieldCount);
    this.llListGoodsToBeDelivered = llListGoodsToBeDelivered;
    this.radioButtonGreen = radioButtonGreen;
    this.radioButtonRed = radioButtonRed;
    this.radioGroupCondition = radioGroupCondition;
    this.tvDescription = tvDescription;
    this.tvEdit = tvEdit;
    this.tvItemNo = tvItemNo;
    this.tvQty = tvQty;
  }

  @Nullable
  public ItemsToBeDeliveredActionListener getListener() {
    return mListener;
  }

  public abstract void setListener(@Nullable ItemsToBeDeliveredActionListener listener);

  public boolean getIsEndHistory() {
    return mIsEndHistory;
  }

  public abstract void setIsEndHistory(boolean isEndHistory);

  @Nullable
  public GetDeliveryDetailResponse.Detail getItems() {
    return mItems;
  }

  public abstract void setItems(@Nullable GetDeliveryDetailResponse.Detail items);

  /**
   * Overloads that take no component fall back to DataBindingUtil.getDefaultComponent().
   */
  @NonNull
  public static AdapterGoodsToBeDeliverdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static AdapterGoodsToBeDeliverdBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static AdapterGoodsToBeDeliverdBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static AdapterGoodsToBeDeliverdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
    // The binding DataBindingUtil creates for this layout has to be a subclass of this type, or
    // the cast throws ClassCastException.
    return (AdapterGoodsToBeDeliverdBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, com.galtalin.pod.android.R.layout.adapter_goods_to_be_deliverd, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static AdapterGoodsToBeDeliverdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent bindingComponent) {
    // Does the same with no parent and without attaching, so the caller adds the returned root
    // view itself.
    return (AdapterGoodsToBeDeliverdBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, com.galtalin.pod.android.R.layout.adapter_goods_to_be_deliverd, null, false, bindingComponent);
  }

  @NonNull
  public static AdapterGoodsToBeDeliverdBinding bind(@NonNull View view,
      @Nullable DataBindingComponent bindingComponent) {
    // Uses ViewDataBinding's static bind with this layout id and casts the result the same way.
    return (AdapterGoodsToBeDeliverdBinding)bind(bindingComponent, view, com.galtalin.pod.android.R.layout.adapter_goods_to_be_deliverd);
  }
}
