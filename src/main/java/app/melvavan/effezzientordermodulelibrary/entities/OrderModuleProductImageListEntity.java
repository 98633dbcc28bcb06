/*
 * Wraps a response whose "data" key is a list of strings, along with BaseEntity's success flag and
 * error data. The constructor and setter store the list reference unchanged, and it is null when
 * the key is absent.
 */
package app.melvavan.effezzientordermodulelibrary.entities;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class OrderModuleProductImageListEntity extends BaseEntity {

    @SerializedName("data")
    private ArrayList<String> dataArrayList;

    public OrderModuleProductImageListEntity(boolean IsSuccess, errordata Errordata, ArrayList<String> dataArrayList) {
        super(IsSuccess, Errordata);
        this.dataArrayList = dataArrayList;
    }

    public ArrayList<String> getDataArrayList() {
        return dataArrayList;
    }

    public void setDataArrayList(ArrayList<String> dataArrayList) {
        this.dataArrayList = dataArrayList;
    }
}
