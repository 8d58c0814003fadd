package com.tortario.pod.android.interfaces;

/**
 * Receives the button pressed in an AlertDialogUtil dialog, with the id the dialog was built with.
 */
public interface OnAlertDialogFragmentListener {
    void onPositiveButtonClick(int id);

    void onNegativeButtonClick(int id);

    void onNeutralizeButtonClick(int id);

    void onBackPress(int id);
}
