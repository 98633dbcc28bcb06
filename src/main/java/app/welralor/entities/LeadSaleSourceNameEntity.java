package app.welralor.entities;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Names under a lead sale source, in the older envelope. A name equals another with the same
 * referenceid.
 */
public class LeadSaleSourceNameEntity extends BaseEntity implements Serializable {
    @SerializedName("data")
    private ArrayList<ReferenceData> data;

    public LeadSaleSourceNameEntity() {
    }

    public ArrayList<ReferenceData> getData() {
        return data;
    }

    public static class ReferenceData implements Serializable {
        @SerializedName("referenceid")
        public String referenceid;

        @SerializedName("referencename")
        public String referencename;

        public ReferenceData() {
        }

        public ReferenceData(String referenceid) {
            this.referenceid = referenceid;
        }

        public ReferenceData(String referenceid, String referencename) {
            this.referenceid = referenceid;
            this.referencename = referencename;
        }

        public String getReferenceid() {
            return referenceid;
        }

        public String getReferencename() {
            return referencename;
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            if (!(o instanceof ReferenceData)) return false;
            ReferenceData that = (ReferenceData) o;
            return referenceid != null ? referenceid.equals(that.referenceid) : that.referenceid == null;
        }

        @Override
        public int hashCode() {
            return referenceid != null ? referenceid.hashCode() : 0;
        }
    }
}
