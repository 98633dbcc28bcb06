/*
 * Holds one visit objective outcome at check-out: an objective id and a sub-objective id, a flag
 * for whether the objective was met, and display names for both. Only the two ids and the flag
 * carry @SerializedName keys. The two name fields have no annotation, so under Gson's default
 * naming they map to keys equal to their field names.
 */
package app.welralor.entities;

import com.google.gson.annotations.SerializedName;

public class CheckOutVisitObjectiveEntity {
    /**
     * Ids are Strings, not ints, so a numeric id is kept as text just as given.
     */
    @SerializedName("visitobjectiveid")
    private String visitobjectiveid;
    @SerializedName("isvisitobjectivemet")
    private boolean isvisitobjectivemet;
    @SerializedName("subvisitobjectiveid")
    private String subvisitobjectiveid;

    /**
     * These are unannotated but not transient, so Gson still reads and writes them under their
     * field names unless its configuration excludes them.
     */
    private String  visitobjectivename;
    private String  subvisitobjectivename;

    public String getVisitobjectiveid() {
        return visitobjectiveid;
    }

    public void setVisitobjectiveid(String visitobjectiveid) {
        this.visitobjectiveid = visitobjectiveid;
    }

    public String getVisitobjectivename() {
        return visitobjectivename;
    }

    public void setVisitobjectivename(String visitobjectivename) {
        this.visitobjectivename = visitobjectivename;
    }

    public boolean isIsvisitobjectivemet() {
        return isvisitobjectivemet;
    }

    public void setIsvisitobjectivemet(boolean isvisitobjectivemet) {
        this.isvisitobjectivemet = isvisitobjectivemet;
    }

    public String getSubvisitobjectiveid() {
        return subvisitobjectiveid;
    }

    public void setSubvisitobjectiveid(String subvisitobjectiveid) {
        this.subvisitobjectiveid = subvisitobjectiveid;
    }

    public String getSubvisitobjectivename() {
        return subvisitobjectivename;
    }

    public void setSubvisitobjectivename(String subvisitobjectivename) {
        this.subvisitobjectivename = subvisitobjectivename;
    }

    /**
     * Leaves both ids and both names null and the flag false; fields are then filled through the
     * setters.
     */
    public CheckOutVisitObjectiveEntity(){

    }

    /**
     * Parameters interleave ids and names (id, name, flag, sub id, sub name), which differs from
     * the field declaration order. Positional calls must follow this parameter list.
     */
    public CheckOutVisitObjectiveEntity(String  visitobjectiveid, String  visitobjectivename,
                                        boolean isvisitobjectivemet, String  subvisitobjectiveid, String  subvisitobjectivename) {
        this.visitobjectiveid = visitobjectiveid;
        this.visitobjectivename = visitobjectivename;
        this.isvisitobjectivemet = isvisitobjectivemet;
        this.subvisitobjectiveid = subvisitobjectiveid;
        this.subvisitobjectivename = subvisitobjectivename;

    }
}
