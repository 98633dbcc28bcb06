/*
 * Carries a list of form field settings from a response's data key. Each entry pairs string ids
 * with a label, several boolean flags and an integer order. Gson fills the public fields from the
 * annotated keys, and the same fields are also reachable through getters and setters. The status
 * and error fields come from BaseEntity.
 */
package app.melvavan.effezzientordermodulelibrary.entities;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

/*
 * Purpose: Form Configuration Entity having the configuration of form fields
 */

public class FormConfigurationEntity extends BaseEntity implements Serializable
{
    //list of form field configurations
    @SerializedName("data")
    public ArrayList<Data> arr_data;

    public ArrayList<Data> getArr_data() {
        return arr_data;
    }

    public void setArr_data(ArrayList<Data> arr_data) {
        this.arr_data = arr_data;
    }

    /**
     * Leaves arr_data null. BaseEntity() leaves statuscode false and errordata null.
     */
    public FormConfigurationEntity() {
    }

    public FormConfigurationEntity(boolean statuscode, BaseEntity.errordata errordata, ArrayList<Data> arr_data) {
        super(statuscode, errordata);
        this.arr_data = arr_data;
    }

    /**
     * Static nested, so entries can be built without an enclosing FormConfigurationEntity.
     */
    public static class Data implements Serializable
    {
        @SerializedName("isrequired")//is required
        public boolean isrequired;
        @SerializedName("actualid")//Actual Id
        public String actualid;
        @SerializedName("newlabelname")//New Label Name
        public String newlabelname;
        @SerializedName("boxid")//Box Id
        public String boxid;
        /**
         * visible and isenable are independent flags, and nothing here makes one depend on the
         * other.
         */
        @SerializedName("visible")//Visible
        public boolean visible;
        @SerializedName("issystem")//Issystem
        public boolean issystem;
        @SerializedName("isfilterable")
        public boolean isfilterable;
        @SerializedName("controlid")
        public String controlid;
        @SerializedName("isenable")
        public boolean isenable;
        /**
         * Held as received. Nothing in this class sorts arr_data by it, so any ordering is left to
         * the code that reads the list.
         */
        @SerializedName("mobileorder")
        public int mobileorder;
        /**
         * The ten-argument constructor does not take this flag. It stays false unless the
         * eleven-argument constructor, setIsinstantview or the JSON gives it a value.
         */
        @SerializedName("isinstantview")
        public boolean isinstantview;

        //Get & set
        public boolean isIsrequired() {
            return isrequired;
        }

        public void setIsrequired(boolean isrequired) {
            this.isrequired = isrequired;
        }

        public String getActualid() {
            return actualid;
        }

        public void setActualid(String actualid) {
            this.actualid = actualid;
        }

        public String getNewlabelname() {
            return newlabelname;
        }

        public void setNewlabelname(String newlabelname) {
            this.newlabelname = newlabelname;
        }

        public String getBoxid() {
            return boxid;
        }

        public void setBoxid(String boxid) {
            this.boxid = boxid;
        }

        public boolean isVisible() {
            return visible;
        }

        public void setVisible(boolean visible) {
            this.visible = visible;
        }

        public boolean isIssystem() {
            return issystem;
        }

        public void setIssystem(boolean issystem) {
            this.issystem = issystem;
        }

        public boolean isIsfilterable() {
            return isfilterable;
        }

        public void setIsfilterable(boolean isfilterable) {
            this.isfilterable = isfilterable;
        }

        public String getControlid() {
            return controlid;
        }

        public void setControlid(String controlid) {
            this.controlid = controlid;
        }

        public boolean isIsenable() {
            return isenable;
        }

        public void setIsenable(boolean isenable) {
            this.isenable = isenable;
        }

        public int getMobileorder() {
            return mobileorder;
        }

        public void setMobileorder(int mobileorder) {
            this.mobileorder = mobileorder;
        }

        public boolean isIsinstantview() {
            return isinstantview;
        }

        public void setIsinstantview(boolean isinstantview) {
            this.isinstantview = isinstantview;
        }


        /**
         * All fields stay at their Java defaults (false, null and 0) until they are set.
         */
        public Data() {
        }

        //constructor
        public Data(boolean isrequired, String actualid, String newlabelname, String boxid, boolean visible, boolean issystem, boolean isfilterable, String controlid, boolean isenable, int mobileorder) {
            // Parameters follow field order. With six booleans among them, a swapped pair such as
            // visible and issystem still compiles, so each call site must be checked by position.
            this.isrequired = isrequired;
            this.actualid = actualid;
            this.newlabelname = newlabelname;
            this.boxid = boxid;
            this.visible = visible;
            this.issystem = issystem;
            this.isfilterable = isfilterable;
            this.controlid = controlid;
            this.isenable = isenable;
            this.mobileorder = mobileorder;
        }

        //constructor with instant view flag
        public Data(boolean isrequired, String actualid, String newlabelname, String boxid, boolean isinstantview, boolean visible, boolean issystem, boolean isfilterable, String controlid, boolean isenable, int mobileorder) {
            // Here isinstantview is the fifth argument, between boxid and visible. Turning a
            // ten-argument call into this one means inserting it at that position, not at the end.
            this.isrequired = isrequired;
            this.actualid = actualid;
            this.newlabelname = newlabelname;
            this.boxid = boxid;
            this.isinstantview = isinstantview;
            this.visible = visible;
            this.issystem = issystem;
            this.isfilterable = isfilterable;
            this.controlid = controlid;
            this.isenable = isenable;
            this.mobileorder = mobileorder;
        }
    }
}
