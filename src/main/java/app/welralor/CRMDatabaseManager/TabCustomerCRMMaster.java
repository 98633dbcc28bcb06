/*
 * Groups three Model tables of WelralorDb as static nested classes: customer rows, per-person
 * sub-module rights, and key/value list configuration entries tagged with a customer id. The outer
 * class has no table annotation and no fields, so only the nested classes map to tables, and each
 * one is created without an outer instance. The three tables declare no relationship to each
 * other. The customerid and personid columns are plain text that these classes never cross-check.
 */
package app.welralor.CRMDatabaseManager;

import app.welralor.common.WelralorDb;

import com.meltetec.Model;
import com.meltetec.annotation.Column;
import com.meltetec.annotation.PrimaryKey;
import com.meltetec.annotation.Table;

public class TabCustomerCRMMaster {

    //Model
    @Table(database = WelralorDb.class, name = "TabCustomerCRMMaster")
    public static class TabCustomerMaster extends Model {

        @PrimaryKey(name = "Id")
        private Long Id;

        @Column(name = "customername")
        public String customername;

        @Column(name = "customerid")
        public String customerid;

        @Column(name = "foreigntourid")
        public String foreigntourid;

        /**
         * This two-argument form leaves foreigntourid null, so a row built this way has no tour
         * link.
         */
        public TabCustomerMaster(String customername, String customerid) {
            this.customername = customername;
            this.customerid = customerid;
        }

        public TabCustomerMaster(String customername, String customerid, String foreigntourid) {
            this.customername = customername;
            this.customerid = customerid;
            this.foreigntourid = foreigntourid;
        }

        public TabCustomerMaster() {
        }
    }

    //Model
    @Table(database = WelralorDb.class, name = "TabCustomerRights")
    public static class TabCustomerRights extends Model {

        @PrimaryKey(name = "Id")
        private Long Id;

        @Column(name = "submoduleid")
        public String submoduleid;

        @Column(name = "submodulename")
        public String submodulename;

        @Column(name = "personid")
        public String personid;

        /**
         * The add, edit, delete and view flags are text columns, not booleans. Each flag holds
         * whatever string was passed in, not a true/false value.
         */
        @Column(name = "isadd")
        public String isadd;

        @Column(name = "isedit")
        public String isedit;

        @Column(name = "isdelete")
        public String isdelete;

        @Column(name = "isview")
        public String isview;

        public TabCustomerRights() {
        }

        /**
         * Takes the arguments in column order: sub-module id and name, person, then the add, edit,
         * delete and view flags.
         */
        public TabCustomerRights(String submoduleid, String submodulename, String personid, String isadd,
                                 String isedit, String isdelete, String isview) {
            this.submoduleid = submoduleid;
            this.submodulename = submodulename;
            this.personid = personid;
            this.isadd = isadd;
            this.isedit = isedit;
            this.isdelete = isdelete;
            this.isview = isview;
        }
    }

    //Model
    @Table(database = WelralorDb.class, name = "TabCustomerListConfigDataEntity")
    public static class TabCustomerListConfigDataEntity extends Model {

        @PrimaryKey(name = "Id")
        private Long Id;

        /**
         * The column names key and value are used exactly as written. Each row pairs them with
         * isfilterable text and a customerid.
         */
        @Column(name = "key")
        public String key;

        @Column(name = "value")
        public String value;

        @Column(name = "isfilterable")
        public String isfilterable;

        @Column(name = "customerid")
        public String customerid;

        public TabCustomerListConfigDataEntity(String key, String value, String isfilterable, String customerid) {
            this.key = key;
            this.value = value;
            this.isfilterable = isfilterable;
            this.customerid = customerid;
        }

        public TabCustomerListConfigDataEntity() {
        }
    }
}
