/*
 * Collects fixed strings as public static final constants of several kinds: lowercase keys such as
 * customerid or pagenumber, module and sub-module name pairs, report names in LeadsBy and CallsBy
 * groups, and a few literal values. Nothing here computes anything. Every member is a compile-time
 * constant, so javac copies its value into each class that reads it, and a changed value reaches
 * that code only when it is compiled again against this class.
 */
package app.melvavan.effezzientordermodulelibrary.interfaces;

/**
 * No constructor is declared, so Java supplies a public no-argument one; all members are static
 * and are read through the class name.
 */
public class APIConstants {
    /**
     * Holds the value Android itself; DEVICE_TYPE further down holds the different string
     * devicetype, so the two are not interchangeable.
     */
    public static final String ANDROID = "Android";

    /**
     * Private, so only code inside this class can read it; it joins a slash, a key and the Android
     * value into one path-like segment rather than a bare key.
     */
    private static final String DEVICE_TYPE_ANDROID = "/DeviceType=Android";

    public static final String REMARKS = "remarks";
    public static final String CUSTOMER_ID = "customerid";
    public static final String APP_VERSION = "appversion";
    public static final String SEARCH_STRING = "searchstring";
    public static final String AREA_ID = "areaid";
    public static final String PRODUCT_ID = "productid";
    public static final String CATEGORY_ID = "categoryid";
    public static final String COMPANY_ID = "companyid";
    public static final String PAGE_NUMBER = "pagenumber";
    /**
     * IMEI and IMEI_NUMBER differ only in letter case (imei versus IMEI); Java string comparison
     * is case-sensitive, so they are two different keys.
     */
    public static final String IMEI = "imei";
    public static final String MODE = "mode";
    public static final String IMEI_NUMBER = "IMEI";
    public static final String DOCUMENT_ID = "documentid";
    /**
     * Same value, type, as TYPE and LEAD_TYPE; the three constants are equal strings, so code that
     * switches on the value cannot tell them apart.
     */
    public static final String SERVICE_CALL_TYPE = "type";

    public static final String DATA = "data";
    public static final String TOTAL_AMOUNT = "totalamount";
    public static final String REMAINING_AMOUNT = "remainingamount";
    public static final String FILES = "files";

    public static final String CREATED_BY = "createdby";
    public static final String STATUS_ID = "statusid";
    public static final String PRIORITY_ID = "priorityid";
    public static final String TASK_ID = "taskid";
    /**
     * Mixed case is kept exactly here, unlike most keys in this class; lowering it would produce a
     * different string.
     */
    public static final String ASSET_ALLOCATION_ID = "AssetAllocationId";
    public static final String PROJECT_ID = "projectid";
    public static final String RATE_HISTORY_TYPE = "rateHistoryType";
    public static final String TYPE = "type";
    public static final String TYPE_CODE = "typecode";
    public static final String SUB_MODULE_NAME = "submodulename";
    public static final String MODULE_NAME = "modulename";
    public static final String COUNTRY_ID = "countryid";
    public static final String STATE_ID = "stateid";
    public static final String CITY_ID = "cityid";
    public static final String PINCODE = "pincode";
    public static final String IS_FOR_MOBILE = "isformobile";
    public static final String IS_FORCE_UPDATE = "isforceupdate";
    public static final String IS_FORCE_SYNC = "isforcesync";
    /**
     * The constant is named TIMEZONE but its string is UserTimeZone, so a search for one will not
     * find the other.
     */
    public static final String TIMEZONE = "UserTimeZone";
    public static final String DISTRIBUTOR_TYPE_ID = "distributortypeid";
    public static final String DISTRIBUTOR_ID = "distributorid";
    public static final String UPDATE_VALUE_ID = "updatevalueId";
    public static final String UPDATE_VALUE_REMARK = "updatevalueremark";
    public static final String SEARCH_TEXT = "searchtext";
    /**
     * TASK_MODULE and TASK_SUB_MODULE both hold task, so a module and sub-module pair built from
     * them repeats the same word.
     */
    public static final String TASK_MODULE = "task";
    public static final String TASK_SUB_MODULE = "task";
    public static final String ASSIGNED_BY_ME = "assignedbyme";
    public static final String MONTH_DURATION = "monthduration";

    public static final String LEAD_ID = "leadid";
    public static final String MONTH = "month";
    public static final String TYPE_DATA = "typedata";
    public static final String ITEM_GROUP_ID = "itemgroupid";
    /**
     * Module and sub-module names come in pairs, here and in the customer, foreign customer and
     * client groups; they are display-style words with capitals and spaces, not lowercase keys.
     */
    public static final String SERVICE_CALL_ENTRY_MODULE = "Service";
    public static final String SERVICE_CALL_ENTRY_SUB_MODULE = "Service Call Entry";
    public static final String CUSTOMER_MODULE = "customer";
    public static final String CUSTOMER_SUB_MODULE = "customer";
    public static final String FOREIGN_CUSTOMER_MODULE = "Foreign Customer";
    /**
     * A separate mixed-case key, not part of the Foreign Customer module pair around it.
     */
    public static final String NEED_DEFAULT_PARA = "NeedDefaultPara";
    public static final String FOREIGN_CUSTOMER_SUB_MODULE = "Foreign Customer";
    /**
     * Holds a complete web address rather than a short key like its neighbours.
     */
    public static final String CHAT_BOT_URL = "https://fxo.io/m/CHAT_BOT_ID";

    /**
     * Login and Logout on the next lines are values grouped under this key; the key string is
     * spelled as shown and must be matched character for character.
     */
    public static final String COLUMN_UPDATE = "coulmnupdate";
    public static final String COLUMN_UPDATE_VALUE_LOGIN = "Login";
    public static final String COLUMN_UPDATE_VALUE_LOG_OUT = "Logout";
    public static final String GROUP_ID = "groupid";

    public static final String CHECK_IN_ID = "CheckInId";

    /**
     * Thirteen lead report names, each made of LeadsBy plus a dimension in PascalCase; they are
     * values, not lowercase keys.
     */
    public static final String LEADS_BY_MONTH = "LeadsByMonth";
    public static final String LEADS_BY_DAY = "LeadsByDay";
    public static final String LEADS_BY_CATEGORY = "LeadsByCategory";
    public static final String LEADS_BY_LOST = "LeadsByLost";
    public static final String LEADS_BY_WON = "LeadsByWon";
    public static final String LEADS_BY_BRAND = "LeadsByBrand";
    public static final String LEADS_BY_REFERENCE = "LeadsByReference";
    public static final String LEADS_BY_STAGE = "LeadsByStage";
    public static final String LEADS_BY_EMPLOYEE = "LeadsByEmployee";
    public static final String LEADS_BY_PRIORITY = "LeadsByPriority";
    public static final String LEADS_BY_STATUS = "LeadsByStatus";
    public static final String LEADS_BY_ACTIVE = "LeadsByActive";
    public static final String LEADS_BY_NOT_ATTENDED = "LeadsByNotAttended";

    /**
     * Ten call report names in the same CallsBy pattern as the lead group above.
     */
    public static final String CALLS_BY_DEPARTMENT = "CallsByDepartment";
    public static final String CALLS_BY_MONTH = "CallsByMonth";
    public static final String CALLS_BY_DAY = "CallsByDay";
    public static final String CALLS_BY_TYPE = "CallsByType";
    public static final String CALLS_BY_MEDIA = "CallsByMedia";
    public static final String CALLS_BY_SUPPLIER = "CallsBySupplier";
    public static final String CALLS_BY_REPEAT_CALLS = "CallsByRepeatCalls";
    public static final String CALLS_BY_STATUS = "CallsByStatus";
    public static final String CALLS_BY_ENGINEER = "CallsByEngineer";
    public static final String CALLS_BY_PRIORITY = "CallsByPriority";

    /**
     * The constant name and its string differ (SORTING_ORDER holds orderby), so a search for one
     * will not find the other.
     */
    public static final String SORTING_ORDER = "orderby";
    public static final String NO_OF_RECORDS_PER_PAGE = "noofrecordsperpage";
    public static final String IS_VERIFIED = "IsVerified";
    public static final String TYPE_ID = "typeid";
    public static final String FILE = "file";
    public static final String FILE_NAME = "filename";
    /**
     * NO_OF_RECORDS holds noofrecords, while NO_OF_RECORD further down holds noofrecord; the
     * trailing s makes them different keys.
     */
    public static final String NO_OF_RECORDS = "noofrecords";
    public static final String PERSON_ID = "personid";
    /**
     * Written with underscores, activity_type_id, unlike the run-together activityid key further
     * down.
     */
    public static final String ACTIVITY_TYPE_ID = "activity_type_id";
    public static final String CLIENT_ID = "clientid";
    public static final String USER_ID = "userid";
    public static final String OLD_PASSWORD = "oldpassword";
    public static final String PASSWORD = "password";
    public static final String OPTION_ID = "optionid";
    public static final String IS_ADMIN = "isadmin";
    public static final String PERSON_ID_FOR_SCHEDULAR_VIEW = "personidforscheduleview";
    /**
     * startdate with enddate and fromdate with todate are two separate key pairs with different
     * strings, not aliases of each other.
     */
    public static final String START_DATE = "startdate";
    public static final String END_DATE = "enddate";
    public static final String FROM_DATE = "fromdate";
    public static final String TO_DATE = "todate";
    public static final String CREATED_DATE = "createddate";
    public static final String ITEM_ID = "itemid";

    /**
     * The constant name FOREIGN_DELIVERABLE_ID holds foreigntourdeliverableid, a string that
     * contains the word tour, which the name lacks.
     */
    public static final String FOREIGN_DELIVERABLE_ID = "foreigntourdeliverableid";
    public static final String FOREIGN_TOUR_ID = "foreigntourid";
    /**
     * These two keys are PascalCase (ForeignCustomerTypeId, ForeignCustomerId), unlike the
     * lowercase foreign tour keys just above.
     */
    public static final String FOREIGN_CUSTOMER_TYPE_ID = "ForeignCustomerTypeId";
    public static final String FOREIGN_CUSTOMER_ID = "ForeignCustomerId";

    public static final String FOREX_CARD_NUMBER = "forexcardnumber";
    public static final String DEVICE_TYPE = "devicetype";
    public static final String DEVICE_REGISTRATION_ID = "deviceregistrationid";
    public static final String TEMPLATE_ID = "templateid";
    public static final String MODEL_INFO = "modelinfo";
    public static final String OS_VERSION = "osversion";
    public static final String NO_OF_RECORD = "noofrecord";

    public static final String ACTIVITY_ID = "activityid";
    public static final String ACTIVITY_NAME = "activityname";

    public static final String VISIT_DATE = "visitdate";
    public static final String IS_PLANNED_VISIT = "isplannedvisit";
    public static final String IS_FOR_AGREEMENT = "isforagreement";

    /**
     * Client and All form another module and sub-module pair, in the same display-name style as
     * the service and customer pairs.
     */
    public static final String CLIENT_ENTRY_MODULE = "Client";
    public static final String CLIENT_ENTRY_SUB_MODULE = "All";
    public static final String DISTRIBUTOR_NAME = "distributorname";
    public static final String DEPARTMENT_ID = "departmentid";
    public static final String PROJECT_MEMBER = "projectmember";

    public static final String USER_NAME = "username";
    public static final String PAYMENT_MODE_ID = "paymentmodeid";

    public static final String FOREIGN_TOUR_PLAN_ID = "foreigntourplanid";
    public static final String FOREIGN_EXCHANGE_ID = "foreignexchangeid";


    public static final String FOREIGN_VISIT_START_DATE = "foreignvisitstartdate";
    public static final String FOREIGN_VISIT_END_DATE = "foreignvisitenddate";
    public static final String FOREIGN_VISIT_ID = "foreignvisitid";
    public static final String ASSIGNEE_ID = "assigneeid";
    public static final String OWNER_ID = "ownerid";
    public static final String FOREIGN_EXPENSE_ID = "foreignexpenseid";

    public static final String FOREIGN_EXPENSE_TYPE_ID = "foreignexpensetypeid";

    public static final String BEAT_ID = "beatid";
    /**
     * Holds type again, equal to TYPE and SERVICE_CALL_TYPE.
     */
    public static final String LEAD_TYPE = "type";
}
