package com.tortario.pod.android.repository;

import static com.tortario.pod.android.PodServerRule.await;
import static org.junit.Assert.assertEquals;

import android.app.Application;

import com.tortario.pod.android.PodServerRule;
import com.tortario.pod.android.model.AssignDeliveryInputParam;
import com.tortario.pod.android.model.GetAllDriverResponse;
import com.tortario.pod.android.model.GoodsToBeDeliveredInputParam;
import com.tortario.pod.android.model.LoginInputParam;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

/** The admin gate, the drivers and a driver's deliveries, and moving open ones to another driver. */
@RunWith(RobolectricTestRunner.class)
public class AssignDeliveriesRepositoryTest {

    @Rule
    public PodServerRule pod = new PodServerRule();
    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void adminGateThenOpenDeliveriesMoveToAnotherDriver() {
        pod.signIn(app, PodServerRule.DAN, PodServerRule.DAN_PASSWORD);
        AssignDeliveriesRepository repository = new AssignDeliveriesRepository(app);
        LoginInputParam admin = new LoginInputParam();
        admin.setUserName(PodServerRule.ADMIN);
        admin.setPassword(PodServerRule.ADMIN_PASSWORD);
        admin.setGrantType("password");
        admin.setDeviceToken("");
        assertEquals("PODAdmin", await(repository.login(admin)).getRole());

        List<String> names = new ArrayList<>();
        for (GetAllDriverResponse.Driver d : await(repository.getDrivers()).getResult().getDrivers()) names.add(d.getDriverName());
        assertEquals("[Dan Reyes, Mia Chen]", names.toString());

        GoodsToBeDeliveredInputParam mias = new GoodsToBeDeliveredInputParam();
        mias.setDriverID(8);
        mias.setDeliveryDate("");
        mias.setSearchtext("");
        mias.setShowAll(true);
        assertEquals(3, await(repository.getDeliveryList(mias)).getResult().getDeliveries().size());

        AssignDeliveryInputParam move = new AssignDeliveryInputParam();
        move.setDriverId(7);
        move.setOrderIds(new Integer[]{5005});
        assertEquals("400", await(repository.assignDelivery(move)).getResponseCode());
        move.setOrderIds(new Integer[]{5007});
        assertEquals("200", await(repository.assignDelivery(move)).getResponseCode());
        assertEquals(7, (int) pod.state().order(5007).DriverID);
    }
}
