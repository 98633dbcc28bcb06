/*
 * Wraps a campaign list reply: Gson reads the JSON "data" array into arr_data, and each element
 * holds a campaign id and name as strings. Status and error sit in BaseEntity.
 */
package app.welralor.entities;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

import app.welralor.entitiesCRM.BaseEntity;

public class GetCampiegnListEntity extends BaseEntity {

    /**
     * This field is public and also has a getter and setter, so it can be changed directly without
     * going through setArr_data.
     */
    @SerializedName("data")
    public ArrayList<Data> arr_data;

    /**
     * With this constructor, arr_data stays null until Gson or setArr_data fills it.
     */
    public GetCampiegnListEntity() { }


    public GetCampiegnListEntity(boolean status, errordata error, ArrayList<Data> arr_data) {
        super(status, error);
        this.arr_data = arr_data;
    }

    public ArrayList<Data> getArr_data() {
        return arr_data;
    }

    public void setArr_data(ArrayList<Data> arr_data) {
        this.arr_data = arr_data;
    }

    /**
     * Data is an inner class, so code creating one needs an enclosing entity, as in list.new
     * Data("7", "Spring").
     */
    public class Data implements Serializable{
        @SerializedName("campaignid")
        private String campaignid;
        @SerializedName("campaignname")
        private String campaignname;


        public Data(String campaignid, String campaignname) {
            this.campaignid = campaignid;
            this.campaignname = campaignname;
        }

        public String getCampaignid() {
            return campaignid;
        }

        public void setCampaignid(String campaignid) {
            this.campaignid = campaignid;
        }

        public String getCampaignname() {
            return campaignname;
        }

        public void setCampaignname(String campaignname) {
            this.campaignname = campaignname;
        }
    }
}
