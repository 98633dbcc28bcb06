package app.welralor.entities;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Activities of a lead template, in the older envelope.
 */
public class LeadTemplateActivityEntity extends BaseEntity implements Serializable {
    @SerializedName("data")
    private ArrayList<TemplateActivityData> data;

    public LeadTemplateActivityEntity() {
    }

    public ArrayList<TemplateActivityData> getData() {
        return data;
    }

    public static class TemplateActivityData implements Serializable {
        @SerializedName("srno")
        public String srno;

        @SerializedName("activityname")
        public String activityname;

        @SerializedName("duration")
        public String duration;

        @SerializedName("frequency")
        public String frequency;

        @SerializedName("personname")
        public String personname;

        public TemplateActivityData() {
        }

        public TemplateActivityData(String srno, String activityname, String duration, String frequency, String personname) {
            this.srno = srno;
            this.activityname = activityname;
            this.duration = duration;
            this.frequency = frequency;
            this.personname = personname;
        }
    }
}
