/*
 * Delivery-days reply whose Result holds an array of Dates, each with an OrderDate kept as
 * unparsed text.
 */
package com.tortario.pod.android.model;

import lombok.Data;

@Data
public class GetDeliveryDaysResponse {
    private Result Result;
    private String Message;
    private String ResponseCode;

    @Data
    public class Result {
        private Dates[] Dates;
    }

    @Data
    public class Dates {
        private String OrderDate;
    }
}
