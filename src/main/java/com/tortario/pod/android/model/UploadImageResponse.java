package com.tortario.pod.android.model;

import lombok.Data;

/**
 * Model class for the image upload api response
 */
@Data
public class UploadImageResponse {
}
