/*
 * Models a server response that carries a list of companies, each with its departments, and a list
 * of modules. Gson fills the fields from JSON keys named in the annotations. The Data holder and
 * its nested types can also be flattened into an Android Parcel and rebuilt from one. Each type's
 * Parcel constructor reads values in exactly the order its writeToParcel wrote them, and each list
 * is preceded by a byte that marks whether it is null. Modules stores its nullable Boolean as a
 * single byte with three values.
 */
package app.welralor.entities;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

import app.welralor.entitiesCRM.BaseEntity;

public class CompanyDepartmentModuleListEntity extends BaseEntity implements Serializable{
    /**
     * Maps the JSON key "data" to the whole payload object; if the key is absent, data stays null
     * and getData returns null.
     */
    @SerializedName("data")
    private Data data;

    public CompanyDepartmentModuleListEntity() {
    }

    public CompanyDepartmentModuleListEntity(Data data) {
        this.data = data;
    }

    /**
     * Hands the success flag and error details to BaseEntity's constructor and keeps the payload
     * here.
     */
    public CompanyDepartmentModuleListEntity(boolean success, errordata error_data, Data data) {
        super(success, error_data);
        this.data = data;
    }

    public Data getData() {
        return data;
    }

    public void setData(Data data) {
        this.data = data;
    }

    /**
     * Data, Companies, Departments and Modules are static nested classes, so each can be
     * created, and rebuilt from a Parcel, without an enclosing instance.
     */
    public static class Data implements Parcelable{

        /**
         * Departments are reached only through their company, so one company's departments never
         * mix with another's.
         */
        @SerializedName("companies")
        private ArrayList<Companies>arr_company;
        @SerializedName("modules")
        private ArrayList<Modules>arr_modules;

        public Data() {
        }

        public Data(ArrayList<Companies> arr_company, ArrayList<Modules> arr_modules) {
            this.arr_company = arr_company;
            this.arr_modules = arr_modules;
        }

        public ArrayList<Companies> getArr_company() {
            return arr_company;
        }

        public void setArr_company(ArrayList<Companies> arr_company) {
            this.arr_company = arr_company;
        }

        public ArrayList<Modules> getArr_modules() {
            return arr_modules;
        }

        public void setArr_modules(ArrayList<Modules> arr_modules) {
            this.arr_modules = arr_modules;
        }

        /**
         * Reads in the order writeToParcel wrote: a flag byte and list for companies, then the
         * same for modules. A flag other than 0x01 gives null. An empty list written with flag
         * 0x01 and zero elements comes back empty, not null.
         */
        protected Data(Parcel in) {
            if (in.readByte() == 0x01) {
                arr_company = new ArrayList<Companies>();
                // readList uses this class loader to find each element's class and its CREATOR, so
                // every element is rebuilt as a Companies.
                in.readList(arr_company, Companies.class.getClassLoader());
            } else {
                arr_company = null;
            }
            if (in.readByte() == 0x01) {
                arr_modules = new ArrayList<Modules>();
                in.readList(arr_modules, Modules.class.getClassLoader());
            } else {
                arr_modules = null;
            }
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // The flag byte before each list lets the reader tell null from empty. Reordering
            // these writes, or dropping a flag, would misalign every read that follows.
            if (arr_company == null) {
                dest.writeByte((byte) (0x00));
            } else {
                dest.writeByte((byte) (0x01));
                dest.writeList(arr_company);
            }
            if (arr_modules == null) {
                dest.writeByte((byte) (0x00));
            } else {
                dest.writeByte((byte) (0x01));
                dest.writeList(arr_modules);
            }
        }

        @SuppressWarnings("unused")
        public static final Parcelable.Creator<Data> CREATOR = new Parcelable.Creator<Data>() {
            @Override
            public Data createFromParcel(Parcel in) {
                return new Data(in);
            }

            @Override
            public Data[] newArray(int size) {
                return new Data[size];
            }
        };

        public static class Companies implements Parcelable{

            /**
             * As an int, companyid becomes 0 when the key is missing, so 0 cannot be told apart
             * from an absent id.
             */
            @SerializedName("companyid")
            private int companyid;
            @SerializedName("companyname")
            private String companyname;
            @SerializedName("departments")
            private ArrayList<Departments>arr_dept;

            public Companies() {
            }

            public Companies(int companyid, String companyname,ArrayList<Departments>arr_dept) {
                this.companyid = companyid;
                this.companyname = companyname;
                this.arr_dept = arr_dept;
            }

            /**
             * Reads id, name, flag and list, in that order, to mirror writeToParcel. A name
             * written as null comes back null from readString.
             */
            protected Companies(Parcel in) {
                companyid = in.readInt();
                companyname = in.readString();
                if (in.readByte() == 0x01) {
                    arr_dept = new ArrayList<Departments>();
                    in.readList(arr_dept, Departments.class.getClassLoader());
                } else {
                    arr_dept = null;
                }
            }

            public int getCompanyid() {
                return companyid;
            }

            public void setCompanyid(int companyid) {
                this.companyid = companyid;
            }

            public String getCompanyname() {
                return companyname;
            }

            public void setCompanyname(String companyname) {
                this.companyname = companyname;
            }

            public ArrayList<Departments> getArr_dept() {
                return arr_dept;
            }

            public void setArr_dept(ArrayList<Departments> arr_dept) {
                this.arr_dept = arr_dept;
            }

            @Override
            public int describeContents() {
                return 0;
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeInt(companyid);
                dest.writeString(companyname);
                // Same null-or-list flag scheme as Data, so a company with no departments array
                // keeps null after a round trip.
                if (arr_dept == null) {
                    dest.writeByte((byte) (0x00));
                } else {
                    dest.writeByte((byte) (0x01));
                    dest.writeList(arr_dept);
                }
            }

            @SuppressWarnings("unused")
            public static final Parcelable.Creator<Companies> CREATOR = new Parcelable.Creator<Companies>() {
                @Override
                public Companies createFromParcel(Parcel in) {
                    return new Companies(in);
                }

                @Override
                public Companies[] newArray(int size) {
                    return new Companies[size];
                }
            };

            /**
             * A leaf type: both fields are written without flags, because writeString already
             * records a null name.
             */
            public static class Departments implements Parcelable{
                @SerializedName("departmentid")
                private int departmentid;
                @SerializedName("departmentname")
                private String departmentname;

                public Departments() {
                }

                public Departments(int departmentid, String departmentname)
                {
                    this.departmentid = departmentid;
                    this.departmentname = departmentname;
                }

                /**
                 * Must read the int before the string, matching writeToParcel, or the id and name
                 * bytes would be misread.
                 */
                protected Departments(Parcel in) {
                    departmentid = in.readInt();
                    departmentname = in.readString();
                }

                public int getDepartmentid() {
                    return departmentid;
                }

                public void setDepartmentid(int departmentid) {
                    this.departmentid = departmentid;
                }

                public String getDepartmentname() {
                    return departmentname;
                }

                public void setDepartmentname(String departmentname) {
                    this.departmentname = departmentname;
                }

                @Override
                public int describeContents() {
                    return 0;
                }

                @Override
                public void writeToParcel(Parcel dest, int flags) {
                    dest.writeInt(departmentid);
                    dest.writeString(departmentname);
                }

                @SuppressWarnings("unused")
                public static final Parcelable.Creator<Departments> CREATOR = new Parcelable.Creator<Departments>() {
                    @Override
                    public Departments createFromParcel(Parcel in) {
                        return new Departments(in);
                    }

                    @Override
                    public Departments[] newArray(int size) {
                        return new Departments[size];
                    }
                };
            }
        }

        /**
         * One module entry with its display fields and an ordering number.
         */
        public static class Modules implements Parcelable{

            @SerializedName("moduleid")
            private int moduleid;
            @SerializedName("modulename")
            private String modulename;
            @SerializedName("modulecode")
            private String modulecode;
            @SerializedName("colorcode")
            private String colorcode;
            /**
             * srno is a plain int, so a missing key leaves 0.
             */
            @SerializedName("srno")
            private int srno;
            /**
             * Boxed Boolean, so a missing or null "ismodule" stays null instead of false, which is
             * why three byte values are used when parcelling.
             */
            @SerializedName("ismodule")
            private Boolean ismodule;

            public Modules() {
            }

            public Modules(int moduleid, String modulename, String modulecode, String colorcode, int srno, Boolean ismodule) {
                this.moduleid = moduleid;
                this.modulename = modulename;
                this.modulecode = modulecode;
                this.colorcode = colorcode;
                this.srno = srno;
                this.ismodule = ismodule;
            }

            /**
             * Field order here must match writeToParcel exactly: moduleid, modulename, modulecode,
             * colorcode, srno, then the flag byte.
             */
            protected Modules(Parcel in) {
                moduleid = in.readInt();
                modulename = in.readString();
                modulecode = in.readString();
                colorcode = in.readString();
                srno = in.readInt();
                // 2 marks a null value, otherwise 0/1 for false/true
                byte tmpIsmodule = in.readByte();
                ismodule = tmpIsmodule == 2 ? null : tmpIsmodule != 0;
            }

            public int getModuleid() {
                return moduleid;
            }

            public void setModuleid(int moduleid) {
                this.moduleid = moduleid;
            }

            public String getModulename() {
                return modulename;
            }

            public void setModulename(String modulename) {
                this.modulename = modulename;
            }

            public String getModulecode() {
                return modulecode;
            }

            public void setModulecode(String modulecode) {
                this.modulecode = modulecode;
            }

            public String getColorcode() {
                return colorcode;
            }

            public void setColorcode(String colorcode) {
                this.colorcode = colorcode;
            }

            public int getSrno() {
                return srno;
            }

            public void setSrno(int srno) {
                this.srno = srno;
            }

            public Boolean getIsmodule() {
                return ismodule;
            }

            public void setIsmodule(Boolean ismodule) {
                this.ismodule = ismodule;
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeInt(moduleid);
                dest.writeString(modulename);
                dest.writeString(modulecode);
                dest.writeString(colorcode);
                dest.writeInt(srno);
                // Example: true writes 1, read back as 1 != 0, giving true; false writes 0, giving
                // false; null writes 2, giving null again.
                if (ismodule == null) {
                    dest.writeByte((byte) 2);
                } else {
                    dest.writeByte((byte) (ismodule ? 1 : 0));
                }
            }

            @Override
            public int describeContents() {
                return 0;
            }

            @SuppressWarnings("unused")
            public static final Parcelable.Creator<Modules> CREATOR = new Parcelable.Creator<Modules>() {
                @Override
                public Modules createFromParcel(Parcel in) {
                    return new Modules(in);
                }

                @Override
                public Modules[] newArray(int size) {
                    return new Modules[size];
                }
            };
        }
    }
}
