/*
 * Holds a parsed list of documents attached to tasks: the JSON "data" array becomes arr_data, each
 * Data carrying a document id, name, task id, duration and person id as strings. The
 * three-argument constructor passes the error state to the entitiesCRM BaseEntity. Data equality
 * rests on documentid alone, so lists of documents can be searched with an id-only key.
 */
package app.welralor.entities;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

public class GetTaskDocumentEntity extends app.welralor.entitiesCRM.BaseEntity implements Serializable {
    public ArrayList<Data> getArr_data() {
        return arr_data;
    }

    public void setArr_data(ArrayList<Data> arr_data) {
        this.arr_data = arr_data;
    }

    @SerializedName("data")
    private ArrayList<Data> arr_data;
/**
 * Leaves arr_data null until a setter or the deserializer fills it.
 */
public GetTaskDocumentEntity(){

}
    public GetTaskDocumentEntity(ArrayList<Data> arr_data) {
        this.arr_data = arr_data;
    }

    public GetTaskDocumentEntity(boolean isError, app.welralor.entitiesCRM.BaseEntity.errordata errordata, ArrayList<Data> arr_data) {
        super(isError, errordata);
        this.arr_data = arr_data;
    }

    public static class Data implements Serializable {
        @SerializedName("documentid")
        private String documentid;
        @SerializedName("documentname")
        private String documentname;
        @SerializedName("taskid")
        private String taskid;
        @SerializedName("duration")
        private String duration;
        @SerializedName("personid")
        private String personid;

        public String getDocumentid() {
            return documentid;
        }

        public void setDocumentid(String documentid) {
            this.documentid = documentid;
        }

        public String getDocumentname() {
            return documentname;
        }

        public void setDocumentname(String documentname) {
            this.documentname = documentname;
        }

        public String getTaskid() {
            return taskid;
        }

        public void setTaskid(String taskid) {
            this.taskid = taskid;
        }

        public String getDuration() {
            return duration;
        }

        public void setDuration(String duration) {
            this.duration = duration;
        }

        public String getPersonid() {
            return personid;
        }

        public void setPersonid(String personid) {
            this.personid = personid;
        }

        public Data()
        {

        }

        /**
         * Builds a key holding only documentid, for lookups such as list.indexOf(new Data("12")),
         * which finds the first element whose documentid is "12".
         */
        public Data(String documentid) {
            this.documentid = documentid;
        }

        public Data(String documentid, String documentname, String taskid, String duration, String personid) {
            this.documentid = documentid;
            this.documentname = documentname;
            this.taskid = taskid;
            this.duration = duration;
            this.personid = personid;
        }
        /**
         * Matches on documentid only and ignores the other four fields. A null or non-Data
         * argument returns false, while a null documentid on this side makes the call throw
         * NullPointerException, so every stored Data needs an id.
         */
        @Override
        public boolean equals(Object o) {
            if (this == o)
                return true;
            if (!(o instanceof Data))
                return false;
            Data data = (Data) o;
            return documentid.equals(data.documentid);
        }
    }


}
