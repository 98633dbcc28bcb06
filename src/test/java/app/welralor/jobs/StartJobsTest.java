package app.welralor.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.CompoundButton;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;

import app.welralor.Host;
import app.welralor.HostTestRunner;
import app.welralor.R;
import app.welralor.activity.ForgotPassowordActivity;
import app.welralor.activity.LoginActivity;
import app.welralor.activity.RegistrationActivity;
import stubserver.StubServer;

/** The start, session and dashboard jobs of a-start.md, each from where the program starts it. */
@RunWith(HostTestRunner.class)
@Config(sdk = 35)
public class StartJobsTest {

    private StubServer server;

    @Before
    public void startServer() throws Exception {
        server = Host.start();
    }

    @After
    public void stopServer() {
        server.stop();
    }

    private static void type(android.app.Activity screen, int id, String text) {
        ((TextView) screen.findViewById(id)).setText(text);
    }

    /** Opens a screen the login form links to, as the link's tap starts it. */
    private static <T extends android.app.Activity> T fromLogin(int link, Class<T> screen) {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        login.findViewById(link).performClick();
        Intent intent = shadowOf(login).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    private static ForgotPassowordActivity forgotPassword(String user) throws Exception {
        ForgotPassowordActivity screen = fromLogin(R.id.txtview_login_forget_pwd, ForgotPassowordActivity.class);
        CompoundButton domainSwitch = screen.findViewById(R.id.switch_login_domain_eff_user);
        domainSwitch.setChecked(true);
        domainSwitch.setChecked(false);
        type(screen, R.id.edt_domain_name, "demo.local");
        type(screen, R.id.edt_forget_pwd_uname, user);
        screen.findViewById(R.id.btn_forget_pwd_submit).performClick();
        return screen;
    }

    @Test
    public void forgotPasswordIsSentBeforeSignIn() throws Exception {
        forgotPassword("asha");
        Host.waitFor(() -> String.valueOf(Host.toastText()).startsWith("A new password"));
        assertEquals("A new password has been sent to the e-mail of asha.", Host.toastText());
    }

    @Test
    public void forgotPasswordForAnUnknownUserShowsTheServersError() throws Exception {
        forgotPassword("nobody");
        Host.waitFor(() -> "No Data Found".equals(Host.toastText()));
        assertEquals("No Data Found", Host.toastText());
    }

    @Test
    public void registrationIsSentBeforeSignIn() throws Exception {
        // The login form hides its register link; its tap still starts the form.
        RegistrationActivity screen = fromLogin(R.id.txt_login_register, RegistrationActivity.class);
        type(screen, R.id.edt_register_name, "Kiran Shah");
        type(screen, R.id.edt_register_mobile, "9876543210");
        type(screen, R.id.edt_register_username, "kiran");
        type(screen, R.id.edt_register_company, "Shah Traders");
        screen.findViewById(R.id.btn_register_register).performClick();
        Host.waitFor(screen::isFinishing);
        assertTrue(screen.isFinishing());
        assertEquals("Registration", Host.toastText());
    }
}
