/*
 * Error body whose JSON keys must equal the field names, since nothing renames them.
 */
package com.tortario.pod.android.model;

import lombok.Data;

@Data
public class ErrorResponse {
    String error;
    String error_description;

}
