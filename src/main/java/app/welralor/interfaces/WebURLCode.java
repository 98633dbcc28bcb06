/*
 * Holds the program's request codes as public static final String fields of WebURLCode. Each value
 * is a decimal numeral, from "1" up to "2143". The class has no methods and no instance state, so
 * other code reads a field by name and uses its text. Every field is a compile-time constant, so
 * Java copies its value into each class that reads it, and a changed value reaches a caller only
 * after that caller is rebuilt. Comment headings group the fields loosely, the values are not in
 * order, and many values in the 2000s belong to two or three fields at once.
 */
package app.welralor.interfaces;

/**
 * Every member is static and final, and no constructor is written, so Java supplies a public
 * no-argument one and an instance would carry nothing. The values are Strings rather than ints, so
 * code must compare them with equals. Using == between two literals works only because Java
 * interns constant strings, and it can fail for a code built at run time, such as
 * Integer.toString(2) against GET_TASK_RECORD_URL_CODE. Sorting them as strings puts "1001" before
 * "2", because compareTo goes character by character and '1' is less than '2'.
 */
public class WebURLCode {

    /**
     * Position in this file carries no meaning, since callers reach each field by name; here "2"
     * sits ahead of "1". A new field can go anywhere, but its value has to be checked against
     * every field in the class, not just its neighbours, because the blocks below are not sorted.
     */
    public static final String GET_TASK_RECORD_URL_CODE = "2";
    //Task module add / edit task code
    public static final String ADD_TASK_URL_CODE = "1";
    /**
     * With "1" and "2" above and "11" to "22" below, this run uses every number from 1 to 22
     * exactly once. No value below 1000 repeats anywhere in the class, unlike many values in the
     * 2000s.
     */
    public static final String DELETE_DOCUMENT_URL_CODE = "3";
    public static final String GET_TASK_DOCUMENT_URL_CODE = "4";
    public static final String DOWNLOAD_DOCUMENT_URL_CODE = "5";
    public static final String GET_TASK_TIMELOG_URL_CODE = "6";
    /**
     * The IPHONE_ prefix here and on later fields is part of the name only. The value is an
     * ordinary numeral in the same run, so nothing in this class keeps such a code apart from the
     * others.
     */
    public static final String IPHONE_SAVE_TIMELOG_URL_CODE = "7";
    public static final String IPHONE_GET_TASK_HISTORY_URL_CODE = "8";
    public static final String IPHONE_GET_LEAD_SERVICE_HISTORY_URL_CODE = "9";
    public static final String IPHONE_SAVE_TASK_HISTORY_URL_CODE = "10";

    //Sync Configuration and task setup
    public static final String DOCUMENT_TYPE_SUB_TYPE_LIST_URL_CODE = "11";

    public static final String CHANGE_PASSWORD_URL_CODE = "12";
    public static final String GET_SEARCH_DASHBOARD_DATA_URL_CODE = "13";
    public static final String GET_MASTER_STATUS_URL_CODE = "14";
    public static final String GET_FILTER_TASK_LIST_URL_CODE = "15";
    public static final String INSTANT_TASK_UPLOAD_DOCUMENTS = "16";
    public static final String IPHONE_UPDATE_LOGIN_HISTORY_URL_CODE = "17";
    public static final String GET_MODULE_CONFIGURATION_URL_CODE = "18";
    public static final String IPHONE_GET_MASTER_PERSON_WITH_GROUP_URL_CODE = "19";
    public static final String SAVE_PROJECT_MERMBER_URL_CODE = "20";
    public static final String GET_APP_CONFIGURATION_URL_CODE = "21";
    /**
     * "22" ends the low run, and the next field jumps to "100", so no field in the class uses 23
     * to 99.
     */
    public static final String UPDATE_SYNC_CONFIGURATION_URL_CODE = "22";


    //Master Module
    public static final String CUSTOMER_URL_CODE = "100";
    public static final String DISTRIBUTOR_URL_CODE = "101";
    public static final String VISIT_TYPE_URL_CODE = "102";
    public static final String CUSTOMER_EMPLOYEE_CHECK_IN_URL_CODE = "103";
    public static final String EXPENSE_MASTER_URL_CODE = "104";
    public static final String SAVE_TRAVEL_EXPENSE_URL_CODE = "105";
    public static final String STATE_URL_CODE = "106";
    public static final String CITY_URL_CODE = "107";
    public static final String AREA_URL_CODE = "108";
    public static final String VISIT_OBJECTIVE_URL_CODE = "109";
    public static final String SAVE_TOUR_PLAN_URL_CODE = "110";
    public static final String TOUR_PLAN_LIST_URL_CODE = "111";
    public static final String SAVE_STATE_URL_CODE = "112";
    public static final String SAVE_CITY_URL_CODE = "113";
    public static final String SAVE_AREA_URL_CODE = "114";
    public static final String CHECK_IN_URL_CODE = "115";
    public static final String SAVE_CUSTOMER_URL_CODE = "116";
    public static final String SAVE_DISTRIBUTOR_URL_CODE = "117";
    /**
     * The values jump from "117" to "119". "118" is SERVICE_CALL_ENTRY_DETAIL_URL_CODE, declared
     * near the end of the class, so finding a free number means scanning the whole file rather
     * than this block.
     */
    public static final String SAVE_SERVICE_CALL_ENTRY_URL_CODE = "119";
    /**
     * "120" closes the Master Module values; counting "118" further down, every number from 100 to
     * 120 is taken.
     */
    public static final String CUSTOMER_EMPLOYEE_CHECK_OUT_URL_CODE = "120";

    //sales module
    public static final String PRODUCT_URL_CODE = "121";
    public static final String CATEGORY_URL_CODE = "122";
    public static final String SUB_CATEGORY_URL_CODE = "123";
    public static final String SAVE_ORDER_URL_CODE = "124";
    public static final String TRAVEL_MODE_URL_CODE = "125";
    public static final String SAVE_TRAVEL_MODE_URL_CODE = "126";
    /**
     * The sales values run from "121" to "127". "128" and "129" follow under the next heading, but
     * in reverse order.
     */
    public static final String DELETE_ORDER_URL_CODE = "127";

    // Working Performance
    public static final String WORKING_PERFORMANCE_URL_CODE = "129";
    /**
     * This field is declared after "129" although its value is one lower; as elsewhere, position
     * says nothing about value.
     */
    public static final String TRAVEL_EXPENSE_LIST_URL_CODE = "128";

    //Supplement module
    public static final String VISIT_TYPE_OBJECTIVE_URL_CODE = "130";
    public static final String CHECK_CHECK_IN_AVAILABLE_URL_CODE = "131";
    public static final String SPARE_APPROVAL_URL_CODE = "132";
    public static final String GET_CALL_HISTORY_URL_CODE = "133";

    //Tour Plan List Approval
    public static final String TOUR_PLAN_LIST_APPROVAL_URL_CODE = "134";

    public static final String GET_CUSTOMER_CALL_DATA_URL_CODE = "135";

    public static final String SAVE_TOUR_PLAN_APPROVAL_URL_CODE = "136";

    //Get Person designation wise user list 
    public static final String GET_PERSON_DESIGNATION_WISE_URL_CODE = "137";
    public static final String TRAVEL_EXPENSE_LIST_APPROVAL_URL_CODE = "138";

    //Report
    public static final String DISTANCE_BETWEEN_TWO_LOCATION_URL_CODE = "139";
    /**
     * The Report values here are only "139" and "141". "140" is SAVE_INFORMATION_DESK_URL_CODE,
     * much further down.
     */
    public static final String INFORMATION_DESK_LIST_URL_CODE = "141";

    public static final String GET_LEAD_INFO_URL_CODE = "142";
    public static final String SAVE_LEAD_HISTORY_URL_CODE = "143";
    public static final String UPDATE_LEAD_STATUS_URL_CODE = "144";
    public static final String EMPLOYEE_AUTO_CHECK_IN_REPORT_URL_CODE = "145";

    // Distributor and customer map
    public static final String DISTRIBUTOR_CUSTOMER_MAP_URL_CODE = "146";

    public static final String ERROR_HANDLER_URL_CODE = "147";
    public static final String CHANNEL_URL_CODE = "148";
    public static final String TIME_SUMMARY_URL_CODE = "149";

    public static final String CHECK_IN_CHECK_OUT_URL_CODE = "150";

    public static final String FORGET_PASSWORD_URL_CODE = "151";
    public static final String SUPPLEMENT_REASON_URL_CODE = "152";

    public static final String GET_APPROVER_LIST_URL_CODE = "153";
    public static final String VISIT_PERFORMANCE_URL_CODE = "154";
    public static final String GET_DEVIATION_REPORT_URL_CODE = "155";

    // Distributor and Dealer CRM module
    public static final String GET_DISTRIBUTOR_DATA_URL_CODE = "213";

    //Lead module
    public static final String LEAD_LIST_URL_CODE = "156";
    /**
     * The Lead module values run in order from "156" to "170", ending at GET_LEAD_RECORD_URL_CODE.
     * The Distributor CRM field just above holds "213", which belongs to a much later stretch of
     * numbers.
     */
    public static final String DELETE_LEAD_URL_CODE = "157";
    public static final String GET_SEARCHED_LEAD_LIST_URL_CODE = "158";
    public static final String SAVE_CLIENT_URL_CODE = "159";
    public static final String GET_LEAD_CATEGORY_URL_CODE = "160";
    public static final String GET_LEAD_BROKER_URL_CODE = "161";
    public static final String GET_LEAD_STAGE_URL_CODE = "162";
    public static final String GET_LEAD_TEMPLATE_URL_CODE = "163";
    public static final String GET_LEAD_SOURCE_URL_CODE = "164";
    public static final String GET_LEAD_SOURCE_REFRENCE_URL_CODE = "165";
    public static final String GET_TEMPLATE_ACTIVITY_URL_CODE = "166";
    public static final String GET_CLIENT_URL_CODE = "167";

    public static final String GET_SAVE_LEAD_URL_CODE = "168";
    public static final String GET_LEAD_RIGHTS_URL_CODE = "169";
    public static final String GET_LEAD_RECORD_URL_CODE = "170";

    public static final String DISTRIBUTOR_LIST_APPROVAL_URL_CODE = "171";
    public static final String DEPARTMENT_LIST_URL_CODE = "172";

    //Get Lead Final Quote Detail
    public static final String GET_LEAD_FINAL_QUOTE_DETAIL_URL_CODE = "173";

    //Save Won Detail
    public static final String GET_LEAD_WON_DETAIL_URL_CODE = "174";
    public static final String GET_CHANGE_LEAD_STATUS_URL_CODE = "175";

    public static final String GET_INQUIRY_LIST_URL_CODE = "176";
    public static final String GET_INQUIRY_RECORD_URL_CODE = "177";
    public static final String SAVE_INQUIRY_URL_CODE = "178";

    public static final String GET_CALL_REASON_URL_CODE = "179";
    public static final String GET_COMPLAIN_LIST_URL_CODE = "180";
    public static final String GET_CUSTOMER_PRODUCT_URL_CODE = "181";

    //Leave list Approval
    public static final String LEAVE_LIST_APPROVAL_URL_CODE = "182";
    public static final String EMPLOYEE_DAY_IN_OUT_LIST_URL_CODE = "183";
    public static final String SAVE_EMPLOYEE_DAY_IN_OUT_URL_CODE = "184";
    public static final String SAVE_INSTANT_LEAD_URL_CODE = "185";
    public static final String NOTIFY_APPROVER_URL_CODE = "186";
    public static final String GET_GROUP_WISE_ITEM_CODE = "187";
    // Master details
    public static final String COUNTRY_LIST_URL_CODE = "188";
    public static final String STATE_LIST_URL_CODE = "189";
    public static final String CITY_LIST_URL_CODE = "190";
    public static final String AREA_LIST_URL_CODE = "191";
    public static final String EXPENSE_TYPE_LIST_URL_CODE = "192";
    public static final String EXPENSE_SUB_TYPE_LIST_URL_CODE = "193";
    public static final String TOUR_WISE_PERSON_LIST_URL_CODE = "194";
    public static final String PERSON_TOUR_LIST_URL_CODE = "195";
    public static final String PAYMENT_MODE_LIST_URL_CODE = "196";
    public static final String CURRENCY_TYPE_LIST_URL_CODE = "197";
    public static final String GET_FOREIGN_TOUR_LIST_URL_CODE = "198";
    public static final String GET_FOREIGN_TRAVELLERS_URL_CODE = "199";
    public static final String SAVE_FOREIGN_TOUR_URL_CODE = "200";
    public static final String GET_CURRENT_TOUR_URL_CODE = "201";
    public static final String GET_TOUR_WISE_PERSON_BALANCE_URL_CODE = "202";
    /**
     * "204" is declared before "203" although it is one higher. "205" is
     * GET_CUSTOMER_LIST_URL_CODE near the end of the class, so the low 200s are spread over
     * several places.
     */
    public static final String GET_FOREIGN_EXPENSE_LIST_URL_CODE = "204";
    public static final String SAVE_FOREIGN_EXPENSE_URL_CODE = "203";
    public static final String GET_FOREIGN_EXPENSE_DATA_URL_CODE = "206";
    public static final String DELETE_FOREIGN_EXPENSE_DATA_URL_CODE = "207";
    public static final String DELETE_EXPENSE_DOCUMENT_URL_CODE = "208";
    public static final String FORM_CONFIGURATION_URL_CODE = "209";
    public static final String SAVE_CUSTOMER_CONTACT_INFO_URL_CODE = "210";
    /**
     * This field takes "212". The numbers around it sit in three other places: "211" is
     * SAVE_DISTRIBUTOR_CRM_URL_CODE, "213" is GET_DISTRIBUTOR_DATA_URL_CODE and "214" is
     * DELETE_DISTRIBUTOR_CRM_URL_CODE.
     */
    public static final String GET_DISTRIBUTOR_LIST_URL_CODE = "212";

    //Delete Distributor CRM
    public static final String DELETE_DISTRIBUTOR_CRM_URL_CODE = "214";
    public static final String SAVE_DISTRIBUTOR_CRM_URL_CODE = "211";
    public static final String COMPETITOR_COMPANY_LIST_URL_CODE = "215";
    public static final String GET_CONTACT_PERSON_DETAIL_URL_CODE = "216";
    public static final String GET_FOREIGN_TOUR_VISIT_LIST_URL_CODE = "217";

    /**
     * "220" comes before "218" and "219", and a few lines down "222" likewise comes before "221".
     */
    public static final String GET_STAGE_LIST_URL_CODE = "220";
    public static final String SAVE_CUSTOMER_CRM_URL_CODE = "218";
    // Customer CRM detail
    public static final String GET_CUSTOMER_CATEGORY_LIST_URL_CODE = "219";
    public static final String GET_FOREIGN_TOUR_VISIT_RECORD_URL_CODE = "222";
    public static final String GET_TOUR_DELIVERABLE_URL_CODE = "221";
    public static final String GET_FOREIGN_VISIT_OBJECTIVE_URL_CODE = "223";
    public static final String GET_FOREIGN_VISIT_CALL_COUNT_URL_CODE = "224";
    public static final String GET_TOUR_WISE_PERSON_LIST_URL_CODE = "225";
    public static final String GET_PERSON_WISE_FOREIGN_CUSTOMER_LIST_URL_CODE = "226";
    public static final String GET_CUSTOMER_DATA_URL_CODE = "227";
    public static final String GET_SPECIALITY_URL_CODE = "228";
    public static final String SAVE_VISIT_ENTRY_URL_CODE = "229";
    public static final String SAVE_DELIVERABLE_REMARK_URL_CODE = "230";
    public static final String DELETE_CUSTOMER_CRM_URL_CODE = "231";
    public static final String DELETE_FOREIGN_TOUR_CRM_URL_CODE = "232";
    public static final String GET_FOREIGN_TOUR_DATA_URL_CODE = "233";
    public static final String GET_FOREIGN_TOUR_LOCATION_LIST_URL_CODE = "234";
    public static final String GET_CUSTOMER_TYPE_CRM_URL_CODE = "235";
    public static final String VISIT_DAR_URL_CODE = "236";
    public static final String ORDER_LIST_URL_CODE = "237";
    public static final String ORDER_DETAIL_LIST_URL_CODE = "238";
    public static final String UPDATE_VISIT_ORDER_DETAIL_URL_CODE = "239";
    public static final String UPDATE_DEVICE_INFO_URL_CODE = "240";
    public static final String GET_FOREIGN_REASON_CODE_URL_CODE = "241";
    public static final String GET_FOREIGN_NEXT_VISIT_OBJECTIVE_URL_CODE = "243";
    public static final String UPDATE_FOREIGN_VISIT_DATA_URL_CODE = "242";
    public static final String CATEGORY_WISE_ORDER_URL_CODE = "244";
    public static final String GROUP_WISE_ORDER_URL_CODE = "245";
    public static final String PERSON_WISE_ORDER_URL_CODE = "246";
    public static final String GROUP_WISE_DETAIL_ORDER_LIST_URL_CODE = "247";
    public static final String GET_LAST_PRICE_URL_CODE = "248";
    public static final String GET_TRAVEL_MODE_URL_CODE = "249";
    public static final String GET_COMPLAIN_SEARCH_LIST_URL_CODE = "250";
    public static final String SERVICE_DASHBOARD_URL_CODE = "251";
    /**
     * "254" and "255" come before "252" and "253", and the next field jumps to "295". Every value
     * from 256 to 294 is still used, but by fields spread over later parts of the class.
     */
    public static final String PARTY_WISE_INVOICE_LIST_URL_CODE = "254";
    public static final String CATEGORY_WISE_ORDERED_PRODUCT_URL_CODE = "255";
    public static final String PARTY_WISE_OUTSTANDING_URL_CODE = "252";
    public static final String DUE_DAYS_WISE_OUTSTANDING_URL_CODE = "253";
    public static final String ORDER_ACHIEVEMENT_LIST_URL_CODE = "295";

    public static final String SUB_VISIT_TYPE_OBJECTIVE_LIST_URL_CODE = "296";
    public static final String CUSTOMER_PRODUCT_DETAIL_URL_CODE = "297";
    public static final String GET_FOREIGN_FOREX_CARD_WISE_CURRENCY_CODE = "298";
    public static final String SAVE_FOREIGN_EXCHANGE_URL_CODE = "299";
    public static final String GET_FOREIGN_EXCHANGE_LIST_URL_CODE = "300";
    public static final String GET_FOREIGN_EXCHANGE_DATA_URL_CODE = "301";

    /**
     * "302" and "303" follow "301". "304" is CHANGE_PROFILE_PIC_URL_CODE, and "305" and "306" are
     * TARGET_VS_ACTUAL_LIST_URL_CODE and GET_PRICE_LIST_URL_CODE, all declared later.
     */
    public static final String SAVE_FOREIGN_ADVANCE_REQUEST_URL_CODE = "302";
    public static final String GET_FOREIGN_RELOAD_REQUEST_LIST_URL_CODE = "303";

    // Dynamic form generation
    public static final String DYNAMIC_FORM_GENERTAION_URL_CODE = "307";
    public static final String SAVE_DYNAMIC_FORM_GENERTAION_URL_CODE = "308";
    /**
     * "309" follows "307" and "308". The field under the next heading leaves the 300s for "2022",
     * a value that LOGIN_AUTHENTICATE_URL_CODE also holds.
     */
    public static final String DELETE_TRAVEL_EXPENSE_URL_CODE = "309";
    // Lead quick action e.g. change lead status, follow up date
    public static final String UPDATE_LEAD_ACTIVITY_URL_CODE = "2022";

    // Module wise pending approval
    public static final String MODULE_WISE_PENDING_APPROVAL_LIST_CODE = "313";

    /**
     * "257" to "259" are declared in descending order over these lines, with "310" to "315" mixed
     * in among them; none of these nine values repeats.
     */
    public static final String SAVE_LEAD_ACTIVITY_URL_CODE = "259";
    public static final String GET_LEAD_PREDECESSOR_ACTIVITY_URL_CODE = "258";
    public static final String LEAD_ACTIVITY_LIST_URL_CODE = "257";
    public static final String GET_SURVEY_MATCH_ITEMS_URL_CODE = "310";
    public static final String MODULE_WISE_PENDING_APPROVAL_DETAIL_CODE = "314";
    public static final String DAR_SUMMARY_URL_CODE = "315";
    public static final String SAVE_SURVEY_MATCH_ITEMS_URL_CODE = "311";
    public static final String GET_LEAD_PARENT_DATA_URL_CODE = "312";

    /**
     * Shares "2113" with CONVERT_TELECALLING_TO_LEAD_URL_CODE and GET_INFORMATION_DESK_URL_CODE,
     * so String.equals cannot tell the three apart. A single switch on the code also cannot use
     * two of them as case labels, because Java rejects duplicate case constants.
     */
    public static final String GET_DYNAMIC_FORM_LIST_CODE = "2113";

    // Upload profile pic
    public static final String CHANGE_PROFILE_PIC_URL_CODE = "304";

    // Task work type
    public static final String GET_TASK_TO_DO_URL_CODE = "316";
    public static final String SAVE_SUB_TASK_URL_CODE = "317";
    public static final String DELETE_SUB_TASK_URL_CODE = "318";

    /**
     * "319" to "321" continue the run of "316" to "318" under the Task work type heading.
     */
    public static final String EMPLOYEE_AUTO_CHECK_IN_URL_CODE = "319";
    public static final String GET_DISTRIBUTOR_URL_CODE = "320";
    public static final String GET_CUSTOMER_URL_CODE = "321";

    public static final String DISTRIBUTOR_CATEGORY_WISE_IMAGE_URL_CODE = "322";
    public static final String DISTRIBUTOR_UPLOAD_IMAGE_URL_CODE = "323";
    public static final String SUB_CHANNEL_URL_CODE = "324";
    public static final String DISTRIBUTOR_PRODUCT_MARGIN_URL_CODE = "325";
    /**
     * "1029" breaks into the 300s run. "1028" is GET_COMPETITOR_LIST_URL_CODE, and "1030" to
     * "1033" are the merchandise fields further down.
     */
    public static final String SAVE_DISTRIBUTOR_MERCHANDISE_URL_CODE = "1029";
    /**
     * Shares "2025" with GET_CUSTOMER_STAGE_LIST_URL_CODE and
     * GET_TRELLO_NOTIFICATION_LIST_URL_CODE. A Map keyed by these strings would hold one entry for
     * all three, and the last put would win.
     */
    public static final String GET_TASK_PERFORMANCE_LIST_URL_CODE = "2025";

    public static final String WORKING_DASHBOARD_NOTIFICATION_LIST_URL_CODE = "328";
    public static final String GET_TASK_PERFORMANCE_DATA_URL_CODE = "327";
    /**
     * "1025" sits between "328" and "330". "329" is GET_WD_COUNT_URL_CODE, declared later.
     */
    public static final String GET_NEW_TASK_LIST_URL_CODE = "1025";
    public static final String GET_SPECIFIC_TYPE_TASK_DETAIL_URL_CODE = "330";

    /**
     * "344" appears before "331" to "343", so this block is not a sorted run either.
     */
    public static final String CUSTOMER_LIST_NEED_TO_VISIT_URL_CODE = "344";
    // Work Dashboard New APIs
    public static final String GET_MONTHLY_TASK_COUNT_URL_CODE = "331";
    public static final String GET_MONTHLY_TASK_LIST_BY_STATUS_URL_CODE = "332";
    public static final String GET_WD_NOTIFICATION_LIST_URL_CODE = "333";
    public static final String ORDER_DELETE_REASON_CODE_URL_CODE = "334";
    public static final String CUSTOMER_DISRIBUTOR_MAPPING_URL_CODE = "335";
    public static final String SAVE_ASSET_VERIFICATION_URL_CODE = "342";
    public static final String LOAD_VENDOR_LIST_URL_CODE = "343";

    // Customer product category and lead sub category
    public static final String LEAD_SUB_CATEGORY_URL_CODE = "346";

    // Distributor list based on branch of employee
    public static final String DISTRIBUTOR_LIST_URL_CODE = "347";
    /**
     * "347" to "350" continue from "346" one heading up, and "351" to "354" follow under their own
     * headings.
     */
    public static final String IPHONE_UPDATE_DASHBOARD_DETAILS_URL_CODE = "348";
    public static final String WORKING_DASHBOARD_COUNT_URL_CODE = "349";
    public static final String GET_COMPANY_DEPARTMENT_LIST_URL_CODE = "350";

    //Customer category
    public static final String CUSTOMER_CATEGORY_URL_CODE = "351";
    //Customer sub category
    public static final String CUSTOMER_SUB_CATEGORY_URL_CODE = "352";

    //Get account master urls
    public static final String GET_ACCOUNT_MASTER_LIST_BASED_ON_TYPE_DATA_URL_CODE = "353";

    public static final String GET_SPECIALITY_LIST_BASED_ON_SUB_CATEGORY_URL_CODE = "354";

    //Check whether org has rights of tour plan based or not
    public static final String CHECK_TOUR_PLAN_VALID_RIGHTS_URL_CODE = "1002";
    /**
     * "1001" follows "1002". "1003" and "1004" are GET_USER_RIGHTS_URL_CODE and
     * GET_MULTIPLE_TIME_ENTRY_URL_CODE, further down.
     */
    public static final String SAVE_TASK_HISTORY_URL_CODE = "1001";
    /**
     * The value has three digits while its neighbours have four. The number of digits does not
     * mark a group, as "2" and "286" show.
     */
    public static final String GetScheduler_URL_CODE = "286";
    /**
     * "2011" also belongs to SAVE_DAILY_PROMOTION_SALES_URL_CODE.
     */
    public static final String GET_ACTIVITY_PERFORMANCE_DATA_URL_CODE = "2011";

    public static final String GET_DEPTWISE_ATTENDANCE_COUNT_URL_CODE = "1026";
    public static final String GET_DATE_WISE_ATTENDANCE_SUMMARY_URL_CODE = "1027";
    public static final String GET_MODULE_ACTIVITY_LIST_URL_CODE = "1024";

    public static final String PERSON_WISE_ATTENDANCE_SUMMARY_URL_CODE = "1033";
    public static final String GET_MERCHANDISE_DETAILS_URL_CODE = "1032";
    public static final String GET_MERCHANDISE_LIST_URL_CODE = "1031";
    public static final String GET_MERCHANDISE_TYPE_LIST_URL_CODE = "1030";
    public static final String GET_COMPETITOR_LIST_URL_CODE = "1028";
    public static final String GET_DAR_SUMMARY_COUNT_URL_CODE = "1034";
    public static final String GET_DAR_SUMMARY_DATEWISE_URL_CODE = "1035";
    public static final String GET_DAR_SUMMARY_PERSONWISE_URL_CODE = "1036";
    public static final String GET_MERCHANDISE_REQUISITION_TYPE_URL_CODE = "1037";
    public static final String GET_MERCHANDISE_SERVICE_TYPE_URL_CODE = "1038";
    public static final String GET_MERCHANDISE_REQUISITION_RENT_URL_CODE = "1039";
    public static final String GET_MERCHANDISE_REQUISITION_DOCUMENT_TYPE_ITEMS_URL_CODE = "1040";
    public static final String SAVE_MERCHANDISE_REQUISITION_DATA_URL_CODE = "1041";
    public static final String GET_DAR_LIST_URL_CODE = "1042";
    public static final String GET_MODULE_REPORT_CONFIGURATION_URL_CODE = "1043";
    public static final String SAVE_MODULE_REPORT_CONFIGURATION_URL_CODE = "1044";
    public static final String GET_MERCHANDISE_REQUISITION_DATA_URL_CODE = "1045";
    public static final String GET_MERCHANDISE_REQUISITION_LIST_URL_CODE = "1046";
    /**
     * "1053" is declared before "1047" to "1052". Across the class, every value from 1018 to 1065
     * belongs to exactly one field, while no field uses 1005 to 1017.
     */
    public static final String SAVE_SPARE_REQUEST_URL_CODE = "1053";
    public static final String GET_SPARE_REQUEST_LIST_URL_CODE = "1047";
    public static final String GET_SPARE_REQUEST_TYPE_URL_CODE = "1049";
    public static final String GET_SPARE_LIST_URL_CODE = "1048";
    public static final String GET_SPARE_DETAILS_SR_NO_WISE_URL_CODE = "1050";
    public static final String DELETE_SPARE_REQUEST_URL_CODE = "1051";
    public static final String GET_SPARE_APPROVER_LIST_URL_CODE = "1057";
    public static final String SAVE_SPARE_APPROVAL_ISSUE_URL_CODE = "1064";
    public static final String SAVE_SPARE_REQUEST_TYPE_URL_CODE = "1061";
    public static final String SAVE_APPROVEAL_SRNO_URL_CODE = "1060";
    public static final String SAVE_APPROVEAL_ACtiON_URL_CODE = "1062";
    public static final String GET_DISTRIBUTOR_CURRENT_STOCK_URL_CODE = "1054";
    public static final String GET_PRODUCT_WISE_DISTRIBUTOR_STOCK_URL_CODE = "1055";
    /**
     * "1003" continues "1001" and "1002". Each four-digit code below 2000 belongs to one field
     * only.
     */
    public static final String GET_USER_RIGHTS_URL_CODE = "1003";
    public static final String GET_LEAD_TYPE_URL_CODE = "1065";

    public static final String GET_OLD_SPARE_RETURN_MASTER_URL_CODE = "1052";
    public static final String SAVE_APPROVEAL_AMOUNT_URL_CODE = "1059";
    public static final String SAVE_FILTER_APPROVAL_URL_CODE = "1056";
    public static final String GET_SPARE_APPROVAL_CONFIGURATION_URL_CODE = "1058";
    /**
     * "294", the top of the 256 to 294 run, is declared here among four-digit codes.
     */
    public static final String GET_INQUIRY_TYPE_URL_CODE = "294";

    public static final String GET_DESTINATION_URL_CODE = "1063";
    public static final String GET_MULTIPLE_TIME_ENTRY_URL_CODE = "1004";
    public static final String GET_NEAREST_DISTRIBUTOR_LIST_URL_CODE = "336";
    public static final String EDIT_ORDER_URL_CODE = "337";
    public static final String GET_VISI_COOLER_MASTER_URL_CODE = "338";
    public static final String GET_BEAT_URL_CODE = "339";
    public static final String IPHONE_DISTRIBUTOR_CUSTOMER_MAP_URL_CODE = "340";
    /**
     * "329" fills the gap between "328" and "330" further up.
     */
    public static final String GET_WD_COUNT_URL_CODE = "329";

    //Asset verification
    public static final String ASSET_VERIFICATION_LIST_URL_CODE = "341";
    //Brand wise categories
    public static final String GET_BRAND_CATEGORY_DATA_URL_CODE = "345";

    //Distributor stock level
    public static final String GET_DISTRIBUTOR_STOCK_LEVEL_URL_CODE = "2018";
    /**
     * "2019" is also GET_UPDATE_IDEA_TYPE_LIST_URL_CODE, and "2018" just above is also
     * GET_NOTIFICATION_LIST_URL_CODE.
     */
    public static final String GET_PRODUCT_WISE_DISTRIBUTOR_STOCK_LEVEL_URL_CODE = "2019";
    /**
     * "2020" also belongs to GET_UPDATE_STATUS_MASTER_URL_CODE.
     */
    public static final String SAVE_DISTRIBUTOR_PRODUCT_STOCK_AND_SALES_URL_CODE = "2020";

    // add product data
    public static final String ADD_PRODUCT_URL_CODE = "293";

    // Merchandise Module
    public static final String GET_DISTRIBUTOR_LIST_FOR_STOCK_TAKEN_URL_CODE = "2017";
    // Get white goods
    public static final String GET_CATEGORY_WISE_MAKE_URL_CODE = "291";

    // Upload document APIs
    public static final String IPHONE_UPLOAD_DOCUMENT_URL_CODE = "2057";
    // Get Stage List
    public static final String GET_CUSTOMER_STAGE_LIST_URL_CODE = "2025";
    //Add Customer Add Promotor
    public static final String ADD_CUSTOMER_PROMOTOR_URL_CODE = "2004";
    //Update Promotor  Customer
    public static final String UPDATE_CUSTOMER_PROMOTOR_URL_CODE = "2007";
    //Add Idea
    public static final String GET_IDEA_ASSIGNEE_LIST_URL_CODE = "2002";
    /**
     * Shares "2007" with UPDATE_CUSTOMER_PROMOTOR_URL_CODE, and SAVE_IDEA_TYPE_URL_CODE shares
     * "2004" with ADD_CUSTOMER_PROMOTOR_URL_CODE. So the idea fields reuse numbers already held
     * under the promotor headings above.
     */
    public static final String SAVE_IDEA_URL_CODE = "2007";
    /**
     * "2000" is the lowest value in the 2000s, and only this field holds it.
     */
    public static final String GET_IDEA_LIST_URL_CODE = "2000";
    /**
     * "2008" is also SAVE_DAILY_PROMOTION_URL.
     */
    public static final String UPDATE_IDEA_URL_CODE = "2008";
    public static final String GET_IDEA_DETAIL_BY_ID_URL_CODE = "2026";
    // idea type
    public static final String SAVE_IDEA_TYPE_URL_CODE = "2004";
    /**
     * "2003" is also GET_VISITED_CUSTOMER_DELETE_URL_CODE, and "2001" on the next line is also
     * GET_PROMOTOR_DAILYWORK_URL_CODE.
     */
    public static final String GET_IDEA_TYPE_LIST_URL_CODE = "2003";
    public static final String DELETE_IDEA_URL_CODE = "2001";
    /**
     * "2009" is also GET_DAILY_PROMOTIONAL_CUSTOMER_LIST_URL_CODE.
     */
    public static final String DELETE_IDEA_TYPE_URL_CODE = "2009";
    public static final String GET_UPDATE_IDEA_TYPE_LIST_URL_CODE = "2019";
    public static final String GET_STATUS_MASTER_URL_CODE = "2005";
    public static final String GET_UPDATE_STATUS_MASTER_URL_CODE = "2020";
    //Add follower to idea
    public static final String SET_FOLLOWER_URL = "2098";

    //Promotor daily work product distribution
    public static final String GET_PROMOTOR_DAILYWORK_URL_CODE = "2001";
    /**
     * This field and GET_SHARABLE_USER_LIST_URL_CODE two lines down both hold "2006". The line
     * between holds "2002", which GET_IDEA_ASSIGNEE_LIST_URL_CODE also holds.
     */
    public static final String GET_PROMOTOR_LIST_URL_CODE = "2006";
    public static final String GET_PROMOTOR_CUS_LIST_URL_CODE = "2002";
    public static final String GET_SHARABLE_USER_LIST_URL_CODE = "2006";

    /**
     * The name ends in _URL rather than _CODE, as SET_FOLLOWER_URL and GET_FILTERED_LEAD_LIST_URL
     * also do, so a search on the _CODE ending misses these three fields.
     */
    public static final String SAVE_DAILY_PROMOTION_URL = "2008";
    //Lead activity
    public static final String GET_LEAD_ACTIVITY_LIST_URL_CODE = "2021";
    /**
     * "2005" is also GET_STATUS_MASTER_URL_CODE.
     */
    public static final String GET_ACTIVITY_DATA_URL_CODE = "2005";
    // daily promotion sales data listed for feedback
    public static final String GET_DAILY_PROMOTIONAL_CUSTOMER_LIST_URL_CODE = "2009";
    public static final String GET_DAILY_PROMOTION_SALES_DETAIL_LIST_URL_CODE = "2010";
    public static final String DELETE_LEAD_ACTIVITY_LIST_URL_CODE = "2023";

    public static final String GET_CATEGORY_ITEMS_URL_CODE = "290";
    public static final String GET_CATEGORY_URL_CODE = "289";
    /**
     * The values "267" to "272" are declared here in the order 269, 268, 270, 271, 272 and then
     * 267.
     */
    public static final String GET_DASHBOARD_LIST_URL_CODE = "269";
    public static final String ADD_AREA_DIALOG_URL_CODE = "268";
    public static final String UPDATE_DASHBOARD_PANEL_STATUS_URL_CODE = "270";
    public static final String GET_DIVISION_LIST_URL_CODE = "271";
    public static final String FOREX_CARD_LIST_URL_CODE = "272";
    public static final String GET_PERSON_LIST_WITH_STATE_CITY_URL_CODE = "267";

    /**
     * "2013" is also FILTER_TASK_LIST_URL_CODE.
     */
    public static final String DELETE_MODULE_HISTORY_URL_CODE = "2013";
    public static final String SAVE_DAILY_PROMOTION_SALES_URL_CODE = "2011";

    //Gallery service
    public static final String GET_GALLERY_DOCUMENT_TYPE_URL_CODE = "2014";
    public static final String GET_PERSON_DOCUMENT_TYPE_URL_CODE = "2015";
    public static final String APP_GALLERY_DOWNLOAD_DOCUMENT_URL_CODE = "2016";
    /**
     * "2015" and "2016" are held both by this pair and by the gallery pair just above.
     */
    public static final String GET_REMARK_MASTER_LIST_URL_CODE = "2015";
    public static final String GET_CUSTOMER_LIST_WITH_CALL_CONCLUSION_URL_CODE = "2016";

    // Hooks For filter
    public static final String GET_TASK_MODULE_CATEGORY_FILTER_URL_CODE = "2078";
    public static final String GET_TASK_MODULE_SUBCATEGORY_FILTER_URL_CODE = "2079";

    //Mark Completion
    public static final String MARK_AS_COMPLETE_URL_CODE = "2017";

    /**
     * "2021" is also GET_LEAD_ACTIVITY_LIST_URL_CODE. The next line's "2022" is also
     * UPDATE_LEAD_ACTIVITY_URL_CODE, and "2024" after it is also GET_STATGE_MASTER_URL_CODE.
     */
    public static final String QUICK_REGISTRATION_URL_CODE = "2021";
    public static final String LOGIN_AUTHENTICATE_URL_CODE = "2022";
    public static final String GET_LOGIN_IPHONE_URL_CODE = "2024";

    //bottom navigation notification Count
    public static final String GET_TRELLO_NOTIFICATION_LIST_URL_CODE = "2025";
    /**
     * "2018" is also GET_DISTRIBUTOR_STOCK_LEVEL_URL_CODE, and "2014" on the next line is also
     * GET_GALLERY_DOCUMENT_TYPE_URL_CODE.
     */
    public static final String GET_NOTIFICATION_LIST_URL_CODE = "2018";
    public static final String GET_JOIN_VISIT_LIST_URL_CODE = "2014";
    /**
     * "140" fills the gap between "139" and "141" under the Report heading.
     */
    public static final String SAVE_INFORMATION_DESK_URL_CODE = "140";
    public static final String GET_LEAD_BY_TOP_ACTIVE_WON_LOST_DATA_URL_CODE = "279";
    /**
     * "2142" down to "2140" are declared in descending order. "2143",
     * MULTIPLE_CATEGORY_WISE_ITEM_URL_CODE, is the highest value in the class.
     */
    public static final String GET_LEAD_LOST_REASON_DATA_CODE = "2142";
    public static final String CHANGE_LEAD_STATUS_URL_CODE = "2141";
    public static final String GET_LEAD_STATUS_DATA_URL_CODE = "2140";
    public static final String GET_PLANNING_LIST_FROM_TYPE_URL_CODE = "283";

    /**
     * "2010" is also GET_DAILY_PROMOTION_SALES_DETAIL_LIST_URL_CODE.
     */
    public static final String GET_MODULE_WISE_STATUS_COUNT_URL_CODE = "2010";
    public static final String TARGET_VS_ACTUAL_LIST_URL_CODE = "305";
    public static final String GET_PRICE_LIST_URL_CODE = "306";
    /**
     * "2012" is also GET_CUSTOMER_PRODUCT_HISTORY_URL_CODE.
     */
    public static final String GET_MODULE_WISE_ACTIVITY_LIST_URL_CODE = "2012";
    public static final String DOCUMENT_TAG_LIST_URL_CODE = "264";
    public static final String GET_DOCUMENT_DATA_URL_CODE = "263";
    public static final String GET_CONFIRM_TRAVEL_EXPENSE_URL_CODE = "260";
    public static final String SAVE_CONFIRM_TRAVEL_EXPENSE_APPROVAL_URL_CODE = "261";
    public static final String GET_TRAVEL_EXPENSE_EDIT_URL_CODE = "262";
    public static final String UPLOAD_DOCUMENT_URL_CODE = "265";
    public static final String GET_JOINT_VISIT_HAVE_TOUR_PLAN_URL_CODE = "266";
    public static final String GET_PERSON_WISE_OPENING_BALANCE_URL_CODE = "273";

    /**
     * "118" completes the Master Module numbers from 100 to 120.
     */
    public static final String SERVICE_CALL_ENTRY_DETAIL_URL_CODE = "118";
    public static final String PURCHASE_FROM_LIST_CODE = "292";
    public static final String GET_PRODUCT_DOCUMENT_LIST_URL_CODE = "277";
    public static final String DEPARTMENT_WISE_PRODUCT_URL_CODE = "274";
    public static final String SERVICE_CALL_MASTER_DATA_URL_CODE = "275";
    public static final String DEPARTMENT_WISE_ENGINEER_URL_CODE = "276";
    public static final String GET_LEAD_DASHBOARD_DATA_URL_CODE = "278";
    /**
     * "205" fills the gap between "204" and "206".
     */
    public static final String GET_CUSTOMER_LIST_URL_CODE = "205";
    public static final String GET_LEAD_BY_STAGE_NOT_ATTENDED_DATA_URL_CODE = "280";
    public static final String GET_SERVICE_CALL_DASHBOARD_DATA_URL_CODE = "281";
    public static final String GET_SERVICE_CALL_DASHBOARD_DETAILS_URL_CODE = "282";
    public static final String GET_BRANCH_URL_CODE = "284";
    public static final String BALANCE_LEAVE_LIST_URL_CODE = "285";
    public static final String ATTENDANCE_LIST_URL_CODE = "288";
    public static final String TOUR_PLAN_DETAIL_LIST_URL_CODE = "287";
    /**
     * "2023" is also DELETE_LEAD_ACTIVITY_LIST_URL_CODE.
     */
    public static final String GET_PRODUCT_PLAN_DETAILS_URL_CODE = "2023";
    public static final String PLACE_ORDER_CODE = "2053";
    public static final String SAVE_CUSTOMER_INQUIRY_URL_CODE = "2056";
    /**
     * Shares "2056" with SAVE_CUSTOMER_INQUIRY_URL_CODE on the line above.
     */
    public static final String ORDERMODULE_NEW_PRODUCTLIST_CODE = "2056";
    public static final String GET_SUB_WORK_TYPE_URL_CODE = "2096";
    /**
     * Three fields hold "2110": this one, GET_TELECALLING_CUSTOMER_TYPE_DATA_URL_CODE and
     * GET_CURRENT_AVAILABLE_STOCK_URL_CODE.
     */
    public static final String GET_USERLIST_CODE = "2110";
    //ORDER MODULE
    public static final String GET_ALL_STATUS_URL_CODE = "1022";
    /**
     * Unlike its neighbours, the name has no _CODE ending, but "1020" is the same kind of numeral
     * as theirs.
     */
    public static final String GET_ITEM_ORDER_HISTORY_DATA = "1020";
    public static final String SAVE_EXPIRY_DATE_URL_CODE = "1018";
    public static final String SAVE_SERVICE_CALL_WITH_SIGNATURE_URL_CODE = "1019";
    public static final String GET_MODULE_DASHBOARD_COUNT_URL_CODE = "1023";
    public static final String SAVE_DAR_KM_URL_CODE = "1021";

    // Insurance Module
    public static final String SAVE_INSURANCE_DATA_CODE = "2130";
    /**
     * The insurance values "2126", "2127", "2129" and "2130" each belong to one field. "2128" is
     * DYNAMIC_FORM_NEW_STRUCTURE_URL_CODE, declared far below.
     */
    public static final String GET_RELATIONSHIP_MASTER_CODE = "2126";
    public static final String SAVE_FAMILY_MEMBER_DETAIL_CODE = "2129";
    public static final String GET_FAMILY_MEMBER_LIST_CODE = "2127";
    public static final String GET_EVENT_DATA_CODE = "2133";
    public static final String GET_EVENT_LIST_CODE = "2132";
    /**
     * Every value from "2132" to "2139" in this run belongs to one field only.
     */
    public static final String DELETE_EXPENSE_USER_RIGHTS_REQUEST_CODE = "2134";
    public static final String GET_PRICE_LIST_COMPANY_DETAIL_URL_CODE = "2135";
    public static final String GET_EMPLOYEE_DATA_URL_CODE = "2136";
    public static final String GET_COUNTER_LIST_DATA_URL_CODE = "2137";

    public static final String UPDATE_COUNTER_VISIT_TIME_URL_CODE = "2138";
    public static final String GET_FILTER_WISE_TARGET_ACHIVEMENT_DATA_URL_CODE = "2139";
    public static final String MULTIPLE_CATEGORY_WISE_ITEM_URL_CODE = "2143";
    public static final String GET_TELECALLING_DATA_WITH_STATUS_DATA_URL_CODE = "2107";
    public static final String GET_TELECALLING_STATUS_URL_CODE = "2108";

    public static final String GET_TELECALLING_CAMPAIGN_DATA_URL_CODE = "2109";
    public static final String GET_TELECALLING_CUSTOMER_TYPE_DATA_URL_CODE = "2110";
    /**
     * "2111" is also SAVE_MEETING_DATA_CODE and TARGET_VS_ACTUAL_DETAIL1_URL_CODE. "2112" on the
     * next line is also MEETINGLIST_FOR_SCHEDULAR_CODE and TARGET_VS_ACTUAL_DETAIL2_URL_CODE.
     */
    public static final String GET_TELECALLING_DAILLY_DATA_URL_CODE = "2111";
    public static final String GET_TELECALLING_MONTHLY_DATA_URL_CODE = "2112";
    public static final String GET_TELECALLING_CAMPAIGN_WISE_DATA_URL_CODE = "2114";
    public static final String GET_TELECALLING_STATUS_WISE_COUNT_URL_CODE = "2101";
    public static final String GET_TELECALLING_PERFOMANCE_DATA_URL_CODE = "2102";
    public static final String CONVERT_TELECALLING_TO_LEAD_URL_CODE = "2113";
    public static final String GET_TELECALLING_HISTORY_LIST_URL_CODE = "2061";
    public static final String SAVE_TELECALLING_HISTORY_URL_CODE = "2062";
    public static final String UPDATE_TELECALLING_DATA_URL_CODE = "2064";
    /**
     * "2114" belongs to three fields: this one, GET_TELECALLING_CAMPAIGN_WISE_DATA_URL_CODE and
     * GET_INFORMATION_DESK_DOCUMENT_LIST_URL_CODE.
     */
    public static final String SAVE_FORM_CODE = "2114";
    public static final String GET_CALL_HISTORY_LEAD_INFO_URL_CODE = "2031";

    /**
     * "2070" is also GET_TRAVEL_TYPE_MASTER_CODE.
     */
    public static final String SAVE_SALES_SOURCE_INQUIRY_DATA_URL_CODE = "2070";
    /**
     * Each of these values is held twice: "2026" also by GET_IDEA_DETAIL_BY_ID_URL_CODE, "2027" by
     * DOWNLOAD_AUDIO_URL_CODE and "2028" by GET_FAQS_CATEGORY_CODE.
     */
    public static final String GET_SALES_SOURCE_TYPE_DATA_URL_CODE = "2026";
    public static final String SAVE_SALES_SOURCE_INQUIRY_URL_CODE = "2027";
    public static final String SAVE_SALES_SOURCE_NAME_DATA_URL_CODE = "2028";
    /**
     * "2029" and "2030" are also GET_FAQS_QUESTION_CODE and GET_FAQS_ANSWER_CODE.
     */
    public static final String DELETE_SALES_SOURCE_INQUIRY_DATA_URL_CODE = "2029";
    public static final String DELETE_SALES_SOURCE_INQUIRY_DETAIL_DATA_URL_CODE = "2030";
    /**
     * "2031" is also GET_CALL_HISTORY_LEAD_INFO_URL_CODE.
     */
    public static final String UPDATE_SALES_SOURCE_INQUIRY_URL_CODE = "2031";
    /**
     * "2081" and "2082" are also INSERT_CHECKLIST_CODE and INSERT_CHECKLIST_DETAIL_CODE.
     */
    public static final String GET_SALES_SOURCE_INQUIRY_DATA_URL_CODE = "2081";
    public static final String GET_SALES_SOURCE_NAME_DATA_URL_CODE = "2082";
    public static final String GET_FILTERED_LEAD_LIST_URL = "2065";
    public static final String GET_WWCOUNTS_FOR_SINGEL_PERSON_URL_CODE = "2032";
    public static final String GET_DISPATHTYPE_CODE = "2033";

    // User group
    public static final String GET_USER_GROUP_LIST_URL_CODE = "2034";
    public static final String DELETE_USER_GROUP_URL_CODE = "2035";
    /**
     * "2055" is also DYNAMIC_LANDING_PAGE_CODE, two lines down.
     */
    public static final String SAVE_USER_GROUP_URL_CODE = "2055";

    public static final String DYNAMIC_LANDING_PAGE_CODE = "2055";
    public static final String GET_EXPENSE_MASTERS_CODE = "2066";
    public static final String GET_STATE_LIST_CODE = "2067";
    public static final String GET_CITY_LIST_CODE = "2068";
    public static final String GET_TELECALLING_LIST_URL_CODE = "2058";
    public static final String GET_EXPENSE_POLICY_CODE = "2069";
    public static final String GET_TRAVEL_TYPE_MASTER_CODE = "2070";

    /**
     * "2071" is also GET_EXPENSE_REQ_ELIGIBILITY_CODE.
     */
    public static final String GET_TRAVEL_TYPEWISE_DATA_CODE = "2071";

    public static final String ADD_SAVE_INFORMATION_DESK_URL_CODE = "2115";
    public static final String GET_INFORMATION_DESK_URL_CODE = "2113";
    public static final String GET_INFORMATION_DESK_DOCUMENT_LIST_URL_CODE = "2114";
    /**
     * "2098" is also SET_FOLLOWER_URL. "2099" and "2100" on the next two lines are also
     * GET_TIME_ZONE_MASTER_URL_CODE and UPDATE_TIME_ZONE_URL_CODE.
     */
    public static final String EDIT_EXPENSE_REQUEST_CODE = "2098";
    public static final String SAVE_EXPENSE_REQUEST_CODE = "2099";
    public static final String DELETE_EXPENSE_REQUEST_CODE = "2100";

    public static final String GET_EXPENSE_SUBTYPE_LIST_CODE = "2072";
    public static final String GET_EXPENSE_REQ_ELIGIBILITY_CODE = "2071";
    public static final String GET_EXPENSE_POLICY_CONFIGURATION_CODE = "2073";
    public static final String GET_GST_TAXCODE_MASTER_CODE = "2074";
    public static final String GET_USER_DARPLACE_LIST_CODE = "2075";
    /**
     * "2076" is also GET_CHECKlIST_CODE.
     */
    public static final String GET_EMPLOYEE_PROFILE_DATA_URL_CODE = "2076";
    public static final String GET_FREQUENCY_DATE_CODE = "2119";
    public static final String MODULE_ACTIVITY_LIST_URL_CODE = "2106";

    //    DOWNLOAD AUDIO FILE
    public static final String DOWNLOAD_AUDIO_URL_CODE = "2027";
    public static final String SEARCH_SPARE_ITEM_URL_CODE = "256";

    /**
     * This field and the next both hold "2109", as does GET_TELECALLING_CAMPAIGN_DATA_URL_CODE.
     */
    public static final String SEND_OTP_AND_SMS_CODE = "2109";
    public static final String GET_SURGERY_MASTER_LIST_FOR_CHECKOUT = "2109";
    public static final String GET_CURRENT_AVAILABLE_STOCK_URL_CODE = "2110";
    //    Checklist
    public static final String INSERT_CHECKLIST_CODE = "2081";
    public static final String INSERT_CHECKLIST_DETAIL_CODE = "2082";
    /**
     * "2080" is also GET_USER_LOCATION_MASTER_LIST_URL_CODE, and "2079" is also
     * GET_TASK_MODULE_SUBCATEGORY_FILTER_URL_CODE.
     */
    public static final String GET_CHECKLISTWISE_PERSON_DETAIL_CODE = "2080";
    public static final String GET_PERSONWISE_CHECKLIST_DETAIL_CODE = "2079";

    public static final String INSERT_CHECKLIST_TEMPLATE_CODE = "2089";

    /**
     * "2090" is also GET_LEAVE_LIST_DATA_URL_CODE, and "2094" two lines down is also
     * GET_EXPENSELIST_CODE.
     */
    public static final String INSERT_CHECKLIST_TEMPLATE_DETAIL_CODE = "2090";
    public static final String UPDATE_CHECKLIST_DETAIL_STATUS_CODE = "2091";
    public static final String GET_VISIBILITYWISE_USER_CHECKLIST_CODE = "2094";

    /**
     * "2059" is also ORDER_MODULE_FILTER_CODE.
     */
    public static final String GET_CAMPAIGN_LIST_URL_CODE = "2059";
    public static final String FILTER_TASK_LIST_URL_CODE = "2013";


    /**
     * These three are declared as 2076, 2078 and 2077. "2078" is also
     * GET_TASK_MODULE_CATEGORY_FILTER_URL_CODE, and "2077" is also
     * UPDATE_EMPLOYEE_PROFILE_DATA_URL_CODE.
     */
    public static final String GET_CHECKlIST_CODE = "2076";
    public static final String GET_PERSON_WISE_CHECKlIST_CODE = "2078";
    public static final String GET_CHECKlIST_USERS_CODE = "2077";

    //    FAQS    Module
    public static final String GET_FAQS_CATEGORY_CODE = "2028";
    public static final String GET_FAQS_QUESTION_CODE = "2029";
    public static final String GET_FAQS_ANSWER_CODE = "2030";
    /**
     * Every value from 2039 to 2054 in the catalog and cart fields, including PLACE_ORDER_CODE at
     * "2053", belongs to one field only.
     */
    public static final String GET_CATALOG_DATA_CODE = "2042";
    public static final String GET_SIMILAR_PRODUCT_LIST_CODE = "2041";
    public static final String GET_PRODUCT_IMAGE_LIST_CODE = "2039";
    public static final String GET_PRODUCT_OTHER_SPECIFICATION_LIST_CODE = "2040";
    public static final String GET_PRODUCT_SPECIFICATION_LIST_CODE = "2043";

    public static final String REMVOE_FROM_CART_CODE = "2049";
    public static final String ORDER_MODULE_FILTER_CODE = "2059";
    public static final String GET_PRODUCT_SIZELIST_CODE = "2060";
    public static final String GET_PRODUCT_DETAIL_CODE = "2044";
    public static final String ORDER_MODULE_FILTER_VALUES_CODE = "2045";
    public static final String GET_ADD_TO_CART_CODE = "2047";

    public static final String GET_CART_COUNT_CODE = "2051";
    public static final String UPDATE_CART_ITEM_QUANTITY_CODE = "2052";
    public static final String UPDATE_CART_ORDER_DETAIL_CODE = "2048";
    /**
     * "2057" is also IPHONE_UPLOAD_DOCUMENT_URL_CODE.
     */
    public static final String PRODUCT_WISHLIST_CODE = "2057";
    public static final String CART_WISHLIST_CODE = "2050";
    public static final String GET_CART_ITEMS_CODE = "2046";
    public static final String UPDATE_CART_OTHER_DETAIL_CODE = "2054";
    /**
     * "2116" is held by this field and by the next one.
     */
    public static final String GET_MEETING_ROOM_CODE = "2116";
    public static final String GET_LANDING_DASHBOARD_DATA_CODE = "2116";
    public static final String GET_THIRD_PARTY_CUSTOMER_AND_CONTACT_PERSON = "2117";
    public static final String GET_DETAIL_DASHBOARD_DATA_CODE = "2123";
    public static final String GET_WEEKDAY_NUMBER_CODE = "2118";

    /**
     * "2083" is also GET_TAG_COUNT_URL_CODE, while "2084" belongs to the next field alone.
     */
    public static final String GET_CHECKLIST_TEMPLATE_CODE = "2083";
    public static final String GET_CHECKLIST_TEMPLATE_DETAIL_CODE = "2084";
    public static final String INSERT_USER_CHECKLIST_WITH_MASTER_CODE = "2087";
    public static final String GET_TAG_COUNT_URL_CODE = "2083";
    public static final String GET_TAG_DATA_URL_CODE = "2105";
    public static final String SAVE_TAG_URL_CODE = "2104";

    public static final String GET_EXPENSELIST_CODE = "2094";

    public static final String DELETE_CHECKLIST_DETAIL_CODE = "2086";
    public static final String UPDATE_EMPLOYEE_PROFILE_DATA_URL_CODE = "2077";
    public static final String DELETE_CHECKLIST_TEMPLATE_DETAIL_CODE = "2088";

    /**
     * "2085" is also GET_DOCUMENT_CODE.
     */
    public static final String GET_TIME_LINE_VIEW_DATA_URL_CODE = "2085";
    public static final String GET_TAG_MASTER_URL_CODE = "2103";
    public static final String GET_TIME_ZONE_MASTER_URL_CODE = "2099";
    /**
     * "2060" is also GET_PRODUCT_SIZELIST_CODE.
     */
    public static final String DELETE_TELECALLING_DATA_URL_CODE = "2060";
    public static final String GET_FREQUENCY_WEEKDAY_MASTER_CODE = "2120";

    public static final String UPDATE_TIME_ZONE_URL_CODE = "2100";

    public static final String UPDATE_CHECKLIST_FOR_USER_CODE = "2095";
    public static final String GET_TELECALLING_RECORD_URL_CODE = "2063";
    public static final String GET_USER_LOCATION_MASTER_LIST_URL_CODE = "2080";
    public static final String GET_LEAVE_LIST_DATA_URL_CODE = "2090";

    public static final String GET_DOCUMENT_CODE = "2085";
    public static final String DELETE_DOCUMENT_CODE = "2093";
    // FOR AWARNESS MEETING
    public static final String SAVE_EVENT_CODE = "2121";
    public static final String SAVE_DOCUMENTS_CODE = "2092";
    public static final String GET_TIME_ENTRY_TYPE_URL_CODE = "2097";

    public static final String GET_STATGE_MASTER_URL_CODE = "2024";

    /**
     * "2128" fills the gap in the insurance values "2126" to "2130".
     */
    public static final String DYNAMIC_FORM_NEW_STRUCTURE_URL_CODE = "2128";
    //MEETING MODULE
    public static final String SAVE_MEETING_DATA_CODE = "2111";
    public static final String MEETINGLIST_FOR_SCHEDULAR_CODE = "2112";
    /**
     * These two share "2111" and "2112" with the two meeting fields just above, and with two
     * telecalling fields.
     */
    public static final String TARGET_VS_ACTUAL_DETAIL1_URL_CODE = "2111";
    public static final String TARGET_VS_ACTUAL_DETAIL2_URL_CODE = "2112";
    /**
     * "2095" to "2097" are also UPDATE_CHECKLIST_FOR_USER_CODE, GET_SUB_WORK_TYPE_URL_CODE and
     * GET_TIME_ENTRY_TYPE_URL_CODE.
     */
    public static final String LOAD_WITH_WHOM_USERS_CODE = "2095";
    public static final String LOAD_SEARCHED_DISTRIBUTORS_CODE = "2096";
    public static final String LOAD_DISTRIBUTOR_CONTACT_PERSON_CODE = "2097";

    /**
     * "2003" is also GET_IDEA_TYPE_LIST_URL_CODE.
     */
    public static final String GET_VISITED_CUSTOMER_DELETE_URL_CODE = "2003";

    /**
     * "326" fills the gap between "325" and "327".
     */
    public static final String GET_WORKTYPE_BASED_CHART_DATA_URL_CODE = "326";

    public static final String GET_CUSTOMER_PRODUCT_HISTORY_URL_CODE = "2012";

    // Offline
    public static final String OFFLINE_TOUR_LIST_URL_CODE = "501";
    /**
     * The offline values "501" to "507" are in order and each is used once. They are the only
     * values in the class between 500 and 999.
     */
    public static final String OFFLINE_COUNTRY_LIST_URL_CODE = "502";
    public static final String OFFLINE_STATE_LIST_URL_CODE = "503";
    public static final String OFFLINE_CITY_LIST_URL_CODE = "504";
    public static final String OFFLINE_AREA_LIST_URL_CODE = "505";
    public static final String OFFLINE_FOREIGN_TOUR_VISIT_LIST_URL_CODE = "506";
    public static final String OFFLINE_SAVE_VISIT_ENTRY_URL_CODE = "507";
}
