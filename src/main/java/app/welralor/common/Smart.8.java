package app.welralor.common;

import android.app.Activity;
import android.content.Context;
import android.database.Cursor;
import android.location.Location;
import android.net.Uri;
import android.provider.ContactsContract;
import android.util.SparseArray;
import app.welralor.DateTimeControls.DateTimeUtils;
import app.welralor.SalesDatabaseManager.TabCart;
import app.welralor.SalesDatabaseManager.TabOrderList;
import app.welralor.entities.DatabaseOrderDataVoNew;
import app.welralor.entities.EmployeeDayInOutListEntity;
import app.welralor.entities.TabProductTaxDetail;
import app.welralor.entities.ordertaxdetails;
import app.welralor.entities.productTaxes;
import app.welralor.interfaces.Constants;
import com.meltetec.query.Select;
import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;

/**
 * Description  :  This class contains functions those are commonly used in this application.
 */
public class Smart {
    private static final String TAG;

    /**
     * Get Product Tax Details From Database
     *
     * @param context : Context
     * @return : SparseArray of ArrayList<productTaxes> keyed by product id
     */


    public static SparseArray<ArrayList<productTaxes>> getProductTaxDetail(Context context) {
        Cursor productTaxdetailCursor = Select.from(TabProductTaxDetail.class)
                .fetchCursor();
        if (productTaxdetailCursor != null && productTaxdetailCursor.getCount() > 0) {
            SparseArray<ArrayList<productTaxes>> taxDetailData = new SparseArray<>();
            if (productTaxdetailCursor.moveToFirst()) {
                do {
                    productTaxes taxDetailModel = new productTaxes();
                    taxDetailModel.setTaxid(productTaxdetailCursor.getInt(productTaxdetailCursor.getColumnIndex("taxid")));
                    taxDetailModel.setTaxname(productTaxdetailCursor.getString(productTaxdetailCursor.getColumnIndex("taxname")));
                    taxDetailModel.setTaxvalue(productTaxdetailCursor.getDouble(productTaxdetailCursor.getColumnIndex("taxvalue")));
                    taxDetailModel.setHassamestate(Boolean.parseBoolean(productTaxdetailCursor.getString(productTaxdetailCursor.getColumnIndex("hassamestate"))));
                    // productid is read as text and parsed, so a non-numeric value throws
                    // NumberFormatException. Several tax rows for one product are collected in the
                    // same list.
                    int productId = Integer.parseInt(productTaxdetailCursor.getString(productTaxdetailCursor.getColumnIndex("productid")));
                    ArrayList<productTaxes> productTaxes = taxDetailData.get(productId);
                    if (productTaxes == null)
                        productTaxes = new ArrayList<>();
                    productTaxes.add(taxDetailModel);
                    taxDetailData.put(productId, productTaxes);
                } while (productTaxdetailCursor.moveToNext());
            }
            productTaxdetailCursor.close();
            return taxDetailData;
        }
        // No tax rows gives null, not an empty array.
        return null;
    }


    /**
     * Get order details and set data into Object class
     *
     * @param context : Context
     * @param mode    : API Mode
     * @return : Object of Order details
     */


    public static DatabaseOrderDataVoNew getOrderDetailForUploadObjectForNewAPI(Context context, String gor_order_id, String mode, String personID, String companyID) {
        // Get order details from Database

        SparseArray<ArrayList<DatabaseOrderDataVoNew.CustomerOrder>> customerOrders = getAllCustomerOrderListForNewAPI();
        android.database.Cursor orderCursor = null;
        // An empty order id selects every unsynced order whatever the mode. "I" selects one
        // unsynced order by id, and "USO" selects by id even if already synced. Any other mode
        // leaves the cursor null, so the method returns null.
        if (gor_order_id.equalsIgnoreCase("")) {
            orderCursor = Select.from(TabOrderList.class).where("is_sync='0'").fetchCursor();
        } else if (mode.equalsIgnoreCase("I")) {
            orderCursor = Select.from(TabOrderList.class).where("is_sync='0' and _id=?", gor_order_id).fetchCursor();
        } else if (mode.equalsIgnoreCase("USO")) {
            orderCursor = Select.from(TabOrderList.class).where(" _id=?", gor_order_id).fetchCursor();
        }


        if (orderCursor != null && orderCursor.getCount() > 0) {
            DatabaseOrderDataVoNew databaseOrderData = new DatabaseOrderDataVoNew();
            if (orderCursor.moveToFirst()) {
                do {
                    databaseOrderData = new DatabaseOrderDataVoNew();
                    // Cart lines are matched to the order by its local _id parsed as an int. An
                    // order with no cart rows keeps the object's default line list.
                    ArrayList<DatabaseOrderDataVoNew.CustomerOrder> customerOrderArraylist = customerOrders != null
                            ? customerOrders.get(Integer.parseInt(orderCursor.getString(orderCursor.getColumnIndex("_id"))))
                            : null;
                    if (customerOrderArraylist != null)
                        databaseOrderData.setArr_customerorder(customerOrderArraylist);
                    // Set Value in all Fields
                    databaseOrderData.setCustomerid(orderCursor.getString(orderCursor.getColumnIndex("customer_id")));
                    databaseOrderData.setTemporderid(orderCursor.getString(orderCursor.getColumnIndex("_id")));
                    // order_date is stored as epoch milliseconds in text. A null or non-numeric
                    // value throws here instead of being defaulted.
                    databaseOrderData.setOrderdate(DateTimeUtils.ConvertMiliSecondsToDate(Long.parseLong(orderCursor.getString(orderCursor.getColumnIndex("order_date"))), "yyyy-MM-dd"));
                    databaseOrderData.setOrdertakenby(orderCursor.getString(orderCursor.getColumnIndex("order_taken_by")));
                    // A blank type is sent as "U".
                    databaseOrderData.setType(isStringNullOrEmpty(orderCursor.getString(orderCursor.getColumnIndex("type"))) ? "U" : orderCursor.getString(orderCursor.getColumnIndex("type")));
                    databaseOrderData.setPersonid(personID);
                    databaseOrderData.setLatitude("");
                    databaseOrderData.setLongitude("");
                    databaseOrderData.setExpecteddeliverydate(orderCursor.getString(orderCursor.getColumnIndex("expecteddeliverdate")));
                    databaseOrderData.setRemarks(orderCursor.getString(orderCursor.getColumnIndex("remark")));
                    databaseOrderData.setCompanyid(companyID);
                    String orderDisInPer = orderCursor.getString(orderCursor.getColumnIndex("discount_in_per"));
                    // Blank discount, distributor, achievement, check-in and dispatch values are
                    // sent as "0" so the upload carries a number. Freight falls back to "" and
                    // roundoff to "0.0".
                    databaseOrderData.setOrdrediscountperc(isStringNullOrEmpty(orderDisInPer) ? "0" : orderDisInPer);
                    String orderdisamt = orderCursor.getString(orderCursor.getColumnIndex("discount_in_amt"));
                    databaseOrderData.setOrderdiscountamt(isStringNullOrEmpty(orderdisamt) ? "0" : orderdisamt);
                    String distributorId = orderCursor.getString(orderCursor.getColumnIndex("distributor_id"));
                    databaseOrderData.setDistributorid(isStringNullOrEmpty(distributorId) ? "0" : distributorId);
                    String orderachievement = orderCursor.getString(orderCursor.getColumnIndex("order_achievement_id"));
                    databaseOrderData.setOrderachievementid(isStringNullOrEmpty(orderachievement) ? "0" : orderachievement);
                    databaseOrderData.setDevicetype("Android");
                    String checkInId = orderCursor.getString(orderCursor.getColumnIndex("check_in_id"));
                    databaseOrderData.setCheckinid(isStringNullOrEmpty(checkInId) ? "0" : checkInId);
                    databaseOrderData.setOrdertype(orderCursor.getString(orderCursor.getColumnIndex("order_type")));
                    databaseOrderData.setTotalorderamount(orderCursor.getString(orderCursor.getColumnIndex("total_price")));
                    String strFreight = orderCursor.getString(orderCursor.getColumnIndex("freight"));
                    databaseOrderData.setFreightstatus(isStringNullOrEmpty(strFreight) ? "" : orderCursor.getString(orderCursor.getColumnIndex("freight")));
                    String dispatch_mode_id = orderCursor.getString(orderCursor.getColumnIndex("dispatch_mode_id"));
                    databaseOrderData.setDispatchtypeid(isStringNullOrEmpty(dispatch_mode_id) ? "0" : dispatch_mode_id);
                    String strRoundOff = orderCursor.getString(orderCursor.getColumnIndex("roundoff"));
                    databaseOrderData.setRoundoff(isStringNullOrEmpty(strRoundOff) ? "0.0" : orderCursor.getString(orderCursor.getColumnIndex("roundoff")));
                    databaseOrderData.setAddress("");
                    // Mode "I" sends order id "0", and "USO" sends the id the server gave earlier.
                    // With any other mode reached through an empty order id, the order id is left
                    // unset.
                    if (mode.equalsIgnoreCase("I")) {
                        databaseOrderData.setOrderid("0");
                    } else if (mode.equalsIgnoreCase("USO")) {
                        databaseOrderData.setOrderid(orderCursor.getString(orderCursor.getColumnIndex("server_order_id")));
                    }
                } while (orderCursor.moveToNext());
            }
            orderCursor.close();
            return databaseOrderData;
        }
        return null;
    }


    /*
    * Get List of order for New Api
    * */
    public static SparseArray<ArrayList<DatabaseOrderDataVoNew.CustomerOrder>> getAllCustomerOrderListForNewAPI() {
        // This stays null when the cart table is empty, and callers must check for that.
        SparseArray<ArrayList<DatabaseOrderDataVoNew.CustomerOrder>> customerOrders = null;
        android.database.Cursor customerOrderCursor = com.meltetec.query.Select.from(TabCart.class).fetchCursor();
        if (customerOrderCursor != null && customerOrderCursor.getCount() > 0) {
            customerOrders = new SparseArray<>();
            if (customerOrderCursor.moveToFirst()) {
                do {
                    DatabaseOrderDataVoNew.CustomerOrder customerOrder = new DatabaseOrderDataVoNew.CustomerOrder();
                    customerOrder.setItemid(customerOrderCursor.getString(customerOrderCursor.getColumnIndex("product_id")));
                    customerOrder.setUnitid(customerOrderCursor.getString(customerOrderCursor.getColumnIndex("units")));
                    customerOrder.setItemrate(customerOrderCursor.getString(customerOrderCursor.getColumnIndex("units_price")));
                    customerOrder.setOrderqty(customerOrderCursor.getString(customerOrderCursor.getColumnIndex("qty")));
                    String orderId = customerOrderCursor.getString(customerOrderCursor.getColumnIndex("order_id"));
                    // Cart rows without an order id are grouped under key 0.
                    int in_order_id = Integer.parseInt(isStringNullOrEmpty(orderId) ? "0" : customerOrderCursor.getString(customerOrderCursor.getColumnIndex("order_id")));

                    String disInPer = customerOrderCursor.getString(customerOrderCursor.getColumnIndex("disc_in_per"));
                    customerOrder.setItemdiscountperc(isStringNullOrEmpty(disInPer) ? "0" : disInPer);
                    String itemdiscountamt = customerOrderCursor.getString(customerOrderCursor.getColumnIndex("disc_in_amt"));
                    customerOrder.setItemdiscountamount(isStringNullOrEmpty(itemdiscountamt) ? "0" : itemdiscountamt);
                    int gorSGSTId = 0;
                    int gorCGSTId = 0;
                    int gorIGSTId = 0;
                    // Tax ids are looked up by tax name from the product tax table for every cart
                    // row. If a name has no row, its id stays 0 and is sent as 0.
                    ArrayList sgstID = SelectDistinct("taxname='" + Constants.SGST + "'", "taxid", "taxid", TabProductTaxDetail.class);
                    if (sgstID.size() > 0)
                        gorSGSTId = ((TabProductTaxDetail) sgstID.get(0)).getTaxid();
                    ArrayList cgstID = SelectDistinct("taxname='" + Constants.CGST + "'", "taxid", "taxid", TabProductTaxDetail.class);
                    if (cgstID.size() > 0)
                        gorCGSTId = ((TabProductTaxDetail) cgstID.get(0)).getTaxid();
                    ArrayList igstID = SelectDistinct("taxname='" + Constants.IGST + "'", "taxid", "taxid", TabProductTaxDetail.class);
                    if (igstID.size() > 0)
                        gorIGSTId = ((TabProductTaxDetail) igstID.get(0)).getTaxid();
                    String sgst = customerOrderCursor.getString(customerOrderCursor.getColumnIndex("sgst"));
                    String sgst_amt = customerOrderCursor.getString(customerOrderCursor.getColumnIndex("sgst_amt"));
                    String cgst = customerOrderCursor.getString(customerOrderCursor.getColumnIndex("cgst"));
                    String cgst_amt = customerOrderCursor.getString(customerOrderCursor.getColumnIndex("cgst_amt"));
                    String igst = customerOrderCursor.getString(customerOrderCursor.getColumnIndex("igst"));
                    String igst_amt = customerOrderCursor.getString(customerOrderCursor.getColumnIndex("igst_amt"));
                    ArrayList<ordertaxdetails> ordertaxdetailsArrayList = new ArrayList<>();
                    // A tax line is sent only when both its rate and its amount are present and
                    // non-zero. A 0% rate or a zero amount drops that tax from the list.
                    if (!isStringNullOrEmptyOrZero(sgst) && !isStringNullOrEmptyOrZero(sgst_amt))
                        ordertaxdetailsArrayList.add(new ordertaxdetails(gorSGSTId, isStringNullOrEmpty(sgst) ? 0 : Double.parseDouble(sgst), isStringNullOrEmpty(sgst_amt) ? 0 : Double.parseDouble(sgst_amt)));
                    if (!isStringNullOrEmptyOrZero(cgst) && !isStringNullOrEmptyOrZero(cgst_amt))
                        ordertaxdetailsArrayList.add(new ordertaxdetails(gorCGSTId, isStringNullOrEmpty(cgst) ? 0 : Double.parseDouble(cgst), isStringNullOrEmpty(cgst_amt) ? 0 : Double.parseDouble(cgst_amt)));
                    if (!isStringNullOrEmptyOrZero(igst) && !isStringNullOrEmptyOrZero(igst_amt))
                        ordertaxdetailsArrayList.add(new ordertaxdetails(gorIGSTId, isStringNullOrEmpty(igst) ? 0 : Double.parseDouble(igst), isStringNullOrEmpty(igst_amt) ? 0 : Double.parseDouble(igst_amt)));
                    customerOrder.setArr_ordertaxdetails(ordertaxdetailsArrayList);
                    String taxAmount = customerOrderCursor.getString(customerOrderCursor.getColumnIndex("taxable_amt"));
                    customerOrder.setOrdertaxableamount(isStringNullOrEmpty(taxAmount) ? "0" : taxAmount);
                    String amount = customerOrderCursor.getString(customerOrderCursor.getColumnIndex("total_amt_with_tax"));
                    customerOrder.setOrderamount(isStringNullOrEmpty(amount) ? "0" : amount);
                    // Detail and catalog item ids are always "0" for a new upload.
                    customerOrder.setOrderdetailid("0");
                    customerOrder.setCatalogitemid("0");
                    ArrayList<DatabaseOrderDataVoNew.CustomerOrder> customerOrderArraylist = customerOrders.get(in_order_id);
                    if (customerOrderArraylist == null)
                        customerOrderArraylist = new ArrayList<>();
                    customerOrderArraylist.add(customerOrder);
                    customerOrders.put(in_order_id, customerOrderArraylist);
                } while (customerOrderCursor.moveToNext());
            }
            customerOrderCursor.close();
        }
        return customerOrders;
    }


    /**
     * Returns true when at least one phone contact matches the number. Uri.encode keeps characters
     * such as '+' and '#' from breaking the lookup path.
     */
    public static boolean ContactExists(Context context, String number) {
        Uri uri = Uri.withAppendedPath(ContactsContract.PhoneLookup.CONTENT_FILTER_URI, Uri.encode(number));
        String[] mPhoneNumberProjection = {ContactsContract.PhoneLookup._ID, ContactsContract.PhoneLookup.NUMBER, ContactsContract.PhoneLookup.DISPLAY_NAME};
        // The contacts query needs the READ_CONTACTS permission.
        Cursor cur = context.getContentResolver().query(uri, mPhoneNumberProjection, null, null, null);
        try {
            if (cur.moveToFirst()) {
                return true;
            }
        } finally {
            if (cur != null) {
                cur.close();
            }
        }
        return false;
    }


    /**
     * Reaches a public site to test for working internet, and only status 200 counts as connected.
     * This is a blocking network call, so Android rejects it on the main thread.
     */
    public static boolean connectGoogle() {
        try {
            URL url = new URL("http://www.google.com");
            HttpURLConnection urlc = (HttpURLConnection) url.openConnection();
            urlc.setRequestProperty("User-Agent", "Test");
            urlc.setRequestProperty("Connection", "close");
            // Only the connect step is bounded at 10 seconds. No read timeout is set, so waiting
            // for the response code can take longer.
            urlc.setConnectTimeout(10000);
            urlc.connect();
            return (urlc.getResponseCode() == 200);
        } catch (IOException e) {
            LogUtils.printVerbose(TAG, "IOException in connectGoogle())");
            return false;
        }
    }

    /**
     * Wraps a single attendance point as a one-item geofence list so both checks share the same
     * radius rule.
     */
    public static Boolean isUserInDefinedRadius(Activity activity, Double userCurrentLatitude, Double userCurrentLongitude, Double userAttendanceLatitude, Double userAttendanceLongitude, int distanceInMeter) {
        ArrayList<EmployeeDayInOutListEntity.Data.Geofencinglocation> geofencinglocationArrayList = new ArrayList<>();
        // The coordinates go through String.valueOf and are parsed back later, so a null latitude
        // or longitude becomes "null" and fails to parse.
        geofencinglocationArrayList.add(new EmployeeDayInOutListEntity.Data.Geofencinglocation(String.valueOf(userAttendanceLatitude), String.valueOf(userAttendanceLongitude)));
        return isUserDayInDefinedRadius(activity, userCurrentLatitude, userCurrentLongitude, geofencinglocationArrayList, distanceInMeter);
    }

    public static Boolean isUserDayInDefinedRadius(Activity activity, Double userCurrentLatitude, Double userCurrentLongitude, ArrayList<EmployeeDayInOutListEntity.Data.Geofencinglocation> geofencinglocationArrayList, int distanceInMeter) {
        LogUtils.printInfo(TAG, String.valueOf(distanceInMeter));
        Boolean result = false;
        // A radius of zero or below always yields false, even when the user stands on a listed
        // point.
        if (distanceInMeter > 0) {
            for (int i = 0; i < geofencinglocationArrayList.size(); i++) {
                // This Location holds the user's current coordinates. Null Double arguments throw
                // when they are unboxed here.
                Location attendanceLocation = new Location("");
                attendanceLocation.setLatitude(userCurrentLatitude);
                attendanceLocation.setLongitude(userCurrentLongitude);
                Location companyLocation = new Location("");
                // Geofence coordinates are stored as text and must parse as doubles, or the check
                // throws.
                companyLocation.setLatitude(Double.parseDouble(geofencinglocationArrayList.get(i).getLatitude()));
                companyLocation.setLongitude(Double.parseDouble(geofencinglocationArrayList.get(i).getLongitude()));
                float distance = attendanceLocation.distanceTo(companyLocation);
                LogUtils.printVerbose(TAG, "Distance----" + Double.toString(distance));
                // The distance is in metres and the test is strict. With a radius of 100, a
                // distance of 99.9 passes and exactly 100.0 does not. Any one matching location
                // makes the result true, and later ones cannot reset it.
                if (distance < distanceInMeter) {
                    result = true;
                }
            }
        } else
            result = false;

        return result;
    }


}
