/*
 * Defines two Model tables of WelralorDb for expenses recorded on a foreign tour.
 * TabForeignExpenseList holds one expense with its tour, person, location, payment, currency, type
 * and charge details, and TabForeignExpenseDocumentList holds documents attached to an expense. A
 * document row points to its expense through text ids, foreignexpenseid or tempforeignexpenseid,
 * and each class keeps its own isync flag. Both key on a private Long field mapped to a column
 * named _id rather than the Id used by the master tables. Nothing in these classes checks or links
 * rows; they only carry values to and from their columns.
 */
package app.welralor.CRMDatabaseManager;

import app.welralor.common.WelralorDb;

import com.meltetec.Model;
import com.meltetec.annotation.Column;
import com.meltetec.annotation.PrimaryKey;
import com.meltetec.annotation.Table;

/**
 * An outer holder with no table or fields. Both nested classes are static, so each can be built on
 * its own.
 */
public class TabForeignTourExpenseData {

    //Model
    @Table(database = WelralorDb.class,name = "TabForeignExpenseList")
    public static class TabForeignExpenseList extends Model {

        /**
         * The key column is named _id here, unlike the Id column of the master tables. Neither
         * constructor assigns it.
         */
        @PrimaryKey(name = "_id")
        private Long id;

        @Column(name = "foreignexpenseid")
        public String foreignexpenseid;

        @Column(name = "foreigntourid")
        public String foreigntourid;

        @Column(name = "foreigntourname")
        public String foreigntourname;

        @Column(name = "personid")
        public String personid;

        @Column(name = "personname")
        public String personname;

        /**
         * Location is stored denormalised. Each level from country down to area keeps both its id
         * and its name in this row, so the names are held here directly.
         */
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
         * The date is free text. This class fixes no format, so ordering or comparing dates
         * depends on how the string was written.
         */
        @Column(name = "date")
        public String date;

        @Column(name = "paymentmodeid")
        public String paymentmodeid;

        @Column(name = "paymentmodename")
        public String paymentmodename;

        @Column(name = "currencytypeid")
        public String currencytypeid;

        @Column(name = "currencytypename")
        public String currencytypename;

        /**
         * The amount is text, not a number. Any arithmetic needs parsing first, and a blank or
         * non-numeric string is stored as given.
         */
        @Column(name = "amount")
        public String amount;

        @Column(name = "foreignexpensetypeid")
        public String foreignexpensetypeid;

        @Column(name = "foreignexpensetypename")
        public String foreignexpensetypename;

        @Column(name = "foreignexpensesubtypeid")
        public String foreignexpensesubtypeid;

        @Column(name = "foreignexpensesubtypename")
        public String foreignexpensesubtypename;

        @Column(name = "remarks")
        public String remarks;

        /**
         * A primitive boolean, so it defaults to false when the no-argument constructor is used.
         */
        @Column(name = "isync")
        public boolean isync;

        @Column(name = "fromlocation")
        public String fromlocation;

        @Column(name = "tolocation")
        public String tolocation;

        @Column(name = "forexcardnumber")
        public String forexcardnumber;

        /**
         * Also primitive and false by default. The full constructor sets it from its argument.
         */
        @Column(name = "ispersonalexpense")
        public boolean ispersonalexpense;

        /**
         * The conversion and processing charges each come with their own currency id and name,
         * separate from the main currencytypeid. Their charge amounts are text, like amount.
         */
        @Column(name = "conversioncurrencytypeid")
        public String conversioncurrencytypeid;

        @Column(name = "conversioncurrencytypename")
        public String conversioncurrencytypename;

        @Column(name = "conversioncharges")
        public String conversioncharges;

        @Column(name = "refno")
        public String refno;

        @Column(name = "processingcurrencytypeid")
        public String processingcurrencytypeid;

        @Column(name = "processingcurrencytypename")
        public String processingcurrencytypename;

        @Column(name = "processingcharges")
        public String processingcharges;

        /**
         * Takes all thirty-six columns positionally, in declaration order. Since thirty-four of
         * them are Strings, swapping two of those arguments still compiles and stores the values
         * in the wrong columns.
         */
        public TabForeignExpenseList(String foreignexpenseid, String foreigntourid, String foreigntourname, String personid, String personname, String countryid, String countryname, String stateid, String statename, String cityid, String cityname, String areaid, String areaname, String date, String paymentmodeid, String paymentmodename, String currencytypeid, String currencytypename, String amount, String foreignexpensetypeid, String foreignexpensetypename, String foreignexpensesubtypeid, String foreignexpensesubtypename, String remarks, boolean isync, String fromlocation, String tolocation, String forexcardnumber, boolean ispersonalexpense, String conversioncurrencytypeid, String conversioncurrencytypename, String conversioncharges, String refno, String processingcurrencytypeid, String processingcurrencytypename, String processingcharges) {
            this.foreignexpenseid = foreignexpenseid;
            this.foreigntourid = foreigntourid;
            this.foreigntourname = foreigntourname;
            this.personid = personid;
            this.personname = personname;
            this.countryid = countryid;
            this.countryname = countryname;
            this.stateid = stateid;
            this.statename = statename;
            this.cityid = cityid;
            this.cityname = cityname;
            this.areaid = areaid;
            this.areaname = areaname;
            this.date = date;
            this.paymentmodeid = paymentmodeid;
            this.paymentmodename = paymentmodename;
            this.currencytypeid = currencytypeid;
            this.currencytypename = currencytypename;
            this.amount = amount;
            this.foreignexpensetypeid = foreignexpensetypeid;
            this.foreignexpensetypename = foreignexpensetypename;
            this.foreignexpensesubtypeid = foreignexpensesubtypeid;
            this.foreignexpensesubtypename = foreignexpensesubtypename;
            this.remarks = remarks;
            this.isync = isync;
            this.fromlocation = fromlocation;
            this.tolocation = tolocation;
            this.forexcardnumber = forexcardnumber;
            this.ispersonalexpense = ispersonalexpense;
            this.conversioncurrencytypeid = conversioncurrencytypeid;
            this.conversioncurrencytypename = conversioncurrencytypename;
            this.conversioncharges = conversioncharges;
            this.refno = refno;
            this.processingcurrencytypeid = processingcurrencytypeid;
            this.processingcurrencytypename = processingcurrencytypename;
            this.processingcharges = processingcharges;
        }

        /**
         * Leaves every String null and both booleans false.
         */
        public TabForeignExpenseList() {
        }
    }

    //Model
    @Table(database = WelralorDb.class,name = "TabForeignExpenseDocumentList")
    public static class TabForeignExpenseDocumentList extends Model {

        /**
         * Uses the same _id key naming as the expense table.
         */
        @PrimaryKey(name = "_id")
        private Long id;

        @Column(name = "documentname")
        public String documentname;

        @Column(name = "documentpath")
        public String documentpath;

        /**
         * A second expense reference column beside foreignexpenseid. The constructor sets both and
         * requires neither to be non-null.
         */
        @Column(name = "tempforeignexpenseid")
        public String tempforeignexpenseid;

        @Column(name = "foreignexpenseid")
        public String foreignexpenseid;

        /**
         * A separate flag from the expense row's isync, so a document and its expense each keep
         * their own value.
         */
        @Column(name = "isync")
        public boolean isync;

        /**
         * Copies the five arguments in declaration order.
         */
        public TabForeignExpenseDocumentList(String documentname, String documentpath, String tempforeignexpenseid,
                                             String foreignexpenseid, boolean isync) {
            this.documentname = documentname;
            this.documentpath = documentpath;
            this.tempforeignexpenseid = tempforeignexpenseid;
            this.foreignexpenseid = foreignexpenseid;
            this.isync = isync;
        }

        public TabForeignExpenseDocumentList() {
        }
    }
}
