package app.welralor;

import android.graphics.ImageDecoder;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowImageDecoder;

import java.io.ByteArrayOutputStream;
import java.io.FileDescriptor;
import java.io.FileInputStream;
import java.io.IOException;

/**
 * The host's part in showing a picture file (ImageView.setImageURI with a file or content Uri):
 * Robolectric's ImageDecoder reads pictures from streams and byte arrays but, on SDK 35, not from
 * the file descriptor a Uri is opened as; this reads the descriptor's bytes and decodes those.
 */
@Implements(value = ImageDecoder.class, isInAndroidSdk = false)
public class HostImageDecoder extends ShadowImageDecoder {

    @Implementation(minSdk = 34)
    protected static ImageDecoder nCreate(FileDescriptor fd, long length, boolean preferAnimation, ImageDecoder.Source source)
            throws IOException {
        // The descriptor belongs to the Uri's opener, which closes it.
        FileInputStream in = new FileInputStream(fd);
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        for (int n; (n = in.read(buffer)) > 0; ) {
            bytes.write(buffer, 0, n);
        }
        return nCreate(bytes.toByteArray(), 0, bytes.size(), preferAnimation, source);
    }
}
