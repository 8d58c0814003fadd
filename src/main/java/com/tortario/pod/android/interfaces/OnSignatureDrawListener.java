package com.tortario.pod.android.interfaces;

/**
 * Told when signing starts on a DrawSignature view and when it is cleared.
 */
public interface OnSignatureDrawListener {
    void OnSignatureStart();

    void OnSignatureClear();
}
