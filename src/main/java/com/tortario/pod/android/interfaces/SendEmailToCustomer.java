package com.tortario.pod.android.interfaces;

/**
 * Asked to e-mail the invoice with this number to its customer.
 */
public interface SendEmailToCustomer {
    void sendEmailToCustomer(String invoiceNo);
}
