/*
 * Gson request body naming an invoice and the e-mail address it is to be sent to.
 */
package com.tortario.pod.android.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import lombok.Data;

@Data
public class SendEmailToCustomerInputParams {

    @SerializedName("InvoiceNo")
    @Expose
    public String invoiceNo;
    @SerializedName("Email")
    @Expose
    public String email;
}
