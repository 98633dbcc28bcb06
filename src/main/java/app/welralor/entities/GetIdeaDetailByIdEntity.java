/*
 * Models the detail of a single idea read from JSON: unlike the list responses, "data" maps to one
 * Data object rather than an array. Data holds the idea's ids, type, audit fields and status as
 * text, plus a list of Ideaassignees, each giving a person's name, profile image and read state.
 * Status and error go to BaseEntity, and the no-argument constructor lets the object start empty
 * and be filled through the setters.
 */
package app.welralor.entities;

import app.welralor.entitiesCRM.BaseEntity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

public class GetIdeaDetailByIdEntity extends BaseEntity {


    /**
     * Public and also reachable through the getter and setter, so callers may assign it directly;
     * it stays null until set or parsed from a response carrying "data".
     */
    @SerializedName("data")
    public Data arr_data;

    /**
     * Calls BaseEntity's no-argument constructor implicitly and leaves arr_data null.
     */
    public GetIdeaDetailByIdEntity() { }

    public GetIdeaDetailByIdEntity(boolean status, errordata Error, Data arr_data) {
        super(status, Error);
        this.arr_data = arr_data;
    }

    public Data getArr_data() {
        return arr_data;
    }

    public void setArr_data(Data arr_data) {
        this.arr_data = arr_data;
    }

    /**
     * Non-static inner class: outside this class an instance is created as entity.new Data(...),
     * and it keeps a reference to the enclosing entity.
     */
    public class Data implements Serializable {

        /**
         * Takes thirteen arguments, twelve of them strings, in the same order as the field
         * declarations below; because the strings share a type, swapping two positions still
         * compiles and silently stores values in the wrong fields.
         */
        public Data(String ideaid, String ideaname, String companyid, String referenceid, String ideatypeid, String ideatype, String createdby, String createddate, String modifyby, String modifydate, String statusid, String status, ArrayList<Ideaassignees> ideaassignees) {
            this.ideaid = ideaid;
            this.ideaname = ideaname;
            this.companyid = companyid;
            this.referenceid = referenceid;
            this.ideatypeid = ideatypeid;
            this.ideatype = ideatype;
            this.createdby = createdby;
            this.createddate = createddate;
            this.modifyby = modifyby;
            this.modifydate = modifydate;
            this.statusid = statusid;
            this.status = status;
            this.ideaassignees = ideaassignees;
        }

        public String getIdeaid() {
            return ideaid;
        }

        public void setIdeaid(String ideaid) {
            this.ideaid = ideaid;
        }

        public String getIdeaname() {
            return ideaname;
        }

        public void setIdeaname(String ideaname) {
            this.ideaname = ideaname;
        }

        public String getCompanyid() {
            return companyid;
        }

        public void setCompanyid(String companyid) {
            this.companyid = companyid;
        }

        public String getReferenceid() {
            return referenceid;
        }

        public void setReferenceid(String referenceid) {
            this.referenceid = referenceid;
        }

        public String getIdeatypeid() {
            return ideatypeid;
        }

        public void setIdeatypeid(String ideatypeid) {
            this.ideatypeid = ideatypeid;
        }

        public String getIdeatype() {
            return ideatype;
        }

        public void setIdeatype(String ideatype) {
            this.ideatype = ideatype;
        }

        public String getCreatedby() {
            return createdby;
        }

        public void setCreatedby(String createdby) {
            this.createdby = createdby;
        }

        public String getCreateddate() {
            return createddate;
        }

        public void setCreateddate(String createddate) {
            this.createddate = createddate;
        }

        public String getModifyby() {
            return modifyby;
        }

        public void setModifyby(String modifyby) {
            this.modifyby = modifyby;
        }

        public String getModifydate() {
            return modifydate;
        }

        public void setModifydate(String modifydate) {
            this.modifydate = modifydate;
        }

        public String getStatusid() {
            return statusid;
        }

        public void setStatusid(String statusid) {
            this.statusid = statusid;
        }

        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public ArrayList<Ideaassignees> getIdeaassignees() {
            return ideaassignees;
        }

        public void setIdeaassignees(ArrayList<Ideaassignees> ideaassignees) {
            this.ideaassignees = ideaassignees;
        }

        /**
         * Every id here is text, not a number, so comparing ids needs equals rather than ==.
         */
        @SerializedName("ideaid")
        private String ideaid;
        @SerializedName("ideaname")
        private String ideaname;
        @SerializedName("companyid")
        private String companyid;
        @SerializedName("referenceid")
        private String referenceid;
        @SerializedName("ideatypeid")
        private String ideatypeid;
        @SerializedName("ideatype")
        private String ideatype;
        /**
         * No date parsing happens here: createddate and modifydate keep whatever text the JSON
         * carries.
         */
        @SerializedName("createdby")
        private String createdby;
        @SerializedName("createddate")
        private String createddate;
        @SerializedName("modifyby")
        private String modifyby;
        @SerializedName("modifydate")
        private String modifydate;
        /**
         * statusid and status come from separate keys and are stored independently; setting one
         * through its setter does not change the other.
         */
        @SerializedName("statusid")
        private String statusid;
        @SerializedName("status")
        private String status;
        /**
         * Null when the JSON has no "ideaassignees" key; an empty JSON array gives an empty list
         * instead.
         */
        @SerializedName("ideaassignees")
        private ArrayList<Ideaassignees> ideaassignees;

        /**
         * Nested inside the inner class Data, so creating one needs a Data instance (data.new
         * Ideaassignees(...)), which in turn needs an entity.
         */
        public class Ideaassignees implements Serializable
        {
            /**
             * Six string arguments in field order; positions matter because they all share one
             * type.
             */
            public Ideaassignees(String personid, String firstname, String lastname, String profileimage, String isreadbyassignee, String readdatetime) {
                this.personid = personid;
                this.firstname = firstname;
                this.lastname = lastname;
                this.profileimage = profileimage;
                this.isreadbyassignee = isreadbyassignee;
                this.readdatetime = readdatetime;
            }

            public String getPersonid() {
                return personid;
            }

            public void setPersonid(String personid) {
                this.personid = personid;
            }

            public String getFirstname() {
                return firstname;
            }

            public void setFirstname(String firstname) {
                this.firstname = firstname;
            }

            public String getLastname() {
                return lastname;
            }

            public void setLastname(String lastname) {
                this.lastname = lastname;
            }

            public String getProfileimage() {
                return profileimage;
            }

            public void setProfileimage(String profileimage) {
                this.profileimage = profileimage;
            }

            public String getIsreadbyassignee() {
                return isreadbyassignee;
            }

            public void setIsreadbyassignee(String isreadbyassignee) {
                this.isreadbyassignee = isreadbyassignee;
            }

            public String getReaddatetime() {
                return readdatetime;
            }

            public void setReaddatetime(String readdatetime) {
                this.readdatetime = readdatetime;
            }

            @SerializedName("personid")
            private String personid;
            @SerializedName("firstname")
            private String firstname;
            @SerializedName("lastname")
            private String lastname;
            @SerializedName("profileimage")
            private String profileimage;
            /**
             * The read state is a string, not a boolean, so code checking it must compare against
             * the text the JSON carries.
             */
            @SerializedName("isreadbyassignee")
            private String isreadbyassignee;
            @SerializedName("readdatetime")
            private String readdatetime;
        }
    }
}
