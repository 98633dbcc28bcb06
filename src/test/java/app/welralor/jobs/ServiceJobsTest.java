package app.welralor.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonArray;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.util.ReflectionHelpers;

import java.util.Map;

import app.welralor.Host;
import app.welralor.HostTestRunner;
import app.welralor.R;
import app.welralor.activity.DashboardActivity;
import app.welralor.activity.IdeaDashboardActivity;
import stubserver.StubServer;

/** The dialogs and popups, each opened from the screen that opens it, after asha signs in. */
@RunWith(HostTestRunner.class)
@Config(sdk = 35)
public class ServiceJobsTest {

    private StubServer server;
    private DashboardActivity dashboard;

    @Before
    public void signIn() throws Exception {
        server = Host.start();
        dashboard = Host.signIn("asha", "Asha@123");
    }

    @After
    public void stopServer() {
        server.stop();
    }

    @Test
    public void ideaFilterSharesWithAPickedUserAndAppliesWithTheDefaultStatus() throws Exception {
        Intent intent = Host.openMenu(dashboard, "IdeaDashboard");
        IdeaDashboardActivity ideas = Robolectric.buildActivity(IdeaDashboardActivity.class, intent).setup().get();
        RecyclerView list = ideas.findViewById(R.id.rv_idea_dashboard);
        Host.waitFor(() -> list.getAdapter().getItemCount() == 2);
        shadowOf(ideas).clickMenuItem(R.id.action_idea_filter);
        Host.waitFor(() -> ideas.getFragmentManager().findFragmentByTag("IdeaFilterDialog") != null);
        View filter = ideas.getFragmentManager().findFragmentByTag("IdeaFilterDialog").getView();

        tap(filter.findViewById(R.id.edt_dialogue_filter_share_with));
        Host.waitFor(() -> ideas.getFragmentManager().findFragmentByTag("Sharable") != null);
        View popup = ideas.getFragmentManager().findFragmentByTag("Sharable").getView();
        RecyclerView users = popup.findViewById(R.id.rv_popup_list_with_search);
        assertEquals(2, users.getAdapter().getItemCount());
        RecyclerView.ViewHolder ravi = users.getAdapter().createViewHolder(users, 0);
        users.getAdapter().bindViewHolder(ravi, 1);
        CheckBox raviBox = ravi.itemView.findViewById(R.id.chk_box_popup_list_with_search);
        assertEquals("Ravi Patel", raviBox.getText().toString());
        raviBox.setChecked(true);
        popup.findViewById(R.id.ll_popup_list_with_search_done).performClick();
        Host.waitFor(() -> true);
        assertEquals("Ravi Patel", ((EditText) filter.findViewById(R.id.edt_dialogue_filter_share_with)).getText().toString());

        ((EditText) filter.findViewById(R.id.edt_dialogue_filter_idea_name)).setText("Weekly");
        filter.findViewById(R.id.btn_dialogue_filter_apply).performClick();
        Host.waitFor(() -> ideas.getFragmentManager().findFragmentByTag("IdeaFilterDialog") == null);
        assertNull(ideas.getFragmentManager().findFragmentByTag("IdeaFilterDialog"));
        Host.waitFor(() -> list.getAdapter().getItemCount() == 2);
        assertEquals(2, list.getAdapter().getItemCount());
    }

    /** A finger lifted on the view, as the pickers that open on touch read it. */
    static void tap(View view) throws InterruptedException {
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 1, 1, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 1, 1, 0));
        Host.waitFor(() -> true);
    }

    /** The records the stand-in server keeps in this collection. */
    private JsonArray kept(String collection) {
        Map<String, JsonArray> collections = ReflectionHelpers.getField(server, "collections");
        return collections.getOrDefault(collection, new JsonArray());
    }
}
