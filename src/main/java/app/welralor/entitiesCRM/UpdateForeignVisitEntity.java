/*
 * Holds a JSON payload for updating one visit: a nested ForeignVisit record plus a Personid
 * string. Gson maps each field through its @SerializedName key. Both the outer and nested classes
 * are Serializable, so either can be carried in an Intent or Bundle. Callers fill them through the
 * constructors or setters and hand the outer object to a Gson serializer.
 */
package app.welralor.entitiesCRM;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class UpdateForeignVisitEntity implements Serializable {

    /**
     * Serialized under the key ForeignVisit. Despite their names, getArr and setArr read and write
     * this single object, not a list.
     */
    @SerializedName("ForeignVisit")
    public ForeignVisit foreignVisit;

    @SerializedName("Personid")
    public String Personid;

    public ForeignVisit getArr() {
        return foreignVisit;
    }

    public void setArr(ForeignVisit foreignVisit) {
        this.foreignVisit = foreignVisit;
    }

    public String getPersonid() {
        return Personid;
    }

    public void setPersonid(String personid) {
        Personid = personid;
    }

    public UpdateForeignVisitEntity(){}

    /**
     * Stores both references as given, so the nested ForeignVisit is shared with the caller and
     * later changes to it show up here.
     */
    public UpdateForeignVisitEntity(ForeignVisit foreignVisit, String Personid){

        this.foreignVisit = foreignVisit;
        this.Personid = Personid;
    }
    /**
     * Holds the fields of one visit, with Java field names matching the JSON keys. IsCheckIn is a
     * boxed Boolean so it can stay null when unset.
     */
    public static class ForeignVisit implements Serializable{
        @SerializedName("CancelComment")
        public String CancelComment;

        @SerializedName("CancelReasonCodeId")
        public String CancelReasonCodeId;

        @SerializedName("IsCheckIn")
        public Boolean IsCheckIn;

        @SerializedName("ForeignVisitId")
        public String ForeignVisitId;

        @SerializedName("ForeignTourPlanId")
        public String ForeignTourPlanId;

        public String getCancelComment() {
            return CancelComment;
        }

        public void setCancelComment(String cancelComment) {
            CancelComment = cancelComment;
        }

        public String getCancelReasonCodeId() {
            return CancelReasonCodeId;
        }

        public void setCancelReasonCodeId(String cancelReasonCodeId) {
            CancelReasonCodeId = cancelReasonCodeId;
        }

        public Boolean getCheckIn() {
            return IsCheckIn;
        }

        public void setCheckIn(Boolean checkIn) {
            IsCheckIn = checkIn;
        }

        public String getForeignVisitId() {
            return ForeignVisitId;
        }

        public void setForeignVisitId(String foreignVisitId) {
            ForeignVisitId = foreignVisitId;
        }

        public String getForeignTourPlanId() {
            return ForeignTourPlanId;
        }

        public void setForeignTourPlanId(String foreignTourPlanId) {
            ForeignTourPlanId = foreignTourPlanId;
        }

        public ForeignVisit(){}

        /**
         * Arguments are assigned in declaration order. The Boolean lands in IsCheckIn, which is
         * read back through getCheckIn and setCheckIn.
         */
        public ForeignVisit(String CancelComment, String CancelReasonCodeId, Boolean isCheckIn,
                            String ForeignVisitId, String foreignTourPlanId){

            this.CancelComment = CancelComment;
            this.CancelReasonCodeId = CancelReasonCodeId;
            this.IsCheckIn = isCheckIn;
            this.ForeignVisitId = ForeignVisitId;
            this.ForeignTourPlanId = foreignTourPlanId;
        }
    }
}
