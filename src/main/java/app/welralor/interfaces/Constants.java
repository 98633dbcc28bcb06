/*
 * Collects the keys, labels, short codes, file extensions, request numbers and timing values that
 * the rest of the program shares, as static fields on one class with no methods. Each field
 * declared final with a literal String or primitive value is a compile-time constant, so javac
 * copies the value into every class that reads it, and a changed value takes effect there only
 * after that class is recompiled. The block near the end without final works differently: any code
 * may reassign those fields, and every reader then sees the new value. Many different names hold
 * identical strings, so a received value cannot show which name produced it.
 */
package app.welralor.interfaces;

/**
 * No constructor is declared, so Java supplies a public no-argument one and the class can be
 * instantiated, but an instance adds nothing. Every field is static and is reached through the
 * class name, for example Constants.ACTIVITY_ID.
 */
public class Constants {
    /**
     * ACTIVITY and Activity further down differ only in letter case. String.equals treats them as
     * different keys and equalsIgnoreCase treats them as the same, so the choice of comparison
     * decides whether the two collide.
     */
    public static final String ACTIVITY = "ACTIVITY";
    public static final String ACTIVITY_ID = "activityid";
    public static final String ACTIVITY_TYPE = "activitytype";
    public static final String ACTIVITY_TYPE_ID = "activitytypeid";
    public static final String ADD_NEW = "add_new";
    public static final String ADD_TODO = "ADD_TODO";
    /**
     * ALL holds the same text as ORDER_LIST_TYPE_ALL and SUB_MODULE_NAME_CUSTOMER_PROFILE, so a
     * value that reads back as "All" cannot show which of the three constants produced it. All,
     * spelled in lower case, is a separate value that equals does not match to these.
     */
    public static final String ALL = "All";
    public static final String ALLOCATION_ID = "allocationid";
    /**
     * AMTPER and QTYPER end in a space and a literal percent sign, and both characters are part of
     * the value. A lookup or comparison has to pass the text exactly as written, including that
     * trailing sign.
     */
    public static final String AMTPER = "Amount %";
    /**
     * APK and the other file-extension constants (AVI, BMP, CSV, PDF, ZIP and so on) include the
     * leading dot, so a file name is built as base + APK and tested with name.endsWith(APK).
     * endsWith is case-sensitive, so "REPORT.PDF" does not end with PDF unless the name is
     * lower-cased first.
     */
    public static final String APK = ".apk";
    /**
     * These are package names. `APPLICATION_SETHJI_BANO` begins with `APPLICATION_WELRALOR`
     * followed by a dot. A `startsWith(APPLICATION_WELRALOR)` check therefore matches both, while
     * `equals` matches only the exact package.
     */
    public static final String APPLICATION_WELRALOR = "app.welralor";
    /**
     * Neither this value nor the next one begins with APPLICATION_WELRALOR, so the startsWith test
     * described above rejects both. Each of them is matched only by an exact equals check.
     */
    public static final String APPLICATION_MERIL_CRM = "app.merilcrm";
    public static final String APPLICATION_MERIL_FFM = "app.merilffm";
    public static final String APPLICATION_SETHJI_BANO = "app.welralor.sethjibano";
    public static final String APPLIEDFILTERS = "APPLIEDFILTERS";
    public static final String APPROVAL_LIST = "ApprovalList";
    /**
     * APP_VERSION is a lower-case key with an underscore, while App_Version further down is a
     * label with a space and capitals. The two names differ only in case, but their values are
     * unrelated strings that no comparison treats as equal.
     */
    public static final String APP_VERSION = "app_version";
    /**
     * ARR_DATA and Arr_Data hold the identical string, so either name reads and writes the same
     * key. Arr_Expense_Data and Arr_Travellers_Data extend it with further words and are separate
     * keys.
     */
    public static final String ARR_DATA = "arr_data";
    public static final String ASSIGNEDBYME = "ASSIGNEDBYME";
    public static final String ASSIGNEDTOME = "ASSIGNEDTOME";
    public static final String ASSIGNEE = "Assignee";
    public static final String ASSIGNEE_ID = "assigneeid";
    public static final String ASSIGNEE_NAME = "assigneename";
    public static final String ASSIGNEE_STATUS = "assigneestatus";
    public static final String AT = "at";
    /**
     * The attachment-source values share the prefix "attachment_" and differ after it. A
     * startsWith("attachment_") check also matches ATTACHMENT_TYPE_IMAGE_ONLY, while equals
     * separates every one of them.
     */
    public static final String ATTACHMENT_CAMERA = "attachment_camera";
    public static final String ATTACHMENT_CONTACT = "attachment_contact";
    public static final String ATTACHMENT_DOCUMENT = "attachment_document";
    public static final String ATTACHMENT_GALLERY = "attachment_gallery";
    public static final String ATTACHMENT_LOCATION = "attachment_location";
    public static final String ATTACHMENT_TYPE_IMAGE_ONLY = "attachment_type_image_only";
    public static final String AVAILABLE_DATES_LIST = "AvailableDates";
    public static final String AVI = ".avi";
    /**
     * Constants such as AccountNumber, BankDetail and Company_Name hold labels with spaces and
     * capitals, whereas key constants such as ACTIVITY_ID hold run-together lower-case words. A
     * label value and a key value never compare equal, even when their constant names look alike.
     */
    public static final String AccountNumber = "Account Number";
    public static final String Activity = "Activity";
    public static final String ActivityName = "activityname";
    public static final String Add = "Add";
    public static final String AddToWishlist = "AddToWishlist";
    public static final String AlarmType = "alarm_type";
    public static final String All = "all";
    /**
     * The all-day end and start times are 12-hour clock text with an AM or PM marker. A
     * java.text.SimpleDateFormat with pattern "hh:mm a" and an English locale parses "08:00 AM" to
     * 08:00 and "09:00 PM" to 21:00, giving a 13-hour span. Compared as plain text the strings do
     * not follow the clock: "10:00 AM" sorts after "09:00 PM".
     */
    public static final String All_Day_End_Time = "09:00 PM";
    public static final String All_Day_Start_Time = "08:00 AM";
    public static final String Amount = "Amount";
    public static final String App_Name = "Welralor";
    public static final String App_Version = "App Version";
    public static final String ApprovalStatus = "ApprovalStatus";
    public static final String Arr_Data = "arr_data";
    public static final String Arr_Expense_Data = "arr_expense_data";
    public static final String Arr_Travellers_Data = "arr_travellers_data";
    public static final String AttachmentList = "AttachmentList";
    /**
     * AttachmentType_IMAGE holds exactly the same text as Scheduler_Data. A receiver that compares
     * an incoming value cannot tell which of the two names the sender used.
     */
    public static final String AttachmentType_IMAGE = "Scheduler_Data";
    public static final String Attendance = "attendance";
    public static final String AttendanceDetailDayInOut = "Attendance Detail(DayInOut)";
    public static final String BALANCE_LIST = "Balance";
    public static final String BASE_TOWN_SELECTION = "Base Town Selection";
    public static final String BMP = ".bmp";
    public static final String BOTH = "Both";
    public static final String Bank = "Bank";
    public static final String BankDetail = "Bank Details";
    public static final String Business = "Business";
    public static final String CALL_ALLOCATED = "Allocated";
    /**
     * CALL_COMPLETED is "Completed" while Complete further down is "Complete". equals between them
     * is false, but startsWith("Complete") is true for both.
     */
    public static final String CALL_COMPLETED = "Completed";
    public static final String CALL_PENDING = "Pending";
    public static final String CALL_TYPE = "call_type";
    public static final String CALL_TYPE_ID = "call_type_id";
    /**
     * CAMERA_REQUEST, GALLERY_REQUEST, REQUEST_CODE_FILTER and REQUEST_CHOOSER hold four different
     * int values (10001, 10002, 10003 and 1234). All four can therefore stand as case labels in
     * one switch without a duplicate-label compile error, and each branch is reached only by its
     * own value.
     */
    public static final int CAMERA_REQUEST = 10001;
    public static final String CAMPAIGN = "CAMPAIGN";
    public static final String CAMPAIGN_ID = "campaignid";
    public static final String CATEGORY_ID = "categoryid";
    public static final String CATEGORY_NAME = "categoryname";
    public static final String CCTASK = "ccTask";
    public static final String CF = "CF";
    public static final String CHANGE_STATUS = "CHANGE_STATUS";
    public static final String CHECKED_IN_FROM = "checked_in_from";
    public static final String CHECKED_IN_ID = "checked_in_id";
    /**
     * The three check-in constants hold three different strings. CHECKIN is "check-in" with a
     * hyphen, CHECK_IN is the two-letter code "CI", and CheckIn further down is "Check In" with a
     * space. Even equalsIgnoreCase does not bring any two of them together, because they differ in
     * characters and not only in case.
     */
    public static final String CHECKIN = "check-in";
    public static final String CHECKIN_JOINT_VISIT = "CheckinJointVisit";
    public static final String CHECKLISTBUNDLE = "CHECKLISTBUNDLE";
    public static final String CHECKLIST_DETAIL = "checklistdetail";
    public static final String CHECKLIST_ID = "checklistid";
    public static final String CHECKLIST_TEMPLATE_ID = "checklisttemplateid";
    public static final String CHECKLIST_TEMPLATE_NAME = "checklisttemplatename";
    public static final String CHECKLIST_TYPE = "checklisttype";
    public static final String CHECKLIST_WISE = "checklistwise";
    public static final String CHECK_IN = "CI";
    public static final String CHECK_IN_CHECK_OUT_CONTROLLER_LIST = "CheckInCheckOutControllerList";
    public static final String CHECK_IN_CONTROLLER_LIST = "CheckInControllerList";
    public static final String CHECK_IN_OUT = "check_in_out";
    public static final String CHECK_IN_OUT_ORDER = "checkinoutorder";
    public static final String CHECK_IN_OUT_REDIRECTION_OBJECT = "check_in_out_redirection_object";
    public static final String CITY_WISE_PLANNING = "City Wise Planning";
    public static final String CLAIM_END_DATE = "ClaimEndDate";
    public static final String CLAIM_START_DATE = "ClaimStartDate";
    public static final String CLICK = "click";
    public static final String CLICKABLE = "clickable";
    public static final String CLIENT = "Client";
    public static final String CLIENT_ID = "clientid";
    public static final String CLIENT_NAME = "clientname";
    public static final String COMPANYID = "companyid";
    public static final String COMPANY_LIST = "company_list";
    /**
     * The company-name values change letter case from one entry to the next, and one of them
     * contains spaces and dots. They match a name only through exact text; equalsIgnoreCase
     * removes the case difference but not spaces or punctuation.
     */
    public static final String COMPANY_NAME_AJMERA = "Ajmera";
    public static final String COMPANY_NAME_ARDAS = "ARDAS";
    public static final String COMPANY_NAME_ARKRAY = "arkray";
    public static final String COMPANY_NAME_COMPUAGE = "compuage";
    public static final String COMPANY_NAME_IVENUS = "IVENUS";
    public static final String COMPANY_NAME_JALAN = "JALAN";
    public static final String COMPANY_NAME_JSPL = "JARIWALA SALES PVT.LTD";
    public static final String COMPANY_NAME_KARMA = "karma";
    public static final String COMPANY_NAME_RAJHANS = "rajhans";
    public static final String COMPANY_NAME_SADGURU = "Sadguru";
    public static final String COMPANY_NAME_SONAL = "sonal";
    public static final String COMPANY_NAME_SUMY = "sumy";
    public static final String COMPANY_NAME_TIRUPATI = "tirupati";
    public static final String COMPLAIN_NUMBER = "complainnumber";
    public static final String CONTACT_NUMBER = "contactnumber";
    public static final String CONTACT_PERSON_ID = "contactpersonid";
    public static final String CONTACT_PERSON_NAME = "contactpersonname";
    public static final String CONTROLSCONFIGURATION_HIDE_CHILDEVIEW_CONTROLS = "ConstrolsConfigurationHideChildViewControls";
    public static final String COUNTER_ID = "counter_id";
    public static final String COUNTRY_WISE = "Countrywise";
    public static final String CSS = ".css";
    public static final String CSV = ".csv";
    public static final String CTRL_CHECKBOX = "checkbox";
    public static final String CTRL_DATE_TIME_PICKER = "date_time_picker";
    public static final String CTRL_RADIOBUTTON = "radiobutton";
    public static final String CURRENT_QUANTITY = "current_quantity";
    public static final String CUSTOMER = "Customer";
    public static final String CUSTOMER_CHECKED_IN_ID = "customer_checked_in_id";
    public static final String CUSTOMER_CONTACT_ADDRESS = "customer_contact_address";
    public static final String CUSTOMER_CONTACT_NUMBER = "customer_contact_number";
    public static final String CUSTOMER_HAS_SAME_STATE = "customer_has_same_state";
    public static final String CUSTOMER_ID = "customerid";
    public static final String CUSTOMER_PRODUCT_DETAIL_ID = "customerproductdetailid";
    public static final String CUSTOMER_RATING = "customerrating";
    public static final String CUSTOMER_STAGE_LIST = "customerstagelist";
    public static final String CUSTOMER_TYPE_ID = "customertypeid";
    public static final String CUSTOMER_WISE_PLANNING = "Customer Wise Planning";
    public static final String Call = "Call";
    public static final String CallEngineer = "Engineer/Dealer";
    /**
     * CallId and LeadId are the string "0", not the number zero. Comparing them with a numeric id
     * needs a conversion: Integer.parseInt(CallId) gives 0, and String.valueOf(0) equals CallId.
     */
    public static final String CallId = "0";
    public static final String CallServiceType = "Service Type";
    public static final String CallStatus = "Call Status";
    public static final String CallType = "CallType";
    public static final String Cancel = "Cancel";
    public static final String Category = "Category";
    public static final String Change = "Change";
    public static final String CheckList = "CheckList";
    public static final String CompanyId = "CompanyId";
    public static final String CompanyName = "CompanyName";
    public static final String Company_Name = "Company Name";
    public static final String Complete = "Complete";
    public static final String ConfigurationValue = "ConfigurationValue";
    public static final String ContactDetail = "ContactDetail";
    public static final String ContactNo = "ContactNo";
    public static final String ContactPerson = "ContactPerson";
    public static final String CustomerCount = "CustomerCount";
    public static final String CustomerList = "CustomerList";
    public static final String DAILY = "Daily";
    public static final String DATA = "data";
    public static final String DATA_STRUCTURE = "DataStructure";
    public static final String DATE_WISE = "datewise";
    public static final String DAY_IN_OUT_DATE_TIME = "dayinoutdatetime";
    public static final String DELETABLE = "deletable";
    /**
     * DELETE, INSERT, UPDATE, DELETE_AND_INSERT, DELETE_DELEPNDENCY and EDIT_DELEPNDENCY are short
     * operation codes that differ from one another. UPDATE shares its value "U" with
     * ORDER_CUSTOMER_TYPE_SALES_PERSON, so an equals test on "U" succeeds against both constants.
     */
    public static final String DELETE = "D";
    public static final String DELETE_AND_INSERT = "D_A_I";
    public static final String DELETE_DELEPNDENCY = "DD";
    public static final String DELIVERY = "DELIVERY";
    public static final String DEPARTMENT = "Department";
    public static final String DEPARTMENTWISE = "departmentwise";
    /**
     * DEPARTMENT_ID and DEPARTMENT_NAME are camel case ("departmentId"), while most neighbouring
     * id keys are entirely lower case. Keys are compared by exact text, so "departmentid" does not
     * equal DEPARTMENT_ID.
     */
    public static final String DEPARTMENT_ID = "departmentId";
    public static final String DEPARTMENT_LIST = "department_list";
    public static final String DEPARTMENT_NAME = "departmentName";
    public static final String DEVICE = "Device";
    public static final String DIALOG_TAG = "dialog";
    public static final String DIALOG_TITLE = "title";
    public static final String DIRECT_PRESCRIPTION = "prescription";
    public static final String DIRECT_STOCK_TAKING = "direct_stock_taking";
    /**
     * DISTRIBNUTOR_CUSTOMER_ID and DistributorCustomerId hold the same value, so they are one key
     * under two names. Either can be used to read what the other wrote.
     */
    public static final String DISTRIBNUTOR_CUSTOMER_ID = "distributorcustomerid";
    public static final String DISTRIBUTOR = "Distributor";
    public static final String DISTRIBUTOR_CUSTOMER_OBJECT = "distributor_customer_object";
    public static final String DISTRIBUTOR_ID = "distributorid";
    public static final String DISTRIBUTOR_LIST_APPROVAL = "DistributorListApproval";
    public static final String DISTRIBUTOR_RATE = "DistributorRate";
    public static final String DISTRIBUTOR_STOCK_LIST = "DSTKL";
    public static final String DOC = ".doc";
    /**
     * The document codes are upper-case words. DOCUMENT_CODE_OUTLET_IMAGE is "MERCH", which is a
     * prefix of DOCUMENT_CODE_MERCHANDISE, so a startsWith("MERCH") test matches both while equals
     * keeps them apart.
     */
    public static final String DOCUMENT_CODE_ASSETS = "ASSETS";
    public static final String DOCUMENT_CODE_MERCHANDISE = "MERCHANDISE";
    public static final String DOCUMENT_CODE_OUTLET_IMAGE = "MERCH";
    public static final String DOCUMENT_NAME = "documentname";
    public static final String DOCUMENT_PATH = "documentpath";
    public static final String DOCX = ".docx";
    /**
     * Both dynamic-form sub-module codes are "Form1". The sub-module code alone therefore does not
     * distinguish a lead form from a service-call form; the matching module code
     * (DYNAMIC_FORM_MODULE_CODE_LEAD or DYNAMIC_FORM_MODULE_CODE_SERVICE_CALL) has to be read with
     * it.
     */
    public static final String DYNAMIC_FORM_MODULE_CODE_LEAD = "Lead";
    public static final String DYNAMIC_FORM_MODULE_CODE_SERVICE_CALL = "ServiceCall";
    public static final String DYNAMIC_FORM_SUB_MODULE_CODE_LEAD = "Form1";
    public static final String DYNAMIC_FORM_SUB_MODULE_CODE_SERVICE_CALL = "Form1";
    public static final String DailyPromotionDetailId = "DailyPromotionDetailId";
    public static final String DailyPromotionId = "DailyPromotionId";
    public static final String DashboardID = "DashboardID";
    public static final String DashboardModule = "dashboardmodule";
    public static final String Data = "Data";
    public static final String Date = "Date";
    public static final String DateCriteria = "Date Criteria";
    public static final String Delete = "Delete";
    public static final String Dependency = "Dependency";
    public static final String DependencyId = "dependencyId";
    public static final String Description = "description";
    public static final String DetailExpenseArr = "DetailExpenseArr";
    /**
     * Diagno_Company_Id is an int, while the company-id key constants in this class are strings.
     * Comparing it with an id held as text needs a conversion; for instance,
     * String.valueOf(Diagno_Company_Id) gives "28".
     */
    public static final int Diagno_Company_Id = 28;
    public static final String DistributorCustomerId = "distributorcustomerid";
    public static final String Distributor_ID = "DistributorID";
    public static final String DocumentSubType = "documentsubtype";
    public static final String DocumentType = "documenttype";
    public static final String Download = "Download";
    public static final String Download_Document = "Download Document";
    public static final String DummyEmail = "contact@mail.example";
    public static final String DummyNumber = "90000 00001";
    public static final String DummyQuoteNo = "2001312";
    public static final String EDITABLE = "editable";
    public static final String EDIT_DELEPNDENCY = "ED";
    public static final String WELRALOR_USER_MANUAL = "MelvavanUserManual";
    /**
     * EMPTY is the five-letter word "empty", not an empty string. EMPTY.isEmpty() is false, and a
     * test against EMPTY checks for that word, not for a blank value.
     */
    public static final String EMPTY = "empty";
    /**
     * ENDDATE, END_DATE and EndDate further down are three different strings ("enddate",
     * "end_date", "EndDate"), and equals never matches one to another. The start-date constants
     * repeat the same pattern.
     */
    public static final String ENDDATE = "enddate";
    public static final String END_DATE = "end_date";
    public static final String END_SCHEDULE_CHOICE = "EndScheduleChoice";
    public static final String END_TIME = "end_time";
    public static final String ENGINEER_ID = "engineerid";
    public static final String ENTRYLIST_SIZE = "EntryList Size";
    public static final String ENTRY_TYPE = "Entry Type";
    public static final String EVENTID = "eventid";
    /**
     * The exchange keys are lower case with underscores. EXCHANGE_CURRENCY_TYPE and
     * EXCHANGE_PAYMENT_MODE, with their _ID forms, drop the word exchange from their values, and
     * EXCHANGE_LIST is a spaced label rather than a key of that form.
     */
    public static final String EXCHANGE_AMOUNT = "exchange_amount";
    public static final String EXCHANGE_CURRENCY_TYPE = "currency_type";
    public static final String EXCHANGE_CURRENCY_TYPE_ID = "currency_type_id";
    public static final String EXCHANGE_FOREX_CARD_ID = "forex_card_id";
    public static final String EXCHANGE_FOREX_CARD_NUMBER = "forex_card_number";
    public static final String EXCHANGE_LIST = "Exchnage List";
    public static final String EXCHANGE_PAYMENT_MODE = "payment_mode";
    public static final String EXCHANGE_PAYMENT_MODE_ID = "payment_mode_id";
    /**
     * EXPENSE_AMOUNT is the bare word "amount" in lower case, while Amount further up is "Amount".
     * The two differ only in case, so equals keeps them apart and equalsIgnoreCase does not.
     */
    public static final String EXPENSE_AMOUNT = "amount";
    public static final String EXPENSE_ATTACHMENTS = "expense_attachment";
    /**
     * Most EXPENSE_ values here are words separated by spaces, such as "Expense Category Id",
     * while EXPENSE_CONFIGURATION and EXPENSE_REQUEST use underscores. Whitespace is part of the
     * value, so trimming or stripping spaces yields a different key.
     */
    public static final String EXPENSE_CATEGORY = "Expense Category";
    public static final String EXPENSE_CATEGORY_ID = "Expense Category Id";
    public static final String EXPENSE_CONFIGURATION = "expense_configuration";
    public static final String EXPENSE_DATA = "Expense Data";
    public static final String EXPENSE_DATE = "Expense Date";
    public static final String EXPENSE_ID = "Expense Id";
    public static final String EXPENSE_LIST = "Expense List";
    public static final String EXPENSE_POLICY_CONFIG_ID = "Expense Policy Config Id";
    public static final String EXPENSE_POLICY_ID = "Expense Policy Id";
    public static final String EXPENSE_REQUEST = "expense_request";
    /**
     * Both values carry a "foreign" prefix that their constant names lack; matching against stored
     * data depends on the value as written here, not on the name.
     */
    public static final String EXPENSE_SUB_TYPE_NAME = "foreignexpensesubtypename";
    public static final String EXPENSE_TYPE_NAME = "foreignexpensetypename";
    public static final String Welralor = "Melvavan";
    public static final String WelralorAddress = "1 Sample Road, Example City 000000";
    public static final String Email = "Email";
    public static final String Employee = "Employee";
    public static final String EmployeeCheckInId = "EmployeeCheckInId";
    public static final String EndDate = "EndDate";
    public static final String EngineerId = "EngineerId";
    public static final String EngineerName = "EngineerName";
    public static final String Error = "Error";
    /**
     * 00 is an octal literal in Java because of its leading zero, and its value is 0. Any leading
     * zero makes an int literal octal, so 010 would be 8 and 08 would not compile. Read as hours
     * and minutes with Estimate_Minute, the estimate comes to 0 × 60 + 10 = 10 minutes.
     */
    public static final int Estimate_Hour = 00;
    public static final int Estimate_Minute = 10;
    public static final String Expense_SubType = "Expense_SubType";
    public static final String Expense_SubTypeId = "Expense_SubTypeId";
    public static final String Expense_Type = "Expense_Type";
    public static final String Expense_TypeId = "Expense_TypeId";
    public static final String Extra = "Extra";
    public static final String FAMILYASSESSMENT = "FamilyAssessment";
    public static final String FAQsCategoryID = "faqcategoryid";
    public static final String FAQsCategoryName = "faqcaetgoryname";
    public static final String FAQsImage = "faqimage";
    // Location update intervals in milliseconds
    public static final long FASTEST_INTERVAL = 60000L;
    /**
     * FASTEST_INTERVAL above is the literal 60000L, equal to this value times
     * MILLISECONDS_PER_SECOND (60 × 1000 = 60000). It is not computed from these private ints, so
     * changing one leaves the other as it was; both have to be edited together to stay equal.
     */
    private static final int FASTEST_INTERVAL_IN_SECONDS = 60;
    public static final String FDS_FileName = "FileName";
    public static final String FDS_FilePath = "FilePath";
    public static final String FDS_FolderName = "FolderName";
    public static final String FDS_ResponseBack = "ResponseBack";
    /**
     * FDS_FileName equals FileName and FDS_FilePath equals FUS_FilePath. The three
     * FDS_ResponseString values all start with "FileDownloadServiceResponse", so startsWith on the
     * base string matches all three, while equals separates the base, _prd_doc and _taskdoc forms.
     */
    public static final String FDS_ResponseString = "FileDownloadServiceResponse";
    public static final String FDS_ResponseString_Prd_Doc = "FileDownloadServiceResponse_prd_doc";
    public static final String FDS_ResponseString_TaskDoc = "FileDownloadServiceResponse_taskdoc";
    /**
     * The FIELD_ASSET_ keys all begin with "asset_" except the two barcode keys, "barcode" and
     * "barCode_complience". The second has an upper-case C, so equals against an all-lower-case
     * spelling fails.
     */
    public static final String FIELD_ASSET_BARCODE = "barcode";
    public static final String FIELD_ASSET_BARCODE_COMPLIENCE = "barCode_complience";
    public static final String FIELD_ASSET_CHECK_IN_PLACE = "asset_check_in_place";
    public static final String FIELD_ASSET_CHECK_IN_PLACE_ID = "asset_check_in_place_id";
    public static final String FIELD_ASSET_ID = "asset_id";
    public static final String FIELD_ASSET_IMAGE = "asset_image";
    public static final String FIELD_ASSET_INSTALLATION_DATE = "asset_installation_date";
    public static final String FIELD_ASSET_IS_SYNC = "asset_is_sync";
    public static final String FIELD_ASSET_MANUFACTURER_DATE = "asset_manufacturer_date";
    public static final String FIELD_ASSET_NAME = "asset_name";
    public static final String FIELD_ASSET_REMARK = "asset_remark";
    public static final String FIELD_ASSET_SIGN_IMAGE_PATH = "asset_sign_path";
    public static final String FIELD_ASSET_VALUE = "asset_value";
    public static final String FIELD_ASSET_VERIFICATION_DATE = "asset_verification_date";
    public static final String FIELD_ASSET_VERIFICATION_PERSON_ID = "asset_verification_person_id";
    public static final String FIELD_ASSET_WARRENTY = "asset_warrenty";
    /**
     * FIELD_CGST, FIELD_SGST and FIELD_IGST are lower case, while CGST, SGST and IGST near the end
     * are upper case, so the two sets differ only in case. Each _AMT key appends "_amt" to its
     * base, for example "cgst" becomes "cgst_amt".
     */
    public static final String FIELD_CGST = "cgst";
    public static final String FIELD_CGST_AMT = "cgst_amt";
    public static final String FIELD_CUSTOMER_ID = "customer_id";
    public static final String FIELD_CUSTOMER_NAME = "customer_name";
    public static final String FIELD_DISPATCH_MODE_ID = "dispatch_mode_id";
    public static final String FIELD_DISTRIBUTOR_ID = "distributor_id";
    public static final String FIELD_EXPECTED_DELIVERY_DATE = "expecteddeliverdate";
    public static final String FIELD_FREIGHT = "freight";
    public static final String FIELD_HYGIENE_AFTER_IMAGE_PATH = "hygiene_before_img_path";
    public static final String FIELD_HYGIENE_ATTENDED_BY = "hygiene_attended_by";
    public static final String FIELD_HYGIENE_BEFORE_IMAGE_PATH = "hygiene_after_img_path";
    public static final String FIELD_HYGIENE_CUSTOMER_ID = "hygiene_customer_id";
    public static final String FIELD_HYGIENE_FEEDBACK = "hygiene_feedback";
    public static final String FIELD_HYGIENE_IS_SYNC = "hygiene_is_sync";
    public static final String FIELD_HYGIENE_REMARK = "hygiene_remark";
    public static final String FIELD_HYGIENE_VISIT_DATE = "hygiene_visit_date";
    /**
     * FIELD_ID, FIELD_ORDER_PK_ID and _ID all hold "_id". Likewise FIELD_DISTRIBUTOR_ID,
     * FIELD_ORDER_DISTRIBUTOR_ID and ORDER_DISTRIBUTOR_ID all hold "distributor_id", so each group
     * names a single key.
     */
    public static final String FIELD_ID = "_id";
    public static final String FIELD_IGST = "igst";
    public static final String FIELD_IGST_AMT = "igst_amt";
    /**
     * FIELD_IS_SYNC and ORDER_CUSTOMER_IS_SYNC both hold "is_sync". IS_SYNC near the end is
     * "IsSync", a different string.
     */
    public static final String FIELD_IS_SYNC = "is_sync";
    public static final String FIELD_IS_VARIFED = "is_verified";
    public static final String FIELD_MODIFY_ORDER_DATE = "order_modify_date";
    public static final String FIELD_NET_AMT = "net_amt";
    public static final String FIELD_NO_OF_PIECES = "noofpieces";
    public static final String FIELD_ORDER_ACHIEVEMENT_ID = "order_achievement_id";
    public static final String FIELD_ORDER_CHECK_IN_ID = "check_in_id";
    public static final String FIELD_ORDER_DATE = "order_date";
    public static final String FIELD_ORDER_DISCOUNT_IN_AMT = "discount_in_amt";
    public static final String FIELD_ORDER_DISCOUNT_IN_PER = "discount_in_per";
    public static final String FIELD_ORDER_DISTRIBUTOR_ID = "distributor_id";
    /**
     * FIELD_ORDER_ID, ORDER_CUSTOMER_ORDER_ID, ORDER_ID and the non-final order_id all hold
     * "order_id". FIELD_SERVER_ORDER_ID equals ORDER_CUSTOMER_SERVER_ORDER_ID, FIELD_CUSTOMER_NAME
     * equals ORDER_CUSTOMER_NAME, and FIELD_ORDER_TYPE equals ORDER_TYPE.
     */
    public static final String FIELD_ORDER_ID = "order_id";
    public static final String FIELD_ORDER_PK_ID = "_id";
    public static final String FIELD_ORDER_TAKEN_BY = "order_taken_by";
    public static final String FIELD_ORDER_TYPE = "order_type";
    /**
     * FIELD_PRODUCTID is "productid" with no underscore, while FIELD_PRODUCT_ID is "product_id"
     * with one. PRODUCT_ID and the non-final productid also hold "productid", so three names share
     * the first value.
     */
    public static final String FIELD_PRODUCTID = "productid";
    public static final String FIELD_PRODUCT_DISCOUNT_IN_AMT = "disc_in_amt";
    public static final String FIELD_PRODUCT_DISCOUNT_IN_PER = "disc_in_per";
    public static final String FIELD_PRODUCT_ID = "product_id";
    public static final String FIELD_PRODUCT_PRICE = "product_price";
    public static final String FIELD_REMARK = "remark";
    public static final String FIELD_ROUNDOFF = "roundoff";
    public static final String FIELD_SERVER_ORDER_ID = "server_order_id";
    public static final String FIELD_SGST = "sgst";
    public static final String FIELD_SGST_AMT = "sgst_amt";
    public static final String FIELD_SPECIFICATION_ID = "specificationid";
    public static final String FIELD_SPECIFICATION_VALUE = "value";
    public static final String FIELD_SPECIFICATION_VALUE_ID = "specificationvalueid";
    public static final String FIELD_TAXABLE_AMT = "taxable_amt";
    public static final String FIELD_TOTAL_AMT_WITH_TAX = "total_amt_with_tax";
    public static final String FIELD_TOTAL_PRICE = "total_price";
    public static final String FIELD_TOTAL_QTY = "qty";
    public static final String FIELD_TYPE = "type";
    public static final String FIELD_UNITS = "units";
    public static final String FIELD_UNITS_PRICE = "units_price";
    public static final String FIELD_UNIT_ID = "unitid";
    public static final String FIELD_UNIT_NAME = "unitname";
    public static final String FILTER = "FILTER";
    public static final String FILTERBUNDLE = "FILTERBUNDLE";
    public static final String FILTER_OWNER = "filter_owner";
    public static final String FILTER_PRIORITY = "filter_priority";
    public static final String FINISH_ACTIVITY_ON_SAVE_SUCCESSFUL = "FinishActivityOnSaveSuccessful";
    /**
     * FIREBASE_COMPANY_ID equals CompanyId, FIREBASE_COMPANY_NAME equals CompanyName, and
     * FIREBASE_USERAME equals USERNAME ("Username"). None of them equals UserName ("UserName"),
     * which differs in the case of one letter.
     */
    public static final String FIREBASE_COMPANY_ID = "CompanyId";
    public static final String FIREBASE_COMPANY_NAME = "CompanyName";
    public static final String FIREBASE_USERAME = "Username";
    public static final String FOREIGN_TOUR_ID = "foreigntourid";
    public static final String FOREIGN_TOUR_NAME = "foreigntourname";
    public static final String FOREIGN_TOUR_PLAN_ID = "foreigntourplanid";
    public static final String FOREIGN_TOUR_VISIT_LIST_OBJ = "foreign_tour_visit_list_obj";
    public static final String FOREIGN_VISIT_ID = "foreignvisitid";
    public static final String FORM_ID = "formid";
    public static final String FREQUENCY = "Frequency";
    /**
     * FREQUENCYID ends in a lower-case "id" while FREQUENCY_UNITID ends in "ID". Neighbouring keys
     * do not share one casing rule, so each has to be matched by its exact value.
     */
    public static final String FREQUENCYID = "Frequencyid";
    public static final String FREQUENCY_DATE = "FrequencyDate";
    public static final String FREQUENCY_DAY = "FrequencyDay";
    public static final String FREQUENCY_INTERVAL = "FrequencyInterval";
    public static final String FREQUENCY_UNITID = "FrequencyUnitID";
    public static final String FROM_ACTIVATIONS = "fromactivations";
    public static final String FROM_BEAT = "frombeat";
    public static final String FROM_CHART_CLICK = "from_chart_click";
    public static final String FROM_CUSTOMER = "fromcutomer";
    public static final String FROM_DATE = "fromdate";
    public static final String FROM_EXP_DATE = "fromexpdate";
    public static final String FROM_GLOBAL_SEARCH = "from_global_search";
    public static final String FROM_MOBILE = "frommobile";
    public static final String FROM_STATUS_COUNT = "status_count";
    public static final String FROM_UNPLANNED_VISIT = "fromunplannedvisit";
    /**
     * The FUS_ values are PascalCase keys. FUS_CompanyID ends in "ID" while CompanyId ends in
     * "Id", so the two are different strings; FUS_Type equals Type and FUS_FilePath equals
     * FDS_FilePath.
     */
    public static final String FUS_CallID = "CallID";
    public static final String FUS_CompanyID = "CompanyID";
    public static final String FUS_DocumentTypeId = "DocumentTypeId";
    public static final String FUS_FilePath = "FilePath";
    public static final String FUS_FollowupDate = "FollowupDate";
    public static final String FUS_IsFollowup = "IsFollowup";
    public static final String FUS_IsSendNotification = "IsSendNotification";
    public static final String FUS_NeedCreateTask = "NeedCreateTask";
    public static final String FUS_TaskHistoryComment = "TaskHistoryComment";
    public static final String FUS_TaskID = "TaskID";
    public static final String FUS_Type = "Type";
    public static final String FUS_UserID = "UserID";
    public static final String Failure = "Failure";
    public static final String FileName = "FileName";
    /**
     * The Folder_ values are folder names, and several contain spaces, for example "Voice Notes".
     * Folder_Attendance holds the same "Attendance" as Page_Attendance and AttendanceCODE.
     */
    public static final String Folder_Attendance = "Attendance";
    public static final String Folder_Audio = "Audio";
    public static final String Folder_Cache = "Cache";
    public static final String Folder_Documents = "Document";
    public static final String Folder_Marketing_Material = "Marketing Material";
    /**
     * Folder_Offline_Documents begins with a dot, which Unix-style directory listings hide by
     * default, and it also contains a space. Path code has to keep both characters when building
     * the folder name.
     */
    public static final String Folder_Offline_Documents = ".Offline Document";
    public static final String Folder_Pdf = "Pdf";
    public static final String Folder_Upload_Documents = "Upload";
    public static final String Folder_Voice_Notes = "Voice Notes";
    public static final String FollowTask = "followTask";
    public static final String For = "For";
    public static final String ForCall = "forCall";
    public static final String ForEvent = "forEvent";
    public static final String ForIdea = "forIdea";
    public static final String ForInquiry = "forInquiry";
    public static final String ForMobile = "ForMobile";
    public static final String ForStep = "forStep";
    public static final String ForSubtask = "forSubtask";
    public static final String ForTask = "forTask";
    public static final String FranchiseId = "FranchiseId";
    public static final String FullName = "FullName";
    public static final int GALLERY_REQUEST = 10002;
    public static final String GIF = ".gif";
    public static final String GO_TO_LEAD = "GO_TO_LEAD";
    public static final String GP3 = ".3gp";
    public static final String GRADE_ID = "GradeId";
    public static final String GROUP_ID = "groupid";
    public static final String GROUP_NAME = "groupname";
    public static final String GSTNO = "GST No";
    public static final String Group = "Group";
    public static final String HASH_MAP_OBJ = "hashmapobject";
    public static final String HIDE_COMPLETED = "Hide Completed";
    public static final String HISTORY = "HISTORY";
    public static final String HISTORY_ID = "historyId";
    public static final String HTML = ".html";
    public static final String HasFilter = "hasFilter";
    public static final String History = "History";
    public static final String HistoryTime = "History Time";
    public static final String HorizontalList = "HorizontalList";
    public static final String Hour = "Hour";
    /**
     * ID and the non-final id both hold "id". TaskId holds upper-case "ID", which equals
     * TASK_TYPE_IDEA rather than ID.
     */
    public static final String ID = "id";
    public static final String IDEA_ASSIGNEE = "IdeaAssignee";
    public static final String IDEA_ID = "ideaid";
    public static final String IDEA_NAME = "IdeaName";
    public static final String IDEA_TYPE = "ideatype";
    public static final String IDEA_TYPE_ID = "ideaTypeId";
    public static final String IDEA_TYPE_NAME = "ideaTypeName";
    public static final String IDEA_USER_TYPE = "ideausertype";
    public static final String IFSCCode = "IFSC Code";
    public static final String IMAGE_AVAILABLE = "IMAGE_AVAILABLE";
    public static final String IMAGE_URL = "ImageUrl";
    public static final String INQUIRY_TICKET_ID = "inquiryticketid";
    public static final String INSERT = "I";
    public static final String INSTANT_VIEW = "instantview";
    public static final String INVOICE_AVAILABLE = "InvoiceAvailable";
    public static final String INVOICE_DETAIL = "invoice_detail";
    public static final String ISFORMOBILE = "isformobile";
    /**
     * The IS_ keys mix run-together lower case ("isallday"), snake case ("is_checked_in_online")
     * and PascalCase ("IsProductiveCall"), and IS_ENABLE is entirely upper case. Each one is
     * matched only by its own exact text.
     */
    public static final String IS_ALL_DAY = "isallday";
    public static final String IS_CHECKED_IN_ONLINE = "is_checked_in_online";
    public static final String IS_ENABLE = "IS_ENABLE";
    public static final String IS_FILTERED_TASK = "is_filtered_task";
    public static final String IS_ONLINE = "isonline";
    public static final String IS_PLANNED = "isplanned";
    public static final String IS_PRODUCTIVE_CALL = "IsProductiveCall";
    public static final String IS_REEADONLY = "is_readonly";
    public static final String IS_VISIT = "isvisit";
    public static final String IS_VISIT_OBJECTIVE_MET = "IsVisitObjectiveMet";
    public static final String ITEM_BRAND = "itembrand";
    public static final String ITEM_CATEGORY = "itemcategory";
    public static final String ITEM_DATA = "itemdata";
    public static final String ITEM_ID = "itemid";
    public static final String ITEM_NAME = "itemname";
    public static final String ITEM_SUB_CAETGORY = "itemsubcategory";
    public static final String ITEM_WITH_EXP_DATE = "itemwithexpdate";
    public static final String Idea = "Idea";
    public static final String ImageUri = "ImageUri";
    public static final String InstantTask = "Instant Task";
    public static final String Invoice = "Invoice";
    public static final String IsAdd = "IsAdd";
    public static final String IsDelete = "IsDelete";
    public static final String IsEdit = "IsEdit";
    public static final String IsReference = "isreference";
    public static final String IsView = "IsView";
    public static final String Item = "Item";
    public static final String ItemCode = "Item Code";
    public static final String ItemId = "ItemId";
    public static final String ItemName = "Item Name";
    public static final String Itemname = "Itemname";
    /**
     * JPEG and JPG are separate extensions, so a file named photo.jpeg passes endsWith(JPEG) but
     * not endsWith(JPG). A check for JPEG images has to test both values.
     */
    public static final String JPEG = ".jpeg";
    public static final String JPG = ".jpg";
    public static final String JS = ".js";
    public static final String JSON = ".json";
    public static final String KEY_VALUE_LIST = "key_value_list";
    public static final String KRA_CHECKLIST_TYPE = "KC";
    public static final String LAG = "lag";
    public static final String LEADACTIVITY = "Lead Activity";
    public static final String LEAD_ID = "leadid";
    public static final String LEAD_NAME = "LeadName";
    public static final String LEAD_PRIORITY_NAME = "leadpriorityname";
    public static final String LEAD_STAGE_ID = "leadstageid";
    public static final String LEAVE = "Leave";
    public static final String LEAVE_LIST = "LeaveList";
    /**
     * LOCATION_FILE and LOG_FILE have no leading slash, so java.io.File treats them as relative
     * paths and resolves them against the current user directory rather than the file-system root.
     * From a working directory /work, LOCATION_FILE names /work/sdcard/location.txt.
     */
    public static final String LOCATION_FILE = "sdcard/location.txt";
    public static final String LOG_FILE = "sdcard/log.txt";
    public static final String Lead = "Lead";
    public static final String LeadActivity = "LeadActivity";
    public static final String LeadId = "0";
    public static final String LeadModule = "leadmodule";
    public static final String LeadParentId = "LeadParentId";
    public static final String LeadStage = "LeadStage";
    public static final String LeadType = "leadtype";
    public static final String LevelValue = "LevelValue";
    public static final String M4A = ".m4a";
    public static final String ME = "ME";
    public static final String MEMBER_DATA = "MemberData";
    public static final String MERCHANDISE_ID = "merchandiseid";
    public static final String MERCHANDISE_REQUISITION_ID = "merchandiseRequisitionId";
    public static final String MERILSETU = "MerilSetu";
    public static final String MEnd = "MEnd";
    /**
     * MILLISECONDS_PER_SECOND is the factor between the *_IN_SECONDS ints and the millisecond
     * longs. Both the fastest and the regular update intervals come to 60 × 1000 = 60000.
     */
    private static final int MILLISECONDS_PER_SECOND = 1000;
    public static final String MKV = ".mkv";
    public static final String MODEL = "Model";
    public static final String MODULE_CODE = "moduleCode";
    public static final String MODULE_LIST = "moudle_list";
    public static final String MODULE_NAME = "module_name";
    /**
     * The module names reuse other values. MODULE_NAME_CUSTOMER_PROFILE equals CLIENT and
     * MODULE_NAME_SERVICE_CALL equals Service. MODULE_NAME_LEAD is lower-case "leads", so it
     * equals Page_Name_Lead ("Leads") only under equalsIgnoreCase.
     */
    public static final String MODULE_NAME_CUSTOMER_PROFILE = "Client";
    public static final String MODULE_NAME_LEAD = "leads";
    public static final String MODULE_NAME_SERVICE_CALL = "Service";
    public static final String MODULE_REPORT_CONFIGURATION = "modulereportconfiguration";
    public static final String MONTHLY = "Monthly";
    public static final String MONTH_DATE = "Month Date";
    public static final String MORE_INFO = "moreinfo";
    public static final String MOV = ".mov";
    public static final String MP3 = ".mp3";
    public static final String MP4 = ".mp4";
    public static final String MStart = "MStart";
    public static final String Make = "Make";
    public static final String MasterData = "MasterData";
    /**
     * MasterDataResponse is a prefix of both the _Success and _Fail values, so a
     * startsWith(MasterDataResponse) test accepts all three. Telling success from failure needs
     * equals.
     */
    public static final String MasterDataResponse = "MasterDataResponse";
    public static final String MasterDataResponse_Fail = "MasterDataResponse_Fail";
    public static final String MasterDataResponse_Success = "MasterDataResponse_Success";
    public static final String MaxLevelApproval = "MaxLevelApproval";
    public static final String MemberList = "MemberList";
    public static final String Message = "Message";
    public static final String Minute = "Minute";
    public static final String Mobile = "Mobile";
    public static final String Mode = "Mode";
    public static final String Months = "Months";
    public static final String MyAction = "MyAction";
    public static final String MyIdeas = "MyIdeas";
    public static final String MyLead = "My Lead";
    public static final String NEAREST_DISTRIBUTORS = "Nearest_Distributors";
    public static final String NEXTFOLLOWUPDATE = "nextfollowupdate";
    public static final String NEXT_VISIT_DATE = "nextvisitdate";
    public static final String NEXT_VISIT_TYPE_OBJECTIVE = "NextVisitTypeObjective";
    public static final String NO = "No";
    public static final String NOTIFICATION_ID = "notification_id";
    public static final String NOTIFICATION_MESSAGE = "notification_message";
    public static final String NOTIFICATION_TYPE = "notificationtype";
    public static final String NO_DATA_FOUND = "No Data Found";
    public static final String NO_OF_RECORDS = "noofrecords";
    /**
     * NO_OF_RECORDS_PAGE and NO_OF_RECORDS_PER_PAGE are the strings "50" and "10", so arithmetic
     * needs Integer.parseInt first. After parsing, page 3 counted from zero starts at 3 × 10 = 30;
     * without it, "10" + 1 concatenates to "101".
     */
    public static final String NO_OF_RECORDS_PAGE = "50";
    public static final String NO_OF_RECORDS_PER_PAGE = "10";
    public static final String Name = "Name";
    public static final String NetAmount = "NetAmount";
    public static final String NewTask = "New Task";
    public static final String NoOfRecords = "NoOfRecords";
    public static final String Number = "Number";
    public static final String ODT = ".odt";
    public static final String ONETIME = "OneTime";
    public static final String OPTION_ID = "option_id";
    public static final String ORDER = "Order";
    public static final String ORDER_ACHIEVEMENT_ID = "orderachievementid";
    public static final String ORDER_CUSTOMER_CHECKED_IN_TYPE = "customer_checked_in_type";
    public static final String ORDER_CUSTOMER_FROM_PERSON_CALENDAR = "from_person_calendar";
    public static final String ORDER_CUSTOMER_IS_SYNC = "is_sync";
    public static final String ORDER_CUSTOMER_NAME = "customer_name";
    public static final String ORDER_CUSTOMER_ORDER_ID = "order_id";
    public static final String ORDER_CUSTOMER_SERVER_ORDER_ID = "server_order_id";
    public static final String ORDER_CUSTOMER_SERVER_ORDER_STATUS = "server_order_status";
    public static final String ORDER_CUSTOMER_TYPE = "customer_type";
    /**
     * The three customer-type codes are single letters, distinct from one another, so each matches
     * only itself in an equals check and all three can be case labels in one switch.
     */
    public static final String ORDER_CUSTOMER_TYPE_POB = "O";
    public static final String ORDER_CUSTOMER_TYPE_PRESCRIPTION = "P";
    public static final String ORDER_CUSTOMER_TYPE_SALES_PERSON = "U";
    public static final String ORDER_DISTRIBUTOR_ADDRESS = "distributor_address";
    public static final String ORDER_DISTRIBUTOR_CUSTOMER_MAP_ID = "distributor_customer_map_id";
    public static final String ORDER_DISTRIBUTOR_ID = "distributor_id";
    public static final String ORDER_DISTRIBUTOR_NAME = "distributor_name";
    public static final String ORDER_DISTRIBUTOR_NUMBER = "distributor_number";
    public static final String ORDER_EXPECTED_DELIVERY_DATE = "expected_delivery_date";
    public static final String ORDER_ID = "order_id";
    public static final String ORDER_LIST_TYPE_ALL = "All";
    public static final String ORDER_LIST_TYPE_CUSTOMER_ORDER = "customerorder";
    public static final String ORDER_LIST_TYPE_USER_ORDER = "userorder";
    public static final String ORDER_MODE = "order_mode";
    /**
     * ORDER_PLACED_FROM_CHECKIN is "checkin", a suffix of ORDER_PLACED_FROM_OFFLINE_CHECKIN
     * ("offline_checkin"), so endsWith("checkin") matches both and only equals separates them. It
     * also differs from CHECKIN, which is "check-in".
     */
    public static final String ORDER_PLACED_FROM_CHECKIN = "checkin";
    public static final String ORDER_PLACED_FROM_DIRECT_ORDER = "direct";
    public static final String ORDER_PLACED_FROM_OFFLINE_CHECKIN = "offline_checkin";
    public static final String ORDER_PLACED_FROM_TELECALLING = "telecaling";
    public static final String ORDER_REMARK = "remark";
    public static final String ORDER_TITLE = "title";
    public static final String ORDER_TYPE = "order_type";
    public static final String OS_VERSION = "OS Version";
    public static final String OTP = "otpcode";
    public static final String OTP_MOBILE_NUMBER = "otpmobilenumber";
    public static final String OWNED = "owned";
    public static final String Only = "Only";
    public static final String Ownerid = "ownerid";
    public static final String PAGENUMBER = "pagenumber";
    public static final String PAGE_TITLE = "pagetitle";
    public static final String PANNO = "PAN No";
    public static final String PARENT_ID = "parentid";
    public static final String PARENT_TYPE = "parenttype";
    /**
     * The parent-type codes are C, L, SC and T. PARENT_TYPE_LEAD shares "L" with TASK_TYPE_LEAD
     * and TypeL, and PARENT_TYPE_TASK shares "T" with TASK_TYPE_TASK and TypeT, so the letter
     * alone does not show which set it came from.
     */
    public static final String PARENT_TYPE_CLIENT = "C";
    public static final String PARENT_TYPE_LEAD = "L";
    public static final String PARENT_TYPE_SERVICE_CALL = "SC";
    public static final String PARENT_TYPE_TASK = "T";
    public static final String PAYMENT = "Payment";
    public static final String PDF = ".pdf";
    public static final String PERMISSION_DETAIL = "permission_detail";
    /**
     * PERSONWISE and PERSON_WISE both hold "personwise", so the two names refer to one value.
     */
    public static final String PERSONWISE = "personwise";
    public static final String PERSON_DETAIL = "persondetail";
    public static final String PERSON_ID = "personid";
    public static final String PERSON_NAME = "personname";
    public static final String PERSON_WISE = "personwise";
    public static final String PLACE_ORDER = "placedorder";
    public static final String PLANNED_VISIT = "planned_visit";
    public static final String PLANNING_TYPE = "planning_type";
    public static final String PNG = ".png";
    public static final String POSITION = "position";
    public static final String POSITION1 = "position1";
    public static final String PPT = ".ppt";
    public static final String PPTX = ".pptx";
    /**
     * PRIORITY_HIGH, PRIORITY_LOW and PRIORITY_MEDIUM are lower-case words, whereas Priority_High,
     * Priority_Low and Priority_Medium further down hold image file names. The two sets have names
     * that differ only by case but hold unrelated values, so a comparison with a priority word has
     * to use this set.
     */
    public static final String PRIORITY_HIGH = "high";
    public static final String PRIORITY_LOW = "low";
    public static final String PRIORITY_MEDIUM = "medium";
    public static final String PRODUCT = "product";
    public static final String PRODUCT_CATEGORY = "productcategory";
    public static final String PRODUCT_ID = "productid";
    public static final String PRODUCT_NAME = "productname";
    public static final String PRODUCT_SHOWN = "productshown";
    public static final String PRODUCT_SHOWN_ID = "productshownid";
    public static final String PROJECT_ID = "projectid";
    public static final String PROJECT_NAME = "projectname";
    public static final String PROMOTER_DAILY_SALES = "PromoterDailySales";
    public static final String PROMOTER_ID = "promoterid";
    public static final String PROMOTER_VISITED_CUSTOMER = "PromoterVisitedCustomer";
    public static final String PSD = ".psd";
    /**
     * PageNumber and PAGENUMBER both hold "pagenumber", while Page_Number holds "PageNumber". The
     * first two equal each other, and the third matches them only under equalsIgnoreCase.
     */
    public static final String PageNumber = "pagenumber";
    public static final String Page_APP_GALLERY = "AppGallery";
    public static final String Page_Activations = "Activations";
    public static final String Page_Activations_Report = "ActivationRpt";
    /**
     * Page_Approval, Page_Leave_Approval, Page_Tour_Plan_Approval, Page_Travel_Expense_Approval
     * and the non-final Appr all hold "Appr". Because the four final ones are equal compile-time
     * constants, two of them as case labels in one String switch is a duplicate-label compile
     * error, and an incoming "Appr" cannot be traced to one screen. TourPlanApprCODE and
     * TravelExpApprCODE carry distinct values instead.
     */
    public static final String Page_Approval = "Appr";
    public static final String Page_Attendance = "Attendance";
    public static final String Page_Attendance_Report = "AttendanceEntryRpt";
    public static final String Page_Beat_Plan = "BeatPlanning";
    public static final String Page_Branch_Wise_Stock = "BranchWiseStock";
    public static final String Page_Change_Password = "ChangePassword";
    /**
     * Page_Check_In holds "DAR", the same value as DARCODE, and Page_DAR_REPORT holds "DARRpt",
     * which equals DARRptCODE; the page name and the code are interchangeable in comparisons.
     */
    public static final String Page_Check_In = "DAR";
    public static final String Page_Create_New_Customer = "CreateNewCustomer";
    public static final String Page_Create_New_Distributor = "CreateNewDistributor";
    public static final String Page_Customer_Search = "CustomerSearch";
    public static final String Page_Customer_Timeline = "Timeline";
    public static final String Page_DAR_REPORT = "DARRpt";
    public static final String Page_Daily_CheckIn_Report = "DailyCheckInRpt";
    public static final String Page_Deviation_Report = "DeviationRpt";
    public static final String Page_Distributor_Approval = "ApproveDistributor";
    public static final String Page_Feedback = "FeedBack";
    public static final String Page_Global_Search = "GlobalSearch";
    public static final String Page_Idea_Dashboard = "IdeaDashboard";
    public static final String Page_Information_Desk = "InformationDesk";
    public static final String Page_Information_Desk_Approval = "InformationDeskAppr";
    public static final String Page_Inquiry = "Inquiries";
    /**
     * Page_Int_DAR and Page_Int_Tour_Plan contain spaces, unlike most page codes around them, so
     * comparisons and any key built from them keep the space.
     */
    public static final String Page_Int_DAR = "Foreign DAR";
    public static final String Page_Int_Tour_Plan = "Foreign Tour Plan";
    public static final String Page_Leave_Application = "LeaveApplication";
    public static final String Page_Leave_Approval = "Appr";
    public static final String Page_Log_Out = "LogOut";
    public static final String Page_Marketing_Material = "MarketingMaterial";
    public static final String Page_Master_Sync = "MasterSync";
    public static final String Page_Name_Call_Count_report = "CallCountRpt";
    public static final String Page_Name_Event = "Event";
    public static final String Page_Name_KRA = "KRA";
    public static final String Page_Name_Lead = "Leads";
    public static final String Page_Name_Lead_Activity = "LeadActivity";
    public static final String Page_Name_MultipLe_Time_Entry = "TimeEntry";
    public static final String Page_Name_SchedulerView = "Scheduler";
    public static final String Page_Name_Tasks = "Task";
    public static final String Page_Number = "PageNumber";
    public static final String Page_ORDER_DETAILS = "OrderDetails";
    public static final String Page_ORDER_REPORT = "OrderRpt";
    public static final String Page_Order_Collection = "OrderCollection";
    public static final String Page_Order_Delivery = "OrderDelivery";
    /**
     * Several Page_ values repeat in the non-final CODE fields: Page_POB and POBCODE,
     * Page_POB_List and POBListCODE, Page_Prescription_List and PrescriptionListCODE, and
     * Page_Tour_Plan and TourPlanCODE. The final copy is inlined where it is used, while the CODE
     * copy is read at run time and can be reassigned.
     */
    public static final String Page_POB = "POB";
    public static final String Page_POB_List = "POBList";
    public static final String Page_Prescription = "Prescription";
    public static final String Page_Prescription_List = "PrescriptionList";
    /**
     * Page_Price_List is "PriceList" with no space, while PRICE_LIST further down is "Price List",
     * so equals does not treat them as the same.
     */
    public static final String Page_Price_List = "PriceList";
    public static final String Page_Product_Scan = "ProductScan";
    public static final String Page_Reports_Problem = "ReportsProblem";
    public static final String Page_Safety_Dashboard = "SafetyDashboard";
    public static final String Page_Sales_Report = "SalesRpt";
    public static final String Page_Service_Call = "CallEntry";
    public static final String Page_Spare_Approval = "SpareAppr";
    public static final String Page_Submit_Offline_Entry = "Submit Offline Entry";
    public static final String Page_TEAM = "Team";
    public static final String Page_TIME_SUMMARY_REPORT = "TimeSummaryRpt";
    public static final String Page_Target_Vs_Actual = "TargetActual";
    public static final String Page_Telecalling = "TeleCalling";
    public static final String Page_Tour_Plan = "TourPlan";
    public static final String Page_Tour_Plan_Approval = "Appr";
    public static final String Page_Travel_Expense = "TravelExp";
    public static final String Page_Travel_Expense_Approval = "Appr";
    public static final String Page_Travel_Expense_New = "TravelExpenseNew";
    public static final String Page_Working_Dashboard = "WorkingDashboard";
    public static final String Page_Working_Performance_Report = "WorkPerformanceRpt";
    public static final String Page_Working_Window = "WorkingWindow";
    public static final String ParentTaskID = "ParentTaskID";
    public static final String Password = "password";
    public static final String Person = "Person";
    public static final String PersonId = "PersonId";
    public static final String Points = "Points";
    public static final String Predecessor = "predecessor";
    public static final String Predecessorid = "predecessorid";
    public static final String Price = "Price";
    public static final String Priority = "Priority";
    public static final String Priority_High = "up_arrow.png";
    public static final String Priority_Low = "arrow_down.png";
    public static final String Priority_Medium = "subtract.png";
    public static final String Project = "Project";
    public static final String PromotionActivityId = "PromotionActivityId";
    public static final String QTYPER = "Qty %";
    public static final String Qty = "Qty";
    public static final String Quotation = "Quotation";
    public static final String QuotationGivenBy = "Quotation Given By";
    /**
     * QuotationPreparedUsing ends with a space, so "Quotation Prepared Using " + name needs no
     * added separator. Trimming the value changes it, and equals against the untrimmed text then
     * fails.
     */
    public static final String QuotationPreparedUsing = "Quotation Prepared Using ";
    public static final String QuotationType = "Q";
    public static final String RECURS_EVERY = "RecursEvery";
    public static final String REDIRECT_TO = "redirect_to";
    public static final String REFERRAL_CODE = "referralcode";
    public static final String REGEX = "regex";
    public static final String REMAINING_AMOUNT = "remaining_amount";
    public static final String REPEAT_FOR = "RepeatFor";
    public static final String REPORT_COUNT = "count";
    public static final String REPORT_LABEL = "label";
    public static final String REPORT_NAME = "report_name";
    public static final int REQUEST_CHOOSER = 1234;
    public static final int REQUEST_CODE_FILTER = 10003;
    public static final String ROLE_FLSP = "FLSP";
    public static final String ROLE_NSM = "NSM";
    public static final String RSD = "RSD";
    public static final String RTF = ".rtf";
    public static final String RUNNING = "runningInBackground";
    public static final String Rate = "Rate";
    public static final String Read = "Read";
    public static final String ReferredBy = "ReferredBy";
    public static final String Refresh = "Refresh";
    public static final String RefreshDashBorad = "RefreshDashBorad";
    public static final String RegID = "RegID";
    public static final String RemoveToWishlist = "RemoveToWishlist";
    public static final String ReporteTask = "reporteeTask";
    public static final String SAME_STATE = "hassamestate";
    public static final String SAMPLE_PRODUCT = "sampleproduct";
    public static final String SEARCH = "search";
    /**
     * The SELECTED_ keys come in id and name pairs for company, department and module, all
     * PascalCase ("SelectedCompanyId"). They differ from COMPANYID ("companyid") and CompanyId, so
     * none of them equals those keys.
     */
    public static final String SELECTED_COMPANY_ID = "SelectedCompanyId";
    public static final String SELECTED_COMPANY_NAME = "SelectedCompanyName";
    public static final String SELECTED_DATE = "selecteddate";
    public static final String SELECTED_DEPARTMENT_ID = "SelectedDepartmentId";
    public static final String SELECTED_DEPARTMENT_NAME = "SelectedDepartmentName";
    public static final String SELECTED_MODULE_ID = "SelectedModuleId";
    public static final String SELECTED_MODULE_NAME = "SelectedModuleName";
    public static final String SELECTED_ORDER_DATE = "selected_order_date";
    public static final String SELFASSESSMENT = "SelfAssessment";
    public static final String SERIAL_NUMBER = "serial_number";
    public static final String SERVICE_CALL_TYPE = "service_call_type";
    public static final String SERVICE_CALL_TYPE_CALL = "service_call";
    /**
     * SERVICE_CALL_TYPE_HISTORY is lower-case "history", HISTORY is "HISTORY" and History is
     * "History". These three values differ only in case, so equals keeps them apart and
     * equalsIgnoreCase merges them.
     */
    public static final String SERVICE_CALL_TYPE_HISTORY = "history";
    /**
     * SERVICE_CALL_WITHOUT_ATTENDANCE and the SHOW_ values below are whole phrases with spaces and
     * capitals. A match depends on every space and capital, and "CustomerShopImage" inside one of
     * them has no spaces.
     */
    public static final String SERVICE_CALL_WITHOUT_ATTENDANCE = "Editable entry without mark attendance";
    public static final String SHOW_ATTRIBUTES_IN_CUSTOMER_PROFILE = "Show Attributes In Customer Profile";
    public static final String SHOW_CHECK_OUT_AS_VISIT_ACTION = "Show Check Out As Visit Action";
    public static final String SHOW_COMPLETED = "Show Completed";
    public static final String SHOW_CURRENT_STOCK_OPTION = "show_current_stock_option";
    public static final String SHOW_CUSTOMER_SHOP_IMAGE_IN_CUSTOMER_PROFILE = "Show CustomerShopImage In Customer Profile";
    public static final String SHOW_DYNAMIC_FORM_ON_LEAD_LIST = "Show Dynamic Form On Lead List";
    public static final String SHOW_DYNAMIC_FORM_ON_SERVICE_CALL_LIST = "Show Dynamic Form On Service Call List";
    public static final String SHOW_MERCHANDISE_IN_CUSTOMER_PROFILE = "Show Merchandise In Customer Profile";
    public static final String SHOW_SAVE_PANEL = "ShowSavePanel";
    public static final String SHOW_SEARCH_BAR = "show_search_bar";
    public static final String SIGNATURE_BY = "signatureby";
    public static final String SIGNATURE_BY_CONTACT_NO = "signaturebycontactnumber";
    public static final String SOLD_QTY = "soldqty";
    /**
     * The four sort values share the prefix "sort_" and differ from one another, so a switch over
     * them can carry four separate case labels.
     */
    public static final String SORT_HIGH_PRICE = "sort_high_price";
    public static final String SORT_LATEST = "sort_latest";
    public static final String SORT_LOW_PRICE = "sort_low_price";
    public static final String SORT_OLDEST = "sort_oldest";
    public static final String SPECIAL_CHARACTER = "SpecialCharacter";
    /**
     * STARTDATE, START_DATE and StartDate hold "startdate", "start_date" and "StartDate". All
     * three are different strings, matching the pattern of the end-date constants.
     */
    public static final String STARTDATE = "startdate";
    public static final String STARTS_WITH_NUMBER = "StartWithNumber";
    public static final String START_DATE = "start_date";
    public static final String START_TIME = "start_time";
    public static final String STATUS_ID = "statusid";
    public static final String STATUS_NAME = "statusname";
    public static final String STOCK_ID = "stockid";
    public static final String SUBMODULE_NAME = "submodule_name";
    public static final String SUB_MODULE_CODE = "submodulecode";
    public static final String SUB_MODULE_NAME_CUSTOMER_PROFILE = "All";
    public static final String SUB_MODULE_NAME_LEAD = "GridLeadList";
    public static final String SUB_MODULE_NAME_SERVICE_CALL = "ComplainCallGrid";
    public static final String SUB_VISIT_TYPE_OBJECTIVE = "SubVisitTypeObjective";
    public static final String SURGERY_IDS = "SurgeryIDs";
    public static final String SURGERY_INCENTIVES = "surgery_incentives";
    public static final String Scheduler_Data = "Scheduler_Data";
    public static final String Second = "Second";
    public static final String SeedValue = "YOUR_SEED_VALUE";
    public static final String Service = "Service";
    public static final String ServiceCall = "Service Call";
    public static final String ServiceModule = "servicemodule";
    public static final String Service_Call_Entry = "Service Call Entry";
    public static final String Share = "Share";
    public static final String ShareWithMe = "ShareWithMe";
    public static final String ShippingCode = "ShippingCode";
    public static final String Show = "Show";
    public static final String ShowConfiguration = "ShowConfiguration";
    public static final String ShowPopup = "ShowPopup";
    public static final String SpareDetailId = "SpareDetailId";
    public static final String SpareId = "SpareId";
    public static final String Specification = "Specification";
    public static final String SrNo = "SrNo";
    public static final String Stage = "Stage";
    public static final String StartDate = "StartDate";
    public static final String Status = "Status";
    public static final String Stockist = "Stockist";
    public static final String SubCategory = "SubCategory";
    public static final String SubGroup = "SubGroup";
    public static final String SubTask = "SubTask";
    public static final String Success = "Success";
    public static final String SwipeView = "SwipeView";
    public static final String TAGDATA = "tagdata";
    public static final String TAGID = "tagid";
    public static final String TAGNAME = "tagname";
    public static final String TASK_NAME = "taskname";
    public static final String TASK_STATUS = "status";
    /**
     * The task-type codes are eight distinct strings: C, TC, ID, L, LA, ST, T and X. "L" is a
     * prefix of "LA" and "T" is a prefix of "TC", so startsWith tests confuse those pairs, while
     * equals keeps all eight apart.
     */
    public static final String TASK_TYPE_CALL = "C";
    public static final String TASK_TYPE_CHECKLIST = "TC";
    public static final String TASK_TYPE_IDEA = "ID";
    public static final String TASK_TYPE_LEAD = "L";
    public static final String TASK_TYPE_LEAD_ACTIVITY = "LA";
    public static final String TASK_TYPE_SUBTASK = "ST";
    public static final String TASK_TYPE_TASK = "T";
    public static final String TASK_TYPE_TELE_CALLING = "X";
    public static final String TAX_ID = "taxid";
    public static final String TAX_NAME = "taxname";
    public static final String TAX_VALUE = "taxvalue";
    public static final String TELECALLINGPRODUCT = "telecallingproduct";
    public static final String TELECALLING_ID = "telecallingid";
    public static final String TELECALLING_NAME = "telecalling_name";
    public static final String TELECALLING_VIEW = "telecallingview";
    public static final String TEMPLATE_DATA = "TEMPLATE_DATA";
    public static final String TODO_LIST = "TODO_LIST";
    public static final String TOTAL = "total";
    public static final String TOTAL_AMOUNT = "total_amount";
    public static final String TOUR_PLAN = "Tour Plan";
    public static final String TOUR_PLAN_APPROVAL_LIST = "TourPlanApprovalList";
    public static final String TOUR_PLAN_CUSTOMER_ID = "TourPlanCustomerID";
    public static final String TOUR_PLAN_LIST = "TourPlanList";
    public static final String TO_DATE = "todate";
    public static final String TRAVEL_CITY = "Travel City";
    public static final String TRAVEL_CITY_ID = "Travel City Id";
    public static final String TRAVEL_CITY_TYPE_ID = "Travel CityType Id";
    public static final String TRAVEL_EXPENSE = "Travel Expense";
    public static final String TRAVEL_EXPENSE_ID = "TravelExpenseId";
    public static final String TRAVEL_EXPENSE_LIST = "TravelExpenseList";
    public static final String TRAVEL_FROM_LOCATION = "Travel From Location";
    public static final String TRAVEL_STATE = "Travel State";
    public static final String TRAVEL_STATE_ID = "Travel State Id";
    public static final String TRAVEL_TO_LOCATION = "Travel To Location";
    public static final String TRAVEL_TYPE = "Travel Type";
    public static final String TRAVEL_TYPE_ID = "Travel Type Id";
    public static final String TRAVEL_TYPE_LIST = "TravelType";
    public static final String TXT = ".txt";
    public static final String TYPE_CODE = "typeCode";
    public static final String TYPE_CUSTOMER = "Customer";
    public static final String TYPE_DATA = "TypeData";
    public static final String TYPE_DISTRIBUTOR = "Distributor";
    public static final String Task = "Task";
    public static final String TaskHistory = "TaskHistory";
    public static final String TaskId = "ID";
    public static final String TaskModule = "taskmodule";
    public static final String TaskName = "TaskName";
    public static final String TaskOrCall = "TaskOrCall";
    /**
     * TaskType holds "TaskTypeID" and taskTypeCode near the end holds "tasktypecode". They are
     * different keys, and the value of TaskType is what a comparison checks, not its name.
     */
    public static final String TaskType = "TaskTypeID";
    public static final String Tax = "Tax";
    public static final String TaxAmount = "Tax Amount";
    public static final String Telecalling = "TeleCalling";
    public static final String Templatetid = "templatetid";
    public static final String TermsCondition = "Terms & Condition";
    public static final String Title = "Title";
    public static final String To = "To";
    public static final String Token = "Token";
    public static final String TotalInWord = "Total ( In Word )";
    public static final String TotalOrderQty = "Total Order Qty";
    public static final String TourPlanDetailId = "TourPlanDetailId";
    public static final String TrackLocation = "track_location";
    public static final String TypeL = "L";
    public static final String TypeT = "T";
    public static final String UPDATE = "U";
    /**
     * UPDATE_INTERVAL equals FASTEST_INTERVAL, both 60000 ms, which is one minute. It too is a
     * literal rather than UPDATE_INTERVAL_IN_SECONDS × MILLISECONDS_PER_SECOND, so the private int
     * and this long stay equal only while both are edited together.
     */
    public static final long UPDATE_INTERVAL = 60000L;
    private static final int UPDATE_INTERVAL_IN_SECONDS = 60;
    /**
     * UPDATE_LOCAL_ORDER and UPDATE_SERVER_ORDER both begin with "U", the value of UPDATE.
     * startsWith(UPDATE) matches all three, and only equals separates them.
     */
    public static final String UPDATE_LOCAL_ORDER = "ULO";
    public static final String UPDATE_SERVER_ORDER = "USO";
    public static final String UPDATE_TAG = "Update Tag";
    public static final String USER_CITY_ID = "User City Id";
    public static final String USER_LIST = "userlist";
    public static final String UnRead = "UnRead";
    public static final String UnassignedLead = "UnassignedLead";
    public static final String UnifiedBusinessPlatform = "Unified Business Platform";
    public static final String Update = "Update";
    public static final String UserId = "UserId";
    /**
     * UserName is "UserName", User_Name is "User Name" and USERNAME is "Username". These are three
     * different strings; USERNAME equals FIREBASE_USERAME and neither of the others.
     */
    public static final String UserName = "UserName";
    public static final String User_Name = "User Name";
    public static final String VALUE = "value";
    public static final String VCF = ".vcf";
    public static final String VERSION_MISMATCH = "version_mismatch";
    public static final String VERSION_STATUS = "version_status";
    /**
     * VIA has a space on each side, so a + VIA + b gives "A via B" without extra separators.
     * Trimming it first would produce "AviaB".
     */
    public static final String VIA = " via ";
    public static final String VIDEOID = "VIDEOID";
    public static final String VIDEOURL = "VIDEOURL";
    public static final String VIEW_ALL_LEAD = "VIEW ALL LEAD";
    public static final String VISIBLE_FILTER_ACTIVITY = "visible_filter_activity";
    public static final String VISIT_ID = "visitid";
    public static final String VISIT_OBJECTIVE_DETAIL = "visitobjectivedetail";
    public static final String VISIT_TYPE = "visittype";
    public static final String VISIT_TYPE_ID = "visit_type_id";
    public static final String VISIT_TYPE_OBJECTIVE_ID = "visit_type_objective_id";
    public static final String Value = "Value";
    public static final String VerticalList = "VerticalList";
    public static final String VisitorCount = "VisitorCount";
    public static final String WEEKDAY_NUMBER = "WeekDayNumber";
    public static final String WEEKLY = "Weekly";
    public static final String WEEKVIEW_EVENT = "weekview_event";
    public static final String WEEK_DAY = "Week Day";
    public static final String WISHLIST = "wishlist";
    public static final String WORKING_WINDOW = "Working Window";
    public static final String WW_DATA = "ww_data";
    public static final String Warning = "Warning";
    public static final String WorkType = "WorkType";
    /**
     * WorkflowManagement starts with a space, so its length is 20 and equals("Workflow
     * Management") is false. Appending it to another label supplies the separating space.
     */
    public static final String WorkflowManagement = " Workflow Management";
    public static final String XLS = ".xls";
    public static final String XLSX = ".xlsx";
    public static final String XML = ".xml";
    /**
     * YES and NO are the capitalised words "Yes" and "No", not booleans. They do not equal TRUE
     * ("true") or FALSE ("false"), and Boolean.parseBoolean(YES) returns false.
     */
    public static final String YES = "Yes";
    public static final String ZIP = ".zip";
    public static final String _ID = "_id";
    /**
     * asigneeStatus holds "asigneestatus" with a single s, while ASSIGNEE_STATUS holds
     * "assigneestatus". They are different keys, and equals never matches one to the other.
     */
    public static final String asigneeStatus = "asigneestatus";
    public static final String contactperson = "contactperson";
    public static final String customer = "customer";
    public static final String taskTypeCode = "tasktypecode";
    /**
     * CARD_DATA and CARD_HEADER are boxed Integer objects holding 1 and 2, each a different single
     * bit (1 | 2 = 3). As Integer fields they are not compile-time constants and cannot be switch
     * case labels. Both values lie in the range Integer.valueOf caches (-128 to 127), so == with
     * other boxed 1s and 2s finds the same object, whereas equals or unboxing compares by value
     * for any number.
     */
    public static final Integer CARD_DATA = 0x00000001;
    public static final Integer CARD_HEADER = 0x00000002;
    /**
     * From here on the String fields are public static but not final. Their values are read at run
     * time rather than inlined, they cannot serve as switch case labels, and any code can assign a
     * new value that every later reader in the program sees.
     */
    public static String COVER_PAGE = "cover_page";
    public static String ADD_MULTIPLE_IMAGES = "add_multiple_images";
    public static String WIDGET_TASK_ID = "WIDGET_TASK_ID";
    public static String WIDGET_TASK_NAME = "WIDGET_TASK_NAME";
    public static String WIDGET_TASK_TYPE = "WIDGET_TASK_TYPE";
    public static String LOCATION_DATA = "LocationData";
    public static String LOCATION_LAT = "LocationData_Lat";
    public static String LOCATION_LONG = "LocationData_Long";
    public static String LOCATION_ADDRESS = "LocationData_Address";
    /**
     * The location keys come in Id and Name pairs for state, city, area and beat, all PascalCase.
     * CityId differs from USER_CITY_ID ("User City Id") and TRAVEL_CITY_ID ("Travel City Id"),
     * which are spaced labels.
     */
    public static String Address = "Address";
    public static String StateId = "StateId";
    public static String StateName = "StateName";
    public static String CityId = "CityId";
    public static String CityName = "CityName";
    public static String AreaId = "AreaId";
    public static String AreaName = "AreaName";
    public static String BeatId = "BeatId";
    public static String BeatName = "BeatName";
    public static String OnLeave = "OnLeave";
    public static String LeaveType = "LeaveType";
    /**
     * Comment and COMMENT hold "Comment" and "comment", differing only in case, so equals treats
     * them as two keys.
     */
    public static String Comment = "Comment";
    public static String COMMENT = "comment";
    public static String TourPlanDate = "TourPlanDate";
    public static String TourPlanId = "TourPlanId";
    public static String VisitObjectiveId = "VisitObjectiveId";
    public static String VisitObjective = "VisitObjective";
    public static String JointVisitWithId = "JointVisitWithId";
    public static String JointVisitWith = "JointVisitWith";
    public static String DistributorId = "DistributorId";
    public static String DistributorName = "DistributorName";
    public static String DistributorType = "DistributorType";
    public static String CustomerId = "CustomerId";
    public static String CustomerName = "CustomerName";
    public static String VisitTypeList = "VisitTypeList";
    public static String TYPE = "TYPE";
    public static String CheckIn = "Check In";
    public static String CheckOut = "Check Out";
    /**
     * CheckInFromCall, CheckInAgainstCustomer and CheckInFromRandom share the prefix "CheckIn",
     * and the three LocationFrom values below share "LocationFrom". Each of the six is a distinct
     * string, so equals separates them.
     */
    public static String CheckInFromCall = "CheckInFromCall";
    public static String CheckInAgainstCustomer = "CheckInAgainstCustomer";
    public static String CheckInFromRandom = "CheckInFromRandom";
    public static String LocationFromAutoCheckIn = "LocationFromAutoCheckIn";
    public static String LocationFromLiveCheckIn = "LocationFromLiveCheckIn";
    public static String LocationFromCheckIn = "LocationFromCheckIn";
    /**
     * Each lower-case product key from id onward holds exactly its own name as its value. Several
     * repeat final constants: productid equals PRODUCT_ID, productname equals PRODUCT_NAME, and
     * categoryid and categoryname equal CATEGORY_ID and CATEGORY_NAME.
     */
    public static String id = "id";
    public static String productid = "productid";
    public static String productname = "productname";
    public static String categoryid = "categoryid";
    public static String categoryname = "categoryname";
    public static String itemmakeid = "itemmakeid";
    public static String isdelete = "isdelete";
    public static String itemmodelname = "itemmodelname";
    public static String itemmakename = "itemmakename";
    public static String sellerprice = "sellerprice";
    public static String retailprice = "retailprice";
    public static String maximumprice = "maximumprice";
    public static String brandform = "brandform";
    public static String subbrandform = "subbrandform";
    public static String companyproductcode = "companyproductcode";
    public static String productimage = "productimage";
    public static String makeid = "makeid";
    public static String modelid = "modelid";
    public static String subcategroryid = "subcategroryid";
    public static String unitofmeasure = "unitofmeasure";
    public static String defaultexpiredunit = "defaultexpiredunit";
    public static String defaultexpiredvalue = "defaultexpiredvalue";
    /**
     * order_id, product_id, product_price, units and units_price hold the same values as
     * FIELD_ORDER_ID, FIELD_PRODUCT_ID, FIELD_PRODUCT_PRICE, FIELD_UNITS and FIELD_UNITS_PRICE.
     * The final ones are inlined at compile time; these are read when used and change if
     * reassigned.
     */
    public static String order_id = "order_id";
    public static String product_id = "product_id";
    public static String product_price = "product_price";
    public static String units = "units";
    public static String units_price = "units_price";
    public static String tax_details = "tax_details";
    public static String SGST = "SGST";
    public static String CGST = "CGST";
    public static String IGST = "IGST";
    public static String qty = "qty";
    public static String hsncode = "hsncode";
    public static String CHECKOUT = "checkout";
    public static String ASSET_VERIFICATION = "asset_verification";
    /**
     * WORK_PERFORMANCE and VISIT_PERFORMANCE both hold "WorkPerformance", so the two names refer
     * to one value and a comparison cannot tell them apart.
     */
    public static String WORK_PERFORMANCE = "WorkPerformance";
    public static String CHART = "chart";
    public static String REPORTING_PERFORMANCE = "ReportingPerformance";
    public static String VISIT_PERFORMANCE = "WorkPerformance";
    public static String DEVIATION_DATA = "DeviationData";
    /**
     * JANUARY through DECEMBER hold the twelve English month names in title case. java.time.Month
     * constant names are all upper case, so Month.valueOf(JANUARY) throws
     * IllegalArgumentException, while Month.valueOf(JANUARY.toUpperCase(Locale.ROOT)) returns
     * Month.JANUARY; the root locale keeps the i in "April" as a plain I.
     */
    public static String JANUARY = "January";
    public static String FEBRUARY = "February";
    public static String MARCH = "March";
    public static String APRIL = "April";
    public static String MAY = "May";
    public static String JUNE = "June";
    public static String JULY = "July";
    public static String AUGUST = "August";
    public static String SEPTEMBER = "September";
    public static String OCTOBER = "October";
    public static String NOVEMBER = "November";
    public static String DECEMBER = "December";
    /**
     * Type is "Type", the same as FUS_Type, while TYPE is "TYPE" and FIELD_TYPE is "type". The
     * four names hold three strings that differ only in case.
     */
    public static String Type = "Type";
    public static String TeamsList = "TeamsList";
    public static String SPARE_DATA = "SpareData";
    public static String CALL_ID_CHECK_IN = "CallIdCheckIn";
    /**
     * TRUE and FALSE are the strings "true" and "false", not booleans. Boolean.parseBoolean(TRUE)
     * returns true, and parseBoolean returns false for FALSE, for null and for any other text, so
     * a misspelled flag reads as false instead of raising an error.
     */
    public static String TRUE = "true";
    public static String FALSE = "false";
    public static String PERSON_DESGINATION_WISE = "PersonDesignationWise";
    public static String FROM = "from";
    public static String ISQUICK = "IsQuick";
    public static String PRODUCTLIST = "productlist";
    public static String PRODUCTDETAIL = "productdetail";
    public static String CARTDETAIL = "cartdetail";
    public static String MULTIPLE = "multiple";
    public static String SingleSelect = "SingleSelect";
    public static String MultiSelect = "MultiSelect";
    /**
     * DatePicker holds "Datepicker" with a lower-case p, and CTRL_DATE_TIME_PICKER is
     * "date_time_picker". Comparisons go by these exact values, not by the field names.
     */
    public static String DatePicker = "Datepicker";
    public static String SPECIFICATIONDATA = "specificationdata";
    public static String PRICEINCLUSIVETAX = "priceinclusivetax";
    public static String CATALOGDATA = "catalogdata";
    public static String IMAGEDATA = "imagedata";
    public static String INDEX = "index";
    public static String AVAILABLEOFFER = "availableoffers";
    public static String RETURNPOLICY = "returnpolicy";
    public static String REPORT = "REPORT";
    public static String RELOAD = "RELOAD";
    public static String IS_NEW_CREATED = "is_created";
    public static String IS_EDITED = "is_edited";
    /**
     * Every VIEW_AS_ value begins with the VIEW_AS text "view_as" followed by an underscore.
     * startsWith(VIEW_AS) matches all five fields including VIEW_AS itself, and equals
     * distinguishes them.
     */
    public static String VIEW_AS = "view_as";
    public static String VIEW_AS_WORKING_DASHBOARD = "view_as_working_dashboard";
    public static String VIEW_AS_SCHEDULER = "view_as_scheduler";
    public static String VIEW_AS_PLANNER = "view_as_planner";
    public static String VIEW_AS_CHECKIN = "view_as_checkin";
    public static String INFORMATION_DESK_LIST = "InformationDeskList";
    public static String INFORMATION_DESK_PERSON = "InformationDeskPerson";
    public static String PRIVATE = "Private";
    public static String PUBLIC = "Public";
    public static String SPECIFIC = "Specific";
    /**
     * The lead-status values are upper case, and LEAD_STATUS_NOT_INTERESTED is two words separated
     * by a space. Comparisons are exact, so "Not Interested" or "NOT_INTERESTED" do not match it.
     */
    public static String LEAD_STATUS = "LeadStatus";
    public static String LEAD_STATUS_WON = "WON";
    public static String LEAD_STATUS_LOST = "LOST";
    public static String LEAD_STATUS_ACTIVE = "ACTIVE";
    public static String LEAD_STATUS_ONHOLD = "ONHOLD";
    public static String LEAD_STATUS_NOT_INTERESTED = "NOT INTERESTED";
    public static String REPORT_DATA = "ReportData";
    public static String CHILD_COMPANY_DATA = "ChildCompanyData";
    /**
     * The CONFIRM_ keys are abbreviated forms ("cnfrm_...") of the amount keys above them. All six
     * values are distinct, so each amount has its own key.
     */
    public static String SUPP_AMT = "supp_charge";
    public static String CHARGEABLE_AMT = "chargeable_amt";
    public static String COLLECTION_AMT = "col_amt";
    public static String CONFIRM_SUPP_AMT = "cnfrm_supp_amt";
    public static String CONFIRM_CHARGEABLE_AMT = "cnfrm_charge_amt";
    public static String CONFIRM_RECEIVED_AMT = "cnfrm_received_amt";
    public static String DAY_OUT = "day_out";
    public static String MARK_DAY_IN = "mark_day_in";
    public static String ALLOW_CHECK_IN = "allow_check_in";
    public static String TIME_SUMMARY = "TimeSummary";
    public static String CHECK_IN_DATETIME = "CheckinDatetime";
    public static String CHECKED_IN_PLACE = "CheckedinPlace";
    public static String CHECKED_PLACE_ID_DETAIL = "CheckedPlaceIdDetail";
    /**
     * LONGITUDE and LATTITUDE are lower case, while ACCURACY_IN_METERS and GPS_IS_ON beside them
     * are PascalCase ("AccuracyInMeters", "GPSisON"). Each location key has to be matched with its
     * own casing.
     */
    public static String LONGITUDE = "longitude";
    public static String LATTITUDE = "lattitude";
    public static String ACCURACY_IN_METERS = "AccuracyInMeters";
    public static String GPS_IS_ON = "GPSisON";
    public static String REMARKS = "Remarks";
    public static String USERID = "UserId";
    public static String TotalAmount = "TotalAmount";
    public static String TotalSales = "Total Sales";
    public static String Total = "Total";
    public static String Used = "Used";
    public static String DISTANCE_IN_KM = "DistanceInKM";
    public static String PLACE_NAME = "PlaceName";
    public static String CHECK_IN_AREA = "checkinarea";
    public static String CHECK_IN_CITY = "checkincity";
    public static String VISIT_TYPE_OBJECTIVE = "VisitTypeObjective";
    public static String TEMP_CHECK_IN_ID = "TempCheckinID";
    /**
     * Each check-out key mirrors a check-in key. For most, the value gains a "Checkout" prefix, so
     * LATTITUDE "lattitude" becomes "Checkoutlattitude". For the date-time, area and city keys,
     * "Checkin" or "checkin" is replaced, so "checkinarea" becomes "checkoutarea".
     */
    public static String CHECK_OUT_DATETIME = "CheckoutDatetime";
    public static String CHECK_OUT_LONGITUDE = "Checkoutlongitude";
    public static String CHECK_OUT_LATTITUDE = "Checkoutlattitude";
    public static String CHECK_OUT_ACCURACY_IN_METERS = "CheckoutAccuracyInMeters";
    public static String CHECK_OUT_GPS_IS_ON = "CheckoutGPSisON";
    public static String CHECK_OUT_REMARKS = "CheckoutRemarks";
    public static String CHECK_OUT_PLACE_NAME = "CheckoutPlaceName";
    public static String CHECK_OUT_AREA = "checkoutarea";
    public static String CHECK_OUT_CITY = "checkoutcity";
    public static String IS_SYSTEM = "IsSystem";
    public static String USERNAME = "Username";
    public static String VISIT_TYPE_NAME = "VisitTypeName";
    public static String DISTRIBUTOR_NAME = "DistributorName";
    /**
     * CHECK_IN_ID is "CheckInId", unlike CHECKED_IN_ID ("checked_in_id") and EmployeeCheckInId.
     * CUSTOMER_NAME and DISTRIBUTOR_NAME nearby equal CustomerName and DistributorName.
     */
    public static String CHECK_IN_ID = "CheckInId";
    public static String DOCUMENT_CODE = "DOCUMENT_CODE";
    public static String CUSTOMER_NAME = "CustomerName";
    public static String SERVER_CHECK_IN_ID = "ServerCheckinID";
    public static String IS_SYNC = "IsSync";
    public static String USER = "User";
    public static String length = "length";
    public static String ReportedDate = "reportedDate";
    public static String StockTakenID = "StockTakenId";
    public static String CustomerProductStockId = "CustomerProductStockId";
    public static String PROJECT_MEMBER = "projectmember";
    public static String ASSIGNEE_WITH_GROUP = "assigneewithgroup";
    public static String LEAD_ACTIVITY_LIST = "LEAD_ACTIVITY_LIST";
    public static String CHANGE_DUE_DATE = "Change Due Date";
    public static String GET_NEW_CUSTOMER_LIST_IF_CANCELLED = "GET_NEW_CUSTOMER_LIST_IF_CANCELLED";
    public static String CODE = "Code";
    public static String HeaderText = "HeaderText";
    /**
     * SYNC_NOTIFICATION_ID is a non-final int that starts at 1. It is shared by all code, any
     * assignment changes it for every reader, and it cannot be a switch case label.
     */
    public static int SYNC_NOTIFICATION_ID = 1;
    public static String Start = "Start";
    public static String End = "End";
    public static String PRICE_LIST = "Price List";
    public static String Appr = "Appr";
    /**
     * Several of the CODE fields equal other constants. DARCODE equals Page_Check_In, OrderRptCODE
     * equals Page_ORDER_REPORT, DeviationRptCODE equals Page_Deviation_Report,
     * ApproveDistributorCODE equals Page_Distributor_Approval, ContactPersonCODE equals
     * ContactPerson, CustomerCODE equals CUSTOMER and DistributorCODE equals DISTRIBUTOR.
     */
    public static String POBCODE = "POB";
    public static String PrescriptionCODE = "Prescription";
    public static String POBListCODE = "POBList";
    public static String PrescriptionListCODE = "PrescriptionList";
    public static String TourPlanCODE = "TourPlan";
    public static String TourPlanRptCODE = "TourPlanRpt";
    public static String TravelExpRptCODE = "TravelExpRpt";
    public static String DARRptCODE = "DARRpt";
    public static String OrderRptCODE = "OrderRpt";
    public static String TourPlanApprCODE = "TourPlanAppr";
    public static String ContactPersonCODE = "ContactPerson";
    public static String ApproveDistributorCODE = "ApproveDistributor";
    public static String TravelExpApprCODE = "TravelExpAppr";
    public static String DeviationRptCODE = "DeviationRpt";
    public static String AttendanceCODE = "Attendance";
    public static String DailyActivityPlanningCODE = "DailyActivityPlanning";
    public static String DARCODE = "DAR";
    public static String SubmitDataCODE = "SubmitData";
    public static String CustomerCODE = "Customer";
    public static String DistributorCODE = "Distributor";
    /**
     * Cold, Hot and Warm are capitalised and share no value with the lower-case task priorities
     * PRIORITY_HIGH, PRIORITY_LOW and PRIORITY_MEDIUM, so the two scales cannot be compared
     * directly.
     */
    public static String LEAD_PRIORITY_COLD = "Cold";
    public static String LEAD_PRIORITY_HOT = "Hot";
    public static String LEAD_PRIORITY_WARM = "Warm";
    public static String LeadActivityPerformance = "Lead Activity Perrformance";
    public static String Reason = "Reason";
    /**
     * TWO_DOTS is a java.util.Formatter pattern for two decimal places. String.format(TWO_DOTS,
     * 3.14159) gives "3.14", and String.format(TWO_DOTS, 2.5) gives "2.50". Without a Locale
     * argument, the default format locale picks the decimal separator, which can be a comma;
     * String.format(Locale.ROOT, TWO_DOTS, x) gives a dot.
     */
    public static String TWO_DOTS = "%.2f";
    /**
     * Approved and Reject are lower-case words. Neither equals Success, Failure, ApprovalStatus or
     * APPROVAL_LIST, so they stay distinct from the other status and key values.
     */
    public static String Approved = "approved";
    public static String Reject = "reject";
}
