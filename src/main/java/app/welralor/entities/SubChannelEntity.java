/*
 * Wraps a sub-channel list response. Gson maps the JSON "data" array into arr_data, with one Data
 * per entry carrying its own id, the channelid it belongs to and a name. The three-argument
 * constructor forwards success and error to BaseEntity. The other two constructors leave those
 * fields to BaseEntity's no-argument constructor.
 */
package app.welralor.entities;

import app.welralor.entitiesCRM.BaseEntity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

public class SubChannelEntity extends BaseEntity implements Serializable {

    @SerializedName("data")
    private ArrayList<Data> arr_data;



    public ArrayList<Data> getArr_data() {
        return arr_data;
    }

    public SubChannelEntity(ArrayList<Data> arr_data) {
        this.arr_data = arr_data;
    }

    public SubChannelEntity() {
    }

    public SubChannelEntity(boolean success, errordata error, ArrayList<Data> arr_data) {
        super(success, error);
        this.arr_data = arr_data;
    }

    public void setArr_data(ArrayList<Data> arr_data) {
        this.arr_data = arr_data;
    }


    /**
     * A non-static inner class, so each Data holds a reference to its enclosing SubChannelEntity.
     * Code outside the class must create one with outer.new Data(...).
     */
    public class Data implements Serializable {
        /**
         * Both ids are primitive ints, so a missing key decodes as 0. A JSON number outside the
         * int range makes Gson fail the whole decode.
         */
        @SerializedName("subchannelid")
        private int subchannelid;
        @SerializedName("channelid")
        private int channelid;
        @SerializedName("subchannelname")
        private String subchannelname;


        public Data() {
        }

        public Data(int subchannelid, int channelid, String subchannelname) {
            this.subchannelid = subchannelid;
            this.channelid = channelid;
            this.subchannelname = subchannelname;
        }

        public int getSubchannelid() {
            return subchannelid;
        }

        public void setSubchannelid(int subchannelid) {
            this.subchannelid = subchannelid;
        }

        public int getChannelid() {
            return channelid;
        }

        public void setChannelid(int channelid) {
            this.channelid = channelid;
        }

        public String getSubchannelname() {
            return subchannelname;
        }

        public void setSubchannelname(String subchannelname) {
            this.subchannelname = subchannelname;
        }
    }
}
