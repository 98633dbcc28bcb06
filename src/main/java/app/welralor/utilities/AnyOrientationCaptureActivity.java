/*
 * Subclasses the barcode scanner's CaptureActivity and adds nothing to it.
 */
package app.welralor.utilities;

import com.journeyapps.barcodescanner.CaptureActivity;

public class AnyOrientationCaptureActivity extends CaptureActivity {
}
