/*
 * Models a personwise activity-count response that Gson parses. The top level carries the status
 * and error data inherited from BaseEntity plus a list of people. Each person holds a list of
 * dated summaries, and each summary holds a list of activity rows with a count and a colour code.
 * Every nested type is a non-static inner class, so building one by hand needs an enclosing
 * instance, as in entity.new Data(...) and then data.new DARSummary(...). Fields are public and
 * also have getters and setters, so callers may use either.
 */
package app.welralor.entities;

import app.welralor.entitiesCRM.BaseEntity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

public class DARSummaryCountPersonwiseEntity extends BaseEntity implements Serializable {
  /**
   * Gson fills this from the JSON key 'data'; it stays null when the key is absent, so check it
   * before iterating.
   */
  @SerializedName("data")
  public ArrayList<Data> arr_data;

  public DARSummaryCountPersonwiseEntity(ArrayList<Data> arr_data) {
    this.arr_data = arr_data;
  }

  /**
   * Sets the inherited status and error data through BaseEntity before storing the list.
   */
  public DARSummaryCountPersonwiseEntity(boolean status, BaseEntity.errordata errordata, ArrayList<Data> arr_data) {
    super(status, errordata);
    this.arr_data = arr_data;
  }

  public ArrayList<Data> getArr_data() {
    return arr_data;
  }

  public void setArr_data(ArrayList<Data> arr_data) {
    this.arr_data = arr_data;
  }

  /**
   * One person's block; as an inner Serializable class, Java serialization also writes the
   * enclosing entity it is bound to.
   */
  public class Data implements Serializable{
    @SerializedName("personid")
    public Integer personid;

    /**
     * The key is 'personame', not the 'personname' used by DARSummaryReportEntity, so JSON for one
     * type will not fill the other's name field.
     */
    @SerializedName("personame")
    public String personame;

    @SerializedName("employeecode")
    public String employeecode;

    @SerializedName("profileimageurl")
    public String profileimageurl;

    /**
     * Dated summaries for this person, each with its own activity list.
     */
    @SerializedName("darsummary")
    public ArrayList<DARSummary> arr_summary;

    public Data(Integer personid, String personame,String employeecode, String profileimageurl, ArrayList<DARSummary> arr_summary) {
      this.personid = personid;
      this.personame = personame;
      this.employeecode = employeecode;
      this.profileimageurl = profileimageurl;
      this.arr_summary = arr_summary;
    }

    public Integer getPersonid() {
      return personid;
    }

    public void setPersonid(Integer personid) {
      this.personid = personid;
    }

    public String getPersoname() {
      return personame;
    }

    public void setPersoname(String personame) {
      this.personame = personame;
    }

    public String getEmployeecode() {
      return employeecode;
    }

    public void setEmployeecode(String employeecode) {
      this.employeecode = employeecode;
    }

    public String getProfileimageurl() {
      return profileimageurl;
    }

    public void setProfileimageurl(String profileimageurl) {
      this.profileimageurl = profileimageurl;
    }

    public ArrayList<DARSummary> getArr_summary() {
      return arr_summary;
    }

    public void setArr_summary(ArrayList<DARSummary> arr_summary) {
      this.arr_summary = arr_summary;
    }

    public class DARSummary implements Serializable{
      @SerializedName("date")
      public String date;

      @SerializedName("activitydetails")
      public ArrayList<ActivityDetails> arr_activity_details;

      public DARSummary(String date, ArrayList<ActivityDetails> arr_activity_details) {
        this.date = date;
        this.arr_activity_details = arr_activity_details;
      }

      public String getDate() {
        return date;
      }

      public void setDate(String date) {
        this.date = date;
      }

      public ArrayList<ActivityDetails> getArr_activity_details() {
        return arr_activity_details;
      }

      public void setArr_activity_details(ArrayList<ActivityDetails> arr_activity_details) {
        this.arr_activity_details = arr_activity_details;
      }

      public class ActivityDetails implements Serializable {

        @SerializedName("activityid")
        public Integer activityid;

        @SerializedName("activityname")
        public String activityname;

        /**
         * The count arrives as a String and must be parsed before arithmetic or ordering; compared
         * as text, '12' sorts before '9'.
         */
        @SerializedName("activitycount")
        public String activitycount;

        /**
         * Kept as raw text; nothing here checks its format.
         */
        @SerializedName("colorcode")
        public String colorcode;

        public boolean isVisible;

        public ActivityDetails(Integer activityid, String activityname, String activitycount, String colorcode, boolean isVisible) {
          this.activityid = activityid;
          this.activityname = activityname;
          this.activitycount = activitycount;
          this.colorcode = colorcode;
          this.isVisible = isVisible;
        }

        public Integer getActivityid() {
          return activityid;
        }

        public void setActivityid(Integer activityid) {
          this.activityid = activityid;
        }

        public String getActivityname() {
          return activityname;
        }

        public void setActivityname(String activityname) {
          this.activityname = activityname;
        }

        public String getActivitycount() {
          return activitycount;
        }

        public void setActivitycount(String activitycount) {
          this.activitycount = activitycount;
        }

        public String getColorcode() {
          return colorcode;
        }

        public void setColorcode(String colorcode) {
          this.colorcode = colorcode;
        }

        public boolean isVisible() {
          return isVisible;
        }

        public void setVisible(boolean visible) {
          isVisible = visible;
        }
      }
    }
  }
}
