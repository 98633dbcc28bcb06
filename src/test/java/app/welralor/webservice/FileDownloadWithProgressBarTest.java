package app.welralor.webservice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Dialog;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;

import app.welralor.Host;
import app.welralor.HostTestRunner;
import app.welralor.activity.ProductDocumentActivity;
import stubserver.StubServer;

/**
 * A document download as the marketing material screen starts it: a file the server does not
 * have ends in the screen's error message, with the progress dialog gone and no file left behind.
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
