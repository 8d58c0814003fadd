/*
 * Exposes the twenty id-bearing views of the fragment_settings layout as public final fields, and
 * offers static inflate and bind factories for that layout. Each factory without a
 * DataBindingComponent argument forwards to one that takes a component, using
 * DataBindingUtil.getDefaultComponent. The component-taking forms hand R.layout.fragment_settings
 * to the data binding library, which creates the concrete subclass; its constructor supplies every
 * view.
 */
package com.galtalin.pod.android.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.SwitchCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.tortario.pod.android.customviews.CustomButton;
import com.tortario.pod.android.customviews.CustomEditText;
import com.tortario.pod.android.customviews.CustomTextInputLayoutUbuntuItalic;
import com.tortario.pod.android.customviews.CustomTextViewRobotoRegular;
import com.galtalin.pod.android.R;

/**
 * Abstract so that callers depend on this type alone, while FragmentSettingsBindingImpl performs
 * the slot-to-field casts.
 */
public abstract class FragmentSettingsBinding extends ViewDataBinding {
  @NonNull
  public final CustomButton btnSavePassword;

  /**
   * editProfileImage is a plain ImageView, while imageProfile below is an AppCompatImageView. A
   * cast to the wrong one of these types fails at construction.
   */
  @NonNull
  public final ImageView editProfileImage;

  /**
   * The three CustomEditText fields each sit inside the CustomTextInputLayoutUbuntuItalic field
   * with the matching name.
   */
  @NonNull
  public final CustomEditText etConfirmPassword;

  @NonNull
  public final CustomEditText etNewPassword;

  @NonNull
  public final CustomEditText etOldPassword;

  @NonNull
  public final AppCompatImageView imageProfile;

  @NonNull
  public final CustomTextInputLayoutUbuntuItalic inputLayoutConfirmPassword;

  @NonNull
  public final CustomTextInputLayoutUbuntuItalic inputLayoutNewPassword;

  @NonNull
  public final CustomTextInputLayoutUbuntuItalic inputLayoutOldPassword;

  /**
   * llChangePassword, llChangePasswordContainer and llChangePasswordHeader are three separate
   * LinearLayouts, and each is passed in its own position.
   */
  @NonNull
  public final LinearLayout llChangePassword;

  @NonNull
  public final LinearLayout llChangePasswordContainer;

  @NonNull
  public final LinearLayout llChangePasswordHeader;

  /**
   * settingsMain is a LinearLayout inside the root; the root itself has no public field.
   */
  @NonNull
  public final LinearLayout settingsMain;

  /**
   * The two SwitchCompat fields have the same type, so swapping their constructor arguments would
   * compile but bind the wrong switch.
   */
  @NonNull
  public final SwitchCompat switchNotification;

  @NonNull
  public final SwitchCompat switchScanMode;

  @NonNull
  public final CustomTextViewRobotoRegular titleChangePassword;

  /**
   * txtDriverEmal keeps that spelling; it must match R.id.txtDriverEmal, which the subclass uses
   * to place the view.
   */
  @NonNull
  public final CustomTextViewRobotoRegular txtDriverEmal;

  @NonNull
  public final CustomTextViewRobotoRegular txtDriverName;

  @NonNull
  public final CustomTextViewRobotoRegular txtLabelChangePassword;

  @NonNull
  public final CustomTextViewRobotoRegular txtTruckRegNo;

  /**
   * The twenty view parameters come in field-name order after localFieldCount. Several neighbours
   * share a type, so an ordering slip in a subclass would not be caught by the compiler.
   */
  protected FragmentSettingsBinding(@Nullable DataBindingComponent bindingComponent,
      @Nullable View root, int localFieldCount, CustomButton btnSavePassword,
      ImageView editProfileImage, CustomEditText etConfirmPassword, CustomEditText etNewPassword,
      CustomEditText etOldPassword, AppCompatImageView imageProfile,
      CustomTextInputLayoutUbuntuItalic inputLayoutConfirmPassword,
      CustomTextInputLayoutUbuntuItalic inputLayoutNewPassword,
      CustomTextInputLayoutUbuntuItalic inputLayoutOldPassword, LinearLayout llChangePassword,
      LinearLayout llChangePasswordContainer, LinearLayout llChangePasswordHeader,
      LinearLayout settingsMain, SwitchCompat switchNotification, SwitchCompat switchScanMode,
      CustomTextViewRobotoRegular titleChangePassword, CustomTextViewRobotoRegular txtDriverEmal,
      CustomTextViewRobotoRegular txtDriverName, CustomTextViewRobotoRegular txtLabelChangePassword,
      CustomTextViewRobotoRegular txtTruckRegNo) {
    // localFieldCount sizes ViewDataBinding's tracking of observable fields.
    super(bindingComponent, root, localFieldCount);
    this.btnSavePassword = btnSavePassword;
    this.editProfileImage = editProfileImage;
    this.etConfirmPassword = etConfirmPassword;
    this.etNewPassword = etNewPassword;
    this.etOldPassword = etOldPassword;
    this.imageProfile = imageProfile;
    this.inputLayoutConfirmPassword = inputLayoutConfirmPassword;
    this.inputLayoutNewPassword = inputLayoutNewPassword;
    this.inputLayoutOldPassword = inputLayoutOldPassword;
    this.llChangePassword = llChangePassword;
    this.llChangePasswordContainer = llChangePasswordContainer;
    this.llChangePasswordHeader = llChangePasswordHeader;
    this.settingsMain = settingsMain;
    this.switchNotification = switchNotification;
    this.switchScanMode = switchScanMode;
    this.titleChangePassword = titleChangePassword;
    this.txtDriverEmal = txtDriverEmal;
    this.txtDriverName = txtDriverName;
    this.txtLabelChangePassword = txtLabelChangePassword;
    this.txtTruckRegNo = txtTruckRegNo;
  }

  @NonNull
  public static FragmentSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the process-wide default component, which may be null.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so no container layout params are applied.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentSettingsBinding bind(@NonNull View view) {
    // Binds a view that was already inflated from fragment_settings.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable DataBindingComponent bindingComponent) {
    // If the library produced a binding for another layout, this cast throws ClassCastException.
    return (FragmentSettingsBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.fragment_settings, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static FragmentSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent bindingComponent) {
    // Equivalent to the four-argument form with a null root and attachToRoot false.
    return (FragmentSettingsBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.fragment_settings, null, false, bindingComponent);
  }

  @NonNull
  public static FragmentSettingsBinding bind(@NonNull View view,
      @Nullable DataBindingComponent bindingComponent) {
    // Passes the layout id so the library can choose the concrete subclass for an existing view.
    return (FragmentSettingsBinding)bind(bindingComponent, view, R.layout.fragment_settings);
  }
}
