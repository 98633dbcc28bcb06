/*
 * Carries a task-history comment, with follow-up and notification settings and optional files, as
 * a body that Gson serializes. There are no getters or setters, so field values are fixed by
 * whichever constructor is used, and Gson reads the private fields directly.
 */
package app.welralor.SaveEntities;

import app.melvavan.effezzientuploaddocument.retrofit.ResponseEntity;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class SaveTaskHistoryEntity {
    @SerializedName("companyid")
    private int companyid;
    @SerializedName("followupdate")
    private String followupdate;
    /**
     * isfollowup and issendnotification are Strings, so their JSON values are whatever text the
     * caller passes.
     */
    @SerializedName("isfollowup")
    private String isfollowup;
    @SerializedName("issendnotification")
    private String issendnotification;
    @SerializedName("personid")
    private int personid;
    @SerializedName("taskhistorycomment")
    private String taskhistorycomment;
    @SerializedName("taskid")
    private int taskid;
    @SerializedName("type")
    private String type;

    public SaveTaskHistoryEntity() {
    }

    /**
     * Leaves files null, so under Gson's default settings the "files" key is absent from the
     * output.
     */
    public SaveTaskHistoryEntity(int companyid, String followupdate, String isfollowup, String issendnotification, int personid, String taskhistorycomment, int taskid, String type) {
        this.companyid = companyid;
        this.followupdate = followupdate;
        this.isfollowup = isfollowup;
        this.issendnotification = issendnotification;
        this.personid = personid;
        this.taskhistorycomment = taskhistorycomment;
        this.taskid = taskid;
        this.type = type;
    }

    @SerializedName("files")
    private ArrayList<ResponseEntity> files;

    public SaveTaskHistoryEntity(int companyid, String followupdate, String isfollowup, String issendnotification, int personid, String taskhistorycomment, int taskid, String type, ArrayList<ResponseEntity> files) {
        this.companyid = companyid;
        this.followupdate = followupdate;
        this.isfollowup = isfollowup;
        this.issendnotification = issendnotification;
        this.personid = personid;
        this.taskhistorycomment = taskhistorycomment;
        this.taskid = taskid;
        this.type = type;
        this.files = files;
    }
}
