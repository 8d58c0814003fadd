/*
 * Declares the views of the delivery-detail fragment layout as public final fields so callers can
 * reach them without searching by id. Four of the fields hold bindings of included layouts and may
 * be null; the rest are plain views. The static inflate and bind overloads all end in
 * DataBindingUtil or ViewDataBinding.bind with the fragment_delivery_detail layout id, and the
 * overloads without a component use DataBindingUtil's default component. The concrete subclasses
 * fill every field through the protected constructor.
 */
package com.galtalin.pod.android.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.tortario.pod.android.customviews.CustomTextViewRobotoRegular;
import com.galtalin.pod.android.R;

public abstract class FragmentDeliveryDetailBinding extends ViewDataBinding {
  @NonNull
  public final RelativeLayout delverItemsAddressContainer;

  @NonNull
  public final FrameLayout frameEndDelivery;

  @NonNull
  public final FrameLayout frameMap;

  @NonNull
  public final CardView itemsToBeDeliveredCardView;

  /**
   * Bindings of included layouts. The constructor registers each one as a contained binding, so it
   * is nested under this binding instead of standing alone.
   */
  @Nullable
  public final LayoutCallCustomerBinding layoutCallCustomer;

  @Nullable
  public final LayoutDeliveryDetailShowBinding layoutDeliveryDetailShow;

  @Nullable
  public final LayoutDeliveryItemBottomBinding layoutDeliveryItemBottom;

  @Nullable
  public final LayoutDeliveryItemTopBinding layoutDeliveryItemTop;

  @NonNull
  public final RelativeLayout linearDetail;

  @NonNull
  public final LinearLayout llMain;

  @NonNull
  public final RelativeLayout rlCallCustomer;

  @NonNull
  public final RelativeLayout rlDeliveryDetail;

  @NonNull
  public final RecyclerView rvSendMessage;

  @NonNull
  public final CustomTextViewRobotoRegular txtComingSoon;

  /**
   * localFieldCount goes to ViewDataBinding unchanged. The subclasses pass 4, one local field per
   * included binding. The views arrive already mapped and are stored as given.
   */
  protected FragmentDeliveryDetailBinding(@Nullable DataBindingComponent bindingComponent,
      @Nullable View root, int localFieldCount, RelativeLayout delverItemsAddressContainer,
      FrameLayout frameEndDelivery, FrameLayout frameMap, CardView itemsToBeDeliveredCardView,
      LayoutCallCustomerBinding layoutCallCustomer,
      LayoutDeliveryDetailShowBinding layoutDeliveryDetailShow,
      LayoutDeliveryItemBottomBinding layoutDeliveryItemBottom,
      LayoutDeliveryItemTopBinding layoutDeliveryItemTop, RelativeLayout linearDetail,
      LinearLayout llMain, RelativeLayout rlCallCustomer, RelativeLayout rlDeliveryDetail,
      RecyclerView rvSendMessage, CustomTextViewRobotoRegular txtComingSoon) {
    super(bindingComponent, root, localFieldCount);
    this.delverItemsAddressContainer = delverItemsAddressContainer;
    this.frameEndDelivery = frameEndDelivery;
    this.frameMap = frameMap;
    this.itemsToBeDeliveredCardView = itemsToBeDeliveredCardView;
    this.layoutCallCustomer = layoutCallCustomer;
    // setContainedBinding makes this binding the parent of the included one, so a rebind request
    // from the child is forwarded up to this binding.
    setContainedBinding(this.layoutCallCustomer);
    this.layoutDeliveryDetailShow = layoutDeliveryDetailShow;
    setContainedBinding(this.layoutDeliveryDetailShow);
    this.layoutDeliveryItemBottom = layoutDeliveryItemBottom;
    setContainedBinding(this.layoutDeliveryItemBottom);
    this.layoutDeliveryItemTop = layoutDeliveryItemTop;
    setContainedBinding(this.layoutDeliveryItemTop);
    this.linearDetail = linearDetail;
    this.llMain = llMain;
    this.rlCallCustomer = rlCallCustomer;
    this.rlDeliveryDetail = rlDeliveryDetail;
    this.rvSendMessage = rvSendMessage;
    this.txtComingSoon = txtComingSoon;
  }

  /**
   * The same as the four-argument inflate, using whatever component DataBindingUtil has set as
   * default.
   */
  @NonNull
  public static FragmentDeliveryDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentDeliveryDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Goes through the two-argument overload below, which inflates with no parent and does not
    // attach.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentDeliveryDetailBinding bind(@NonNull View view) {
    // Wraps a view already inflated from fragment_delivery_detail instead of inflating a new one.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentDeliveryDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable DataBindingComponent bindingComponent) {
    // If attachToRoot is true and root is not null, the inflated tree is added to root. The
    // generic type argument lets DataBindingUtil return the binding typed as this class.
    return DataBindingUtil.<FragmentDeliveryDetailBinding>inflate(inflater, R.layout.fragment_delivery_detail, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static FragmentDeliveryDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent bindingComponent) {
    // Passing a null parent with attachToRoot false means no parent layout params are applied, and
    // the caller must add the returned root view to a container itself.
    return DataBindingUtil.<FragmentDeliveryDetailBinding>inflate(inflater, R.layout.fragment_delivery_detail, null, false, bindingComponent);
  }

  @NonNull
  public static FragmentDeliveryDetailBinding bind(@NonNull View view,
      @Nullable DataBindingComponent bindingComponent) {
    // ViewDataBinding.bind returns the base type, so the result is cast. The layout id tells the
    // binder which binding class to build for the view.
    return (FragmentDeliveryDetailBinding)bind(bindingComponent, view, R.layout.fragment_delivery_detail);
  }
}
