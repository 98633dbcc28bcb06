package app.welralor.jobs;

import static org.junit.Assert.assertEquals;

import android.content.Intent;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.Config;

import app.welralor.Host;
import app.welralor.HostTestRunner;
import app.welralor.activity.DashboardActivity;
import app.welralor.activity.FeedbackActivity;
import stubserver.StubServer;

@RunWith(HostTestRunner.class)
@Config(sdk = 35)
public class OfficeJobsTest {

    private StubServer server;

    @Before
    public void startServer() throws Exception {
        server = Host.start();
    }

    @After
    public void stopServer() {
        server.stop();
    }

    @Test
    public void feedback() throws Exception {
        DashboardActivity dashboard = Host.signIn("asha", "Asha@123");
        Intent intent = Host.openMenu(dashboard, "FeedBack");
        assertEquals(FeedbackActivity.class.getName(), intent.getComponent().getClassName());
    }
}
