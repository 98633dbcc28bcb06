/*
 * Maps a generic result response: the JSON "data" array becomes a list of ResultData items, each
 * an id and result string pair, while status and errors go to the entitiesCRM BaseEntity.
 */
package app.welralor.entities;

import app.welralor.entitiesCRM.BaseEntity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

public class ResultEntity extends BaseEntity {
    @SerializedName("data")
    public ArrayList<ResultData> arr_data;

    public ResultEntity() {
    }

    public ResultEntity(boolean status, errordata errorObject, ArrayList<ResultData> arr_data) {
        super(status, errorObject);
        this.arr_data = arr_data;
    }


    public ArrayList<ResultData> getArr_data() {
        return arr_data;
    }

    public void setArr_data(ArrayList<ResultData> arr_data) {
        this.arr_data = arr_data;
    }

    public static class ResultData implements Serializable {
        @SerializedName("id")
        public String id;
        @SerializedName("result")
        public String result;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getResult() {
            return result;
        }

        public void setResult(String result) {
            this.result = result;
        }

        /**
         * Leaves both fields null, which lets a deserializer create items before it fills id and
         * result.
         */
        public ResultData() {
        }

        public ResultData(String id, String result) {
            this.id = id;
            this.result = result;
        }
    }
}
