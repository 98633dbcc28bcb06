/*
 * Gathers, in one class with only static fields and no methods, the string values, short codes,
 * display labels, file extensions, folder names and a few numeric settings that other classes read
 * by name instead of repeating literals. Most fields are public static final with literal
 * initialisers, which makes them compile-time constants that the compiler copies into every class
 * that reads them. The fields from COVER_PAGE through HeaderText, apart from VISIT_TYPE, CARD_DATA
 * and CARD_HEADER, and also SYNC_NOTIFICATION_ID, lack final, so they are shared mutable state
 * read at run time. Only UPDATE_INTERVAL and FASTEST_INTERVAL are computed, from two private int
 * constants. No call order is needed, because the class sets itself up on first access.
 */
package app.melvavan.effezzientordermodulelibrary.interfaces;

/**
 * The class has no methods and no state beyond its static fields. Reading a final String or int
 * field with a literal value does not initialise the class, because the value is already copied
 * into the reader. Touching a non-final field does initialise it, and that runs the static
 * initialisers in the order they are written.
 */
public class Constants {
    /**
     * Declared public static but not final, so any class can assign a new value at run time and
     * every later reader sees that value. It is also not a constant expression, which means it
     * cannot be used as a switch case label. Each non-final String field in the first half of the
     * class shares these limits.
     */
    public static String COVER_PAGE = "cover_page";
    public static String ADD_MULTIPLE_IMAGES = "add_multiple_images";

    /**
     * Each of these three values equals its own field name, in upper case with underscores. A
     * lookup that uses the literal text instead of the field still matches, but only with the same
     * case.
     */
    public static String WIDGET_TASK_ID = "WIDGET_TASK_ID";
    public static String WIDGET_TASK_NAME = "WIDGET_TASK_NAME";
    public static String WIDGET_TASK_TYPE = "WIDGET_TASK_TYPE";

    /**
     * The three fields below repeat this value as a literal prefix followed by an underscore and a
     * suffix, for example "LocationData" + "_Lat". They are separate literals, not concatenations
     * of this field, so assigning a new value here leaves them unchanged.
     */
    public static String LOCATION_DATA = "LocationData";
    public static String LOCATION_LAT = "LocationData_Lat";
    public static String LOCATION_LONG = "LocationData_Long";
    public static String LOCATION_ADDRESS = "LocationData_Address";

    /**
     * A mixed-case value equal to the field name. Because String.equals is case-sensitive, it does
     * not match "address" or "ADDRESS".
     */
    public static String Address = "Address";
    /**
     * The field name and its value differ in form: SELECTED_USER_ID holds the camel-case text
     * "SelectedUserId".
     */
    public static String SELECTED_USER_ID = "SelectedUserId";

    /**
     * The eight fields from here to BeatName come in Id and Name pairs for state, city, area and
     * beat, and each value is exactly its field name.
     */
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
     * Comment and COMMENT differ only in the case of the first letter. Since equals is
     * case-sensitive, a value stored under one will not be found under the other. Only
     * equalsIgnoreCase treats them as the same.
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
    /**
     * Holds the upper-case text "TYPE". Type, declared further down, holds "Type", and the two do
     * not match under equals.
     */
    public static String TYPE = "TYPE";
    /**
     * Unlike the run-together keys around it, CheckIn and CheckOut contain a space, "Check In" and
     * "Check Out". Text compared against them must carry that space, so "CheckIn" does not match.
     */
    public static String CheckIn = "Check In";
    public static String CheckOut = "Check Out";

    /**
     * Three distinct check-in origin values that share the "CheckIn" prefix. A test with
     * startsWith("CheckIn") would also match unrelated values such as CheckInFromCall's
     * neighbours, so exact equals checks keep them apart.
     */
    public static String CheckInFromCall = "CheckInFromCall";
    public static String CheckInAgainstCustomer = "CheckInAgainstCustomer";
    public static String CheckInFromRandom = "CheckInFromRandom";

    /**
     * Three values sharing the "LocationFrom" prefix. They are separate literals, so each can
     * change without touching the others.
     */
    public static String LocationFromAutoCheckIn = "LocationFromAutoCheckIn";
    public static String LocationFromLiveCheckIn = "LocationFromLiveCheckIn";
    public static String LocationFromCheckIn = "LocationFromCheckIn";

    /*Product details */
    public static String id = "id";
    /**
     * Every field in this product block has a lower-case name that is also its value, with words
     * run together and no separators. The same texts reappear later under upper-case names such as
     * PRODUCT_ID and CATEGORY_NAME.
     */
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
    /**
     * This field and the next form a pair whose names differ only in the final word, unit versus
     * value.
     */
    public static String defaultexpiredunit = "defaultexpiredunit";
    public static String defaultexpiredvalue = "defaultexpiredvalue";

    /*
    * order_id product_id product_price units units_price tax_details CGST SGST IGST qty
    * */
    public static String order_id = "order_id";
    /**
     * Each value in this block equals its field name and uses snake_case. The same literals return
     * later as FIELD_ORDER_ID, FIELD_PRODUCT_ID, FIELD_UNITS and FIELD_TOTAL_QTY. Equal string
     * literals are interned to one instance, but equals remains the dependable comparison.
     */
    public static String product_id = "product_id";
    public static String product_price = "product_price";
    public static String units = "units";
    public static String units_price = "units_price";
    public static String tax_details = "tax_details";
    /**
     * The tax codes here are upper case, while FIELD_SGST, FIELD_CGST and FIELD_IGST further down
     * hold lower-case texts. A case-sensitive comparison treats "SGST" and "sgst" as different.
     */
    public static String SGST = "SGST";
    public static String CGST = "CGST";
    public static String IGST = "IGST";
    public static String qty = "qty";
    /**
     * Lower case with no separator, following the product block's style rather than this block's
     * snake_case.
     */
    public static String hsncode = "hsncode";



    /**
     * The lower-case "checkout" is a different text from CheckOut's "Check Out", which has a space
     * and capitals.
     */
    public static String CHECKOUT = "checkout";


    /**
     * ASSET_VERIFICATION is snake_case, WORK_PERFORMANCE is camel-case and CHART is a single
     * lower-case word. These keys follow no common pattern, so each must be copied exactly.
     */
    public static String ASSET_VERIFICATION = "asset_verification";
    public static String WORK_PERFORMANCE = "WorkPerformance";
    public static String CHART = "chart";


    public static String REPORTING_PERFORMANCE = "ReportingPerformance";


    public static String VISIT_PERFORMANCE = "WorkPerformance";

    /**
     * Camel-case, like SPARE_DATA and REPORT_DATA below.
     */
    public static String DEVIATION_DATA = "DeviationData";

    /**
     * The twelve English month names, each capitalised and in calendar order from JANUARY to
     * DECEMBER. None are abbreviated, so text such as "Jan" matches none of them.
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
     * Holds "Type", which differs in case from TYPE's "TYPE" but is equal to FUS_Type further
     * down.
     */
    public static String Type = "Type";
    public static String TeamsList = "TeamsList";

    public static String SPARE_DATA = "SpareData";

    /**
     * A camel-case value that differs from its upper-case field name.
     */
    public static String CALL_ID_CHECK_IN = "CallIdCheckIn";
    /**
     * The boolean words are kept here as Strings, not booleans, so callers compare them with
     * equals. Boolean.parseBoolean turns TRUE into true and every other text, including FALSE,
     * into false.
     */
    public static String TRUE = "true";
    public static String FALSE = "false";

    public static String PERSON_DESGINATION_WISE = "PersonDesignationWise";

    /**
     * The four values from here to CARTDETAIL are single lower-case words with no separators.
     */
    public static String FROM = "from";
    public static String PRODUCTLIST = "productlist";
    public static String PRODUCTDETAIL = "productdetail";
    public static String CARTDETAIL = "cartdetail";

    /**
     * MULTIPLE is lower case, while SingleSelect and MultiSelect use camel case that matches their
     * field names.
     */
    public static String MULTIPLE = "multiple";
    public static String SingleSelect = "SingleSelect";
    public static String MultiSelect = "MultiSelect";

    /**
     * Lower-case run-together values, the same style as the product block.
     */
    public static String SPECIFICATIONDATA = "specificationdata";
    public static String PRICEINCLUSIVETAX = "priceinclusivetax";

    public static String CATALOGDATA = "catalogdata";
    public static String IMAGEDATA = "imagedata";
    /**
     * The lower-case word "index".
     */
    public static String INDEX = "index";

    /**
     * The field name is singular but the value is the plural "availableoffers". Any literal
     * comparison has to use the plural.
     */
    public static String AVAILABLEOFFER = "availableoffers";
    public static String RETURNPOLICY = "returnpolicy";

    public static String REPORT = "REPORT";


    /**
     * Each of the four fields below starts with this value followed by an underscore. For example,
     * "view_as" + "_" gives "view_as_", which is a prefix of "view_as_planner". A startsWith test
     * on that prefix therefore matches all four, and exact matching needs equals.
     */
    public static String VIEW_AS = "view_as";
    public static String VIEW_AS_WORKING_DASHBOARD = "view_as_working_dashboard";
    public static String VIEW_AS_SCHEDULER = "view_as_scheduler";
    public static String VIEW_AS_PLANNER = "view_as_planner";
    public static String VIEW_AS_CHECKIN = "view_as_checkin";


    public static String INFORMATION_DESK_LIST = "InformationDeskList";
    public static String INFORMATION_DESK_PERSON = "InformationDeskPerson";
    /**
     * PRIVATE, PUBLIC and SPECIFIC are capitalised words that equal the second part of their field
     * names in mixed case.
     */
    public static String PRIVATE = "Private";
    public static String PUBLIC = "Public";
    public static String SPECIFIC = "Specific";
    public static String LEAD_STATUS = "LeadStatus";
    /**
     * The four status values are upper case, and ONHOLD has no space or underscore. A text such as
     * "On Hold" matches none of them.
     */
    public static String LEAD_STATUS_WON = "WON";
    public static String LEAD_STATUS_LOST = "LOST";
    public static String LEAD_STATUS_ACTIVE = "ACTIVE";
    public static String LEAD_STATUS_ONHOLD = "ONHOLD";
    public static String REPORT_DATA = "ReportData";
    public static String CHILD_COMPANY_DATA = "ChildCompanyData";

    /**
     * These amount keys use short forms that differ from their field names. SUPP_AMT holds
     * "supp_charge" and COLLECTION_AMT holds "col_amt", so the field name cannot be used to guess
     * the text.
     */
    public static String SUPP_AMT = "supp_charge";
    public static String CHARGEABLE_AMT = "chargeable_amt";

    public static String COLLECTION_AMT = "col_amt";

    /**
     * The three confirm keys share the "cnfrm_" prefix, each followed by a different short form.
     */
    public static String CONFIRM_SUPP_AMT = "cnfrm_supp_amt";
    public static String CONFIRM_CHARGEABLE_AMT = "cnfrm_charge_amt";
    public static String CONFIRM_RECEIVED_AMT = "cnfrm_received_amt";

    /**
     * Three snake_case values matching their field names in lower case.
     */
    public static String DAY_OUT = "day_out";
    public static String MARK_DAY_IN = "mark_day_in";
    public static String ALLOW_CHECK_IN = "allow_check_in";

    /**
     * The fields from here to Total mix camel case with the all-lower-case "longitude" and
     * "lattitude". Each literal must be copied exactly, including its case and spelling.
     */
    public static String TIME_SUMMARY = "TimeSummary";
    public static String CHECK_IN_DATETIME = "CheckinDatetime";
    public static String CHECKED_IN_PLACE = "CheckedinPlace";
    public static String CHECKED_PLACE_ID_DETAIL = "CheckedPlaceIdDetail";
    public static String LONGITUDE = "longitude";
    public static String LATTITUDE = "lattitude";
    public static String ACCURACY_IN_METERS = "AccuracyInMeters";
    /**
     * Holds "GPSisON", with GPS and ON in capitals and "is" in lower case. The check-out
     * counterpart adds a "Checkout" prefix to the same text.
     */
    public static String GPS_IS_ON = "GPSisON";
    public static String REMARKS = "Remarks";
    public static String USERID = "UserId";
    public static String TotalAmount = "TotalAmount";
    public static String Total = "Total";

    /**
     * This is the first field in the class declared final. Because it holds a literal, the
     * compiler copies "visittype" into every class that reads it, so changing the literal only
     * takes effect there once those classes are recompiled.
     */
    public static final String VISIT_TYPE = "visittype";
    /**
     * Non-final again, like the fields before VISIT_TYPE. Every field down to HeaderText, except
     * the two Integer card fields, is non-final.
     */
    public static String DISTANCE_IN_KM = "DistanceInKM";
    public static String PLACE_NAME = "PlaceName";
    public static String CHECK_IN_AREA = "checkinarea";
    public static String CHECK_IN_CITY = "checkincity";
    public static String VISIT_TYPE_OBJECTIVE = "VisitTypeObjective";
    public static String TEMP_CHECK_IN_ID = "TempCheckinID";
    /**
     * Each check-out key below repeats a check-in key from the block above with a "Checkout" or
     * "checkout" prefix. For example, "Checkoutlongitude" pairs with LONGITUDE's "longitude",
     * keeping the same odd spelling "lattitude".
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
    /**
     * DISTRIBUTOR_NAME holds the same text as DistributorName, and CUSTOMER_NAME below holds the
     * same text as CustomerName. Either field of each pair gives an equal String.
     */
    public static String DISTRIBUTOR_NAME = "DistributorName";
    public static String CHECK_IN_ID = "CheckInId";
    /**
     * An upper-case value equal to its field name, in contrast to the camel-case keys around it.
     */
    public static String DOCUMENT_CODE = "DOCUMENT_CODE";
    public static String CUSTOMER_NAME = "CustomerName";
    public static String SERVER_CHECK_IN_ID = "ServerCheckinID";
    public static String IS_SYNC = "IsSync";
    /**
     * A field named length holding "length". The name is only a static field, so it has no link to
     * String.length() or array length.
     */
    public static String length = "length";
    /**
     * ReportedDate holds "reportedDate" with a lower-case first letter, while StockTakenID holds
     * "StockTakenId" with a lower-case d.
     */
    public static String ReportedDate = "reportedDate";
    public static String StockTakenID = "StockTakenId";
    public static String CustomerProductStockId = "CustomerProductStockId";

    public static String PROJECT_MEMBER = "projectmember";
    public static String ASSIGNEE_WITH_GROUP = "assigneewithgroup";
    public static String LEAD_ACTIVITY_LIST = "LEAD_ACTIVITY_LIST";
    /**
     * A display-style text with spaces and capitals, unlike the key-style values beside it.
     */
    public static String CHANGE_DUE_DATE = "Change Due Date";
    public static String GET_NEW_CUSTOMER_LIST_IF_CANCELLED = "GET_NEW_CUSTOMER_LIST_IF_CANCELLED";

    /**
     * CARD_DATA and CARD_HEADER are boxed Integer fields filled by autoboxing 1 and 2. Although
     * final, they are not constant expressions, so they cannot label switch cases and reading them
     * initialises the class. The two values are distinct, which lets a check tell the kinds apart.
     */
    public static final Integer CARD_DATA = 1;
    public static final Integer CARD_HEADER = 2;





    /**
     * CODE holds "Code" and HeaderText holds "HeaderText". These are the last non-final Strings
     * before the all-final block that follows.
     */
    public static String CODE = "Code";
    public static String HeaderText = "HeaderText";



    /**
     * From here on every field is final, apart from SYNC_NOTIFICATION_ID at the end. These are
     * compile-time constants that the compiler copies into the classes that read them.
     */
    public static final String To = "To";
    public static final String UserName ="UserName";
    public static final String Mobile ="Mobile";
    /**
     * Mobile and ContactNo are separate keys with different texts, so a value stored under one is
     * not found under the other.
     */
    public static final String ContactNo ="ContactNo";
    public static final String RegID ="RegID";
    public static final String SeedValue ="YOUR_SEED_VALUE";
    public static final String Specification ="Specification";
    /**
     * MStart and MEnd form a start and end pair whose values equal their field names.
     */
    public static final String MStart ="MStart";
    public static final String MEnd ="MEnd";
    public static final String SHIPPING_ADDRESS = "shipping_address";


    /**
     * This label contains a space, "GST No", while GST_NUMBER further down holds the snake_case
     * key "gst_number".
     */
    public static final String GSTNO ="GST No";
    public static final String ForInspiroInfotech="For Example Company";
    public static final String Email = "Email";
    public static final String Invoice = "Invoice";
    /**
     * A display label with spaces inside its parentheses, "Total ( In Word )". Code that matches
     * it must reproduce that spacing exactly.
     */
    public static final String TotalInWord ="Total ( In Word )";
    public static final String Name = "Name";
    public static final String Qty = "Qty";
    public static final String Price = "Price";
    public static final String TaxAmount = "Tax Amount";
    public static final String Amount = "Amount";
    public static final String NetAmount = "NetAmount";
    /**
     * The four payment method texts are display labels. One contains a slash and spaces, and UPI
     * is upper case.
     */
    public static final String PAYMENT_METHOD_CREDIT_DEBIT_CARD = "Credit/Debit Card";
    public static final String PAYMENT_METHOD_NET_BANKING = "Net Banking";
    public static final String PAYMENT_METHOD_WALLET = "Wallet";
    public static final String PAYMENT_METHOD_UPI = "UPI";

    public static final String DummyNumber = "90000 00000";
    public static final String DummyEmail = "contact@mail.example";
    public static final String DummyQuoteNo = "2001312";
    /**
     * QuotationGivenBy ends with a space, so appending a name gives "Quotation Given By " + name
     * with no extra separator needed. BankDetail also ends with a space.
     */
    public static final String Quotation ="Quotation";
    public static final String QuotationGivenBy ="Quotation Given By ";
    public static final String Minute = "Minute";
    public static final String BankDetail = "Bank Details ";
    public static final String BankDetail1 = "Bank : HDFC Bank ";
    public static final String BankDetail2 = "Account Number : 000000000000";
    public static final String BankDetail3= "IFSC Code : XXXX0000000";
    /**
     * Each terms line starts with a space, a number and a period, numbered 1 to 3. Joined one per
     * line, they read as a numbered list without extra formatting.
     */
    public static final String  Terms1 = " 1. Retention of Rights of Ownership/Ban on Infringement";
    public static final String  Terms2= " 2. Retention of the Right to Change the App at Any Time";
    public static final String Terms3= " 3. Restriction on App Abuses";
    public static final String WelralorAddress= "1 Example Street, Example City 000000";
    public static final String Welralor = "Melvavan";
    /**
     * Business and Service are capitalised words that equal their field names.
     */
    public static final String Business = "Business";
    public static final String Service = "Service";
    /**
     * A camel-case value beginning with a lower-case letter, "hasFilter".
     */
    public static final String HasFilter = "hasFilter";

    /**
     * ID holds the same "id" as the non-final product field id. TaskId further down holds
     * upper-case "ID", which is a different text under equals.
     */
    public static final String ID = "id";

    public static final String SwipeView = "SwipeView";

    public static final String Extra = "Extra";
    public static final String Rate = "Rate";
    /**
     * An int compile-time constant. Its value, 28, is copied into each class that reads it.
     */
    public static final int Diagno_Company_Id = 28;

    /**
     * GST_NUMBER through COMPANY_LIST use snake_case, while SAMPLE_PRODUCT and the two promoter
     * keys use run-together lower case and camel case.
     */
    public static final String GST_NUMBER = "gst_number";
    public static final String PAYMENT = "Payment";
    public static final String COMPANY_LIST = "company_list";
    public static final String SAMPLE_PRODUCT = "sampleproduct";
    public static final String PROMOTER_DAILY_SALES = "PromoterDailySales";
    public static final String PROMOTER_VISITED_CUSTOMER = "PromoterVisitedCustomer";

    /**
     * PROMOTER_ID holds lower-case "promoterid", while PromotionActivityId keeps camel case. The
     * values do not share a style.
     */
    public static final String TELECALLINGPRODUCT = "telecallingproduct";
    public static final String PROMOTER_ID = "promoterid";
    public static final String PromotionActivityId = "PromotionActivityId";

    /**
     * Each of these four values equals its field name and starts with "Is".
     */
    public static final String IsDelete = "IsDelete";
    public static final String IsView = "IsView";
    public static final String IsAdd = "IsAdd";
    public static final String IsEdit = "IsEdit";

    /**
     * History holds "History". HISTORY further down holds upper-case "HISTORY", and the two are
     * not equal.
     */
    public static final String History ="History";
    /**
     * The seven For fields from ForCall to ForStep hold camel-case values beginning with a
     * lower-case "for", while ForMobile holds "ForMobile" with a capital F. A startsWith("for")
     * test therefore leaves out ForMobile.
     */
    public static final String ForCall = "forCall";
    public static final String ForTask = "forTask";
    public static final String ForSubtask = "forSubtask";
    public static final String ForIdea = "forIdea";
    public static final String ForEvent = "forEvent";
    public static final String ForInquiry = "forInquiry";
    public static final String ForStep = "forStep";
    public static final String ForMobile = "ForMobile";
    public static final String TaskOrCall = "TaskOrCall";

    public static final String WELRALOR_USER_MANUAL = "MelvavanUserManual";

    /**
     * DateCriteria holds "Date Criteria" with a space. Task holds "Task", the same text as
     * Page_Name_SchedulerView and Page_Name_Tasks.
     */
    public static final String Dependency ="Dependency";
    public static final String DateCriteria = "Date Criteria";
    public static final String Task = "Task";
    /**
     * TypeL and TypeT hold single letters that also appear as TASK_TYPE_LEAD, TASK_TYPE_TASK,
     * PARENT_TYPE_LEAD and PARENT_TYPE_TASK. Any of these gives an equal String.
     */
    public static final String TypeL ="L";
    public static final String TypeT ="T";
    /**
     * CallId and LeadId both hold the text "0" as a String. Integer.parseInt turns it into 0, and
     * it equals neither "" nor null.
     */
    public static final String CallId ="0";
    public static final String Lead = "Lead";
    public static final String LeadId ="0";
    public static final String ParentTaskID = "ParentTaskID";
    /**
     * taskTypeCode holds "tasktypecode". TaskType further down holds the different key
     * "TaskTypeID".
     */
    public static final String taskTypeCode = "tasktypecode";
    /**
     * The field name spells asignee with one s, but its value "asigneestatus" is also the value of
     * ASSIGNEE_STATUS further down. The two fields give equal Strings.
     */
    public static final String asigneeStatus = "asigneestatus";
    /**
     * A label that contains a slash, "Engineer/Dealer". Code that splits text on "/" would break
     * it into two parts.
     */
    public static final String CallEngineer = "Engineer/Dealer";
    public static final String CallType = "CallType";
    /**
     * CallStatus and CallServiceType hold display labels with spaces. CallType and CALL_TYPE hold
     * the different texts "CallType" and "call_type".
     */
    public static final String CallStatus = "Call Status";
    public static final String CallServiceType = "Service Type";
    public static final String ServiceCall = "Service Call";
    public static final String ActivityName ="activityname";
    public static final String User_Name = "User Name";
    /**
     * The two wishlist values differ only after the "AddTo" or "RemoveTo" prefix.
     */
    public static final String AddToWishlist = "AddToWishlist";
    public static final String RemoveToWishlist = "RemoveToWishlist";
    public static final String PRODUCT_SHOWN = "productshown";
    public static final String LAG = "lag";
    /**
     * CATEGORY_NAME, CATEGORY_ID, PRODUCT_NAME and PRODUCT_ID repeat the values of the lower-case
     * product fields near the top of the class, so either name gives an equal String.
     */
    public static final String CATEGORY_NAME = "categoryname";
    public static final String CATEGORY_ID = "categoryid";
    public static final String REFERRAL_CODE = "referralcode";
    public static final String REMAINING_AMOUNT = "remaining_amount";
    public static final String PRODUCT_NAME = "productname";
    public static final String PRODUCT_ID = "productid";
    public static final String TAX_VALUE = "taxvalue";
    public static final String ITEM_ID = "itemid";
    public static final String TAX_ID = "taxid";
    public static final String TAX_NAME = "taxname";
    /**
     * Holds the camel-case text "SpecialCharacter". STARTS_WITH_NUMBER holds "StartWithNumber",
     * without the s of its field name.
     */
    public static final String SPECIAL_CHARACTER = "SpecialCharacter";
    public static final String STARTS_WITH_NUMBER = "StartWithNumber";
    /**
     * Holds only the word "regex", not a regular expression pattern.
     */
    public static final String REGEX = "regex";
    public static final String Stage = "Stage";
    public static final String Activity = "Activity";
    public static final String HISTORY_ID = "historyId";
    public static final String GROUP_NAME  =  "groupname";

    public static final String Refresh = "Refresh";
    /**
     * Each extension below starts with a dot. For example, "report" + PDF gives "report.pdf", and
     * name.endsWith(PDF) checks the type. endsWith is case-sensitive, so "REPORT.PDF" fails the
     * check unless the name is lower-cased first.
     */
    public static final String BMP = ".bmp";
    public static final String CSS = ".css";
    public static final String CSV = ".csv";
    public static final String ODT = ".odt";
    public static final String DOC = ".doc";
    public static final String DOCX = ".docx";
    /**
     * DOCUMENT_NAME and DOCUMENT_PATH sit inside the extension list but hold plain keys with no
     * leading dot. A loop or check that expects every nearby value to start with a dot would treat
     * them wrongly.
     */
    public static final String DOCUMENT_NAME = "documentname";
    public static final String DOCUMENT_PATH = "documentpath";
    public static final String GIF = ".gif";
    public static final String HTML = ".html";
    public static final String JPEG = ".jpeg";
    public static final String JPG = ".jpg";
    public static final String JS = ".js";
    public static final String JSON = ".json";
    public static final String PDF = ".pdf";
    public static final String PNG = ".png";
    public static final String PPT = ".ppt";
    public static final String PPTX = ".pptx";
    public static final String PSD = ".psd";
    public static final String RTF = ".rtf";
    public static final String TXT = ".txt";
    public static final String VCF = ".vcf";
    public static final String XLS = ".xls";
    public static final String XLSX = ".xlsx";
    public static final String XML = ".xml";
    public static final String ZIP = ".zip";
    public static final String AVI = ".avi";
    public static final String MKV = ".mkv";
    public static final String MOV = ".mov";
    public static final String MP3 = ".mp3";
    public static final String MP4 = ".mp4";
    public static final String APK = ".apk";
    public static final String M4A = ".m4a";
    /**
     * The field is named GP3 because a Java identifier cannot start with a digit. Its value is
     * ".3gp".
     */
    public static final String GP3 = ".3gp";
    public static final String TrackLocation = "track_location";
    /**
     * RUNNING holds the camel-case text "runningInBackground", which differs from its field name.
     */
    public static final String RUNNING = "runningInBackground";
    /**
     * LOCATION_FILE and LOG_FILE are relative paths with no leading slash. A java.io.File built
     * from either resolves against the process working directory, not the file system root.
     */
    public static final String LOCATION_FILE = "sdcard/location.txt";
    public static final String LOG_FILE = "sdcard/log.txt";
    /**
     * An int constant, 10003. CAMERA_REQUEST and GALLERY_REQUEST further down hold 10001 and
     * 10002, and REQUEST_CHOOSER holds 1234. All four values differ, so a handler that branches on
     * them can tell them apart.
     */
    public static final int REQUEST_CODE_FILTER = 10003;
    /**
     * APPLIEDFILTERS, FILTERBUNDLE, HISTORY and CART are upper-case values equal to their field
     * names, while WISHLIST holds lower-case "wishlist".
     */
    public static final String APPLIEDFILTERS = "APPLIEDFILTERS";
    public static final String FILTERBUNDLE = "FILTERBUNDLE";
    public static final String HISTORY = "HISTORY";
    public static final String CART = "CART";
    public static final String WISHLIST = "wishlist";
    /**
     * All holds lower-case "all" and ALL holds "All". The two differ under equals.
     */
    public static final String All = "all";
    public static final String CHECK_IN_OUT = "check_in_out";
    public static final String GROUP_ID = "groupid";
    /**
     * The six task type codes, T, ST, ID, L, LA and C, are all different. Some are prefixes of
     * others, such as L of LA, so only equals identifies a code, not startsWith.
     */
    public static final String TASK_TYPE_TASK = "T";
    public static final String TASK_TYPE_SUBTASK = "ST";
    public static final String TASK_TYPE_IDEA = "ID";
    public static final String TASK_TYPE_LEAD = "L";
    public static final String TASK_TYPE_LEAD_ACTIVITY = "LA";
    public static final String TASK_TYPE_CALL = "C";
    public static final String ALL = "All";
    /**
     * ItemId keeps camel case, while ITEM_ID above holds lower-case "itemid". They are different
     * texts.
     */
    public static final String ItemId = "ItemId";
    public static final String ContactPerson = "ContactPerson";
    public static final String Status = "Status";
    public static final String SrNo = "SrNo";
    /**
     * HistoryTime holds "History Time" and VIEW_ALL_LEAD holds "VIEW ALL LEAD", both with spaces.
     * GO_TO_LEAD uses underscores instead.
     */
    public static final String HistoryTime = "History Time";
    public static final String VIEW_ALL_LEAD  = "VIEW ALL LEAD";
    public static final String GO_TO_LEAD  = "GO_TO_LEAD";

    public static final String DISTRIBUTOR_LIST_APPROVAL = "DistributorListApproval";
    /**
     * Holds lower-case "statusid". STATUS_NAME and TASK_STATUS hold "statusname" and "status".
     */
    public static final String STATUS_ID = "statusid";

    /**
     * Three list keys in camel case, each equal to its field name without underscores.
     */
    public static final String LEAVE_LIST = "LeaveList";
    public static final String APPROVAL_LIST = "ApprovalList";
    public static final String TRAVEL_EXPENSE_LIST = "TravelExpenseList";



    /**
     * Three lower-case run-together keys sharing the prefix "assignee".
     */
    public static final String ASSIGNEE_ID = "assigneeid";
    public static final String ASSIGNEE_NAME  = "assigneename";
    public static final String ASSIGNEE_STATUS = "assigneestatus";

    public static final String LEAD_PRIORITY_NAME  = "leadpriorityname";
    public static final String STATUS_NAME = "statusname";
    /**
     * LEAD_STAGE_ID holds "leadstageid" and LEAD_ID holds "leadid". LEAD_NAME further down uses
     * camel-case "LeadName".
     */
    public static final String LEAD_STAGE_ID = "leadstageid";
    public static final String LEAD_ID = "leadid";
    public static final String TELECALLING_ID = "telecallingid";
    /**
     * ACTIVITY_TYPE holds "activitytype" and ACTIVITY holds upper-case "ACTIVITY". Activity holds
     * "Activity". These three texts are all different.
     */
    public static final String ACTIVITY_TYPE ="activitytype";
    public static final String ACTIVITY ="ACTIVITY";
    public static final String ACTIVITY_ID ="activityid";
    public static final String ACTIVITY_TYPE_ID ="activitytypeid";
    public static final String COMPLAIN_NUMBER = "complainnumber";
    public static final String VISIBLE_FILTER_ACTIVITY = "visible_filter_activity";
    /**
     * DELETE, INSERT, UPDATE and DELETE_AND_INSERT form a set of operation codes: "D", "I", "U"
     * and "D_A_I". "D" is the first character of "D_A_I", so a startsWith test on DELETE would
     * also match DELETE_AND_INSERT.
     */
    public static final String DELETE = "D";
    public static final String DIRECT_STOCK_TAKING = "direct_stock_taking";
    /**
     * SCAN and SCAN_QTY hold upper-case texts equal to their field names.
     */
    public static final String SCAN = "SCAN";
    public static final String SCAN_QTY = "SCAN_QTY";
    public static final String ITEM_WITH_EXP_DATE = "itemwithexpdate";
    public static final String INSERT = "I";
    public static final String UPDATE = "U";
    public static final String DELETE_AND_INSERT = "D_A_I";
    public static final String SERIAL_NUMBER = "serial_number";
    public static final String PRODUCT_CATEGORY = "productcategory";
    /**
     * DELETE_DELEPNDENCY holds "DD" and EDIT_DELEPNDENCY holds "ED". Both are two-letter codes
     * that differ from the single-letter DELETE.
     */
    public static final String DELETE_DELEPNDENCY = "DD";
    public static final String EDIT_DELEPNDENCY = "ED";
    /**
     * UPDATE_SERVER_ORDER holds "USO". UPDATE_LOCAL_ORDER further down holds "ULO", and the two
     * differ only in the middle letter.
     */
    public static final String UPDATE_SERVER_ORDER = "USO";
    public static final String CHANGE_STATUS = "CHANGE_STATUS";
    public static final String Complete = "Complete";
    public static final String DELIVERY = "DELIVERY";
    /**
     * Holds the four-letter word "empty", not an empty String, so isEmpty() on it returns false.
     */
    public static final String EMPTY = "empty";


    public static final String IDEA_USER_TYPE = "ideausertype";
    public static final String IDEA_ID = "ideaid";
    /**
     * POSITION holds "position" and POSITION1 holds "position1". The first is a prefix of the
     * second.
     */
    public static final String POSITION = "position";
    public static final String IDEA_TYPE = "ideatype";
    /**
     * REQUEST_CHOOSER, CAMERA_REQUEST and GALLERY_REQUEST are int compile-time constants with
     * three different values, which also differ from REQUEST_CODE_FILTER.
     */
    public static final int REQUEST_CHOOSER = 1234;
    public static final int CAMERA_REQUEST = 10001;
    public static final int GALLERY_REQUEST = 10002;
    public static final String ConfigurationValue = "ConfigurationValue";
    public static final String App_Name = "Welralor";

    /**
     * A readable message with spaces and capitals, not a lookup key.
     */
    public static final String NO_DATA_FOUND = "No Data Found";

    /**
     * The four login prompts are full sentences that each end with a period. Text compared against
     * them must match them word for word.
     */
    public static final String LOGIN_REDIRECTION_CART = "Please log in to see your added product in Cart.";
    public static final String LOGIN_REDIRECTION_NOTIFICATION = "Please log in to see your Notifications.";
    public static final String LOGIN_REDIRECTION_WISHLIST = "Please log in to see your Wishlisted Products.";
    public static final String LOGIN_REDIRECTION_ADD_CART = "Please log in to add product in Cart.";

    /**
     * IDEA_TYPE_NAME and IDEA_TYPE_ID use camel case starting in lower case, while IDEA_TYPE above
     * holds lower-case "ideatype".
     */
    public static final String IDEA_TYPE_NAME = "ideaTypeName";
    public static final String IDEA_TYPE_ID = "ideaTypeId";
    public static final String ITEM_NAME = "itemname";

    public static final String ImageUri = "ImageUri";
    public static final String CLIENT_ID = "clientid";
    public static final String Ownerid = "ownerid";
    public static final String Number = "Number";
    /**
     * LeadParentId keeps camel case. RefreshDashBorad holds the text "RefreshDashBorad" exactly as
     * its field name does.
     */
    public static final String LeadParentId = "LeadParentId";
    public static final String RefreshDashBorad = "RefreshDashBorad";
    public static final String TaskHistory = "TaskHistory";
    public static final String LeadActivity = "LeadActivity";
    public static final String LevelValue = "LevelValue";
    /**
     * BOTH holds "Both" with only the first letter capitalised, and Warning, Error and Delete are
     * capitalised words.
     */
    public static final String BOTH = "Both";
    public static final String Warning = "Warning";
    public static final String Error = "Error";
    public static final String Delete = "Delete";
    public static final String MaxLevelApproval = "MaxLevelApproval";
    /**
     * MasterDataResponse_Success and MasterDataResponse_Fail are written as the MasterDataResponse
     * text plus a suffix. They are separate literals, not built from that field, so changing it
     * does not change them.
     */
    public static final String MasterData = "MasterData";
    public static final String MasterDataResponse = "MasterDataResponse";
    public static final String MasterDataResponse_Success = "MasterDataResponse_Success";
    public static final String MasterDataResponse_Fail = "MasterDataResponse_Fail";

    /**
     * Success and Failure are capitalised words. The suffix of MasterDataResponse_Fail is "Fail",
     * not "Failure".
     */
    public static final String Success = "Success";
    public static final String Failure = "Failure";

    public static final String Priority = "Priority";
    /**
     * The three priority values are image file names ending in ".png", matching the PNG extension
     * constant. PRIORITY_HIGH, PRIORITY_LOW and PRIORITY_MEDIUM further down hold the plain
     * lower-case words instead.
     */
    public static final String Priority_Low = "arrow_down.png";
    public static final String Priority_Medium = "subtract.png";
    public static final String Priority_High = "up_arrow.png";
    /**
     * Page_Check_In holds the short code "DAR". Page_DAR_REPORT holds "DARRpt", which starts with
     * it.
     */
    public static final String Page_Check_In =  "DAR";

    public static final String Page_Tour_Plan =  "TourPlan";
    /**
     * Holds "Task", as do Page_Name_Tasks and the Task field, so comparing a value against any of
     * them gives the same result.
     */
    public static final String Page_Name_SchedulerView =  "Task";
    public static final String Page_Information_Desk =  "InformationDesk";

    public static final String Page_Information_Desk_Approval =  "InformationDeskAppr";


    public static final String Page_Name_Event =  "Event";

    /**
     * Page_Tour_Plan_Approval, Page_Leave_Approval and Page_Travel_Expense_Approval all hold
     * "Appr", so an equals check against one of them matches the other two as well.
     */
    public static final String Page_Tour_Plan_Approval = "Appr";
    public static final String TOUR_PLAN_APPROVAL_LIST = "TourPlanApprovalList";


    public static final String Page_Name_MultipLe_Time_Entry =  "TimeEntry";
    public static final String Page_Name_Call_Count_report =  "CallCountRpt";
    public static final String Page_Marketing_Material ="MarketingMaterial";

    public static final String Page_DAR_REPORT = "DARRpt";
    public static final String Page_Spare_Approval = "SpareApproval";
    public static final String Page_Deviation_Report = "DeviationRpt";
    public static final String Page_Daily_CheckIn_Report = "DailyCheckInRpt";
    /**
     * Unlike the other page values, this one is a phrase with spaces, "Working Performance
     * Report".
     */
    public static final String Page_Working_Performance_Report = "Working Performance Report";

    public static final String Page_TIME_SUMMARY_REPORT = "TimeSummaryRpt";

    public static final String Page_Service_Call = "CallEntry";
    public static final String Page_Prescription = "Prescription";

    public static final String Page_POB = "POB";
    public static final String Page_Prescription_List = "PrescriptionList";
    public static final String Page_POB_List = "POBList";

    public static final String Page_Distributor_Approval = "ApproveDistributor";

    public static final String Page_Feedback = "FeedBack";
    public static final String Page_Inquiry = "Inquirys";
    public static final String Page_Name_Tasks =  "Task";
    public static final String Page_APP_GALLERY =  "AppGallery";

    public static final String Page_Name_KRA =  "KRA";
    /**
     * The field name and its value differ, "ActivationRpt", so a match must use the value, not a
     * guess from the name.
     */
    public static final String Page_Attendance_Report = "ActivationRpt";
    public static final String Page_Order_Delivery = "OrderDelivery";
    public static final String Page_Working_Dashboard = "WorkingDashboard";
    public static final String Page_Idea_Dashboard = "IdeaDashboard";
    public static final String Page_Attendance = "Attendance";
    public static final String Page_Beat_Plan = "BeatPlanning";
    public static final String Page_Order_Collection = "OrderCollection";

    public static final String Page_Activations = "Activations";
    public static final String Page_Create_New_Customer = "CreateNewCustomer";

    public static final String Page_Leave_Approval = "Appr";
    public static final String Page_Travel_Expense = "TravelExp";

    public static final String Page_Travel_Expense_Approval = "Appr";

    public static final String Page_Telecalling =  "TeleCalling";
    public static final String Page_Name_Lead_Activity =  "LeadActivity";
    public static final String Page_Name_Lead =  "Leads";
    /**
     * Page_Submit_Offline_Entry, Page_Int_Tour_Plan and Page_Int_DAR hold phrases with spaces,
     * unlike the single-word page codes around them.
     */
    public static final String Page_Submit_Offline_Entry =  "Submit Offline Entry";

    public static final String Page_Int_Tour_Plan =  "Foreign Tour Plan";
    public static final String Page_Int_DAR =  "Foreign DAR";


    /**
     * Page_Number holds "PageNumber", while PAGENUMBER and PageNumber further down hold lower-case
     * "pagenumber". The texts differ in case.
     */
    public static final String Page_Number = "PageNumber";
    public static final String Page_TEAM = "Team";
    public static final String Page_ORDER_REPORT = "OrderRpt";
    public static final String Page_ORDER_DETAILS = "OrderDetails";

    public static final String Page_Price_List = "PriceList";

    /**
     * Lower-case "companyid". CompanyId further down keeps camel case, and the two are not equal.
     */
    public static final String COMPANYID = "companyid";

    /**
     * The FUS_ fields, both here and in the later block, hold values without the prefix.
     * FUS_TaskID holds "TaskID", FUS_Type holds "Type" and FUS_FilePath holds "FilePath", the same
     * text as FDS_FilePath.
     */
    public static final String FUS_NeedCreateTask = "NeedCreateTask";
    public static final String FUS_TaskHistoryComment = "TaskHistoryComment";
    public static final String FUS_TaskID = "TaskID";
    public static final String FUS_UserID = "UserID";
    public static final String FUS_CompanyID = "CompanyID";
    public static final String FUS_IsSendNotification = "IsSendNotification";
    public static final String FUS_FollowupDate = "FollowupDate";
    public static final String DashboardModule = "dashboardmodule";
    /**
     * The field name TaskType differs from its value "TaskTypeID".
     */
    public static final String TaskType = "TaskTypeID";
    public static final String MODULE_NAME = "module_name";

    /**
     * Holds "Distributor", the same text as DISTRIBUTOR further down. Either field gives an equal
     * String.
     */
    public static final String TYPE_DISTRIBUTOR = "Distributor";
    public static final String TaskName = "TaskName";
    public static final String PERSON_NAME  = "personname";

    public static final String PERSON_ID  = "personid";
    public static final String ITEM_DATA  = "itemdata";
    public static final String COMPANY_NAME_SONAL = "sonal";
    public static final String CURRENT_QUANTITY  = "current_quantity";

    public static final String DailyPromotionId  = "DailyPromotionId";
    public static final String DailyPromotionDetailId  = "DailyPromotionDetailId";

    /**
     * DOCUMENT_CODE_OUTLET_IMAGE holds "MERCH". It is a prefix of DOCUMENT_CODE_MERCHANDISE's
     * "MERCHANDISE", so only equals keeps the two codes apart.
     */
    public static final String DOCUMENT_CODE_OUTLET_IMAGE = "MERCH";
    public static final String CONTACT_NUMBER = "contactnumber";
    public static final String COMPANY_NAME_SUMY = "sumy";
    public static final String COMPANY_NAME_COMPUAGE = "compuage";
    public static final String COMPANY_NAME_TIRUPATI = "tirupati";
    public static final String COMPANY_NAME_RAJHANS = "rajhans";


    public static final String COMPANY_NAME_ARKRAY = "arkray";
    /**
     * HIDE_COMPLETED and SHOW_COMPLETED are display phrases with one shared second word. They
     * differ only in their first word.
     */
    public static final String HIDE_COMPLETED = "Hide Completed";
    public static final String SHOW_COMPLETED = "Show Completed";
    public static final String FROM_GLOBAL_SEARCH = "from_global_search";
    public static final String FOREIGN_TOUR_NAME = "foreigntourname";

    /**
     * TOTAL holds lower-case "total", while Total above holds "Total" and TOTAL_AMOUNT further
     * down holds "total_amount".
     */
    public static final String TOTAL = "total";
    /**
     * The exchange fields drop the "exchange_" prefix from their values except EXCHANGE_AMOUNT.
     * Each display key has a matching "_id" key below, such as payment_mode and payment_mode_id.
     */
    public static final String EXCHANGE_AMOUNT = "exchange_amount";
    public static final String EXCHANGE_PAYMENT_MODE = "payment_mode";
    public static final String EXCHANGE_CURRENCY_TYPE = "currency_type";
    public static final String EXCHANGE_FOREX_CARD_NUMBER = "forex_card_number";

    public static final String EXCHANGE_PAYMENT_MODE_ID = "payment_mode_id";
    public static final String EXCHANGE_CURRENCY_TYPE_ID = "currency_type_id";
    public static final String EXCHANGE_FOREX_CARD_ID = "forex_card_id";

    public static final String MODULE_REPORT_CONFIGURATION = "modulereportconfiguration";
    public static final String REPORT_NAME = "report_name";
    /**
     * REPORT_COUNT holds "count" and REPORT_LABEL holds "label". The values do not carry the
     * report prefix of the field names.
     */
    public static final String REPORT_COUNT = "count";
    public static final String REPORT_LABEL = "label";

    /**
     * The three CTRL_ values are lower-case control type names, with underscores only in the
     * date_time_picker one.
     */
    public static final String CTRL_CHECKBOX = "checkbox";

    public static final String CTRL_RADIOBUTTON = "radiobutton";
    public static final String CTRL_DATE_TIME_PICKER = "date_time_picker";
    /**
     * Three capitalised status words, Pending, Completed and Allocated. "Completed" differs from
     * Complete's "Complete".
     */
    public static final String CALL_PENDING = "Pending";
    public static final String CALL_COMPLETED = "Completed";
    public static final String CALL_ALLOCATED = "Allocated";
    public static final String VALUE = "value";
    public static final String PARENT_TYPE = "parenttype";
    /**
     * The three parent type codes L, T and C are the same single letters as TASK_TYPE_LEAD,
     * TASK_TYPE_TASK and TASK_TYPE_CALL.
     */
    public static final String PARENT_TYPE_LEAD = "L";
    public static final String PARENT_TYPE_TASK = "T";
    public static final String PARENT_TYPE_CLIENT = "C";
    public static final String PARENT_ID = "parentid";
    /**
     * PERSON_WISE and PERSONWISE further down hold the same "personwise". DEPARTMENTWISE holds
     * "departmentwise".
     */
    public static final String PERSON_WISE = "personwise";
    public static final String DEPARTMENTWISE = "departmentwise";
    public static final String NEXTFOLLOWUPDATE = "nextfollowupdate";
    /**
     * The six attachment values share the "attachment_" prefix. ATTACHMENT_TYPE_IMAGE_ONLY also
     * starts with "attachment_type", which no other value here uses.
     */
    public static final String ATTACHMENT_GALLERY = "attachment_gallery";
    public static final String ATTACHMENT_CAMERA = "attachment_camera";
    public static final String ATTACHMENT_DOCUMENT = "attachment_document";
    public static final String ATTACHMENT_CONTACT = "attachment_contact";
    public static final String ATTACHMENT_LOCATION = "attachment_location";
    public static final String ATTACHMENT_TYPE_IMAGE_ONLY = "attachment_type_image_only";
    public static final String AlarmType = "alarm_type";
    /**
     * START_DATE, START_TIME, END_DATE and END_TIME use snake_case. STARTDATE, ENDDATE, StartDate
     * and EndDate further down hold other texts for similar names.
     */
    public static final String START_DATE = "start_date";
    public static final String START_TIME = "start_time";

    public static final String END_DATE = "end_date";
    public static final String END_TIME = "end_time";
    /**
     * DEPARTMENT_NAME and DEPARTMENT_ID use camel case starting in lower case, while
     * DEPARTMENT_LIST holds "department_list".
     */
    public static final String DEPARTMENT_NAME  = "departmentName";

    public static final String DEPARTMENT_ID  = "departmentId";
    public static final String USER_LIST = "userlist";
    public static final String SALES_PERSON_LIST = "saler_person_list";
    /**
     * A four-letter upper-case code, "DSTKL", unlike the readable list keys around it.
     */
    public static final String DISTRIBUTOR_STOCK_LIST = "DSTKL";
    public static final String COUNTER_LIST = "counter_list";
    public static final String COUNTER_NAME = "counter_name";
    public static final String ASSIGNEE = "Assignee" ;
    public static final String LeadType = "leadtype";
    public static final String LEAD_NAME  = "LeadName";
    /**
     * EXPENSE_LIST, EXCHANGE_LIST and BALANCE_LIST are display labels. The first two contain a
     * space, and BALANCE_LIST holds only "Balance".
     */
    public static final String EXPENSE_LIST = "Expense List";
    public static final String EXCHANGE_LIST = "Exchnage List";
    public static final String BALANCE_LIST = "Balance";

    /**
     * ORDER_TYPE and ORDER_CUSTOMER_TYPE are snake_case, while CUSTOMER_TYPE_ID holds
     * "customertypeid" with no separators.
     */
    public static final String ORDER_TYPE = "order_type";
    public static final String ORDER_CUSTOMER_TYPE = "customer_type";
    public static final String CUSTOMER_TYPE_ID = "customertypeid";
    public static final String CUSTOMER = "Customer";
    public static final String DISTRIBUTOR = "Distributor";
    public static final String DEVICE = "Device";
    public static final String ORDER = "Order";
    /**
     * ORDER_CUSTOMER_ORDER holds the two-letter "CO", while the three customer type codes below
     * are single letters. "CO" has no single-letter prefix clash with O, P or U.
     */
    public static final String ORDER_CUSTOMER_ORDER = "CO";
    public static final String ORDER_CUSTOMER_ORDER_ID = "order_id";
    /**
     * O, P and U are the three order customer type codes, and they are all distinct.
     */
    public static final String ORDER_CUSTOMER_TYPE_POB = "O";
    public static final String ORDER_CUSTOMER_TYPE_PRESCRIPTION = "P";
    public static final String ORDER_CUSTOMER_TYPE_SALES_PERSON = "U";
    public static final String ORDER_TITLE  = "title";
    /**
     * The planning labels are phrases with spaces. COUNTRY_WISE holds the single word
     * "Countrywise".
     */
    public static final String CUSTOMER_WISE_PLANNING = "Customer Wise Planning";
    public static final String CITY_WISE_PLANNING = "City Wise Planning";
    public static final String COUNTRY_WISE = "Countrywise";
    public static final String CUSTOMER_PRODUCT_DETAIL_ID = "customerproductdetailid";
    public static final String CUSTOMER_ID = "customerid";
    public static final String SOLD_QTY = "soldqty";
    /**
     * The FIELD_SPECIFICATION_VALUE value "value" is the same text as VALUE above. FIELD_PRODUCTID
     * repeats productid.
     */
    public static final String FIELD_TOTAL_PRICE = "total_price";
    public static final String RELOAD_DATA = "reload_data";
    public static final String FIELD_SPECIFICATION_ID = "specificationid";
    public static final String FIELD_PRODUCTID  = "productid";
    public static final String FIELD_SPECIFICATION_VALUE_ID = "specificationvalueid";
    public static final String FIELD_SPECIFICATION_VALUE = "value";
    public static final String APP_VERSION = "app_version";
    public static final String MODULE_CODE = "moduleCode";
    public static final String IS_ALL_DAY  = "isallday";
    /**
     * The asset fields share the "asset_" prefix in their values, except FIELD_ASSET_BARCODE,
     * which holds "barcode", and FIELD_ASSET_BARCODE_COMPLIENCE, which holds "barCode_complience"
     * with a capital C.
     */
    public static final String FIELD_ASSET_ID  = "asset_id";
    public static final String FIELD_ASSET_NAME  = "asset_name";
    public static final String FIELD_ASSET_REMARK  = "asset_remark";
    public static final String FIELD_ASSET_BARCODE  = "barcode";
    public static final String FIELD_ASSET_BARCODE_COMPLIENCE  = "barCode_complience";
    public static final String FIELD_ASSET_VALUE  = "asset_value";
    public static final String FIELD_ASSET_CHECK_IN_PLACE_ID  = "asset_check_in_place_id";
    public static final String FIELD_ASSET_CHECK_IN_PLACE  = "asset_check_in_place";
    public static final String FIELD_ASSET_SIGN_IMAGE_PATH  = "asset_sign_path";
    public static final String FIELD_ASSET_INSTALLATION_DATE  = "asset_installation_date";
    public static final String FIELD_ASSET_MANUFACTURER_DATE  = "asset_manufacturer_date";
    public static final String FIELD_ASSET_WARRENTY  = "asset_warrenty";
    public static final String FIELD_ASSET_VERIFICATION_DATE  = "asset_verification_date";
    public static final String FIELD_ASSET_VERIFICATION_PERSON_ID  = "asset_verification_person_id";
    public static final String FIELD_ASSET_IS_SYNC  = "asset_is_sync";
    public static final String FIELD_ASSET_IMAGE  = "asset_image";
    /**
     * A private int used only to build the two interval constants below.
     */
    private static final int MILLISECONDS_PER_SECOND = 1000;

    private static final int UPDATE_INTERVAL_IN_SECONDS = 60;

    /**
     * The product is worked out in int and then widened to long: 1000 * 60 = 60000 milliseconds,
     * which is one minute. Both factors are compile-time constants, so the result is one too and
     * fits easily within int range.
     */
    public static final long UPDATE_INTERVAL =
            MILLISECONDS_PER_SECOND * UPDATE_INTERVAL_IN_SECONDS;

    private static final int FASTEST_INTERVAL_IN_SECONDS = 60;

    /**
     * Worked out the same way: 1000 * 60 = 60000 milliseconds. It is equal to UPDATE_INTERVAL, so
     * a change to FASTEST_INTERVAL_IN_SECONDS alone makes the two differ.
     */
    public static final long FASTEST_INTERVAL =
            MILLISECONDS_PER_SECOND * FASTEST_INTERVAL_IN_SECONDS;
    /**
     * The two expense type keys start with "foreignexpense", while EXPENSE_AMOUNT and EXPENSE_DATE
     * hold the plain words "amount" and "date".
     */
    public static final String EXPENSE_SUB_TYPE_NAME = "foreignexpensesubtypename";
    public static final String EXPENSE_TYPE_NAME = "foreignexpensetypename";

    public static final String EXPENSE_AMOUNT = "amount";

    public static final String EXPENSE_DATE = "date";
    /**
     * The field name ends in LIST but the value is "TravelType".
     */
    public static final String TRAVEL_TYPE_LIST = "TravelType";

    public static final String TRAVEL_EXPENSE_ID = "TravelExpenseId";
    public static final String DetailExpenseArr = "DetailExpenseArr";
    public static final String ReferredBy = "ReferredBy";
    public static final String Hour = "Hour";
    public static final String MODEL = "Model";
    public static final String Project ="Project";
    public static final String Stockist ="Stockist";
    public static final String SIGNATURE_BY = "signatureby";
    public static final String SIGNATURE_BY_CONTACT_NO = "signaturebycontactnumber";
    /**
     * ASSIGNEDTOME holds "ASSIGNEDTOME", while ASSIGNEDBYME holds "ASSIGNEDbYME" with a lower-case
     * b. A literal match against the second must copy that case.
     */
    public static final String ASSIGNEDTOME = "ASSIGNEDTOME";
    public static final String ASSIGNEDBYME = "ASSIGNEDbYME";
    public static final String DATE_WISE = "datewise";
    public static final String FROM_BEAT = "frombeat";
    /**
     * Holds "fromcutomer", spelled as shown, so a comparison must use this field rather than
     * retyping the word.
     */
    public static final String FROM_CUSTOMER = "fromcutomer";
    public static final String SAME_STATE = "hassamestate";
    /**
     * DISTRIBUTOR_ID holds "distributorid", while ORDER_DISTRIBUTOR_ID, FIELD_DISTRIBUTOR_ID and
     * FIELD_ORDER_DISTRIBUTOR_ID hold "distributor_id" with an underscore.
     */
    public static final String DISTRIBUTOR_ID = "distributorid";
    public static final String ORDER_DISTRIBUTOR_ID = "distributor_id";
    public static final String PLANNED_VISIT = "planned_visit";
    public static final String PRODUCT = "product";
    public static final String WEEKVIEW_EVENT = "weekview_event";
    public static final String CUSTOMER_CONTACT_NUMBER = "customer_contact_number";
    public static final String PROJECT_ID = "projectid" ;
    public static final String PROJECT_NAME = "projectname";
    /**
     * Both customer keys use snake_case with the "customer_" prefix.
     */
    public static final String  CUSTOMER_HAS_SAME_STATE = "customer_has_same_state";
    public static final String  CUSTOMER_CONTACT_ADDRESS = "customer_contact_address";

    /**
     * FIELD_ORDER_PK_ID, FIELD_ID and _ID all hold "_id". FIELD_ORDER_ID and FIELD_PRODUCT_ID
     * repeat the order_id and product_id texts from the block near the top, so each name gives an
     * equal String.
     */
    public static final String FIELD_ORDER_PK_ID = "_id";
    public static final String FIELD_ORDER_ID = "order_id";
    public static final String FIELD_SERVER_ORDER_ID = "server_order_id";
    public static final String FIELD_PRODUCT_ID = "product_id";
    public static final String FIELD_PRODUCT_PRICE = "product_price";
    public static final String FIELD_UNITS = "units";
    public static final String FIELD_UNITS_PRICE = "units_price";
    public static final String FIELD_TOTAL_QTY = "qty";
    /**
     * Holds "is_verified", which differs from the spelling of the field name. FIELD_IS_SYNC holds
     * "is_sync", the same text as ORDER_CUSTOMER_IS_SYNC.
     */
    public static final String FIELD_IS_VARIFED = "is_verified";
    public static final String FIELD_IS_SYNC = "is_sync";
    public static final String FIELD_ORDER_TYPE = "order_type";
    public static final String FIELD_CUSTOMER_NAME = "customer_name";
    public static final String FIELD_CUSTOMER_ID = "customer_id";
    public static final String FIELD_DISTRIBUTOR_ID = "distributor_id";
    public static final String FIELD_MODIFY_ORDER_DATE = "order_modify_date";
    public static final String FIELD_ORDER_DATE = "order_date";
    public static final String FIELD_EXPECTED_DELIVERY_DATE = "expecteddeliverdate";
    /**
     * Each tax rate key has a matching amount key with an "_amt" suffix, for example "igst" and
     * "igst_amt". All six values are lower case.
     */
    public static final String FIELD_IGST = "igst";
    public static final String FIELD_IGST_AMT = "igst_amt";
    public static final String FIELD_SGST = "sgst";
    public static final String FIELD_SGST_AMT = "sgst_amt";
    public static final String FIELD_CGST = "cgst";
    public static final String FIELD_CGST_AMT = "cgst_amt";
    public static final String FIELD_FREIGHT = "freight";
    public static final String FIELD_TAXABLE_AMT = "taxable_amt";
    public static final String FIELD_NET_AMT = "net_amt";
    public static final String FIELD_ROUNDOFF = "roundoff";
    /**
     * The order discount keys spell out "discount_", while the product discount keys below shorten
     * it to "disc_". This keeps the two sets from clashing.
     */
    public static final String FIELD_ORDER_DISCOUNT_IN_PER = "discount_in_per";
    public static final String FIELD_TOTAL_AMT_WITH_TAX = "total_amt_with_tax";
    public static final String FIELD_ORDER_DISCOUNT_IN_AMT = "discount_in_amt";
    public static final String FIELD_PRODUCT_DISCOUNT_IN_PER = "disc_in_per";
    public static final String FIELD_PRODUCT_DISCOUNT_IN_AMT = "disc_in_amt";
    public static final String ORDER_MODE = "order_mode";
    public static final String FIELD_ORDER_DISTRIBUTOR_ID = "distributor_id";
    public static final String FIELD_ORDER_TAKEN_BY = "order_taken_by";
    public static final String FIELD_ORDER_ACHIEVEMENT_ID = "order_achievement_id";
    public static final String FIELD_DISPATCH_MODE_ID = "dispatch_mode_id";
    /**
     * ORDER_FLOW_NORMAL holds upper-case "NORMAL", while ORDER_FLOW_SINGLE_PIECE holds camel-case
     * "SinglePiece". The two flow values follow different case styles.
     */
    public static final String ORDER_FLOW_NORMAL = "NORMAL";


    public static final String ORDER_FLOW_SINGLE_PIECE = "SinglePiece";

    public static final String FIELD_NO_OF_PIECES = "noofpieces";

    /**
     * FIELD_REMARK and ORDER_REMARK both hold "remark".
     */
    public static final String FIELD_REMARK = "remark";
    public static final String FIELD_TYPE = "type";
    public static final String FIELD_ID = "_id";
    public static final String FIELD_UNIT_NAME = "unitname";
    public static final String FIELD_UNIT_ID = "unitid";

    public static final String PRINT = "PRINT";

    public static final String MERCHANDISE_ID = "merchandiseid";
    public static final String MERCHANDISE_REQUISITION_ID = "merchandiseRequisitionId";
    public static final String DOCUMENT_CODE_MERCHANDISE = "MERCHANDISE";
    public static final String DOCUMENT_CODE_ASSETS = "ASSETS";

    public static final String WorkType = "WorkType";
    public static final String Telecalling = "TeleCalling";


    /**
     * The FDS_ values drop the prefix. The three response keys share the prefix
     * "FileDownloadServiceResponse", and two of them add a suffix after an underscore.
     */
    public static final String FDS_FileName = "FileName";
    public static final String FDS_FolderName = "FolderName";
    public static final String FDS_FilePath = "FilePath";
    public static final String FDS_ResponseString = "FileDownloadServiceResponse";
    public static final String FDS_ResponseString_TaskDoc = "FileDownloadServiceResponse_taskdoc";
    public static final String FDS_ResponseString_Prd_Doc = "FileDownloadServiceResponse_prd_doc";
    public static final String FDS_ResponseBack = "ResponseBack";
    public static final String SELECTED_DATE = "selecteddate";
    public static final String INQUIRY_TICKET_ID = "inquiryticketid";
    public static final String CALL_TYPE = "call_type";
    public static final String CALL_TYPE_ID = "call_type_id";
    public static final String Folder_Documents = "Document";
    /**
     * Starts with a dot. On Unix-style file systems, a folder whose name begins with a dot is
     * hidden from ordinary listings by convention.
     */
    public static final String Folder_Offline_Documents = ".Offline Document";

    public static final String Folder_Cache = "Cache";
    /**
     * Folder_Voice_Notes and Folder_Marketing_Material contain spaces, so any path built from them
     * holds a space.
     */
    public static final String Folder_Voice_Notes = "Voice Notes";

    public static final String Folder_Audio = "Audio";

    public static final String Folder_Attendance = "Attendance";
    public static final String Folder_Marketing_Material = "Marketing Material";

    public static final String Folder_Upload_Documents = "Upload";
    public static final String ALLOCATION_ID = "allocationid";
    public static final String SEARCH = "search";
    public static final String STOCK_ID = "stockid";

    /**
     * DistributorCustomerId and DISTRIBNUTOR_CUSTOMER_ID further down both hold
     * "distributorcustomerid".
     */
    public static final String CUSTOMER_RATING = "customerrating";
    public static final String DistributorCustomerId = "distributorcustomerid";
    public static final String FIELD_HYGIENE_CUSTOMER_ID = "hygiene_customer_id";
    public static final String FIELD_HYGIENE_ATTENDED_BY = "hygiene_attended_by";
    public static final String FIELD_HYGIENE_BEFORE_IMAGE_PATH = "hygiene_after_img_path";
    public static final String FIELD_HYGIENE_AFTER_IMAGE_PATH = "hygiene_before_img_path";
    public static final String FIELD_HYGIENE_REMARK = "hygiene_remark";
    public static final String FIELD_HYGIENE_FEEDBACK = "hygiene_feedback";
    public static final String FIELD_HYGIENE_VISIT_DATE = "hygiene_visit_date";
    public static final String FIELD_HYGIENE_IS_SYNC = "hygiene_is_sync";
    public static final String FILTER_OWNER = "filter_owner";
    public static final String VISIT_ID = "visitid";
    public static final String ORDER_REMARK = "remark";
    /**
     * The three order origin values are "checkin", "offline_checkin" and "direct". "checkin" is
     * also the final part of "offline_checkin", so endsWith would not tell them apart.
     */
    public static final String ORDER_PLACED_FROM_CHECKIN = "checkin";
    public static final String ORDER_PLACED_FROM_OFFLINE_CHECKIN = "offline_checkin";
    public static final String ORDER_PLACED_FROM_DIRECT_ORDER = "direct";
    public static final String ORDER_CUSTOMER_CHECKED_IN_TYPE = "customer_checked_in_type";
    /**
     * ORDER_CUSTOMER_SERVER_ORDER_ID repeats FIELD_SERVER_ORDER_ID's "server_order_id".
     */
    public static final String ORDER_CUSTOMER_SERVER_ORDER_ID = "server_order_id";
    public static final String ORDER_CUSTOMER_FROM_PERSON_CALENDAR = "from_person_calendar";
    public static final String ORDER_CUSTOMER_IS_SYNC = "is_sync";
    public static final String ORDER_CUSTOMER_SERVER_ORDER_STATUS = "server_order_status";
    public static final String FIELD_ORDER_CHECK_IN_ID  = "check_in_id";
    public static final String SUB_MODULE_CODE = "submodulecode";
    public static final String FILTER = "FILTER";
    public static final String OPTION_ID = "option_id";
    public static final String ISFORMOBILE = "isformobile";
    public static final String FROM_CHART_CLICK= "from_chart_click";
    public static final String FROM_STATUS_COUNT= "status_count";
    public static final String DashboardID= "DashboardID";


    /**
     * TO_DATE, FROM_DATE and FROM_EXP_DATE hold lower-case run-together keys.
     */
    public static final String TO_DATE = "todate";
    public static final String FROM_DATE = "fromdate";
    public static final String FROM_EXP_DATE = "fromexpdate";
    public static final String OWNED = "owned";
    public static final String ORDER_DISTRIBUTOR_NAME = "distributor_name";
    public static final String ORDER_DISTRIBUTOR_NUMBER = "distributor_number";
    public static final String ORDER_DISTRIBUTOR_ADDRESS = "distributor_address";
    public static final String TYPE_CODE = "typeCode";
    /**
     * Two int compile-time constants, 0 and 10, copied into every class that reads them.
     */
    public static final int Estimate_Hour =0;
    public static final int Estimate_Minute =10;

    public static final String TYPE_DATA = "TypeData";
    public static final String CUSTOMER_CHECKED_IN_ID = "customer_checked_in_id";
    public static final String UnassignedLead = "UnassignedLead";
    public static final String LeadModule = "leadmodule";
    public static final String LoginModule = "loginmodule";
    public static final String TaskModule = "taskmodule";
    public static final String ServiceModule = "servicemodule";
    public static final String VERSION_STATUS = "version_status";

    /**
     * VERSION_STATUS and VERSION_MISMATCH share the "version_" prefix.
     */
    public static final String VERSION_MISMATCH = "version_mismatch";

    public static final String FOREIGN_VISIT_ID  = "foreignvisitid";
    public static final String FOREIGN_TOUR_ID  = "foreigntourid";
    public static final String FOREIGN_TOUR_PLAN_ID  = "foreigntourplanid";


    /**
     * HorizontalList and VerticalList hold camel-case values equal to their field names.
     */
    public static final String HorizontalList = "HorizontalList";
    public static final String VerticalList = "VerticalList";

    public static final String IS_VISIT = "isvisit";
    public static final String FROM_ACTIVATIONS = "fromactivations";

    public static final String FROM_UNPLANNED_VISIT = "fromunplannedvisit";

    public static final String ORDER_ACHIEVEMENT_ID = "orderachievementid";

    public static final String Attendance = "attendance";
    public static final String ORDER_ID = "order_id";
    public static final String CLICK = "click";
    public static final String CHECK_IN_OUT_ORDER = "checkinoutorder";
    public static final String CHECK_IN_CONTROLLER_LIST="CheckInControllerList";
    public static final String CHECK_IN_CHECK_OUT_CONTROLLER_LIST="CheckInCheckOutControllerList";
    public static final String SHOW_SEARCH_BAR="show_search_bar";
    public static final String COUNTER_ID="counter_id";
    public static final String IS_REEADONLY="is_readonly";
    /**
     * NO and YES hold capitalised words, not the TRUE and FALSE texts, so Boolean.parseBoolean
     * returns false for both.
     */
    public static final String NO= "No";
    public static final String YES= "Yes";
    /**
     * Both times use a 12-hour clock with an AM/PM marker, so parsing them needs a pattern such as
     * "hh:mm a". Read that way, 08:00 AM to 09:00 PM spans 13 hours.
     */
    public static final String All_Day_Start_Time = "08:00 AM";
    public static final String All_Day_End_Time = "09:00 PM";
    public static final String PAGE_TITLE = "pagetitle";
    public static final String PAGENUMBER = "pagenumber";
    public static final String ENDDATE = "enddate";
    public static final String STARTDATE = "startdate";
    public static final String NoOfRecords = "NoOfRecords";
    /**
     * These record counts are Strings, not ints. Integer.parseInt gives 10 and 50, and "10" + "50"
     * would join the text instead of adding the numbers.
     */
    public static final String  NO_OF_RECORDS_PER_PAGE = "10";
    public static final String  NO_OF_RECORDS_PAGE = "50";
    /**
     * Lower-case run-together keys with an "is" prefix, like IS_VISIT and IS_ALL_DAY.
     */
    public static final String  IS_ONLINE = "isonline";
    public static final String  IS_PLANNED = "isplanned";

    public static final String LEAVE = "Leave";

    public static final String FORM_ID = "formid";
    public static final String IDEA_ASSIGNEE = "IdeaAssignee";
    public static final String Idea = "Idea";

    public static final String MORE_INFO ="moreinfo";
    public static final String INSTANT_VIEW = "instantview";
    public static final String NEXT_VISIT_TYPE_OBJECTIVE = "NextVisitTypeObjective";
    public static final String SUB_VISIT_TYPE_OBJECTIVE = "SubVisitTypeObjective";
    public static final String AttachmentList = "AttachmentList" ;
    public static final String PLANNING_TYPE= "planning_type";
    public static final String ShareWithMe = "ShareWithMe";
    public static final String MyIdeas = "MyIdeas";
    public static final String MyAction = "MyAction";
    public static final String LeadStage = "LeadStage";
    /**
     * Holds "personwise", the same text as PERSON_WISE.
     */
    public static final String PERSONWISE = "personwise";
    public static final String ShowConfiguration = "ShowConfiguration";
    public static final String MemberList = "MemberList";
    public static final String SELECTED_MODULE_ID = "SelectedModuleId";
    public static final String SELECTED_MODULE_NAME = "SelectedModuleName";
    public static final String SELECTED_DEPARTMENT_ID = "SelectedDepartmentId";
    public static final String SELECTED_DEPARTMENT_NAME = "SelectedDepartmentName";
    public static final String SELECTED_COMPANY_NAME = "SelectedCompanyName";
    /**
     * The value differs from the field name in spelling and case,
     * "ConstrolsConfigurationHideChildViewControls", so lookups must use the field.
     */
    public static final String CONTROLSCONFIGURATION_HIDE_CHILDEVIEW_CONTROLS = "ConstrolsConfigurationHideChildViewControls";
    /**
     * A display phrase with a space, "My Lead".
     */
    public static final String MyLead = "My Lead";
    public static final String AVAILABLE_DATES_LIST = "AvailableDates";
    public static final String NO_OF_RECORDS = "noofrecords";
    public static final String SHOW_SAVE_PANEL  = "ShowSavePanel";
    /**
     * Holds "moudle_list" as spelled, so a retyped "module_list" would not match.
     */
    public static final String MODULE_LIST = "moudle_list";
    public static final String DIRECT_PRESCRIPTION = "prescription";

    /**
     * TOUR_PLAN_LIST is a camel-case key, while TOUR_PLAN and TRAVEL_EXPENSE further down are
     * display phrases with spaces.
     */
    public static final String TOUR_PLAN_LIST = "TourPlanList";
    public static final String TOUR_PLAN = "Tour Plan";


    public static final String TRAVEL_EXPENSE = "Travel Expense";

    public static final String Scheduler_Data = "Scheduler_Data";

    public static final String REDIRECT_TO = "redirect_to";
    public static final String PERMISSION_DETAIL = "permission_detail";
    public static final String FileName= "FileName";
    public static final String ShippingCode= "ShippingCode";
    public static final String TELECALLING_NAME = "telecalling_name";

    /**
     * TASK_STATUS holds the bare word "status".
     */
    public static final String TASK_STATUS = "status";

    /**
     * The two address modes are lower-case single words, "addnew" and "select".
     */
    public static final String ADDRESS_ADD_NEW = "addnew" ;
    public static final String ADDRESS_SELECT  = "select";
    public static final String VISIT_TYPE_ID ="visit_type_id" ;
    public static final String SELECTED_COMPANY_ID = "SelectedCompanyId";


    public static final String DISTRIBUTOR_RATE = "DistributorRate";
    public static final String CompanyName = "CompanyName";
    public static final String FranchiseId = "FranchiseId";
    public static final String VisitorCount = "VisitorCount";
    public static final String CustomerCount = "CustomerCount";
    public static final String CustomerList = "CustomerList";
    public static final String Token = "Token";
    /**
     * App_Version and OS_VERSION hold display labels with spaces, while APP_VERSION above holds
     * the key "app_version".
     */
    public static final String App_Version = "App Version";
    public static final String CONTACT_PERSON_ID = "contactpersonid";
    public static final String ContactDetail = "ContactDetail";

    public static final String Show = "Show";
    public static final String PRODUCT_LIST_FOR_SCANNING = "product_list_for_scanning";
    /**
     * The field name has underscores but the value "hashmapobject" does not.
     */
    public static final String HASH_MAP_OBJ  = "hashmapobject";

    public static final String TODO_LIST = "TODO_LIST";
    public static final String SERVICE_CALL_TYPE = "service_call_type";
    /**
     * SERVICE_CALL_TYPE_CALL holds "service_call" and SERVICE_CALL_TYPE_HISTORY holds "history".
     * The second does not share the "service_" prefix.
     */
    public static final String SERVICE_CALL_TYPE_CALL = "service_call";
    public static final String SERVICE_CALL_TYPE_HISTORY = "history";

    public static final String ADD_NEW = "add_new";
    public static final String ADD_TODO = "ADD_TODO";
    public static final String APPLICATION_WELRALOR = "app.welralor";
    public static final String APPLICATION_MERIL_CRM = "app.merilcrm";
    public static final String APPLICATION_MERIL_FFM = "app.merilffm";
    public static final String APPLICATION_SETHJI_BANO = "app.welralor.sethjibano";
    /**
     * ARR_DATA and Arr_Data both hold "arr_data". Arr_Expense_Data and Arr_Travellers_Data add
     * words between "arr_" and "_data".
     */
    public static final String ARR_DATA = "arr_data";
    public static final String Add = "Add";
    public static final String ApprovalStatus = "ApprovalStatus";
    public static final String Arr_Data = "arr_data";
    public static final String Arr_Expense_Data = "arr_expense_data";
    public static final String Arr_Travellers_Data = "arr_travellers_data";
    public static final String AttachmentType_IMAGE = "Scheduler_Data";
    public static final String CF = "CF";
    public static final String CHECKED_IN_FROM = "checked_in_from";
    public static final String CHECKED_IN_ID = "checked_in_id";
    /**
     * CHECKIN holds the hyphenated "check-in", while CHECK_IN holds the code "CI". Neither matches
     * CheckIn's "Check In".
     */
    public static final String CHECKIN = "check-in";
    public static final String CHECK_IN = "CI";
    public static final String CLEAR_COUNTER = "CLEAR_COUNTER";
    public static final String CLIENT = "Client";
    public static final String CLIENT_NAME = "clientname";
    public static final String CONTACT_PERSON_NAME = "contactpersonname";
    public static final String Call = "Call";
    /**
     * CompanyId holds camel-case "CompanyId", COMPANYID holds "companyid" and Company_Name holds
     * "Company Name" with a space.
     */
    public static final String CompanyId = "CompanyId";
    public static final String Company_Name = "Company Name";
    public static final String DATA = "data";
    public static final String DAY_IN_OUT_DATE_TIME = "dayinoutdatetime";
    public static final String DEPARTMENT = "Department";
    public static final String DEPARTMENT_LIST = "department_list";
    public static final String DIALOG_TAG = "dialog";
    public static final String DISTRIBNUTOR_CUSTOMER_ID = "distributorcustomerid";
    public static final String DISTRIBUTOR_CUSTOMER_OBJECT = "distributor_customer_object";
    public static final String Date = "Date";
    public static final String DependencyId = "dependencyId";
    public static final String Distributor_ID = "DistributorID";
    public static final String DocumentType = "documenttype";
    public static final String Download = "Download";
    public static final String Download_Document = "Download Document";
    public static final String ENGINEER_ID = "engineerid";
    public static final String EmployeeCheckInId = "EmployeeCheckInId";
    public static final String EndDate = "EndDate";
    public static final String EngineerId = "EngineerId";
    public static final String EngineerName = "EngineerName";
    public static final String FAQsCategoryID = "faqcategoryid";
    public static final String FAQsCategoryName = "faqcaetgoryname";
    public static final String FAQsImage = "faqimage";
    public static final String FOREIGN_TOUR_VISIT_LIST_OBJ = "foreign_tour_visit_list_obj";
    public static final String FROM_MOBILE = "frommobile";
    /**
     * The FUS_ values here drop the prefix as in the earlier block. FUS_Type holds "Type" and
     * FUS_FilePath holds "FilePath".
     */
    public static final String FUS_CallID = "CallID";
    public static final String FUS_DocumentTypeId = "DocumentTypeId";
    public static final String FUS_FilePath = "FilePath";
    public static final String FUS_IsFollowup = "IsFollowup";
    public static final String FUS_Type = "Type";
    public static final String FullName = "FullName";
    public static final String IDEA_NAME = "IdeaName";
    public static final String IS_CHECKED_IN_ONLINE = "is_checked_in_online";
    public static final String IS_FILTERED_TASK = "is_filtered_task";
    public static final String IS_VISIT_OBJECTIVE_MET = "IsVisitObjectiveMet";
    public static final String InstantTask = "Instant Task";
    public static final String Item = "Item";
    public static final String ItemCode = "Item Code";
    public static final String ItemName = "Item Name";
    public static final String Message = "Message";
    public static final String Mode = "Mode";
    public static final String Months = "Months";
    public static final String NEAREST_DISTRIBUTORS = "Nearest_Distributors";
    public static final String NOTIFICATION_ID = "notification_id";
    public static final String NOTIFICATION_MESSAGE = "notification_message";
    public static final String NOTIFICATION_TYPE = "notification_type";
    public static final String NewTask = "New Task";
    public static final String ORDER_CUSTOMER_NAME = "customer_name";
    public static final String ORDER_DISTRIBUTOR_CUSTOMER_MAP_ID = "distributor_customer_map_id";
    public static final String ORDER_EXPECTED_DELIVERY_DATE = "expected_delivery_date";
    public static final String OS_VERSION = "OS Version";
    public static final String Only = "Only";
    public static final String POSITION1 = "position1";
    /**
     * The three priority words are lower case. Priority_Low, Priority_Medium and Priority_High
     * hold image file names instead.
     */
    public static final String PRIORITY_HIGH = "high";
    public static final String PRIORITY_LOW = "low";
    public static final String PRIORITY_MEDIUM = "medium";
    public static final String PageNumber = "pagenumber";
    public static final String Password = "password";
    public static final String Person = "Person";
    public static final String PersonId = "PersonId";
    public static final String Predecessor = "predecessor";
    public static final String Predecessorid = "predecessorid";
    /**
     * ROLE_FLSP and ROLE_NSM hold upper-case codes equal to the part after "ROLE_". RSD holds
     * "RSD".
     */
    public static final String ROLE_FLSP = "FLSP";
    public static final String ROLE_NSM = "NSM";
    public static final String RSD = "RSD";
    public static final String SEARCH_STRING = "search_string";
    public static final String SELECTED_ORDER_DATE = "selected_order_date";
    /**
     * A full phrase with spaces, not a key.
     */
    public static final String SERVICE_CALL_WITHOUT_ATTENDANCE = "Editable entry without mark attendance";
    public static final String SHOW_CURRENT_STOCK_OPTION = "show_current_stock_option";
    /**
     * The four sort values share the "sort_" prefix. Each pairs with another: high with low price,
     * and latest with oldest.
     */
    public static final String SORT_HIGH_PRICE = "sort_high_price";
    public static final String SORT_LATEST = "sort_latest";
    public static final String SORT_LOW_PRICE = "sort_low_price";
    public static final String SORT_OLDEST = "sort_oldest";
    public static final String Service_Call_Entry = "Service Call Entry";
    public static final String Share = "Share";
    public static final String SpareDetailId = "SpareDetailId";
    public static final String SpareId = "SpareId";
    public static final String StartDate = "StartDate";
    public static final String TOTAL_AMOUNT = "total_amount";
    public static final String TYPE_CUSTOMER = "Customer";
    /**
     * TaskId holds upper-case "ID", which is not equal to ID's lower-case "id".
     */
    public static final String TaskId = "ID";
    public static final String Tax = "Tax";
    public static final String Templatetid = "templatetid";
    public static final String TermsCondition = "Terms & Condition";
    public static final String TourPlanDetailId = "TourPlanDetailId";
    /**
     * UPDATE_LOCAL_ORDER holds "ULO" and pairs with UPDATE_SERVER_ORDER's "USO".
     */
    public static final String UPDATE_LOCAL_ORDER = "ULO";
    public static final String Update = "Update";
    public static final String UserId = "UserId";
    /**
     * Spaces on both sides let it sit between two words without extra padding: "A" + VIA + "B"
     * gives "A via B".
     */
    public static final String VIA = " via ";
    public static final String VIDEOURL = "VIDEOURL";
    public static final String VISIT_TYPE_OBJECTIVE_ID = "visit_type_objective_id";
    public static final String Value = "Value";
    public static final String WW_DATA = "ww_data";
    /**
     * The leading space lets it be appended straight after other text: "App" + WorkflowManagement
     * gives "App Workflow Management".
     */
    public static final String WorkflowManagement = " Workflow Management";
    /**
     * Holds "_id", the same text as FIELD_ID and FIELD_ORDER_PK_ID.
     */
    public static final String _ID = "_id";

    /**
     * The only non-final field after the final block. It is an int that starts at 1, any class can
     * reassign it, and reading it initialises the class.
     */
    public static int SYNC_NOTIFICATION_ID = 1;
}
