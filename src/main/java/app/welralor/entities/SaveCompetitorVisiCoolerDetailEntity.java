/*
 * Groups two competitor visi-cooler shapes as static nested classes; the outer class has no fields
 * of its own. CompetitorVCCoolerDetail holds a detail record under lower-case keys with both ids
 * and names. SaveMethod is the smaller form, with only the two ids under PascalCase keys such as
 * "CompetitorId". Turning a detail into a SaveMethod means passing its competitorid and vccoolerid
 * to the SaveMethod constructor.
 */
package app.welralor.entities;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class SaveCompetitorVisiCoolerDetailEntity {


    public static class CompetitorVCCoolerDetail implements Serializable {
        /**
         * Int fields default to 0 when the JSON key is missing, so an id of 0 cannot be told apart
         * from an absent one.
         */
        @SerializedName("competitorid")
        private int competitorid;

        @SerializedName("competitorname")
        private String competitorname;

        @SerializedName("vccoolerid")
        private int vccoolerid;

        @SerializedName("vccoolertype")
        private String vccoolertype;

        /**
         * Needed for reflective creation, and for building an empty item to fill through the
         * setters.
         */
        public CompetitorVCCoolerDetail() {
        }

        public CompetitorVCCoolerDetail(int competitorid, String competitorname, int vccoolerid, String vccoolertype) {
            this.competitorid = competitorid;
            this.competitorname = competitorname;
            this.vccoolerid = vccoolerid;
            this.vccoolertype = vccoolertype;
        }

        public int getCompetitorid() {
            return competitorid;
        }

        public void setCompetitorid(int competitorid) {
            this.competitorid = competitorid;
        }

        public String getCompetitorname() {
            return competitorname;
        }

        public void setCompetitorname(String competitorname) {
            this.competitorname = competitorname;
        }

        public int getVccoolerid() {
            return vccoolerid;
        }

        public void setVccoolerid(int vccoolerid) {
            this.vccoolerid = vccoolerid;
        }

        public String getVccoolertype() {
            return vccoolertype;
        }

        public void setVccoolertype(String vccoolertype) {
            this.vccoolertype = vccoolertype;
        }
    }


    /**
     * Not Serializable, unlike CompetitorVCCoolerDetail, so it cannot be put in a Bundle or Intent
     * as a Serializable extra.
     */
    public static class SaveMethod {
        /**
         * The key matches the field name's casing: new SaveMethod(3, 7) serializes as CompetitorId
         * 3 and VcCoolerId 7.
         */
        @SerializedName("CompetitorId")
        private int CompetitorId;

        @SerializedName("VcCoolerId")
        private int VcCoolerId;


        public SaveMethod() {
        }

        public SaveMethod(int competitorId, int vcCoolerId) {
            CompetitorId = competitorId;
            VcCoolerId = vcCoolerId;
        }

        public int getCompetitorId() {
            return CompetitorId;
        }

        public void setCompetitorId(int competitorId) {
            CompetitorId = competitorId;
        }

        public int getVcCoolerId() {
            return VcCoolerId;
        }

        public void setVcCoolerId(int vcCoolerId) {
            VcCoolerId = vcCoolerId;
        }
    }
}
