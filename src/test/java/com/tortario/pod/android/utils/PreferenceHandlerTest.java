package com.tortario.pod.android.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Logout empties the session, while the login form's remembered values and the push token stay. */
@RunWith(RobolectricTestRunner.class)
public class PreferenceHandlerTest {

    @Test
    public void clearingTheSessionKeepsTheRememberedStore() {
        Context context = RuntimeEnvironment.getApplication();
        PreferenceHandler.writeEmail(context, "USER_EMAIL", "Driver@Example.com");
        PreferenceHandler.writeFCMToken(context, "fcm_token", "token-1");
        PreferenceHandler.writeString(context, "USER_EMAIL", "driver@example.com");
        PreferenceHandler.writeBoolean(context, "IS_LOGIN", true);

        PreferenceHandler.clearSession(context);

        assertFalse(PreferenceHandler.readBoolean(context, "IS_LOGIN", false));
        assertEquals("", PreferenceHandler.readString(context, "USER_EMAIL", ""));
        assertEquals("Driver@Example.com", PreferenceHandler.readEmail(context, "USER_EMAIL", ""));
        assertEquals("token-1", PreferenceHandler.readFCMToken(context, "fcm_token", ""));
    }
}
