/*
 * Runs the end-delivery layout's bindings under Robolectric against a view model whose invoice
 * total is 12.1. It types a series of amounts into the payment panel and checks the confirm
 * button's text colour after each one. Finally it checks that the typed text reached the view
 * model unchanged.
 */
package com.galtalin.pod.android.databinding;

import static org.junit.Assert.assertEquals;

import android.databinding.DataBindingUtil;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.view.LayoutInflater;

import com.galtalin.pod.android.R;
import com.tortario.pod.android.viewModel.EndDeliveryViewModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * A rule the end-delivery screen's bindings apply: the payment panel lights its confirm button once
 * the amount typed is the invoice total, while every panel reads that amount as it is typed.
 */
@RunWith(RobolectricTestRunner.class)
public class EndDeliveryBindingTest {

    @Test
    public void confirmLightsOnlyForTheInvoiceTotalWhileAnyAmountIsTyped() {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        FragmentEndDeliveryBinding binding = DataBindingUtil.inflate(LayoutInflater.from(activity), R.layout.fragment_end_delivery, null, false);
        EndDeliveryViewModel viewModel = new EndDeliveryViewModel(activity.getApplication());
        viewModel.setInvoiceTotal(12.1);
        binding.setViewModel(viewModel);
        // Bindings are applied only here, so the total set above is in place before any typing
        // begins.
        binding.executePendingBindings();
        binding.paymentReceived.cvCheque.performClick();

        int lit = ContextCompat.getColor(activity, R.color.colorPrimary);
        int unlit = ContextCompat.getColor(activity, R.color.text_color_grey);
        // Each row pairs typed text with its expected colour. "." and "-" are not numbers and "12"
        // falls short, so all three stay unlit. The test expects "12.10" to light just as "12.1"
        // does, so the amount must be compared as a number, not as text.
        Object[][] typing = {{".", unlit}, {"-", unlit}, {"12", unlit}, {"12.1", lit}, {"12.10", lit}};
        for (Object[] typed : typing) {
            binding.paymentReceived.etAmount.setText((String) typed[0]);
            binding.executePendingBindings();
            assertEquals((String) typed[0], typed[1], binding.paymentReceived.btnConfirm.getCurrentTextColor());
        }
        // The view model keeps the last entry exactly as typed, trailing zero included.
        assertEquals("12.10", viewModel.amountReceived.get());
    }
}
