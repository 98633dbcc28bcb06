/*
 * Holds a tour plan id, a ready flag, a remark and a level value, each mapped by Gson to the key
 * in its annotation. Three constructors take progressively more of these and leave the rest null;
 * the empty one leaves all of them null.
 */
package app.welralor.entities;

import com.google.gson.annotations.SerializedName;

public class SaveTourPlanApproval {
    public String getTourplanid() {
        return tourplanid;
    }

    public void setTourplanid(String tourplanid) {
        this.tourplanid = tourplanid;
    }

    @SerializedName("tourplanid")
    public String tourplanid;

    public Boolean getReady() {
        return ready;
    }

    public void setReady(Boolean ready) {
        this.ready = ready;
    }

    /**
     * Boolean rather than boolean, so ready can be null as well as true or false. The no-argument
     * constructor leaves it null.
     */
    @SerializedName("ready")
    public Boolean ready;

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    @SerializedName("remark")
    public String remark;

    @SerializedName("levelvalue")
    public String levelvalue;


    public String getLevelvalue() {
        return levelvalue;
    }

    public void setLevelvalue(String levelvalue) {
        this.levelvalue = levelvalue;
    }


    public SaveTourPlanApproval(String tourplanid, Boolean ready) {
        this.tourplanid = tourplanid;
        this.ready = ready;
    }

    public SaveTourPlanApproval(String tourplanid, Boolean ready, String remark) {
        this.tourplanid = tourplanid;
        this.ready = ready;
        this.remark = remark;
    }
    public SaveTourPlanApproval(String tourplanid, Boolean ready, String remark,String levelvalue) {
        this.tourplanid = tourplanid;
        this.ready = ready;
        this.remark = remark;
        this.levelvalue = levelvalue;

    }

    public SaveTourPlanApproval() {
    }
}
