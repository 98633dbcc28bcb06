/*
 * Holds a reply whose data key is a list of idea rows: id, name, type, status, owner, creation
 * date and owned, all as strings. Rows compare equal by ideaid alone, so list lookups such as
 * contains or indexOf match on the id and ignore every other field.
 */
package app.welralor.entities;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

import app.welralor.entitiesCRM.BaseEntity;

public class IdeaDashboardResponseEntity extends BaseEntity {

    /**
     * Public list field, also reached through getArr_data and setArr_data with the same reference;
     * it is null when the key is absent.
     */
    @SerializedName("data")
    public ArrayList<Data> arr_data;

    /**
     * Gson uses this no-argument constructor and then fills arr_data from the reply.
     */
    public IdeaDashboardResponseEntity() {
    }

    public IdeaDashboardResponseEntity(boolean success, errordata errorData, ArrayList<Data> arr_data) {
        super(success, errorData);
        this.arr_data = arr_data;
    }

    public ArrayList<Data> getArr_data() {
        return arr_data;
    }

    public void setArr_data(ArrayList<Data> arr_data) {
        this.arr_data = arr_data;
    }

    /**
     * Gson fills the private fields of this static nested row class from the JSON keys by
     * reflection, not through its constructors or setters.
     */
    public static class Data implements Serializable
    {

        @SerializedName("ideaid")
        private String ideaid;
        @SerializedName("ideaname")
        private String ideaname;
        @SerializedName("ideatype")
        private String ideatype;
        @SerializedName("status")
        private String status;
        @SerializedName("ownername")
        private String ownername;
        @SerializedName("createddate")
        private String createddate;
        @SerializedName("owned")
        private String owned;

        /**
         * Sets only ideaid and leaves the rest null. Because equals reads only ideaid, such an
         * object works as a search key for contains, indexOf or remove(Object) on a list of rows.
         */
        public Data(String ideaid) {
            this.ideaid = ideaid;
        }

        public Data(String ideaid, String ideaname, String ideatype, String status, String ownername, String createddate, String owned) {
            this.ideaid = ideaid;
            this.ideaname = ideaname;
            this.ideatype = ideatype;
            this.status = status;
            this.ownername = ownername;
            this.createddate = createddate;
            this.owned = owned;
        }

        public String getIdeaid() {
            return ideaid;
        }

        public void setIdeaid(String ideaid) {
            this.ideaid = ideaid;
        }

        public String getIdeaname() {
            return ideaname;
        }

        public void setIdeaname(String ideaname) {
            this.ideaname = ideaname;
        }

        public String getIdeatype() {
            return ideatype;
        }

        public void setIdeatype(String ideatype) {
            this.ideatype = ideatype;
        }

        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public String getOwnername() {
            return ownername;
        }

        public void setOwnername(String ownername) {
            this.ownername = ownername;
        }

        public String getCreateddate() {
            return createddate;
        }

        public void setCreateddate(String createddate) {
            this.createddate = createddate;
        }

        public String getOwned() {
            return owned;
        }

        public void setOwned(String owned) {
            this.owned = owned;
        }

        /**
         * Two rows are equal when their ideaid strings are equal; for example, rows with ideaid
         * "7" but names "A" and "B" are equal. The receiver's ideaid must be non-null, or
         * getIdeaid().equals throws NullPointerException; a null ideaid on the argument just gives
         * false.
         */
        @Override
        public boolean equals(Object obj) {
            if (this == obj)
                return true;
            // instanceof also rejects null, so equals(null) returns false before any id is read.
            if(!(obj instanceof Data))
                return false;

            return this.getIdeaid().equals(((Data) obj).getIdeaid());
        }
    }
}
