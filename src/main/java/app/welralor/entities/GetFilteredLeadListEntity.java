/*
 * Describes a paged lead-list reply. Unlike most sibling entities, it does not extend BaseEntity.
 * Instead it declares its own statuscode, its own error, and the paging numbers current, next and
 * last beside the "data" list of lead rows. Its nested Error type holds only a message, and every
 * field of a lead row is a String.
 */
package app.welralor.entities;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

public class GetFilteredLeadListEntity {

    public GetFilteredLeadListEntity() {
    }

    /**
     * A boxed Boolean, so it is null when the reply omits "statuscode". Unboxing it directly, for
     * example in an if condition, would then throw a NullPointerException.
     */
    @SerializedName("statuscode")
    private Boolean statuscode;

    /**
     * Paging positions are ints. Each one is 0 when its key is missing from the reply.
     */
    @SerializedName("current")
    private int current;

    @SerializedName("next")
    private int next;

    @SerializedName("last")
    private int last;

    /**
     * Inside this class the name Error means the nested Error class declared below, not
     * java.lang.Error, because the member type shadows the implicitly imported one.
     */
    @SerializedName("error")
    private Error error;

    /**
     * The lead rows. This is null when "data" is absent, so getArr_data callers must check it
     * before iterating.
     */
    @SerializedName("data")
    private ArrayList<Data> arr_data;


    public Boolean getStatuscode() {
        return statuscode;
    }

    public void setStatuscode(Boolean statuscode) {
        this.statuscode = statuscode;
    }

    public int getCurrent() {
        return current;
    }

    public void setCurrent(int current) {
        this.current = current;
    }

    public int getNext() {
        return next;
    }

    public void setNext(int next) {
        this.next = next;
    }

    public int getLast() {
        return last;
    }

    public void setLast(int last) {
        this.last = last;
    }

    public Error getError() {
        return error;
    }

    public void setError(Error error) {
        this.error = error;
    }



    public ArrayList<Data> getArr_data() {
        return arr_data;
    }

    public void setArr_data(ArrayList<Data> arr_data) {
        this.arr_data = arr_data;
    }

    /**
     * Sets every field at once. The three ints come in the order current, next, last. They share a
     * type, so a swap compiles without any warning.
     */
    public GetFilteredLeadListEntity(Boolean statuscode, int current, int next, int last, Error error, ArrayList<Data> arr_data) {
        this.statuscode = statuscode;
        this.current = current;
        this.next = next;
        this.last = last;
        this.error = error;
        this.arr_data = arr_data;
    }

    /**
     * An inner class, not a static one, holding one lead row. All eleven fields, including the id
     * and the start and end dates, are unparsed strings.
     */
    public class Data implements Serializable
    {

        /**
         * The eleven string parameters follow the order category, clientname, leadname,
         * leadstartdate, leadenddate, leadid, leadstatus, leadpriority, contactdetail,
         * contactperson, contactnumber. Any two can be swapped without a compile error.
         */
        public Data(String category, String clientname, String leadname, String leadstartdate, String leadenddate, String leadid, String leadstatus, String leadpriority, String contactdetail, String contactperson, String contactnumber) {
            this.category = category;
            this.clientname = clientname;
            this.leadname = leadname;
            this.leadstartdate = leadstartdate;
            this.leadenddate = leadenddate;
            this.leadid = leadid;
            this.leadstatus = leadstatus;
            this.leadpriority = leadpriority;
            this.contactdetail = contactdetail;
            this.contactperson = contactperson;
            this.contactnumber = contactnumber;
        }

        @SerializedName("category")
        private String  category;

        @SerializedName("clientname")
        private String  clientname;


        @SerializedName("leadname")
        private String  leadname;

        @SerializedName("leadstartdate")
        private String  leadstartdate;

        @SerializedName("leadenddate")
        private String  leadenddate;

        /**
         * The lead id is a String here, so ids must be compared with equals rather than ==.
         */
        @SerializedName("leadid")
        private String  leadid;

        @SerializedName("leadstatus")
        private String  leadstatus;

        @SerializedName("leadpriority")
        private String  leadpriority;

        @SerializedName("contactdetail")
        private String  contactdetail;


        @SerializedName("contactperson")
        private String  contactperson;

        @SerializedName("contactnumber")
        private String  contactnumber;

        public String getCategory() {
            return category;
        }

        public void setCategory(String category) {
            this.category = category;
        }

        public String getClientname() {
            return clientname;
        }

        public void setClientname(String clientname) {
            this.clientname = clientname;
        }

        public String getLeadname() {
            return leadname;
        }

        public void setLeadname(String leadname) {
            this.leadname = leadname;
        }

        public String getLeadstartdate() {
            return leadstartdate;
        }

        public void setLeadstartdate(String leadstartdate) {
            this.leadstartdate = leadstartdate;
        }

        public String getLeadenddate() {
            return leadenddate;
        }

        public void setLeadenddate(String leadenddate) {
            this.leadenddate = leadenddate;
        }

        public String getLeadid() {
            return leadid;
        }

        public void setLeadid(String leadid) {
            this.leadid = leadid;
        }

        public String getLeadstatus() {
            return leadstatus;
        }

        public void setLeadstatus(String leadstatus) {
            this.leadstatus = leadstatus;
        }

        public String getLeadpriority() {
            return leadpriority;
        }

        public void setLeadpriority(String leadpriority) {
            this.leadpriority = leadpriority;
        }

        public String getContactdetail() {
            return contactdetail;
        }

        public void setContactdetail(String contactdetail) {
            this.contactdetail = contactdetail;
        }

        public String getContactperson() {
            return contactperson;
        }

        public void setContactperson(String contactperson) {
            this.contactperson = contactperson;
        }

        public String getContactnumber() {
            return contactnumber;
        }

        public void setContactnumber(String contactnumber) {
            this.contactnumber = contactnumber;
        }

        /**
         * Leaves all eleven fields null until they are set or filled by Gson.
         */
        public Data() {
        }
    }

    /**
     * A minimal error body holding a single message string, read from the reply's "error" object.
     */
    public class Error implements Serializable
    {

    @SerializedName("message")
    private String message;

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public Error() {
    }

    /**
     * Stores the message as given. A null message stays null, and callers reading getMessage must
     * allow for that.
     */
    public Error(String message) {
        this.message = message;
    }
}


}
