package com.tortario.pod.android.repository;

import static com.tortario.pod.android.PodServerRule.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.widget.EditText;

import com.google.gson.Gson;
import com.tortario.pod.android.PodServerRule;
import com.tortario.pod.android.api.RetroUtils;
import com.tortario.pod.android.model.ForgotPasswordInputParam;
import com.tortario.pod.android.model.GetMainFeaturesResponse;
import com.tortario.pod.android.model.LoginResponse;
import com.tortario.pod.android.model.ResetForgotPasswordInputParam;
import com.tortario.pod.android.model.UserProfileResponse;
import com.tortario.pod.android.utils.PreferenceHandler;
import com.tortario.pod.android.viewModel.LoginDriverViewModel;
import com.tortario.pod.android.viewModel.SettingsViewModel;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import podserver.PodState;

/** Login, the features read right after it, and the password jobs, against the server's stand-in. */
@RunWith(RobolectricTestRunner.class)
public class LoginRepositoryTest {

    @Rule
    public PodServerRule pod = new PodServerRule();
    private final Application app = RuntimeEnvironment.getApplication();

    private LoginResponse login(String email, String password) {
        LoginDriverViewModel viewModel = new LoginDriverViewModel(app);
        EditText user = new EditText(app), secret = new EditText(app);
        user.setText(email);
        secret.setText(password);
        viewModel.login(user, secret);
        return await(viewModel.login());
    }

    @Test
    public void loginGivesTokenAndProfileAndTheFeaturesFollowWithTheToken() {
        LoginResponse response = login(PodServerRule.DAN, PodServerRule.DAN_PASSWORD);
        assertNotNull(response.getAccess_token());
        assertEquals("Dan Reyes", response.getName());
        UserProfileResponse profile = new Gson().fromJson(response.getUserProfile(), UserProfileResponse.class);
        assertEquals(7, (int) profile.getUserID());
        assertEquals(pod.day(0), profile.getCurrentDate());
        assertNull(profile.getChecklistID());

        PreferenceHandler.writeString(app, "TOKEN", response.getAccess_token());
        LoginDriverViewModel viewModel = new LoginDriverViewModel(app);
        viewModel.getMainFeatures();
        GetMainFeaturesResponse features = await(viewModel.getGetMainFeaturesResponseLiveData());
        assertTrue(features.getResult().isTruckCheckList());
        assertTrue(features.getResult().isDeliveryCompliance());
        assertFalse(features.getResult().isTempratureReader());
    }

    @Test
    public void wrongPasswordGivesTheServersErrorDescription() {
        LoginResponse response = login(PodServerRule.DAN, "not-the-password");
        assertNull(response.getAccess_token());
        assertEquals("The user name or password is incorrect.", response.getError_description());
    }

    @Test
    public void featuresWithoutAnyReplyStillAnswerNull() {
        System.setProperty(RetroUtils.SERVER_URL_SETTING, "http://127.0.0.1:1");
        assertNull(await(new LoginRepository(app).getMainFeatures()));
    }

    @Test
    public void passwordResetByTheEmailedLinkWorksOnceAndOnlyForTheLatestLink() {
        ForgotPasswordInputParam forgot = new ForgotPasswordInputParam();
        forgot.setEmail("nobody@pod.example");
        assertEquals("404", await(new ForgotPasswordRepository(app).forgotPassword(forgot)).getResponseCode());
        forgot.setEmail(PodServerRule.DAN);
        assertEquals("200", await(new ForgotPasswordRepository(app).forgotPassword(forgot)).getResponseCode());
        String first = linkCode();
        assertEquals("200", await(new ForgotPasswordRepository(app).forgotPassword(forgot)).getResponseCode());

        ResetForgotPasswordInputParam reset = new ResetForgotPasswordInputParam();
        reset.setResetToken(first);
        reset.setNewPassword("NewSecret#1");
        reset.setConfirmPassword("NewSecret#1");
        assertEquals("400", await(new ResetForgotPasswordRepository(app).forgotPassword(reset)).getResponseCode());
        reset.setResetToken(linkCode());
        assertEquals("200", await(new ResetForgotPasswordRepository(app).forgotPassword(reset)).getResponseCode());
        assertEquals("400", await(new ResetForgotPasswordRepository(app).forgotPassword(reset)).getResponseCode());
        assertNotNull(login(PodServerRule.DAN, "NewSecret#1").getAccess_token());
    }

    private String linkCode() {
        PodState.Mail mail = pod.state().outbox.get(pod.state().outbox.size() - 1);
        assertEquals(PodServerRule.DAN, mail.to);
        Matcher m = Pattern.compile("https://pod-api\\.example/ResetPassword\\?code=([^&\\s]+)&userId=7").matcher(mail.body);
        assertTrue(mail.body, m.find());
        return m.group(1);
    }

    @Test
    public void changePasswordChecksTheOldOneThenTheNewOneLogsIn() {
        pod.signIn(app, PodServerRule.DAN, PodServerRule.DAN_PASSWORD);
        SettingsViewModel settings = new SettingsViewModel(app);
        settings.changePassword(7, "wrong-old", "Another#22", "Another#22");
        assertEquals("The old password is incorrect.", await(settings.changePassword()).getMessage());
        settings.changePassword(7, PodServerRule.DAN_PASSWORD, "Another#22", "Another#22");
        assertEquals("200", await(settings.changePassword()).getResponseCode());
        assertNotNull(login(PodServerRule.DAN, "Another#22").getAccess_token());
        assertNull(login(PodServerRule.DAN, PodServerRule.DAN_PASSWORD).getAccess_token());
    }
}
