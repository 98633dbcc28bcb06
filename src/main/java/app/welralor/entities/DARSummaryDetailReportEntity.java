/*
 * Models a detail report response that Gson parses: one 'data' object pairs a single DARSummary
 * with a list of ChildDARSummaryList rows. Both row types carry the same seven keys: employee id
 * and name, date, total calls, person order bookings, kilometer and amount. They are still
 * separate classes, so a value of one cannot be assigned to the other, and shared code must handle
 * each. Status and error data come from the inherited BaseEntity. Every nested type is a
 * non-static inner class, so building one by hand needs an enclosing instance, such as entity.new
 * Data().
 */
package app.welralor.entities;

import app.welralor.entitiesCRM.BaseEntity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

public class DARSummaryDetailReportEntity extends BaseEntity implements Serializable {

  /**
   * A single object, not a list; it stays null when the key is missing, so callers of getData()
   * must check it.
   */
  @SerializedName("data")
  private Data data; // for get data

  /**
   * Lets an empty entity be created and filled later through the setters.
   */
  public DARSummaryDetailReportEntity() {
  }

  public DARSummaryDetailReportEntity(Data data) {
    this.data = data;
  }

  public DARSummaryDetailReportEntity(boolean status, BaseEntity.errordata errordata, Data data) {
    super(status, errordata);
    this.data = data;
  }

  public Data getData() {
    return data;
  }

  public void setData(Data data) {
    this.data = data;
  }

  public class Data implements Serializable {

    @SerializedName("darsummary")
    private DARSummary darSummary; // for get DARSummary

    /**
     * Read from 'childdarsummarylist'; an empty JSON array gives an empty list, while a missing
     * key leaves null.
     */
    @SerializedName("childdarsummarylist")
    private ArrayList<ChildDARSummaryList> arr_child_Dar_list; // for get childDarSummary Array

    public Data() {
    }

    public Data(DARSummary darSummary, ArrayList<ChildDARSummaryList> arr_child_Dar_list) {
      this.darSummary = darSummary;
      this.arr_child_Dar_list = arr_child_Dar_list;
    }

    public DARSummary getDarSummary() {
      return darSummary;
    }

    public void setDarSummary(DARSummary darSummary) {
      this.darSummary = darSummary;
    }

    public ArrayList<ChildDARSummaryList> getArr_child_Dar_list() {
      return arr_child_Dar_list;
    }

    public void setArr_child_Dar_list(ArrayList<ChildDARSummaryList> arr_child_Dar_list) {
      this.arr_child_Dar_list = arr_child_Dar_list;
    }

    /**
     * Numeric fields are primitive ints, so a missing key leaves 0, which cannot be told apart
     * from a real zero. A JSON value with a fraction, such as 12.5, makes Gson's parse fail rather
     * than round.
     */
    public class DARSummary implements Serializable {

      @SerializedName("employeeid")
      private int employeeid;

      @SerializedName("employeename")
      private String employeename;

      /**
       * The date stays as the server's text; no format is imposed here.
       */
      @SerializedName("date")
      private String date;

      @SerializedName("totalcalls")
      private int totalcalls;

      @SerializedName("personorderbooking")
      private int personorderbooking;

      @SerializedName("kilometer")
      private int kilometer;

      @SerializedName("amount")
      private int amount;

      public DARSummary() {
      }

      public DARSummary(int employeeid, String employeename, String date, int totalcalls, int personorderbooking, int kilometer, int amount) {
        this.employeeid = employeeid;
        this.employeename = employeename;
        this.date = date;
        this.totalcalls = totalcalls;
        this.personorderbooking = personorderbooking;
        this.kilometer = kilometer;
        this.amount = amount;
      }

      public int getEmployeeid() {
        return employeeid;
      }

      public void setEmployeeid(int employeeid) {
        this.employeeid = employeeid;
      }

      public String getEmployeename() {
        return employeename;
      }

      public void setEmployeename(String employeename) {
        this.employeename = employeename;
      }

      public String getDate() {
        return date;
      }

      public void setDate(String date) {
        this.date = date;
      }

      public int getTotalcalls() {
        return totalcalls;
      }

      public void setTotalcalls(int totalcalls) {
        this.totalcalls = totalcalls;
      }

      public int getPersonorderbooking() {
        return personorderbooking;
      }

      public void setPersonorderbooking(int personorderbooking) {
        this.personorderbooking = personorderbooking;
      }

      public int getKilometer() {
        return kilometer;
      }

      public void setKilometer(int kilometer) {
        this.kilometer = kilometer;
      }

      public int getAmount() {
        return amount;
      }

      public void setAmount(int amount) {
        this.amount = amount;
      }
    }

    /**
     * Repeats DARSummary field for field and key for key, but editing one class does not change
     * the other, so the two can drift apart.
     */
    public class ChildDARSummaryList implements Serializable {

      @SerializedName("employeeid")
      private int employeeid;

      @SerializedName("employeename")
      private String employeename;

      @SerializedName("date")
      private String date;

      @SerializedName("totalcalls")
      private int totalcalls;

      @SerializedName("personorderbooking")
      private int personorderbooking;

      @SerializedName("kilometer")
      private int kilometer;

      @SerializedName("amount")
      private int amount;

      /**
       * Builds an empty row, with all ints 0 and strings null, to fill through the setters.
       */
      public ChildDARSummaryList() {
      }

      /**
       * Arguments are positional and four of them are ints, so swapping kilometer and amount still
       * compiles.
       */
      public ChildDARSummaryList(int employeeid, String employeename, String date, int totalcalls, int personorderbooking, int kilometer, int amount) {
        this.employeeid = employeeid;
        this.employeename = employeename;
        this.date = date;
        this.totalcalls = totalcalls;
        this.personorderbooking = personorderbooking;
        this.kilometer = kilometer;
        this.amount = amount;
      }

      public int getEmployeeid() {
        return employeeid;
      }

      public void setEmployeeid(int employeeid) {
        this.employeeid = employeeid;
      }

      public String getEmployeename() {
        return employeename;
      }

      public void setEmployeename(String employeename) {
        this.employeename = employeename;
      }

      public String getDate() {
        return date;
      }

      public void setDate(String date) {
        this.date = date;
      }

      public int getTotalcalls() {
        return totalcalls;
      }

      public void setTotalcalls(int totalcalls) {
        this.totalcalls = totalcalls;
      }

      public int getPersonorderbooking() {
        return personorderbooking;
      }

      public void setPersonorderbooking(int personorderbooking) {
        this.personorderbooking = personorderbooking;
      }

      public int getKilometer() {
        return kilometer;
      }

      public void setKilometer(int kilometer) {
        this.kilometer = kilometer;
      }

      public int getAmount() {
        return amount;
      }

      public void setAmount(int amount) {
        this.amount = amount;
      }
    }
  }
}
