package app.welralor.entities;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Brokers that can be set on a lead, in the older envelope ("Data Found" in message when
 * there are any).
 */
public class LeadBrokerEntity extends BaseEntity implements Serializable {
    @SerializedName("data")
    private ArrayList<BrokerData> data;

    public LeadBrokerEntity() {
    }

    public ArrayList<BrokerData> getData() {
        return data;
    }

    public static class BrokerData implements Serializable {
        @SerializedName("brokerid")
        public String brokerid;

        @SerializedName("brokername")
        public String brokername;

        public BrokerData() {
        }

        public BrokerData(String brokerid, String brokername) {
            this.brokerid = brokerid;
            this.brokername = brokername;
        }
    }
}
