/*
 * Stores user, company and session settings in 29 public fields, each with a get/set pair; nothing
 * here parses, validates or persists them. Flags such as IsAdmin and NeedAutoCheckIn stay Strings,
 * while two difference values are ints and two switches are Booleans. There are two full
 * constructors: the 26-argument one leaves the three time zone fields null, and the 29-argument
 * one also sets them. The class is neither Serializable nor Parcelable.
 */
package app.welralor.entities;

public class LoginEntity {
    public String CompanyID;
    public String CompanyName;
    public String Department;
    public String Designation;
    /**
     * IsAdmin, IsSuperUser, NeedAutoCheckIn and IsFirstLogin are text, not booleans; nothing here
     * fixes which spellings mean true, so each caller's comparison decides.
     */
    public String IsAdmin;
    public String IsSuperUser;
    public String Name;
    public String Personid;
    public String ProfileImage;
    public String ReportDuration;
    public String TimeEntryDuration;
    public String UserName;
    /**
     * MenuData and ChildCompanyData are single Strings; any structure inside them must be parsed
     * elsewhere.
     */
    public String MenuData;
    public String NeedAutoCheckIn;
    public String ChildCompanyData;
    public String IsFirstLogin;
    public String state;
    public String city;
    public String logo;
    /**
     * A Boolean wrapper, so it can be null, and unboxing null into a boolean throws
     * NullPointerException; allowAutoApproved behaves the same way.
     */
    public Boolean isprofilepicright;
    public String banner;
    /**
     * These ints default to 0 under the no-arg constructor, so 0 cannot be told apart from a value
     * that was never set.
     */
    public int dayindayoutdiff;
    public  int checkincheckoutdiff;
    public  String displayviewwise;
    public Boolean allowAutoApproved;
    public String PersonRole;
    /**
     * The three time zone fields are set only by the 29-argument constructor or by their setters.
     */
    public String UserTimeZoneID;
    public String UserTimeZone;
    public String UserTimeZoneAlias;

    public String getMenuData() {
        return MenuData;
    }

    public void setMenuData(String menuData) {
        MenuData = menuData;
    }

    public String getCompanyID() {
        return CompanyID;
    }

    public void setCompanyID(String companyID) {
        CompanyID = companyID;
    }

    public String getCompanyName() {
        return CompanyName;
    }

    public void setCompanyName(String companyName) {
        CompanyName = companyName;
    }

    public String getDepartment() {
        return Department;
    }

    public void setDepartment(String department) {
        Department = department;
    }

    public String getDesignation() {
        return Designation;
    }

    public void setDesignation(String designation) {
        Designation = designation;
    }

    public String getIsAdmin() {
        return IsAdmin;
    }

    public void setIsAdmin(String isAdmin) {
        IsAdmin = isAdmin;
    }

    public String getIsSuperUser() {
        return IsSuperUser;
    }

    public void setIsSuperUser(String isSuperUser) {
        IsSuperUser = isSuperUser;
    }

    public String getName() {
        return Name;
    }

    public void setName(String name) {
        Name = name;
    }

    public String getPersonid() {
        return Personid;
    }

    public void setPersonid(String personid) {
        Personid = personid;
    }

    public String getProfileImage() {
        return ProfileImage;
    }

    public void setProfileImage(String profileImage) {
        ProfileImage = profileImage;
    }

    public String getReportDuration() {
        return ReportDuration;
    }

    public void setReportDuration(String reportDuration) {
        ReportDuration = reportDuration;
    }

    public String getTimeEntryDuration() {
        return TimeEntryDuration;
    }

    public void setTimeEntryDuration(String timeEntryDuration) {
        TimeEntryDuration = timeEntryDuration;
    }

    public String getUserName() {
        return UserName;
    }

    public void setUserName(String userName) {
        UserName = userName;
    }

    public String getNeedAutoCheckIn() {
        return NeedAutoCheckIn;
    }

    public void setNeedAutoCheckIn(String needAutoCheckIn) {
        NeedAutoCheckIn = needAutoCheckIn;
    }

    public String getChildCompanyData() {
        return ChildCompanyData;
    }

    public void setChildCompanyData(String childCompanyData) {
        ChildCompanyData = childCompanyData;
    }

    public String getIsFirstLogin() {
        return IsFirstLogin;
    }

    public void setIsFirstLogin(String isFirstLogin) {
        IsFirstLogin = isFirstLogin;
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getLogo() {
        return logo;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    public String getBanner() {
        return banner;
    }

    public void setBanner(String banner) {
        this.banner = banner;
    }

    /**
     * Returns the wrapper as it is; writing if (entity.getIsprofilepicright()) throws when the
     * field is null.
     */
    public Boolean getIsprofilepicright() {
        return isprofilepicright;
    }

    public void setIsprofilepicright(Boolean isprofilepicright) {
        this.isprofilepicright = isprofilepicright;
    }

    public int getDayindayoutdiff() {
        return dayindayoutdiff;
    }

    public void setDayindayoutdiff(int dayindayoutdiff) {
        this.dayindayoutdiff = dayindayoutdiff;
    }

    public int getCheckincheckoutdiff() {
        return checkincheckoutdiff;
    }

    public void setCheckincheckoutdiff(int checkincheckoutdiff) {
        this.checkincheckoutdiff = checkincheckoutdiff;
    }

    public String getDisplayviewwise() {
        return displayviewwise;
    }

    public void setDisplayviewwise(String displayviewwise) {
        this.displayviewwise = displayviewwise;
    }

    public Boolean getAllowAutoApproved() {
        return allowAutoApproved;
    }

    public void setAllowAutoApproved(Boolean allowAutoApproved) {
        this.allowAutoApproved = allowAutoApproved;
    }

    public String getPersonRole() {
        return PersonRole;
    }

    public void setPersonRole(String personRole) {
        PersonRole = personRole;
    }

    public String getUserTimeZoneID() {
        return UserTimeZoneID;
    }

    public void setUserTimeZoneID(String userTimeZoneID) {
        UserTimeZoneID = userTimeZoneID;
    }

    public String getUserTimeZone() {
        return UserTimeZone;
    }

    public void setUserTimeZone(String userTimeZone) {
        UserTimeZone = userTimeZone;
    }

    public String getUserTimeZoneAlias() {
        return UserTimeZoneAlias;
    }

    public void setUserTimeZoneAlias(String userTimeZoneAlias) {
        UserTimeZoneAlias = userTimeZoneAlias;
    }

    /**
     * Takes the first 26 values in field declaration order. UserTimeZoneID, UserTimeZone and
     * UserTimeZoneAlias stay null, so callers of this form must not rely on them.
     */
    public LoginEntity(String companyID, String companyName, String department, String designation, String isAdmin, String isSuperUser, String name, String personid, String profileImage, String reportDuration, String timeEntryDuration, String userName, String menuData, String needAutoCheckIn, String childCompanyData, String isFirstLogin, String state, String city, String logo, Boolean isprofilepicright, String banner, int dayyindayoutdiff, int checkincheckoutdiff, String displayviewwise,Boolean allowAutoApproved,String PersonRole) {
        CompanyID = companyID;
        CompanyName = companyName;
        Department = department;
        Designation = designation;
        IsAdmin = isAdmin;
        IsSuperUser = isSuperUser;
        Name = name;
        Personid = personid;
        ProfileImage = profileImage;
        ReportDuration = reportDuration;
        TimeEntryDuration = timeEntryDuration;
        UserName = userName;
        MenuData = menuData;
        NeedAutoCheckIn = needAutoCheckIn;
        ChildCompanyData = childCompanyData;
        IsFirstLogin = isFirstLogin;
        this.state = state;
        this.city = city;
        this.logo = logo;
        this.isprofilepicright = isprofilepicright;
        this.banner = banner;
        // The parameter spelled dayyindayoutdiff fills the field dayindayoutdiff.
        this.dayindayoutdiff = dayyindayoutdiff;
        this.checkincheckoutdiff = checkincheckoutdiff;
        this.displayviewwise=displayviewwise;
        this.allowAutoApproved =allowAutoApproved;
        this.PersonRole=PersonRole;
    }

    /**
     * Same as the 26-argument form, with the three time zone values appended. Most parameters are
     * Strings, so a swapped pair compiles without warning. A field added to one constructor but
     * not the other stays null for callers of the other.
     */
    public LoginEntity(String companyID, String companyName, String department, String designation, String isAdmin, String isSuperUser, String name, String personid, String profileImage, String reportDuration, String timeEntryDuration, String userName, String menuData, String needAutoCheckIn, String childCompanyData, String isFirstLogin, String state, String city, String logo, Boolean isprofilepicright, String banner, int dayyindayoutdiff, int checkincheckoutdiff, String displayviewwise,Boolean allowAutoApproved,String PersonRole,String UserTimeZoneID,String UserTimeZone,String UserTimeZoneAlias) {
        CompanyID = companyID;
        CompanyName = companyName;
        Department = department;
        Designation = designation;
        IsAdmin = isAdmin;
        IsSuperUser = isSuperUser;
        Name = name;
        Personid = personid;
        ProfileImage = profileImage;
        ReportDuration = reportDuration;
        TimeEntryDuration = timeEntryDuration;
        UserName = userName;
        MenuData = menuData;
        NeedAutoCheckIn = needAutoCheckIn;
        ChildCompanyData = childCompanyData;
        IsFirstLogin = isFirstLogin;
        this.state = state;
        this.city = city;
        this.logo = logo;
        this.isprofilepicright = isprofilepicright;
        this.banner = banner;
        this.dayindayoutdiff = dayyindayoutdiff;
        this.checkincheckoutdiff = checkincheckoutdiff;
        this.displayviewwise=displayviewwise;
        this.allowAutoApproved =allowAutoApproved;
        this.PersonRole=PersonRole;
        this.UserTimeZoneID=UserTimeZoneID;
        this.UserTimeZone=UserTimeZone;
        this.UserTimeZoneAlias=UserTimeZoneAlias;
    }

    /**
     * Leaves every reference field null and both int fields 0; this is the form a reflection-based
     * mapper would use before setting fields.
     */
    public LoginEntity() {
    }
}
