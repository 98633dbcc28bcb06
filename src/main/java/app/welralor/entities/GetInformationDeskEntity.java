/*
 * Represents an information-desk listing: Gson maps the JSON "data" array to Data items, each
 * describing one shared piece of information with its sharing type and target, creator, creation
 * times, read state, approval state and identifiers. All sixteen Data fields are strings, flags
 * and timestamps included, so no type conversion happens here. Status and error are handed to
 * BaseEntity.
 */
package app.welralor.entities;

import app.welralor.entitiesCRM.BaseEntity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

public class GetInformationDeskEntity extends BaseEntity {

    /**
     * Null when the response has no "data" key; with no no-argument constructor, code creating an
     * instance with new must pass the list in.
     */
    @SerializedName("data")
    private ArrayList<Data> arr_data;

    public GetInformationDeskEntity(boolean status, errordata Error, ArrayList<Data> arr_data) {
        super(status, Error);
        this.arr_data = arr_data;
    }

    public ArrayList<Data> getArr_data() {
        return arr_data;
    }

    public void setArr_data(ArrayList<Data> arr_data) {
        this.arr_data = arr_data;
    }

    /**
     * Non-static inner class, so it is created as entity.new Data(...) and holds a reference to
     * the enclosing entity.
     */
    public class Data implements Serializable {

        /**
         * Sixteen string arguments in the same order as the fields below; a swapped pair still
         * compiles, so match each position to its field by name.
         */
        public Data(String information, String sharedtype, String personid, String createdon, String createdon1, String createdby, String readstatus, String readat, String profileimage, String isapproved, String approvalstatus, String ready, String identification, String sharedto, String informationid, String type) {
            this.information = information;
            this.sharedtype = sharedtype;
            this.personid = personid;
            // createdon and createdon1 come from two distinct JSON keys and are stored
            // independently; neither is derived from the other.
            this.createdon = createdon;
            this.createdon1 = createdon1;
            this.createdby = createdby;
            // readstatus with readat, and isapproved with approvalstatus, are separate keys stored
            // as given; setting one of a pair does not touch the other.
            this.readstatus = readstatus;
            this.readat = readat;
            this.profileimage = profileimage;
            this.isapproved = isapproved;
            this.approvalstatus = approvalstatus;
            this.ready = ready;
            this.identification = identification;
            this.sharedto = sharedto;
            this.informationid = informationid;
            this.type = type;
        }

        public String getInformation() {
            return information;
        }

        public void setInformation(String information) {
            this.information = information;
        }

        public String getSharedtype() {
            return sharedtype;
        }

        public void setSharedtype(String sharedtype) {
            this.sharedtype = sharedtype;
        }

        public String getPersonid() {
            return personid;
        }

        public void setPersonid(String personid) {
            this.personid = personid;
        }

        public String getCreatedon() {
            return createdon;
        }

        public void setCreatedon(String createdon) {
            this.createdon = createdon;
        }

        public String getCreatedon1() {
            return createdon1;
        }

        public void setCreatedon1(String createdon1) {
            this.createdon1 = createdon1;
        }

        public String getCreatedby() {
            return createdby;
        }

        public void setCreatedby(String createdby) {
            this.createdby = createdby;
        }

        public String getReadstatus() {
            return readstatus;
        }

        public void setReadstatus(String readstatus) {
            this.readstatus = readstatus;
        }

        public String getReadat() {
            return readat;
        }

        public void setReadat(String readat) {
            this.readat = readat;
        }

        public String getProfileimage() {
            return profileimage;
        }

        public void setProfileimage(String profileimage) {
            this.profileimage = profileimage;
        }

        public String getIsapproved() {
            return isapproved;
        }

        public void setIsapproved(String isapproved) {
            this.isapproved = isapproved;
        }

        public String getApprovalstatus() {
            return approvalstatus;
        }

        public void setApprovalstatus(String approvalstatus) {
            this.approvalstatus = approvalstatus;
        }

        public String getReady() {
            return ready;
        }

        public void setReady(String ready) {
            this.ready = ready;
        }

        public String getIdentification() {
            return identification;
        }

        public void setIdentification(String identification) {
            this.identification = identification;
        }

        public String getSharedto() {
            return sharedto;
        }

        public void setSharedto(String sharedto) {
            this.sharedto = sharedto;
        }

        public String getInformationid() {
            return informationid;
        }

        public void setInformationid(String informationid) {
            this.informationid = informationid;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        /**
         * Gson matches by the annotated key, so renaming a Java field does not change which JSON
         * key it reads as long as the annotation stays.
         */
        @SerializedName("information")
        private String information;
        @SerializedName("sharedtype")
        private String sharedtype;
        @SerializedName("personid")
        private String personid;
        @SerializedName("createdon")
        private String createdon;
        /**
         * The trailing 1 is part of the JSON key itself, so the annotation must keep it.
         */
        @SerializedName("createdon1")
        private String createdon1;
        @SerializedName("createdby")
        private String createdby;
        @SerializedName("readstatus")
        private String readstatus;
        @SerializedName("readat")
        private String readat;
        @SerializedName("profileimage")
        private String profileimage;
        @SerializedName("isapproved")
        private String isapproved;
        @SerializedName("approvalstatus")
        private String approvalstatus;
        @SerializedName("ready")
        private String ready;
        @SerializedName("identification")
        private String identification;
        @SerializedName("sharedto")
        private String sharedto;
        @SerializedName("informationid")
        private String informationid;
        @SerializedName("type")
        private String type;
    }
}
