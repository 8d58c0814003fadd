package com.tortario.pod.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.galtalin.pod.android.R;
import com.tortario.pod.android.activities.SetRunVehicleActivity;
import com.tortario.pod.android.utils.PreferenceHandler;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The jobs of the login screen, run from the app's launcher against the server's stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class LoginJobsTest {

    @Rule
    public PodServerRule pod = new PodServerRule();
    private final Context app = RuntimeEnvironment.getApplication();

    @Test
    public void j1LogInWithTheKeyboardsDoneStoresTheSessionAndOpensRunAndVehicle() {
        AppRun run = AppRun.launch()
                .type(R.id.etUsername, PodServerRule.DAN).type(R.id.etPassword, PodServerRule.DAN_PASSWORD)
                .done(R.id.etPassword)
                .follow(SetRunVehicleActivity.class);

        String token = PreferenceHandler.readString(app, "TOKEN", "");
        assertEquals(Integer.valueOf(7), pod.state().tokens.get(token));
        assertTrue(PreferenceHandler.readBoolean(app, "IS_LOGIN", false));
        assertEquals(7, PreferenceHandler.readInteger(app, "USER_ID", 0));
        assertTrue(PreferenceHandler.readBoolean(app, "is_truck_compliance_enabled", false));
        assertTrue(PreferenceHandler.readBoolean(app, "is_delivery_compliance_enabled", false));
        assertFalse(PreferenceHandler.readBoolean(app, "is_temperature_reader_enabled", true));
        assertTrue(run.shows("Hi Dan Reyes, please"));

        // The next start logs in again by itself, with a new token.
        AppRun.launch().follow(SetRunVehicleActivity.class);
        assertEquals(2, pod.state().tokens.size());
    }

    @Test
    public void wrongPasswordShowsTheServersMessageAndBadEmailsTheFieldsError() {
        AppRun run = AppRun.launch().logIn(PodServerRule.DAN, "not-the-password");
        assertTrue(run.shows("The user name or password is incorrect."));
        assertNull(run.nextStarted());

        run.logIn("", PodServerRule.DAN_PASSWORD);
        assertTrue(run.shows(app.getString(R.string.empty_email)));
        run.logIn("dan.reyes@", PodServerRule.DAN_PASSWORD);
        assertTrue(run.shows(app.getString(R.string.valid_email)));
        assertTrue(pod.state().tokens.isEmpty());
    }
}
