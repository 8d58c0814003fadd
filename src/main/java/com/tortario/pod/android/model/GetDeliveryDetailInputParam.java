/*
 * Order-detail request with one int ID that defaults to 0 when unset.
 */
package com.tortario.pod.android.model;

import lombok.Data;

@Data
public class GetDeliveryDetailInputParam {
    int orderID;
}
