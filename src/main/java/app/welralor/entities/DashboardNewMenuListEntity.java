/*
 * Describes one group of menu entries read from JSON by Gson: a group id, a title and a list of
 * MenuDetail items. Each item carries its id, title, serial number, add/edit/delete/view flags,
 * per-platform flags, code, icon and favourite flag. Both classes are Serializable, so a whole
 * group with its ArrayList of items can go through Java serialization. The group fields are public
 * as well as reachable through getters and setters, so both paths change the same state.
 */
package app.welralor.entities;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

public class DashboardNewMenuListEntity implements Serializable {

    /**
     * Gson fills these public fields. Writing them directly skips the setters, which perform no
     * checks either.
     */
    @SerializedName("groupid")
    public int groupid;

    @SerializedName("title")
    public String title;

    /**
     * Items of the group under the JSON key menudetail. The list is null when the key is absent
     * and keeps the JSON order; nothing here sorts it by srno.
     */
    @SerializedName("menudetail")
    public ArrayList<MenuDetail> arr_menudetail;


    /**
     * Gson uses this constructor, so groupid stays 0 and the references stay null until the fields
     * are filled.
     */
    public DashboardNewMenuListEntity() {
    }

    public DashboardNewMenuListEntity(int groupid, String title, ArrayList<MenuDetail> arr_menudetail) {
        this.groupid = groupid;
        this.title = title;
        this.arr_menudetail = arr_menudetail;
    }

    public int getGroupid() {
        return groupid;
    }

    public void setGroupid(int groupid) {
        this.groupid = groupid;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public ArrayList<MenuDetail> getArr_menudetail() {
        return arr_menudetail;
    }

    public void setArr_menudetail(ArrayList<MenuDetail> arr_menudetail) {
        this.arr_menudetail = arr_menudetail;
    }

    /**
     * One menu item. It must stay Serializable, because a non-serializable element in
     * arr_menudetail would make Java serialization of the whole group fail.
     */
    public static class MenuDetail implements Serializable {

        @SerializedName("menuid")
        private int menuid;
        @SerializedName("title")
        private String title;
        /**
         * isadd, isedit, isdelete and isview, like the other booleans here, are false when the
         * JSON omits them.
         */
        @SerializedName("isadd")
        private boolean isadd;
        @SerializedName("isedit")
        private boolean isedit;
        @SerializedName("isdelete")
        private boolean isdelete;
        @SerializedName("isview")
        private boolean isview;
        /**
         * srno is kept exactly as given; this class never orders items by it.
         */
        @SerializedName("srno")
        private int srno;
        /**
         * isforiphone and isforandroid are separate flags, so one item can be marked for both
         * platforms or for neither.
         */
        @SerializedName("isforiphone")
        private boolean isforiphone;
        @SerializedName("isforandroid")
        private boolean isforandroid;
        @SerializedName("menucode")
        private String menucode;
        @SerializedName("mobilemenuicon")
        private String mobilemenuicon;
        @SerializedName("isfavouritemenu")
        private boolean isfavouritemenu;

        public MenuDetail() {
        }

        /**
         * Sets all twelve fields in declaration order. With several booleans in a row, swapped
         * arguments compile without error.
         */
        public MenuDetail(int menuid, String title, boolean isadd, boolean isedit, boolean isdelete, boolean isview, int srno, boolean isforiphone, boolean isforandroid, String menucode, String mobilemenuicon, boolean isfavouritemenu) {
            this.menuid = menuid;
            this.title = title;
            this.isadd = isadd;
            this.isedit = isedit;
            this.isdelete = isdelete;
            this.isview = isview;
            this.srno = srno;
            this.isforiphone = isforiphone;
            this.isforandroid = isforandroid;
            this.menucode = menucode;
            this.mobilemenuicon = mobilemenuicon;
            this.isfavouritemenu = isfavouritemenu;
        }

        public int getMenuid() {
            return menuid;
        }

        public void setMenuid(int menuid) {
            this.menuid = menuid;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public boolean isIsadd() {
            return isadd;
        }

        public void setIsadd(boolean isadd) {
            this.isadd = isadd;
        }

        public boolean isIsedit() {
            return isedit;
        }

        public void setIsedit(boolean isedit) {
            this.isedit = isedit;
        }

        public boolean isIsdelete() {
            return isdelete;
        }

        public void setIsdelete(boolean isdelete) {
            this.isdelete = isdelete;
        }

        public boolean isIsview() {
            return isview;
        }

        public void setIsview(boolean isview) {
            this.isview = isview;
        }

        public int getSrno() {
            return srno;
        }

        public void setSrno(int srno) {
            this.srno = srno;
        }

        public boolean isIsforiphone() {
            return isforiphone;
        }

        public void setIsforiphone(boolean isforiphone) {
            this.isforiphone = isforiphone;
        }

        public boolean isIsforandroid() {
            return isforandroid;
        }

        public void setIsforandroid(boolean isforandroid) {
            this.isforandroid = isforandroid;
        }

        public String getMenucode() {
            return menucode;
        }

        public void setMenucode(String menucode) {
            this.menucode = menucode;
        }

        public String getMobilemenuicon() {
            return mobilemenuicon;
        }

        public void setMobilemenuicon(String mobilemenuicon) {
            this.mobilemenuicon = mobilemenuicon;
        }

        public boolean isIsfavouritemenu() {
            return isfavouritemenu;
        }

        public void setIsfavouritemenu(boolean isfavouritemenu) {
            this.isfavouritemenu = isfavouritemenu;
        }

        /**
         * Prints every field for logging, with Strings in single quotes. A null title prints as
         * title='null', because string concatenation turns null into the text null.
         */
        @Override
        public String toString() {
            return "MenuDetail{" +
                    "menuid=" + menuid +
                    ", title='" + title + '\'' +
                    ", isadd=" + isadd +
                    ", isedit=" + isedit +
                    ", isdelete=" + isdelete +
                    ", isview=" + isview +
                    ", srno=" + srno +
                    ", isforiphone=" + isforiphone +
                    ", isforandroid=" + isforandroid +
                    ", menucode='" + menucode + '\'' +
                    ", mobilemenuicon='" + mobilemenuicon + '\'' +
                    ", isfavouritemenu=" + isfavouritemenu +
                    '}';
        }
    }
}
