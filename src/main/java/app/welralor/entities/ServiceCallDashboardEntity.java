/*
 * Dashboard response for service calls: the "data" list holds Data rows, each a key label with an
 * integer value and an id, and the envelope status comes from the entitiesCRM BaseEntity. The
 * class itself declares Serializable.
 */
package app.welralor.entities;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

public class ServiceCallDashboardEntity extends app.welralor.entitiesCRM.BaseEntity implements Serializable {

    @SerializedName("data")
    public ArrayList<Data> arr_data;

    public ServiceCallDashboardEntity() {
    }

    public ServiceCallDashboardEntity(boolean success, errordata errorData, ArrayList<Data> arr_data) {
        super(success, errorData);
        this.arr_data = arr_data;
    }

    public ArrayList<Data> getArr_data() {
        return arr_data;
    }

    public void setArr_data(ArrayList<Data> arr_data) {
        this.arr_data = arr_data;
    }

    /**
     * Non-static inner class, so constructing one in code needs an enclosing
     * ServiceCallDashboardEntity.
     */
    public class Data implements Serializable {

        /**
         * Primitive int, so a row whose JSON lacks "value" reads as 0 rather than null; the same
         * holds for id.
         */
        @SerializedName("value")
        public int value;

        @SerializedName("key")
        public String key;


        public int getValue() {
            return value;
        }

        public void setValue(int value) {
            this.value = value;
        }

        public String getKey() {
            return key;
        }

        public void setKey(String key) {
            this.key = key;
        }

        /**
         * Declared after the accessors but mapped like the others, from the "id" key; field order
         * has no effect on the key mapping.
         */
        @SerializedName("id")
        public int id;

        public Data() {

        }

        public Data(int value, String key, int id) {
            this.value = value;
            this.key = key;
            this.id = id;
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }
    }
}
