/*
 * Models a response that lists dispatch types, each with an id, a name and whether freight
 * applies; BaseEntity supplies the success flag and the error data.
 */
package app.welralor.entities;

import app.welralor.entitiesCRM.BaseEntity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

public class DispatchTypeEntity extends BaseEntity {
    /**
     * The list is private, so callers reach it only through getData and setData; Gson still fills
     * it from the data key.
     */
    @SerializedName("data")
    private ArrayList<Data> data;

    public DispatchTypeEntity(ArrayList<Data> data) {
        this.data = data;
    }

    public DispatchTypeEntity(boolean success, errordata errorData, ArrayList<Data> data) {
        super(success, errorData);
        this.data = data;
    }

    public ArrayList<Data> getData() {
        return data;
    }

    public void setData(ArrayList<Data> data) {
        this.data = data;
    }

    /**
     * Data is a static nested class, so each entry can be built directly without an enclosing
     * entity.
     */
    public static class Data implements Serializable {
        @SerializedName("DispatchTypeId")
        private int dispatchtypeid;

        @SerializedName("DispatchTypeName")
        private String dispatchtypename;

        /**
         * These are primitive fields, so a key missing from the JSON leaves the id at 0 and
         * freightapplicable at false rather than null.
         */
        @SerializedName("FreightApplicable")
        private boolean freightapplicable;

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

        /**
         * The boolean getter takes the is prefix instead of get.
         */
        public boolean isFreightapplicable() {
            return freightapplicable;
        }

        public void setFreightapplicable(boolean freightapplicable) {
            this.freightapplicable = freightapplicable;
        }
    }
}
