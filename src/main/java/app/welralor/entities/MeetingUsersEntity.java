/*
 * Models a response listing people under the JSON key "data", alongside the success flag and error
 * details kept by BaseEntity. Each Data holds a person id, employee name and code, user name,
 * contact number and email. Gson fills the capitalised Java fields from lower-case JSON keys
 * through @SerializedName.
 */
package app.welralor.entities;

import app.welralor.entitiesCRM.BaseEntity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

public class MeetingUsersEntity extends BaseEntity {

    @SerializedName("data")
    private ArrayList<Data> arrayList;

    public MeetingUsersEntity(boolean issuccess, errordata errordata, ArrayList<Data> arrayList) {
        super(issuccess, errordata);
        this.arrayList = arrayList;
    }

    public ArrayList<Data> getArrayList() {
        return arrayList;
    }

    public void setArrayList(ArrayList<Data> arrayList) {
        this.arrayList = arrayList;
    }

    /**
     * Static nested, so it can be created without an enclosing MeetingUsersEntity and serialized
     * on its own.
     */
    public static class Data implements Serializable {
        /**
         * The JSON keys are the lower-case annotation strings. Renaming the capitalised fields
         * leaves the wire format unchanged, but editing an annotation breaks the mapping. PersonID
         * is a primitive int, so it reads 0 when never set.
         */
        @SerializedName("personid")
        private int PersonID;
        @SerializedName("empname")
        private String EmpName;
        @SerializedName("empcode")
        private String EmpCode;
        @SerializedName("username")
        private String UserName;
        @SerializedName("contactno")
        private String ContactNo;
        @SerializedName("email")
        private String Email;

        public Data(int PersonID, String EmpName, String EmpCode, String UserName, String ContactNo, String Email) {
            this.PersonID = PersonID;
            this.EmpName = EmpName;
            this.EmpCode = EmpCode;
            this.UserName = UserName;
            this.ContactNo = ContactNo;
            this.Email = Email;
        }

        public int getPersonID() {
            return PersonID;
        }

        /**
         * The parameter is lower-case personID and the field is capitalised PersonID, so the
         * assignment needs no this qualifier. The other setters here follow the same pattern.
         */
        public void setPersonID(int personID) {
            PersonID = personID;
        }

        public String getEmpName() {
            return EmpName;
        }

        public void setEmpName(String empName) {
            EmpName = empName;
        }

        public String getEmpCode() {
            return EmpCode;
        }

        public void setEmpCode(String empCode) {
            EmpCode = empCode;
        }

        public String getUserName() {
            return UserName;
        }

        public void setUserName(String userName) {
            UserName = userName;
        }

        public String getContactNo() {
            return ContactNo;
        }

        public void setContactNo(String contactNo) {
            ContactNo = contactNo;
        }

        public String getEmail() {
            return Email;
        }

        public void setEmail(String email) {
            Email = email;
        }
    }

}
