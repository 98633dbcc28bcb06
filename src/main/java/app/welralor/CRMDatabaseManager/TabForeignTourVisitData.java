/*
 * Groups three table mappings for visits made during a foreign tour: the visit list itself, the
 * contact persons per visit, and the deliverables per visit. All three share the text columns
 * foreignvisitid and foreigntourplanid, so rows for one visit are matched by equal values in those
 * columns. The deliverables table also carries foreigntourid, the same column name used in
 * TabForeignTourListMaster.
 */
package app.welralor.CRMDatabaseManager;

import app.welralor.common.WelralorDb;

import com.meltetec.Model;
import com.meltetec.annotation.Column;
import com.meltetec.annotation.PrimaryKey;
import com.meltetec.annotation.Table;

/**
 * This class is only a holder and is not a table itself. Each static nested class below maps to
 * its own table in WelralorDb. Being static, they can be created without an outer instance.
 */
public class TabForeignTourVisitData {
    /**
     * Table of visits. Each row carries the customer, the visit window as text dates, the
     * objective, outcome notes, any joint visitor and the next planned visit.
     */
    @Table(database = WelralorDb.class, name = "TabForeignTourVisitList")
    public static class TabForeignTourVisitList extends Model
    {
        /**
         * Primary key in column _id, not the Id used by the master tables. It is private and
         * neither constructor below sets it.
         */
        @PrimaryKey(name = "_id")
        private Long id;
        @Column(name = "foreignvisitid")
        public String foreignvisitid;
        @Column(name = "foreigncustomercategoryid")
        public String foreigncustomercategoryid;
        @Column(name = "foreigncustomerid")
        public String foreigncustomerid;
        @Column(name = "foreigncustomername")
        public String foreigncustomername;
        @Column(name = "startdate")
        public String startdate;
        @Column(name = "enddate")
        public String enddate;
        @Column(name = "foreigntourplanid")
        public String foreigntourplanid;
        @Column(name = "foreigncustomertypeid")
        public String foreigncustomertypeid;
        @Column(name = "color")
        public String color;
        @Column(name = "typename")
        public String typename;
        /**
         * Boxed Boolean, so this and isplanned can be null after the no-argument constructor. The
         * primitive booleans in TabSaveForeignVisit read false instead.
         */
        @Column(name = "ischeckin")
        public Boolean ischeckin;
        @Column(name = "isplanned")
        public Boolean isplanned;
        @Column(name = "visitobjectiveid")
        public String visitobjectiveid;

        @Column(name = "visitobjective")
        public String visitobjective;
        @Column(name = "remark")
        public String remark;
        @Column(name = "foreignwayforward")
        public String foreignwayforward;
        @Column(name = "cancelcomment")
        public String cancelcomment;
        @Column(name = "jointvisitorid")
        public String jointvisitorid;
        @Column(name = "jointvisitorname")
        public String jointvisitorname;
        @Column(name = "visitorname")
        public String visitorname;
        @Column(name = "nextvisitdate")
        public String nextvisitdate;
        @Column(name = "nextvisitobjectives")
        public String nextvisitobjectives;
        @Column(name = "nextvisitobjectivename")
        public String nextvisitobjectivename;

        /**
         * Leaves every column null.
         */
        public TabForeignTourVisitList()
        {

        }

        /**
         * Takes twenty-three values in column order: twenty-one Strings and two Booleans. The
         * compiler cannot catch two swapped String arguments, so callers must follow this exact
         * order.
         */
        public TabForeignTourVisitList(String foreignvisitid, String foreigncustomercategoryid, String foreigncustomerid, String foreigncustomername, String startdate, String enddate, String foreigntourplanid, String foreigncustomertypeid, String color, String typename, Boolean ischeckin, Boolean isplanned, String visitobjectiveid, String visitobjective, String remark, String foreignwayforward, String cancelcomment, String jointvisitorid, String jointvisitorname, String visitorname, String nextvisitdate, String nextvisitobjectives, String nextvisitobjectivename) {
            this.foreignvisitid = foreignvisitid;
            this.foreigncustomercategoryid = foreigncustomercategoryid;
            this.foreigncustomerid = foreigncustomerid;
            this.foreigncustomername = foreigncustomername;
            this.startdate = startdate;
            this.enddate = enddate;
            this.foreigntourplanid = foreigntourplanid;
            this.foreigncustomertypeid = foreigncustomertypeid;
            this.color = color;
            this.typename = typename;
            this.ischeckin = ischeckin;
            this.isplanned = isplanned;
            this.visitobjectiveid = visitobjectiveid;
            this.visitobjective = visitobjective;
            this.remark = remark;
            this.foreignwayforward = foreignwayforward;
            this.cancelcomment = cancelcomment;
            this.jointvisitorid = jointvisitorid;
            this.jointvisitorname = jointvisitorname;
            this.visitorname = visitorname;
            this.nextvisitdate = nextvisitdate;
            this.nextvisitobjectives = nextvisitobjectives;
            this.nextvisitobjectivename = nextvisitobjectivename;
        }
    }
    /**
     * Table of contact persons per visit. Its foreignvisitid and foreigntourplanid columns carry
     * the same values as the matching TabForeignTourVisitList row.
     */
    @Table(database = WelralorDb.class, name = "TabVisitWiseContactPerson")
    public static class TabVisitWiseContactPerson extends Model
    {
        @PrimaryKey(name = "_id")
        private Long id;
        @Column(name = "contactpersonid")
        public String contactpersonid;
        @Column(name = "contactpersonname")
        public String contactpersonname;
        @Column(name = "foreignvisitid")
        public String foreignvisitid;
        @Column(name = "foreigntourplanid")
        public String foreigntourplanid;
        public TabVisitWiseContactPerson()
        {

        }

        /**
         * All arguments are Strings, assigned in this order: contact id, contact name, visit id,
         * tour plan id.
         */
        public TabVisitWiseContactPerson(String contactpersonid, String contactpersonname, String foreignvisitid, String foreigntourplanid) {
            this.contactpersonid = contactpersonid;
            this.contactpersonname = contactpersonname;
            this.foreignvisitid = foreignvisitid;
            this.foreigntourplanid = foreigntourplanid;
        }
    }
    /**
     * Table of deliverables per visit. Besides the visit and tour plan ids, it stores
     * foreigntourid, the column name also used in TabForeignTourListMaster.
     */
    @Table(database = WelralorDb.class, name = "TabVisitWiseDeliverablesList")
    public static class TabVisitWiseDeliverablesList extends Model
    {
        @PrimaryKey(name = "_id")
        private Long id;
        @Column(name = "foreigntourdeliverableid")
        public String foreigntourdeliverableid;
        @Column(name = "deliverable")
        public String deliverable;
        @Column(name = "remarks")
        public String remarks;
        @Column(name = "foreigntourid")
        public String foreigntourid;
        @Column(name = "foreignvisitid")
        public String foreignvisitid;
        @Column(name = "foreigntourplanid")
        public String foreigntourplanid;
        /**
         * Leaves all six columns null.
         */
        public TabVisitWiseDeliverablesList()
        {

        }
        /**
         * Six Strings assigned in parameter order. Note that foreigntourid sits between remarks
         * and foreignvisitid, so argument order must match exactly.
         */
        public TabVisitWiseDeliverablesList(String foreigntourdeliverableid, String deliverable, String remarks, String foreigntourid, String foreignvisitid, String foreigntourplanid) {
            this.foreigntourdeliverableid = foreigntourdeliverableid;
            this.deliverable = deliverable;
            this.remarks = remarks;
            this.foreigntourid = foreigntourid;
            this.foreignvisitid = foreignvisitid;
            this.foreigntourplanid = foreigntourplanid;
        }
    }
}
