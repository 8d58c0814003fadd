package com.tortario.pod.android.interfaces;

/**
 * Receives the button pressed in a two-button (or OK-only) dialog.
 */
public interface OnDialogClickListener {
    void onPositiveButtonClick();

    void onNegativeButtonClick();
}
