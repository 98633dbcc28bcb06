package app.welralor.entities;

import app.welralor.entitiesCRM.BaseEntity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Engineers of a department, read from the "data" key.
 */
public class DepartmentWiseEngineerEntity extends BaseEntity implements Serializable {
    @SerializedName("data")
    public ArrayList<Data> arr_data;

    public DepartmentWiseEngineerEntity() {
    }

    public static class Data implements Serializable {
        @SerializedName("id")
        public String id;

        @SerializedName("name")
        public String name;

        public Data() {
        }

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }
    }
}
