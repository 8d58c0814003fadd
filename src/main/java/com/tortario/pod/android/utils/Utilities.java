/*
 * Wraps one Android context to show dialogs through the inherited AlertDialogUtil methods, to show
 * or hide the soft keyboard and to open an e-mail chooser. Static helpers check e-mail and
 * password text, format numbers and day suffixes, count items with issues and tint vector
 * drawables. The custom dialogs are built by newDialog and report to listener callbacks. Each
 * button that closes one dismisses it before calling the listener, and input dialogs stay open
 * until their fields pass their checks. The only state is the context each instance holds.
 */
package com.tortario.pod.android.utils;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.content.res.Configuration;
import android.databinding.DataBindingUtil;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.support.annotation.ColorRes;
import android.support.annotation.DrawableRes;
import android.support.annotation.IdRes;
import android.support.annotation.LayoutRes;
import android.support.annotation.StringRes;
import android.support.design.widget.TextInputLayout;
import android.support.v4.content.ContextCompat;
import android.support.v4.graphics.drawable.DrawableCompat;
import android.support.v7.content.res.AppCompatResources;
import android.util.Patterns;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.galtalin.pod.android.R;
import com.galtalin.pod.android.databinding.DialogFinishOdometerReadingBinding;
import com.galtalin.pod.android.databinding.DialogSendEmailBinding;
import com.tortario.pod.android.interfaces.OnDeliveryComplianceCheck;
import com.tortario.pod.android.interfaces.OnDialogClickListener;
import com.tortario.pod.android.interfaces.OnEditableDialogClickListener;
import com.tortario.pod.android.model.GoodsToBeDeliveredResponse;
import com.tortario.pod.android.model.SubmitTruckCheckListInputParam;

import java.util.List;
import java.util.Locale;
import java.util.regex.Pattern;

/**
 * The app's dialogs, keyboard and formatting helpers. Instance methods work with the context given
 * to getInstance; the dialogs themselves are built by AlertDialogUtil.
 */
public class Utilities extends AlertDialogUtil {

    /**
     * An upper-case letter, a lower-case letter, a digit and a character that is none of these.
     */
    private static final Pattern PASSWORD_PATTERN = Pattern.compile("^(?=.*[a-z])(?=.*[A-Z])(?=.*\\d)(?=.*[^A-Za-z0-9]).+$");

    /**
     * Used for system services, strings and starting activities. It is held strongly, so an
     * instance kept past its activity also keeps that activity.
     */
    private final Context mContext;

    /**
     * Private so that every instance comes from getInstance.
     */
    private Utilities(Context context) {
        this.mContext = context;
    }

    /**
     * A new instance bound to this context, so a kept instance never shows dialogs on another
     * screen.
     */
    public static Utilities getInstance(Context context) {
        return new Utilities(context);
    }

    /**
     * Title and message go straight to the inherited singleOptionAlertDialog, with the OK string
     * as the only label supplied.
     */
    public void showOkDialog(String title, String message) {
        singleOptionAlertDialog(mContext, title, message, mContext.getString(R.string.ok), 0, null, 0);
    }

    public void showDoubleOption_AlertDialog(String title, String message, String positiveLabel, String negativeLabel, int id, OnDialogClickListener listener) {
        doubleOptionAlertDialog(mContext, title, message, positiveLabel, negativeLabel, id, listener);
    }

    /**
     * Shows or hides the soft keyboard for the focused view of the activity.
     */
    public void showHideKeyboard(boolean show) {
        InputMethodManager imm = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
        // Without an input method service the call does nothing.
        if (imm == null) {
            return;
        }
        // Only an activity has a focused view; any other context goes down the branches for a null
        // focus.
        View focused = mContext instanceof Activity ? ((Activity) mContext).getCurrentFocus() : null;
        if (show) {
            if (focused != null) {
                imm.showSoftInput(focused, InputMethodManager.SHOW_IMPLICIT);
            } else {
                // With no focused view there is nothing for showSoftInput to attach to, so the
                // keyboard is toggled with SHOW_FORCED instead.
                imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);
            }
        } else if (focused != null) {
            imm.hideSoftInputFromWindow(focused.getWindowToken(), 0);
        } else if (mContext instanceof Activity && ((Activity) mContext).getWindow() != null) {
            // Hiding only needs a token of the activity's window, so the decor view stands in when
            // nothing has focus; a non-activity context hides nothing here.
            imm.hideSoftInputFromWindow(((Activity) mContext).getWindow().getDecorView().getWindowToken(), 0);
        }
    }

    /**
     * A null view or a missing input method service makes this a no-op.
     */
    public void closeKeyboard(View view) {
        InputMethodManager imm = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null && view != null) {
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    public boolean isOnline() {
        return CommonUtils.isOnline(mContext);
    }

    /**
     * Opens a mail app with the recipient, subject and text filled in.
     */
    public void sendEmail(String subject, String body, String recipient) {
        // ACTION_SENDTO with a mailto URI limits the choice to mail apps; a null recipient becomes
        // an empty address part.
        Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.fromParts("mailto", recipient == null ? "" : recipient, null));
        intent.putExtra(Intent.EXTRA_SUBJECT, subject);
        intent.putExtra(Intent.EXTRA_TEXT, body);
        Intent chooser = Intent.createChooser(intent, mContext.getString(R.string.send_email_with));
        // Android will not start an activity from a non-activity context unless
        // FLAG_ACTIVITY_NEW_TASK is set.
        if (!(mContext instanceof Activity)) {
            chooser.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        mContext.startActivity(chooser);
    }

    /**
     * Whether the screen is large enough for the layout-large variants.
     */
    public static boolean isTablet(Context context) {
        // The masked size bits are compared as numbers, so both large and extra-large screens
        // count.
        return (context.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK)
                >= Configuration.SCREENLAYOUT_SIZE_LARGE;
    }

    public static void toast(Context context, String message) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }

    public static boolean isValidEmail(String email) {
        // A null address is invalid; otherwise the whole string must match Android's EMAIL_ADDRESS
        // pattern.
        return email != null && Patterns.EMAIL_ADDRESS.matcher(email).matches();
    }

    public static boolean isValidPassword(String password) {
        // Each lookahead needs one character of its class anywhere in the text, and there is no
        // other length rule. "aA1!" passes, and a space counts as the fourth class.
        return password != null && PASSWORD_PATTERN.matcher(password).matches();
    }

    /**
     * 5.0 gives "5", 2.5 gives "2.5"; null gives "".
     */
    public static String removeDecimalIfZero(Double value) {
        if (value == null) {
            return "";
        }
        // Infinity equals its own floor, so it is excluded here and printed as text, not passed to
        // longValue. NaN fails the == test and also ends up as "NaN"; -0.0 gives "0".
        if (value == Math.floor(value) && !Double.isInfinite(value)) {
            return String.valueOf(value.longValue());
        }
        return String.valueOf(value);
    }

    public static String formatToTwoDigitDecimal(Float value) {
        // Locale.US keeps the decimal point a '.' whatever the device locale, e.g. 3.1f gives
        // "3.10".
        return String.format(Locale.US, "%.2f", value);
    }

    /**
     * The English ordinal suffix of a day of the month: 1st, 2nd, 3rd, 4th, 11th, 12th, 13th, 21st.
     */
    public static String getDateSuffix(int dayOfMonth) {
        // 11, 12 and 13 end in 1 to 3 but take "th", so they are caught before the switch. For
        // example, 23 gives 23 % 10 = 3, so "rd".
        if (dayOfMonth >= 11 && dayOfMonth <= 13) {
            return "th";
        }
        switch (dayOfMonth % 10) {
            case 1:
                return "st";
            case 2:
                return "nd";
            case 3:
                return "rd";
            default:
                return "th";
        }
    }

    /**
     * The number of items that carry an issue.
     */
    public static int getIssuesCount(List<GoodsToBeDeliveredResponse.ItemDetail> itemDetails) {
        int count = 0;
        // A null list counts zero issues.
        if (itemDetails != null) {
            for (GoodsToBeDeliveredResponse.ItemDetail itemDetail : itemDetails) {
                // Only an issue flag that is exactly TRUE is counted.
                if (Boolean.TRUE.equals(itemDetail.getIssue())) {
                    count++;
                }
            }
        }
        return count;
    }

    /**
     * Returns the drawable tinted with the colour, for the image view to show.
     */
    public static Drawable setVectorBackgroundWithColor(ImageView imageView, @DrawableRes int drawableId, @ColorRes int colorId) {
        // The image view only supplies the context; the drawable is returned, not set on it, and
        // is null when the resource cannot be loaded.
        return tinted(imageView.getContext(), drawableId, colorId);
    }

    /**
     * Sets the drawable, tinted with the colour, at the end of the edit text.
     */
    public static void setVectorDrawableWithColorEnd(EditText editText, @DrawableRes int drawableId, @ColorRes int colorId) {
        // The drawable goes in the right-hand slot, and the left, top and bottom drawables are
        // cleared.
        editText.setCompoundDrawablesWithIntrinsicBounds(null, null, tinted(editText.getContext(), drawableId, colorId), null);
    }

    /**
     * Colours the password visibility toggle of the layout.
     */
    public static void setVectorDrawableWithColorToggleEnd(TextInputLayout textInputLayout, ColorStateList colorStateList) {
        // Only the toggle's tint list changes; no drawable is loaded.
        textInputLayout.setPasswordVisibilityToggleTintList(colorStateList);
    }

    private static Drawable tinted(Context context, @DrawableRes int drawableId, @ColorRes int colorId) {
        // AppCompatResources can load vector drawables on older platform versions.
        Drawable drawable = AppCompatResources.getDrawable(context, drawableId);
        if (drawable == null) {
            return null;
        }
        // wrap then mutate, so the tint applies to this copy and not to other users of the same
        // cached drawable state.
        drawable = DrawableCompat.wrap(drawable).mutate();
        // ContextCompat resolves the colour resource to an ARGB value for the current theme.
        DrawableCompat.setTint(drawable, ContextCompat.getColor(context, colorId));
        return drawable;
    }

    /**
     * A dialog of the content with no title and a see-through window, closed only by the app.
     */
    public static Dialog newDialog(Activity activity, View content) {
        Dialog dialog = new Dialog(activity);
        // Window features must be requested before content is set, or the dialog throws.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(content);
        // Back and touches outside do not close it; only a dismiss from code does, unless a caller
        // sets it cancelable again.
        dialog.setCancelable(false);
        if (dialog.getWindow() != null) {
            // A transparent window background lets the layout's own shape show instead of the
            // default dialog frame.
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        return dialog;
    }

    /**
     * A yes/no dialog built from the layout, with the heading and title put into the given views.
     * Each button closes the dialog, then tells the listener.
     */
    public static void showCustomDialog(@LayoutRes int layoutId, @IdRes int headingId, @IdRes int titleId, @IdRes int yesId, @IdRes int noId,
                                        String heading, String title, Activity activity, final OnDialogClickListener listener) {
        // The heading, title and both button ids must exist in the inflated layout, or the lookups
        // below fail with a NullPointerException.
        final Dialog dialog = newDialog(activity, LayoutInflater.from(activity).inflate(layoutId, null, false));
        ((TextView) dialog.findViewById(headingId)).setText(heading);
        ((TextView) dialog.findViewById(titleId)).setText(title);
        dialog.findViewById(yesId).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog is dismissed before the listener runs, so it is already closing when
                // the listener reacts.
                dialog.dismiss();
                listener.onPositiveButtonClick();
            }
        });
        dialog.findViewById(noId).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                listener.onNegativeButtonClick();
            }
        });
        dialog.show();
    }

    /**
     * The same yes/no dialog as showCustomDialog, with texts from string resources.
     */
    public static void showConfirmationDialog(@StringRes int titleId, @StringRes int messageId, @IdRes int yesId, @IdRes int noId,
                                              Activity activity, OnDialogClickListener listener) {
        // The layout and text view ids are fixed, so the caller's yes and no ids must belong to
        // dialog_confirm_delivery_start. The titleId string goes to txtHeading and the messageId
        // string goes to tvTitle.
        showCustomDialog(R.layout.dialog_confirm_delivery_start, R.id.txtHeading, R.id.tvTitle, yesId, noId,
                activity.getString(titleId), activity.getString(messageId), activity, listener);
    }

    /**
     * Asks for the e-mail address an invoice goes to. Send passes a valid address to the
     * listener; cancel tells it the dialog was dismissed.
     */
    public static void showEmailDialog(final Activity activity, final OnEditableDialogClickListener listener) {
        final DialogSendEmailBinding binding = DataBindingUtil.inflate(LayoutInflater.from(activity), R.layout.dialog_send_email, null, false);
        final Dialog dialog = newDialog(activity, binding.getRoot());
        binding.btnSend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String email = binding.etEmail.getText() == null ? "" : binding.etEmail.getText().toString().trim();
                // An invalid address leaves the dialog open with the error under the field, and
                // the listener is not called.
                if (!isValidEmail(email)) {
                    binding.inputLayoutEmail.setError(activity.getString(R.string.valid_email));
                    return;
                }
                // The keyboard is closed before dismissing, while the edit text is still attached
                // to its window and has a token.
                getInstance(activity).closeKeyboard(binding.etEmail);
                dialog.dismiss();
                listener.onPositiveButtonClick(email);
            }
        });
        binding.btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getInstance(activity).closeKeyboard(binding.etEmail);
                dialog.dismiss();
                listener.onDialogDismiss();
            }
        });
        dialog.show();
    }

    /**
     * The daily delivery-compliance check: whether dry, chilled and frozen goods are loaded.
     */
    public static void showTempCheckDialog(Activity activity, final OnDeliveryComplianceCheck listener) {
        final Dialog dialog = newDialog(activity, LayoutInflater.from(activity).inflate(R.layout.dialog_delivery_compliance_check, null, false));
        dialog.findViewById(R.id.btnOk).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                // The three checkbox states reach the listener in this order: goods, chilled,
                // frozen.
                listener.onDialogOkClick(((CheckBox) dialog.findViewById(R.id.cbGoodsLoaded)).isChecked(),
                        ((CheckBox) dialog.findViewById(R.id.cbChilledLoaded)).isChecked(),
                        ((CheckBox) dialog.findViewById(R.id.cbFrozenLoaded)).isChecked());
            }
        });
        dialog.findViewById(R.id.btnCancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                listener.onDialogDismiss();
            }
        });
        dialog.show();
    }

    /**
     * The end-of-day reading: finish odometer, both temperatures, the fuel check and a comment.
     * OK checks that the numbers are filled in, then hands them to the listener.
     */
    public static void showEndOdometerReadingDialog(final Activity activity, final OnEditableDialogClickListener.onEndODOMeter listener) {
        final DialogFinishOdometerReadingBinding binding = DataBindingUtil.inflate(LayoutInflater.from(activity), R.layout.dialog_finish_odometer_reading, null, false);
        final Dialog dialog = newDialog(activity, binding.getRoot());
        // Unlike the other dialogs this one can be closed by back or an outside touch, and then no
        // listener is told.
        dialog.setCancelable(true);
        binding.btnOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // All three fields are read before any check, so every blank or bad field shows
                // its own error at once rather than only the first.
                Double odometerEnd = readNumber(activity, binding.editTextVehicleFinishODO);
                Double tempChilled = readNumber(activity, binding.editTextTempChilledValue);
                Double tempFrozen = readNumber(activity, binding.editTextTempFrozenValue);
                // Any unreadable number keeps the dialog open.
                if (odometerEnd == null || tempChilled == null || tempFrozen == null) {
                    return;
                }
                // NO_ID means no fuel option is chosen; a toast asks for it and the dialog stays
                // open.
                if (binding.radioGroupFuel.getCheckedRadioButtonId() == View.NO_ID) {
                    toast(activity, activity.getString(R.string.mandatory_fields_truck_checklist));
                    return;
                }
                SubmitTruckCheckListInputParam inputParam = new SubmitTruckCheckListInputParam();
                inputParam.setOdometerEnd(odometerEnd);
                inputParam.setTempChilled(tempChilled);
                inputParam.setTempFrozen(tempFrozen);
                // Fuel is true only for the green button; any other checked button gives false.
                inputParam.setFuel(binding.radioGroupFuel.getCheckedRadioButtonId() == R.id.radioButtonGreenFuel);
                // The comment is optional and may be saved as an empty string.
                inputParam.setEodComment(binding.etComment.getText() == null ? "" : binding.etComment.getText().toString().trim());
                getInstance(activity).closeKeyboard(binding.etComment);
                dialog.dismiss();
                listener.getODOData(inputParam);
            }
        });
        dialog.show();
    }

    /**
     * The number typed into the field, or null with an error shown on it.
     */
    private static Double readNumber(Context context, EditText editText) {
        // Blank or non-numeric text fails to parse and gets the mandatory-field error; "12.5"
        // gives 12.5, while "1,5" fails.
        String text = editText.getText() == null ? "" : editText.getText().toString().trim();
        try {
            return Double.parseDouble(text);
        } catch (NumberFormatException e) {
            editText.setError(context.getString(R.string.mandatory_fields_truck_checklist));
            return null;
        }
    }
}
