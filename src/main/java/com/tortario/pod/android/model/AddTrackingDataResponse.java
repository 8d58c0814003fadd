/*
 * Empty Lombok class, so Gson skips every field of a reply read into it.
 */
package com.tortario.pod.android.model;

import lombok.Data;

@Data
public class AddTrackingDataResponse {

}
