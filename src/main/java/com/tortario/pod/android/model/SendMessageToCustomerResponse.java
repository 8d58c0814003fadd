/*
 * Response holding a code and message; Gson matches JSON keys to these capitalized field names.
 */
package com.tortario.pod.android.model;

import lombok.Data;

@Data
public class SendMessageToCustomerResponse {

    private int ResponseCode;
    private String Message;
}
