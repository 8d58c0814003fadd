/*
 * Declares the base binding for layout_delivery_item_bottom: six image views, four plain views, a
 * RelativeLayout root and a carton-number text view, plus a total-items string. Concrete
 * subclasses locate the views and pass them to the protected constructor. They also implement
 * setTotalItems, which stores the string and schedules a rebind. The static inflate and bind
 * factories leave inflation and the choice of subclass to the data binding library, and cast the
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
import android.widget.RelativeLayout;

import com.tortario.pod.android.customviews.CustomTextViewRobotoMedium;
import com.galtalin.pod.android.R;

public abstract class LayoutDeliveryItemBottomBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageView imgCallCustomer;

  @NonNull
  public final AppCompatImageView imgCartonNumber;

  @NonNull
  public final AppCompatImageView imgCustomerSign;

  @NonNull
  public final AppCompatImageView imgSendMessage;

  @NonNull
  public final AppCompatImageView imgShowMap;

  @NonNull
  public final AppCompatImageView imgShowNote;

  @NonNull
  public final View line21;

  @NonNull
  public final View line22;

  @NonNull
  public final View line23;

  @NonNull
  public final View line24;

  @NonNull
  public final RelativeLayout linearbottom;

  @NonNull
  public final CustomTextViewRobotoMedium txtCartonNumber;

  /**
   * Written by the subclass's setTotalItems and returned by getTotalItems; stays null until a
   * value is set.
   */
  protected String mTotalItems;

  /**
   * Only stores the views it is given. The local field count goes to ViewDataBinding, and the
   * subclasses pass 0 because they watch no observable fields.
   */
  protected LayoutDeliveryItemBottomBinding(@Nullable DataBindingComponent _bindingComponent, @Nullable View _root,
      int _localFieldCount, AppCompatImageView imgCallCustomer, AppCompatImageView imgCartonNumber,
      AppCompatImageView imgCustomerSign, AppCompatImageView imgSendMessage,
      AppCompatImageView imgShowMap, AppCompatImageView imgShowNote, View line21, View line22,
      View line23, View line24, RelativeLayout linearbottom,
      CustomTextViewRobotoMedium txtCartonNumber) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imgCallCustomer = imgCallCustomer;
    this.imgCartonNumber = imgCartonNumber;
    this.imgCustomerSign = imgCustomerSign;
    this.imgSendMessage = imgSendMessage;
    this.imgShowMap = imgShowMap;
    this.imgShowNote = imgShowNote;
    this.line21 = line21;
    this.line22 = line22;
    this.line23 = line23;
    this.line24 = line24;
    this.linearbottom = linearbottom;
    this.txtCartonNumber = txtCartonNumber;
  }

  /**
   * Implementations must assign mTotalItems, or getTotalItems returns a stale value, and must
   * request a rebind so that txtCartonNumber shows the new text.
   */
  public abstract void setTotalItems(@Nullable String TotalItems);

  @Nullable
  public String getTotalItems() {
    return mTotalItems;
  }

  @NonNull
  public static LayoutDeliveryItemBottomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // These short overloads fill in the library's default DataBindingComponent and forward to the
    // full overloads below.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static LayoutDeliveryItemBottomBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static LayoutDeliveryItemBottomBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static LayoutDeliveryItemBottomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable DataBindingComponent bindingComponent) {
    // DataBindingUtil creates whichever binding class belongs to this layout id, and the cast
    // assumes that class extends this type.
    return (LayoutDeliveryItemBottomBinding)DataBindingUtil.inflate(inflater, R.layout.layout_delivery_item_bottom, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static LayoutDeliveryItemBottomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent bindingComponent) {
    // No parent and no attaching, so the returned root has no layout params from a container; the
    // caller adds it to a parent.
    return (LayoutDeliveryItemBottomBinding)DataBindingUtil.inflate(inflater, R.layout.layout_delivery_item_bottom, null, false, bindingComponent);
  }

  @NonNull
  public static LayoutDeliveryItemBottomBinding bind(@NonNull View view,
      @Nullable DataBindingComponent bindingComponent) {
    // Uses ViewDataBinding's static bind with this layout id to build the matching subclass over a
    // view that is already inflated.
    return (LayoutDeliveryItemBottomBinding)bind(bindingComponent, view, R.layout.layout_delivery_item_bottom);
  }
}
