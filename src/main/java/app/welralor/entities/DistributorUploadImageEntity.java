/*
 * Holds the details of one uploaded document image (owner, sub-type, file name and path, user and
 * company ids, an optional coordinate pair, a place name, a type string and a list of
 * ResponseEntity items) and moves it between Android components as a Parcel or to and from JSON
 * through Gson. Callers fill it through one of the constructors or the setters. writeToParcel and
 * the Parcel constructor must keep exactly the same field order, because a Parcel carries no field
 * names. Each nullable Double and the list is preceded by a one-byte presence flag so that null
 * survives the round trip.
 */
package app.welralor.entities;

import android.os.Parcel;
import android.os.Parcelable;

import app.melvavan.effezzientuploaddocument.retrofit.ResponseEntity;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class DistributorUploadImageEntity implements Parcelable {
    private String DistributorId;
    private String DocumentSubTypeId;
    private String DocumentSubTypeName;
    private String FileName;
    private String FilePath;
    private String UserId;
    private String CompanyId;
    /**
     * Boxed Double rather than double so a missing coordinate can be null; for the same reason the
     * parcel code writes a flag byte before this field and before Longitude.
     */
    private Double Latitud;
    private Double Longitude;
    private String PlaceName;
    /**
     * Lower-case, unlike the other fields; under Gson's default naming the JSON key is the field
     * name exactly as spelled, so renaming any unannotated field changes the key it reads and
     * writes.
     */
    private String documenttype;

    /**
     * Only this field has an explicit JSON key, so the list is read from and written to "files"
     * whatever the field is called; its accessors are getArrayList and setArrayList.
     */
    @SerializedName("files")
    private ArrayList<ResponseEntity> documentResponseArrayList;

    public String getDistributorId() {
        return DistributorId;
    }

    public void setDistributorId(String distributorId) {
        DistributorId = distributorId;
    }

    public String getDocumentSubTypeId() {
        return DocumentSubTypeId;
    }

    public void setDocumentSubTypeId(String documentSubTypeId) {
        DocumentSubTypeId = documentSubTypeId;
    }

    public String getDocumentSubTypeName() {
        return DocumentSubTypeName;
    }

    public void setDocumentSubTypeName(String documentSubTypeName) {
        DocumentSubTypeName = documentSubTypeName;
    }

    public String getFileName() {
        return FileName;
    }

    public void setFileName(String fileName) {
        FileName = fileName;
    }

    public String getFilePath() {
        return FilePath;
    }

    public void setFilePath(String filePath) {
        FilePath = filePath;
    }

    public String getUserId() {
        return UserId;
    }

    public void setUserId(String userId) {
        UserId = userId;
    }

    public String getCompanyId() {
        return CompanyId;
    }

    public void setCompanyId(String companyId) {
        CompanyId = companyId;
    }

    public Double getLatitud() {
        return Latitud;
    }

    public void setLatitud(Double latitud) {
        Latitud = latitud;
    }

    public Double getLongitude() {
        return Longitude;
    }

    public void setLongitude(Double longitude) {
        Longitude = longitude;
    }

    public String getPlaceName() {
        return PlaceName;
    }

    public void setPlaceName(String placeName) {
        PlaceName = placeName;
    }

    public String getDocumenttype() {
        return documenttype;
    }

    public void setDocumenttype(String documenttype) {
        this.documenttype = documenttype;
    }

    public ArrayList<ResponseEntity> getArrayList() {
        return documentResponseArrayList;
    }

    public void setArrayList(ArrayList<ResponseEntity> documentResponseArrayList) {
        this.documentResponseArrayList = documentResponseArrayList;
    }

    /**
     * Leaves every field null, the starting state for Gson and for callers that fill the object
     * through setters.
     */
    public DistributorUploadImageEntity() {
    }

    /**
     * Leaves documenttype and the list null; the null list is later written to a parcel as the
     * single flag 0x00.
     */
    public DistributorUploadImageEntity(String distributorId, String documentSubTypeId, String documentSubTypeName, String fileName, String filePath, String userId, String companyId, Double latitud, Double longitude, String placeName) {
        DistributorId = distributorId;
        DocumentSubTypeId = documentSubTypeId;
        DocumentSubTypeName = documentSubTypeName;
        FileName = fileName;
        FilePath = filePath;
        UserId = userId;
        CompanyId = companyId;
        Latitud = latitud;
        Longitude = longitude;
        PlaceName = placeName;
    }

    /**
     * Same as the ten-argument form plus the type string; the response list still stays null.
     */
    public DistributorUploadImageEntity(String distributorId, String documentSubTypeId, String documentSubTypeName, String fileName, String filePath, String userId, String companyId, Double latitud, Double longitude, String placeName, String documenttype) {
        DistributorId = distributorId;
        DocumentSubTypeId = documentSubTypeId;
        DocumentSubTypeName = documentSubTypeName;
        FileName = fileName;
        FilePath = filePath;
        UserId = userId;
        CompanyId = companyId;
        Latitud = latitud;
        Longitude = longitude;
        PlaceName = placeName;
        this.documenttype = documenttype;
    }

    /**
     * Sets every field; the list is kept by reference, so later changes to the caller's list show
     * through getArrayList.
     */
    public DistributorUploadImageEntity(String distributorId, String documentSubTypeId, String documentSubTypeName, String fileName, String filePath, String userId, String companyId, Double latitud, Double longitude, String placeName, String documenttype, ArrayList<ResponseEntity> documentResponseArrayList) {
        DistributorId = distributorId;
        DocumentSubTypeId = documentSubTypeId;
        DocumentSubTypeName = documentSubTypeName;
        FileName = fileName;
        FilePath = filePath;
        UserId = userId;
        CompanyId = companyId;
        Latitud = latitud;
        Longitude = longitude;
        PlaceName = placeName;
        this.documenttype = documenttype;
        this.documentResponseArrayList = documentResponseArrayList;

    }

    /**
     * Rebuilds an instance in the exact order writeToParcel wrote it: seven strings, then a flag
     * byte for each coordinate (0 means null, anything else means a double follows), then two
     * strings, then a flag and the list. Reading any field out of turn would shift every later
     * value.
     */
    protected DistributorUploadImageEntity(Parcel in) {
        DistributorId = in.readString();
        DocumentSubTypeId = in.readString();
        DocumentSubTypeName = in.readString();
        FileName = in.readString();
        FilePath = in.readString();
        UserId = in.readString();
        CompanyId = in.readString();
        if (in.readByte() == 0) {
            Latitud = null;
        } else {
            Latitud = in.readDouble();
        }
        if (in.readByte() == 0) {
            Longitude = null;
        } else {
            Longitude = in.readDouble();
        }
        PlaceName = in.readString();
        documenttype = in.readString();
        // Only flag 0x01 means a list follows; any other byte leaves the field null. The
        // ResponseEntity class loader is passed so readList can recreate elements of that type.
        if (in.readByte() == 0x01) {
            documentResponseArrayList = new ArrayList<>();
            in.readList(documentResponseArrayList, ResponseEntity.class.getClassLoader());
        } else {
            documentResponseArrayList = null;
        }
    }

    /**
     * Android looks up this public static field by the name CREATOR to rebuild instances from a
     * Parcel and to make arrays of them.
     */
    public static final Creator<DistributorUploadImageEntity> CREATOR = new Creator<DistributorUploadImageEntity>() {
        @Override
        public DistributorUploadImageEntity createFromParcel(Parcel in) {
            return new DistributorUploadImageEntity(in);
        }

        @Override
        public DistributorUploadImageEntity[] newArray(int size) {
            return new DistributorUploadImageEntity[size];
        }
    };

    /**
     * 0 means the parcel holds no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes the fields in the order the Parcel constructor reads them. Example: Latitud null and
     * Longitude 12.5 produce byte 0, then byte 1 and the double 12.5, so the reader reads only one
     * double and leaves the latitude null.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(DistributorId);
        dest.writeString(DocumentSubTypeId);
        dest.writeString(DocumentSubTypeName);
        dest.writeString(FileName);
        dest.writeString(FilePath);
        dest.writeString(UserId);
        dest.writeString(CompanyId);
        if (Latitud == null) {
            dest.writeByte((byte) (0));
        } else {
            dest.writeByte((byte) (1));
            dest.writeDouble(Latitud);
        }
        if (Longitude == null) {
            dest.writeByte((byte) (0));
        } else {
            dest.writeByte((byte) (1));
            dest.writeDouble(Longitude);
        }
        dest.writeString(PlaceName);
        dest.writeString(documenttype);
        // Null and empty differ here: null writes only 0x00, while an empty list writes 0x01 and
        // then an empty list, which the reader restores as an empty list rather than null.
        if (documentResponseArrayList == null) {
            dest.writeByte((byte) (0x00));
        } else {
            dest.writeByte((byte) (0x01));
            dest.writeList(documentResponseArrayList);
        }
    }
}
