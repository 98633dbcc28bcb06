/*
 * Holds the rows saved for a foreign visit: the visit record, the deliverables noted for it, and a
 * remark for an unplanned visit. All three tables carry foreignvisitid, and two also carry
 * foreigntourplanid, so entries for one visit share those values. Every table has an issync
 * column, and the visit row also keeps a servervisitid apart from foreignvisitid.
 */
package app.welralor.CRMDatabaseManager;

import app.welralor.common.WelralorDb;

import com.meltetec.Model;
import com.meltetec.annotation.Column;
import com.meltetec.annotation.PrimaryKey;
import com.meltetec.annotation.Table;

/**
 * A holder only, not a table itself. Each static nested class maps to its own table and can be
 * created without an outer instance.
 */
public class TabVisitEntryCRM {
    /**
     * Table of saved visits. It records tour, plan, customer, contact person, objective and status
     * ids, along with check-in, joint visit, cancellation and next-visit details.
     */
    @Table(database = WelralorDb.class, name = "TabSaveForeignVisit")
    public static class TabSaveForeignVisit extends Model
    {
        /**
         * Primary key in column _id. It is private and set by neither constructor, so a new row
         * holds null.
         */
        @PrimaryKey(name = "_id")
        private Long id;
        @Column(name = "foreignvisitstartdate")
        public String foreignvisitstartdate;
        @Column(name = "foreignvisitenddate")
        public String foreignvisitenddate;
        @Column(name = "foreigntourid")
        public String foreigntourid;
        @Column(name = "foreigntourplanid")
        public String foreigntourplanid;
        @Column(name = "foreigncustomerid")
        public String foreigncustomerid;
        @Column(name = "foreigncontactpersonid")
        public String foreigncontactpersonid;
        @Column(name = "visitobjectiveid")
        public String visitobjectiveid;
        @Column(name = "foreignvisitid")
        public String foreignvisitid;
        /**
         * Primitive boolean, as are isjointvisitcancelled, ischeckin and issync here, so each
         * reads false after the no-argument constructor. The Boolean issync fields in the other
         * two tables can be null instead.
         */
        @Column(name = "isplannedvisit")
        public boolean isplannedvisit;
        @Column(name = "foreignwayforward")
        public String foreignwayforward;
        @Column(name = "typeid")
        public String typeid;
        @Column(name = "visitstatusid")
        public String visitstatusid;
        @Column(name = "jointvisitorid")
        public String jointvisitorid;
        @Column(name = "visitorname")
        public String visitorname;
        @Column(name = "isjointvisitcancelled")
        public boolean isjointvisitcancelled;
        @Column(name = "nextvisitdate")
        public String nextvisitdate;
        @Column(name = "nextvisitobjectives")
        public String nextvisitobjectives;
        @Column(name = "cancelcomment")
        public String cancelcomment;
        @Column(name = "cancelreasoncodeid")
        public String cancelreasoncodeid;
        @Column(name = "ischeckin")
        public boolean ischeckin;
        @Column(name = "servervisitid")
        public String servervisitid;
        @Column(name = "issync")
        public boolean issync;

        /**
         * Leaves the String columns null and the four boolean columns false.
         */
        public TabSaveForeignVisit()
        {

        }
        /**
         * Takes twenty-two values in column order: eighteen Strings and four booleans, at
         * positions 9, 15, 20 and 22. Swapped String arguments are not caught by the compiler.
         */
        public TabSaveForeignVisit(String foreignvisitstartdate, String foreignvisitenddate, String foreigntourid, String foreigntourplanid, String foreigncustomerid, String foreigncontactpersonid, String visitobjectiveid, String foreignvisitid, boolean isplannedvisit, String foreignwayforward, String typeid, String visitstatusid, String jointvisitorid, String visitorname, boolean isjointvisitcancelled, String nextvisitdate, String nextvisitobjectives, String cancelcomment, String cancelreasoncodeid, boolean ischeckin, String servervisitid, boolean issync) {
            this.foreignvisitstartdate = foreignvisitstartdate;
            this.foreignvisitenddate = foreignvisitenddate;
            this.foreigntourid = foreigntourid;
            this.foreigntourplanid = foreigntourplanid;
            this.foreigncustomerid = foreigncustomerid;
            this.foreigncontactpersonid = foreigncontactpersonid;
            this.visitobjectiveid = visitobjectiveid;
            this.foreignvisitid = foreignvisitid;
            this.isplannedvisit = isplannedvisit;
            this.foreignwayforward = foreignwayforward;
            this.typeid = typeid;
            this.visitstatusid = visitstatusid;
            this.jointvisitorid = jointvisitorid;
            this.visitorname = visitorname;
            this.isjointvisitcancelled = isjointvisitcancelled;
            this.nextvisitdate = nextvisitdate;
            this.nextvisitobjectives = nextvisitobjectives;
            this.cancelcomment = cancelcomment;
            this.cancelreasoncodeid = cancelreasoncodeid;
            this.ischeckin = ischeckin;
            this.servervisitid = servervisitid;
            this.issync = issync;
        }
    }
    /**
     * Table of deliverables saved against a visit, linked by foreignvisitid and foreigntourplanid,
     * with a boxed issync flag.
     */
    @Table(database = WelralorDb.class, name = "TabSaveDeliverable")
    public static class TabSaveDeliverable extends Model
    {
        @PrimaryKey(name = "_id")
        private Long id;
        @Column(name = "foreigntourdeliverableid")
        public String foreigntourdeliverableid;
        @Column(name = "remarks")
        public String remarks;
        @Column(name = "foreigntourplanid")
        public String foreigntourplanid;
        @Column(name = "foreignvisitid")
        public String foreignvisitid;
        @Column(name = "issync")
        public Boolean issync;

        public TabSaveDeliverable()
        {

        }
        /**
         * Assigns the four Strings and issync in parameter order. A null issync is kept as given.
         */
        public TabSaveDeliverable(String foreigntourdeliverableid, String remarks, String foreigntourplanid, String foreignvisitid, Boolean issync) {
            this.foreigntourdeliverableid = foreigntourdeliverableid;
            this.remarks = remarks;
            this.foreigntourplanid = foreigntourplanid;
            this.foreignvisitid = foreignvisitid;
            this.issync = issync;
        }
    }
    /**
     * Table of remarks for unplanned visits, one per foreignvisitid. Unlike the other two tables,
     * it has no foreigntourplanid.
     */
    @Table(database = WelralorDb.class, name = "TabVisitUnplannedRemark")
    public static class TabVisitUnplannedRemark extends Model
    {
        @PrimaryKey(name = "_id")
        private Long id;
        @Column(name = "unplannedremark")
        public String unplannedremark;
        @Column(name = "foreignvisitid")
        public String foreignvisitid;
        @Column(name = "issync")
        public Boolean issync;
        public TabVisitUnplannedRemark()
        {

        }

        /**
         * Takes the remark, then the visit id, then issync. The first two are both Strings, so
         * their order is unchecked.
         */
        public TabVisitUnplannedRemark(String unplannedremark, String foreignvisitid, Boolean issync) {
            this.unplannedremark = unplannedremark;
            this.foreignvisitid = foreignvisitid;
            this.issync = issync;
        }
    }
}
