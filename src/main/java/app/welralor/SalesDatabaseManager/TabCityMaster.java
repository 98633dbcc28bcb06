/*
 * Maps a city's name and id, together with a stateid, to TabCityMaster, using private fields with
 * a getter and setter for each column except the key.
 */
package app.welralor.SalesDatabaseManager;

import app.welralor.common.WelralorDb;

import com.meltetec.Model;
import com.meltetec.annotation.Column;
import com.meltetec.annotation.PrimaryKey;
import com.meltetec.annotation.Table;

@Table(database = WelralorDb.class, name = "TabCityMaster")
public class TabCityMaster extends Model {

    @PrimaryKey(name = "Id")
    private Long Id;
    /**
     * stateid is a plain String column that nothing here checks against another table, so a city
     * object can hold any value.
     */
    @Column(name = "stateid")
    private String stateid;
    @Column(name = "cityname")
    private String cityname;
    @Column(name = "cityid")
    private String cityid;


    public TabCityMaster() {
    }

    /**
     * Takes stateid first, then name, then id; all are Strings, so swapping name and id compiles
     * silently.
     */
    public TabCityMaster(String stateid, String cityname, String cityid) {
        this.stateid = stateid;
        this.cityname = cityname;
        this.cityid = cityid;
    }

    public void setStateid(String stateid) {
        this.stateid = stateid;
    }

    public void setCityname(String cityname) {
        this.cityname = cityname;
    }

    public void setCityid(String cityid) {
        this.cityid = cityid;
    }

    public String getStateid() {
        return stateid;
    }

    public String getCityname() {
        return cityname;
    }

    public String getCityid() {
        return cityid;
    }

}
