/*
 * Models one person entry with an id, a name and three flags for cc, follower and notification
 * state, mapped from JSON by Gson. Equality looks only at the name, so the id and the flags play
 * no part when lists of these entries are searched or compared. That affects List.contains,
 * indexOf and remove on collections of these entries.
 */
package app.welralor.entities;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class CCFollowerDataEntity implements Serializable {



    public int getPersonid() {
        return personid;
    }

    public void setPersonid(int personid) {
        this.personid = personid;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public boolean isIscc() {
        return iscc;
    }

    public void setIscc(boolean iscc) {
        this.iscc = iscc;
    }

    public boolean isIsfollower() {
        return isfollower;
    }

    public void setIsfollower(boolean isfollower) {
        this.isfollower = isfollower;
    }

    public boolean isIsnotificationset() {
        return isnotificationset;
    }

    public void setIsnotificationset(boolean isnotificationset) {
        this.isnotificationset = isnotificationset;
    }

    /**
     * Stays 0 when the JSON omits "personid".
     */
    @SerializedName("personid")
    private int personid;

    @SerializedName("name")
    private String name;

    @SerializedName("iscc")
    private boolean iscc;

    @SerializedName("isfollower")
    private boolean isfollower ;

    @SerializedName("isnotificationset")
    private boolean isnotificationset;

    public CCFollowerDataEntity() {
    }

    public CCFollowerDataEntity(int personid, String name, boolean iscc, boolean isfollower, boolean isnotificationset) {
        this.personid = personid;
        this.name = name;
        this.iscc = iscc;
        this.isfollower = isfollower;
        this.isnotificationset = isnotificationset;
    }

    // Two entries are equal when their names match
    @Override
    public boolean equals(Object obj) {
        // The identity check returns true before name is touched, so an entry always equals itself
        // even when its name is null.
        if (this == obj) {
            return true;
        }
        // instanceof is false for null, so equals(null) returns false here.
        if (!(obj instanceof CCFollowerDataEntity)) {
            return false;
        }

        CCFollowerDataEntity ccfollowerdataentity = (CCFollowerDataEntity) obj;
        // Example: entries with personid 3 and 8 that share one name are equal, so
        // list.remove(other) can drop the wrong person. A null name on this entry throws
        // NullPointerException here, while a null name on the other entry only gives false.
        return this.name.equals(ccfollowerdataentity.name);
    }
}
