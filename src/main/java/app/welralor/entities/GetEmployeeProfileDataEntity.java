package app.welralor.entities;

import app.welralor.entitiesCRM.BaseEntity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * The employee's profile. "data" is a single object, not a list.
 */
public class GetEmployeeProfileDataEntity extends BaseEntity implements Serializable {
    @SerializedName("data")
    private Data arr_data;

    public GetEmployeeProfileDataEntity() {
    }

    public Data getArr_data() {
        return arr_data;
    }

    public static class Data implements Serializable {
        @SerializedName("firstname")
        private String firstname;

        @SerializedName("lastname")
        private String lastname;

        @SerializedName("username")
        private String username;

        @SerializedName("employeecode")
        private String employeecode;

        @SerializedName("officialemailaddress")
        private String officialemailaddress;

        @SerializedName("personalemailaddress")
        private String personalemailaddress;

        @SerializedName("companyname")
        private String companyname;

        @SerializedName("departmentid")
        private String departmentid;

        @SerializedName("departmentname")
        private String departmentname;

        @SerializedName("locationid")
        private String locationid;

        @SerializedName("locationname")
        private String locationname;

        @SerializedName("reportingheadid")
        private String reportingheadid;

        @SerializedName("reportingheadname")
        private String reportingHeadName;

        @SerializedName("dateofjoining")
        private String dateofjoining;

        @SerializedName("dateofbirth")
        private String dateofbirth;

        @SerializedName("countryid")
        private String countryid;

        @SerializedName("countryname")
        private String countryname;

        @SerializedName("stateid")
        private String stateid;

        @SerializedName("statename")
        private String statename;

        @SerializedName("cityid")
        private String cityid;

        @SerializedName("cityname")
        private String cityname;

        @SerializedName("residentialaddress")
        private String residentialaddress;

        @SerializedName("residentialaddresslatitude")
        private String residentialaddresslatitude;

        @SerializedName("residentialaddressslongitude")
        private String residentialaddressslongitude;

        @SerializedName("gender")
        private String gender;

        public Data() {
        }

        public String getFirstname() {
            return firstname;
        }

        public String getLastname() {
            return lastname;
        }

        public String getUsername() {
            return username;
        }

        public String getEmployeecode() {
            return employeecode;
        }

        public String getOfficialemailaddress() {
            return officialemailaddress;
        }

        public String getPersonalemailaddress() {
            return personalemailaddress;
        }

        public String getCompanyname() {
            return companyname;
        }

        public String getDepartmentid() {
            return departmentid;
        }

        public String getDepartmentname() {
            return departmentname;
        }

        public String getLocationid() {
            return locationid;
        }

        public String getLocationname() {
            return locationname;
        }

        public String getReportingheadid() {
            return reportingheadid;
        }

        public String getReportingHeadName() {
            return reportingHeadName;
        }

        public String getDateofjoining() {
            return dateofjoining;
        }

        public String getDateofbirth() {
            return dateofbirth;
        }

        public String getCountryid() {
            return countryid;
        }

        public String getCountryname() {
            return countryname;
        }

        public String getStateid() {
            return stateid;
        }

        public String getStatename() {
            return statename;
        }

        public String getCityid() {
            return cityid;
        }

        public String getCityname() {
            return cityname;
        }

        public String getResidentialaddress() {
            return residentialaddress;
        }

        public String getResidentialaddresslatitude() {
            return residentialaddresslatitude;
        }

        public String getResidentialaddressslongitude() {
            return residentialaddressslongitude;
        }

        public String getGender() {
            return gender;
        }
    }
}
