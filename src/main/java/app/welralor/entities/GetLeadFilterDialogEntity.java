/*
 * Holds the choices of a lead filter as plain strings: a lead name, priority and status, plus id
 * and display-name pairs for client, stage, owner, assignee, category and subcategory. It has no
 * JSON annotations and does not extend BaseEntity; it implements Serializable, so an instance with
 * its fifteen string fields can go through Java serialization. The only constructor takes every
 * field, so there is no empty instance to fill step by step.
 */
package app.welralor.entities;

import java.io.Serializable;

public class GetLeadFilterDialogEntity implements Serializable {

    /**
     * The accessors are plain pass-throughs; none checks for null or empty values, so an unset
     * filter field reads back as whatever was passed in, null included.
     */
    public String getLead_name() {
        return lead_name;
    }

    public void setLead_name(String lead_name) {
        this.lead_name = lead_name;
    }

    public String getLead_clientid() {
        return lead_clientid;
    }

    public void setLead_clientid(String lead_clientid) {
        this.lead_clientid = lead_clientid;
    }

    public String getLead_clientname() {
        return lead_clientname;
    }

    public void setLead_clientname(String lead_clientname) {
        this.lead_clientname = lead_clientname;
    }

    public String getLead_stageid() {
        return lead_stageid;
    }

    public void setLead_stageid(String lead_stageid) {
        this.lead_stageid = lead_stageid;
    }

    public String getLead_stagename() {
        return lead_stagename;
    }

    public void setLead_stagename(String lead_stagename) {
        this.lead_stagename = lead_stagename;
    }

    public String getLead_ownerid() {
        return lead_ownerid;
    }

    public void setLead_ownerid(String lead_ownerid) {
        this.lead_ownerid = lead_ownerid;
    }

    public String getLead_ownername() {
        return lead_ownername;
    }

    public void setLead_ownername(String lead_ownername) {
        this.lead_ownername = lead_ownername;
    }

    public String getLead_assigneeid() {
        return lead_assigneeid;
    }

    public void setLead_assigneeid(String lead_assigneeid) {
        this.lead_assigneeid = lead_assigneeid;
    }

    public String getLead_assigneename() {
        return lead_assigneename;
    }

    public void setLead_assigneename(String lead_assigneename) {
        this.lead_assigneename = lead_assigneename;
    }

    public String getLead_priority() {
        return lead_priority;
    }

    public void setLead_priority(String lead_priority) {
        this.lead_priority = lead_priority;
    }

    public String getLead_status() {
        return lead_status;
    }

    public void setLead_status(String lead_status) {
        this.lead_status = lead_status;
    }

    public String getLead_categoryid() {
        return lead_categoryid;
    }

    public void setLead_categoryid(String lead_categoryid) {
        this.lead_categoryid = lead_categoryid;
    }

    public String getLead_categoryname() {
        return lead_categoryname;
    }

    public void setLead_categoryname(String lead_categoryname) {
        this.lead_categoryname = lead_categoryname;
    }

    public String getLead_subcategoryid() {
        return lead_subcategoryid;
    }

    public void setLead_subcategoryid(String lead_subcategoryid) {
        this.lead_subcategoryid = lead_subcategoryid;
    }

    public String getLead_subcategoryname() {
        return lead_subcategoryname;
    }

    public void setLead_subcategoryname(String lead_subcategoryname) {
        this.lead_subcategoryname = lead_subcategoryname;
    }

    /**
     * Each id field sits next to its name field, but the pair is stored independently, so changing
     * an id through its setter leaves the matching name as it was.
     */
    private String lead_name;
    private String lead_clientid;
    private String lead_clientname;
    private String lead_stageid;
    private String lead_stagename;
    private String lead_ownerid;
    private String lead_ownername;
    private String lead_assigneeid;
    private String lead_assigneename;
    /**
     * Priority and status stand alone as strings with no paired id, unlike the fields around them.
     */
    private String lead_priority;
    private String lead_status;
    private String lead_categoryid;
    private String lead_categoryname;
    private String lead_subcategoryid;
    private String lead_subcategoryname;

    /**
     * Fifteen string parameters in declaration order; since all share one type, swapping two, such
     * as an id and its name, compiles and stores each in the other's field. For example, passing
     * the stage name before the stage id makes getLead_stageid() return the name.
     */
    public GetLeadFilterDialogEntity(String lead_name, String lead_clientid, String lead_clientname, String lead_stageid, String lead_stagename, String lead_ownerid, String lead_ownername, String lead_assigneeid, String lead_assigneename, String lead_priority, String lead_status, String lead_categoryid, String lead_categoryname, String lead_subcategoryid, String lead_subcategoryname) {
        this.lead_name = lead_name;
        this.lead_clientid = lead_clientid;
        this.lead_clientname = lead_clientname;
        this.lead_stageid = lead_stageid;
        this.lead_stagename = lead_stagename;
        this.lead_ownerid = lead_ownerid;
        this.lead_ownername = lead_ownername;
        this.lead_assigneeid = lead_assigneeid;
        this.lead_assigneename = lead_assigneename;
        this.lead_priority = lead_priority;
        this.lead_status = lead_status;
        this.lead_categoryid = lead_categoryid;
        this.lead_categoryname = lead_categoryname;
        this.lead_subcategoryid = lead_subcategoryid;
        this.lead_subcategoryname = lead_subcategoryname;
    }
}
