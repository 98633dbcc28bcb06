/*
 * Carries the app configuration reply: one Data object read by Gson from the JSON "data" key, with
 * status and error held by BaseEntity. Data groups flags, counters, version bounds, a rounding
 * value and time zone details, each bound to its JSON key by @SerializedName. Data has two
 * constructors: a no-argument one whose fields stay at 0, false or null until set, and one that
 * assigns all eighteen fields in declaration order. Callers read the settings through the getters
 * on Data after fetching it with getData.
 */
package app.welralor.entities;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

import app.welralor.entitiesCRM.BaseEntity;

public class GetAppConfigurationEntity extends BaseEntity implements Serializable {
    /**
     * This is a non-static inner class. Building one in code needs an enclosing instance, as in
     * config.new Data(), and each Data holds a reference to that instance.
     */
    public class Data implements Serializable {
        /**
         * Any key missing from the JSON leaves its field at the Java default: 0 for int, 0.0f for
         * float, false for boolean and null for String.
         */
        @SerializedName("donedayin")
        private int donedayin;

        @SerializedName("onleave")
        private boolean onleave;

        /**
         * The version field is a String, but minversion and maxversion below are ints. Comparing
         * them means converting one side first.
         */
        @SerializedName("version")
        private String version;

        @SerializedName("serverdatetime")
        private String serverdatetime;

        @SerializedName("isactive")
        private boolean isactive;

        @SerializedName("ispasswordchanged")
        private boolean ispasswordchanged;

        /**
         * The count and the limit are separate ints taken as sent. No code here checks that
         * darcallcount stays within darcalllimit.
         */
        @SerializedName("darcallcount")
        private int darcallcount;

        @SerializedName("darcalllimit")
        private int darcalllimit;

        @SerializedName("isforcelogout")
        private boolean isforcelogout;

        @SerializedName("isforcesync")
        private boolean isforcesync;

        /**
         * minversion and maxversion come straight from the JSON. Nothing here checks that
         * minversion is not above maxversion.
         */
        @SerializedName("minversion")
        private int minversion;

        @SerializedName("maxversion")
        private int maxversion;

        @SerializedName("isforceupdate")
        private boolean isforceupdate;

        /**
         * The JSON key "needdayindayout" differs from the field name. Renaming the field or its
         * getter does not change the wire format, but editing this annotation does.
         */
        @SerializedName("needdayindayout")
        private boolean isdayinoutcompulsory;

        /**
         * The JSON value is read as a float. A value such as 0.5 is kept as 0.5f with float
         * precision.
         */
        @SerializedName("roundoff")
        private float roundoff;

        /**
         * The time zone is sent three ways: a numeric id, a name and an alias. Each is stored
         * separately with no cross-check between them.
         */
        @SerializedName("usertimezoneid")
        private int usertimezoneid;

        @SerializedName("usertimezone")
        private String usertimezone;

        @SerializedName("usertimezonealias")
        private String usertimezonealias;

        public int getDonedayin() {
            return donedayin;
        }

        public void setDonedayin(int donedayin) {
            this.donedayin = donedayin;
        }

        /**
         * The boolean getters use a get prefix, not is, so getOnleave returns the onleave flag as
         * stored.
         */
        public boolean getOnleave() {
            return onleave;
        }

        public void setOnleave(boolean onleave) {
            this.onleave = onleave;
        }

        public String getVersion() {
            return version;
        }

        public void setVersion(String version) {
            this.version = version;
        }

        public String getServerdatetime() {
            return serverdatetime;
        }

        public void setServerdatetime(String serverdatetime) {
            this.serverdatetime = serverdatetime;
        }

        public boolean getIsactive() {
            return isactive;
        }

        public void setIsactive(boolean isactive) {
            this.isactive = isactive;
        }

        public boolean getIspasswordchanged() {
            return ispasswordchanged;
        }

        public void setIspasswordchanged(boolean ispasswordchanged) {
            this.ispasswordchanged = ispasswordchanged;
        }

        public int getDarcallcount() {
            return darcallcount;
        }

        public void setDarcallcount(int darcallcount) {
            this.darcallcount = darcallcount;
        }

        public int getDarcalllimit() {
            return darcalllimit;
        }

        public void setDarcalllimit(int darcalllimit) {
            this.darcalllimit = darcalllimit;
        }

        public boolean getIsforcelogout() {
            return isforcelogout;
        }

        public void setIsforcelogout(boolean isforcelogout) {
            this.isforcelogout = isforcelogout;
        }

        public boolean getIsforcesync() {
            return isforcesync;
        }

        public void setIsforcesync(boolean isforcesync) {
            this.isforcesync = isforcesync;
        }

        public int getMinversion() {
            return minversion;
        }

        public void setMinversion(int minversion) {
            this.minversion = minversion;
        }

        public int getMaxversion() {
            return maxversion;
        }

        public void setMaxversion(int maxversion) {
            this.maxversion = maxversion;
        }

        public boolean getIsforceupdate() {
            return isforceupdate;
        }

        public void setIsforceupdate(boolean isforceupdate) {
            this.isforceupdate = isforceupdate;
        }

        public boolean getIsdayinoutcompulsory() {
            return isdayinoutcompulsory;
        }

        public void setIsdayinoutcompulsory(boolean isdayinoutcompulsory) {
            this.isdayinoutcompulsory = isdayinoutcompulsory;
        }

        public float getRoundoff() {
            return roundoff;
        }

        public void setRoundoff(float roundoff) {
            this.roundoff = roundoff;
        }

        public int getUsertimezoneid() {
            return usertimezoneid;
        }

        public void setUsertimezoneid(int usertimezoneid) {
            this.usertimezoneid = usertimezoneid;
        }

        public String getUsertimezone() {
            return usertimezone;
        }

        public void setUsertimezone(String usertimezone) {
            this.usertimezone = usertimezone;
        }

        public String getUsertimezonealias() {
            return usertimezonealias;
        }

        public void setUsertimezonealias(String usertimezonealias) {
            this.usertimezonealias = usertimezonealias;
        }

        /**
         * This constructor leaves every field at its default, so setters or Gson must fill the
         * values.
         */
        public Data() {

        }

        /**
         * The parameters follow the field declaration order, so swapping two arguments of the same
         * type compiles silently. For example, exchanging minversion and maxversion gives no
         * compiler error.
         */
        public Data(int donedayin, boolean onleave, String version, String serverdatetime, boolean isactive, boolean ispasswordchanged, int darcallcount, int darcalllimit, boolean isforcelogout,
                    boolean isforcesync, int minversion, int maxversion, boolean isforceupdate, boolean isdayinoutcompulsory, float roundoff, int usertimezoneid,
                    String usertimezone, String usertimezonealias) {
            this.donedayin = donedayin;
            this.onleave = onleave;
            this.version = version;
            this.serverdatetime = serverdatetime;
            this.isactive = isactive;
            this.ispasswordchanged = ispasswordchanged;
            this.darcallcount = darcallcount;
            this.darcalllimit = darcalllimit;
            this.isforcelogout = isforcelogout;
            this.isforcesync = isforcesync;
            this.minversion = minversion;
            this.maxversion = maxversion;
            this.isforceupdate = isforceupdate;
            this.isdayinoutcompulsory = isdayinoutcompulsory;
            this.roundoff = roundoff;
            this.usertimezoneid = usertimezoneid;
            this.usertimezone = usertimezone;
            this.usertimezonealias = usertimezonealias;
        }
    } //Data.. end

    /**
     * A single object, not a list. If "data" is absent or null in the reply, getData returns null.
     */
    @SerializedName("data")
    private Data data;

    public GetAppConfigurationEntity(Data data) {
        this.data = data;
    }

    /**
     * Passes status and error to BaseEntity and stores the given Data as is.
     */
    public GetAppConfigurationEntity(boolean status, errordata error, Data data) {
        super(status, error);
        this.data = data;
    }

    public Data getData() {
        return data;
    }

    public void setData(Data data) {
        this.data = data;
    }
}
