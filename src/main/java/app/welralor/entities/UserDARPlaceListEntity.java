/*
 * Models a list of places read from the JSON key "data", each with an int id, a name and a string
 * called dynamic, alongside BaseEntity's error flag and data. The only constructor requires the
 * error values and the list, and Data likewise offers only a full constructor.
 */
package app.welralor.entities;

import app.welralor.entitiesCRM.BaseEntity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

public class UserDARPlaceListEntity extends BaseEntity implements Serializable {
    @SerializedName("data")
    private ArrayList<Data> dataArrayList;


    public UserDARPlaceListEntity(boolean isError, errordata errorData, ArrayList<Data> dataArrayList) {
        super(isError, errorData);
        this.dataArrayList = dataArrayList;
    }

    public ArrayList<Data> getDataArrayList() {
        return dataArrayList;
    }

    public void setDataArrayList(ArrayList<Data> dataArrayList) {
        this.dataArrayList = dataArrayList;
    }

    public static class Data implements Serializable {
        @SerializedName("id")
        private int Id;
        @SerializedName("name")
        private String Name;
        @SerializedName("dynamic")
        private String Dynamic;

        public Data(int id, String name, String dynamic) {
            Id = id;
            Name = name;
            Dynamic = dynamic;
        }

        public int getId() {
            return Id;
        }

        public void setId(int id) {
            Id = id;
        }

        public String getName() {
            return Name;
        }

        public void setName(String name) {
            Name = name;
        }

        public String getDynamic() {
            return Dynamic;
        }

        public void setDynamic(String dynamic) {
            Dynamic = dynamic;
        }
    }
}
