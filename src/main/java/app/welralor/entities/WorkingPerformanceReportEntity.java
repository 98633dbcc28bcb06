/*
 * Holds a report that Gson reads from two JSON arrays. "WorkPerformance" rows each pair a last
 * tour plan with a last travel expense as strings. "ReportingPerformance" rows each hold a Type
 * label and one string per calendar month. Nothing is parsed or computed, so values stay exactly
 * as the JSON gives them. It does not extend BaseEntity. Its fields are public and also exposed
 * through plain getters and setters, so callers may read or replace the lists either way.
 */
package app.welralor.entities;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class WorkingPerformanceReportEntity {

    /**
     * Null when the JSON lacks the key or the no-argument constructor was used; the setter stores
     * the list reference as given.
     */
    @SerializedName("WorkPerformance")
    public ArrayList<WorkPerformance> workPerformances;

    @SerializedName("ReportingPerformance")
    public ArrayList<ReportingPerformance> reportingPerformances;


    public ArrayList<WorkPerformance> getWorkPerformances() {
        return workPerformances;
    }

    public void setWorkPerformances(ArrayList<WorkPerformance> workPerformances) {
        this.workPerformances = workPerformances;
    }

    public ArrayList<ReportingPerformance> getReportingPerformances() {
        return reportingPerformances;
    }

    public void setReportingPerformances(ArrayList<ReportingPerformance> reportingPerformances) {
        this.reportingPerformances = reportingPerformances;
    }

    /**
     * Stores both list references directly, so later changes to the caller's lists show up here.
     */
    public WorkingPerformanceReportEntity(ArrayList<WorkPerformance> workPerformances, ArrayList<ReportingPerformance> reportingPerformances) {
        this.workPerformances = workPerformances;
        this.reportingPerformances = reportingPerformances;
    }

    public WorkingPerformanceReportEntity() {
    }


    /**
     * Static nested, so Gson or a caller can build it without an outer report instance.
     */
    public static class WorkPerformance {

        /**
         * Kept as raw text; no format is checked or parsed here.
         */
        @SerializedName("LastTourPlan")
        public String LastTourPlan;

        @SerializedName("LastTravelExpense")
        public String LastTravelExpense;

        public String getLastTourPlan() {
            return LastTourPlan;
        }

        public void setLastTourPlan(String value) {
            this.LastTourPlan = value;
        }

        public String getLastTravelExpense() {
            return LastTravelExpense;
        }

        public void setLastTravelExpense(String value) {
            this.LastTravelExpense = value;
        }

        public WorkPerformance(String lastTourPlan, String lastTravelExpense) {
            this.LastTourPlan = lastTourPlan;
            this.LastTravelExpense = lastTravelExpense;
        }

        public WorkPerformance() {
        }
    }

    /**
     * One labelled row of a twelve-month table: Type names the row and each month field holds that
     * month's value as text. For example, a row built with Type "X" and January "5" returns "5"
     * from getJanuary().
     */
    public static class ReportingPerformance {

        @SerializedName("Type")
        public String Type;

        /**
         * Each month maps to a JSON key spelled exactly like the field name, with a capital
         * letter; a month absent from the JSON stays null.
         */
        @SerializedName("January")
        public String January;

        @SerializedName("February")
        public String February;

        @SerializedName("March")
        public String March;

        @SerializedName("April")
        public String April;

        @SerializedName("May")
        public String May;

        @SerializedName("June")
        public String June;

        @SerializedName("July")
        public String July;

        @SerializedName("August")
        public String August;

        @SerializedName("September")
        public String September;

        @SerializedName("October")
        public String October;

        @SerializedName("November")
        public String November;

        @SerializedName("December")
        public String December;

        public String getType() {
            return Type;
        }

        public void setType(String value) {
            this.Type = value;
        }

        public String getJanuary() {
            return January;
        }

        public void setJanuary(String value) {
            this.January = value;
        }

        public String getFebruary() {
            return February;
        }

        public void setFebruary(String value) {
            this.February = value;
        }

        public String getMarch() {
            return March;
        }

        public void setMarch(String value) {
            this.March = value;
        }

        public String getApril() {
            return April;
        }

        public void setApril(String value) {
            this.April = value;
        }

        public String getMay() {
            return May;
        }

        public void setMay(String value) {
            this.May = value;
        }

        public String getJune() {
            return June;
        }

        public void setJune(String value) {
            this.June = value;
        }

        public String getJuly() {
            return July;
        }

        public void setJuly(String value) {
            this.July = value;
        }

        public String getAugust() {
            return August;
        }

        public void setAugust(String value) {
            this.August = value;
        }

        public String getSeptember() {
            return September;
        }

        public void setSeptember(String value) {
            this.September = value;
        }

        public String getOctober() {
            return October;
        }

        public void setOctober(String value) {
            this.October = value;
        }

        public String getNovember() {
            return November;
        }

        public void setNovember(String value) {
            this.November = value;
        }

        public String getDecember() {
            return December;
        }

        public void setDecember(String value) {
            this.December = value;
        }

        /**
         * All thirteen parameters are Strings taken by position: type first, then January through
         * December. Swapping two arguments still compiles but silently moves a value into the
         * wrong month.
         */
        public ReportingPerformance(String type, String january, String february, String march, String april, String may, String june, String july, String august, String september, String october, String november, String december) {
            Type = type;
            January = january;
            February = february;
            March = march;
            April = april;
            May = may;
            June = june;
            July = july;
            August = august;
            September = september;
            October = october;
            November = november;
            December = december;
        }

        /**
         * Used when fields are filled afterwards; every field starts null.
         */
        public ReportingPerformance() {
        }
    }

}
