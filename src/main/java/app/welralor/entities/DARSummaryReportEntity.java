/*
 * Models a list response that Gson parses, where each 'data' element gives one person's id, name,
 * profile image and a single total count, alongside the status and error data inherited from
 * BaseEntity.
 */
package app.welralor.entities;

import app.welralor.entitiesCRM.BaseEntity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

public class DARSummaryReportEntity extends BaseEntity implements Serializable {

  /**
   * Null when the key is absent; an empty JSON array gives an empty list.
   */
  @SerializedName("data")
  private ArrayList<Data> arr_data; // for get data

  public ArrayList<Data> getArr_data() {
    return arr_data;
  }

  public void setArr_data(ArrayList<Data> arr_data) {
    this.arr_data = arr_data;
  }

  public DARSummaryReportEntity() {
  }

  public DARSummaryReportEntity(ArrayList<Data> arr_data) {
    this.arr_data = arr_data;
  }

  public DARSummaryReportEntity(boolean status, BaseEntity.errordata errordata, ArrayList<Data> arr_data) {
    super(status, errordata);
    this.arr_data = arr_data;
  }

  public class Data implements Serializable {

    @SerializedName("personid")
    private int personid;

    /**
     * Keys here are 'personname' and 'profileimage', unlike 'personame' and 'profileimageurl' in
     * DARSummaryCountPersonwiseEntity, so JSON for one will not fill the other's name and image
     * fields.
     */
    @SerializedName("personname")
    private String personname;

    @SerializedName("profileimage")
    private String profileimage;

    /**
     * Primitive int, so a missing key reads as 0.
     */
    @SerializedName("totalcount")
    private int totalcount;


    public Data() {
    }

    public Data(int personid, String personname, String profileimage, int totalcount) {
      this.personid = personid;
      this.personname = personname;
      this.profileimage = profileimage;
      this.totalcount = totalcount;
    }

    public int getPersonid() {
      return personid;
    }

    public void setPersonid(int personid) {
      this.personid = personid;
    }

    public String getPersonname() {
      return personname;
    }

    public void setPersonname(String personname) {
      this.personname = personname;
    }

    public String getProfileimage() {
      return profileimage;
    }

    public void setProfileimage(String profileimage) {
      this.profileimage = profileimage;
    }

    public int getTotalcount() {
      return totalcount;
    }

    public void setTotalcount(int totalcount) {
      this.totalcount = totalcount;
    }
  }
}
