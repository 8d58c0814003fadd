/*
 * Drives three ways of reaching a delivery through AppRun, against PodServerRule's server state:
 * the toolbar search, the camera scanner and a push notification. query expands the toolbar's
 * search item and submits the text, and search adds an idle after it. scan waits until the camera
 * preview runs, then feeds it one NV21 frame with a QR code of the invoice. The push tests pass
 * through login and the run and vehicle choice before the delivery opens, so the invoice id must
 * survive those screens.
 */
package com.tortario.pod.android;

import static com.tortario.pod.android.PodServerRule.DAN;
import static com.tortario.pod.android.PodServerRule.DAN_PASSWORD;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.SurfaceTexture;
import android.hardware.Camera;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SearchView;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.TextureView;
import android.widget.TextView;

import com.galtalin.pod.android.R;
import com.google.firebase.messaging.RemoteMessage;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.journeyapps.barcodescanner.BarcodeView;
import com.journeyapps.barcodescanner.DecoratedBarcodeView;
import com.journeyapps.barcodescanner.Size;
import com.journeyapps.barcodescanner.camera.CameraInstance;
import com.journeyapps.barcodescanner.camera.CameraManager;
import com.tortario.pod.android.activities.HomeActivity;
import com.tortario.pod.android.activities.LoginActivity;
import com.tortario.pod.android.activities.SetRunVehicleActivity;
import com.tortario.pod.android.fragments.BarcodeReaderFragment;
import com.tortario.pod.android.fragments.DeliveryDetailFragment;
import com.tortario.pod.android.service.PodFirebaseMessagingService;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowCamera;

import java.lang.reflect.Method;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Finding a delivery from anywhere in the app: the toolbar's search, the barcode scanner and a
 * tapped push message, run from the app's launcher against the server's stand-in. A tall screen
 * shows many rows; the scanner runs on a phone's screen, whose framing square the code fits.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h2000dp")
public class FindDeliveryJobsTest {

    /**
     * A fresh rule, and so a fresh server state, for each test method.
     */
    @Rule
    public PodServerRule pod = new PodServerRule();

    @Test
    public void toolbarSearchFindsAnOrderByNumberAndCustomersByAddressPagedAsTheListScrolls() {
        // Sixty orders, ids 6100 to 6159, give the address search more than one page.
        for (int id = 6100; id < 6160; id++) pod.order(id, 5, "Pending", 7, 1); // Manly Kiosk, 8 The Corso
        AppRun app = AppRun.home(DAN, DAN_PASSWORD, "R1", "TRK-01");

        // Turned while the server searches, the screen still lists what it found.
        app.rotateDuring(pod.state(), new Runnable() {
            @Override
            public void run() {
                // query rather than search: no idle runs, so the reply is still pending while
                // rotateDuring turns the screen.
                query(app, "5002");
            }
        });
        // Looked up after the rotation, from whatever screen is current then.
        RecyclerView list = app.screen().getView().findViewById(R.id.deliveryList);
        // The exact number 5002 matches one order only.
        assertEquals(1, list.getAdapter().getItemCount());
        assertEquals("INV-5002", text(list.getChildAt(0), R.id.txtItemNumber));
        assertEquals("Bondi Deli", text(list.getChildAt(0), R.id.txtCustomerName));

        search(app, "corso");
        // The first page stops at 50 although sixty orders match.
        assertEquals(50, list.getAdapter().getItemCount());
        assertEquals("8 The Corso", text(list.getChildAt(0), R.id.txtCustomerAddress));
        // Scrolling far past the end reaches the last row, which loads the next page and brings
        // the count to 60.
        list.scrollBy(0, 100000);
        app.idle();
        assertEquals(60, list.getAdapter().getItemCount());
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp")
    public void scanRowAndBarcodeActionOpenTheScannerAndAScannedInvoiceOpensItsDelivery() {
        // Registers a back-facing camera mounted at 90 degrees as camera 0, so the scanner has a
        // camera to open.
        Camera.CameraInfo back = new Camera.CameraInfo();
        back.facing = Camera.CameraInfo.CAMERA_FACING_BACK;
        back.orientation = 90;
        ShadowCamera.addCameraInfo(0, back);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        AppRun app = AppRun.home(DAN, DAN_PASSWORD, "R1", "TRK-01");

        // Both the toolbar's barcode action and menu row 1 must leave the scanner on screen.
        app.clickAction(R.id.action_barcode);
        assertTrue(app.screen() instanceof BarcodeReaderFragment);
        app.openMenuRow(1);
        assertTrue(app.screen() instanceof BarcodeReaderFragment);

        scan(app, "INV-5002");
        assertTrue(app.screen() instanceof DeliveryDetailFragment);
        assertTrue(app.shows("INV-5002"));
        assertTrue(app.shows("Bondi Deli"));
    }

    /**
     * Firebase Cloud Messaging is played by calling the app's messaging service as it would: a new
     * token, then a message with a notification part (its "gcm.n." keys) and the delivery's InvoiceID.
     */
    @Test
    public void tappedPushMessageLeadsAfterLoginRunAndVehicleToItsDelivery() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        Intent event = new Intent("com.google.firebase.MESSAGING_EVENT").setPackage(context.getPackageName());
        // Checks that the manifest registers the service for MESSAGING_EVENT, since the test then
        // calls it directly rather than through the system.
        assertEquals(PodFirebaseMessagingService.class.getName(), context.getPackageManager().resolveService(event, 0).serviceInfo.name);
        PodFirebaseMessagingService service = Robolectric.buildService(PodFirebaseMessagingService.class, event).create().get();
        // The token passed here is what the server holds as the user's DeviceToken after login.
        service.onNewToken("fcm-token-1");
        service.onMessageReceived(new RemoteMessage.Builder("fcm-token-1").addData("gcm.n.e", "1")
                .addData("gcm.n.title", "Delivery INV-5002").addData("gcm.n.body", "Bondi Deli").addData("InvoiceID", "INV-5002").build());

        List<Notification> posted = shadowOf((NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications();
        // Exactly one notification is posted, titled from gcm.n.title.
        assertEquals(1, posted.size());
        assertEquals("Delivery INV-5002", posted.get(0).extras.getString(Notification.EXTRA_TITLE));
        // Sending the content intent acts as the tap, and the activity it starts is taken from the
        // application's started list.
        posted.get(0).contentIntent.send();
        Intent tapped = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // The started intent goes through login and the run and vehicle choice before the detail
        // of INV-5002 opens.
        AppRun app = AppRun.start(tapped).logIn(DAN, DAN_PASSWORD).follow(SetRunVehicleActivity.class)
                .chooseRunAndVehicle("R1", "TRK-01").follow(HomeActivity.class);

        assertEquals("fcm-token-1", pod.state().userByEmail(DAN).DeviceToken);
        assertTrue(app.screen() instanceof DeliveryDetailFragment);
        assertTrue(app.shows("INV-5002"));
        assertTrue(app.shows("Bondi Deli"));
    }

    /** A message that arrives while the app is in the background: the system's tray hands on its InvoiceID. */
    @Test
    public void aTrayNotificationsInvoiceIdLeadsAfterLoginToItsDelivery() {
        // Only the InvoiceID extra is set on a LoginActivity intent, with no service call or token
        // involved.
        Intent tapped = new Intent(RuntimeEnvironment.getApplication(), LoginActivity.class).putExtra("InvoiceID", "INV-5002");
        AppRun app = AppRun.start(tapped).logIn(DAN, DAN_PASSWORD).follow(SetRunVehicleActivity.class)
                .chooseRunAndVehicle("R1", "TRK-01").follow(HomeActivity.class);

        assertTrue(app.screen() instanceof DeliveryDetailFragment);
        assertTrue(app.shows("Bondi Deli"));
    }

    // ---- helpers ----

    /** Types the text into the toolbar's search and submits it. */
    private static void search(AppRun app, String text) {
        query(app, text);
        app.idle();
    }

    private static void query(AppRun app, String text) {
        // The search item is in the toolbar's menu; expanding it gives the SearchView whose query
        // is then set and submitted.
        MenuItem item = ((Toolbar) app.view(R.id.toolbar)).getMenu().findItem(R.id.action_search);
        item.expandActionView();
        ((SearchView) item.getActionView()).setQuery(text, true);
    }

    private static String text(android.view.View row, int id) {
        // String.valueOf turns a null text into "null" instead of throwing.
        return String.valueOf(((TextView) row.findViewById(id)).getText());
    }

    /**
     * Holds a QR code of the text in front of the camera: the scanner's preview surface becomes
     * available, and the camera delivers one preview frame (NV21) showing the code.
     */
    private static void scan(final AppRun app, String code) {
        // The BarcodeView's first child is its preview TextureView; giving it a texture and firing
        // onSurfaceTextureAvailable by hand starts the camera as a real surface would.
        final BarcodeView view = ((DecoratedBarcodeView) app.view(R.id.barcodeScanner)).getBarcodeView();
        TextureView surface = (TextureView) view.getChildAt(0);
        SurfaceTexture texture = new SurfaceTexture(0);
        surface.setSurfaceTexture(texture);
        surface.getSurfaceTextureListener().onSurfaceTextureAvailable(texture, view.getWidth(), view.getHeight());
        // CameraInstance keeps its CameraManager behind a private method, so reflection reaches
        // it; until polls until the camera is open and previewing, because a frame fed earlier
        // would find no preview callback.
        final CameraManager camera = AppRun.until(new Callable<CameraManager>() {
            @Override
            public CameraManager call() throws Exception {
                Method manager = CameraInstance.class.getDeclaredMethod("getCameraManager");
                manager.setAccessible(true);
                CameraManager camera = (CameraManager) manager.invoke(view.getCameraInstance());
                return camera.isOpen() && shadowOf(camera.getCamera()).isPreviewing() ? camera : null;
            }
        });
        // The code is half the preview height on each side, so it fits in the frame with a margin.
        Size size = camera.getNaturalPreviewSize();
        BitMatrix qr;
        try {
            qr = new QRCodeWriter().encode(code, BarcodeFormat.QR_CODE, size.height / 2, size.height / 2);
        } catch (WriterException e) {
            throw new AssertionError(e);
        }
        // NV21 holds width × height luminance bytes, then half as many interleaved chroma bytes;
        // the 128 fill leaves the chroma neutral, and only luminance is drawn. For a 640 × 480
        // preview that is 460800 bytes, with a 240-pixel code placed at (200, 120).
        byte[] frame = new byte[size.width * size.height * 3 / 2];
        Arrays.fill(frame, (byte) 128);
        int left = (size.width - qr.getWidth()) / 2, top = (size.height - qr.getHeight()) / 2;
        for (int y = 0; y < size.height; y++) {
            for (int x = 0; x < size.width; x++) {
                // Dark modules become 0 and all else 255, giving the decoder full contrast.
                boolean dark = x >= left && y >= top && x < left + qr.getWidth() && y < top + qr.getHeight() && qr.get(x - left, y - top);
                frame[y * size.width + x] = (byte) (dark ? 0 : 255);
            }
        }
        // Hands the frame to the preview callback; decoding may finish later, so until waits for
        // the screen to leave the scanner.
        shadowOf(camera.getCamera()).invokePreviewCallback(frame);
        AppRun.until(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return !(app.screen() instanceof BarcodeReaderFragment);
            }
        });
        // Idles so the detail screen has settled before the callers check it.
        app.idle();
    }
}
