/*
 * Maps a relationship master response: Gson reads the JSON "data" array into a list of Data items,
 * each pairing a numeric relationshipid with its display name, while status and error details go
 * to the entitiesCRM BaseEntity. There is no no-arg constructor, so building one by hand needs all
 * three arguments.
 */
package app.welralor.entities;

import app.welralor.entitiesCRM.BaseEntity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

public class RelationshipMasterEntity extends BaseEntity {
    @SerializedName("data")
    private ArrayList<Data> arrayList;

    public RelationshipMasterEntity(boolean status, errordata errorObject, ArrayList<Data> arrayList) {
        super(status, errorObject);
        this.arrayList = arrayList;
    }

    public ArrayList<Data> getArrayList() {
        return arrayList;
    }

    public void setArrayList(ArrayList<Data> arrayList) {
        this.arrayList = arrayList;
    }

    public static class Data implements Serializable {
        /**
         * Declared as int, so a missing JSON key leaves 0, and a non-numeric value makes Gson fail
         * the whole parse rather than just this item.
         */
        @SerializedName("relationshipid")
        private int relationshipid;
        @SerializedName("relationshipname")
        private String relationshipname;

        public Data(int relationshipid, String relationshipname) {
            this.relationshipid = relationshipid;
            this.relationshipname = relationshipname;
        }

        public int getRelationshipid() {
            return relationshipid;
        }

        public void setRelationshipid(int relationshipid) {
            this.relationshipid = relationshipid;
        }

        public String getRelationshipname() {
            return relationshipname;
        }

        public void setRelationshipname(String relationshipname) {
            this.relationshipname = relationshipname;
        }
    }
}
