/*
 * Holds the parsed reply of a call that groups tele-calling records by campaign. Gson fills
 * arr_data from the JSON "data" array, and each Data row carries a campaign id, title and count
 * plus a statusdata list that breaks that campaign down by status. Success and error state lives
 * in BaseEntity, which the three-argument constructor forwards to. Count-like values such as count
 * and statuscount are kept as Strings, so callers must parse them before doing arithmetic.
 */
package app.welralor.entities;

import app.welralor.entitiesCRM.BaseEntity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

public class GetTeleCallingCampiegnWiseEntity extends BaseEntity {

    /**
     * Gson fills this from the top-level "data" key; if the key is absent the field stays null, so
     * readers should check before iterating.
     */
    @SerializedName("data")
    private ArrayList<Data> arr_data;

    /**
     * Assigns only the list; the implicit super() leaves success and error as BaseEntity's
     * no-argument constructor sets them.
     */
    public GetTeleCallingCampiegnWiseEntity(ArrayList<Data> arr_data) {
        this.arr_data = arr_data;
    }

    public GetTeleCallingCampiegnWiseEntity(boolean success, BaseEntity.errordata error, ArrayList<Data> arr_data) {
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

        /**
         * The JSON key is spelled "campiegnid", and Gson matches on that key, not on the field
         * name id.
         */
        @SerializedName("campiegnid")
        private String id;
        @SerializedName("title")
        private String title;
        /**
         * Text rather than a number, so a value such as "12" must go through Integer.parseInt
         * before it can be summed with other counts.
         */
        @SerializedName("count")
        private String count;
        @SerializedName("statusdata")
        private ArrayList<StatusData> statusdata;


        public Data(String id, String title, String count, ArrayList<StatusData> statusdata) {
            this.id = id;
            this.title = title;
            this.count = count;
            this.statusdata = statusdata;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getCount() {
            return count;
        }

        public void setCount(String count) {
            this.count = count;
        }

        public ArrayList<StatusData> getStatusdata() {
            return statusdata;
        }

        public void setStatusdata(ArrayList<StatusData> statusdata) {
            this.statusdata = statusdata;
        }

        /**
         * Inner class of an inner class, so each StatusData is tied to an enclosing Data, which is
         * in turn tied to an enclosing entity; building one by hand needs that chain of outer
         * instances.
         */
        public class StatusData implements Serializable {

            @SerializedName("statusid")
            private String statusid;
            @SerializedName("statusname")
            private String statusname;
            @SerializedName("statuscount")
            private String statuscount;
            @SerializedName("statustime")
            private String statustime;

            public StatusData(String statusid, String statusname, String statuscount, String statustime) {
                this.statusid = statusid;
                this.statusname = statusname;
                this.statuscount = statuscount;
                this.statustime = statustime;
            }

            public String getStatusid() {
                return statusid;
            }

            public void setStatusid(String statusid) {
                this.statusid = statusid;
            }

            public String getStatusname() {
                return statusname;
            }

            public void setStatusname(String statusname) {
                this.statusname = statusname;
            }

            public String getStatuscount() {
                return statuscount;
            }

            public void setStatuscount(String statuscount) {
                this.statuscount = statuscount;
            }

            public String getStatustime() {
                return statustime;
            }

            public void setStatustime(String statustime) {
                this.statustime = statustime;
            }
        }
    }

}
