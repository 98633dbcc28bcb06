package app.welralor.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.google.firebase.FirebaseApp;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.meltetec.MelteTec;
import com.meltetec.annotation.Database;
import com.meltetec.internal.database.TableInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import app.welralor.HostTestRunner;
import app.welralor.SalesDatabaseManager.TabSurgeryMaster;
import app.welralor.CRMDatabaseManager.TabContactPersonMaster;
import app.welralor.databasemanager.TabDashboardList;

/** The process start: MyApplication.onCreate runs to its end with its libraries in place. */
@RunWith(HostTestRunner.class)
@Config(sdk = 35)
public class MyApplicationTest {

    @Test
    public void startLeavesFirebaseFrescoTheLocalTablesAndTheRemoteConfigDefaultsReady() {
        Application application = RuntimeEnvironment.getApplication();
        assertTrue(application instanceof MyApplication);
        // Firebase's init provider ran before onCreate, as on a device; Fresco was set up in it.
        assertFalse(FirebaseApp.getApps(application).isEmpty());
        assertTrue(Fresco.hasBeenInitialized());

        // The defaults are the last thing onCreate sets; a failed fetch leaves them in force.
        FirebaseRemoteConfig remoteConfig = FirebaseRemoteConfig.getInstance();
        assertEquals(40, remoteConfig.getLong("Time_Out_In_Seconds"));
        assertEquals("[]", remoteConfig.getString("Geo_Fencing_Company"));
        assertEquals(1000, remoteConfig.getLong("Geo_Fencing_Radius_Area_In_Meters"));
        assertEquals("", remoteConfig.getString("Telecalling_WA_Website_Message"));

        // The database MelteTec.init registered opens at its version with every model's table
        // (first, twice-listed and last of the list among them).
        SQLiteDatabase db = MelteTec.getDatabase(WelralorDb.class);
        assertEquals(WelralorDb.class.getAnnotation(Database.class).version(), db.getVersion());
        for (Class<?> model : new Class<?>[]{TabDashboardList.class, TabContactPersonMaster.class, TabSurgeryMaster.class}) {
            assertEquals(model.getSimpleName(), 1, DatabaseUtils.queryNumEntries(db, "sqlite_master",
                    "type = 'table' AND name = ?", new String[]{TableInfo.tableName(model)}));
        }
        assertEquals(REGISTERED_TABLES, DatabaseUtils.queryNumEntries(db, "sqlite_master",
                "type = 'table' AND name NOT LIKE 'sqlite_%' AND name <> 'android_metadata'"));
    }

    /** The model classes MyApplication lists, each once. */
    private static final long REGISTERED_TABLES = 107;
}
