/*
 * Wraps a list of text and value string pairs under the JSON key "data", with status and error
 * data handed to BaseEntity, so that Gson can read a response and the result can be passed on
 * through Java serialization.
 */
package app.welralor.entities;

import app.welralor.entitiesCRM.BaseEntity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

public class DocumentTagListEntity extends BaseEntity implements Serializable {
    @SerializedName("data")
    public ArrayList<Data> arr_data;


    /**
     * Leaves arr_data null until it is set, so callers that iterate it must allow for null.
     */
    public DocumentTagListEntity() {
    }

    public DocumentTagListEntity(boolean status, errordata errorData, ArrayList<Data> arr_data) {
        super(status, errorData);
        this.arr_data = arr_data;
    }

    public ArrayList<Data> getArr_data() {
        return arr_data;
    }

    public void setArr_data(ArrayList<Data> arr_data) {
        this.arr_data = arr_data;
    }

    /**
     * One entry holds two strings read from the keys "text" and "value"; both are public and stay
     * null when the JSON lacks them.
     */
    public static class Data implements Serializable {
        @SerializedName("text")
        public String text;
        @SerializedName("value")
        public String value;

        public String getText() {
            return text;
        }

        public void setText(String text) {
            this.text = text;
        }

        public String getValue() {
            return value;
        }

        public void setValue(String value) {
            this.value = value;
        }

        public Data() {
        }

        public Data(String text, String value) {
            this.text = text;
            this.value = value;
        }
    }
}
