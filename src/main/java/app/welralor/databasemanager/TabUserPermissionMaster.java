/*
 * Maps one row of menu permissions to table columns through the meltetec annotations. The private
 * fields are reached only through the getters and setters. The full constructor fills every column
 * except Id.
 */
package app.welralor.databasemanager;

import app.welralor.common.WelralorDb;

import com.meltetec.Model;
import com.meltetec.annotation.Column;
import com.meltetec.annotation.PrimaryKey;
import com.meltetec.annotation.Table;

/**
 * One row per menu entry a user's group can reach. It is stored in WelralorDb under the table
 * name given here, which is also the name raw queries must use.
 */
@Table(database = WelralorDb.class, name = "TabUserPermissionMaster")

public class TabUserPermissionMaster extends Model {

    /**
     * The key is a boxed Long, so an object made by either constructor starts with a null Id. It
     * is the only field that the full constructor does not set.
     */
    @PrimaryKey(name = "Id")
    private Long Id;

    /**
     * groupid and group_title are stored side by side as separate columns. Nothing here checks
     * that the title matches the id.
     */
    @Column(name = "groupid")
    private int groupid;
    @Column(name = "group_title")
    private String group_title;
    /**
     * menuid and title are kept as two independent columns, like the group pair above.
     */
    @Column(name = "menuid")
    private int menuid;
    @Column(name = "title")
    private String title;
    /**
     * isadd, isedit, isdelete and isview are four independent flags. Any combination can be
     * stored, including all false.
     */
    @Column(name = "isadd")
    private boolean isadd;
    @Column(name = "isedit")
    private boolean isedit;
    @Column(name = "isdelete")
    private boolean isdelete;
    @Column(name = "isview")
    private boolean isview;
    /**
     * srno is a plain int column. Nothing in this class checks it for range or uniqueness.
     */
    @Column(name = "srno")
    private int srno;
    /**
     * The two platform flags are separate, so a row may be marked for both platforms or for
     * neither.
     */
    @Column(name = "isforiphone")
    private boolean isforiphone;
    @Column(name = "isforandroid")
    private boolean isforandroid;
    /**
     * menucode and mobilemenuicon are free text with no format check here. Either may be null when
     * built through the no-arg constructor.
     */
    @Column(name = "menucode")
    private String menucode;
    @Column(name = "mobilemenuicon")
    private String mobilemenuicon;
    @Column(name = "isfavouritemenu")
    private boolean isfavouritemenu;

    /**
     * Leaves every int at 0, every boolean at false, and every String and Id at null until setters
     * run.
     */
    public TabUserPermissionMaster() {
    }

    /**
     * Parameters follow the column order of the fields above, without Id. Two adjacent ints or
     * booleans can be swapped by a caller without any compile error, so argument order matters.
     */
    public TabUserPermissionMaster(int groupid, String group_title, int menuid, String title, boolean isadd, boolean isedit, boolean isdelete, boolean isview, int srno, boolean isforiphone, boolean isforandroid, String menucode, String mobilemenuicon, boolean isfavouritemenu) {
        this.groupid = groupid;
        this.group_title = group_title;
        this.menuid = menuid;
        this.title = title;
        this.isadd = isadd;
        this.isedit = isedit;
        this.isdelete = isdelete;
        this.isview = isview;
        this.srno = srno;
        this.isforiphone = isforiphone;
        this.isforandroid = isforandroid;
        this.menucode = menucode;
        this.mobilemenuicon = mobilemenuicon;
        this.isfavouritemenu = isfavouritemenu;
    }

    public Long getId() {
        return Id;
    }

    public void setId(Long id) {
        Id = id;
    }

    public int getMenuid() {
        return menuid;
    }

    public void setMenuid(int menuid) {
        this.menuid = menuid;
    }

    public int getGroupid() {
        return groupid;
    }

    public void setGroupid(int groupid) {
        this.groupid = groupid;
    }

    public String getGroup_title() {
        return group_title;
    }

    public void setGroup_title(String group_title) {
        this.group_title = group_title;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * Boolean getters put "is" in front of the field name, which gives names such as isIsadd.
     * Callers must use these exact names.
     */
    public boolean isIsadd() {
        return isadd;
    }

    public void setIsadd(boolean isadd) {
        this.isadd = isadd;
    }

    public boolean isIsedit() {
        return isedit;
    }

    public void setIsedit(boolean isedit) {
        this.isedit = isedit;
    }

    public boolean isIsdelete() {
        return isdelete;
    }

    public void setIsdelete(boolean isdelete) {
        this.isdelete = isdelete;
    }

    public boolean isIsview() {
        return isview;
    }

    public void setIsview(boolean isview) {
        this.isview = isview;
    }

    public int getSrno() {
        return srno;
    }

    public void setSrno(int srno) {
        this.srno = srno;
    }

    public boolean isIsforiphone() {
        return isforiphone;
    }

    public void setIsforiphone(boolean isforiphone) {
        this.isforiphone = isforiphone;
    }

    public boolean isIsforandroid() {
        return isforandroid;
    }

    public void setIsforandroid(boolean isforandroid) {
        this.isforandroid = isforandroid;
    }

    public String getMenucode() {
        return menucode;
    }

    public void setMenucode(String menucode) {
        this.menucode = menucode;
    }

    public String getMobilemenuicon() {
        return mobilemenuicon;
    }

    public void setMobilemenuicon(String mobilemenuicon) {
        this.mobilemenuicon = mobilemenuicon;
    }

    public boolean isIsfavouritemenu() {
        return isfavouritemenu;
    }

    public void setIsfavouritemenu(boolean isfavouritemenu) {
        this.isfavouritemenu = isfavouritemenu;
    }
}
