package app.welralor.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.meltetec.query.Select;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;

import app.welralor.Host;
import app.welralor.HostTestRunner;
import app.welralor.R;
import app.welralor.common.SharedPrefManager;
import app.welralor.interfaces.Constants;
import app.welralor.databasemanager.TabPersonWiseDashboardList;
import app.welralor.databasemanager.TabUserPermissionMaster;
import stubserver.StubServer;

/** The start flow: sign in, pick the company, synchronise the masters into the local tables, open the dashboard. */
@RunWith(HostTestRunner.class)
@Config(sdk = 35)
public class StartFlowTest {

    private StubServer server;

    @Before
    public void startServer() throws Exception {
        // A spinner tells its listener of a new selection only, as on a device.
        System.setProperty("robolectric.useRealSpinnerSelection", "true");
        server = Host.start();
    }

    @After
    public void stopServer() {
        server.stop();
    }

    @Test
    public void signInSynchroniseAndOpenTheDashboardWithTheUsersMenu() throws Exception {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((TextView) login.findViewById(R.id.edt_login_username)).setText("ravi");
        ((TextView) login.findViewById(R.id.edt_login_password)).setText("Ravi@123");
        ((TextView) login.findViewById(R.id.edt_login_domain_name)).setText("demo.local");
        login.findViewById(R.id.btn_login_login).performClick();
        Host.waitFor(() -> shadowOf(login).peekNextStartedActivity() != null);
        Intent toCompany = shadowOf(login).getNextStartedActivity();
        assertEquals(ChildCompanyActivity.class.getName(), toCompany.getComponent().getClassName());

        // ravi works for two companies: the picked one is the company the synchronisation asks for.
        ChildCompanyActivity company = Robolectric.buildActivity(ChildCompanyActivity.class, toCompany).setup().get();
        Spinner companies = company.findViewById(R.id.sp_child_company);
        assertEquals(2, companies.getAdapter().getCount());
        companies.setSelection(1);
        shadowOf(Looper.getMainLooper()).idle();
        company.findViewById(R.id.fab_go).performClick();
        assertEquals("1", new SharedPrefManager(company).GetSPDataString("SP_CompanyID", ""));
        Intent toSync = shadowOf(company).getNextStartedActivity();
        assertEquals(SynchronizationActivity.class.getName(), toSync.getComponent().getClassName());
        assertEquals("ChildCompanyActivity", toSync.getStringExtra(Constants.FROM));

        SynchronizationActivity sync = Robolectric.buildActivity(SynchronizationActivity.class, toSync).setup().get();
        Host.waitFor(() -> shadowOf(sync).peekNextStartedActivity() != null);
        Intent toDashboard = shadowOf(sync).getNextStartedActivity();
        assertNotNull("synchronisation did not finish", toDashboard);
        assertEquals(DashboardActivity.class.getName(), toDashboard.getComponent().getClassName());
        assertTrue(Select.from(TabUserPermissionMaster.class).fetch().size() > 0);
        assertTrue(Select.from(TabPersonWiseDashboardList.class).fetch().size() > 0);

        DashboardActivity dashboard = Robolectric.buildActivity(DashboardActivity.class, toDashboard).setup().get();
        RecyclerView menu = dashboard.findViewById(R.id.rv_dashboard_nav_view_list);
        Host.waitFor(() -> menu.getAdapter() != null && menu.getAdapter().getItemCount() > 0);
        assertNotNull(menu.getAdapter());
        assertTrue(menu.getAdapter().getItemCount() > 0);
        ViewPager tabs = dashboard.findViewById(R.id.container);
        assertTrue(tabs.getAdapter().getCount() > 0);
    }
}
