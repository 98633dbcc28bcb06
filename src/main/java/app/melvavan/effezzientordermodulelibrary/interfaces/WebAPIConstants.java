/*
 * Holds the web API's base URLs, the request key names and the endpoint paths as static strings.
 * Apart from the JSON media type, every member is a compile-time string constant except ServerIP,
 * DocumentPath, MAIN_URL, ICON_URL and ITEM_IMAGE_URL, which are mutable statics. The three URLs
 * are built from ServerIP once, when the class is initialized. Nothing rebuilds them when the host
 * changes, so moving to another server takes setServerIP followed by setMainUrl and
 * setDocumentPath.
 */
package app.melvavan.effezzientordermodulelibrary.interfaces;

import okhttp3.MediaType;

/**
 * Every member is static, so readers go through the class name, and a value changed by a setter is
 * seen by every later reader in the process.
 */
public class WebAPIConstants {
    /**
     * Base host with a trailing slash; the derived URLs are concatenated directly after it, so a
     * replacement passed to setServerIP needs its own trailing slash to keep the segments apart.
     */
    public static String ServerIP = "https://www.server.example/";
    /**
     * Only read by the initializers of ICON_URL and ITEM_IMAGE_URL below; setDocumentPath builds
     * from its argument and does not assign this field.
     */
    public static String DocumentPath = "";

    /**
     * Replaces the host only. MAIN_URL, ICON_URL and ITEM_IMAGE_URL keep the host they were built
     * with until setMainUrl or setDocumentPath runs, so call this first.
     */
    public static void setServerIP(String ip) {
        ServerIP = ip;
    }

    public static void setMainUrl(String mUrl) {
        MAIN_URL = mUrl;
    }

    // Rebuilds the image URLs for the given document path; DocumentPath itself is left unchanged
    public static void setDocumentPath(String documentPath){
        ICON_URL = ServerIP + documentPath + "/images/";
        ITEM_IMAGE_URL = ServerIP + documentPath + "/images/item/";
    }

    public static String MAIN_URL = ServerIP + "WebApi/api/";
    /**
     * With DocumentPath still empty, this is ServerIP followed directly by "/images/". The same
     * holds for ITEM_IMAGE_URL, with "/images/item/".
     */
    public static String ICON_URL = ServerIP + DocumentPath + "/images/";
    public static String ITEM_IMAGE_URL = ServerIP + DocumentPath + "/images/item/";
    /**
     * OkHttp media type for JSON request bodies with a UTF-8 charset; one instance is shared
     * because it is final.
     */
    public static final MediaType JSON = MediaType.parse("application/json; charset=utf-8");

    /**
     * Request key names: the values are the literal keys sent to the server, and because the
     * server matches them as strings, the case of each value matters.
     */
    public static final String ACTIVITY_ID = "activityid";
    public static final String CUSTOMER_ID = "customerid";
    public static final String COUNTER_ID = "counterid";
    public static final String COUNTER_BOY_ID = "counterboyid";
    public static final String CLIENT_ID = "clientid";

    /*region Constants*/
    public static final String PAGE_NUMBER = "pagenumber";
    public static final String NUMBER_OF_AREA_PER_PAGE = "numberofareaperpage";
    public static final String NUMBER_OF_PRD_PER_PAGE = "numberofproductloadperpage";
    public static final String REQUIRED_ALL = "requiredall";
    public static final String SAMPLE_PRODUCT = "sampleproduct";
    public static final String CATEGORY_ID = "categoryid";
    public static final String SALES_PERSON_ID = "salespersonid";
    public static final String PRODUCT_SHOWN = "productshown";
    public static final String SEARCH_STRING = "searchstring";
    public static final String TYPE = "type";
    /**
     * Unlike its lowercase neighbours, this value starts with a capital letter.
     */
    public static final String VALUE = "Value";
    public static final String IS_ADMIN = "isadmin";
    public static final String FROM_DATE = "fromdate";
    public static final String TO_DATE = "todate";
    public static final String START_DATE = "startdate";
    public static final String END_DATE = "enddate";
    public static final String NAME = "name";
    public static final String LONGITUDE = "longitude";
    public static final String LATTITUDE = "lattitude";
    public static final String BRANCH_ID = "branchid";
    /**
     * The text "true" rather than a boolean, for places where the value is sent as a string.
     */
    public static final String TRUE = "true";
    public static final String DISTRIBUTOR_CUSTOMER_MAP_ID = "distributorcustomermapid";
    /**
     * Content type for form-encoded bodies, kept as a plain String, unlike JSON above, which is a
     * parsed MediaType.
     */
    public static final String APPLICATION_URLENCODED = "application/x-www-form-urlencoded";
    /*End Region*/

    public static final String AREA_URL = "Area";
    public static final String CATEGORY_URL = "Category";
    public static final String CITY_URL = "City";
    public static final String PLACE_NAME = "PlaceName";

    public static final String STATE_URL = "State";
    public static final String CUSTOMER_EMPLOYEE_CHECK_IN_URL = "EmployeeCheckin";
    public static final String DISTRIBUTOR_CUSTOMER_MAP_URL = "DistributorCustomerMap1";
    public static final String DEPARTMENT_LIST_URL = "DepartmentList";
    public static final String CHANGE_CUSTOMER_ADDRESS_URL = "Service/ChangeCustomerAddress";
    public static final String ADD_ADDRESS_URL = "Service/AddAddress";
    /**
     * Several paths from here on embed "/DeviceType=Android" as a literal path segment instead of
     * adding it at request time.
     */
    public static final String DELETE_CUSTOMER_ADDRESS = "Service/deleteAddress/DeviceType=Android";
    /**
     * Though placed among the paths, this holds a capitalized key name with no slash.
     */
    public static final String DISTRIBUTOR_ID = "DistributorID";
    public static final String ORDER_ACHIEVEMENT_LIST_URL = "OrderAchievement/GetAcheivementListForMobile/DeviceType=Android";
    public static final String GET_LAST_PRICE_URL = "GetLastSellingPrice/GetLastPrice/DeviceType=Android";
    public static final String GST_NUMBER_LIST_URL = "Distributor/GetGstNo/DeviceType=Android";
    public static final String GET_CURRENT_AVAILABLE_STOCK_URL = "items/GetItemStock/DeviceType=Android";
    public static final String ADDRESS_TYPE_LIST_URL = "Service/AddressTypeList/DeviceType=Android";
    public static final String CUSTOMER_ADDRESS_LIST = "Service/CustomerAddressList/DeviceType=Android";
    public static final String CUSTOMER_DISRIBUTOR_MAPPING_URL = "CustomerDistributorMapping/GetListOfDistributors/DeviceType=Android";
    public static final String GET_DATA_FOR_COUNTER_BOY = "SalesCounter/GetDataForCounterBoy/DeviceType=Android";
    public static final String GET_COUNTER_LIST_DATA_URL = "SalesCounter/GetCounterList/DeviceType=Android";
    public static final String GET_PRODUCT_BARCODE_LIST = "SalesCounter/GetProductBarcodeList/DeviceType=Android";
    public static final String UPDATE_CLEAR_COUNTER_URL = "SalesCounter/UpdateClearCounter/DeviceType=Android";
    public static final String UPDATE_COUNTER_VISIT_TIME_URL = "SalesCounter/UpdateCounterVisitTime/DeviceType=Android";
    public static final String SAVE_SCANNED_PRODUCT = "SalesCounter/SaveScannedProductForMobile/DeviceType=Android";

    public static final String CUSTOMER_TYPE_ID = "CustomerTypeID";

    public static final String GET_PERSON_LIST_WITH_STATE_CITY_URL = "GetPersonListWithStateCity";
    public static final String UPDATE_CART_ORDER_DETAIL = "Cart/UpdateCartOrderDetail";
    /**
     * Compile-time constant, so the concatenations below are constant too, e.g.
     * GET_PRODUCT_IMAGE_LIST is "v1/ProductNew/GetProductImages".
     */
    private static final String VERSION_V1 = "v1/";

    public static final String GET_CATEGORY_PRODUCT_DETAILS = "ProductNew/GetCategoryProductDetails/DeviceType=Android";
    /**
     * Same path as GET_CATEGORY_PRODUCT_DETAILS above, but without the DeviceType segment.
     */
    public static final String GET_CATALOG_DATA = "ProductNew/GetCategoryProductDetails";
    public static final String GET_CATALOG_ITEM_DATA = "ProductNew/GetOrderCatalogueItemData";
    public static final String GET_SPECIFICATION_LIST = "ProductNew/GetSelectableSpecs";
    public static final String GET_PRODUCT_DETAIL = "ProductNew/GetProductDetail";
    public static final String GET_PRODUCT_IMAGE_LIST = VERSION_V1 + "ProductNew/GetProductImages";
    public static final String GET_OTHER_SPECIFICATION_LIST = "ProductNew/GetProductSpec";
    public static final String GET_SIMILAR_PRODUCT_LIST = VERSION_V1 + "ProductNew/GetSimilarProductList";
    public static final String GET_ADD_TO_CART = "Cart/AddToCart";

    public static final String UPDATE_CART_ITEM_QUANTITY = "Cart/UpdateCartItemQuantity";
    public static final String UPDATE_CART_OTHER_DETAIL = "Cart/UpdateCartOtherDetail";

    public static final String VISIT_TYPE_OBJECTIVE = "VisitTypeObjective";

    /**
     * Carries the "v1/" prefix, like the image and similar-product paths.
     */
    public static final String OrderModuleNewProductList = VERSION_V1 + "ProductNew/GetProductList";
    public static final String GET_CART_ITEMS = "Cart/GetList";

    public static final String NEXT_VISIT_TYPE_OBJECTIVE = "NextVisitTypeObjective";
    public static final String SUB_VISIT_TYPE_OBJECTIVE = "SubVisitTypeObjective";
    public static final String PLACE_ORDER = "Cart/PlaceOrderURLWithId";
    public static final String IS_VISIT_OBJECTIVE_MET = "IsVisitObjectiveMet";
    public static final String REMARKS = "Remarks";

    public static final String GET_MODULE_FILTER = "ModuleFilter/GetModuleFilter";
    public static final String GET_MODULE_FILTER_VALUES = "ModuleFilter/GetModuleFilterValues";
    public static final String BEAT_ID = "BeatId";
    public static final String ADD_TO_WISHLIST = "WishList/AddToWishList";
    public static final String REMOVE_TO_WISHLIST = "WishList/RemoveFromWishList";
    public static final String PRODUCT_ID = "productid";
    public static final String REMVOE_FROM_CART = "Cart/RemvoeFromCart";
    public static final String SALESPERSONDISCOUNTAMT = "SalesPersonDiscountAmt";
    public static final String SALESPERSONDISCOUNTPERC = "SalesPersonDiscountPerc";

    public static final String GetDispatchType = "DispatchType/GetDispatchType";
    public static final String CartDetailId = "CartDetailId";

    public static final String GET_CART_COUNT = "Cart/GetCartCount";
    public static final String TIME_STAMP = "TimeStamp";
    public static final String GPS_IS_ON = "GPSisON";

    /**
     * Holds the same value, "CompanyId", as CompanyId further down, so either name produces an
     * identical key.
     */
    public static final String CompanyID = "CompanyId";
    public static final String CreatedBy = "CreatedBy";
    public static final String StatusID = "StatusID";
    public static final String ModuleConfiguration = "ModuleConfiguration";
    public static final String Version = "Version";
    public static final String Priority = "Priority";

    /**
     * Differs from PERSON_ID below only in case, so the two produce distinct keys.
     */
    public static final String PersonId = "PersonId";
    public static final String PERSON_ID = "personid";
    public static final String Password = "Password";

    public static final String Project = "Project";
    public static final String Milestone = "Milestone";
    public static final String Product = "Product";
    public static final String Person = "Person";
    public static final String DATA = "data";
    public static final String LEAD_NAME = "leadname";
    public static final String LEAD_ID = "leadid";
    /**
     * Same value as LEAD_ID, "leadid".
     */
    public static final String LeadId = "leadid";
    public static final String StartDate = "StartDate";
    public static final String EndDate = "EndDate";
    public static final String STATUS_NAME = "statusname";
    public static final String STATUS_ID = "statusid";
    public static final String StatusId = "StatusId";
    public static final String EngineerName = "EngineerName";
    public static final String Type = "Type";
    public static final String Comment = "Comment";
    public static final String ComplainType = "ComplainType";

    /**
     * Ends with a slash, unlike the other paths, so anything appended follows it directly.
     */
    public static final String UPLOAD_DOCUMENTS = "GeneralDocUpload/UploadDocuments/";
    public static final String DATA_BY = "databy";
    public static final String ANDROID = "Android";
    public static final String DocumentId = "DocumentId";


    /**
     * Private, so this suffix is reachable only inside this class; the public paths above spell it
     * out literally.
     */
    private static final String DEVICE_TYPE = "/DeviceType=Android";

    public static final String CallType = "CallType";
    public static final String CallID = "CallID";
    public static final String CallStatus = "CallStatus";

    public static final String Client = "Client";

    public static final String CallId = "CallId";
    public static final String FileName = "FileName";
    public static final String GET_PRODUCT_SIZE_LIST = "ProductNew/GetProductSize";

    /**
     * USER_ID ("UserID"), UserId ("UserId") and userid ("userid") are three different keys that
     * differ only in case.
     */
    public static final String USER_ID = "UserID";
    public static final String Data = "Data";
    public static final String CUSTOMER_NAME = "CustomerName";
    public static final String CUSTOMER_RATING = "customerrating";
    public static final String CONTACT_PERSON_NAME = "ContactPersonName";
    public static final String CHECK_IN_DATE_TIME = "CheckinDatetime";
    public static final String CHECK_OUT_DATE_TIME = "CheckoutDatetime";
    public static final String CHECK_IN_CITY = "checkincity";
    public static final String CHECK_OUT_CITY = "checkoutcity";
    public static final String CHECK_IN_AREA = "checkinarea";
    public static final String CHECK_OUT_AREA = "checkoutarea";

    public static final String CustomerId = "CustomerId";
    public static final String CHECKED_IN_ID = "CheckedInID";
    public static final String CHECKED_IN_PLACE = "CheckedinPlace";
    public static final String CHECKED_PLACE_ID_DETAIL = "CheckedPlaceIdDetail";
    public static final String CUSTOMER_EMPLOYEE_CHECK_OUT_URL = "CheckOutNew";

    public static final String UserId = "UserId";
    public static final String IDEA_ID = "ideaid";

    public static final String Status = "Status";

    public static final String remark = "remark";

    public static final String remarks = "remarks";
    public static final String CompanyId = "CompanyId";
    public static final String Message = "Message";
    public static final String CustomerName = "CustomerName";
    public static final String GROUP_ID = "groupid";


    /**
     * The lowercase names hold lowercase values, while the uppercase twins hold capitalized ones,
     * e.g. CITY_ID is "CityId" but city_id is "cityid".
     */
    public static final String need_all = "needall";
    public static final String CITY_ID = "CityId";
    public static final String city_id = "cityid";
    public static final String state_id = "stateid";
    public static final String STATE_ID = "StateId";
    public static final String area_id = "areaid";
    public static final String AREA_ID = "AreaId";
    public static final String PARENT_TYPE = "parenttype";
    public static final String region_id = "regionid";

    public static final String searchtext = "searchtext";

    public static final String start = "start";
    public static final String end = "end";
    public static final String note = "note";
    public static final String item = "item";
    public static final String visit_date = "visitdate";
    public static final String typeid = "typeid";

    public static final String parentid = "parentid";

    public static final String companyid = "companyid";
    /**
     * Same value as BRANCH_ID, "branchid".
     */
    public static final String branchid = "branchid";

    public static final String excludeself = "excludeself";
    public static final String isactive = "isactive";
    public static final String date = "date";
    public static final String userid = "userid";
    public static final String VISIT_DATE = "VisitDate";

    public static final String VISIT_TYPE_ID = "VisitTypeId";
    public static final String ORDER_ID = "OrderId";
    public static final String ITEM_ID = "ItemId";
    public static final String BRANCH_NAME = "branchname";
    public static final String PINCODE = "PinCode";
    public static final String ACCURACY_IN_METERS = "AccuracyInMeters";
    public static final String DISTANCE_IN_KM = "DistanceInKM";
    /**
     * Qty and Quantity are separate keys, not aliases.
     */
    public static final String Qty = "Qty";
    public static final String Quantity = "Quantity";
    public static final String FULL_CATALOG_QTY = "FullCatalogQty";
    public static final String ADDRESS_ID = "addressid";
    public static final String ADDRESS_TYPE_ID = "addresstypeid";
    public static final String ADDRESS_TYPE = "addresstype";
    public static final String ADDRESS_LINE_1 = "addressline1";
    public static final String ADDRESS_LINE_2 = "addressline2";
    public static final String ADDRESS_1 = "address1";
    public static final String ADDRESS_2 = "address2";
    public static final String ADDRESS_3 = "address3";
    public static final String Mode = "Mode";
    public static final String CONTACT_NUMBER = "contactnum";
    public static final String DISTRIBUTOR_NAME = "DistributorName";
    public static final String DistributorCustomerId = "distributorcustomerid";
    public static final String TASK_ID = "taskid";

    public static void main(String[] args) {
    }

}
