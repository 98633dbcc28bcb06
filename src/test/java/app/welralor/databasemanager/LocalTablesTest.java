package app.welralor.databasemanager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.database.Cursor;

import app.welralor.SalesDatabaseManager.TabCart;
import app.welralor.SalesDatabaseManager.TabOrderList;
import app.welralor.SalesDatabaseManager.TabProductMaster;
import app.welralor.common.WelralorDb;
import app.welralor.entities.DatabaseProductVo;

import com.meltetec.MelteTec;
import com.meltetec.ReActiveConfig;
import com.meltetec.internal.database.DatabaseConfig;
import com.meltetec.query.Delete;
import com.meltetec.query.Select;
import com.meltetec.query.Update;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.Arrays;
import java.util.List;

/**
 * The local tables as the app uses them: masters saved by the synchronisation and read back by
 * the screens, with the query shapes the screens and Smart build.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class, sdk = 35)
public class LocalTablesTest {

    @Before
    public void openDatabase() {
        DatabaseConfig databaseConfig = new DatabaseConfig.Builder(WelralorDb.class)
                .addModelClasses(
                        TabFilter.class,
                        TabTaskStatusMaster.class,
                        TabDashboardData.class,
                        TabProductMaster.ProductData.class,
                        TabCart.class,
                        TabDistributorProductMargin.class,
                        TabOrderList.class
                ).build();
        MelteTec.init(new ReActiveConfig.Builder(RuntimeEnvironment.getApplication())
                .addDatabaseConfigs(databaseConfig).build());
    }

    @Test
    public void syncedMastersComeBackFilteredAndOrdered() {
        TabFilter.saveAll(TabFilter.class, Arrays.asList(
                new TabFilter("2", "Status", "S", null, "Task"),
                new TabFilter("3", "Lead", "S", false, "Lead"),
                new TabFilter("1", "Owner", "S", true, "Task")));
        TabTaskStatusMaster.saveAll(TabTaskStatusMaster.class, Arrays.asList(
                new TabTaskStatusMaster(5, "Open", true, true, false, false, false, false, false, "#fff"),
                new TabTaskStatusMaster(6, "Closed", true, false, false, false, false, false, false, "#000")));

        List<TabFilter> filters = Select.from(TabFilter.class).where("ModuleName = ?", "Task")
                .orderBy("FilterName").fetch();
        assertEquals(2, filters.size());
        assertEquals("Owner", filters.get(0).getFilterName());
        assertEquals(Boolean.TRUE, filters.get(0).getChecked());
        assertEquals("Status", filters.get(1).getFilterName());
        assertNull(filters.get(1).getChecked());

        // Screens ask for booleans as 1/0 (e.g. "forevent=1").
        List<TabTaskStatusMaster> forEvents = Select.from(TabTaskStatusMaster.class).where("forevent=1").fetch();
        assertEquals(1, forEvents.size());
        assertEquals(5, forEvents.get(0).statusid);
        assertEquals("Open", forEvents.get(0).status);
    }

    @Test
    public void savedOrderGetsTheLastIdAndASecondSaveUpdatesIt() {
        TabOrderList first = new TabOrderList("c1", "Customer", "100", "1", "1", "u1", "0", "", "", "", "");
        new TabOrderList("c2", "Other", "50", "1", "1", "u1", "0", "", "", "", "").save();
        long firstId = first.save();
        assertEquals(firstId, Select.from(TabOrderList.class).max("_id"));

        TabOrderList stored = Select.from(TabOrderList.class).where("_id=?", String.valueOf(firstId)).fetch().get(0);
        stored.is_sync = "1";
        assertEquals(firstId, stored.save());

        assertEquals(2, Select.from(TabOrderList.class).where("1=1").count());
        assertEquals(1, Select.from(TabOrderList.class).where("is_sync='0'").count());
        assertEquals(firstId, Select.from(TabOrderList.class).where("is_sync='1'").max("_id"));
    }

    @Test
    public void productListJoinsTheOrdersCartAndTheDistributorRate() {
        product("11", "Pump", "7").save();
        product("12", "Valve", "7").save();
        product("13", "Pipe", "8").save();
        new TabCart("ord1", "11", "90", "Nos", "90", "3", "0", "0").save();
        new TabCart("ord2", "12", "80", "Nos", "80", "9", "0", "0").save();
        new TabDistributorProductMargin(4, 11, 75.5).save();

        // The query of SubCategoryFragment for one category, one order and one distributor.
        Cursor cursor = Select.columns("tpd.*,tc.product_price,tc.qty,tc.units,tc.units_price,tdpm.rate DistributorRate ")
                .from(TabProductMaster.ProductData.class).as("tpd")
                .leftJoin(TabCart.class).as("tc")
                .on("tpd.productid = tc.product_id and tc.order_id = 'ord1'")
                .leftJoin(TabDistributorProductMargin.class).as("tdpm")
                .on("tpd.productid = tdpm.productid and tdpm.distributorid = '4'")
                .where("categoryid ='7'")
                .orderBy("tpd.productid")
                .fetchCursor();
        try {
            assertEquals(2, cursor.getCount());
            assertTrue(cursor.moveToFirst());
            assertEquals("Pump", cursor.getString(cursor.getColumnIndexOrThrow("productname")));
            assertEquals("3", cursor.getString(cursor.getColumnIndexOrThrow("qty")));
            assertEquals(75.5, cursor.getDouble(cursor.getColumnIndexOrThrow("DistributorRate")), 0.0);
            assertTrue(cursor.moveToNext());
            assertEquals("Valve", cursor.getString(cursor.getColumnIndexOrThrow("productname")));
            assertTrue(cursor.isNull(cursor.getColumnIndexOrThrow("qty")));
            assertTrue(cursor.isNull(cursor.getColumnIndexOrThrow("DistributorRate")));
        } finally {
            cursor.close();
        }

        // The same rows as the cart's row model, filled through its query columns.
        List<DatabaseProductVo> rows = Select.columns("tpd.*", "tc.qty cart_product_qty")
                .from(TabProductMaster.ProductData.class).as("tpd")
                .leftJoin(TabCart.class).as("tc")
                .on("tpd.productid = tc.product_id and tc.order_id = 'ord1'")
                .where("tpd.productid = ?", "11")
                .fetchCustom(DatabaseProductVo.class);
        assertEquals(1, rows.size());
        assertEquals("Pump", rows.get(0).getProductname());
        assertEquals("3", rows.get(0).getCart_product_qty());
    }

    @Test
    public void taskOptionUpdatesItsRowAndAClosedTaskIsDeleted() {
        task("T1").save();
        task("T2").save();

        // Smart's dashboard option change: SET values first, then the WHERE value.
        Update.table(TabDashboardData.class).set("StartDate = ?, StartTime = ?", new Object[]{"01-Jan-2025", "10:00"})
                .where("TaskId = ?", "T1").execute();
        Update.table(TabDashboardData.class).set("Icon='up_arrow.png'").where("Taskid='T2'").execute();

        TabDashboardData t1 = Select.from(TabDashboardData.class).where("Taskid = ?", "T1").fetch().get(0);
        TabDashboardData t2 = Select.from(TabDashboardData.class).where("Taskid = ?", "T2").fetch().get(0);
        assertEquals("01-Jan-2025", t1.StartDate);
        assertEquals("10:00", t1.StartTime);
        assertEquals("old.png", t1.Icon);
        assertEquals("02-Jan-2025", t2.StartDate);
        assertEquals("up_arrow.png", t2.Icon);

        Delete.from(TabDashboardData.class).where("TaskId = ?", "T1").execute();
        List<TabDashboardData> left = Select.from(TabDashboardData.class).fetch();
        assertEquals(1, left.size());
        assertEquals("T2", left.get(0).Taskid);
        assertFalse(Select.from(TabDashboardData.class).where("Taskid = ?", "T1").fetchCursor().moveToFirst());
    }

    private static TabProductMaster.ProductData product(String productid, String productname, String categoryid) {
        return new TabProductMaster.ProductData(productid, productname, categoryid, "0", "", "", "100", "100", "120",
                "", "", "", "", "", "", "", "", "", "", "", "");
    }

    private static TabDashboardData task(String taskid) {
        return new TabDashboardData("", "Owner", "Task " + taskid, "", "", "", "Open", "02-Jan-2025", "03-Jan-2025",
                "", "Task", "", "", "", "old.png", taskid, "", "09:00", "18:00", "", "1", "u1");
    }
}
