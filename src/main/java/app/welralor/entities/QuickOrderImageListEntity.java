package app.welralor.entities;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * One image attached to a quick order: its file name and path.
 */
public class QuickOrderImageListEntity implements Serializable {
    @SerializedName("imagename")
    private String imagename;

    @SerializedName("imagepath")
    private String imagepath;

    public QuickOrderImageListEntity() {
    }

    public String getImagename() {
        return imagename;
    }

    public String getImagepath() {
        return imagepath;
    }
}
