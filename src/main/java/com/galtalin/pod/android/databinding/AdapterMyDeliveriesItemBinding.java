/*
 * Declares the binding for the my-deliveries item layout, holding the layout's views, its two
 * included top and bottom bindings and the Delivery variable. It also offers static factories that
 * inflate or bind that layout through DataBindingUtil. Subclasses supply setDeliveries and pass
 * their views into the constructor. The overloads without a component fill in DataBindingUtil's
 * default component and delegate to the ones that take it explicitly.
 */
package com.galtalin.pod.android.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.CardView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.tortario.pod.android.model.GoodsToBeDeliveredResponse;
import com.galtalin.pod.android.R;

public abstract class AdapterMyDeliveriesItemBinding extends ViewDataBinding {
  @Nullable
  public final LayoutDeliveryItemBottomBinding layoutDeliveryItemBottom;

  @Nullable
  public final LayoutDeliveryItemTopBinding layoutDeliveryItemTop;

  @NonNull
  public final View constraintLayout;

  @NonNull
  public final FrameLayout delverItemsContainer;

  @NonNull
  public final CardView itemsToBeDeliveredCardView;

  @NonNull
  public final View line1;

  /**
   * The last Delivery given to setDeliveries, returned by getDeliveries; null until a subclass
   * stores one.
   */
  protected GoodsToBeDeliveredResponse.Delivery mDeliveries;

  protected AdapterMyDeliveriesItemBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, View constraintLayout, FrameLayout delverItemsContainer,
      CardView itemsToBeDeliveredCardView, LayoutDeliveryItemBottomBinding layoutDeliveryItemBottom,
      LayoutDeliveryItemTopBinding layoutDeliveryItemTop, View line1) {
    // The subclasses here pass 2 as _localFieldCount, one observed local field per included
    // binding.
    super(_bindingComponent, _root, _localFieldCount);
    this.constraintLayout = constraintLayout;
    this.delverItemsContainer = delverItemsContainer;
    this.itemsToBeDeliveredCardView = itemsToBeDeliveredCardView;
    this.layoutDeliveryItemBottom = layoutDeliveryItemBottom;
    // Each included binding is registered as contained in this one right after its field is
    // assigned, so the registered object is the stored one.
    setContainedBinding(this.layoutDeliveryItemBottom);
    this.layoutDeliveryItemTop = layoutDeliveryItemTop;
    setContainedBinding(this.layoutDeliveryItemTop);
    this.line1 = line1;
  }

  /**
   * Implementations store the value and queue a rebind; this class only reads it back through
   * getDeliveries.
   */
  public abstract void setDeliveries(@Nullable GoodsToBeDeliveredResponse.Delivery Deliveries);

  @Nullable
  public GoodsToBeDeliveredResponse.Delivery getDeliveries() {
    return mDeliveries;
  }

  @NonNull
  public static AdapterMyDeliveriesItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static AdapterMyDeliveriesItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static AdapterMyDeliveriesItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static AdapterMyDeliveriesItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable DataBindingComponent bindingComponent) {
    // Inflates R.layout.adapter_my_deliveries_item and returns the binding DataBindingUtil creates
    // for it; when attachToRoot is false the view is not added to root.
    return DataBindingUtil.<AdapterMyDeliveriesItemBinding>inflate(inflater, R.layout.adapter_my_deliveries_item, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static AdapterMyDeliveriesItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent bindingComponent) {
    // Passes a null parent and false, so the returned root view is detached and belongs to no
    // parent.
    return DataBindingUtil.<AdapterMyDeliveriesItemBinding>inflate(inflater, R.layout.adapter_my_deliveries_item, null, false, bindingComponent);
  }

  @NonNull
  public static AdapterMyDeliveriesItemBinding bind(@NonNull View view,
      @Nullable DataBindingComponent bindingComponent) {
    // Binds an already inflated view instead of inflating; the cast expects a view inflated from
    // adapter_my_deliveries_item.
    return (AdapterMyDeliveriesItemBinding)bind(bindingComponent, view, R.layout.adapter_my_deliveries_item);
  }
}
