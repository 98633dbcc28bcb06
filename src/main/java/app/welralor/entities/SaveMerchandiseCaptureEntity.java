/*
 * Holds one merchandise capture: user, company, competitor, customer and merchandise type ids, a
 * latitude and longitude as text, a place name, a list of file names and a list of ResponseEntity
 * files. Gson maps each field to the key in its annotation. Values arrive through the constructor
 * and stay open to change through both public fields and paired accessors, so either route writes
 * the same state.
 */
package app.welralor.entities;

import app.melvavan.effezzientuploaddocument.retrofit.ResponseEntity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

public class SaveMerchandiseCaptureEntity implements Serializable {

    /**
     * Ids are boxed Integer, so any of them may be null. With Gson's default settings, a null
     * field is left out of the JSON rather than written as null.
     */
    @SerializedName("userId")
    public Integer userId;
    @SerializedName("companyId")
    public Integer companyId;
    @SerializedName("competitorId")
    public Integer competitorId;
    @SerializedName("customerId")
    public Integer customerId;
    @SerializedName("merchandiseTypeId")
    public Integer merchandiseTypeId;
    @SerializedName("latitude")
    public String latitude;
    /**
     * The field, its accessors and the JSON key are all spelled longtitude. Changing the
     * annotation changes the key the other side receives.
     */
    @SerializedName("longtitude")
    public String longtitude;
    @SerializedName("placeName")
    public String placeName;
    /**
     * Nothing here ties fileName to the files list in size or order, and each list is stored as
     * the reference passed in.
     */
    @SerializedName("fileName")
    public ArrayList<String> fileName;
    @SerializedName("files")
    public ArrayList<ResponseEntity> responseEntityArrayList;

    public SaveMerchandiseCaptureEntity(Integer userId, Integer companyId, Integer competitorId, Integer customerId,
                                        Integer merchandiseTypeId, String latitude, String longtitude, String placeName,
                                        ArrayList<String> fileName,ArrayList<ResponseEntity> responseEntityArrayList
    ) {
        this.userId = userId;
        this.companyId = companyId;
        this.competitorId = competitorId;
        this.customerId = customerId;
        this.merchandiseTypeId = merchandiseTypeId;
        this.latitude = latitude;
        this.longtitude = longtitude;
        this.placeName = placeName;
        this.fileName = fileName;
        this.responseEntityArrayList = responseEntityArrayList;
    }

    public Integer getUserId() {
        return userId;
    }

    public void setUserId(Integer userId) {
        this.userId = userId;
    }

    public Integer getCompanyId() {
        return companyId;
    }

    public void setCompanyId(Integer companyId) {
        this.companyId = companyId;
    }

    public Integer getCompetitorId() {
        return competitorId;
    }

    public void setCompetitorId(Integer competitorId) {
        this.competitorId = competitorId;
    }

    public Integer getCustomerId() {
        return customerId;
    }

    public void setCustomerId(Integer customerId) {
        this.customerId = customerId;
    }

    public Integer getMerchandiseTypeId() {
        return merchandiseTypeId;
    }

    public void setMerchandiseTypeId(Integer merchandiseTypeId) {
        this.merchandiseTypeId = merchandiseTypeId;
    }

    public String getLatitude() {
        return latitude;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public String getLongtitude() {
        return longtitude;
    }

    public void setLongtitude(String longtitude) {
        this.longtitude = longtitude;
    }

    public String getPlaceName() {
        return placeName;
    }

    public void setPlaceName(String placeName) {
        this.placeName = placeName;
    }

    public ArrayList<String> getFileName() {
        return fileName;
    }

    public void setFileName(ArrayList<String> fileName) {
        this.fileName = fileName;
    }

    /**
     * Returns the stored list itself, so edits made through the result change this object's files.
     */
    public ArrayList<ResponseEntity> getResponseEntityArrayList() {
        return responseEntityArrayList;
    }

    public void setResponseEntityArrayList(ArrayList<ResponseEntity> responseEntityArrayList) {
        this.responseEntityArrayList = responseEntityArrayList;
    }
}
