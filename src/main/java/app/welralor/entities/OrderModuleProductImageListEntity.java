/*
 * Models a response whose "data" is a plain JSON array of strings, alongside the success flag and
 * error data from BaseEntity.
 */
package app.welralor.entities;

import app.welralor.entitiesCRM.BaseEntity;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class OrderModuleProductImageListEntity extends BaseEntity {

    /**
     * Null when "data" is absent; each element is one string as sent.
     */
    @SerializedName("data")
    private ArrayList<String> dataArrayList;

    public OrderModuleProductImageListEntity(boolean success, errordata errorData, ArrayList<String> dataArrayList) {
        super(success, errorData);
        this.dataArrayList = dataArrayList;
    }

    public ArrayList<String> getDataArrayList() {
        return dataArrayList;
    }

    public void setDataArrayList(ArrayList<String> dataArrayList) {
        this.dataArrayList = dataArrayList;
    }
}
