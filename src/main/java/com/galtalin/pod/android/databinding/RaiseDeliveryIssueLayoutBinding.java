/*
 * Holds typed references to every view of raise_delivery_issue_layout, plus the
 * EndDeliveryViewModel bound to it. The static inflate and bind overloads all end in
 * DataBindingUtil with R.layout.raise_delivery_issue_layout. They use
 * DataBindingUtil.getDefaultComponent() when no DataBindingComponent is passed, and cast the
 * result to this type. A subclass supplies the view references through the protected constructor
 * and implements setViewModel. getViewModel returns whatever that subclass stored in mViewModel.
 */
package com.galtalin.pod.android.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.tortario.pod.android.customviews.CustomButtonRobotoRegular;
import com.tortario.pod.android.customviews.CustomTextViewRobotoRegular;
import com.tortario.pod.android.viewModel.EndDeliveryViewModel;
import com.galtalin.pod.android.R;

public abstract class RaiseDeliveryIssueLayoutBinding extends ViewDataBinding {
  @NonNull
  public final CustomButtonRobotoRegular btnTakePhoto;

  @NonNull
  public final CardView cvCompose;

  @NonNull
  public final CardView cvCouldNotDeliver;

  @NonNull
  public final CardView cvDeliveryNotAccepted;

  @NonNull
  public final CardView cvDidNotOrder;

  @NonNull
  public final AppCompatImageView imgCompose;

  @NonNull
  public final AppCompatImageView imgCouldNotDeliver;

  @NonNull
  public final AppCompatImageView imgDeliver;

  @NonNull
  public final AppCompatImageView imgDidNotOrder;

  @NonNull
  public final AppCompatImageView imgRaiseDeliveryBackBtn;

  @NonNull
  public final AppCompatImageView ivCompose;

  @NonNull
  public final AppCompatImageView ivCouldNotDeliver;

  @NonNull
  public final AppCompatImageView ivDeliver;

  @NonNull
  public final AppCompatImageView ivDidNotOrder;

  @NonNull
  public final LinearLayout llDid;

  @NonNull
  public final LinearLayout llRaiseAnIssue;

  @NonNull
  public final LinearLayout llbottom;

  @NonNull
  public final RelativeLayout rl;

  @NonNull
  public final RelativeLayout rlCompose;

  @NonNull
  public final RelativeLayout rlDelivery;

  @NonNull
  public final RelativeLayout rlDid;

  @NonNull
  public final RecyclerView rvSelectedImages;

  @NonNull
  public final CustomTextViewRobotoRegular tvCompose;

  @NonNull
  public final CustomTextViewRobotoRegular tvCouldNotDeliver;

  @NonNull
  public final CustomTextViewRobotoRegular tvDeliveryNotAccepted;

  @NonNull
  public final CustomTextViewRobotoRegular tvDidNotOrder;

  /**
   * Despite its name, this field is typed as RelativeLayout, so TextView setters are not available
   * on it without a different view.
   */
  @NonNull
  public final RelativeLayout tvTitle;

  @NonNull
  public final View view;

  /**
   * Written by the subclass's setViewModel; it stays null until a model is set, and getViewModel
   * then returns null.
   */
  protected EndDeliveryViewModel mViewModel;

  /**
   * Stores each view in the field of the same name after ViewDataBinding has taken the component,
   * root and local field count. Many parameters share a type (four CardViews, nine
   * AppCompatImageViews), so swapping two same-typed arguments still compiles but wires the wrong
   * view.
   */
  protected RaiseDeliveryIssueLayoutBinding(@Nullable DataBindingComponent _bindingComponent, @Nullable View _root,
      int _localFieldCount, CustomButtonRobotoRegular btnTakePhoto, CardView cvCompose,
      CardView cvCouldNotDeliver, CardView cvDeliveryNotAccepted, CardView cvDidNotOrder,
      AppCompatImageView imgCompose, AppCompatImageView imgCouldNotDeliver,
      AppCompatImageView imgDeliver, AppCompatImageView imgDidNotOrder,
      AppCompatImageView imgRaiseDeliveryBackBtn, AppCompatImageView ivCompose,
      AppCompatImageView ivCouldNotDeliver, AppCompatImageView ivDeliver,
      AppCompatImageView ivDidNotOrder, LinearLayout llDid, LinearLayout llRaiseAnIssue,
      LinearLayout llbottom, RelativeLayout rl, RelativeLayout rlCompose,
      RelativeLayout rlDelivery, RelativeLayout rlDid, RecyclerView rvSelectedImages,
      CustomTextViewRobotoRegular tvCompose, CustomTextViewRobotoRegular tvCouldNotDeliver,
      CustomTextViewRobotoRegular tvDeliveryNotAccepted, CustomTextViewRobotoRegular tvDidNotOrder,
      RelativeLayout tvTitle, View view) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnTakePhoto = btnTakePhoto;
    this.cvCompose = cvCompose;
    this.cvCouldNotDeliver = cvCouldNotDeliver;
    this.cvDeliveryNotAccepted = cvDeliveryNotAccepted;
    this.cvDidNotOrder = cvDidNotOrder;
    this.imgCompose = imgCompose;
    this.imgCouldNotDeliver = imgCouldNotDeliver;
    this.imgDeliver = imgDeliver;
    this.imgDidNotOrder = imgDidNotOrder;
    this.imgRaiseDeliveryBackBtn = imgRaiseDeliveryBackBtn;
    this.ivCompose = ivCompose;
    this.ivCouldNotDeliver = ivCouldNotDeliver;
    this.ivDeliver = ivDeliver;
    this.ivDidNotOrder = ivDidNotOrder;
    this.llDid = llDid;
    this.llRaiseAnIssue = llRaiseAnIssue;
    this.llbottom = llbottom;
    this.rl = rl;
    this.rlCompose = rlCompose;
    this.rlDelivery = rlDelivery;
    this.rlDid = rlDid;
    this.rvSelectedImages = rvSelectedImages;
    this.tvCompose = tvCompose;
    this.tvCouldNotDeliver = tvCouldNotDeliver;
    this.tvDeliveryNotAccepted = tvDeliveryNotAccepted;
    this.tvDidNotOrder = tvDidNotOrder;
    this.tvTitle = tvTitle;
    this.view = view;
  }

  /**
   * Implementations store the model in mViewModel and schedule a rebind so the layout reflects it.
   */
  public abstract void setViewModel(@Nullable EndDeliveryViewModel viewModel);

  @Nullable
  public EndDeliveryViewModel getViewModel() {
    return mViewModel;
  }

  /**
   * Uses the default binding component; otherwise identical to the four-argument overload.
   */
  @NonNull
  public static RaiseDeliveryIssueLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates with no parent and without attaching, using the default binding component.
   */
  @NonNull
  public static RaiseDeliveryIssueLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Binds an already inflated view using the default binding component.
   */
  @NonNull
  public static RaiseDeliveryIssueLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * When attachToParent is true and parent is non-null, the inflated root is added to parent. The
   * cast holds only because the binding produced for this layout is of this type.
   */
  @NonNull
  public static RaiseDeliveryIssueLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent,
      @Nullable DataBindingComponent bindingComponent) {
    return (RaiseDeliveryIssueLayoutBinding)DataBindingUtil.inflate(inflater, R.layout.raise_delivery_issue_layout, parent, attachToParent, bindingComponent);
  }

  /**
   * With a null parent and attachToParent false, LayoutInflater ignores the root's layout_*
   * attributes; the caller must supply layout params when adding the view.
   */
  @NonNull
  public static RaiseDeliveryIssueLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent bindingComponent) {
    return (RaiseDeliveryIssueLayoutBinding)DataBindingUtil.inflate(inflater, R.layout.raise_delivery_issue_layout, null, false, bindingComponent);
  }

  /**
   * The view must have been inflated from raise_delivery_issue_layout, since the layout id passed
   * here tells the library which binding to create.
   */
  @NonNull
  public static RaiseDeliveryIssueLayoutBinding bind(@NonNull View view,
      @Nullable DataBindingComponent bindingComponent) {
    return (RaiseDeliveryIssueLayoutBinding)bind(bindingComponent, view, R.layout.raise_delivery_issue_layout);
  }
}
