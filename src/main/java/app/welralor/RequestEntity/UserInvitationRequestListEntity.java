/*
 * Builds a list request made of search text, sort column and order, Start and Length values, and a
 * list of per-column criteria, on top of the success flag and error data passed through to
 * BaseEntity. The outer class has no accessors, while the nested criteria type exposes a getter
 * and setter for each of its fields.
 */
package app.welralor.RequestEntity;

import app.welralor.entitiesCRM.BaseEntity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

public class UserInvitationRequestListEntity extends BaseEntity implements Serializable {
    @SerializedName("SearchString")
    private String SearchString;
    @SerializedName("SortString")
    private String SortString;
    @SerializedName("SortOrder")
    private String SortOrder;
    /**
     * Start and Length are Strings, so numeric paging values must be turned into text by the
     * caller, and the JSON keys keep the capitalised names.
     */
    @SerializedName("Start")
    private String Start;
    @SerializedName("Length")
    private String Length;
    /**
     * The Java field is lower camel case but the key stays "ColumnCriteria" because of the
     * annotation.
     */
    @SerializedName("ColumnCriteria")
    private ArrayList<ColumnCriteria> columnCriteria;

    /**
     * Passes success and errorData to BaseEntity before setting its own fields, and keeps the
     * given ArrayList reference rather than a copy, so changes the caller makes to that list
     * afterwards show up in this request.
     */
    public UserInvitationRequestListEntity(boolean success, errordata errorData, String searchString, String sortString, String sortOrder, String start, String length, ArrayList<ColumnCriteria> columnCriteria) {
        super(success, errorData);
        SearchString = searchString;
        SortString = sortString;
        SortOrder = sortOrder;
        Start = start;
        Length = length;
        this.columnCriteria = columnCriteria;
    }

    /**
     * Static, so it can be built without an outer instance, and Serializable, so a list of these
     * can be serialized along with the outer request; every field, pageNumber and forMobile
     * included, is a String.
     */
    public static class ColumnCriteria implements Serializable {
        @SerializedName("userId")
        private String userId;
        @SerializedName("userName")
        private String userName;
        @SerializedName("roleName")
        private String roleName;
        @SerializedName("pageNumber")
        private String pageNumber;
        @SerializedName("forMobile")
        private String forMobile;

        public ColumnCriteria(String userId, String userName, String roleName, String pageNumber, String forMobile) {
            this.userId = userId;
            this.userName = userName;
            this.roleName = roleName;
            this.pageNumber = pageNumber;
            this.forMobile = forMobile;
        }

        public String getUserId() {
            return userId;
        }

        public void setUserId(String userId) {
            this.userId = userId;
        }

        public String getUserName() {
            return userName;
        }

        public void setUserName(String userName) {
            this.userName = userName;
        }

        public String getRoleName() {
            return roleName;
        }

        public void setRoleName(String roleName) {
            this.roleName = roleName;
        }

        public String getPageNumber() {
            return pageNumber;
        }

        public void setPageNumber(String pageNumber) {
            this.pageNumber = pageNumber;
        }

        public String getForMobile() {
            return forMobile;
        }

        public void setForMobile(String forMobile) {
            this.forMobile = forMobile;
        }
    }
}
