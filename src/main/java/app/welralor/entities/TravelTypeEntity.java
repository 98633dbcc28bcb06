/*
 * Holds a list of travel types under the JSON key "data", passing status and error on to the
 * BaseEntity constructor. Each row pairs an int type id and a name with an int city type id, a
 * boolean read from "basetownselection" and a text code. Gson fills the fields by the lowercase
 * keys in the annotations; any key that is absent leaves its int at 0, its boolean false and its
 * String null.
 */
package app.welralor.entities;

import app.welralor.entitiesCRM.BaseEntity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

public class TravelTypeEntity extends BaseEntity implements Serializable {

    @SerializedName("data")
    private ArrayList<Data> dataList;

    /**
     * Stores the passed list itself rather than a copy.
     */
    public TravelTypeEntity(boolean status, errordata error, ArrayList<Data> dataList) {
        super(status, error);
        this.dataList = dataList;
    }


    public ArrayList<Data> getDataList() {
        return dataList;
    }

    public void setDataList(ArrayList<Data> dataList) {
        this.dataList = dataList;
    }

    public static class Data implements Serializable {

        /**
         * An int, so JSON that omits the id gives 0, which callers cannot tell apart from a real
         * id of 0.
         */
        @SerializedName("traveltypeid")
        private int TravelTypeId;

        @SerializedName("traveltype")
        private String TravelType;

        @SerializedName("citytypeid")
        private int CityTypeId;

        /**
         * False when the key is missing; exposed through isBaseTownSelection.
         */
        @SerializedName("basetownselection")
        private boolean BaseTownSelection;

        @SerializedName("code")
        private String Code;

        /**
         * Arguments follow the field order: id, name, city type id, flag, code.
         */
        public Data(int travelTypeId, String travelType, int cityTypeId, boolean baseTownSelection, String code) {
            TravelTypeId = travelTypeId;
            TravelType = travelType;
            CityTypeId = cityTypeId;
            BaseTownSelection = baseTownSelection;
            Code = code;
        }

        public int getTravelTypeId() {
            return TravelTypeId;
        }

        public void setTravelTypeId(int travelTypeId) {
            TravelTypeId = travelTypeId;
        }

        public String getTravelType() {
            return TravelType;
        }

        public void setTravelType(String travelType) {
            TravelType = travelType;
        }

        public int getCityTypeId() {
            return CityTypeId;
        }

        public void setCityTypeId(int cityTypeId) {
            CityTypeId = cityTypeId;
        }

        public boolean isBaseTownSelection() {
            return BaseTownSelection;
        }

        public void setBaseTownSelection(boolean baseTownSelection) {
            BaseTownSelection = baseTownSelection;
        }

        public String getCode() {
            return Code;
        }

        public void setCode(String code) {
            Code = code;
        }
    }

}
