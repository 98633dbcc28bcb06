package app.welralor.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.content.Intent;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;

import app.welralor.Host;
import app.welralor.HostTestRunner;
import app.welralor.R;
import stubserver.StubServer;

import static org.robolectric.Shadows.shadowOf;

@RunWith(HostTestRunner.class)
@Config(sdk = 35)
public class LoginActivityTest {

    private StubServer server;

    @Before
    public void startServer() throws Exception {
        server = Host.start();
    }

    @After
    public void stopServer() {
        server.stop();
    }

    private LoginActivity typeAndLogin(String user, String password, String domain) {
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((TextView) activity.findViewById(R.id.edt_login_username)).setText(user);
        ((TextView) activity.findViewById(R.id.edt_login_password)).setText(password);
        ((TextView) activity.findViewById(R.id.edt_login_domain_name)).setText(domain);
        activity.findViewById(R.id.btn_login_login).performClick();
        return activity;
    }

    @Test
    public void emptyPasswordShowsTheAppsWarning() {
        LoginActivity activity = typeAndLogin("asha", "", "demo.local");
        assertEquals(activity.getString(R.string.ERROR_PASSWORD), Host.toastText());
    }

    private static String message() {
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        return dialog == null ? "" : String.valueOf(shadowOf(dialog).getMessage());
    }

    @Test
    public void wrongPasswordShowsTheServersRefusal() throws Exception {
        typeAndLogin("asha", "not-her-password", "demo.local");
        Host.waitFor(() -> message().contains("Username or Password is Wrong"));
        assertTrue(message().contains("Username or Password is Wrong"));
    }

    @Test
    public void seededUserSignsInAndGoesOnToSynchronization() throws Exception {
        LoginActivity activity = typeAndLogin("asha", "Asha@123", "demo.local");
        Host.waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(SynchronizationActivity.class.getName(), next.getComponent().getClassName());
    }
}
