package app.welralor.entities;

import app.welralor.entitiesCRM.BaseEntity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * The plan the company has bought. "data" is a single object.
 */
public class GetProductPlanDetailsListEntity extends BaseEntity implements Serializable {
    @SerializedName("data")
    private Data data;

    public GetProductPlanDetailsListEntity() {
    }

    public Data getData() {
        return data;
    }

    public void setData(Data data) {
        this.data = data;
    }

    public static class Data implements Serializable {
        @SerializedName("planname")
        private String planname;

        @SerializedName("amount")
        private String amount;

        @SerializedName("durationinmonths")
        private String durationinmonths;

        @SerializedName("fromdate")
        private String fromdate;

        @SerializedName("todate")
        private String todate;

        public Data() {
        }

        public String getPlanname() {
            return planname;
        }

        public String getAmount() {
            return amount;
        }

        public String getDurationinmonths() {
            return durationinmonths;
        }

        public String getFromdate() {
            return fromdate;
        }

        public String getTodate() {
            return todate;
        }
    }
}
