package app.welralor.entities;

import app.welralor.entitiesCRM.BaseEntity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * A plain list of names (meeting rooms, customers or contact persons).
 */
public class SingleValueListEntity extends BaseEntity implements Serializable {
    @SerializedName("data")
    private ArrayList<String> arrayList;

    public SingleValueListEntity() {
    }

    public ArrayList<String> getArrayList() {
        return arrayList;
    }
}
