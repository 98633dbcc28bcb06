/*
 * Holds one status row of TabTaskStatusMaster in WelralorDb: an int id, a status text, a colour
 * string and seven boolean flags. All fields are public and are set either one at a time or
 * together by the ten-argument constructor.
 */
package app.welralor.databasemanager;

import app.welralor.common.WelralorDb;

import com.meltetec.Model;
import com.meltetec.annotation.Column;
import com.meltetec.annotation.PrimaryKey;
import com.meltetec.annotation.Table;

@Table(database = WelralorDb.class, name = "TabTaskStatusMaster")


public class TabTaskStatusMaster extends Model {
    @PrimaryKey(name = "Id")
    private Long Id;

    @Column(name = "statusid")
    public int statusid;

    @Column(name = "status")
    public String status;

    /**
     * This flag and the six below it are primitive booleans, so a row built with the no-argument
     * constructor has every flag false.
     */
    @Column(name = "fortask")
    public boolean fortask;

    @Column(name = "forevent")
    public boolean forevent;

    @Column(name = "forsubtask")
    public boolean forsubtask;

    @Column(name = "forcall")
    public boolean forcall;

    @Column(name = "forproject")
    public boolean forproject;

    @Column(name = "foridea")
    public boolean foridea;

    @Column(name = "forkra")
    public boolean forkra;

    @Column(name = "statuscolor")
    public String statuscolor;

    public TabTaskStatusMaster() {
    }

    /**
     * The seven boolean arguments follow the order fortask, forevent, forsubtask, forcall,
     * forproject, foridea, forkra. An argument in the wrong place still compiles and sets the
     * wrong flag.
     */
    public TabTaskStatusMaster(int statusid, String status, boolean fortask, boolean forevent, boolean forsubtask, boolean forcall, boolean forproject, boolean foridea, boolean forkra, String statuscolor) {
        this.statusid = statusid;
        this.status = status;
        this.fortask = fortask;
        this.forevent = forevent;
        this.forsubtask = forsubtask;
        this.forcall = forcall;
        this.forproject = forproject;
        this.foridea = foridea;
        this.forkra = forkra;
        this.statuscolor = statuscolor;
    }
}
