package com.tortario.pod.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static com.tortario.pod.android.AppRun.dialogView;

import android.arch.lifecycle.ViewModelProviders;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.galtalin.pod.android.R;
import com.tortario.pod.android.activities.SetRunVehicleActivity;
import com.tortario.pod.android.fragments.DeliveryDetailFragment;
import com.tortario.pod.android.fragments.EndDeliveryFragment;
import com.tortario.pod.android.fragments.MyDeliveriesFragment;
import com.tortario.pod.android.fragments.TruckCheckListFragment;
import com.tortario.pod.android.utils.PreferenceHandler;
import com.tortario.pod.android.viewModel.EndDeliveryViewModel;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.format.DateTimeFormatter;
import java.util.concurrent.Callable;

import podserver.PodState;

/**
 * The jobs of a delivery's detail screen (tabs, message, comment, call, start, map) and of the truck
 * checklist, run from the app's launcher against the server's stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class DetailJobsTest {

    @Rule
    public PodServerRule pod = new PodServerRule();
    private final Context app = RuntimeEnvironment.getApplication();

    /** On the truck checklist: answers every question green, types the readings and submits. */
    private static AppRun fillChecklist(AppRun run) {
        // Each click goes through AppRun.click, which idles after the tap, so every answer is in
        // before the readings are typed.
        for (int id : new int[]{R.id.radioButtonGreenVehicleCondition, R.id.radioButtonGreenWindScreen, R.id.radioButtonGreenLightsSignals,
                R.id.radioButtonGreenTyresCondition, R.id.radioButtonGreenFitting}) run.click(id);
        // The readings are typed as text; the server later holds 48400 as OdometerStart 48400.0
        // and -18 as TempFrozen -18.0.
        return run.type(R.id.editTextVehicleStartODO, "48400").type(R.id.editTextTempChilledValue, "3.5")
                .type(R.id.editTextTempFrozenValue, "-18").click(R.id.btnSubmitTruckChecklist);
    }

    /**
     * Polls through AppRun.until, which idles the main looper before each check and gives up after
     * about 30 seconds.
     */
    private static void waitForText(final TextView view, final String text) {
        AppRun.until(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return text.equals(view.getText().toString());
            }
        });
    }

    private static int shown(AppRun run, int id) {
        return run.view(id).getVisibility();
    }

    @Test
    public void rowIconOpensTheDetailOnItsTabWithTheServersDataAndTheTabsSwitch() {
        // The comment is set on the server before the app starts, so the etComment value checked
        // below must have come from the server.
        pod.state().order(5002).DriverComment = "Side door is easier";
        // Tab 0 is the to-deliver list; the message icon opens the detail on its message tab.
        AppRun run = AppRun.home(PodServerRule.DAN, PodServerRule.DAN_PASSWORD, "R1", "TRK-01").openRow(0, "Bondi Deli", R.id.imgSendMessage);

        assertTrue(run.screen() instanceof DeliveryDetailFragment);
        assertEquals(View.VISIBLE, shown(run, R.id.rvSendMessage));
        assertEquals(View.GONE, shown(run, R.id.rlDeliveryDetail));
        assertTrue(run.shows("Bondi Deli"));
        assertTrue(run.shows("13 Cartons"));
        assertEquals("Side door is easier", ((TextView) run.view(R.id.etComment)).getText().toString());
        // The goods and their totals live in an EndDeliveryFragment nested in the detail's
        // frameEndDelivery.
        EndDeliveryFragment items = (EndDeliveryFragment) run.screen().getChildFragmentManager().findFragmentById(R.id.frameEndDelivery);
        RecyclerView goods = items.getView().findViewById(R.id.rvGoodToBeDeliveredList);
        assertEquals(2, goods.getAdapter().getItemCount());
        // ViewModelProviders.of scoped to the nested fragment returns the view model that fragment
        // already holds, so the total of 67.9 read here is the one the screen computed.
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
        // The map tab's frame shows while the start's confirmation is asked, and answering No
        // returns to the detail tab.
        assertEquals(View.VISIBLE, shown(run, R.id.frameMap));
        run.clickText(app.getString(R.string.no));
        assertEquals(View.VISIBLE, shown(run, R.id.rlDeliveryDetail));
        run.click(R.id.imgCustomerSign);
        assertTrue(run.shows(app.getString(R.string.are_you_ready_to_start_delivery)));
    }

    @Test
    public void messagesGoThroughTheServerTheCommentIsKeptAndCallDialsTheCustomer() {
        AppRun run = AppRun.home(PodServerRule.DAN, PodServerRule.DAN_PASSWORD, "R1", "TRK-01").openRow(0, "Harbour Cafe", R.id.imgSendMessage);

        // Row 0 of the message list sends a fixed message once OK is tapped in its dialog.
        run.row(R.id.rvSendMessage, 0).performClick();
        run.clickText(app.getString(R.string.ok)).idle();
        // Row 5 opens a dialog with a free-text field, etMsg.
        run.row(R.id.rvSendMessage, 5).performClick();
        ((TextView) dialogView(R.id.etMsg)).setText("Running late, sorry");
        run.clickText(app.getString(R.string.ok)).idle();
        // The two sends reach the server's outbox in the order they were sent.
        assertEquals(2, pod.state().outbox.size());
        PodState.Mail fixed = pod.state().outbox.get(0);
        assertEquals("02 9251 1200", fixed.to);
        assertTrue(fixed.body, fixed.body.endsWith("will be delivered in 10 minutes."));
        assertEquals("Running late, sorry", pod.state().outbox.get(1).body);

        // Tapping the comment field opens a dialog with its own etComment, which is where the text
        // is typed.
        run.click(R.id.imgShowNote).click(R.id.etComment);
        ((TextView) dialogView(R.id.etComment)).setText("Left with the barista ");
        dialogView(R.id.btnSubmitComment).performClick();
        run.idle();
        assertTrue(run.shows(app.getString(R.string.message_send_successfully)));
        // The trailing space typed in the dialog is not in the comment the server keeps.
        assertEquals("Left with the barista", pod.state().order(5001).DriverComment);
        run.activity().onBackPressed();
        // Reopening the row shows the comment read back into the detail screen.
        run.idle().openRow(0, "Harbour Cafe", R.id.imgShowNote);
        assertEquals("Left with the barista", ((TextView) run.view(R.id.etComment)).getText().toString());

        run.click(R.id.imgCallCustomer).click(R.id.btnCallCustomer);
        // nextStarted skips over permission requests, so this is the dial intent itself.
        Intent dial = run.nextStarted();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        // The tel: data keeps the number's spaces as typed on the order.
        assertEquals("tel:02 9251 1200", dial.getData().toString());
    }

    @Test
    public void truckChecklistFromMyDeliveriesIsValidatedKeptByTheServerAndPrefilledAgain() {
        // imgTruck on the My Deliveries screen opens the truck checklist.
        AppRun run = AppRun.home(PodServerRule.DAN, PodServerRule.DAN_PASSWORD, "R1", "TRK-01").click(R.id.imgTruck);
        assertTrue(run.screen() instanceof TruckCheckListFragment);
        assertTrue(run.shows("CX41RT"));
        assertTrue(run.shows("R1"));
        // Submitting with nothing answered brings up the mandatory-fields message and sends
        // nothing.
        run.click(R.id.btnSubmitTruckChecklist);
        assertTrue(run.shows(app.getString(R.string.mandatory_fields_truck_checklist)));
        run.clickText(app.getString(R.string.ok)).select(R.id.spinnerShift, "PM").type(R.id.etComment, "Mirror loose");
        // The OK of the success dialog leads back to My Deliveries when the checklist was opened
        // from there.
        fillChecklist(run).clickText(app.getString(R.string.ok));

        assertTrue(run.screen() instanceof MyDeliveriesFragment);
        // The checklist is looked up by driver 7, the server's today and vehicle 1, the same
        // vehicle the started delivery records below.
        PodState.Checklist kept = pod.state().checklistOf(7, pod.state().today, 1);
        assertEquals("PM", kept.Shift);
        assertEquals(48400.0, kept.OdometerStart, 0);
        assertEquals(-18.0, kept.TempFrozen, 0);
        assertEquals("Mirror loose", kept.Comments);
        assertTrue(kept.IsTyreConditionOK);
        assertTrue(PreferenceHandler.readBoolean(app, "IS_TRUCK_COMPLIANCE_CHECK", false));
        // The app keeps the server's checklist ID in preferences; a started delivery is later
        // checked against that ID.
        assertEquals(kept.ID, PreferenceHandler.readInteger(app, "TRUCK_CHECKLIST_ID", 0));

        // Turned while it loads, the screen comes back filled in.
        run.rotateDuring(pod.state(), new Runnable() {
            @Override
            public void run() {
                // Opening the checklist again sends a load request that the held server answers
                // only after the recreate.
                run.view(R.id.imgTruck).performClick();
            }
        });
        // No loading dialog is left showing after the answer comes to the rebuilt activity.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertEquals("48400", ((TextView) run.view(R.id.editTextVehicleStartODO)).getText().toString());
        assertTrue(((CompoundButton) run.view(R.id.radioButtonGreenTyresCondition)).isChecked());
        // After a rotation the screen comes back without a spinner left over.
        run.activity().recreate();
        run.idle();
        // A plain recreate with no request under way still restores the comment field.
        assertEquals("Mirror loose", ((TextView) run.view(R.id.etComment)).getText().toString());
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void startFromTheMapTabThroughItsGatesMarksTheOrderInTransit() {
        // On an order that is not started, the map icon asks whether to start, and Yes goes on.
        AppRun run = AppRun.home(PodServerRule.DAN, PodServerRule.DAN_PASSWORD, "R1", "TRK-01").openRow(0, "Harbour Cafe", R.id.imgShowMap);
        run.clickText(app.getString(R.string.yes));
        // Truck compliance is on and today's checklist isn't filled: it comes first, then back here.
        assertTrue(run.shows(app.getString(R.string.complete_truck_checklist)));
        // Compliance is on and today has no checklist, so OK on this notice opens the checklist.
        run.clickText(app.getString(R.string.ok));
        // Reached from the start, the checklist returns to the detail screen instead of My
        // Deliveries.
        fillChecklist(run).clickText(app.getString(R.string.ok));
        assertTrue(run.screen() instanceof DeliveryDetailFragment);
        run.click(R.id.imgShowMap).clickText(app.getString(R.string.yes));
        // The delivery compliance check, cancelled: the next tap asks again whether to start.
        dialogView(R.id.btnCancel).performClick();
        // After the compliance dialog was cancelled, the map tab asks whether to start again.
        run.click(R.id.imgShowMap).clickText(app.getString(R.string.yes));
        // The delivery compliance check: what is loaded.
        dialogView(R.id.cbGoodsLoaded).performClick();
        dialogView(R.id.cbChilledLoaded).performClick();
        // Goods and chilled are ticked and frozen is not, which the LoadedDry, LoadedChilled and
        // LoadedFrozen flags below reflect.
        dialogView(R.id.btnOk).performClick();
        run.idle();

        assertEquals("In Transit", pod.state().order(5001).OrderStatus);
        PodState.Delivery started = pod.state().deliveryOf(5001);
        assertTrue(started.LoadedDry && started.LoadedChilled && !started.LoadedFrozen);
        assertEquals(1, started.VehicleID);
        // The delivery links to the checklist kept for driver 7 today on vehicle 1.
        assertEquals(pod.state().checklistOf(7, pod.state().today, 1).ID, started.VehicleCheckListID);
        assertTrue(run.shows(app.getString(R.string.in_transit)));
        assertEquals(View.VISIBLE, shown(run, R.id.frameMap));
        assertEquals(5001, PreferenceHandler.readInteger(app, "STARTED_ORDER_ID", 0));
        assertEquals(started.DeliveryID, PreferenceHandler.readInteger(app, "DELIVERY_ID", 0));
        // The start date is kept as dd/MM/yyyy of the server's today; the later-day test relies on
        // this value.
        assertEquals(pod.state().today.format(DateTimeFormatter.ofPattern("dd/MM/yyyy")), PreferenceHandler.readString(app, "STARTED_ORDER_DATE", ""));

        // Another delivery can't start while this one is under way.
        run.openMenuRow(0).openRow(0, "Bondi Deli", R.id.imgShowMap);
        // With 5001 in transit, tapping another order's map brings up the pending-delivery
        // message.
        assertTrue(run.shows(app.getString(R.string.pending_delivery)));
        // Bondi Deli's order is left as it was on the server.
        assertEquals("Delivering", pod.state().order(5002).OrderStatus);
    }

    @Test
    public void aDeliveryInTransitOnTheListIsNoLongerTheStartedOneWhenTheAppStartsOnALaterDay() {
        // Mia has an order already in transit on run R2 with TRK-02.
        AppRun run = AppRun.home(PodServerRule.MIA, PodServerRule.MIA_PASSWORD, "R2", "TRK-02");
        // Laying out row 0 of the list is enough for the in-transit order 5005 to be saved as the
        // started one.
        run.row(R.id.deliveryList, 0);
        assertEquals(5005, PreferenceHandler.readInteger(app, "STARTED_ORDER_ID", 0));

        // Moving the server's day forward makes the saved start date an earlier day.
        pod.state().today = pod.state().today.plusDays(1);
        // A fresh launch from the launcher is followed to the run and vehicle screen.
        AppRun.launch().follow(SetRunVehicleActivity.class);
        assertEquals(0, PreferenceHandler.readInteger(app, "STARTED_ORDER_ID", 0));
        // Both the started order's id and its date are cleared.
        assertEquals("", PreferenceHandler.readString(app, "STARTED_ORDER_DATE", ""));
    }

    @Test
    public void theMapTabFollowsTheDriverShowsTheRoutesDistanceAndTimeAndHandsTheAddressToNavigation() {
        // Permissions are granted and GPS is enabled before the app starts, so the map tab can
        // read fixes.
        AppRun.locationOn();
        // Mia's Manly Kiosk order is already in transit, so its map tab opens straight away.
        final AppRun run = AppRun.home(PodServerRule.MIA, PodServerRule.MIA_PASSWORD, "R2", "TRK-02").openRow(0, "Manly Kiosk", R.id.imgShowMap);
        assertEquals(View.VISIBLE, shown(run, R.id.frameMap));

        // Without Google Play services the map stays empty; the route is still looked up per fix.
        final TextView time = run.view(R.id.txtLocationReachTime), distance = run.view(R.id.txtLocationDistance);
        // moveTo stamps each fix a minute after the one before, so none is dropped; the route's
        // time and distance are then polled for.
        run.moveTo(-33.8688, 151.2093);
        waitForText(time, "21 mins");
        assertEquals("13.7 km", distance.getText().toString());
        // A second fix must give new route figures, so the texts change again.
        run.moveTo(-33.8000, 151.2800);
        waitForText(time, "1 min");
        assertEquals("853 m", distance.getText().toString());

        run.click(R.id.btn_start_navigation);
        Intent navigation = run.nextStarted();
        assertEquals(Intent.ACTION_VIEW, navigation.getAction());
        // The address is URL-encoded into a navigation query with mode d, and the intent is aimed
        // at the maps package.
        assertEquals("google.navigation:q=8%20The%20Corso%20NSW%2C%20Manly&mode=d", navigation.getData().toString());
        assertEquals("com.google.android.apps.maps", navigation.getPackage());
    }
}
