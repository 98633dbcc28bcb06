/*
 * Assigns a numeric code, written as a string of digits, to each of a set of web operations. Every
 * value in the class differs from every other, so a new code must not reuse an existing one.
 */
package app.melvavan.effezzientordermodulelibrary.interfaces;

/**
 * Several field names match constants in WebAPIConstants, but nothing here links a code to a path.
 */
public class WebURLCode {

    public static final String STATE_LIST_URL_CODE = "189";
    public static final String CITY_LIST_URL_CODE = "190";
    public static final String AREA_LIST_URL_CODE = "191";


    /**
     * Codes are Strings rather than ints, so they are compared as text and keep their exact
     * digits.
     */
    public static final String REMVOE_FROM_CART_CODE = "2049";


    public static final String CUSTOMER_DISRIBUTOR_MAPPING_URL_CODE = "335";
    public static final String ORDER_ACHIEVEMENT_LIST_URL_CODE = "295";
    public static final String GST_NUMBER_LIST_URL_CODE = "2072";
    public static final String GET_CURRENT_AVAILABLE_STOCK_URL_CODE = "2073";
    public static final String CATEGORY_URL_CODE = "2074";
    /**
     * Shares its name with a path constant in WebAPIConstants, so code that imports both
     * statically must qualify this one with its class name.
     */
    public static final String GET_CATEGORY_PRODUCT_DETAILS = "2075";
    public static final String GET_DATA_FOR_COUNTER_BOY_CODE = "2076";
    public static final String GET_COUNTER_LIST_DATA_URL_CODE = "2077";
    public static final String UPDATE_COUNTER_VISIT_TIME_URL_CODE = "2078";
    public static final String SAVE_SCANNED_PRODUCT_URL_CODE = "2079";
    public static final String GET_PRODUCT_BARCODE_LIST_URL_CODE = "2080";
    public static final String UPDATE_CLEAR_COUNTER_URL_URL_CODE = "2081";
    public static final String INSTANT_TASK_UPLOAD_DOCUMENTS = "2082";

    public static final String ORDER_DELETE_REASON_CODE_URL_CODE = "334";
    public static final String ADD_ADDRESS_URL_CODE = "2070";
    public static final String DELETE_CUSTOMER_ADDRESS_LIST_CODE = "2071";


    public static final String ADDRESS_TYPE_LIST_URL_CODE = "2068";
    public static final String CUSTOMER_ADDRESS_LIST_CODE = "2069";
    public static final String GET_PRODUCT_SIZELIST_CODE = "2060";
    public static final String DYNAMIC_LANDING_PAGE_CODE = "2055";

    public static final String GET_CART_ITEMS_CODE = "2046";
    public static final String GET_ADD_TO_CART_CODE = "2047";
    public static final String UPDATE_CART_ORDER_DETAIL_CODE = "2048";
    public static final String GET_CATALOG_DATA_CODE = "2042";
    public static final String UPDATE_CART_ITEM_QUANTITY_CODE = "2052";
    public static final String GET_CART_COUNT_CODE = "2051";
    public static final String UPDATE_CART_OTHER_DETAIL_CODE = "2054";
    public static final String PLACE_ORDER_CODE = "2053";
    public static final String CART_WISHLIST_CODE = "2050";
    public static final String PRODUCT_WISHLIST_CODE = "2057";
    public static final String ORDER_MODULE_FILTER_VALUES_CODE = "2045";
    public static final String GET_PRODUCT_DETAIL_CODE = "2044";
    public static final String GET_PRODUCT_SPECIFICATION_LIST_CODE = "2043";
    public static final String GET_PRODUCT_IMAGE_LIST_CODE = "2039";

    public static final String GET_PRODUCT_OTHER_SPECIFICATION_LIST_CODE = "2040";
    public static final String GET_SIMILAR_PRODUCT_LIST_CODE = "2041";
    public static final String ORDER_MODULE_FILTER_CODE = "2059";
    public static final String GET_DISPATCH_TYPE_CODE = "2033";
    public static final String ORDERMODULE_NEW_PRODUCTLIST_CODE = "2056";

}
