/*
 * Holds the request body for saving a visit, which Gson turns into JSON under the keys
 * ForeignVisit, ForeignTourDeliverableData, Unplannedremark, PersonId and TempId. The body nests
 * one ForeignVisit and a list of ForeignTourDeliverableData rows. Callers fill it through the
 * constructors, the setters or the public fields directly. Gson reads the fields themselves, so
 * each JSON key comes from the field's @SerializedName annotation and not from the accessor names.
 * Every id and date is carried as a String; only the planned-visit, joint-cancelled and check-in
 * values are booleans.
 */
package app.welralor.entitiesCRM;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

public class SaveVisitEntryCRMEntity {
    @SerializedName("ForeignVisit")
    public ForeignVisit foreignVisit;
    /**
     * The list may be empty or null: an empty list is written as an empty JSON array, while a null
     * list is left out under Gson's default settings.
     */
    @SerializedName("ForeignTourDeliverableData")
    public ArrayList<ForeignTourDeliverableData> foreignTourDeliverableData;
    @SerializedName("Unplannedremark")
    public String unplannedremark;
    @SerializedName("PersonId")
    public String personId;

    public String getTempId() {
        return tempId;
    }

    public void setTempId(String tempId) {
        this.tempId = tempId;
    }

    /**
     * Sent under the key TempId; only the five-argument constructor or setTempId fills it.
     */
    @SerializedName("TempId")
    public String tempId;

    public ForeignVisit getForeignVisit() {
        return foreignVisit;
    }

    public void setForeignVisit(ForeignVisit foreignVisit) {
        this.foreignVisit = foreignVisit;
    }

    public String getUnplannedremark() {
        return unplannedremark;
    }

    public void setUnplannedremark(String unplannedremark) {
        this.unplannedremark = unplannedremark;
    }

    public String getPersonId() {
        return personId;
    }

    public void setPersonId(String personId) {
        this.personId = personId;
    }

    public ArrayList<ForeignTourDeliverableData> getForeignTourDeliverableData() {
        return foreignTourDeliverableData;
    }

    public void setForeignTourDeliverableData(ArrayList<ForeignTourDeliverableData> foreignTourDeliverableData) {
        this.foreignTourDeliverableData = foreignTourDeliverableData;
    }

    /**
     * Leaves every field null, ready for setters or for Gson to fill from JSON.
     */
    public SaveVisitEntryCRMEntity() {
    }

    /**
     * Leaves foreignTourDeliverableData and tempId null. Under Gson's default settings those two
     * keys are then omitted from the JSON rather than written as null.
     */
    public SaveVisitEntryCRMEntity(ForeignVisit foreignVisit, String unplannedremark, String personId) {
        this.foreignVisit = foreignVisit;
        this.unplannedremark = unplannedremark;
        this.personId = personId;
    }

    /**
     * Stores the caller's list reference itself, not a copy, so items added to that list after
     * construction are included when this object is serialized.
     */
    public SaveVisitEntryCRMEntity(ForeignVisit foreignVisit, ArrayList<ForeignTourDeliverableData> foreignTourDeliverableData, String unplannedremark, String personId, String tempId) {
        this.foreignVisit = foreignVisit;
        this.foreignTourDeliverableData = foreignTourDeliverableData;
        this.unplannedremark = unplannedremark;
        this.personId = personId;
        this.tempId = tempId;
    }


    /**
     * Carries the details of one visit as twenty public annotated fields, which Gson writes under
     * their annotation keys. Serializable lets it go through Java object serialization. When it is
     * read from JSON, a String whose key is absent stays null and a boolean whose key is absent
     * stays false.
     */
    public static class ForeignVisit implements Serializable {
        @SerializedName("ForeignVisitStartDate")
        public String foreignVisitStartDate;


        @SerializedName("ForeignVisitEndDate")
        public String foreignVisitEndDate;
        @SerializedName("ForeignTourId")
        public String foreignTourId;
        @SerializedName("ForeignTourPlanId")
        public String foreignTourPlanId;
        @SerializedName("ForeignCustomerId")
        public String foreignCustomerId;
        @SerializedName("ForeignContactPersonId")
        public String foreignContactPersonId;
        @SerializedName("VisitObjectiveId")
        public String visitObjectiveId;

        public String getForeignVisitId() {
            return foreignVisitId;
        }

        public void setForeignVisitId(String foreignVisitId) {
            this.foreignVisitId = foreignVisitId;
        }

        @SerializedName("ForeignVisitId")
        public String foreignVisitId;
        /**
         * As a primitive this value is never null; when it is unset or its key is absent, it reads
         * as false.
         */
        @SerializedName("IsPlannedVisit")
        public boolean isPlannedVisit;
        @SerializedName("ForeignWayForward")
        public String foreignWayForward;
        @SerializedName("TypeId")
        public String typeId;
        /**
         * Gson matches keys case-sensitively, so the key must be spelled exactly VisitStatusid to
         * match the incoming field.
         */
        @SerializedName("VisitStatusid")
        public String visitStatusid;
        @SerializedName("JointVisitorId")
        public String jointVisitorId;
        @SerializedName("VisitorName")
        public String visitorName;
        @SerializedName("IsJointVisitCancelled")
        public boolean isJointVisitCancelled;
        @SerializedName("NextVisitDate")
        public String nextVisitDate;
        @SerializedName("NextVisitObjectives")
        public String nextVisitObjectives;
        @SerializedName("CancelComment")
        public String cancelComment;

        public String getCancelreasoncodeid() {
            return cancelreasoncodeid;
        }

        public void setCancelreasoncodeid(String cancelreasoncodeid) {
            this.cancelreasoncodeid = cancelreasoncodeid;
        }

        /**
         * Getter for ischeckin. Gson ignores it and reads the field under the key IsCheckIn.
         */
        public boolean ischeckin() {
            return ischeckin;
        }

        public void setIscheckin(boolean ischeckin) {
            this.ischeckin = ischeckin;
        }

        /**
         * Only the twenty-argument constructor or setCancelreasoncodeid fills this field; the
         * eighteen-argument constructor leaves it null.
         */
        @SerializedName("CancelReasonCodeId")
        public String cancelreasoncodeid;
        @SerializedName("IsCheckIn")
        public boolean ischeckin;

        public String getForeignVisitStartDate() {
            return foreignVisitStartDate;
        }

        public void setForeignVisitStartDate(String foreignVisitStartDate) {
            this.foreignVisitStartDate = foreignVisitStartDate;
        }

        public String getForeignVisitEndDate() {
            return foreignVisitEndDate;
        }

        public void setForeignVisitEndDate(String foreignVisitEndDate) {
            this.foreignVisitEndDate = foreignVisitEndDate;
        }

        public String getForeignTourId() {
            return foreignTourId;
        }

        public void setForeignTourId(String foreignTourId) {
            this.foreignTourId = foreignTourId;
        }

        public String getForeignTourPlanId() {
            return foreignTourPlanId;
        }

        public void setForeignTourPlanId(String foreignTourPlanId) {
            this.foreignTourPlanId = foreignTourPlanId;
        }

        public String getForeignCustomerId() {
            return foreignCustomerId;
        }

        public void setForeignCustomerId(String foreignCustomerId) {
            this.foreignCustomerId = foreignCustomerId;
        }

        public String getForeignContactPersonId() {
            return foreignContactPersonId;
        }

        public void setForeignContactPersonId(String foreignContactPersonId) {
            this.foreignContactPersonId = foreignContactPersonId;
        }

        public String getVisitObjectiveId() {
            return visitObjectiveId;
        }

        public void setVisitObjectiveId(String visitObjectiveId) {
            this.visitObjectiveId = visitObjectiveId;
        }

        /**
         * The setter is named setPlannedVisit, in JavaBeans style for a boolean field named
         * isPlannedVisit. The JSON key is still IsPlannedVisit.
         */
        public boolean isPlannedVisit() {
            return isPlannedVisit;
        }

        public void setPlannedVisit(boolean plannedVisit) {
            isPlannedVisit = plannedVisit;
        }

        public String getForeignWayForward() {
            return foreignWayForward;
        }

        public void setForeignWayForward(String foreignWayForward) {
            this.foreignWayForward = foreignWayForward;
        }

        public String getTypeId() {
            return typeId;
        }

        public void setTypeId(String typeId) {
            this.typeId = typeId;
        }

        public String getVisitStatusid() {
            return visitStatusid;
        }

        public void setVisitStatusid(String visitStatusid) {
            this.visitStatusid = visitStatusid;
        }

        public String getJointVisitorId() {
            return jointVisitorId;
        }

        /**
         * Writes jointVisitorId. The JSON key stays JointVisitorId because Gson takes it from the
         * field annotation, not from this method's name.
         */
        public void setJoStringVisitorId(String jointVisitorId) {
            this.jointVisitorId = jointVisitorId;
        }

        /**
         * Returns isJointVisitCancelled. As with its setter, the method name has no effect on the
         * IsJointVisitCancelled key.
         */
        public boolean isJoStringVisitCancelled() {
            return isJointVisitCancelled;
        }

        public void setJoStringVisitCancelled(boolean jointVisitCancelled) {
            isJointVisitCancelled = jointVisitCancelled;
        }

        public String getNextVisitDate() {
            return nextVisitDate;
        }

        public void setNextVisitDate(String nextVisitDate) {
            this.nextVisitDate = nextVisitDate;
        }

        public String getNextVisitObjectives() {
            return nextVisitObjectives;
        }

        public void setNextVisitObjectives(String nextVisitObjectives) {
            this.nextVisitObjectives = nextVisitObjectives;
        }

        public String getCancelComment() {
            return cancelComment;
        }

        public void setCancelComment(String cancelComment) {
            this.cancelComment = cancelComment;
        }

        public String getVisitorName() {
            return visitorName;
        }

        public void setVisitorName(String visitorName) {
            this.visitorName = visitorName;
        }

        public ForeignVisit() {
        }

        /**
         * Sets eighteen of the twenty fields, leaving cancelreasoncodeid null and ischeckin false.
         */
        public ForeignVisit(String foreignVisitStartDate, String foreignVisitEndDate, String foreignTourId, String foreignTourPlanId, String foreignCustomerId, String foreignContactPersonId, String visitObjectiveId, String foreignVisitId, boolean isPlannedVisit, String foreignWayForward, String typeId, String visitStatusid, String jointVisitorId, String visitorName, boolean isJointVisitCancelled, String nextVisitDate, String nextVisitObjectives, String cancelComment) {
            this.foreignVisitStartDate = foreignVisitStartDate;
            this.foreignVisitEndDate = foreignVisitEndDate;
            this.foreignTourId = foreignTourId;
            this.foreignTourPlanId = foreignTourPlanId;
            this.foreignCustomerId = foreignCustomerId;
            this.foreignContactPersonId = foreignContactPersonId;
            this.visitObjectiveId = visitObjectiveId;
            this.foreignVisitId = foreignVisitId;
            this.isPlannedVisit = isPlannedVisit;
            this.foreignWayForward = foreignWayForward;
            this.typeId = typeId;
            this.visitStatusid = visitStatusid;
            this.jointVisitorId = jointVisitorId;
            this.visitorName = visitorName;
            this.isJointVisitCancelled = isJointVisitCancelled;
            this.nextVisitDate = nextVisitDate;
            this.nextVisitObjectives = nextVisitObjectives;
            this.cancelComment = cancelComment;

        }

        /**
         * Most parameters are Strings, so swapping two of them still compiles but puts each value
         * under the other's key. The order is the same as the eighteen-argument constructor,
         * followed by the cancel reason code id and the check-in flag.
         */
        public ForeignVisit(String foreignVisitStartDate, String foreignVisitEndDate, String foreignTourId, String foreignTourPlanId, String foreignCustomerId, String foreignContactPersonId, String visitObjectiveId, String foreignVisitId, boolean isPlannedVisit, String foreignWayForward, String typeId, String visitStatusid, String jointVisitorId, String visitorName, boolean isJointVisitCancelled, String nextVisitDate, String nextVisitObjectives, String cancelComment, String cancelreasoncodeid, boolean ischeckin) {
            this.foreignVisitStartDate = foreignVisitStartDate;
            this.foreignVisitEndDate = foreignVisitEndDate;
            this.foreignTourId = foreignTourId;
            this.foreignTourPlanId = foreignTourPlanId;
            this.foreignCustomerId = foreignCustomerId;
            this.foreignContactPersonId = foreignContactPersonId;
            this.visitObjectiveId = visitObjectiveId;
            this.foreignVisitId = foreignVisitId;
            this.isPlannedVisit = isPlannedVisit;
            this.foreignWayForward = foreignWayForward;
            this.typeId = typeId;
            this.visitStatusid = visitStatusid;
            this.jointVisitorId = jointVisitorId;
            this.visitorName = visitorName;
            this.isJointVisitCancelled = isJointVisitCancelled;
            this.nextVisitDate = nextVisitDate;
            this.nextVisitObjectives = nextVisitObjectives;
            this.cancelComment = cancelComment;
            this.cancelreasoncodeid = cancelreasoncodeid;
            this.ischeckin = ischeckin;
        }
    }

    /**
     * One deliverable row, made of a deliverable id and remarks. The fields are named with a
     * capital first letter, and their annotations give the same keys, ForeignTourDeliverableId and
     * Remarks.
     */
    public static class ForeignTourDeliverableData implements Serializable {

        public String getForeignTourDeliverableId() {
            return ForeignTourDeliverableId;
        }

        public void setForeignTourDeliverableId(String foreignTourDeliverableId) {
            ForeignTourDeliverableId = foreignTourDeliverableId;
        }

        public String getRemarks() {
            return Remarks;
        }

        public void setRemarks(String remarks) {
            Remarks = remarks;
        }

        @SerializedName("ForeignTourDeliverableId")
        public String ForeignTourDeliverableId;
        @SerializedName("Remarks")
        public String Remarks;

        /**
         * Sets both fields; the no-argument constructor below leaves both null for Gson or the
         * setters to fill.
         */
        public ForeignTourDeliverableData(String foreignTourDeliverableId, String remarks) {
            ForeignTourDeliverableId = foreignTourDeliverableId;
            Remarks = remarks;
        }

        public ForeignTourDeliverableData() {
        }
    }

}
