/*
 * Holds the list of dispatch types from a response's data key, each with an id, a name and a
 * freight flag. The status and error fields come from BaseEntity.
 */
package app.melvavan.effezzientordermodulelibrary.entities;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

public class DispatchTypeEntity extends BaseEntity {

    @SerializedName("data")
    private ArrayList<Data> data;

    /**
     * Implicitly calls BaseEntity(), leaving statuscode false and errordata null.
     */
    public DispatchTypeEntity(ArrayList<Data> data) {
        this.data = data;
    }

    public DispatchTypeEntity(boolean statuscode, BaseEntity.errordata errordata, ArrayList<Data> data) {
        super(statuscode, errordata);
        this.data = data;
    }

    public ArrayList<Data> getData() {
        return data;
    }

    public void setData(ArrayList<Data> data) {
        this.data = data;
    }

    public static class Data implements Serializable
    {
        /**
         * These keys are capitalised while the fields are lower case. Gson matches keys exactly,
         * so the annotation must keep the response's spelling, for example DispatchTypeId rather
         * than dispatchtypeid.
         */
        @SerializedName("DispatchTypeId")
        private int dispatchtypeid;
        @SerializedName("DispatchTypeName")
        private String dispatchtypename;
        @SerializedName("FreightApplicable")
        private boolean freightapplicable;

        /**
         * Data has no no-argument constructor, so any code that builds one must supply all three
         * values.
         */
        public Data(int dispatchtypeid, String dispatchtypename, boolean freightapplicable) {
            this.dispatchtypeid = dispatchtypeid;
            this.dispatchtypename = dispatchtypename;
            this.freightapplicable = freightapplicable;
        }

        public int getDispatchtypeid() {
            return dispatchtypeid;
        }

        public void setDispatchtypeid(int dispatchtypeid) {
            this.dispatchtypeid = dispatchtypeid;
        }

        public String getDispatchtypename() {
            return dispatchtypename;
        }

        public void setDispatchtypename(String dispatchtypename) {
            this.dispatchtypename = dispatchtypename;
        }

        public boolean isFreightapplicable() {
            return freightapplicable;
        }

        public void setFreightapplicable(boolean freightapplicable) {
            this.freightapplicable = freightapplicable;
        }
    }
}
