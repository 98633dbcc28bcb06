/*
 * Gson fills this reply, whose "data" array holds one settings entry per form control. Each entry
 * carries flags for required, visible, enabled, system, filterable and instant-view, plus a label,
 * identifiers and a mobile order number. Flags and the order are primitives, so a key missing from
 * an element yields false or 0 rather than null. The class only carries these settings, and
 * nothing here sorts by mobileorder or applies the flags.
 */
package app.welralor.entitiesCRM;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

public class FormConfigurationEntity extends BaseEntity implements Serializable {
    /**
     * Gson fills this from "data". The accessors and constructors return and store the list
     * reference itself.
     */
    @SerializedName("data")
    public ArrayList<Data> arr_data;

    public ArrayList<Data> getArr_data() {
        return arr_data;
    }

    public void setArr_data(ArrayList<Data> arr_data) {
        this.arr_data = arr_data;
    }

    public FormConfigurationEntity() {
    }

    public FormConfigurationEntity(boolean success, errordata errordata, ArrayList<Data> arr_data) {
        super(success, errordata);
        this.arr_data = arr_data;
    }

    /**
     * One control's settings. The String identifiers actualid, boxid and controlid are kept apart
     * and not checked against each other.
     */
    public static class Data implements Serializable {
        @SerializedName("isrequired")
        public boolean isrequired;
        @SerializedName("actualid")
        public String actualid;
        @SerializedName("newlabelname")
        public String newlabelname;
        @SerializedName("boxid")
        public String boxid;
        @SerializedName("visible")
        public boolean visible;
        @SerializedName("issystem")
        public boolean issystem;
        @SerializedName("isfilterable")
        public boolean isfilterable;
        @SerializedName("controlid")
        public String controlid;
        @SerializedName("isenable")
        public boolean isenable;
        /**
         * Held as int, so an element without the key reads 0, and that cannot be told apart from
         * an explicit 0.
         */
        @SerializedName("mobileorder")
        public int mobileorder;
        /**
         * Declared last; the ten-argument constructor below leaves it false.
         */
        @SerializedName("isinstantview")
        public boolean isinstantview;

        /**
         * Boolean getters add the is prefix to names that already begin with is, giving
         * isIsrequired and the like. Code that looks accessors up by name must use these exact
         * names.
         */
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

        public Data() {
        }

        /**
         * Ten-argument form without isinstantview, which stays false.
         */
        public Data(boolean isrequired, String actualid, String newlabelname, String boxid, boolean visible, boolean issystem, boolean isfilterable, String controlid, boolean isenable, int mobileorder) {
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

        /**
         * Eleven-argument form with isinstantview placed fifth, between boxid and visible, rather
         * than last as declared. It starts a run of four booleans, so a call that slips the extra
         * flag in elsewhere in that run still compiles and shifts values into the wrong fields.
         */
        public Data(boolean isrequired, String actualid, String newlabelname, String boxid, boolean isinstantview, boolean visible, boolean issystem, boolean isfilterable, String controlid, boolean isenable, int mobileorder) {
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
