/*
 * Models a report-configuration response: a submodule id plus a list of detail rows, each holding
 * report ids, a name, a colour code and a visibility flag. ConfigurationDetail defines equality by
 * module name alone. A name-only instance therefore matches any row with that name in list lookups
 * such as contains or indexOf.
 */
package app.welralor.entities;

import app.welralor.entitiesCRM.BaseEntity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

public class ModuleReportConfigurationEntity extends BaseEntity implements Serializable {
    @SerializedName("data")
    public Data data;

    /**
     * Sets only the data and relies on BaseEntity's no-argument constructor for the success and
     * error state.
     */
    public ModuleReportConfigurationEntity(Data data) {
        this.data = data;
    }

    public ModuleReportConfigurationEntity(boolean isSuccess, errordata error, Data data) {
        super(isSuccess, error);
        this.data = data;
    }

    public Data getData() {
        return data;
    }

    public void setData(Data data) {
        this.data = data;
    }

    /**
     * Static nested, so it needs no enclosing entity instance. It is Serializable along with its
     * list of details.
     */
    public static class Data implements Serializable {
        @SerializedName("submoduleid")
        public Integer submoduleid;
        @SerializedName("configurationdetail")
        public ArrayList<ConfigurationDetail> arr_configuration_detail;

        public Data(Integer submoduleid, ArrayList<ConfigurationDetail> arr_configuration_detail) {
            this.submoduleid = submoduleid;
            this.arr_configuration_detail = arr_configuration_detail;
        }

        public Integer getSubmoduleid() {
            return submoduleid;
        }

        public void setSubmoduleid(Integer submoduleid) {
            this.submoduleid = submoduleid;
        }

        public ArrayList<ConfigurationDetail> getArr_configuration_detail() {
            return arr_configuration_detail;
        }

        public void setArr_configuration_detail(ArrayList<ConfigurationDetail> arr_configuration_detail) {
            this.arr_configuration_detail = arr_configuration_detail;
        }

        public static class ConfigurationDetail implements Serializable {
            @SerializedName("modulereportid")
            public Integer modulereportid;
            @SerializedName("modulereportdetailid")
            public Integer modulereportdetailid;
            @SerializedName("modulename")
            public String modulename;
            @SerializedName("colorcode")
            public String colorcode;
            /**
             * A primitive boolean, so it can never be null and reads false unless set.
             */
            @SerializedName("isvisible")
            public boolean isvisible;

            public ConfigurationDetail(Integer modulereportid, Integer modulereportdetailid, String modulename, String colorcode, boolean isvisible) {
                this.modulereportid = modulereportid;
                this.modulereportdetailid = modulereportdetailid;
                this.modulename = modulename;
                this.colorcode = colorcode;
                this.isvisible = isvisible;
            }

            public Integer getModulereportid() {
                return modulereportid;
            }

            public void setModulereportid(Integer modulereportid) {
                this.modulereportid = modulereportid;
            }

            public Integer getModulereportdetailid() {
                return modulereportdetailid;
            }

            public void setModulereportdetailid(Integer modulereportdetailid) {
                this.modulereportdetailid = modulereportdetailid;
            }

            public String getModulename() {
                return modulename;
            }

            public void setModulename(String modulename) {
                this.modulename = modulename;
            }

            public String getColorcode() {
                return colorcode;
            }

            public void setColorcode(String colorcode) {
                this.colorcode = colorcode;
            }

            public boolean isIsvisible() {
                return isvisible;
            }

            public void setIsvisible(boolean isvisible) {
                this.isvisible = isvisible;
            }

            @Override
            public boolean equals(Object obj) {
                if (obj instanceof ConfigurationDetail) {
                    ConfigurationDetail pp = (ConfigurationDetail) obj;
                    return pp.modulename.equals(this.modulename);
                } else {
                    return false;
                }
            }

            /**
             * Sets only the name and leaves the ids and colour null and isvisible false. That is
             * enough to act as a key for the name-based equals.
             */
            public ConfigurationDetail(String modulename) {
                this.modulename = modulename;
            }
        }
    }
}
