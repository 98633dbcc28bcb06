package app.welralor.interfaces;

/**
 * Endpoint paths and request parameter keys. Paths carry no host and no leading slash, so they are
 * relative. Every field is a compile-time constant, so its value is inlined into the classes that
 * use it, and those classes must be recompiled when a value changes. UPLOAD_DOCUMENTS is the only
 * path ending in a slash, so anything appended to it starts a new path segment.
 */
public class APIConstants {

    /***************  Application Standard URL Section  ***************/

    public static final String DEVICE_TYPE = "devicetype";
    /**
     * Value paired with the DEVICE_TYPE key. The same word appears in the path suffix below, but
     * there it is part of the path, not a parameter.
     */
    public static final String ANDROID = "Android";
    /**
     * Appended as a trailing path segment. For example, GET_APP_CONFIGURATION_URL becomes
     * "GetAppConfiguration/GetData/DeviceType=Android". The Iphone... paths and the v1 document
     * paths are built without it. Because it is private, other classes reach it only through these
     * composed paths.
     */
    private static final String DEVICE_TYPE_ANDROID = "/DeviceType=Android";

    /**
     * Fixed at compile time, since it joins two constants.
     */
    public static final String GET_APP_CONFIGURATION_URL = "GetAppConfiguration/GetData" + DEVICE_TYPE_ANDROID;
    public static final String UPDATE_SYNC_CONFIGURATION_URL = "GetAppConfiguration/UpdateSyncConfiguration" + DEVICE_TYPE_ANDROID;

    // Module configuration url
    public static final String GET_MODULE_CONFIGURATION_URL = "ModuleConfiguration/GetModuleConfiguration" + DEVICE_TYPE_ANDROID;

    // Working Module Dashboard Count
    public static final String WORKING_DASHBOARD_COUNT_URL = "ModuleDashBoard/GetWorkingDashboardCount" + DEVICE_TYPE_ANDROID;


    /***************  Global Search URL Section  ***************/

    // Global Search Data
    public static final String GLOBAL_SEARCH_DATA_URL = "v1/GlobleSearch/GetGlobleSearchData" + DEVICE_TYPE_ANDROID;


    /***************  Task Module Specified URL Section  ***************/

    // Sub-Category List
    public static final String LEAD_SUB_CATEGORY_URL = "Items/SubCategory" + DEVICE_TYPE_ANDROID;

    // To get filter task list according to selected filter option
    public static final String GET_FILTER_TASK_LIST_URL = "v1/FilteredTask/GetFilteredTaskList" + DEVICE_TYPE_ANDROID;

    // Update Dashboard Details
    public static final String IPHONE_UPDATE_DASHBOARD_DETAILS_URL = "IphoneUpdateDashboardDetails";

    // Update Login History
    public static final String IPHONE_UPDATE_LOGIN_HISTORY_URL = "IphoneUpdateLoginHistory";

    // Get Task Record
    public static final String IPHONE_GET_TASK_RECORD_URL = "IphoneGetTaskRecord";

    // Save and post the updated task
    public static final String IPHONE_SAVE_TASK_URL = "v1/IphoneSaveTask";

    // Delete Task
    public static final String IPHONE_DELETE_TASK_URL = "IphoneDeleteTask";

    // Get Task History
    public static final String IPHONE_GET_TASK_HISTORY_URL = "IPhoneGetTaskHistory/GetTaskHistory";

    // Get Task History Details On Click Task History
    public static final String IPHONE_GET_TASK_HISTORY_DETAILS_URL = "v1/IPhoneGetTaskHistory/GetTaskHistoryDetails";

    // Save Task History
    public static final String IPHONE_SAVE_TASK_HISTORY_URL = "v1/IphoneSaveTaskHistory";

    // Get ToDo List
    public static final String IPHONE_GET_TASK_TODO_LIST_URL = "IphoneGetTaskTodo/GetTaskTodoNew" + DEVICE_TYPE_ANDROID;

    // Get Document List Related To The Task
    public static final String IPHONE_GET_TASK_DOCUMENT_URL = "v1/IphoneGetTaskDocument";

    // Delete Document
    public static final String IPHONE_DELETE_DOCUMENT_URL = "IphoneDeleteDocument";

    // Upload Task Document On Server
    public static final String IPHONE_UPLOAD_DOCUMENT_URL = "v1/IphoneUploadDocument";

    // Download the document from server
    public static final String IPHONE_DOWNLOAD_DOCUMENT_URL = "v1/IphoneDownloadDoc";

    // Get Document Type And Document Sub Type
    public static final String DOCUMENT_TYPE_SUB_TYPE_LIST_URL = "DocumentMaster/GetDocumentTypeSubTypeList" + DEVICE_TYPE_ANDROID;

    // Get Time Log List
    public static final String IPHONE_GET_TASK_TIMELOG_URL = "IphoneGetTaskTimeLog";

    // Save time-log of the task
    public static final String IPHONE_SAVE_TIMELOG_URL = "IphoneSaveTimelog";

    // Get Multiple Time Entry List
    public static final String IPHONE_GET_MULTIPLE_TIME_ENTRY = "IphoneMultipleTimeEntry/GetList";


    /*********  Search Data ************/

    // Search Dashboard Data
    public static final String GET_SEARCH_DASHBOARD_DATA_URL = "v1/IphoneGetSearchDashboardData";

    // Get the master status list
    public static final String GET_MASTER_STATUS_URL = "IphoneGetMasterStatus";


    /***************  General Document Section   ***************/

    public static final String UPLOAD_DOCUMENTS = "v1/GeneralDocUpload/UploadDocuments/";


    /************************   PARAMETERS NAME FOR GET MODULE CONFIGURATION    *************************/

    public static final String MODULE_NAME = "modulename";
    public static final String SUB_MODULE_NAME = "submodulename";
    /**
     * The value is spelt "coulmnupdate", not as the constant name reads. The value is what gets
     * used, so keep its spelling.
     */
    public static final String COLUMN_UPDATE = "coulmnupdate";
    /**
     * Login and Logout are the two values shown for COLUMN_UPDATE. Their case is kept as written.
     */
    public static final String COLUMN_UPDATE_VALUE_LOGIN = "Login";
    public static final String COLUMN_UPDATE_VALUE_LOG_OUT = "Logout";

    //Columns with their values for Client Module
    public static final String CLIENT_ENTRY_MODULE = "Client";
    public static final String CLIENT_ENTRY_SUB_MODULE = "All";

    //Columns with their values for Customer/Foreign Customer Tab
    // for Customer Tab
    public static final String CUSTOMER_MODULE = "customer";
    /**
     * Module and sub-module share one value here, as they do for the foreign customer and task
     * tabs. Client and Service use two different values.
     */
    public static final String CUSTOMER_SUB_MODULE = "customer";
    // for Foreign Customer Tab
    public static final String FOREIGN_CUSTOMER_MODULE = "Foreign Customer";
    /**
     * Contains a space, so it must be URL-encoded if it is ever placed in a path or query string.
     */
    public static final String FOREIGN_CUSTOMER_SUB_MODULE = "Foreign Customer";

    //Columns with their values for Service Tab
    public static final String SERVICE_CALL_ENTRY_MODULE = "Service";
    /**
     * Also contains spaces, and it differs from the module value above.
     */
    public static final String SERVICE_CALL_ENTRY_SUB_MODULE = "Service Call Entry";

    //Columns with their values for Task Tab
    public static final String TASK_MODULE = "task";
    public static final String TASK_SUB_MODULE = "task";


    /***************  PARAMETERS NAME FOR FILE SECTION   ********************/

    public static final String FILE = "file";
    public static final String FILES = "files";


    /***************  PARAMETERS NAME FOR TASK MODULE   *******************/

    public static final String USER_ID = "userid";
    public static final String USER_NAME = "username";
    public static final String COMPANY_ID = "companyid";
    public static final String DATA = "data";
    public static final String APP_VERSION = "appversion";
    public static final String APPLICATION_CODE = "applicationcode";

    // Detail of the user's device
    public static final String DEVICE_REGISTRATION_ID = "deviceregistrationid";
    public static final String IMEI = "imei";
    /**
     * Differs from IMEI only by case. Keys compared case-sensitively, as Java strings and JSON
     * keys are, count as two separate keys.
     */
    public static final String IMEI_NUMBER = "IMEI";
    public static final String OS_VERSION = "osversion";
    public static final String MODEL_INFO = "modelinfo";

    public static final String IS_FORCE_SYNC = "isforcesync";
    public static final String IS_FORCE_UPDATE = "isforceupdate";
    public static final String IS_ADMIN = "isadmin";
    /**
     * Mixed case, unlike the all-lowercase keys around it.
     */
    public static final String NEED_DEFAULT_PARA = "NeedDefaultPara";
    public static final String CATEGORY_ID = "categoryid";
    public static final String PROJECT_MEMBER = "projectmember";

    // Page Number And Number Of Record Parameters
    public static final String PAGE_NUMBER = "pagenumber";
    /**
     * "noofrecord", "noofrecords" and "noofrecordsperpage" are three distinct keys and cannot be
     * swapped for one another.
     */
    public static final String NO_OF_RECORD = "noofrecord";

    // Upload Document Section
    public static final String RATE_HISTORY_TYPE = "rateHistoryType";
    public static final String TYPE_CODE = "typecode";
    public static final String TYPE_DATA = "typedata";
    public static final String FILE_NAME = "filename";


    /****************  General List Parameters   ************/

    public static final String CREATED_BY = "createdby";
    public static final String STR_DATE = "strDate";
    public static final String NO_OF_RECORDS_PER_PAGE = "noofrecordsperpage";
    public static final String NO_OF_RECORDS = "noofrecords";
    /**
     * The value "UserTimeZone" does not match the constant name.
     */
    public static final String TIMEZONE = "UserTimeZone";
    public static final String SEARCH_TEXT = "searchtext";
    public static final String TYPE_ID = "typeid";
    public static final String OWNER_ID = "ownerid";
    public static final String PERSON_ID = "personid";
    public static final String MONTH = "month";
    public static final String MONTH_DURATION = "monthduration";
    /**
     * The value is spelt "schedule", while the constant name reads "SCHEDULAR".
     */
    public static final String PERSON_ID_FOR_SCHEDULAR_VIEW = "personidforscheduleview";


    /*******  Task Dashboard General Container Parameter *********/

    public static final String SORTING_ORDER = "orderby";
    public static final String OPTION_ID = "optionid";
    public static final String MODE = "mode";


    /***************  PARAMETERS NAME FOR DOCUMENT MANAGER SERVICE   *******************/

    public static final String DOCUMENT_ID = "documentid";


    /*****************  Task History Parameter Section   ******************/

    public static final String LEAD_ID = "leadid";
    public static final String ASSIGNED_BY_ME = "assignedbyme";
    public static final String ASSIGNEE_ID = "assigneeid";
    public static final String PRODUCT_ID = "productid";
    public static final String PROJECT_ID = "projectid";
    public static final String ACTIVITY_ID = "activityid";
    public static final String PRIORITY_ID = "priorityid";
    public static final String TEMPLATE_ID = "templateid";
    public static final String STATUS_ID = "statusid";
    /**
     * Shares the value "type" with TYPE and SERVICE_CALL_TYPE. Each is a separate constant, so
     * changing one leaves the others as they are.
     */
    public static final String LEAD_TYPE = "type";
    /**
     * A separate key from SEARCH_TEXT ("searchtext"). The two are not interchangeable.
     */
    public static final String SEARCH_STRING = "searchstring";


    /*****************  Save Task Parameters Section   ********************/

    public static final String FROM_DATE = "fromdate";
    /**
     * FROM_DATE/TO_DATE and START_DATE/END_DATE are different key pairs.
     */
    public static final String TO_DATE = "todate";
    /**
     * The only key written with underscores.
     */
    public static final String ACTIVITY_TYPE_ID = "activity_type_id";
    public static final String TASK_ID = "taskid";
    public static final String ACTIVITY_NAME = "activityname";
    public static final String IS_PLANNED_VISIT = "isplannedvisit";
    public static final String AREA_ID = "areaid";
    public static final String BEAT_ID = "beatid";
    public static final String GROUP_ID = "groupid";
    public static final String CITY_ID = "cityid";
    public static final String STATE_ID = "stateid";
    public static final String DEPARTMENT_ID = "departmentid";
    public static final String COUNTRY_ID = "countryid";


    /***************  Upload Document Parameters   **********************/

    public static final String IS_FOR_AGREEMENT = "isforagreement";
    public static final String PINCODE = "pincode";
    public static final String IS_FOR_MOBILE = "isformobile";


    /***************  Global Search    **************/

    public static final String TYPE = "type";


    /***************   PARAMETERS NAME FOR TIME-LOG   *******************/

    public static final String CHECK_IN_ID = "CheckInId";


    /***************   PARAMETERS NAME FOR VISIT DETAIL AT THE TIME OF CHECK-IN/CHECK-OUT   *******************/

    public static final String CLIENT_ID = "clientid";


    /***************   PARAMETERS NAME FOR Multiple Time Entry   *******************/

    public static final String CREATED_DATE = "createddate";
    /**
     * Capitalised, like CHECK_IN_ID and the foreign customer and asset keys.
     */
    public static final String IS_VERIFIED = "IsVerified";


    /***************   CHAT-BOT   **********************/

    public static final String CHAT_BOT_URL = "https://webchat.botframework.com/embed/YOUR_BOT_ID/YOUR_BOT_HANDLE?b=YOUR_BOT_ID&s=YOUR_WEBCHAT_SECRET";


    /***************   PARAMETERS NAME FOR Foreign Tour ***************/

    public static final String FOREIGN_TOUR_ID = "foreigntourid";
    public static final String FOREIGN_VISIT_ID = "foreignvisitid";
    public static final String FOREIGN_EXPENSE_TYPE_ID = "foreignexpensetypeid";
    public static final String REMARKS = "remarks";
    public static final String OLD_PASSWORD = "oldpassword";
    public static final String PASSWORD = "password";
    public static final String FOREX_CARD_NUMBER = "forexcardnumber";


    /***************   PARAMETERS NAME FOR SC & BILLING & Product Master   ***************/

    public static final String ITEM_GROUP_ID = "itemgroupid";
    public static final String ITEM_ID = "itemid";
    public static final String START_DATE = "startdate";
    public static final String TOTAL_AMOUNT = "totalamount";
    public static final String DISTRIBUTOR_NAME = "distributorname";
    public static final String CUSTOMER_ID = "customerid";
    public static final String DISTRIBUTOR_ID = "distributorid";
    public static final String DISTRIBUTOR_TYPE_ID = "distributortypeid";
    public static final String PAYMENT_MODE_ID = "paymentmodeid";
    public static final String END_DATE = "enddate";
    public static final String REMAINING_AMOUNT = "remainingamount";
    public static final String FOREIGN_VISIT_END_DATE = "foreignvisitenddate";
    public static final String FOREIGN_VISIT_START_DATE = "foreignvisitstartdate";
    public static final String VISIT_DATE = "visitdate";
    public static final String FOREIGN_TOUR_PLAN_ID = "foreigntourplanid";
    public static final String FOREIGN_EXPENSE_ID = "foreignexpenseid";
    /**
     * The value includes "tour" ("foreigntourdeliverableid"), though the constant name does not.
     */
    public static final String FOREIGN_DELIVERABLE_ID = "foreigntourdeliverableid";
    public static final String FOREIGN_EXCHANGE_ID = "foreignexchangeid";


    /***************   PARAMETERS NAME FOR FOREIGN CUSTOMER ***************/

    public static final String FOREIGN_CUSTOMER_ID = "ForeignCustomerId";
    /**
     * PascalCase value, as with FOREIGN_CUSTOMER_ID.
     */
    public static final String FOREIGN_CUSTOMER_TYPE_ID = "ForeignCustomerTypeId";


    /***************   PARAMETERS NAME FOR ASSET ***************/

    public static final String ASSET_ALLOCATION_ID = "AssetAllocationId";


    /***************   PARAMETERS NAME FOR Service Call FRAGMENT, Modules [SERVICECALL] ***************/

    public static final String SERVICE_CALL_TYPE = "type";


    /***************   Service Call Dashboard Chart Types ***************/

    public static final String CALLS_BY_DAY = "CallsByDay";
    /**
     * Each chart-type value matches its constant name written in PascalCase. New ones should
     * follow the same form.
     */
    public static final String CALLS_BY_DEPARTMENT = "CallsByDepartment";
    public static final String CALLS_BY_ENGINEER = "CallsByEngineer";
    public static final String CALLS_BY_MEDIA = "CallsByMedia";
    public static final String CALLS_BY_MONTH = "CallsByMonth";
    public static final String CALLS_BY_PRIORITY = "CallsByPriority";
    public static final String CALLS_BY_REPEAT_CALLS = "CallsByRepeatCalls";
    public static final String CALLS_BY_STATUS = "CallsByStatus";
    public static final String CALLS_BY_SUPPLIER = "CallsBySupplier";
    public static final String CALLS_BY_TYPE = "CallsByType";


    /***************   Leads Dashboard Chart Types ***************/

    public static final String LEADS_BY_ACTIVE = "LeadsByActive";
    /**
     * Leads charts follow the same naming rule as the service call charts above.
     */
    public static final String LEADS_BY_BRAND = "LeadsByBrand";
    public static final String LEADS_BY_CATEGORY = "LeadsByCategory";
    public static final String LEADS_BY_DAY = "LeadsByDay";
    public static final String LEADS_BY_EMPLOYEE = "LeadsByEmployee";
    public static final String LEADS_BY_LOST = "LeadsByLost";
    public static final String LEADS_BY_MONTH = "LeadsByMonth";
    public static final String LEADS_BY_NOT_ATTENDED = "LeadsByNotAttended";
    public static final String LEADS_BY_PRIORITY = "LeadsByPriority";
    public static final String LEADS_BY_REFERENCE = "LeadsByReference";
    public static final String LEADS_BY_STAGE = "LeadsByStage";
    public static final String LEADS_BY_STATUS = "LeadsByStatus";
    public static final String LEADS_BY_WON = "LeadsByWon";


    /***************   PARAMETERS NAME FOR NOTIFICATION DETAIL FRAGMENT AND LIST FRAGMENT ***************/

    public static final String UPDATE_VALUE_ID = "updatevalueId";
    /**
     * Mixed case ("updatevalueId"), unlike UPDATE_VALUE_REMARK.
     */
    public static final String UPDATE_VALUE_REMARK = "updatevalueremark";
}
