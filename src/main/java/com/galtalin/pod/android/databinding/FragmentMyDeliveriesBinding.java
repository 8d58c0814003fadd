/*
 * Exposes the eleven id-bearing views of the fragment_my_deliveries layout as public final fields,
 * and offers static inflate and bind factories that return a binding for that layout. Each factory
 * without a DataBindingComponent argument forwards to a twin with DataBindingUtil's default
 * component. Each twin passes R.layout.fragment_my_deliveries to the data binding library, which
 * creates the concrete subclass; that subclass's constructor fills the fields.
 */
package com.galtalin.pod.android.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.AppCompatImageView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.Spinner;

import com.tortario.pod.android.customviews.CustomTextViewRobotoBlack;
import com.tortario.pod.android.customviews.CustomTextViewRobotoItalic;
import com.galtalin.pod.android.R;

/**
 * Abstract so that callers hold one type whichever subclass the library creates.
 * FragmentMyDeliveriesBindingImpl and FragmentMyDeliveriesBindingLargeImpl differ only in how they
 * number view ids into array slots.
 */
public abstract class FragmentMyDeliveriesBinding extends ViewDataBinding {
  @NonNull
  public final CustomTextViewRobotoItalic customTextViewRobotoItalic;

  @NonNull
  public final AppCompatImageView imgTruck;

  @NonNull
  public final AppCompatImageView imgTruckTick;

  @NonNull
  public final ConstraintLayout layoutTruckImage;

  @NonNull
  public final AppCompatImageView refreshButton;

  @NonNull
  public final RelativeLayout rvTruckTickBackground;

  @NonNull
  public final Spinner spinnerDates;

  @NonNull
  public final Spinner spinnerFilter;

  @NonNull
  public final TabLayout tabs;

  @NonNull
  public final CustomTextViewRobotoBlack txtResultCount;

  @NonNull
  public final ViewPager viewpager;

  /**
   * localFieldCount goes straight to ViewDataBinding, which sizes its observable-field tracking
   * from it. The view parameters come in field-name order, so a subclass must cast each array slot
   * into the matching parameter position.
   */
  protected FragmentMyDeliveriesBinding(@Nullable DataBindingComponent bindingComponent,
      @Nullable View root, int localFieldCount, CustomTextViewRobotoItalic customTextViewRobotoItalic,
      AppCompatImageView imgTruck, AppCompatImageView imgTruckTick, ConstraintLayout layoutTruckImage,
      AppCompatImageView refreshButton, RelativeLayout rvTruckTickBackground,
      Spinner spinnerDates, Spinner spinnerFilter, TabLayout tabs,
      CustomTextViewRobotoBlack txtResultCount, ViewPager viewpager) {
    super(bindingComponent, root, localFieldCount);
    this.customTextViewRobotoItalic = customTextViewRobotoItalic;
    this.imgTruck = imgTruck;
    this.imgTruckTick = imgTruckTick;
    this.layoutTruckImage = layoutTruckImage;
    this.refreshButton = refreshButton;
    this.rvTruckTickBackground = rvTruckTickBackground;
    this.spinnerDates = spinnerDates;
    this.spinnerFilter = spinnerFilter;
    this.tabs = tabs;
    this.txtResultCount = txtResultCount;
    this.viewpager = viewpager;
  }

  @NonNull
  public static FragmentMyDeliveriesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the process-wide default component, which is null unless
    // DataBindingUtil.setDefaultComponent has been called.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentMyDeliveriesBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the returned root gets no layout params from a container.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentMyDeliveriesBinding bind(@NonNull View view) {
    // For a view already inflated from fragment_my_deliveries; it binds that view without
    // inflating again.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentMyDeliveriesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable DataBindingComponent bindingComponent) {
    // If the library returns a binding for some other layout, this cast fails with
    // ClassCastException.
    return (FragmentMyDeliveriesBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.fragment_my_deliveries, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static FragmentMyDeliveriesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent bindingComponent) {
    // A null root with attachToRoot false gives the same result as the four-argument form called
    // with no parent.
    return (FragmentMyDeliveriesBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.fragment_my_deliveries, null, false, bindingComponent);
  }

  @NonNull
  public static FragmentMyDeliveriesBinding bind(@NonNull View view,
      @Nullable DataBindingComponent bindingComponent) {
    // Delegates through ViewDataBinding's protected static bind to DataBindingUtil, and the layout
    // id lets the library choose the subclass.
    return (FragmentMyDeliveriesBinding)bind(bindingComponent, view, R.layout.fragment_my_deliveries);
  }
}
