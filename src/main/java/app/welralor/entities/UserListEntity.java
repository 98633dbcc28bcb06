/*
 * Models a user list response: BaseEntity's error fields plus a list of users under "data", each
 * with a person id, a name and an active flag. Each user also carries a selected flag with no
 * @SerializedName, so Gson would match it only by its own name.
 */
package app.welralor.entities;

import app.welralor.entitiesCRM.BaseEntity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

public class UserListEntity extends BaseEntity implements Serializable {
    public UserListEntity(ArrayList<Data> arr_data) {
        this.arr_data = arr_data;
    }

    public UserListEntity(boolean isError, errordata errorData, ArrayList<Data> arr_data) {
        super(isError, errorData);
        this.arr_data = arr_data;
    }

    public UserListEntity() {
    }

    @SerializedName("data")
    private ArrayList<Data> arr_data;

    public ArrayList<Data> getArr_data() {
        return arr_data;
    }

    public void setArr_data(ArrayList<Data> arr_data) {
        this.arr_data = arr_data;
    }

    /**
     * An inner class, not a static one, so constructing a Data needs an enclosing UserListEntity,
     * as in list.new Data(id, name, true).
     */
    public class Data implements Serializable {
        public Data(String personid, String name, Boolean isactive) {
            this.personid = personid;
            this.name = name;
            this.isactive = isactive;
        }

        public Data() {
        }

        @SerializedName("personid")
        String personid;
        @SerializedName("name")
        String name;
        /**
         * A Boolean wrapper, so it is null when the key is missing or JSON null. Unboxing it in
         * that case, as in if (getIsactive()), throws NullPointerException.
         */
        @SerializedName("isactive")
        Boolean isactive;
        /**
         * Starts false and changes only through setSelected unless the JSON happens to carry a
         * "selected" key.
         */
        private boolean selected;

        public String getPersonid() {
            return personid;
        }

        public void setPersonid(String personid) {
            this.personid = personid;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public Boolean getIsactive() {
            return isactive;
        }

        public void setIsactive(Boolean isactive) {
            this.isactive = isactive;
        }

        public boolean isSelected() {
            return selected;
        }

        public void setSelected(boolean selected) {
            this.selected = selected;
        }
    }
}
