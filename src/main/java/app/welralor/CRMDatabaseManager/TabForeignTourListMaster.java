/*
 * Holds one foreign tour as a row of the TabForeignTourListMaster table. Each row has the tour
 * name, the start and end dates, and the country, state, city and area, each kept as an id plus a
 * display name. Dates are held twice: as text in startdate and enddate, and as long values in
 * startdateMS and enddateMS.
 */
package app.welralor.CRMDatabaseManager;

import app.welralor.common.WelralorDb;

import com.meltetec.Model;
import com.meltetec.annotation.Column;
import com.meltetec.annotation.PrimaryKey;
import com.meltetec.annotation.Table;

/**
 * One row per foreign tour. The table name matches the class name, and the table lives in
 * WelralorDb.
 */
@Table(database = WelralorDb.class, name = "TabForeignTourListMaster")
public class TabForeignTourListMaster extends Model {
    /**
     * Primary key in column Id. It is private and no constructor sets it, so a newly built row
     * holds null here.
     */
    @PrimaryKey(name = "Id")
    private Long Id;
    @Column(name = "foreigntourid")
    public String foreigntourid;
    @Column(name = "tourname")
    public String tourname;
    @Column(name = "startdate")
    public String startdate;
    @Column(name = "enddate")
    public String enddate;
    @Column(name = "countryid")
    public String countryid;
    @Column(name = "countryname")
    public String countryname;
    @Column(name = "stateid")
    public String stateid;
    @Column(name = "statename")
    public String statename;
    @Column(name = "cityid")
    public String cityid;
    @Column(name = "cityname")
    public String cityname;
    @Column(name = "areaid")
    public String areaid;
    @Column(name = "areaname")
    public String areaname;
    /**
     * Primitive long, so it reads 0 until assigned. The twelve-argument constructor sets neither
     * this nor enddateMS.
     */
    @Column(name = "startdateMS")
    public long startdateMS;
    @Column(name = "enddateMS")
    public long enddateMS;
    /**
     * Assigns the twelve String columns in parameter order. Every parameter is a String, so
     * swapped arguments still compile and land in the wrong column.
     */
    public TabForeignTourListMaster(String foreigntourid, String tourname, String startdate, String enddate, String countryid, String countryname, String stateid, String statename, String cityid, String cityname, String areaid, String areaname) {
        this.foreigntourid = foreigntourid;
        this.tourname = tourname;
        this.startdate = startdate;
        this.enddate = enddate;
        this.countryid = countryid;
        this.countryname = countryname;
        this.stateid = stateid;
        this.statename = statename;
        this.cityid = cityid;
        this.cityname = cityname;
        this.areaid = areaid;
        this.areaname = areaname;
    }

    public TabForeignTourListMaster() {
    }
}
