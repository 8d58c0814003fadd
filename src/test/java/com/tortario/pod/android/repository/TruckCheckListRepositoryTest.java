package com.tortario.pod.android.repository;

import static com.tortario.pod.android.PodServerRule.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.tortario.pod.android.PodServerRule;
import com.tortario.pod.android.model.FetchTruckChecklistParam;
import com.tortario.pod.android.model.FetchTruckChecklistResponse;
import com.tortario.pod.android.model.GetTruckCheckListResponse;
import com.tortario.pod.android.model.SetRunVehicleParam;
import com.tortario.pod.android.model.SubmitTruckCheckListInputParam;
import com.tortario.pod.android.model.SubmitTruckCheckListResponse;
import com.tortario.pod.android.utils.PreferenceHandler;
import com.tortario.pod.android.viewModel.GoodsToBeDeliveredViewModel;
import com.tortario.pod.android.viewModel.TruckCheckListViewModel;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.LocalDate;
import java.time.format.DateTimeFormatter;

/** The driver's vehicle for the day, the morning checklist, its prefill and the end odometer. */
@RunWith(RobolectricTestRunner.class)
public class TruckCheckListRepositoryTest {

    @Rule
    public PodServerRule pod = new PodServerRule();
    private final Application app = RuntimeEnvironment.getApplication();
    private TruckCheckListViewModel checklist;

    @Before
    public void signInOnRunR1() {
        pod.signIn(app, PodServerRule.DAN, PodServerRule.DAN_PASSWORD);
        SetRunVehicleParam run = new SetRunVehicleParam();
        run.setRunNo("R1");
        run.setVehicle("TRK-01");
        assertEquals(200, await(new SetRunVehicleRepository(app).setRunVehicleData(run)).getResponseCode());
        checklist = new TruckCheckListViewModel(app);
    }

    private SubmitTruckCheckListResponse submitMorningChecklist() {
        checklist.submitTruckCheckList(7, 1, "R1", "AM", true, true, true, false, true, "48400", null, "", "3", "-18", "Tyre worn", "");
        return await(checklist.getSubmitTruckCheckListResponse());
    }

    @Test
    public void vehicleOfTheDayThenOneChecklistWhichPrefillsTheForm() {
        checklist.getTruckCheckList();
        GetTruckCheckListResponse.Vehicle vehicle = await(checklist.getTruckCheckListFetched()).getResult().getVehicles().get(0);
        assertEquals("CX41RT", vehicle.getRegistrationNo());
        assertEquals("R1", vehicle.getRoute());
        assertEquals(1, (int) vehicle.getVehicleID());

        FetchTruckChecklistParam fetch = new FetchTruckChecklistParam();
        fetch.setDriverID("7");
        fetch.setVehicleNo("TRK-01");
        fetch.setRunNo("R1");
        fetch.setDate(LocalDate.now().format(DateTimeFormatter.ofPattern("dd/MM/yyyy")));
        checklist.fetchTruckChecklist(fetch);
        assertNull(await(checklist.fetchTruckCheckListResponse()).getResult().getVehicleCheckList());

        SubmitTruckCheckListResponse saved = submitMorningChecklist();
        assertEquals("200", saved.getResponseCode());
        assertTrue(saved.getResult().getCheckListID() > 0);
        assertEquals(saved.getResult().getCheckListID(), submitMorningChecklist().getResult().getCheckListID());

        checklist.fetchTruckChecklist(fetch);
        FetchTruckChecklistResponse.VehicleCheckList filled = await(checklist.fetchTruckCheckListResponse()).getResult().getVehicleCheckList();
        assertEquals("48400", filled.getOdometerStart());
        assertEquals("Tyre worn", filled.getComments());
        assertTrue(!filled.getIsTyreConditionOK() && filled.getIsWindscreenOK());
    }

    @Test
    public void endOdometerBelowTheStartIsRefusedAndAboveItIsKept() {
        int id = submitMorningChecklist().getResult().getCheckListID();
        PreferenceHandler.writeString(app, "run_number", "R1");
        PreferenceHandler.writeInteger(app, "vehicle_id", 1);
        GoodsToBeDeliveredViewModel deliveries = new GoodsToBeDeliveredViewModel(app);
        SubmitTruckCheckListInputParam end = new SubmitTruckCheckListInputParam();
        end.setOdometerEnd(48300.0);
        deliveries.updateFinishOdometerReading(end, id);
        assertEquals("400", await(deliveries.updateFinishOdometerReading()).getResponseCode());
        end.setOdometerEnd(48520.0);
        deliveries.updateFinishOdometerReading(end, id);
        assertEquals("200", await(deliveries.updateFinishOdometerReading()).getResponseCode());
        assertEquals(48520.0, pod.state().checklist(id).OdometerEnd, 0);
    }
}
