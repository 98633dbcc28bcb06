/*
 * Maps one row of the TabFormConfiguration table, holding settings for one control within a
 * module: a label, box and control ids, a mobile order number and several boolean flags. The two
 * long constructors fill the same eleven columns, and the longer one also sets the instant-view
 * flag.
 */
package app.welralor.databasemanager;

import app.welralor.common.WelralorDb;

import com.meltetec.Model;
import com.meltetec.annotation.Column;
import com.meltetec.annotation.PrimaryKey;
import com.meltetec.annotation.Table;

@Table(database = WelralorDb.class, name = "TabFormConfiguration")
public class TabFormConfiguration extends Model {

    @SuppressWarnings("unused")
    @PrimaryKey(name = "Id")
    private Long Id;
    @Column(name = "modulename")
    public String modulename;
    /**
     * Every flag column is a primitive boolean, so a row built with the empty constructor has each
     * flag false and never null.
     */
    @Column(name = "isrequired")
    public boolean isrequired;
    @Column(name = "actualid")
    public String actualid;
    @Column(name = "newlabelname")
    public String newlabelname;
    @Column(name = "boxid")
    public String boxid;
    @Column(name = "visible")
    public boolean visible;
    @Column(name = "issystem")
    public boolean issystem;
    @Column(name = "isfilterable")
    public boolean isfilterable;
    @Column(name = "controlid")
    public String controlid;
    @Column(name = "isenable")
    public boolean isenable;
    /**
     * Primitive int, so it is 0 unless a constructor sets it.
     */
    @Column(name = "mobileorder")
    public int mobileorder;
    @Column(name = "isinstantview")
    public boolean isinstantview;
    public TabFormConfiguration() {

    }

    /**
     * Leaves isinstantview at its default of false.
     */
    public TabFormConfiguration(String modulename, boolean isrequired, String actualid, String newlabelname, String boxid,
                                boolean visible, boolean issystem, boolean isfilterable, String controlid, boolean isenable, int mobileorder) {
        this.modulename = modulename;
        this.isrequired = isrequired;
        this.actualid = actualid;
        this.newlabelname = newlabelname;
        this.boxid = boxid;
        this.visible = visible;
        this.issystem = issystem;
        this.isfilterable = isfilterable;
        this.controlid = controlid;
        this.isenable = isenable;
        this.mobileorder = mobileorder;
    }


    /**
     * Works like the eleven-argument form, with the instant-view flag as the extra last argument.
     */
    public TabFormConfiguration(String modulename, boolean isrequired, String actualid, String newlabelname, String boxid,
                                boolean visible, boolean issystem, boolean isfilterable, String controlid, boolean isenable, int mobileorder,boolean isinstantview) {
        this.modulename = modulename;
        this.isrequired = isrequired;
        this.actualid = actualid;
        this.newlabelname = newlabelname;
        this.boxid = boxid;
        this.visible = visible;
        this.issystem = issystem;
        this.isfilterable = isfilterable;
        this.controlid = controlid;
        this.isenable = isenable;
        this.mobileorder = mobileorder;
        this.isinstantview = isinstantview;
    }
}
