/*
 * Holds the fields of a lead activity to be saved, with Gson @SerializedName on every field so
 * each JSON key stays fixed even if a field is renamed. The activity's ids, dates and mode travel
 * as Strings beside a list of Dependency entries, each linking it to a predecessor with a lag.
 * Values go in through the thirteen-argument constructor and can be changed afterwards through
 * setters, and the getters return the stored references.
 */
package app.welralor.RequestEntity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

public class SaveCreateLeadActivityEntity {
    @SerializedName("enddate")
    private String enddate;
    @SerializedName("startdate")
    private String startdate;
    /**
     * The list is stored and returned by reference, not copied, so adding to the caller's list
     * after construction also changes what gets serialized. Under Gson's default settings a null
     * list leaves the "dependency" key out.
     */
    @SerializedName("dependency")
    private ArrayList<Dependency> dependency;
    @SerializedName("activitytypeid")
    private String activitytypeid;
    @SerializedName("userid")
    private String userid;
    @SerializedName("ownerid")
    private String ownerid;
    @SerializedName("templatetid")
    private String templatetid;
    @SerializedName("mode")
    private String mode;
    @SerializedName("activityname")
    private String activityname;
    @SerializedName("activityid")
    private String activityid;
    @SerializedName("leadid")
    private String leadid;
    @SerializedName("leadstageid")
    private String leadstageid;
    @SerializedName("statusid")
    private String statusid;

    /**
     * Every argument except dependency is a String, so swapping two neighbours such as enddate and
     * startdate still compiles; the order follows the field declarations.
     */
    public SaveCreateLeadActivityEntity(String enddate,String startdate, ArrayList<Dependency> dependency, String activitytypeid, String userid, String ownerid, String templatetid, String mode, String activityname, String activityid, String leadid, String leadstageid, String statusid) {
        this.enddate = enddate;
        this.startdate = startdate;
        this.dependency = dependency;
        this.activitytypeid = activitytypeid;
        this.userid = userid;
        this.ownerid = ownerid;
        this.templatetid = templatetid;
        this.mode = mode;
        this.activityname = activityname;
        this.activityid = activityid;
        this.leadid = leadid;
        this.leadstageid = leadstageid;
        this.statusid = statusid;
    }

    /**
     * Each setter replaces one field in place, so one instance can be reused by changing only,
     * say, mode and activityid.
     */
    public void setEnddate(String enddate) {
        this.enddate = enddate;
    }

    public void setStartdate(String startdate) {
        this.startdate = startdate;
    }

    public void setDependency(ArrayList<Dependency> dependency) {
        this.dependency = dependency;
    }

    public void setActivityid(String activityid) {
        this.activityid = activityid;
    }

    public void setActivityname(String activityname) {
        this.activityname = activityname;
    }

    public void setActivitytypeid(String activitytypeid) {
        this.activitytypeid = activitytypeid;
    }

    public void setLeadid(String leadid) {
        this.leadid = leadid;
    }

    public void setLeadstageid(String leadstageid) {
        this.leadstageid = leadstageid;
    }

    public void setMode(String mode) {
        this.mode = mode;
    }

    public void setOwnerid(String ownerid) {
        this.ownerid = ownerid;
    }

    public void setStatusid(String statusid) {
        this.statusid = statusid;
    }

    public void setTemplatetid(String templatetid) {
        this.templatetid = templatetid;
    }

    public void setUserid(String userid) {
        this.userid = userid;
    }

    public String getActivityid() {
        return activityid;
    }

    public String getActivityname() {
        return activityname;
    }

    public ArrayList<Dependency> getDependency() {
        return dependency;
    }

    public String getActivitytypeid() {
        return activitytypeid;
    }

    public String getEnddate() {
        return enddate;
    }

    public String getLeadid() {
        return leadid;
    }

    public String getLeadstageid() {
        return leadstageid;
    }

    public String getMode() {
        return mode;
    }

    public String getOwnerid() {
        return ownerid;
    }

    public String getStartdate() {
        return startdate;
    }

    public String getStatusid() {
        return statusid;
    }

    public String getTemplatetid() {
        return templatetid;
    }

    public String getUserid() {
        return userid;
    }

    /**
     * Implements Serializable itself while the enclosing class does not, so a Dependency or an
     * ArrayList of them can go through Java serialization on its own.
     */
    public static class Dependency implements Serializable {
        /**
         * These keys are capitalised, unlike the lowercase keys of the enclosing class; JSON keys
         * are case-sensitive, so "Lag" and "lag" are different keys.
         */
        @SerializedName("Lag")
        private String lag;
        @SerializedName("Predecessor")
        private String predecessor;
        @SerializedName("PredecessorId")
        private String predecessorId;
        @SerializedName("DependencyId")
        private String dependencyId;
        @SerializedName("LeadId")
        private String leadId;
        /**
         * This String sits under the key "Dependency", which is separate from the enclosing
         * class's "dependency" list key and differs from it only in case.
         */
        @SerializedName("Dependency")
        private String dependency;

        /**
         * All six arguments are Strings, lag included, so a numeric lag such as 2 must be passed
         * as "2", and the compiler does not check the argument order.
         */
        public Dependency(String lag, String predecessor, String predecessorId, String dependencyId, String leadId, String dependency) {
            this.lag = lag;
            this.predecessor = predecessor;
            this.predecessorId = predecessorId;
            this.dependencyId = dependencyId;
            this.leadId = leadId;
            this.dependency = dependency;
        }

        public void setDependency(String dependency) {
            this.dependency = dependency;
        }

        public void setDependencyId(String dependencyId) {
            this.dependencyId = dependencyId;
        }

        public void setLag(String lag) {
            this.lag = lag;
        }

        public void setLeadId(String leadId) {
            this.leadId = leadId;
        }

        public void setPredecessor(String predecessor) {
            this.predecessor = predecessor;
        }

        public void setPredecessorId(String predecessorId) {
            this.predecessorId = predecessorId;
        }

        public String getDependency() {
            return dependency;
        }

        public String getDependencyId() {
            return dependencyId;
        }

        public String getLag() {
            return lag;
        }

        public String getLeadId() {
            return leadId;
        }

        public String getPredecessor() {
            return predecessor;
        }

        public String getPredecessorId() {
            return predecessorId;
        }
    }
}
