/*
 * Declares the base binding for layout_delivery_item_top. It holds fifteen views and a
 * GoodsToBeDeliveredResponse.Delivery object. Concrete subclasses find the views and pass them to
 * the protected constructor. The abstract setDeliveries leaves storing the delivery and refreshing
 * the views to each subclass. The static factories inflate or bind through the data binding
 * library and cast the result to this type.
 */
package com.galtalin.pod.android.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.AppCompatImageView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.tortario.pod.android.customviews.CustomTextViewRobotoItalic;
import com.tortario.pod.android.customviews.CustomTextViewRobotoRegular;
import com.tortario.pod.android.model.GoodsToBeDeliveredResponse;
import com.galtalin.pod.android.R;

public abstract class LayoutDeliveryItemTopBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageView appCompatImageView2;

  @NonNull
  public final AppCompatImageView btnSendMailToCustomer;

  @NonNull
  public final ConstraintLayout constraintLayoutDeliveryItem;

  @NonNull
  public final ImageView imgDragDrop;

  @NonNull
  public final AppCompatImageView imgItemDeliveryStatus;

  @NonNull
  public final LinearLayout linearDistance;

  /**
   * llName and llOrderStatus are the only views marked nullable. A subclass may pass null for
   * them, so callers must check before using them.
   */
  @Nullable
  public final RelativeLayout llName;

  @Nullable
  public final LinearLayout llOrderStatus;

  @NonNull
  public final CustomTextViewRobotoItalic txtCustomerAddress;

  @NonNull
  public final CustomTextViewRobotoRegular txtCustomerName;

  @NonNull
  public final CustomTextViewRobotoRegular txtDeliveryStatus;

  @NonNull
  public final CustomTextViewRobotoRegular txtItemNumber;

  @NonNull
  public final CustomTextViewRobotoRegular txtItemTitle;

  @NonNull
  public final CustomTextViewRobotoRegular txtLocationDistance;

  @NonNull
  public final CustomTextViewRobotoRegular txtLocationReachTime;

  /**
   * Set by the subclass's setDeliveries and returned by getDeliveries; null until a delivery is
   * assigned.
   */
  protected GoodsToBeDeliveredResponse.Delivery mDeliveries;

  /**
   * Only stores the views; the local field count is handed to ViewDataBinding for whatever fields
   * the subclass observes.
   */
  protected LayoutDeliveryItemTopBinding(@Nullable DataBindingComponent _bindingComponent, @Nullable View _root,
      int _localFieldCount, AppCompatImageView appCompatImageView2,
      AppCompatImageView btnSendMailToCustomer, ConstraintLayout constraintLayoutDeliveryItem,
      ImageView imgDragDrop, AppCompatImageView imgItemDeliveryStatus, LinearLayout linearDistance,
      RelativeLayout llName, LinearLayout llOrderStatus,
      CustomTextViewRobotoItalic txtCustomerAddress,
      CustomTextViewRobotoRegular txtCustomerName,
      CustomTextViewRobotoRegular txtDeliveryStatus,
      CustomTextViewRobotoRegular txtItemNumber,
      CustomTextViewRobotoRegular txtItemTitle,
      CustomTextViewRobotoRegular txtLocationDistance,
      CustomTextViewRobotoRegular txtLocationReachTime) {
    super(_bindingComponent, _root, _localFieldCount);
    this.appCompatImageView2 = appCompatImageView2;
    this.btnSendMailToCustomer = btnSendMailToCustomer;
    this.constraintLayoutDeliveryItem = constraintLayoutDeliveryItem;
    this.imgDragDrop = imgDragDrop;
    this.imgItemDeliveryStatus = imgItemDeliveryStatus;
    this.linearDistance = linearDistance;
    this.llName = llName;
    this.llOrderStatus = llOrderStatus;
    this.txtCustomerAddress = txtCustomerAddress;
    this.txtCustomerName = txtCustomerName;
    this.txtDeliveryStatus = txtDeliveryStatus;
    this.txtItemNumber = txtItemNumber;
    this.txtItemTitle = txtItemTitle;
    this.txtLocationDistance = txtLocationDistance;
    this.txtLocationReachTime = txtLocationReachTime;
  }

  /**
   * Implementations must assign mDeliveries so that getDeliveries returns the value passed here.
   * Null is allowed.
   */
  public abstract void setDeliveries(@Nullable GoodsToBeDeliveredResponse.Delivery Deliveries);

  @Nullable
  public GoodsToBeDeliveredResponse.Delivery getDeliveries() {
    return mDeliveries;
  }

  @NonNull
  public static LayoutDeliveryItemTopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Fills in the default DataBindingComponent and forwards to the four-argument inflate.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static LayoutDeliveryItemTopBinding inflate(@NonNull LayoutInflater inflater) {
    // Forwards with the default component to the overload that inflates without a parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static LayoutDeliveryItemTopBinding bind(@NonNull View view) {
    // Forwards with the default component to the two-argument bind.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static LayoutDeliveryItemTopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable DataBindingComponent bindingComponent) {
    // The binding class created for this layout id must extend this type, or the cast fails.
    return (LayoutDeliveryItemTopBinding)DataBindingUtil.inflate(inflater, R.layout.layout_delivery_item_top, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static LayoutDeliveryItemTopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent bindingComponent) {
    // Inflates with a null parent and attachToRoot false, so the caller is responsible for adding
    // the root to a container.
    return (LayoutDeliveryItemTopBinding)DataBindingUtil.inflate(inflater, R.layout.layout_delivery_item_top, null, false, bindingComponent);
  }

  @NonNull
  public static LayoutDeliveryItemTopBinding bind(@NonNull View view,
      @Nullable DataBindingComponent bindingComponent) {
    // Builds the matching subclass over a view that is already inflated, using ViewDataBinding's
    // static bind with this layout id.
    return (LayoutDeliveryItemTopBinding)bind(bindingComponent, view, R.layout.layout_delivery_item_top);
  }
}
