/*
 * Holds one key and value pair from a configuration list, plus a flag telling whether that entry
 * can be filtered on; unlike the response types beside it, it carries no BaseEntity status or
 * error.
 */
package app.welralor.entitiesCRM;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ListConfigDataEntity implements Serializable {

    @SerializedName("key")
    public String key;

    @SerializedName("value")
    public String value;

    /**
     * Kept as a String as sent, not a boolean, so callers must compare its text themselves.
     */
    @SerializedName("isfilterable")
    public String isfilterable;

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public String getIsfilterable() {
        return isfilterable;
    }

    public void setIsfilterable(String isfilterable) {
        this.isfilterable = isfilterable;
    }

    public ListConfigDataEntity() {
    }

    public ListConfigDataEntity(String key, String value, String isfilterable) {
        this.key = key;
        this.value = value;
        this.isfilterable = isfilterable;
    }

}
