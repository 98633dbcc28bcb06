package app.welralor.controls;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertSame;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.widget.Toast;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.HashSet;

import app.welralor.Host;
import app.welralor.HostTestRunner;

/** The app's toasts: each kind of message has its own colour, and the message is what shows. */
@RunWith(HostTestRunner.class)
@Config(sdk = 35)
public class CustomToastTest {

    private static int colour(Toast toast) {
        return ((GradientDrawable) toast.getView().getBackground()).getColor().getDefaultColor();
    }

    @Test
    public void eachKindLooksDifferentAndShowsItsText() {
        Context context = RuntimeEnvironment.getApplication();
        CustomToast success = CustomToast.makeText(context, "Task Added Successfully", Toast.LENGTH_SHORT, CustomToast.SUCCESS);
        CustomToast warning = CustomToast.makeText(context, "Please Enter Password", Toast.LENGTH_LONG, CustomToast.WARNING);
        CustomToast error = CustomToast.makeText(context, "Sync Failed.", Toast.LENGTH_SHORT, CustomToast.ERROR);
        CustomToast plain = CustomToast.makeText(context, "Saved", Toast.LENGTH_SHORT);

        assertEquals(4, new HashSet<>(Arrays.asList(colour(success), colour(warning), colour(error), colour(plain))).size());
        assertEquals(Toast.LENGTH_LONG, warning.getDuration());

        error.show();
        assertSame(error, ShadowToast.getLatestToast());
        assertEquals("Sync Failed.", Host.toastText());
        warning.show();
        assertEquals("Please Enter Password", Host.toastText());
        assertNotEquals(colour(error), colour((Toast) ShadowToast.getLatestToast()));
    }
}
