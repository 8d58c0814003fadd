/*
 * Declares the login screen's binding type: typed public view fields and the current login input
 * value, with the setter left to a subclass. A concrete subclass maps the view tree and passes
 * each view up through the protected constructor, which only stores them. The static inflate and
 * bind methods rely on the layout id and let the data binding library pick and build the concrete
 * class.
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
import android.widget.ScrollView;

import com.tortario.pod.android.customviews.CustomButton;
import com.tortario.pod.android.customviews.CustomEditText;
import com.tortario.pod.android.customviews.CustomTextInputLayoutUbuntuItalic;
import com.tortario.pod.android.customviews.CustomTextViewBuriolRegular;
import com.tortario.pod.android.model.LoginInputParam;
import com.galtalin.pod.android.R;

public abstract class FragLoginBinding extends ViewDataBinding {
  @NonNull
  public final CustomTextViewBuriolRegular Welcome;

  @NonNull
  public final AppCompatImageView appCompatImageView;

  @NonNull
  public final CustomEditText etPassword;

  @NonNull
  public final CustomEditText etUsername;

  @NonNull
  public final CustomButton fragLoginBtn;

  @NonNull
  public final CustomTextViewBuriolRegular fragLoginForgotPassword;

  @NonNull
  public final AppCompatImageView imageView;

  @NonNull
  public final CustomTextInputLayoutUbuntuItalic inputLayoutPassword;

  @NonNull
  public final CustomTextInputLayoutUbuntuItalic inputLayoutUsername;

  @NonNull
  public final LinearLayout llTop;

  @NonNull
  public final RelativeLayout rlContainer;

  @Nullable
  public final ScrollView scrollview;

  /**
   * Set only by a subclass's setLoginInputParam and read back by getLoginInputParam; null until a
   * value is set.
   */
  protected LoginInputParam mLoginInputParam;

  protected FragLoginBinding(@Nullable DataBindingComponent _bindingComponent, @Nullable View _root,
      int _localFieldCount, CustomTextViewBuriolRegular Welcome, AppCompatImageView appCompatImageView,
      CustomEditText etPassword, CustomEditText etUsername, CustomButton fragLoginBtn,
      CustomTextViewBuriolRegular fragLoginForgotPassword, AppCompatImageView imageView,
      CustomTextInputLayoutUbuntuItalic inputLayoutPassword,
      CustomTextInputLayoutUbuntuItalic inputLayoutUsername, LinearLayout llTop, RelativeLayout rlContainer,
      ScrollView scrollview) {
    // _localFieldCount is the number of observable fields the subclass watches.
    super(_bindingComponent, _root, _localFieldCount);
    this.Welcome = Welcome;
    this.appCompatImageView = appCompatImageView;
    this.etPassword = etPassword;
    this.etUsername = etUsername;
    this.fragLoginBtn = fragLoginBtn;
    this.fragLoginForgotPassword = fragLoginForgotPassword;
    this.imageView = imageView;
    this.inputLayoutPassword = inputLayoutPassword;
    this.inputLayoutUsername = inputLayoutUsername;
    this.llTop = llTop;
    this.rlContainer = rlContainer;
    this.scrollview = scrollview;
  }

  /**
   * Each subclass decides whether storing a value also marks the binding for a rebind.
   */
  public abstract void setLoginInputParam(@Nullable LoginInputParam loginInputParam);

  @Nullable
  public LoginInputParam getLoginInputParam() {
    // Returns whatever the last setLoginInputParam call stored, possibly null.
    return mLoginInputParam;
  }

  @NonNull
  public static FragLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the app-wide default component, which may be null.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragLoginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragLoginBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable DataBindingComponent bindingComponent) {
    return (FragLoginBinding) DataBindingUtil.<FragLoginBinding>inflate(inflater, R.layout.frag_login, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static FragLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent bindingComponent) {
    // Inflates with no parent and no attach, building the binding through DataBindingUtil from the
    // layout id.
    return (FragLoginBinding) DataBindingUtil.<FragLoginBinding>inflate(inflater, R.layout.frag_login, null, false, bindingComponent);
  }

  @NonNull
  public static FragLoginBinding bind(@NonNull View view,
      @Nullable DataBindingComponent bindingComponent) {
    // ViewDataBinding's own bind resolves the concrete class from the layout id; the view must be
    // this layout's root or the library rejects it.
    return (FragLoginBinding)bind(bindingComponent, view, R.layout.frag_login);
  }
}
