/*
 * Holds one row of the TabOrderAchievementMaster table in WelralorDb: an id and a text value, both
 * strings, plus a private Long key under column Id that nothing here sets.
 */
package app.welralor.databasemanager;

import app.welralor.common.WelralorDb;

import com.meltetec.Model;
import com.meltetec.annotation.Column;
import com.meltetec.annotation.PrimaryKey;
import com.meltetec.annotation.Table;

@Table(database = WelralorDb.class, name = "TabOrderAchievementMaster")
public class TabOrderAchievementMaster extends Model {
    @PrimaryKey(name = "Id")
    private Long Id;

    @Column(name = "orderachievementid")
    public String orderachievementid;

    @Column(name = "orderachievement")
    public String orderachievement;

    public TabOrderAchievementMaster() {
    }

    /**
     * Both arguments are strings, so swapping them still compiles but stores the text as the id.
     */
    public TabOrderAchievementMaster(String orderachievementid, String orderachievement) {
        this.orderachievementid = orderachievementid;
        this.orderachievement = orderachievement;
    }
}
