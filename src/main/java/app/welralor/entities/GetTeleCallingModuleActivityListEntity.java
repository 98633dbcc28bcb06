/*
 * Wraps a list of activity rows for the tele-calling module, each row holding a task name, a
 * status label and a colour string, which Gson parses from the "data" key, while BaseEntity
 * carries success and error.
 */
package app.welralor.entities;

import app.welralor.entitiesCRM.BaseEntity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Serializable at this level too, and since Data is an inner class, serializing a Data row also
 * writes the enclosing entity it references.
 */
public class GetTeleCallingModuleActivityListEntity extends BaseEntity implements Serializable {

    @SerializedName("data")
    private ArrayList<Data> arr_data;

    public GetTeleCallingModuleActivityListEntity(ArrayList<Data> arr_data) {
        this.arr_data = arr_data;
    }

    public GetTeleCallingModuleActivityListEntity(boolean success, BaseEntity.errordata error, ArrayList<Data> arr_data) {
        super(success, error);
        this.arr_data = arr_data;
    }

    public ArrayList<Data> getArr_data() {
        return arr_data;
    }

    public void setArr_data(ArrayList<Data> arr_data) {
        this.arr_data = arr_data;
    }

    public class Data implements Serializable {

        @SerializedName("taskname")
        private String taskname;
        @SerializedName("status")
        private String status;
        /**
         * Kept as text exactly as received and never parsed here, so an invalid value only fails
         * where some other code turns it into a colour.
         */
        @SerializedName("color")
        private String color;


        public Data(String taskname, String status, String color) {
            this.taskname = taskname;
            this.status = status;
            this.color = color;
        }

        public String getTaskname() {
            return taskname;
        }

        public void setTaskname(String taskname) {
            this.taskname = taskname;
        }

        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public String getColor() {
            return color;
        }

        public void setColor(String color) {
            this.color = color;
        }
    }

}
