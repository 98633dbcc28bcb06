package app.welralor.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.google.firebase.FirebaseApp;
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
    public void startLeavesFirebaseFrescoAndTheLocalTablesReady() {
        Application application = RuntimeEnvironment.getApplication();
        assertTrue(application instanceof MyApplication);
        // Firebase's init provider ran before onCreate, as on a device; Fresco was set up in it.
        assertFalse(FirebaseApp.getApps(application).isEmpty());
        assertTrue(Fresco.hasBeenInitialized());

        // The database MelteTec.init registered opens at its version with every model's table
        // (first, twice-listed and last of the list among them).
        SQLiteDatabase db = MelteTec.getDatabase(WelralorDb.class);
        assertEquals(WelralorDb.class.getAnnotation(Database.class).version(), db.getVersion());
        for (Class<?> model : new Class<?>[]{TabDashboardList.class, TabContactPersonMaster.class, TabSurgeryMaster.class}) {
            assertEquals(model.getSimpleName(), 1, DatabaseUtils.queryNumEntries(db, "sqlite_master",
                    "type = 'table' AND name = ?", new String[]{TableInfo.tableName(model)}));
        }
    }
}
