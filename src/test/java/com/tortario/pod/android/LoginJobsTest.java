/*
 * Runs the login screen's jobs through the real UI: logging in, automatic login on the next start,
 * input errors, the features call with no server, and forgot and reset password. Results are
 * checked on the server's side through pod.state(), including its tokens, outbox and users, and in
 * the stored preferences. Forgot and reset password depend on order: the server mails one link per
 * request, and resetLink reads them by their position in the outbox.
 */
package com.tortario.pod.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.galtalin.pod.android.R;
import com.tortario.pod.android.activities.SetRunVehicleActivity;
import com.tortario.pod.android.api.RetroUtils;
import com.tortario.pod.android.repository.LoginRepository;
import com.tortario.pod.android.utils.PreferenceHandler;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * The jobs of the login screen, run from the app's launcher against the server's stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class LoginJobsTest {

    @Rule
    public PodServerRule pod = new PodServerRule();
    /**
     * Preferences and string resources are read through the application context.
     */
    private final Context app = RuntimeEnvironment.getApplication();

    @Test
    public void logInWithTheKeyboardsDoneStoresTheSessionAndOpensRunAndVehicle() {
        // done fires the keyboard's action on the password field, which must submit the form just
        // as the button does.
        AppRun run = AppRun.launch()
                .type(R.id.etUsername, PodServerRule.DAN).type(R.id.etPassword, PodServerRule.DAN_PASSWORD)
                .done(R.id.etPassword)
                .follow(SetRunVehicleActivity.class);

        String token = PreferenceHandler.readString(app, "TOKEN", "");
        // The stored token must be one the server issued to user 7.
        assertEquals(Integer.valueOf(7), pod.state().tokens.get(token));
        assertTrue(PreferenceHandler.readBoolean(app, "IS_LOGIN", false));
        assertEquals(7, PreferenceHandler.readInteger(app, "USER_ID", 0));
        // Each default is the opposite of the expected value, so a missing key fails the check.
        // For example, the temperature flag is read with default true and must come back false.
        assertTrue(PreferenceHandler.readBoolean(app, "is_truck_compliance_enabled", false));
        assertTrue(PreferenceHandler.readBoolean(app, "is_delivery_compliance_enabled", false));
        assertFalse(PreferenceHandler.readBoolean(app, "is_temperature_reader_enabled", true));
        assertTrue(run.shows("Hi Dan Reyes, please"));

        // The next start logs in again by itself, with a new token.
        AppRun.launch().follow(SetRunVehicleActivity.class);
        // A second start with no typing logs in again and adds a token; the first token is kept,
        // so the count is 2.
        assertEquals(2, pod.state().tokens.size());
    }

    @Test
    public void wrongPasswordShowsTheServersMessageAndBadEmailsTheFieldsError() {
        AppRun run = AppRun.launch().logIn(PodServerRule.DAN, "not-the-password");
        assertTrue(run.shows("The user name or password is incorrect."));
        // A refused login starts no screen.
        assertNull(run.nextStarted());

        // The same run is reused: an empty user name gives empty_email and a malformed address
        // gives valid_email.
        run.logIn("", PodServerRule.DAN_PASSWORD);
        assertTrue(run.shows(app.getString(R.string.empty_email)));
        run.logIn("dan.reyes@", PodServerRule.DAN_PASSWORD);
        assertTrue(run.shows(app.getString(R.string.valid_email)));
        // None of the three failed attempts got a token from the server.
        assertTrue(pod.state().tokens.isEmpty());
    }

    @Test
    public void theFeaturesCallAnswersEvenWithoutAReplySoTheLoginCanMoveOn() {
        // No server on this port: no HTTP reply at all.
        System.setProperty(RetroUtils.SERVER_URL_SETTING, "http://127.0.0.1:1");
        // The call must still complete, and its value is null rather than a hang or an exception.
        assertNull(PodServerRule.await(new LoginRepository(app).getMainFeatures()));
    }

    @Test
    public void forgotPasswordMailsAKnownDriverAndTellsAnUnknownOne() {
        AppRun run = forgotPassword(AppRun.launch(), "nobody@pod.example");
        assertTrue(run.shows("Email is not registered."));
        // The forgot form is already open here, so the helper skips the link and only sends.
        forgotPassword(run, PodServerRule.DAN);
        assertTrue(run.shows("An email with a link to reset your password has been sent to your registered email address."));
        run.clickText("OK");
        // OK returns to the login form.
        assertTrue(run.view(R.id.frag_login_btn).isShown());
        // The unknown address produced no mail; only the known one did.
        assertEquals(1, pod.state().outbox.size());
        assertEquals(PodServerRule.DAN, pod.state().outbox.get(0).to);
    }

    @Test
    public void resetPasswordFromTheLatestLinkAndTheNewPasswordLogsIn() {
        // Two requests send two mails; clicking OK between them returns to login, so the second
        // call clicks the link again.
        forgotPassword(forgotPassword(AppRun.launch(), PodServerRule.DAN).clickText("OK"), PodServerRule.DAN);
        // Mail 0 holds the older link, which the server refuses once a newer one exists.
        AppRun old = AppRun.start(resetLink(0)).type(R.id.etPassword, "Fresh#2025").type(R.id.etConfirmPassword, "Fresh#2025")
                .click(R.id.frag_resetPassword_btn);
        assertTrue(old.shows("Use latest link."));

        // The latest link reaches the screen that is open; turned, the screen is built again from
        // the intent it holds, as Android does.
        AppRun latest = AppRun.start(old.newIntent(resetLink(1)).activity().getIntent()).type(R.id.etPassword, "Fresh#2025").type(R.id.etConfirmPassword, "Fresh#2025")
                .done(R.id.etConfirmPassword);
        assertTrue(latest.shows("Password reset successfully."));
        latest.clickText("OK");
        // OK after success finishes the reset screen.
        assertTrue(latest.activity().isFinishing());
        // The server now holds the new password, and the login below proves it works.
        assertEquals("Fresh#2025", pod.state().userByEmail(PodServerRule.DAN).Password);
        AppRun.launch().logIn(PodServerRule.DAN, "Fresh#2025").follow(SetRunVehicleActivity.class);
    }

    /** Opens Forgot password from the login screen (unless it shows) and sends the e-mail. */
    private static AppRun forgotPassword(AppRun run, String email) {
        // The view can be absent or hidden while the forgot form shows, so both cases skip the
        // click.
        View forgot = run.activity().findViewById(R.id.frag_login_forgot_password);
        if (forgot != null && forgot.isShown()) run.click(R.id.frag_login_forgot_password);
        return run.type(R.id.forgotEtUsername, email).click(R.id.forgotLoginBtn);
    }

    /** The reset link of the n-th mail the server sent, as the mail app hands it on. */
    private Intent resetLink(int mail) {
        // Takes the first https URL in the mail, up to the first whitespace.
        Matcher link = Pattern.compile("https://\\S+").matcher(pod.state().outbox.get(mail).body);
        // A mail without a link fails the test here.
        assertTrue(link.find());
        // ACTION_VIEW with CATEGORY_BROWSABLE is how a link tapped in a mail app arrives.
        return new Intent(Intent.ACTION_VIEW, Uri.parse(link.group())).addCategory(Intent.CATEGORY_BROWSABLE);
    }
}
