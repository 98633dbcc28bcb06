/*
 * Carries tele-calling history returned by the server as a list of log entries. Gson fills
 * arr_data from the "data" key, and each entry holds a date, comment text, author details,
 * optional image and document references, and several flags. BaseEntity keeps the success and
 * error state that the only constructor passes up. Nothing here sorts or filters the list, so
 * entries keep the order the JSON gives them.
 */
package app.welralor.entities;

import app.welralor.entitiesCRM.BaseEntity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

public class GetTeleCallingHistoryEntity extends BaseEntity {

    /**
     * Public and also exposed through the getter and setter; both routes share the same list
     * reference, so a change made through either one is seen by the other.
     */
    @SerializedName("data")
    public ArrayList<Data> arr_data;

    public GetTeleCallingHistoryEntity(boolean success, errordata error, ArrayList<Data> arr_data) {
        super(success, error);
        this.arr_data = arr_data;
    }

    public ArrayList<Data> getArr_data() {
        return arr_data;
    }

    public void setArr_data(ArrayList<Data> arr_data) {
        this.arr_data = arr_data;
    }

    public class Data implements Serializable {

        @SerializedName("commentimg")
        private String commentimg;
        @SerializedName("telecallinglogdate")
        private String telecallinglogdate;
        @SerializedName("comments")
        private String comments;
        @SerializedName("telecallinglogid")
        private String telecallinglogid;
        @SerializedName("telecallingid")
        private String telecallingid;
        /**
         * Boxed Boolean, so it stays null when the key is missing; a plain if test on it would
         * unbox and throw NullPointerException, so Boolean.TRUE.equals is the safe comparison.
         */
        @SerializedName("systemgenerated")
        private Boolean systemgenerated;
        @SerializedName("person")
        private String person;
        @SerializedName("personimage")
        private String personimage;
        @SerializedName("docname")
        private String docname;
        @SerializedName("documentid")
        private String documentid;
        @SerializedName("personid")
        private String personid;
        /**
         * Declared as a String, not a Boolean, so Gson does not convert it and any check on it is
         * a text comparison against whatever the server sends.
         */
        @SerializedName("needdelete")
        private String needdelete;
        @SerializedName("typecode")
        private String typecode;


        /**
         * Gson does not call this constructor when parsing, because it is not a no-argument
         * constructor; it serves code that builds entries by hand. Twelve of the thirteen
         * parameters are Strings, so two swapped arguments would still compile; the order must
         * follow this parameter list exactly.
         */
        public Data(String commentimg, String telecallinglogdate, String comments, String telecallinglogid, String telecallingid, Boolean systemgenerated, String person, String personimage, String docname, String documentid, String personid, String needdelete, String typecode) {
            this.commentimg = commentimg;
            this.telecallinglogdate = telecallinglogdate;
            this.comments = comments;
            this.telecallinglogid = telecallinglogid;
            this.telecallingid = telecallingid;
            this.systemgenerated = systemgenerated;
            this.person = person;
            this.personimage = personimage;
            this.docname = docname;
            this.documentid = documentid;
            this.personid = personid;
            this.needdelete = needdelete;
            this.typecode = typecode;
        }

        public String getCommentimg() {
            return commentimg;
        }

        public void setCommentimg(String commentimg) {
            this.commentimg = commentimg;
        }

        public String getTelecallinglogdate() {
            return telecallinglogdate;
        }

        public void setTelecallinglogdate(String telecallinglogdate) {
            this.telecallinglogdate = telecallinglogdate;
        }

        public String getComments() {
            return comments;
        }

        public void setComments(String comments) {
            this.comments = comments;
        }

        public String getTelecallinglogid() {
            return telecallinglogid;
        }

        public void setTelecallinglogid(String telecallinglogid) {
            this.telecallinglogid = telecallinglogid;
        }

        public String getTelecallingid() {
            return telecallingid;
        }

        public void setTelecallingid(String telecallingid) {
            this.telecallingid = telecallingid;
        }

        public Boolean getSystemgenerated() {
            return systemgenerated;
        }

        public void setSystemgenerated(Boolean systemgenerated) {
            this.systemgenerated = systemgenerated;
        }

        public String getPerson() {
            return person;
        }

        public void setPerson(String person) {
            this.person = person;
        }

        public String getPersonimage() {
            return personimage;
        }

        public void setPersonimage(String personimage) {
            this.personimage = personimage;
        }

        public String getDocname() {
            return docname;
        }

        public void setDocname(String docname) {
            this.docname = docname;
        }

        public String getDocumentid() {
            return documentid;
        }

        public void setDocumentid(String documentid) {
            this.documentid = documentid;
        }

        public String getPersonid() {
            return personid;
        }

        public void setPersonid(String personid) {
            this.personid = personid;
        }

        public String getNeeddelete() {
            return needdelete;
        }

        public void setNeeddelete(String needdelete) {
            this.needdelete = needdelete;
        }

        public String getTypecode() {
            return typecode;
        }

        public void setTypecode(String typecode) {
            this.typecode = typecode;
        }
    }
}
