package app.welralor.entitiesCRM;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Response holding a list of customer types. "data" maps to arr_data; the status and error come
 * from BaseEntity.
 */
public class CustomerTypeCRMEntity extends BaseEntity implements Serializable {

    /**
     * Null when the response has no "data" key.
     */
    @SerializedName("data")
    public ArrayList<Data> arr_data;

    public CustomerTypeCRMEntity() {
    }

    public CustomerTypeCRMEntity(boolean statuscode, errordata errordata, ArrayList<Data> arr_data) {
        super(statuscode, errordata);
        this.arr_data = arr_data;
    }

    public ArrayList<Data> getArr_data() {
        return arr_data;
    }

    public void setArr_data(ArrayList<Data> arr_data) {
        this.arr_data = arr_data;
    }

    /**
     * Static nested class, so a Data can exist without the outer entity. color is kept as the raw
     * string sent and is not parsed here.
     */
    public static class Data implements Serializable {


        @SerializedName("typename")
        public String typename;

        @SerializedName("foreigncustomertypeid")
        public String foreigncustomertypeid;

        @SerializedName("color")
        public String color;

        public String getTypename() {
            return typename;
        }

        public void setTypename(String typename) {
            this.typename = typename;
        }

        public String getForeigncustomertypeid() {
            return foreigncustomertypeid;
        }

        public void setForeigncustomertypeid(String foreigncustomertypeid) {
            this.foreigncustomertypeid = foreigncustomertypeid;
        }

        public String getColor() {
            return color;
        }

        public void setColor(String color) {
            this.color = color;
        }

        public Data() {
        }

        public Data(String typename, String foreigncustomertypeid, String color) {
            this.typename = typename;
            this.foreigncustomertypeid = foreigncustomertypeid;
            this.color = color;
        }
    }
}
