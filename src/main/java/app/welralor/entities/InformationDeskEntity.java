/*
 * Groups two lists for an information desk: posted entries and the persons related to them. Unlike
 * the neighbouring entities, it has no Gson annotations and no base entity, so any JSON mapping
 * would use the field names as written, capitals included. Both nested types carry a PersonID
 * field. Nothing in this file links the two lists, so matching an entry to a name is left to the
 * code that fills them.
 */
package app.welralor.entities;

import java.util.ArrayList;

public class InformationDeskEntity {

    /**
     * Public as well as behind accessors, so code may bypass the setters. Neither list is created
     * here, so both start null with the empty constructor.
     */
    public ArrayList<InformationDeskList> arr_InformationDeskList;
    public ArrayList<InformationDeskPerson> arr_InformationDeskPerson;

    public ArrayList<InformationDeskList> getArr_InformationDeskList() {
        return arr_InformationDeskList;
    }

    public void setArr_InformationDeskList(ArrayList<InformationDeskList> arr_InformationDeskList) {
        this.arr_InformationDeskList = arr_InformationDeskList;
    }

    public ArrayList<InformationDeskPerson> getArr_InformationDeskPerson() {
        return arr_InformationDeskPerson;
    }

    public void setArr_InformationDeskPerson(ArrayList<InformationDeskPerson> arr_InformationDeskPerson) {
        this.arr_InformationDeskPerson = arr_InformationDeskPerson;
    }

    public InformationDeskEntity() {
    }

    /**
     * Keeps the caller's list objects, so later changes to those lists show through this entity.
     */
    public InformationDeskEntity(ArrayList<InformationDeskList> arr_InformationDeskList, ArrayList<InformationDeskPerson> arr_InformationDeskPerson) {
        this.arr_InformationDeskList = arr_InformationDeskList;
        this.arr_InformationDeskPerson = arr_InformationDeskPerson;
    }

    /**
     * Each value, including the dates and the read state, is a plain String. No format is
     * enforced, so any parsing belongs to the caller.
     */
    public static class InformationDeskList {
        public String Information;
        public String SharedType;
        public String PersonID;
        public String Createdon;
        public String CreatedBy;
        public String ReadStatus;
        public String ReadAt;
        public String ProfileImage;
        public String Identification;

        public String getInformation() {
            return Information;
        }

        public void setInformation(String information) {
            Information = information;
        }

        public String getSharedType() {
            return SharedType;
        }

        public void setSharedType(String sharedType) {
            SharedType = sharedType;
        }

        public String getPersonID() {
            return PersonID;
        }

        public void setPersonID(String personID) {
            PersonID = personID;
        }

        public String getCreatedon() {
            return Createdon;
        }

        public void setCreatedon(String createdon) {
            Createdon = createdon;
        }

        public String getCreatedBy() {
            return CreatedBy;
        }

        public void setCreatedBy(String createdBy) {
            CreatedBy = createdBy;
        }

        public String getReadStatus() {
            return ReadStatus;
        }

        public void setReadStatus(String readStatus) {
            ReadStatus = readStatus;
        }

        public String getReadAt() {
            return ReadAt;
        }

        public void setReadAt(String readAt) {
            ReadAt = readAt;
        }

        public String getProfileImage() {
            return ProfileImage;
        }

        public void setProfileImage(String profileImage) {
            ProfileImage = profileImage;
        }

        public String getIdentification() {
            return Identification;
        }

        public void setIdentification(String identification) {
            Identification = identification;
        }

        /**
         * Leaves all nine fields null until they are set.
         */
        public InformationDeskList() {
        }

        /**
         * The arguments must be given in the field order listed above. With nine String
         * parameters, swapping two still compiles and silently stores values in the wrong fields.
         */
        public InformationDeskList(String information, String sharedType, String personID, String createdon, String createdBy, String readStatus, String readAt, String profileImage, String identification) {
            Information = information;
            SharedType = sharedType;
            PersonID = personID;
            Createdon = createdon;
            CreatedBy = createdBy;
            ReadStatus = readStatus;
            ReadAt = readAt;
            ProfileImage = profileImage;
            Identification = identification;
        }
    }

    /**
     * Pairs an id with a display name, using the same capitalised public fields and the same null
     * defaults as the entry type.
     */
    public static class InformationDeskPerson {
        public String PersonID;
        public String Name;

        public String getPersonID() {
            return PersonID;
        }

        public void setPersonID(String personID) {
            PersonID = personID;
        }

        public String getName() {
            return Name;
        }

        public void setName(String name) {
            Name = name;
        }

        public InformationDeskPerson() {
        }

        public InformationDeskPerson(String personID, String name) {
            PersonID = personID;
            Name = name;
        }
    }
}
