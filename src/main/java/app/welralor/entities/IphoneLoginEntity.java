/*
 * Holds the login response: Gson maps the JSON object under the key "data" into a Data instance
 * with the signed-in person's profile and company values, a list of child-company entries and a
 * list of menu groups. Each MenuData group holds its own Menudetail list, so the menu is a
 * two-level tree of groups, then items. Each item carries isadd, isedit, isdelete and isview
 * values kept as plain strings. The success flag and error data reach BaseEntity only through the
 * three-argument constructor. Data and its nested types all implement Serializable and hold only
 * strings, one Boolean, and ArrayLists of those nested types.
 */
package app.welralor.entities;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

import app.welralor.entitiesCRM.BaseEntity;

/**
 * Gson fills the single field from the top-level "data" key by reading the field itself. Renaming
 * getArr_data or setArr_data therefore leaves the JSON mapping unchanged, while changing the
 * SerializedName value breaks it.
 */
public class IphoneLoginEntity extends BaseEntity implements Serializable
{
    private @SerializedName("data")
    Data data;

    /**
     * Leaves the BaseEntity part to BaseEntity's no-argument constructor; use the three-argument
     * form when the success flag and error data must be set too.
     */
    public IphoneLoginEntity(Data arr_data) {
        this.data = arr_data;
    }

    /**
     * Passes issuccess and errordata up to BaseEntity before storing the payload; arr_data is
     * stored as given, and nothing here rejects null.
     */
    public IphoneLoginEntity(boolean issuccess, errordata errordata, Data arr_data) {
        super(issuccess, errordata);
        this.data = arr_data;
    }

    /**
     * Returns the stored Data reference itself, so changes made through it show in this entity.
     */
    public Data getArr_data() {
        return data;
    }

    public void setArr_data(Data arr_data) {
        this.data = arr_data;
    }


    /**
     * Static nested, so it can be created and deserialized without an IphoneLoginEntity instance.
     * Each field is matched to the key in its SerializedName, and those keys are case-sensitive:
     * the menu list is read only from "MenuData" with its capital letters.
     */
    public static class Data implements Serializable{
        @SerializedName("personid")
        private String personid;
        @SerializedName("name")
        private String name;
        @SerializedName("username")
        private String username;
        @SerializedName("profileimage")
        private String profileimage;
        @SerializedName("companyname")
        private String companyname;
        @SerializedName("companyid")
        private String companyid;
        @SerializedName("isadmin")
        private String isadmin;
        @SerializedName("department")
        private String department;
        @SerializedName("parentcompanyid")
        private String parentcompanyid;
        @SerializedName("childcompanycount")
        private String childcompanycount;
        @SerializedName("childcompanydata")
        private ArrayList<Childcompanydata> childcompanydata;
        /**
         * The field shares its name with the nested MenuData class; Java keeps field names and
         * type names apart, so ArrayList<MenuData> here still names the class.
         */
        @SerializedName("MenuData")
        private ArrayList<MenuData> MenuData;

        @SerializedName("timeentryduration")
        private String timeentryduration;
        @SerializedName("logo")
        private String logo;
        /**
         * A boxed Boolean, while isadmin and isfirstlogin are strings. It stays null when the key
         * is absent, and unboxing it as a plain boolean then throws NullPointerException.
         */
        @SerializedName("isprofilepicright")
        private Boolean isprofilepicright;
        @SerializedName("banner")
        private String banner;
        /**
         * Kept as a String like isadmin; no boolean conversion happens here, so any check has to
         * compare its text with equals.
         */
        @SerializedName("isfirstlogin")
        private String isfirstlogin;

        /**
         * Returned as the raw string from the response; no unit or format is applied here.
         */
        public String getTimeentryduration() {
            return timeentryduration;
        }

        public void setTimeentryduration(String timeentryduration) {
            this.timeentryduration = timeentryduration;
        }

        public String getLogo() {
            return logo;
        }

        public void setLogo(String logo) {
            this.logo = logo;
        }

        public Boolean getIsprofilepicright() {
            return isprofilepicright;
        }

        public void setIsprofilepicright(Boolean isprofilepicright) {
            this.isprofilepicright = isprofilepicright;
        }

        public String getBanner() {
            return banner;
        }

        public void setBanner(String banner) {
            this.banner = banner;
        }

        public String getIsfirstlogin() {
            return isfirstlogin;
        }

        public void setIsfirstlogin(String isfirstlogin) {
            this.isfirstlogin = isfirstlogin;
        }

        public static class  Childcompanydata implements Serializable
        {

        }
        /**
         * One group of the menu tree, built from each element of the "MenuData" array. The
         * menudetail list keeps the JSON array order, since ArrayList preserves insertion order.
         */
        public static class  MenuData implements Serializable
        {
            @SerializedName("groupid")
            private String groupid;
            @SerializedName("title")
            private String title;
            @SerializedName("menudetail")
            private ArrayList<Menudetail> menudetail;


            /**
             * Stores the list reference as given, not a copy, so later changes to the caller's
             * list show up in this group.
             */
            public MenuData(String groupid,String title , ArrayList<Menudetail> menudetail) {
                this.groupid = groupid;
                this.title = title;
                this.menudetail = menudetail;
            }

            public String getGroupid() {
                return groupid;
            }

            public void setGroupid(String groupid) {
                this.groupid = groupid;
            }

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public ArrayList<Menudetail> getMenudetail() {
                return menudetail;
            }

            public void setMenudetail(ArrayList<Menudetail> menudetail) {
                this.menudetail = menudetail;
            }

            /**
             * One menu item inside a group. isadd, isedit, isdelete and isview are strings exactly
             * as sent, with no parsing or defaulting, so a missing key leaves its field null.
             */
            public static class Menudetail implements Serializable {
                @SerializedName("menuid")
                private String menuid;
                @SerializedName("title")
                private String title;
                @SerializedName("isadd")
                private String isadd;
                @SerializedName("isedit")
                private String isedit;
                @SerializedName("isdelete")
                private String isdelete;
                @SerializedName("isview")
                private String isview;


                /**
                 * All six parameters are positional Strings, so swapping two of them compiles
                 * without error. Keep the order menuid, title, isadd, isedit, isdelete, isview.
                 */
                public Menudetail(String menuid,String title,String isadd, String isedit,
                                  String isdelete,String isview) {
                    this.menuid = menuid;
                    this.title = title;
                    this.isadd = isadd;
                    this.isedit =isedit;
                    this.isdelete=isdelete;
                    this.isview=isview;
                }

                public String getMenuid() {
                    return menuid;
                }

                public void setMenuid(String menuid) {
                    this.menuid = menuid;
                }

                public String getTitle() {
                    return title;
                }

                public void setTitle(String title) {
                    this.title = title;
                }

                public String getIsadd() {
                    return isadd;
                }

                public void setIsadd(String isadd) {
                    this.isadd = isadd;
                }

                public String getIsedit() {
                    return isedit;
                }

                public void setIsedit(String isedit) {
                    this.isedit = isedit;
                }

                public String getIsdelete() {
                    return isdelete;
                }

                public void setIsdelete(String isdelete) {
                    this.isdelete = isdelete;
                }

                public String getIsview() {
                    return isview;
                }

                public void setIsview(String isview) {
                    this.isview = isview;
                }

            }
        }

        public String getPersonid() {
            return personid;
        }

        public void setPersonid(String personid) {
            this.personid = personid;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getUsername() {
            return username;
        }

        public void setUsername(String username) {
            this.username = username;
        }

        public String getProfileimage() {
            return profileimage;
        }

        public void setProfileimage(String profileimage) {
            this.profileimage = profileimage;
        }

        public String getCompanyname() {
            return companyname;
        }

        public void setCompanyname(String companyname) {
            this.companyname = companyname;
        }

        public String getCompanyid() {
            return companyid;
        }

        public void setCompanyid(String companyid) {
            this.companyid = companyid;
        }

        public String getIsadmin() {
            return isadmin;
        }

        public void setIsadmin(String isadmin) {
            this.isadmin = isadmin;
        }

        public String getDepartment() {
            return department;
        }

        public void setDepartment(String department) {
            this.department = department;
        }

        public String getParentcompanyid() {
            return parentcompanyid;
        }

        public void setParentcompanyid(String parentcompanyid) {
            this.parentcompanyid = parentcompanyid;
        }

        /**
         * childcompanycount is a string stored apart from the list. Nothing here keeps it equal to
         * childcompanydata's size, so each can change without the other.
         */
        public String getChildcompanycount() {
            return childcompanycount;
        }

        public void setChildcompanycount(String childcompanycount) {
            this.childcompanycount = childcompanycount;
        }

        public ArrayList<Childcompanydata> getChildcompanydata() {
            return childcompanydata;
        }

        public void setChildcompanydata(ArrayList<Childcompanydata> childcompanydata) {
            this.childcompanydata = childcompanydata;
        }

        /**
         * The fully qualified type names the same nested MenuData class used in the field's
         * declaration.
         */
        public ArrayList<app.welralor.entities.IphoneLoginEntity.Data.MenuData> getMenuData() {
            return MenuData;
        }

        public void setMenuData(ArrayList<app.welralor.entities.IphoneLoginEntity.Data.MenuData> menuData) {
            MenuData = menuData;
        }

        /**
         * Assigns all seventeen values in declaration order without validation, and stores both
         * lists by reference. Many adjacent parameters are Strings, so a swap such as companyname
         * with companyid compiles and silently stores each value in the other's field.
         */
        public Data(String personid,String name, String username, String profileimage,
                    String companyname, String companyid,String isadmin,String department,
                    String parentcompanyid,String  childcompanycount,
                    ArrayList<Childcompanydata> childcompanydata, ArrayList<MenuData> menuData,
                    String timeentryduration,String logo,Boolean isprofilepicright,String banner,
                    String isfirstlogin)
        {
            this.personid=personid;
            this.name=name;
            this.username = username;
            this.profileimage = profileimage;
            this.companyname = companyname;
            this.companyid = companyid;
            this.isadmin=isadmin;
            this.department=department;
            this.parentcompanyid=parentcompanyid;
            this.childcompanycount=childcompanycount;
            this.childcompanydata=childcompanydata;
            this.MenuData=menuData;
            this.timeentryduration=timeentryduration;
            this.logo=logo;
            this.isprofilepicright=isprofilepicright;
            this.banner=banner;
            this.isfirstlogin=isfirstlogin;

        }
    }
}
