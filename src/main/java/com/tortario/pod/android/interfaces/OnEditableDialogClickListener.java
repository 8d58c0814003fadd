package com.tortario.pod.android.interfaces;

import com.tortario.pod.android.model.SubmitTruckCheckListInputParam;

/**
 * Receives the text typed into an editable dialog, or that the dialog was closed without it.
 */
public interface OnEditableDialogClickListener {
    void onPositiveButtonClick(String text);

    void onDialogDismiss();

    /**
     * Receives the end-of-day odometer values entered in the finish odometer dialog.
     */
    interface onEndODOMeter {
        void getODOData(SubmitTruckCheckListInputParam inputParam);
    }
}
