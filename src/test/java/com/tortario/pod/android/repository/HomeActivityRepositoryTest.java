package com.tortario.pod.android.repository;

import static com.tortario.pod.android.PodServerRule.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.tortario.pod.android.PodServerRule;
import com.tortario.pod.android.viewModel.GoodsToBeDeliveredViewModel;
import com.tortario.pod.android.viewModel.HomeActivityViewModel;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.nio.charset.StandardCharsets;

/** The run sheet PDF, and logging out, after which the token is refused. */
@RunWith(RobolectricTestRunner.class)
public class HomeActivityRepositoryTest {

    @Rule
    public PodServerRule pod = new PodServerRule();
    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void runSheetOfTheDayThenLogoutEndsTheSession() {
        pod.signIn(app, PodServerRule.DAN, PodServerRule.DAN_PASSWORD);
        HomeActivityViewModel home = new HomeActivityViewModel(app);
        home.getDeliveryPDFApi();
        String url = await(home.observerGeneratePDFResponse()).getResult().getPdfUrl();
        assertTrue(url, url.startsWith(pod.server().baseUrl() + "/files/"));
        String pdf = new String(pod.state().files.get(url.substring(pod.server().baseUrl().length() + 1)), StandardCharsets.ISO_8859_1);
        assertTrue(pdf.startsWith("%PDF-1.4") && pdf.contains("INV-5001  Harbour Cafe"));

        home.logout();
        assertEquals("200", await(home.logoutObserver()).getResponseCode());
        GoodsToBeDeliveredViewModel deliveries = new GoodsToBeDeliveredViewModel(app);
        deliveries.getDeliveryDays();
        assertNull(await(deliveries.getDeliveryDaysResponse()));
    }
}
