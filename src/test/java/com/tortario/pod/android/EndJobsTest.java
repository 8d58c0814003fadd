/*
 * Drives the ending of a delivery through AppRun's screens, then checks what the server state held
 * by PodServerRule recorded. Each test starts from home(), which turns the day's checks off, turns
 * location on, grants the camera and registers a capture activity; ending() then starts one
 * customer's delivery and opens its end panel. Dialog fields are filled with put and tap, photos
 * come from takePhoto, and each full ending flow finishes with a moveTo before the server state is
 * asserted. One test calls EndDeliveryViewModel directly under a German locale, and the last opens
 * an already closed delivery from the second tab.
 */
package com.tortario.pod.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static com.tortario.pod.android.AppRun.dialogView;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.databinding.DataBindingUtil;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.design.widget.TabLayout;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.galtalin.pod.android.R;
import com.galtalin.pod.android.databinding.DialogCashPopupBinding;
import com.tortario.pod.android.fragments.DeliveryHistoryDetailFragment;
import com.tortario.pod.android.fragments.MyDeliveriesFragment;
import com.tortario.pod.android.viewModel.EndDeliveryViewModel;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.awt.image.BufferedImage;
import java.io.File;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.Callable;

import javax.imageio.ImageIO;

import podserver.PodState;

/**
 * Ending a delivery (proof of delivery), raising a delivery issue and a closed delivery's history,
 * run from the app's launcher against the server's stand-in.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowPhotoDecoder.class)
public class EndJobsTest {

    /**
     * JUnit builds a new test instance for each test method, so each test gets a fresh rule and
     * changes its server state through pod.state().
     */
    @Rule
    public PodServerRule pod = new PodServerRule();
    /**
     * The Robolectric application, used here for string resources and the package manager.
     */
    private final Context app = RuntimeEnvironment.getApplication();

    /** Dan at home with location and camera at hand; the day's checks are off unless a test turns them on. */
    private AppRun home() {
        pod.state().config.IsTruckCheckList = false;
        pod.state().config.IsDeliveryCompliance = false;
        AppRun.locationOn();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        // Registers an activity for ACTION_IMAGE_CAPTURE so the app's capture intent resolves;
        // nothing launches it, because takePhoto answers the request itself.
        ResolveInfo camera = new ResolveInfo();
        camera.activityInfo = new ActivityInfo();
        camera.activityInfo.packageName = "camera.app";
        camera.activityInfo.name = "camera.app.Capture";
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), camera);
        // Passes the fixed credentials with run "R1" and vehicle "TRK-01", the same pair the push
        // tests give chooseRunAndVehicle.
        return AppRun.home(PodServerRule.DAN, PodServerRule.DAN_PASSWORD, "R1", "TRK-01");
    }

    /** Starts the customer's delivery from its map tab and opens its end panel from the sign tab. */
    private AppRun ending(String customer) {
        // Every prompt is confirmed with the localized yes string rather than a literal, so the
        // steps follow the app's resources.
        AppRun run = home().openRow(0, customer, R.id.imgShowMap).clickText(app.getString(R.string.yes));
        return run.click(R.id.imgCustomerSign).clickText(app.getString(R.string.yes));
    }

    /** Types into the field of the dialog shown last, as the keyboard would once it has the focus. */
    private static void put(int dialogViewId, String text) {
        TextView field = dialogView(dialogViewId);
        field.requestFocus();
        field.setText(text);
    }

    /**
     * Clicks a view of the dialog shown last, then idles so the work the click posts has run
     * before the next step.
     */
    private static void tap(int dialogViewId, AppRun run) {
        dialogView(dialogViewId).performClick();
        run.idle();
    }

    /** The camera app answers the app's capture request with a photo written to the file it was given. */
    private static void takePhoto(AppRun run, int buttonId, View in) {
        (in == null ? run.view(buttonId) : in.findViewById(buttonId)).performClick();
        // Idles so the app has started its capture request before it is read.
        run.idle();
        // The app must have called startActivityForResult; if no request was started, the helper
        // fails on a null result.
        Intent request = shadowOf(run.activity()).getNextStartedActivityForResult().intent;
        // Only the last path segment of the EXTRA_OUTPUT URI is used, so the photo is written
        // under the activity's files/photos directory with that file name.
        Uri output = request.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        try {
            // A 4 by 3 RGB image is enough to make a valid JPEG, and its content is never checked;
            // an IOException fails the test as an AssertionError.
            ImageIO.write(new BufferedImage(4, 3, BufferedImage.TYPE_INT_RGB), "jpg",
                    new File(new File(run.activity().getFilesDir(), "photos"), output.getLastPathSegment()));
        } catch (java.io.IOException e) {
            throw new AssertionError(e);
        }
        // RESULT_OK with no data intent, as a camera app answers once it has written to
        // EXTRA_OUTPUT, so the app has to read the file it named.
        shadowOf(run.activity()).receiveResult(request, Activity.RESULT_OK, null);
        run.idle();
    }

    @Test
    public void endADeliveryKeepsTheProofOnTheServerAndClosesIt() {
        // Turns the temperature prompt on, so the ending opens with that dialog; cbManual is
        // ticked and 3.5 typed, the value asserted later as GoodsTemp.
        pod.state().config.IsTempratureReader = true;
        final AppRun run = ending("Harbour Cafe");
        tap(R.id.cbManual, run);
        put(R.id.et_temp, "3.5");
        tap(R.id.btn_ok, run);

        // Goods: all accepted, then an issue on the butter: one damaged, with a photo.
        run.click(R.id.radioButtonAcceptAll);
        // The red choice on goods row 1 opens the issue dialog, which ShadowDialog.getLatestDialog
        // reaches because it lies outside the activity's view tree.
        run.row(R.id.rvGoodToBeDeliveredList, 1).findViewById(R.id.radioButtonRed).performClick();
        run.idle();
        Dialog issue = ShadowDialog.getLatestDialog();
        ((TextView) issue.findViewById(R.id.etQty1)).setText("1");
        issue.findViewById(R.id.rbDamage).performClick();
        // The photo button is in the dialog's own window, so its decor view is passed as the root
        // to search.
        takePhoto(run, R.id.txtTakePhoto, issue.getWindow().getDecorView());
        issue.findViewById(R.id.btnOk).performClick();
        run.click(R.id.btnSign);

        // Payment: a cheque of a lone "." is refused; then cash, counted in the popup, short of
        // the invoice's 40.40.
        run.click(R.id.cvCheque).type(R.id.etAmount, ".").click(R.id.btnConfirm);
        assertTrue(run.shows(app.getString(R.string.validate_payment_amount)));
        run.clickText(app.getString(R.string.ok)).click(R.id.cvCash);
        // The counts are typed in order: one fifty, two twenties, then the fifty cleared and the
        // ten left empty, so the total is 2 × 20 = 40.0 and the stored cash map holds only
        // {Dollar20=2}.
        put(R.id.etAmount50, "1");
        put(R.id.etAmount20, "2");
        put(R.id.etAmount50, "");
        put(R.id.etAmount10, "");
        tap(R.id.btnContinue, run);
        // Confirming the amount short of the invoice brings a dialog whose Continue accepts the
        // 40.0.
        run.click(R.id.btnConfirm).clickText("Continue");

        run.type(R.id.etReceiverName, "Lena Ortiz");
        // The receiver's photo is taken from the llSignAsReceived panel and is stored with
        // ProductID 0, unlike the butter photo's 102.
        takePhoto(run, R.id.btnTakePhoto, run.view(R.id.llSignAsReceived));
        run.click(R.id.rlSignHere);
        // The carton count typed here comes back as CartonNumber "2".
        put(R.id.etCarton, "2");
        tap(R.id.btnOk, run);
        View signature = dialogView(R.id.drawSignature);
        // A down, move and up sequence draws one stroke from (10, 10) to (60, 40), so the
        // signature view has something to save; it comes back as the first stored image, a .png
        // marked IsSignature.
        AppRun.touch(signature, MotionEvent.ACTION_DOWN, 10, 10);
        AppRun.touch(signature, MotionEvent.ACTION_MOVE, 60, 40);
        AppRun.touch(signature, MotionEvent.ACTION_UP, 60, 40);
        tap(R.id.btnAccept1, run);
        run.clickText(app.getString(R.string.yes));
        tap(R.id.btnOk, run);
        // The location fix comes last, and the assertions that follow read the server state after
        // it.
        run.moveTo(-33.8594, 151.2083);

        PodState.Delivery proof = pod.state().deliveryOf(5001);
        assertEquals("Completed", pod.state().order(5001).OrderStatus);
        assertEquals(3.5f, proof.GoodsTemp, 0.001);
        assertEquals("Cash", proof.PaymentMethod);
        assertEquals(40.0, proof.PaymentAmount, 0.001);
        assertEquals("{Dollar20=2}", proof.Cash.toString());
        assertEquals("Lena Ortiz", proof.ReceiversName);
        assertEquals("2", proof.CartonNumber);
        assertEquals(1, proof.Issues.size());
        assertEquals(102, proof.Issues.get(0).ProductID);
        assertEquals(1.0, proof.Issues.get(0).Quantity, 0.001);
        assertEquals(app.getString(R.string.damaged_in_transit), proof.Issues.get(0).IssueDescription);
        assertTrue(proof.IssueCredit);
        // Three images in all, in order: the signature, the receiver's photo, then the butter's.
        List<PodState.Image> images = pod.state().imagesOf(5001);
        assertEquals(3, images.size());
        assertTrue(images.get(0).IsSignature && images.get(0).path.endsWith(".png"));
        assertEquals(0, images.get(1).ProductID); // the receiver's photo, then the butter's
        assertEquals(102, images.get(2).ProductID);

        // Back on the day's deliveries, without the closed one.
        assertTrue(run.screen() instanceof MyDeliveriesFragment);
        // The list reloads asynchronously, so until polls for the next customer in row 0; only
        // then does the closed customer's absence mean anything.
        AppRun.until(new Callable<View>() {
            @Override
            public View call() {
                return run.listed(0, "Bondi Deli");
            }
        });
        assertNull(run.listed(0, "Harbour Cafe"));
    }

    @Test
    public void aDeliveryOfOneItemCountsItAsOneItem() {
        // Adds order 5031 through pod.order; a delivery with a single item must show the singular
        // "1 Item" on the cartons label.
        pod.order(5031, 6, "Delivering", 7, 0);
        AppRun run = ending("Parramatta Foods").click(R.id.radioButtonAcceptAll).click(R.id.btnSign);
        assertEquals("1 Item", ((TextView) run.view(R.id.tvCartons)).getText().toString());
    }

    @Test
    public void raiseADeliveryIssueWithAComposedReasonAndPhotosClosesTheOrder() {
        // btnDeliveryIssue turns the end panel to raising an issue instead of taking a proof of
        // delivery.
        AppRun run = ending("Bondi Deli").click(R.id.btnDeliveryIssue);
        View panel = run.view(R.id.llRaiseAnIssue);
        takePhoto(run, R.id.btnTakePhoto, panel);
        takePhoto(run, R.id.btnTakePhoto, panel);
        RecyclerView photos = panel.findViewById(R.id.rvSelectedImages);
        // Each takePhoto adds one picture, so there are two children here, and both reach the
        // server as the order's two images.
        assertEquals(2, photos.getChildCount());
        run.click(R.id.cvCompose);
        put(R.id.etMsg, "Gate locked, nobody answered");
        tap(R.id.btnOk, run);
        run.clickText(app.getString(R.string.no));
        run.moveTo(-33.8594, 151.2083);

        PodState.Delivery issue = pod.state().deliveryOf(5002);
        assertEquals("Delivery Issue", pod.state().order(5002).OrderStatus);
        // The issue is stored as a cancellation with the typed text as its reason, and the order's
        // status becomes "Delivery Issue".
        assertTrue(issue.IsCancelled);
        assertEquals("Gate locked, nobody answered", issue.CancelReason);
        assertEquals(2, pod.state().imagesOf(5002).size());
        assertTrue(run.screen() instanceof MyDeliveriesFragment);
    }

    @Test
    public void anEndTheServerRefusedIsSentAgain() {
        AppRun run = ending("Bondi Deli").click(R.id.btnDeliveryIssue);
        takePhoto(run, R.id.btnTakePhoto, run.view(R.id.llRaiseAnIssue));
        // Moving DriverID away from 7, the signed-in driver's user id, makes the server refuse the
        // end this driver sends.
        pod.state().order(5002).DriverID = 8; // handed to another driver meanwhile
        run.click(R.id.cvCouldNotDeliver).clickText(app.getString(R.string.ok));
        run.clickText(app.getString(R.string.no));
        run.moveTo(-33.8594, 151.2083);
        // The refusal shows server_error, and the same end buttons are tapped again below.
        assertTrue(run.shows(app.getString(R.string.server_error)));

        // Restoring DriverID lets the resend succeed; the photo taken before the first try is not
        // taken again.
        pod.state().order(5002).DriverID = 7;
        run.click(R.id.cvCouldNotDeliver).clickText(app.getString(R.string.ok));
        run.clickText(app.getString(R.string.no));
        run.moveTo(-33.8594, 151.2083);
        assertEquals("Delivery Issue", pod.state().order(5002).OrderStatus);
        assertEquals(app.getString(R.string.could_not_deliver), pod.state().deliveryOf(5002).CancelReason);
        assertTrue(run.screen() instanceof MyDeliveriesFragment);
    }

    @Test
    public void thermometerReadingAndCountedCashGoOutAsNumbersWhateverTheUnitOrDecimalMark() {
        // The default locale is saved here and restored in finally, so the German formatting does
        // not leak into later tests.
        Locale language = Locale.getDefault();
        Locale.setDefault(Locale.GERMANY);
        try {
            pod.state().user(7).ScanMode = true; // signing needs no start
            // Signs in directly rather than through AppRun, so the view model runs without any
            // screen flow.
            pod.signIn(app, PodServerRule.DAN, PodServerRule.DAN_PASSWORD);
            // A bare AppCompatActivity gives the binding a themed inflater; the cash layout is
            // inflated with no parent.
            Activity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
            DialogCashPopupBinding cash = DataBindingUtil.inflate(LayoutInflater.from(activity), R.layout.dialog_cash_popup, null, false);
            cash.etAmount20.setText("2");
            cash.etAmountCoins50.setText("1");
            EndDeliveryViewModel viewModel = new EndDeliveryViewModel(activity.getApplication());
            // 2 × 20 + 1 × 0.50 = 40.50, and it must be formatted with a dot even under the German
            // locale.
            viewModel.calculateCashReceived(cash);
            assertEquals("40.50", viewModel.amountReceived.get());

            // As the temperature dialog's OK and the confirmation's OK hand them on.
            viewModel.startUpdateDelivery(0, false, 5002, "Cash", viewModel.amountReceived.get(), false, "Tom Walsh",
                    "70,7\u00b0F", null, viewModel.getDeliveryIssuesArrayList(), false, null, viewModel.getSelectedImageUriArray(),
                    null, true, false, false, false, true, "", "", false);
            // The positional arguments carry the payment method and amount, the receiver and the
            // thermometer's "70,7°F"; hitEndDelivery passes the coordinates.
            viewModel.hitEndDelivery("-33.8915", "151.2767");
            // The awaited response must be 200 before the stored proof is read.
            assertEquals("200", PodServerRule.await(viewModel.startUpdateDelivery()).getResponseCode());
        } finally {
            Locale.setDefault(language);
        }
        PodState.Delivery proof = pod.state().deliveryOf(5002);
        // "70,7°F" with a comma mark is 70.7 °F, and (70.7 − 32) × 5 / 9 = 21.5 °C is the value
        // stored.
        assertEquals(21.5f, proof.GoodsTemp, 0.01);
        assertTrue(proof.IsTempAuto);
        assertEquals(40.5, proof.PaymentAmount, 0.001);
        assertEquals("{Dollar20=2, Cent50=1}", proof.Cash.toString());
    }

    @Test
    public void aClosedDeliveryOpensReadOnlyWithWhatTheServerKeeps() throws Exception {
        // Puts a 30 by 10 image for closed order 4993 on the server; awaitPicture at the end waits
        // for the same 30 by 10.
        pod.image(4993, true, 30, 10);
        AppRun run = home();
        ((TabLayout) run.view(R.id.tabs)).getTabAt(1).select();
        // Row 1 of the second tab must show the customer; its sign icon opens the read-only
        // detail.
        run.openRow(1, "Bondi Deli", R.id.imgCustomerSign);

        // Goods: the yoghurt's issue is shown, not editable.
        assertTrue(run.screen() instanceof DeliveryHistoryDetailFragment);
        run.wait(1);
        View milk = run.row(R.id.rvGoodToBeDeliveredList, 1);
        assertTrue(((CheckBox) milk.findViewById(R.id.radioButtonGreen)).isChecked());
        View yoghurt = run.row(R.id.rvGoodToBeDeliveredList, 0);
        assertTrue(run.shows("Greek yoghurt 1 kg"));
        assertTrue(((CheckBox) yoghurt.findViewById(R.id.radioButtonRed)).isChecked());
        // The row shows the stored choice but cannot be clicked, and accept-all is hidden, so
        // nothing can be changed.
        assertFalse(yoghurt.findViewById(R.id.radioButtonGreen).isClickable());
        assertEquals(View.GONE, run.view(R.id.radioButtonAcceptAll).getVisibility());
        yoghurt.findViewById(R.id.tvEdit).performClick();
        run.idle();
        assertEquals("1", ((TextView) dialogView(R.id.etQty1)).getText().toString());
        assertTrue(((CheckBox) dialogView(R.id.rbDamage)).isChecked());
        // The issue dialog reopens with the stored quantity and reason but with its fields
        // disabled, and OK just closes it.
        assertFalse(dialogView(R.id.etQty1).isEnabled());
        tap(R.id.btnOk, run);

        // Payment, then receiver, counts and the signature the server keeps.
        run.click(R.id.btnSign);
        // The amount shows 0.00 and is disabled, while the method reads Credit Card, so the screen
        // shows stored values rather than ones to enter.
        assertEquals("0.00", ((TextView) run.view(R.id.etAmount)).getText().toString());
        assertFalse(run.view(R.id.etAmount).isEnabled());
        run.click(R.id.btnConfirm);
        TextView receiver = run.view(R.id.etReceiverName);
        assertEquals("Tom Walsh", receiver.getText().toString());
        assertFalse(receiver.isEnabled());
        assertEquals("Credit Card", ((TextView) run.view(R.id.tvPaymentReceived)).getText().toString());
        // 2 delivered, split as 1 accepted and 1 with an issue, which matches the two goods rows
        // shown above.
        assertEquals("2", ((TextView) run.view(R.id.tvDeliveredCount)).getText().toString());
        assertEquals("1", ((TextView) run.view(R.id.tvAcceptCount)).getText().toString());
        assertEquals("1", ((TextView) run.view(R.id.tvIssueCount)).getText().toString());
        assertEquals(View.GONE, run.view(R.id.btnAccept).getVisibility());
        AppRun.awaitPicture(run.<ImageView>view(R.id.imgSignature), 30, 10);
    }
}
