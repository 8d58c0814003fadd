package com.tortario.pod.android.interfaces;

import android.view.View;

import com.tortario.pod.android.model.GetDeliveryDetailResponse;

/**
 * Actions on one line of the goods to be delivered.
 */
public interface ItemsToBeDeliveredActionListener {
    void onItemAccept(GetDeliveryDetailResponse.Detail task, View view);

    void onItemReject(GetDeliveryDetailResponse.Detail task, View view);

    void onItemAddIssue(GetDeliveryDetailResponse.Detail task);
}
