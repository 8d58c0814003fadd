/*
 * Base binding for the activity_reset_forgot_password layout, holding typed references to nine
 * views that a subclass hands to the constructor. The static factories either inflate that layout
 * through DataBindingUtil or bind an existing view to it, using the default binding component when
 * none is given. Each factory casts what DataBindingUtil returns to this type, so it throws
 * ClassCastException if the result for that layout is some other binding. The views are fixed at
 * construction, and the base class exposes no bound variables.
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
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.tortario.pod.android.customviews.CustomButton;
import com.tortario.pod.android.customviews.CustomEditText;
import com.tortario.pod.android.customviews.CustomTextInputLayoutUbuntuItalic;
import com.tortario.pod.android.customviews.CustomTextViewRobotoRegular;
import com.galtalin.pod.android.R;

@SuppressWarnings("unchecked")
public abstract class ActivityResetForgotPasswordBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageView appCompatImageView;

  @NonNull
  public final CustomEditText etConfirmPassword;

  @NonNull
  public final CustomEditText etPassword;

  @NonNull
  public final CustomTextViewRobotoRegular fragHeaderTitle;

  @NonNull
  public final CustomButton fragResetPasswordBtn;

  @NonNull
  public final LinearLayout headerLatestSpecial;

  @NonNull
  public final CustomTextInputLayoutUbuntuItalic inputLayoutConfirmPassword;

  @NonNull
  public final CustomTextInputLayoutUbuntuItalic inputLayoutPassword;

  @NonNull
  public final RelativeLayout mainContainer;

  /**
   * Subclasses pass the views already located in the inflated tree; bindingComponent, root and
   * localFieldCount go straight to ViewDataBinding, and each view is then stored unchanged in its
   * final field.
   */
  protected ActivityResetForgotPasswordBinding(@Nullable DataBindingComponent bindingComponent,
      @Nullable View root, int localFieldCount, AppCompatImageView appCompatImageView,
      CustomEditText etConfirmPassword, CustomEditText etPassword,
      CustomTextViewRobotoRegular fragHeaderTitle, CustomButton fragResetPasswordBtn,
      LinearLayout headerLatestSpecial, CustomTextInputLayoutUbuntuItalic inputLayoutConfirmPassword,
      CustomTextInputLayoutUbuntuItalic inputLayoutPassword, RelativeLayout mainContainer) {
    super(bindingComponent, root, localFieldCount);
    this.appCompatImageView = appCompatImageView;
    this.etConfirmPassword = etConfirmPassword;
    this.etPassword = etPassword;
    this.fragHeaderTitle = fragHeaderTitle;
    this.fragResetPasswordBtn = fragResetPasswordBtn;
    this.headerLatestSpecial = headerLatestSpecial;
    this.inputLayoutConfirmPassword = inputLayoutConfirmPassword;
    this.inputLayoutPassword = inputLayoutPassword;
    this.mainContainer = mainContainer;
  }

  /**
   * Same as the four-argument inflate, with DataBindingUtil's default component filled in.
   */
  @NonNull
  public static ActivityResetForgotPasswordBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates with no parent and without attaching, again using the default component.
   */
  @NonNull
  public static ActivityResetForgotPasswordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Binds an already inflated view using the default component; see the two-argument bind for the
   * lookup.
   */
  @NonNull
  public static ActivityResetForgotPasswordBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * attachToRoot true adds the new tree to root; with false, root only supplies layout parameters
   * for the top view.
   */
  @NonNull
  public static ActivityResetForgotPasswordBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
    return (ActivityResetForgotPasswordBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.activity_reset_forgot_password, root, attachToRoot, bindingComponent);
  }

  /**
   * Passes a null parent and false, so the top view's layout parameters are not resolved against
   * any container.
   */
  @NonNull
  public static ActivityResetForgotPasswordBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
    return (ActivityResetForgotPasswordBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.activity_reset_forgot_password, null, false, bindingComponent);
  }

  /**
   * Uses ViewDataBinding's protected bind with the layout id to attach or fetch the binding for
   * view.
   */
  @NonNull
  public static ActivityResetForgotPasswordBinding bind(@NonNull View view,
      @Nullable DataBindingComponent bindingComponent) {
    return (ActivityResetForgotPasswordBinding)bind(bindingComponent, view, R.layout.activity_reset_forgot_password);
  }
}
