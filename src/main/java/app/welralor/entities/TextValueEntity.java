/*
 * Wraps a "data" list of text-and-integer pairs together with BaseEntity's success and error
 * state. The only outer constructor takes all three parts, and Data has only its two-argument
 * constructor.
 */
package app.welralor.entities;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

import app.welralor.entitiesCRM.BaseEntity;

public class TextValueEntity extends BaseEntity implements Serializable {


    @SerializedName("data")
    private ArrayList<Data> dataList;

    public TextValueEntity(boolean success, errordata error, ArrayList<Data> dataList) {
        super(success, error);
        this.dataList = dataList;
    }

    public ArrayList<Data> getDataList() {
        return dataList;
    }

    public void setDataList(ArrayList<Data> dataList) {
        this.dataList = dataList;
    }

    public static class Data implements Serializable{


        /**
         * The fields are capitalized but map to the lowercase JSON keys "text" and "value"; a
         * missing value reads 0.
         */
        @SerializedName("text")
        private String Text;

        @SerializedName("value")
        private int Value;

        public Data(String text, int value) {
            Text = text;
            Value = value;
        }

        public String getText() {
            return Text;
        }

        public void setText(String text) {
            Text = text;
        }

        public int getValue() {
            return Value;
        }

        public void setValue(int value) {
            Value = value;
        }
    }
}
