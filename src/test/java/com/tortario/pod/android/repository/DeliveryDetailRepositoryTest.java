package com.tortario.pod.android.repository;

import static com.tortario.pod.android.PodServerRule.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.net.Uri;

import com.tortario.pod.android.PodServerRule;
import com.tortario.pod.android.model.GetDeliveryDetailResponse;
import com.tortario.pod.android.model.GetImagesForDeliveryResponse;
import com.tortario.pod.android.model.GoodsToBeDeliveredResponse;
import com.tortario.pod.android.model.SelectedIssueImageParam;
import com.tortario.pod.android.model.SendCommentToCustomer;
import com.tortario.pod.android.model.StartUpdateDeliveryInputParam;
import com.tortario.pod.android.model.StartUpdateDeliveryResponse;
import com.tortario.pod.android.utils.PreferenceHandler;
import com.tortario.pod.android.viewModel.DeliveryDetailViewModel;
import com.tortario.pod.android.viewModel.GoodsToBeDeliveredViewModel;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;

/** A delivery's detail, comment and message, and starting, ending or cancelling it. */
@RunWith(RobolectricTestRunner.class)
public class DeliveryDetailRepositoryTest {

    @Rule
    public PodServerRule pod = new PodServerRule();
    private final Application app = RuntimeEnvironment.getApplication();
    private DeliveryDetailViewModel detail;

    @Before
    public void signIn() {
        pod.signIn(app, PodServerRule.DAN, PodServerRule.DAN_PASSWORD);
        detail = new DeliveryDetailViewModel(app);
    }

    private GetDeliveryDetailResponse.Result detailOf(int orderId) {
        detail.getDeliveryDetail(orderId);
        return await(detail.getDeliveryDetail()).getResult();
    }

    private StartUpdateDeliveryResponse start(int orderId) {
        detail.startUpdateDelivery(0, true, orderId, null, null, false, null, null, null, null, null, false, null, null, null, false, true, false, true);
        return await(detail.startUpdateDelivery());
    }

    private Uri file(String name, byte... head) throws IOException {
        File file = new File(app.getCacheDir(), name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(head);
            out.write(new byte[64]);
        }
        return Uri.fromFile(file);
    }

    @Test
    public void detailCarriesItemsTotalAndTheSavedCommentAndMessagesNeedAPhone() {
        GetDeliveryDetailResponse.Result result = detailOf(5001);
        assertEquals(2, result.getDetails().size());
        assertEquals(40.40, result.getInvoiceTotal(), 0.001);
        assertEquals("12 George St NSW", result.getCustAddress().getAddress1());
        assertEquals("Delivering", result.getCustAddress().getOrderStatus());
        assertEquals("", result.getDrivercomment());

        SendCommentToCustomer comment = new SendCommentToCustomer();
        comment.setOrderID("5001");
        comment.setDriverID("7");
        comment.setDeliveryID("0");
        comment.setCustomerName("Harbour Cafe");
        comment.setComment("Gate code 4411");
        detail.sendCommentToCustomer(comment);
        assertEquals(200, await(detail.sendMessageToCustomer()).getResponseCode());
        assertEquals("Gate code 4411", detailOf(5001).getDrivercomment());

        detail.sendMessageToCustomer("Arriving in 10 min", 5007, 7);
        assertEquals(200, await(detail.sendMessageToCustomer()).getResponseCode());
        assertEquals("02 9660 7788", pod.state().outbox.get(0).to);
        detail.sendMessageToCustomer("Arriving in 10 min", 5005, 7);
        assertEquals("Manly Kiosk has no phone number.", await(detail.sendMessageToCustomer()).getMessage());
    }

    @Test
    public void startedDeliveryEndsWithItsSignaturePhotoIssueAndPayment() throws IOException {
        StartUpdateDeliveryResponse started = start(5001);
        assertEquals("200", started.getResponseCode());
        assertEquals("In Transit", pod.state().order(5001).OrderStatus);
        assertEquals(started.getResult().getDeliveryID(), detailOf(5001).getCustAddress().getDeliveryID());
        assertNull(start(5002).getResult());
        PreferenceHandler.writeInteger(app, "DELIVERY_ID", started.getResult().getDeliveryID());

        StartUpdateDeliveryInputParam.DeliveryIssues issue = new StartUpdateDeliveryInputParam().new DeliveryIssues();
        issue.setProductID(102);
        issue.setIssueDescription("Damaged in transit");
        issue.setQuantity(1.0);
        ArrayList<StartUpdateDeliveryInputParam.DeliveryIssues> issues = new ArrayList<>();
        issues.add(issue);
        SelectedIssueImageParam photo = new SelectedIssueImageParam();
        photo.setUri(file("photo.jpg", (byte) 0xff, (byte) 0xd8, (byte) 0xff));
        photo.setProductId("102");
        ArrayList<SelectedIssueImageParam> photos = new ArrayList<>();
        photos.add(photo);
        Uri signature = file("signature.png", (byte) 0x89, (byte) 'P', (byte) 'N', (byte) 'G');

        detail.startUpdateDelivery(0, false, 5001, "Cash", "40.40", false, "Lena Ortiz", null, "3.5", "", issues, true, null, photos, signature, true, false, false, false);
        assertEquals("400", await(detail.startUpdateDelivery()).getResponseCode());
        detail.startUpdateDelivery(0, false, 5001, "Cheque", "40.40", false, "Lena Ortiz", null, "3.5", "", issues, true, null, photos, signature, true, false, false, false);
        assertEquals("200", await(detail.startUpdateDelivery()).getResponseCode());

        GoodsToBeDeliveredViewModel list = new GoodsToBeDeliveredViewModel(app);
        list.getDeliveredOrders(7);
        GoodsToBeDeliveredResponse.Delivery ended = await(list.getDeliveredOrders()).getResult().getDeliveries().get(0);
        assertEquals("Completed", ended.getOrderStatus());
        assertEquals("Lena Ortiz", ended.getDeliveryDetails().getReceiversName());
        assertEquals(40.40f, ended.getDeliveryDetails().getPaymentAmount(), 0.001);
        assertTrue(ended.getDeliveryDetails().getItemDetails().get(1).getIssue());
        assertTrue(ended.getDeliveryDetails().getSignatureImage(), ended.getDeliveryDetails().getSignatureImage().endsWith("/images/5001/3.png"));
        list.getOrderImages(5001);
        GetImagesForDeliveryResponse images = await(list.getOrderImages());
        assertEquals(4, images.getResult().getImages().size());
        assertEquals(102, pod.state().imagesOf(5001).get(1).ProductID);
    }

    @Test
    public void startedDeliveryCanBeClosedAsADeliveryIssue() {
        int deliveryId = start(5002).getResult().getDeliveryID();
        detail.startUpdateDelivery(deliveryId, false, 5002, null, null, true, null, null, null, null, null, false, "Shop closed", null, null, false, false, false, false);
        assertEquals("200", await(detail.startUpdateDelivery()).getResponseCode());
        assertEquals("Delivery Issue", pod.state().order(5002).OrderStatus);
        assertEquals("Shop closed", pod.state().deliveryOf(5002).CancelReason);
    }
}
