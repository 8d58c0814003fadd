package com.tortario.pod.android.base;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.NonNull;
import android.support.design.widget.Snackbar;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.galtalin.pod.android.R;
import com.tortario.pod.android.customviews.CustomTextInputLayoutRobotoLight;
import com.tortario.pod.android.interfaces.OnDialogClickListener;
import com.tortario.pod.android.interfaces.OnEditableDialogClickListener;
import com.tortario.pod.android.utils.ImagePickerUtils;
import com.tortario.pod.android.utils.Utilities;

/**
 * The base of the app's screens. Its fields are set when the fragment is attached, before
 * setContentView builds the view. Navigation and the progress indicator go through the host
 * activity, so child fragments share them with their parents.
 */
public abstract class BaseFragment extends Fragment implements View.OnClickListener {

    /** How long an auto-hiding dialog stays up. */
    private static final long AUTO_HIDE_DELAY_MS = 3000;

    protected Activity mActivity;
    protected Utilities mUtilities;
    private ImagePickerUtils imagePickerUtils;

    /**
     * Builds and returns the fragment's view.
     */
    public abstract View setContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState);

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mActivity = getActivity();
        mUtilities = Utilities.getInstance(mActivity);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return setContentView(inflater, container, savedInstanceState);
    }

    @Override
    public void onClick(View v) {
    }

    private BaseActionBarActivityClass host(Context context) {
        if (context instanceof BaseActionBarActivityClass) {
            return (BaseActionBarActivityClass) context;
        }
        return mActivity instanceof BaseActionBarActivityClass ? (BaseActionBarActivityClass) mActivity : null;
    }

    /**
     * Replaces a container of the activity's layout, through the activity's fragment manager.
     */
    public void replaceFragment(int containerId, Fragment fragment, String tag, boolean addToBackStack, Context context) {
        BaseActionBarActivityClass host = host(context);
        if (host != null) {
            host.replaceFragment(containerId, fragment, tag, addToBackStack, context);
        }
    }

    public void showProgressbar() {
        BaseActionBarActivityClass host = host(null);
        if (host != null) {
            host.showProgressbar();
        }
    }

    public void hideProgressbar() {
        BaseActionBarActivityClass host = host(null);
        if (host != null) {
            host.hideProgressbar();
        }
    }

    public void showSnackBar(View view, String message, int duration) {
        if (view != null) {
            Snackbar.make(view, message, duration).show();
        }
    }

    public void showToast(String message, int duration) {
        if (mActivity != null) {
            Toast.makeText(mActivity, message, duration).show();
        }
    }

    /**
     * Shows the host's back arrow (true) or its own navigation (false).
     */
    public void setBackIcon(boolean showBack) {
        BaseActionBarActivityClass host = host(null);
        if (host != null) {
            host.setBackIcon(showBack);
        }
    }

    /**
     * Gets a photo: straight from the camera, or with cameraOnly false from the camera or the
     * gallery. The answer comes back to this fragment and then to the listener.
     */
    public void capturePhoto(boolean cameraOnly, ImagePickerUtils.ImagePickerListener listener) {
        imagePickerUtils = new ImagePickerUtils(this, listener);
        imagePickerUtils.pickImage(cameraOnly);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (imagePickerUtils == null || !imagePickerUtils.onActivityResult(requestCode, resultCode, data)) {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        if (imagePickerUtils == null || !imagePickerUtils.onRequestPermissionsResult(requestCode, grantResults)) {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    /**
     * The dialog_double_button_confirmation dialog with the title and, when not empty, the message.
     */
    private Dialog newDialog(String title, String message) {
        Dialog dialog = new Dialog(mActivity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_double_button_confirmation);
        dialog.setCancelable(false);
        if (dialog.getWindow() != null) {
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        ((TextView) dialog.findViewById(R.id.alertTittle)).setText(title);
        TextView tvMessage = dialog.findViewById(R.id.alertMsg);
        tvMessage.setText(message);
        tvMessage.setVisibility(message == null || message.isEmpty() ? View.GONE : View.VISIBLE);
        return dialog;
    }

    /**
     * A notice with an OK button, and with showNegative also a cancel button. Each button closes
     * the dialog, then tells the listener.
     */
    public void showDialog(String title, String message, boolean showNegative, final OnDialogClickListener listener) {
        final Dialog dialog = newDialog(title, message);
        dialog.findViewById(R.id.btnOk).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                listener.onPositiveButtonClick();
            }
        });
        View cancel = dialog.findViewById(R.id.btnCancel);
        cancel.setVisibility(showNegative ? View.VISIBLE : View.GONE);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                listener.onNegativeButtonClick();
            }
        });
        dialog.show();
    }

    /**
     * Asks for a text under the title and message: OK hands it to the listener, cancel tells the
     * listener the dialog was dismissed.
     */
    public void showEditTextDialog(String title, String message, final OnEditableDialogClickListener listener) {
        final Dialog dialog = newDialog(title, message);
        final CustomTextInputLayoutRobotoLight inputLayout = dialog.findViewById(R.id.inputLayoutMsg);
        final EditText etMsg = dialog.findViewById(R.id.etMsg);
        inputLayout.setVisibility(View.VISIBLE);
        dialog.findViewById(R.id.btnOk).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String text = etMsg.getText().toString().trim();
                if (text.isEmpty()) {
                    inputLayout.setError(getString(R.string.add_comment));
                    return;
                }
                mUtilities.closeKeyboard(etMsg);
                dialog.dismiss();
                listener.onPositiveButtonClick(text);
            }
        });
        dialog.findViewById(R.id.btnCancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mUtilities.closeKeyboard(etMsg);
                dialog.dismiss();
                listener.onDialogDismiss();
            }
        });
        dialog.show();
    }

    /**
     * Like showDialog, but the dialog also closes by itself after a moment. However it closes, the
     * listener's onPositiveButtonClick runs once.
     */
    public void showAutoHideDialog(String title, String message, boolean showNegative, final OnDialogClickListener listener) {
        final Dialog dialog = newDialog(title, message);
        final boolean[] closed = {false};
        final Runnable close = new Runnable() {
            @Override
            public void run() {
                if (closed[0]) {
                    return;
                }
                closed[0] = true;
                if (dialog.isShowing()) {
                    dialog.dismiss();
                }
                listener.onPositiveButtonClick();
            }
        };
        final Handler handler = new Handler(Looper.getMainLooper());
        dialog.findViewById(R.id.btnOk).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                handler.removeCallbacks(close);
                close.run();
            }
        });
        View cancel = dialog.findViewById(R.id.btnCancel);
        cancel.setVisibility(showNegative ? View.VISIBLE : View.GONE);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                handler.removeCallbacks(close);
                closed[0] = true;
                dialog.dismiss();
                listener.onNegativeButtonClick();
            }
        });
        dialog.show();
        handler.postDelayed(close, AUTO_HIDE_DELAY_MS);
    }
}
