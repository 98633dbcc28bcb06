/*
 * Bundles three Model tables of WelralorDb as static nested classes that mirror the customer set
 * for distributors. They hold distributor rows in TabDistributorMaster, per-person sub-module
 * rights, and key/value list configuration entries tagged with a distributor id. The outer class
 * has no annotation or fields and serves only as a namespace, so the nested classes are built
 * without an outer instance. The links between the tables are plain text ids that nothing here
 * validates.
 */
package app.welralor.CRMDatabaseManager;

import app.welralor.common.WelralorDb;

import com.meltetec.Model;
import com.meltetec.annotation.Column;
import com.meltetec.annotation.PrimaryKey;
import com.meltetec.annotation.Table;

public class TabDistributorCRMMaster {

    //Model
    @Table(database = WelralorDb.class,name = "TabDistributorMaster")
    public static class TabDistributorMaster extends Model {

        /**
         * The private key column Id. None of the three constructors writes it.
         */
        @PrimaryKey(name = "Id")
        private Long Id;

        @Column(name = "distributorname")
        public String distributorname;

        @Column(name = "distributorid")
        public String distributorid;

        @Column(name = "foreigntourid")
        public String foreigntourid;

        /**
         * Leaves foreigntourid null. The three-argument form below also sets it.
         */
        public TabDistributorMaster(String distributorname, String distributorid) {
            this.distributorname = distributorname;
            this.distributorid = distributorid;
        }

        public TabDistributorMaster(String distributorname, String distributorid, String foreigntourid) {
            this.distributorname = distributorname;
            this.distributorid = distributorid;
            this.foreigntourid = foreigntourid;
        }

        public TabDistributorMaster() {
        }
    }

    //Model
    @Table(database = WelralorDb.class, name = "TabDistributorRights")
    public static class TabDistributorRights extends Model {

        @PrimaryKey(name = "Id")
        private Long Id;

        @Column(name = "submoduleid")
        public String submoduleid;

        @Column(name = "submodulename")
        public String submodulename;

        @Column(name = "personid")
        public String personid;

        /**
         * The add, edit, delete and view flags are stored as free text, so any string, including
         * null, is accepted.
         */
        @Column(name = "isadd")
        public String isadd;

        @Column(name = "isedit")
        public String isedit;

        @Column(name = "isdelete")
        public String isdelete;

        @Column(name = "isview")
        public String isview;

        public TabDistributorRights() {
        }

        public TabDistributorRights(String submoduleid, String submodulename, String personid, String isadd,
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
    @Table(database = WelralorDb.class, name = "TabDistributorListConfigDataEntity")
    public static class TabDistributorListConfigDataEntity extends Model {

        @PrimaryKey(name = "Id")
        private Long Id;

        /**
         * A generic key and value text pair with an isfilterable flag, also text, scoped by
         * distributorid.
         */
        @Column(name = "key")
        public String key;

        @Column(name = "value")
        public String value;

        @Column(name = "isfilterable")
        public String isfilterable;

        @Column(name = "distributorid")
        public String distributorid;

        /**
         * Assigns the arguments straight to the four columns in declaration order, with no
         * trimming or checks.
         */
        public TabDistributorListConfigDataEntity(String key, String value, String isfilterable, String distributorid) {
            this.key = key;
            this.value = value;
            this.isfilterable = isfilterable;
            this.distributorid = distributorid;
        }

        public TabDistributorListConfigDataEntity() {
        }
    }
}
