/*
 * Builds a document-upload payload from company, person and parent ids, a document type and
 * subtype id, and a list of fileDatas entries. An optional list of ResponseEntity objects goes
 * under the "files" key. Each fileDatas entry records a file name, latitude, longitude, place name
 * and an isLocation flag, plus size, date and image path values. fileDatas is also Parcelable, so
 * it can cross Android component boundaries in a Parcel; its Parcel constructor must read fields
 * in exactly the order writeToParcel writes them.
 */
package app.melvavan.effezzientordermodulelibrary.entities;

import android.os.Parcel;
import android.os.Parcelable;

import app.melvavan.effezzientuploaddocument.retrofit.ResponseEntity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

public class InstantTaskUploadDocumentModelClass implements Serializable {
    @SerializedName("companyId")
    private String companyId;
    @SerializedName("personId")
    private String personId;
    @SerializedName("parentId")
    private String parentId;
    @SerializedName("documentSubTypeId")
    private int documentSubTypeId;
    @SerializedName("documentTypeId")
    private int documentTypeId;
    @SerializedName("fileDatas")
    private ArrayList<fileDatas> fileDatas;
    /**
     * Kept under the JSON key "files". No getter or setter exists for it, so only the
     * seven-argument constructor sets it.
     */
    @SerializedName("files")
    private ArrayList<ResponseEntity> file;


    public InstantTaskUploadDocumentModelClass(String companyId, String personId, String parentId, int documentSubTypeId, int documentTypeId, ArrayList<app.melvavan.effezzientordermodulelibrary.entities.InstantTaskUploadDocumentModelClass.fileDatas> fileDatas, ArrayList<ResponseEntity> responseEntity) {
        this.companyId = companyId;
        this.personId = personId;
        this.parentId = parentId;
        this.documentSubTypeId = documentSubTypeId;
        this.documentTypeId = documentTypeId;
        this.fileDatas = fileDatas;
        this.file = responseEntity;
    }

    /**
     * Leaves file null. Gson's default settings omit null fields, so if this payload is serialized
     * that way it carries no "files" key.
     */
    public InstantTaskUploadDocumentModelClass(String companyId, String personId, String parentId, int documentSubTypeId, int documentTypeId, ArrayList<app.melvavan.effezzientordermodulelibrary.entities.InstantTaskUploadDocumentModelClass.fileDatas> fileDatas) {
        this.companyId = companyId;
        this.personId = personId;
        this.parentId = parentId;
        this.documentSubTypeId = documentSubTypeId;
        this.documentTypeId = documentTypeId;
        this.fileDatas = fileDatas;
    }

    public String getCompanyId() {
        return companyId;
    }

    public void setCompanyId(String companyId) {
        this.companyId = companyId;
    }

    public String getPersonId() {
        return personId;
    }

    public void setPersonId(String personId) {
        this.personId = personId;
    }

    public String getParentId() {
        return parentId;
    }

    public void setParentId(String parentId) {
        this.parentId = parentId;
    }

    public int getDocumentSubTypeId() {
        return documentSubTypeId;
    }

    public void setDocumentSubTypeId(int documentSubTypeId) {
        this.documentSubTypeId = documentSubTypeId;
    }

    public int getDocumentTypeId() {
        return documentTypeId;
    }

    public void setDocumentTypeId(int documentTypeId) {
        this.documentTypeId = documentTypeId;
    }

    public ArrayList<InstantTaskUploadDocumentModelClass.fileDatas> getFileDatas() {
        return fileDatas;
    }

    public void setFileDatas(ArrayList<InstantTaskUploadDocumentModelClass.fileDatas> fileDatas) {
        this.fileDatas = fileDatas;
    }

    /**
     * This nested class is static, so entries need no enclosing upload object and can be built,
     * serialized or parcelled on their own.
     */
    public static class fileDatas implements Serializable, Parcelable {
        @SerializedName("fileName")
        private String fileName;
        @SerializedName("latitude")
        private String latitude;
        /**
         * Gson binds fields, not methods, so the JSON key stays "isLocation" even though the
         * accessors are isLocation() and setLocation().
         */
        @SerializedName("isLocation")
        private boolean isLocation;
        @SerializedName("longitude")
        private String longitude;
        @SerializedName("placeName")
        private String placeName;

        private String size;
        private String date;
        private String imagepath;

        public fileDatas() {
        }

        /**
         * In the argument order, date and imagepath come before size, which is last. This differs
         * from the order in which the fields are declared.
         */
        public fileDatas(String fileName, String latitude, boolean isLocation, String longitude, String placeName, String date, String imagepath, String size) {
            this.fileName = fileName;
            this.latitude = latitude;
            this.isLocation = isLocation;
            this.longitude = longitude;
            this.placeName = placeName;
            this.date = date;
            this.imagepath = imagepath;
            this.size = size;
        }

        /**
         * Sets only the five annotated fields, so size, date and imagepath stay null.
         * writeToParcel then writes null strings for them, and readString returns those as null.
         */
        public fileDatas(String fileName, String latitude, boolean isLocation, String longitude, String placeName) {
            this.fileName = fileName;
            this.latitude = latitude;
            this.isLocation = isLocation;
            this.longitude = longitude;
            this.placeName = placeName;
        }

        public String getFileName() {
            return fileName;
        }

        public void setFileName(String fileName) {
            this.fileName = fileName;
        }

        public String getLatitude() {
            return latitude;
        }

        public void setLatitude(String latitude) {
            this.latitude = latitude;
        }

        public boolean isLocation() {
            return isLocation;
        }

        public void setLocation(boolean location) {
            isLocation = location;
        }

        public String getLongitude() {
            return longitude;
        }

        public void setLongitude(String longitude) {
            this.longitude = longitude;
        }

        public String getPlaceName() {
            return placeName;
        }

        public void setPlaceName(String placeName) {
            this.placeName = placeName;
        }

        public String getDate() {
            return date;
        }

        public void setDate(String date) {
            this.date = date;
        }

        public String getImagepath() {
            return imagepath;
        }

        public void setImagepath(String imagepath) {
            this.imagepath = imagepath;
        }

        public String getSize() {
            return size;
        }

        public void setSize(String size) {
            this.size = size;
        }

        /**
         * Reads in the sequence writeToParcel writes: fileName, latitude, the isLocation byte,
         * longitude, placeName, date, imagepath, size. Adding, removing or reordering a field on
         * one side without the other shifts every later value into the wrong field.
         */
        public fileDatas(Parcel in) {
            fileName = in.readString();
            latitude = in.readString();
            // The flag travels as one byte, and any non-zero byte reads back as true. For example,
            // isLocation true is written as 1 and restored as true, while false is written as 0.
            isLocation = in.readByte() != 0;
            longitude = in.readString();
            placeName = in.readString();
            date = in.readString();
            imagepath = in.readString();
            size = in.readString();
        }

        /**
         * Android looks this field up by the name CREATOR when unparcelling, so it must stay
         * public static final under that name.
         */
        public static final Parcelable.Creator<fileDatas> CREATOR = new Parcelable.Creator<fileDatas>() {
            @Override
            public fileDatas createFromParcel(Parcel in) {
                return new fileDatas(in);
            }

            @Override
            public fileDatas[] newArray(int size) {
                // Returns an array of nulls, sized for the framework to fill.
                return new fileDatas[size];
            }
        };

        @Override
        public int describeContents() {
            // 0 means no special contents, such as file descriptors, are written.
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(fileName);
            dest.writeString(latitude);
            dest.writeByte((byte) (isLocation ? 1 : 0));
            dest.writeString(longitude);
            dest.writeString(placeName);
            dest.writeString(date);
            dest.writeString(imagepath);
            dest.writeString(size);
        }
    }
}
