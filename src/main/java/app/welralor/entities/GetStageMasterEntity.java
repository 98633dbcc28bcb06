/*
 * Holds a parsed list of stages: the "data" array becomes arr_data, each Data carrying a name, an
 * int id and a needets flag. The three-argument constructor hands the error state to the
 * entitiesCRM BaseEntity.
 */
package app.welralor.entities;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

public class GetStageMasterEntity extends app.welralor.entitiesCRM.BaseEntity implements Serializable {

    @SerializedName("data")
    private ArrayList<Data> arr_data;

    public GetStageMasterEntity(ArrayList<Data> arr_data) {
        this.arr_data = arr_data;
    }

    public GetStageMasterEntity(boolean isError, app.welralor.entitiesCRM.BaseEntity.errordata errordata, ArrayList<Data> arr_data) {
        super(isError, errordata);
        this.arr_data = arr_data;
    }

    public ArrayList<Data> getArr_data() {
        return arr_data;
    }

    public void setArr_data(ArrayList<Data> arr_data) {
        this.arr_data = arr_data;
    }

    /**
     * As an inner class, Data needs an enclosing GetStageMasterEntity to be created from outside
     * it, written outer.new Data(...).
     */
    public class Data implements Serializable{

        @SerializedName("stagename")
        private String stagename;

        public String getStagename() {
            return stagename;
        }

        public void setStagename(String stagename) {
            this.stagename = stagename;
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        /**
         * The annotation still applies to the id field below despite the blank line, so that field
         * reads the JSON key "id".
         */
        @SerializedName("id")

        private int id;

        public Data(String stagename, int id, boolean needets) {
            this.stagename = stagename;
            this.id = id;
            this.needets = needets;
        }

        public boolean isNeedets() {
            return needets;
        }

        @SerializedName("needets")
        private  boolean needets;

        public Data() {
        }

        public void setNeedets(boolean needets) {
            this.needets = needets;
        }

        /**
         * Leaves needets at its default false, so isNeedets returns false for stages built this
         * way.
         */
        public Data(String stagename, int id) {
            this.stagename = stagename;
            this.id = id;
        }
    }


}
