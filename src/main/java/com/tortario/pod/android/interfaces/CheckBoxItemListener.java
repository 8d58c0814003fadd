package com.tortario.pod.android.interfaces;

import android.view.View;

import com.tortario.pod.android.model.GoodsToBeDeliveredResponse;

/**
 * Told when the check box of a delivery row is tapped.
 */
public interface CheckBoxItemListener {
    void isChecked(GoodsToBeDeliveredResponse.Delivery task, View view);
}
