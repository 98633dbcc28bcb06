package app.welralor.webservice;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Environment;


import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Paths;

import app.welralor.Host;
import app.welralor.HostTestRunner;
import app.welralor.R;
import app.welralor.activity.HelpDeskActivity;
import app.welralor.activity.ProductDocumentActivity;
import stubserver.StubServer;

/**
 * A document download as the marketing material screen starts it: a file the server keeps is saved
 * and opened; a file the server does not have ends in the screen's error message, with the progress
 * dialog gone and no file left behind.
 */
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
    public void servedFileIsSavedAndOpened() throws Exception {
        ProductDocumentActivity activity = Robolectric.buildActivity(ProductDocumentActivity.class).setup().get();
        File target = new File(Environment.getExternalStorageDirectory(), "Melvavan/Marketing Material/Price-List-2026.pdf");

        new FileDownloadWithProgressBar(activity, "http://" + server.address() + "/demo/Uploads/marketingmaterial/Price-List-2026.pdf",
                target.getPath()).run();
        Host.waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);

        Intent open = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, open.getAction());
        assertEquals("application/pdf", open.getType());
        assertArrayEquals(Files.readAllBytes(Paths.get("stubs/server/files/Price-List-2026.pdf")), Files.readAllBytes(target.toPath()));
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

    @Test
    public void missingFileIsReportedAndLeavesNothingBehind() throws Exception {
        ProductDocumentActivity activity = Robolectric.buildActivity(ProductDocumentActivity.class).setup().get();
        File target = new File(activity.getExternalFilesDir(null), "Melvavan/Marketing Material/Brochure.pdf");

        new FileDownloadWithProgressBar(activity, "http://" + server.address() + "/demo/Uploads/marketingmaterial/Brochure.pdf",
                target.getPath()).run();
        Dialog progress = ShadowDialog.getLatestDialog();
        Host.waitFor(() -> Host.toastText() != null);

        assertEquals("Download failed: 404", Host.toastText());
        assertFalse(progress.isShowing());
        assertFalse(target.exists());
        assertFalse(new File(target.getPath() + ".part").exists());
    }
}
