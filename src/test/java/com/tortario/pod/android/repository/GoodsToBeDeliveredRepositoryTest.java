package com.tortario.pod.android.repository;

import static com.tortario.pod.android.PodServerRule.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.tortario.pod.android.PodServerRule;
import com.tortario.pod.android.model.GetRunVehiclesResponse;
import com.tortario.pod.android.model.GoodsToBeDeliveredResponse;
import com.tortario.pod.android.model.SetRunVehicleResponse;
import com.tortario.pod.android.utils.PreferenceHandler;
import com.tortario.pod.android.viewModel.GoodsToBeDeliveredViewModel;
import com.tortario.pod.android.viewModel.SetRunVehicleViewModel;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import podserver.PodState;

/** Run and vehicle, the delivery days, the day's list and its order, history, sync and e-mail. */
@RunWith(RobolectricTestRunner.class)
public class GoodsToBeDeliveredRepositoryTest {

    @Rule
    public PodServerRule pod = new PodServerRule();
    private final Application app = RuntimeEnvironment.getApplication();
    private GoodsToBeDeliveredViewModel deliveries;

    @Before
    public void signIn() {
        pod.signIn(app, PodServerRule.DAN, PodServerRule.DAN_PASSWORD);
        deliveries = new GoodsToBeDeliveredViewModel(app);
    }

    private List<Integer> orderIds(GoodsToBeDeliveredResponse response) {
        List<Integer> ids = new ArrayList<>();
        for (GoodsToBeDeliveredResponse.Delivery d : response.getResult().getDeliveries()) ids.add(d.getOrderID());
        return ids;
    }

    private GoodsToBeDeliveredResponse dayList(String filter) {
        deliveries.getToBeDeliveredOrders(7, pod.day(0), filter);
        return await(deliveries.getToBeDeliveredOrders());
    }

    @Test
    public void choosingRunAndVehicleRefusesOneTakenAndGivesTheRunsOrders() {
        SetRunVehicleViewModel viewModel = new SetRunVehicleViewModel(app);
        viewModel.getRunVehicleData();
        GetRunVehiclesResponse.Result lists = await(viewModel.observeSetRunVehicle()).getResult();
        assertEquals("Mia Chen", lists.getAssignedRuns().get(0).getDriver());
        assertEquals(3, lists.getRuns().size());

        viewModel.setRunVehicleNumber(lists.getRuns().get(0), lists.getVehicles().get(1));
        SetRunVehicleResponse taken = await(viewModel.observerSetRunVehicleResponse());
        assertEquals("Vehicle TRK-02 is already taken by Mia Chen.", taken.getMessage());

        viewModel.setRunVehicleNumber(lists.getRuns().get(0), lists.getVehicles().get(0));
        SetRunVehicleResponse chosen = await(viewModel.observerSetRunVehicleResponse());
        assertEquals(200, chosen.getResponseCode());
        assertFalse(chosen.getResult().getIfTruckChecklistFilled());
        assertEquals(Arrays.asList(5001, 5002, 5004), orderIds(dayList("ready")));
    }

    @Test
    public void daysAndTheDaysListByFilterInTheSavedOrder() {
        deliveries.getDeliveryDays();
        assertEquals(Arrays.asList(pod.day(-2), pod.day(-1), pod.day(0), pod.day(1), pod.day(2)),
                deliveries.getDeliveryDaysArray(await(deliveries.getDeliveryDaysResponse())));

        GoodsToBeDeliveredResponse ready = dayList("ready");
        assertEquals(Arrays.asList(5001, 5002), orderIds(ready));
        assertEquals("3", ready.getResult().getAllresults());
        assertEquals(10, ready.getResult().getDeliveries().get(0).getTotalItems());
        assertEquals(Arrays.asList(5003), orderIds(dayList("pending")));

        deliveries.sortDeliveryList(pod.day(0), 7, new Integer[]{5002, 5001});
        assertEquals("200", await(deliveries.sortDeliveryList()).getResponseCode());
        assertEquals(Arrays.asList(5002, 5001), orderIds(dayList("ready")));
    }

    @Test
    public void deliveredTabListsClosedOrdersNewestFirstWithTheirProof() {
        deliveries.getDeliveredOrders(7);
        GoodsToBeDeliveredResponse closed = await(deliveries.getDeliveredOrders());
        assertEquals(Arrays.asList(4993, 4992, 4991, 4981), orderIds(closed));
        assertEquals(1, (int) closed.getResult().getTotalPages());
        GoodsToBeDeliveredResponse.DeliveryDetails proof = closed.getResult().getDeliveries().get(0).getDeliveryDetails();
        assertEquals("Tom Walsh", proof.getReceiversName());
        GoodsToBeDeliveredResponse.ItemDetail yoghurt = proof.getItemDetails().get(0);
        assertTrue(yoghurt.getIssue());
        assertEquals(1.0, yoghurt.getAmmendedQuantity(), 0);
        assertTrue(closed.getResult().getDeliveries().get(1).getDeliveryDetails().isCancelled());
    }

    @Test
    public void manualSyncTakesTheRunsNewOrdersAndInvoicesGoByEmail() {
        PreferenceHandler.writeString(app, "run_number", "R1");
        deliveries.runManualSync();
        assertEquals("1 deliveries synced.", await(deliveries.getRunManualSyncResponseLiveData()).getMessage());
        assertEquals(7, (int) pod.state().order(5004).DriverID);

        deliveries.sendEmailToCustomer("INV-5001", "not-an-address");
        assertEquals(400, await(deliveries.sendMessageToCustomer()).getResponseCode());
        deliveries.sendEmailToCustomer("INV-5001", "lena@harbourcafe.example");
        assertEquals(200, await(deliveries.sendMessageToCustomer()).getResponseCode());
        PodState.Mail mail = pod.state().outbox.get(0);
        assertEquals("lena@harbourcafe.example", mail.to);
        assertTrue(mail.body, mail.body.contains("Total: 40.40"));
    }
}
