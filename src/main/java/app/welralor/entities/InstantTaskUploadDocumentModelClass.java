/*
 * Carries an upload request for the documents of an instant task: company, person and parent ids,
 * document type and subtype ids, per-file metadata, and the results of file uploads. Each file's
 * metadata is a fileDatas entry that can travel between Android components as a Parcelable and
 * also be converted to JSON by Gson. The list of upload results maps to the key files, so a
 * request built with the six-argument constructor has no files until setFiles is called. The
 * nested type's parcel constructor and writeToParcel must keep the same field order.
 */
package app.welralor.entities;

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
    /**
     * A list of fileDatas entries. The list object passed to a constructor is kept, not copied.
     */
    @SerializedName("fileDatas")
    private ArrayList<fileDatas> fileDatas;


    @SerializedName("files")
    private ArrayList<ResponseEntity> files;

    public ArrayList<ResponseEntity> getFiles() {
        return files;
    }

    public void setFiles(ArrayList<ResponseEntity> files) {
        this.files = files;
    }

    /**
     * Stores responseEntityArrayList into files; the parameter name differs from the field it
     * fills.
     */
    public InstantTaskUploadDocumentModelClass(String companyId, String personId, String parentId, int documentSubTypeId, int documentTypeId, ArrayList<app.welralor.entities.InstantTaskUploadDocumentModelClass.fileDatas> fileDatas, ArrayList<ResponseEntity> responseEntityArrayList) {
        this.companyId = companyId;
        this.personId = personId;
        this.parentId = parentId;
        this.documentSubTypeId = documentSubTypeId;
        this.documentTypeId = documentTypeId;
        this.fileDatas = fileDatas;
        this.files = responseEntityArrayList;
    }

    /**
     * Same as the full constructor but leaves files null. Because Gson skips nulls by default,
     * JSON written from this object then has no files key.
     */
    public InstantTaskUploadDocumentModelClass(String companyId, String personId, String parentId, int documentSubTypeId, int documentTypeId, ArrayList<app.welralor.entities.InstantTaskUploadDocumentModelClass.fileDatas> fileDatas) {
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

    public ArrayList<app.welralor.entities.InstantTaskUploadDocumentModelClass.fileDatas> getFileDatas() {
        return fileDatas;
    }

    public void setFileDatas(ArrayList<app.welralor.entities.InstantTaskUploadDocumentModelClass.fileDatas> fileDatas) {
        this.fileDatas = fileDatas;
    }

    /**
     * Both Serializable and Parcelable, so it can be passed either way. Gson sees date, imagepath
     * and size under their Java names because they have no annotations.
     */
    public static class fileDatas implements Serializable, Parcelable {
        /**
         * Android looks up this static CREATOR to rebuild instances from a Parcel. newArray
         * returns an array of nulls of the given size.
         */
        public static final Creator<fileDatas> CREATOR = new Creator<fileDatas>() {
            @Override
            public fileDatas createFromParcel(Parcel in) {
                return new fileDatas(in);
            }

            @Override
            public fileDatas[] newArray(int size) {
                return new fileDatas[size];
            }
        };
        @SerializedName("fileName")
        private String fileName;
        @SerializedName("latitude")
        private String latitude;
        @SerializedName("isLocation")
        private boolean isLocation;
        @SerializedName("longitude")
        private String longitude;
        @SerializedName("placeName")
        private String placeName;
        private String date;
        private String imagepath;
        private String size;


        public fileDatas() {

        }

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
         * Leaves date, imagepath and size null. writeToParcel still writes them, and Parcel
         * carries null strings through writeString and readString.
         */
        public fileDatas(String fileName, String latitude, boolean isLocation, String longitude, String placeName) {
            this.fileName = fileName;
            this.latitude = latitude;
            this.isLocation = isLocation;
            this.longitude = longitude;
            this.placeName = placeName;
        }


        /**
         * Reads in exactly the order writeToParcel writes: fileName, latitude, the location byte,
         * longitude, placeName, date, imagepath, size. A new field must be added at the same
         * position in both methods, or later values shift into the wrong fields.
         */
        protected fileDatas(Parcel in) {
            fileName = in.readString();
            latitude = in.readString();
            // Any non-zero byte reads as true. writeToParcel writes 1 for true and 0 for false, so
            // a true value goes out as 1, and 1 != 0 reads back as true.
            isLocation = in.readByte() != 0;
            longitude = in.readString();
            placeName = in.readString();
            date = in.readString();
            imagepath = in.readString();
            size = in.readString();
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

        /**
         * The getter is isLocation and the setter is setLocation, following the boolean bean
         * style. The JSON key is still isLocation, taken from the field annotation.
         */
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
         * Returning 0 means the parcel holds no special objects such as file descriptors; the
         * fields are all strings plus one byte.
         */
        @Override
        public int describeContents() {
            return 0;
        }


        /**
         * flags is not used. The write order here is the contract with the Parcel constructor.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(fileName);
            dest.writeString(latitude);
            // Stores the boolean as one byte, 1 or 0, matching the read in the Parcel constructor.
            dest.writeByte((byte) (isLocation ? 1 : 0));
            dest.writeString(longitude);
            dest.writeString(placeName);
            dest.writeString(date);
            dest.writeString(imagepath);
            dest.writeString(size);
        }
    }
}
