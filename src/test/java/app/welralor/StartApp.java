package app.welralor;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;

import app.welralor.activity.LoginActivity;
import stubserver.StubServer;

/**
 * The start: the host's part and no more. Starts the stand-in server on this machine, points the
 * app at it, lets Robolectric create MyApplication and the launcher activity, and prints what the
 * screen shows. Run with the README's start command.
 */
@RunWith(HostTestRunner.class)
@Config(sdk = 35)
public class StartApp {

    @Test
    public void start() throws Exception {
        StubServer server = Host.start();
        try {
            LoginActivity screen = Robolectric.buildActivity(LoginActivity.class).setup().get();
            System.out.println("Stand-in server: http://" + server.address() + "/ (domain demo.local)");
            System.out.println("Screen: " + screen.getClass().getSimpleName() + " - " + screen.getTitle());
            print(screen.getWindow().getDecorView(), "");
        } finally {
            server.stop();
        }
    }

    private static void print(View view, String indent) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view.getId() != View.NO_ID && view.getId() > 0x7f000000) {
            String line = indent + view.getResources().getResourceEntryName(view.getId())
                    + " (" + view.getClass().getSimpleName() + ")";
            if (view instanceof TextView) {
                TextView text = (TextView) view;
                line += ": " + (text.getText().length() > 0 ? text.getText() : "[" + text.getHint() + "]");
            }
            System.out.println(line);
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                print(group.getChildAt(i), indent + "  ");
            }
        }
    }
}
