/*
 * Carries a response whose "data" key is a flat array of strings, read into arr_gstno. The
 * three-argument constructor passes status and error data up to BaseEntity.
 */
package app.melvavan.effezzientordermodulelibrary.entities;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class GetGSTNumberListEntity extends BaseEntity {
    @SerializedName("data")
    private ArrayList<String> arr_gstno;

    public ArrayList<String> getArr_gstno() {
        return arr_gstno;
    }

    public void setArr_gstno(ArrayList<String> arr_gstno) {
        this.arr_gstno = arr_gstno;
    }

    public GetGSTNumberListEntity(boolean status, errordata errordata, ArrayList<String> arr_gstno) {
        super(status, errordata);
        this.arr_gstno = arr_gstno;
    }

    public GetGSTNumberListEntity() {

    }
}
