package com.tortario.pod.android.model;

import android.net.Uri;

import lombok.Data;

/**
 * A photo taken while ending a delivery, with the product it shows an issue for ("0" for none).
 * Kept on the device only; it is uploaded as a file, never serialised.
 */
@Data
public class SelectedIssueImageParam {

    private Uri uri;
    private String productId;
}
