package app.welralor.entities;

import app.welralor.entitiesCRM.BaseEntity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * The company's module settings: each entry is a setting name with an on/off value.
 */
public class GetCompanyWiseModuleConfigurationEntity extends BaseEntity implements Serializable {
    @SerializedName("data")
    private ArrayList<Data> arrayList;

    public GetCompanyWiseModuleConfigurationEntity() {
    }

    public ArrayList<Data> getArrayList() {
        return arrayList;
    }

    public static class Data implements Serializable {
        @SerializedName("name")
        private String name;

        @SerializedName("value")
        private boolean value;

        public Data() {
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public boolean isValue() {
            return value;
        }
    }
}
