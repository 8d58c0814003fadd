/*
 * Holds typed references to the views of the forgot-password layout: two image views, a custom
 * edit text, a custom text input layout and a custom button. The class is abstract, so a subclass
 * passes the already located views to the protected constructor. The static inflate and bind
 * methods obtain an instance through DataBindingUtil or ViewDataBinding.bind for
 * R.layout.fragment_forgot_password, using the default DataBindingComponent when none is given.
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

import com.tortario.pod.android.customviews.CustomButton;
import com.tortario.pod.android.customviews.CustomEditText;
import com.tortario.pod.android.customviews.CustomTextInputLayoutUbuntuItalic;
import com.galtalin.pod.android.R;

public abstract class FragmentForgotPasswordBinding extends ViewDataBinding {

  @NonNull
  public final AppCompatImageView appCompatImageView;

  @NonNull
  public final CustomEditText forgotEtUsername;

  @NonNull
  public final CustomTextInputLayoutUbuntuItalic forgotInputLayoutUsername;

  @NonNull
  public final CustomButton forgotLoginBtn;

  @NonNull
  public final AppCompatImageView imageView;

  protected FragmentForgotPasswordBinding(@Nullable DataBindingComponent bindingComponent,
      @Nullable View root, int localFieldCount, AppCompatImageView appCompatImageView,
      CustomEditText forgotEtUsername, CustomTextInputLayoutUbuntuItalic forgotInputLayoutUsername,
      CustomButton forgotLoginBtn, AppCompatImageView imageView) {
    // localFieldCount goes straight to the base class as the number of listener slots, and the
    // view references are stored exactly as passed.
    super(bindingComponent, root, localFieldCount);
    this.appCompatImageView = appCompatImageView;
    this.forgotEtUsername = forgotEtUsername;
    this.forgotInputLayoutUsername = forgotInputLayoutUsername;
    this.forgotLoginBtn = forgotLoginBtn;
    this.imageView = imageView;
  }

  @NonNull
  public static FragmentForgotPasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentForgotPasswordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentForgotPasswordBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentForgotPasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable DataBindingComponent bindingComponent) {
    // The explicit type argument lets the result come back without a cast.
    return DataBindingUtil.<FragmentForgotPasswordBinding>inflate(inflater, R.layout.fragment_forgot_password,
        root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static FragmentForgotPasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent bindingComponent) {
    // Inflates with no parent and without attaching it to one.
    return DataBindingUtil.<FragmentForgotPasswordBinding>inflate(inflater, R.layout.fragment_forgot_password, null, false, bindingComponent);
  }

  @NonNull
  public static FragmentForgotPasswordBinding bind(@NonNull View view,
      @Nullable DataBindingComponent bindingComponent) {
    // Delegates to the protected static ViewDataBinding.bind with this layout id, and the cast
    // assumes the returned binding is of this type.
    return (FragmentForgotPasswordBinding)bind(bindingComponent, view, R.layout.fragment_forgot_password);
  }
}
