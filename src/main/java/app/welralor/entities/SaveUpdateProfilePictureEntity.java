package app.welralor.entities;

import app.welralor.entitiesCRM.BaseEntity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Reply to a profile picture upload: "data" holds the stored picture's URL.
 */
public class SaveUpdateProfilePictureEntity extends BaseEntity implements Serializable {
    @SerializedName("data")
    private Data data;

    public SaveUpdateProfilePictureEntity() {
    }

    public Data getData() {
        return data;
    }

    public void setData(Data data) {
        this.data = data;
    }

    public static class Data implements Serializable {
        @SerializedName("filename")
        private String filename;

        public Data() {
        }

        public String getFilename() {
            return filename;
        }
    }
}
