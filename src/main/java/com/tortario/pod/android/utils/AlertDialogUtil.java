/*
 * Builds and immediately shows Android dialogs with one, two or three buttons, using the caller's
 * context, texts and listener. The one- and three-button methods use AlertDialog.Builder, then
 * apply title, icon and touch-outside settings in a finally block before showing and returning the
 * dialog. Their button clicks go to an OnAlertDialogFragmentListener along with the caller's
 * activityId, so one listener can tell dialogs apart. The two-button method fills a custom layout
 * in a plain Dialog, sends clicks to an OnDialogClickListener and returns nothing.
 */
package com.tortario.pod.android.utils;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import com.tortario.pod.android.interfaces.OnAlertDialogFragmentListener;
import com.tortario.pod.android.interfaces.OnDialogClickListener;
import com.galtalin.pod.android.R;

/**
 * The protected constructor limits creation to this package and subclasses; the only state is the
 * context from the last one- or three-button call.
 */
class AlertDialogUtil {

    private Context context;

    protected AlertDialogUtil() {
    }

    // One Option Alert Dialog

    public AlertDialog singleOptionAlertDialog(Context context, String strTitle, String strMessage, String strButton1, int resId, OnAlertDialogFragmentListener listener, final int activityId) {

        AlertDialog alertDialog = null;
        this.context = context;
        final OnAlertDialogFragmentListener alertDialogListener = listener;
        try {
            // Builder buttons dismiss the dialog by themselves after onClick returns, so a null
            // listener still leaves a button that closes the dialog, just with no callback.
            alertDialog = new AlertDialog.Builder(context)
                    .setMessage(strMessage)
                    .setPositiveButton(strButton1,
                            new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog,
                                                    int whichButton) {

                                    if (alertDialogListener != null)
                                        alertDialogListener.onPositiveButtonClick(activityId);
                                }
                            }).create();
        } catch (Exception ex) {
            ex.printStackTrace();
        } finally {
            // A null title removes the window's title bar; requestFeature has to run before
            // show(), which is when the dialog installs its content, or the window throws.
            if (strTitle == null)
                alertDialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
            else
                alertDialog.setTitle(strTitle);

            // A resId of 0 means no icon.
            if (resId != 0)
                alertDialog.setIcon(resId);
            // Touches outside do not close it; the key listener below deals with the back key.
            alertDialog.setCanceledOnTouchOutside(false);
            alertDialog.show();
            // Set after show(). It consumes back key events, so back never dismisses the dialog.
            // onBackPress runs once per press, on the up event.
            alertDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
                @Override
                public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                    // Other keys return false so the dialog's default key handling still runs.
                    if (keyCode != KeyEvent.KEYCODE_BACK)
                        return false;
                    if (event.getAction() == KeyEvent.ACTION_UP && alertDialogListener != null)
                        alertDialogListener.onBackPress(activityId);
                    return true;
                }
            });
        }


        return alertDialog;


    }

    /***
     * Dialog with double button like 'Ok' & 'Cancel'
     **/
    public void doubleOptionAlertDialog(Context context, String strTitle, String strMessage, String strButton1, String strButton2, final int activityId, final OnDialogClickListener listener) {

        // A plain Dialog with a custom layout, so the title is turned off and the window
        // background made transparent to leave only the layout's views visible.
        final Dialog alertDialog = new Dialog(context);
        alertDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        alertDialog.setContentView(R.layout.dialog_double_button_confirmation);
        // Not cancelable: back presses and outside touches do nothing, so only the two buttons
        // close it.
        alertDialog.setCancelable(false);
        alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        try {
            // The layout must supply these four ids; if a lookup or text call throws, the trace is
            // printed and the dialog is still shown with whatever was set so far.
            final TextView tvTitle = alertDialog.findViewById(R.id.alertTittle);
            final TextView tvMessage = alertDialog.findViewById(R.id.alertMsg);

            final Button buttonOK = alertDialog.findViewById(R.id.btnOk);
            final Button buttonCancel = alertDialog.findViewById(R.id.btnCancel);
            tvTitle.setText(strTitle);
            tvMessage.setText(strMessage);
            buttonOK.setText(strButton1);
            buttonCancel.setText(strButton2);

            buttonOK.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Each button dismisses first and then calls the listener, which must not be
                    // null.
                    alertDialog.dismiss();
                    listener.onPositiveButtonClick();
                }
            });

            buttonCancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    alertDialog.dismiss();
                    listener.onNegativeButtonClick();
                }
            });

        } catch (Exception ex) {
            ex.printStackTrace();
        }

        alertDialog.show();
    }


    /***
     * Dialog with three button like 'Ok','Cancel' & "Neutral"
     **/
    public AlertDialog threeOptionAlertDialog(Context context, String strTitle, String strMessage, String strButton1, String strButton2, String strButton3, int resId, OnAlertDialogFragmentListener listener, final int activityId) {
        // Same flow as singleOptionAlertDialog, with a negative and a neutral button added; no key
        // listener is set, so the back key cancels this dialog (AlertDialogs are cancelable by
        // default) without any listener call.
        AlertDialog alertDialog = null;
        this.context = context;
        final OnAlertDialogFragmentListener alertDialogListener = listener;
        try {
            alertDialog = new AlertDialog.Builder(context)
                    .setMessage(strMessage)
                    .setPositiveButton(strButton1,
                            new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog,
                                                    int whichButton) {
                                    if (alertDialogListener != null)
                                        alertDialogListener.onPositiveButtonClick(activityId);

                                }
                            }).setNegativeButton(strButton2, new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int whichButton) {
                            if (alertDialogListener != null)
                                alertDialogListener.onNegativeButtonClick(activityId);

                        }
                    }).setNeutralButton(strButton3, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int whichButton) {
                            if (alertDialogListener != null)
                                alertDialogListener.onNeutralizeButtonClick(activityId);
                        }
                    }).create();
        } catch (Exception ex) {
            ex.printStackTrace();
        } finally {
            if (strTitle == null)
                alertDialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
            else
                alertDialog.setTitle(strTitle);

            if (resId != 0)
                alertDialog.setIcon(resId);
            alertDialog.setCanceledOnTouchOutside(false);
            alertDialog.show();
        }


        return alertDialog;


    }


}
