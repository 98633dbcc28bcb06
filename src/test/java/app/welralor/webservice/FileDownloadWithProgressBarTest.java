package app.welralor.webservice;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Environment;


import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Paths;

import app.welralor.Host;
import app.welralor.HostTestRunner;
import app.welralor.R;
import app.welralor.activity.HelpDeskActivity;
import stubserver.StubServer;

/** A document download as the help desk starts it: the manual the server keeps is saved, then opened. */
@RunWith(HostTestRunner.class)
@Config(sdk = 35)
public class FileDownloadWithProgressBarTest {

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
    public void helpDeskManualIsFetchedFromTheServerAndOpened() throws Exception {
        HelpDeskActivity activity = Robolectric.buildActivity(HelpDeskActivity.class).setup().get();
        File target = new File(Environment.getExternalStorageDirectory(), "MelvavanUserManual/Welralor App Manual.pdf");
        // The first tap fetches the manual; the next one opens the copy kept on the device.
        activity.findViewById(R.id.ll_help_desk_app_manual).performClick();
        Host.waitFor(target::exists);
        activity.findViewById(R.id.ll_help_desk_app_manual).performClick();

        assertEquals(Intent.ACTION_VIEW, shadowOf(activity).getNextStartedActivity().getAction());
        assertArrayEquals(Files.readAllBytes(Paths.get("stubs/server/files/Welralor App Manual.pdf")), Files.readAllBytes(target.toPath()));
    }
}
