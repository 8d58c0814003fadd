package com.tortario.pod.android.interfaces;

/**
 * Receives the answers of the daily delivery-compliance check dialog.
 */
public interface OnDeliveryComplianceCheck {
    void onDialogDismiss();

    void onDialogOkClick(boolean isGoodsLoaded, boolean isChilledLoaded, boolean isFrozenLoaded);
}
