/*
 * Models a brand list response whose "data" array holds item make ids and names as strings. It
 * extends the package's own BaseEntity, whose constructor takes status, message and code as three
 * strings, rather than the boolean status and error object used by the other list models here.
 */
package app.welralor.entities;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

public class BrandEntity extends BaseEntity implements Serializable {

    public BrandEntity() {
    }

    public BrandEntity(String status, String message, String code, ArrayList<Data> arr) {
        super(status, message, code);
        this.arr = arr;
    }

    /**
     * A public field with accessors; Gson leaves it null when "data" is absent.
     */
    @SerializedName("data")
    public ArrayList<Data> arr;

    public ArrayList<Data> getArr() {
        return arr;
    }

    public void setArr(ArrayList<Data> arr) {
        this.arr = arr;
    }

    /**
     * Static so Gson can create rows without an outer BrandEntity.
     */
    public static class Data implements Serializable {

        public Data() {
        }

        public String getItemmakeid() {
            return itemmakeid;
        }

        public void setItemmakeid(String itemmakeid) {
            this.itemmakeid = itemmakeid;
        }

        public String getItemmakename() {
            return itemmakename;
        }

        public void setItemmakename(String itemmakename) {
            this.itemmakename = itemmakename;
        }

        /**
         * Both arguments are strings, id first and name second; swapping them still compiles.
         */
        public Data(String itemmakeid, String itemmakename) {
            this.itemmakeid = itemmakeid;
            this.itemmakename = itemmakename;
        }

        @SerializedName("itemmakeid")
        public String itemmakeid;

        @SerializedName("itemmakename")
        public String itemmakename;
    }
}
