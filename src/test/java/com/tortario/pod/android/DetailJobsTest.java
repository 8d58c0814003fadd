package com.tortario.pod.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.arch.lifecycle.ViewModelProviders;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.galtalin.pod.android.R;
import com.tortario.pod.android.fragments.DeliveryDetailFragment;
import com.tortario.pod.android.fragments.EndDeliveryFragment;
import com.tortario.pod.android.viewModel.EndDeliveryViewModel;

import podserver.PodState;

import org.junit.Rule;
import org.robolectric.shadows.ShadowDialog;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.concurrent.Callable;

/**
 * The jobs of a delivery's detail screen, run from the app's launcher against the server's stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class DetailJobsTest {

    @Rule
    public PodServerRule pod = new PodServerRule();
    private final Context app = RuntimeEnvironment.getApplication();

    /** On My Deliveries: taps the icon on the row of the customer, and waits for the detail's data. */
    private static AppRun openRow(final AppRun run, final String customer, int iconId) {
        View row = AppRun.until(new Callable<View>() {
            @Override
            public View call() {
                RecyclerView list = run.activity().findViewById(R.id.deliveryList);
                for (int i = 0; list != null && list.getAdapter() != null && i < list.getAdapter().getItemCount(); i++) {
                    TextView name = item(run, R.id.deliveryList, i).findViewById(R.id.txtCustomerName);
                    if (customer.equals(name.getText().toString())) return item(run, R.id.deliveryList, i);
                }
                return null;
            }
        });
        row.findViewById(iconId).performClick();
        return run.idle();
    }

    /** The row at the position of the list on screen, scrolled to. */
    private static View item(AppRun run, int listId, int position) {
        RecyclerView list = run.view(listId);
        list.scrollToPosition(position);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** A view of the dialog shown last. */
    private static <T extends View> T dialogView(int id) {
        T view = ShadowDialog.getLatestDialog().findViewById(id);
        assertNotNull(view);
        return view;
    }

    private static int shown(AppRun run, int id) {
        return run.view(id).getVisibility();
    }

    @Test
    public void j10RowIconOpensTheDetailOnItsTabWithTheServersDataAndTheTabsSwitch() {
        pod.state().order(5002).DriverComment = "Side door is easier";
        AppRun run = openRow(AppRun.home(PodServerRule.DAN, PodServerRule.DAN_PASSWORD, "R1", "TRK-01"), "Bondi Deli", R.id.imgSendMessage);

        assertTrue(run.screen() instanceof DeliveryDetailFragment);
        assertEquals(View.VISIBLE, shown(run, R.id.rvSendMessage));
        assertEquals(View.GONE, shown(run, R.id.rlDeliveryDetail));
        assertTrue(run.shows("Bondi Deli"));
        assertTrue(run.shows("13 Cartons"));
        assertEquals("Side door is easier", ((TextView) run.view(R.id.etComment)).getText().toString());
        EndDeliveryFragment items = (EndDeliveryFragment) run.screen().getChildFragmentManager().findFragmentById(R.id.frameEndDelivery);
        RecyclerView goods = items.getView().findViewById(R.id.rvGoodToBeDeliveredList);
        assertEquals(2, goods.getAdapter().getItemCount());
        assertEquals(67.9, ViewModelProviders.of(items).get(EndDeliveryViewModel.class).getInvoiceTotal(), 0.001);

        run.click(R.id.imgShowNote);
        assertEquals(View.VISIBLE, shown(run, R.id.rlDeliveryDetail));
        assertEquals(View.GONE, shown(run, R.id.rvSendMessage));
        assertTrue(run.shows("Tom Walsh"));
        assertTrue(run.shows("Before 10 am"));
        run.click(R.id.imgCallCustomer);
        assertEquals(View.VISIBLE, shown(run, R.id.rlCallCustomer));
        assertTrue(run.shows("02 9130 4455"));
        // The map and sign tabs of an order not yet started lead to the start's confirmation.
        run.click(R.id.imgShowMap);
        assertEquals(View.VISIBLE, shown(run, R.id.frameMap));
        run.clickText(app.getString(R.string.no));
        assertEquals(View.VISIBLE, shown(run, R.id.rlDeliveryDetail));
        run.click(R.id.imgCustomerSign);
        assertTrue(run.shows(app.getString(R.string.are_you_ready_to_start_delivery)));
    }

    @Test
    public void j11MessagesGoThroughTheServerTheCommentIsKeptAndCallDialsTheCustomer() {
        AppRun run = openRow(AppRun.home(PodServerRule.DAN, PodServerRule.DAN_PASSWORD, "R1", "TRK-01"), "Harbour Cafe", R.id.imgSendMessage);

        item(run, R.id.rvSendMessage, 0).performClick();
        run.clickText(app.getString(R.string.ok)).idle();
        item(run, R.id.rvSendMessage, 5).performClick();
        ((TextView) dialogView(R.id.etMsg)).setText("Running late, sorry");
        run.clickText(app.getString(R.string.ok)).idle();
        assertEquals(2, pod.state().outbox.size());
        PodState.Mail fixed = pod.state().outbox.get(0);
        assertEquals("02 9251 1200", fixed.to);
        assertTrue(fixed.body, fixed.body.endsWith("will be delivered in 10 minutes."));
        assertEquals("Running late, sorry", pod.state().outbox.get(1).body);

        run.click(R.id.imgShowNote).click(R.id.etComment);
        ((TextView) dialogView(R.id.etComment)).setText("Left with the barista ");
        dialogView(R.id.btnSubmitComment).performClick();
        run.idle();
        assertTrue(run.shows(app.getString(R.string.message_send_successfully)));
        assertEquals("Left with the barista", pod.state().order(5001).DriverComment);
        run.activity().onBackPressed();
        openRow(run.idle(), "Harbour Cafe", R.id.imgShowNote);
        assertEquals("Left with the barista", ((TextView) run.view(R.id.etComment)).getText().toString());

        run.click(R.id.imgCallCustomer).click(R.id.btnCallCustomer);
        Intent dial = run.nextStarted();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:02 9251 1200", dial.getData().toString());
    }
}
