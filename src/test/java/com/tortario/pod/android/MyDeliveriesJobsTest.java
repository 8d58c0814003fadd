package com.tortario.pod.android;

import static com.tortario.pod.android.PodServerRule.DAN;
import static com.tortario.pod.android.PodServerRule.DAN_PASSWORD;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.os.Looper;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.Spinner;
import android.widget.TextView;

import com.galtalin.pod.android.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Method;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.concurrent.Callable;

import podserver.PodState;

/**
 * The jobs of My deliveries, run from the app's launcher against the server's stand-in. Dan takes
 * run R1 with TRK-01; today he has INV-5001 and INV-5002 ready, INV-5003 pending, and run R1's
 * INV-5004 comes to him with the run. A tall screen shows every row of the day.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h2000dp")
public class MyDeliveriesJobsTest {

    @Rule
    public PodServerRule pod = new PodServerRule();

    @Test
    public void listsTheDaysDeliveriesByFilterWithTabCountsAndPullToRefreshReloads() {
        AppRun app = AppRun.home(DAN, DAN_PASSWORD, "R1", "TRK-01");

        Spinner dates = app.view(R.id.spinnerDates);
        assertEquals(5, dates.getCount());
        assertEquals(2, dates.getSelectedItemPosition());
        assertEquals("[INV-5001, INV-5002, INV-5004]", rows(app, 0).toString());
        assertEquals("3/4", text(app.view(R.id.txtResultCount)));
        assertEquals("3", tabCount(app, 0));
        assertEquals("4", tabCount(app, 1));

        pick(app, R.id.spinnerFilter, 1);
        assertEquals("[INV-5003]", rows(app, 0).toString());
        assertEquals("1/4", text(app.view(R.id.txtResultCount)));
        pick(app, R.id.spinnerDates, 3);
        assertEquals("[INV-5011]", rows(app, 0).toString());
        pick(app, R.id.spinnerDates, 2);
        pick(app, R.id.spinnerFilter, 2);
        assertEquals("[INV-5001, INV-5002, INV-5003, INV-5004]", rows(app, 0).toString());

        // A pull reloads the day with the filter chosen.
        pod.order(5008, 1, "Delivering", 7, 0);
        pull(list(app, 0));
        app.idle();
        assertEquals("[INV-5001, INV-5002, INV-5003, INV-5004, INV-5008]", rows(app, 0).toString());
        assertEquals("5", tabCount(app, 0));
    }

    @Test
    public void deliveredTabListsClosedOrdersNewestFirstAndPagesAsTheListScrolls() {
        for (int id = 6000; id < 6060; id++) pod.order(id, 1, "Completed", 7, -3);
        AppRun app = AppRun.home(DAN, DAN_PASSWORD, "R1", "TRK-01");
        TabLayout tabs = app.view(R.id.tabs);
        tabs.getTabAt(1).select();
        app.idle();

        assertEquals("64", tabCount(app, 1));
        assertEquals("[INV-4993, INV-4992, INV-4991, INV-4981, INV-6059]", rows(app, 1).subList(0, 5).toString());
        RecyclerView list = list(app, 1);
        // INV-4993 had an issue: its amount is red.
        assertEquals(ContextCompat.getColor(app.activity(), R.color.red),
                ((TextView) list.getChildAt(0).findViewById(R.id.txtLocationReachTime)).getCurrentTextColor());
        final int[] inserted = new int[2];
        list.getAdapter().registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onItemRangeInserted(int start, int count) {
                inserted[0] = start;
                inserted[1] = count;
            }
        });
        list.scrollBy(0, 100000);
        app.idle();
        // The second page is announced as the 14 rows it appends.
        assertEquals(50, inserted[0]);
        assertEquals(14, inserted[1]);
        list.scrollBy(0, 100000);
        app.idle();
        List<String> rows = rows(app, 1);
        assertEquals("INV-6000", rows.get(rows.size() - 1));
    }

    @Test
    public void draggingARowSendsTheNewOrderWhichTheNextLoadKeeps() {
        AppRun app = AppRun.home(DAN, DAN_PASSWORD, "R1", "TRK-01");
        // Back from a delivery's detail, the list is rebuilt from what its view model holds.
        list(app, 0).getChildAt(2).findViewById(R.id.imgShowNote).performClick();
        app.idle();
        app.back();
        RecyclerView list = list(app, 0);

        int height = list.getChildAt(0).getHeight();
        drag(list, list.getChildAt(0), (int) (height * 1.2), true);
        app.idle();
        assertEquals("[INV-5002, INV-5001, INV-5004]", rows(app, 0).toString());
        // The handle picks its row up at once, without a long press.
        drag(list, list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.imgDragDrop), (int) (height * 1.2), false);
        app.idle();

        assertEquals("[INV-5002, INV-5004, INV-5001]", rows(app, 0).toString());
        assertEquals(0, pod.state().order(5002).SortOrder);
        assertEquals(1, pod.state().order(5004).SortOrder);
        assertEquals(2, pod.state().order(5001).SortOrder);
        app.openMenuRow(0);
        assertEquals("[INV-5002, INV-5004, INV-5001]", rows(app, 0).toString());
    }

    @Test
    public void refreshButtonHasTheServerSyncTheDriversRun() {
        AppRun app = AppRun.home(DAN, DAN_PASSWORD, "R1", "TRK-01");
        // The office adds an order to run R1 after Dan took the run.
        pod.order(5009, 1, "Delivering", null, 0);

        app.click(R.id.refreshButton);

        assertEquals(Integer.valueOf(7), pod.state().order(5009).DriverID);
        assertFalse(progressShowing());
    }

    @Test
    public void rowsMailButtonSendsTheInvoiceToTheAddressTypedAndAnInvalidOneIsRefused() {
        AppRun app = AppRun.home(DAN, DAN_PASSWORD, "R1", "TRK-01");
        Context context = app.activity();

        list(app, 0).getChildAt(1).findViewById(R.id.btnSendMailToCustomer).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((TextView) dialog.findViewById(R.id.etEmail)).setText("tom@bondideli");
        dialog.findViewById(R.id.btnSend).performClick();
        assertTrue(app.shows(context.getString(R.string.valid_email)));
        assertTrue(pod.state().outbox.isEmpty());

        ((TextView) dialog.findViewById(R.id.etEmail)).setText("tom@bondideli.example");
        dialog.findViewById(R.id.btnSend).performClick();
        app.idle();
        assertFalse(dialog.isShowing());
        assertEquals(1, pod.state().outbox.size());
        assertEquals("tom@bondideli.example", pod.state().outbox.get(0).to);
        assertEquals("Invoice INV-5002", pod.state().outbox.get(0).subject);
        assertEquals(context.getString(R.string.email_sent_success), ShadowToast.getTextOfLatestToast());

        // An invoice the server no longer knows is refused, and the app does not say it was sent.
        pod.state().order(5001).InvoiceNo = "INV-5001-R";
        list(app, 0).getChildAt(0).findViewById(R.id.btnSendMailToCustomer).performClick();
        dialog = ShadowDialog.getLatestDialog();
        ((TextView) dialog.findViewById(R.id.etEmail)).setText("lena@harbourcafe.example");
        dialog.findViewById(R.id.btnSend).performClick();
        app.idle();
        assertEquals(1, pod.state().outbox.size());
        assertEquals(context.getString(R.string.server_error), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void openRowsShowTimeAndDistanceFromTheDriversPosition() {
        AppRun.locationOn();
        final AppRun app = AppRun.home(DAN, DAN_PASSWORD, "R1", "TRK-01");
        assertEquals("", text(list(app, 0).getChildAt(1).findViewById(R.id.txtLocationReachTime)));

        // Sydney's town hall; the rows were built before this first fix.
        app.moveTo(-33.8688, 151.2093);

        AppRun.until(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return "8.7 km".equals(text(list(app, 0).getChildAt(1).findViewById(R.id.txtLocationDistance)));
            }
        });
        assertEquals("13 mins", text(list(app, 0).getChildAt(1).findViewById(R.id.txtLocationReachTime)));
    }

    @Test
    public void afterTheDaysLastDeliveryTheEndOdometerReadingsReachTheServersChecklist() {
        AppRun.locationOn();
        // Mia filled today's truck checklist (31) this morning; her last open delivery today is
        // Manly Kiosk's, in transit, which she ends.
        pod.state().orders.remove(pod.state().order(5007));
        AppRun app = AppRun.home(PodServerRule.MIA, PodServerRule.MIA_PASSWORD, "R2", "TRK-02");

        endFirstDelivery(app);
        assertEquals("Completed", pod.state().order(5005).OrderStatus);

        // Back on My Deliveries nothing is left: the end-of-day reading is asked for.
        Dialog reading = ShadowDialog.getLatestDialog();
        ((TextView) reading.findViewById(R.id.editTextVehicleFinishODO)).setText("90688");
        ((TextView) reading.findViewById(R.id.editTextTempChilledValue)).setText("4.5");
        ((TextView) reading.findViewById(R.id.editTextTempFrozenValue)).setText("-17");
        reading.findViewById(R.id.radioButtonGreenFuel).performClick();
        ((TextView) reading.findViewById(R.id.etComment)).setText("Tyre replaced");
        reading.findViewById(R.id.btnOk).performClick();
        app.idle();

        PodState.Checklist day = pod.state().checklist(31);
        assertEquals(90688.0, day.OdometerEnd, 0);
        assertEquals(4.5, day.TempChilled, 0);
        assertEquals(-17.0, day.TempFrozen, 0);
        assertTrue(day.Fuel);
        assertEquals("Tyre replaced", day.EODComment);
        assertFalse(reading.isShowing());
        assertEquals("0", tabCount(app, 0));
    }

    // ---- helpers ----

    private static Fragment tab(AppRun app, int tab) {
        return app.screen().getChildFragmentManager().getFragments().get(tab);
    }

    private static RecyclerView list(AppRun app, int tab) {
        return tab(app, tab).getView().findViewById(R.id.deliveryList);
    }

    /** The invoice numbers of the rows shown in the tab, top to bottom. */
    private static List<String> rows(AppRun app, int tab) {
        RecyclerView list = list(app, tab);
        List<String> rows = new ArrayList<>();
        if (list.getVisibility() != View.VISIBLE) return rows;
        List<View> shown = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) shown.add(list.getChildAt(i));
        Collections.sort(shown, new Comparator<View>() {
            @Override
            public int compare(View a, View b) {
                return a.getTop() - b.getTop();
            }
        });
        for (View row : shown) rows.add(text(row.findViewById(R.id.txtItemNumber)));
        return rows;
    }

    private static String tabCount(AppRun app, int tab) {
        TabLayout tabs = app.view(R.id.tabs);
        return text(tabs.getTabAt(tab).getCustomView().findViewById(R.id.txtNewDeliveryCount));
    }

    private static String text(View view) {
        return String.valueOf(((TextView) view).getText());
    }

    /** Touches the spinner and chooses the entry at the position, as a finger does. */
    private static void pick(AppRun app, int spinnerId, int position) {
        Spinner spinner = app.view(spinnerId);
        AppRun.touch(spinner, MotionEvent.ACTION_DOWN, 5, 5);
        AppRun.touch(spinner, MotionEvent.ACTION_UP, 5, 5);
        spinner.setSelection(position);
        app.idle();
    }

    /** Pulls the list down from its top, as a finger does to refresh it. */
    private static void pull(View list) {
        View swipe = (View) list.getParent();
        float x = swipe.getWidth() / 2f;
        AppRun.touch(swipe, MotionEvent.ACTION_DOWN, x, 20);
        for (int y = 40; y <= 600; y += 40) AppRun.touch(swipe, MotionEvent.ACTION_MOVE, x, y);
        AppRun.touch(swipe, MotionEvent.ACTION_UP, x, 600);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // The refresh starts when the spinner's animation ends, which a drawn frame reports to
        // the spinner's view; Robolectric draws none, so the end is reported here.
        try {
            Method ended = View.class.getDeclaredMethod("onAnimationEnd");
            ended.setAccessible(true);
            for (int i = 0; i < ((ViewGroup) swipe).getChildCount(); i++) {
                if (((ViewGroup) swipe).getChildAt(i) != list) ended.invoke(((ViewGroup) swipe).getChildAt(i));
            }
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /**
     * Ends the first row's delivery, already in transit, from its sign tab: the goods accepted, no
     * payment, the receiver's name, cartons and signature, confirmed where the driver stands.
     */
    private static void endFirstDelivery(AppRun app) {
        Context context = app.activity();
        list(app, 0).getChildAt(0).findViewById(R.id.imgCustomerSign).performClick();
        app.idle().clickText(context.getString(R.string.yes));
        app.click(R.id.radioButtonAcceptAll).click(R.id.btnSign).click(R.id.tvNoPaymentReceived).click(R.id.btnConfirm)
                .type(R.id.etReceiverName, "Ava Brown").click(R.id.btnAccept);
        Dialog cartons = ShadowDialog.getLatestDialog();
        ((TextView) cartons.findViewById(R.id.etCarton)).setText("2");
        cartons.findViewById(R.id.btnOk).performClick();
        app.idle();
        Dialog signing = ShadowDialog.getLatestDialog();
        View pad = signing.findViewById(R.id.drawSignature);
        AppRun.touch(pad, MotionEvent.ACTION_DOWN, 20, 20);
        AppRun.touch(pad, MotionEvent.ACTION_MOVE, 80, 60);
        AppRun.touch(pad, MotionEvent.ACTION_UP, 120, 30);
        signing.findViewById(R.id.btnAccept1).performClick();
        app.idle();
        ShadowDialog.getLatestDialog().findViewById(R.id.btnOk).performClick();
        app.idle();
        app.moveTo(-33.7990, 151.2870);
    }

    private static boolean progressShowing() {
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog.isShowing() && dialog.getWindow().getDecorView().findViewById(android.R.id.content) != null
                    && ((ViewGroup) dialog.getWindow().getDecorView().findViewById(android.R.id.content)).getChildAt(0) instanceof ProgressBar) {
                return true;
            }
        }
        return false;
    }

    /**
     * Touches the view in the list, held for a long press or not, and drags it down by dy, as a
     * finger does, then lets it go.
     */
    private static void drag(RecyclerView list, View at, int dy, boolean hold) {
        int[] in = new int[2], of = new int[2];
        list.getLocationInWindow(of);
        at.getLocationInWindow(in);
        float x = in[0] - of[0] + at.getWidth() / 2f, y = in[1] - of[1] + at.getHeight() / 2f;
        AppRun.touch(list, MotionEvent.ACTION_DOWN, x, y);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(hold ? ViewConfiguration.getLongPressTimeout() + 200 : 0));
        for (int step = 1; step <= 10; step++) {
            AppRun.touch(list, MotionEvent.ACTION_MOVE, x, y + dy * step / 10f);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }
        AppRun.touch(list, MotionEvent.ACTION_UP, x, y + dy);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }
}
