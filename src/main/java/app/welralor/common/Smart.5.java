package app.welralor.common;

import android.content.Context;
import android.database.Cursor;
import android.os.Bundle;
import app.welralor.DateTimeControls.DateTimeUtils;
import app.welralor.SalesDatabaseManager.TabCategoryMaster;
import app.welralor.SalesDatabaseManager.TabEmployeeCheckIn;
import app.welralor.SalesDatabaseManager.TabTourPlanList;
import app.welralor.SalesDatabaseManager.TabVisitTypeMaster;
import app.welralor.databasemanager.TabBrandMaster;
import app.welralor.entities.DARListEntity;
import app.welralor.interfaces.Constants;
import com.meltetec.query.Select;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import org.json.JSONObject;

public class Smart  {
    private static final String TAG;

    /*This function fetches ArrayList of DARListEntity */
    public static ArrayList<DARListEntity> getAllDARList(String pType) {
        // Stays null, not an empty list, when the cursor is null or has no rows, so callers must
        // check for null before iterating.
        ArrayList<DARListEntity> mListCheckIns = null;
        // Only rows with IsSync='0' are read. pType is matched as a substring anywhere in
        // CheckinDatetime, so it may be a whole date or any fragment of one, and an empty pType
        // matches every unsynced row.
        Cursor mCursorCheckIn = Select
                .from(TabEmployeeCheckIn.class)
                .where("IsSync='0' " +
                        "and CheckinDatetime like '%" + pType + "%'")
                .fetchCursor();
        if (mCursorCheckIn != null && mCursorCheckIn.getCount() > 0) {
            if (mCursorCheckIn.moveToFirst()) {
                mListCheckIns = new ArrayList<>();
                do {
                    DARListEntity mCheckInDetails = new DARListEntity();
                    mCheckInDetails.setEmployeeCheckinID(mCursorCheckIn.getString(mCursorCheckIn.getColumnIndex("_id")));
                    mCheckInDetails.setEmployeeID(mCursorCheckIn.getString(mCursorCheckIn.getColumnIndex(Constants.USERID)));
                    mCheckInDetails.setCheckinDatetime(mCursorCheckIn.getString(mCursorCheckIn.getColumnIndex(Constants.CHECK_IN_DATETIME)));
                    mCheckInDetails.setCheckedinPlace(mCursorCheckIn.getString(mCursorCheckIn.getColumnIndex(Constants.CHECKED_IN_PLACE)));
                    mCheckInDetails.setCheckedPlaceIDDetail(mCursorCheckIn.getString(mCursorCheckIn.getColumnIndex(Constants.CHECKED_PLACE_ID_DETAIL)));
                    mCheckInDetails.setLongitude(mCursorCheckIn.getString(mCursorCheckIn.getColumnIndex(Constants.LONGITUDE)));
                    mCheckInDetails.setLatitude(mCursorCheckIn.getString(mCursorCheckIn.getColumnIndex(Constants.LATTITUDE)));
                    mCheckInDetails.setRemarks(mCursorCheckIn.getString(mCursorCheckIn.getColumnIndex(Constants.REMARKS)));
                    mCheckInDetails.setAccuracyInMeters(mCursorCheckIn.getString(mCursorCheckIn.getColumnIndex(Constants.ACCURACY_IN_METERS)));
                    mCheckInDetails.setIsSystem(mCursorCheckIn.getString(mCursorCheckIn.getColumnIndex(Constants.IS_SYSTEM)));
                    mCheckInDetails.setGPSisON(mCursorCheckIn.getString(mCursorCheckIn.getColumnIndex(Constants.GPS_IS_ON)));
                    mCheckInDetails.setDistanceInKM(mCursorCheckIn.getString(mCursorCheckIn.getColumnIndex(Constants.DISTANCE_IN_KM)));
                    mCheckInDetails.setPlaceName(mCursorCheckIn.getString(mCursorCheckIn.getColumnIndex(Constants.PLACE_NAME)));
                    mCheckInDetails.setPersonName(mCursorCheckIn.getString(mCursorCheckIn.getColumnIndex(Constants.USERNAME)));
                    mCheckInDetails.setVisitTypeName(mCursorCheckIn.getString(mCursorCheckIn.getColumnIndex(Constants.VISIT_TYPE_NAME)));
                    // Check-in time is always set to an empty string here; only the combined
                    // date-time from the row is carried over.
                    mCheckInDetails.setCheckinTime("");

                    mCheckInDetails.setCheckoutTime(mCursorCheckIn.getString(mCursorCheckIn.getColumnIndex(Constants.CHECK_OUT_DATETIME)));
                    mCheckInDetails.setCheckOutRemarks(mCursorCheckIn.getString(mCursorCheckIn.getColumnIndex(Constants.CHECK_OUT_REMARKS)));

                    mCheckInDetails.setDistributorName(mCursorCheckIn.getString(mCursorCheckIn.getColumnIndex(Constants.DISTRIBUTOR_NAME)));
                    mCheckInDetails.setCustomerName(mCursorCheckIn.getString(mCursorCheckIn.getColumnIndex(Constants.CUSTOMER_NAME)));
                    mCheckInDetails.setDistributorID(mCursorCheckIn.getString(mCursorCheckIn.getColumnIndex("DistributorID")));

                    mListCheckIns.add(mCheckInDetails);
                } while (mCursorCheckIn.moveToNext());
            }
            // The cursor is closed only when it was non-null and had rows.
            mCursorCheckIn.close();
        }
        return mListCheckIns;
    }


    /**
     * Maps each row of the caller's cursor to a category id and name. It returns null for a null
     * or empty cursor and closes a non-empty cursor itself, so the caller must not use it
     * afterwards.
     */
    public static ArrayList<TabCategoryMaster> getCategory(Cursor mCursorUser) {
        ArrayList<TabCategoryMaster> mReturnCategory = null;
        if (mCursorUser != null && mCursorUser.getCount() > 0) {
            if (mCursorUser.moveToFirst()) {
                mReturnCategory = new ArrayList<TabCategoryMaster>();
                do {
                    TabCategoryMaster mList = new TabCategoryMaster();
                    mList.setCategoryid(mCursorUser.getString(mCursorUser.getColumnIndex(Constants.categoryid)));
                    mList.setCategoryname(mCursorUser.getString(mCursorUser.getColumnIndex(Constants.categoryname)));
                    mReturnCategory.add(mList);
                } while (mCursorUser.moveToNext());
            }
            mCursorUser.close();
        }
        return mReturnCategory;
    }

    /**
     * Same contract as getCategory, for brand id and name.
     */
    public static ArrayList<TabBrandMaster> getBrand(Cursor mCursorUser) {
        ArrayList<TabBrandMaster> mReturnCategory = null;
        if (mCursorUser != null && mCursorUser.getCount() > 0) {
            if (mCursorUser.moveToFirst()) {
                mReturnCategory = new ArrayList<TabBrandMaster>();
                do {
                    TabBrandMaster mList = new TabBrandMaster();
                    mList.setItemmakeid(mCursorUser.getString(mCursorUser.getColumnIndex(Constants.itemmakeid)));
                    mList.setItemmakename(mCursorUser.getString(mCursorUser.getColumnIndex(Constants.itemmakename)));
                    mReturnCategory.add(mList);
                } while (mCursorUser.moveToNext());
            }
            mCursorUser.close();
        }
        return mReturnCategory;
    }

    /*This function checks whether the employee has marked day in */
    public static String hasEmployeeMarkedDayIn(Context mContext) {
        SharedPrefManager objSharedPrefManager = new SharedPrefManager(mContext);
        // The compulsory flag defaults to true, so an absent preference enforces the day-in rule.
        if (!objSharedPrefManager.GetSPDataBoolean("SP_IS_DAY_IN_OUT_COMPULSORY", true)) {
            return "ok";
        }

        SharedPrefManagerSetting objSharedPrefManagerSetting = new SharedPrefManagerSetting(mContext);
        // A missing status defaults to MARK_DAY_IN, so an unset value is treated as attendance not
        // yet marked.
        String hasMarkedDayIn = objSharedPrefManagerSetting
                .GetSPDataString("SP_DAY_IN_OUT", Constants.MARK_DAY_IN);
        if (hasMarkedDayIn.equalsIgnoreCase(Constants.MARK_DAY_IN)) {
            return "First Mark Your Attendance.";
        } else if (hasMarkedDayIn.equalsIgnoreCase(Constants.DAY_OUT)) {
            return "You have alreday marked Day Out for today!.";
        } else {
            return "ok";
        }
    }

    /**
     * Returns "Ok" when check-in is allowed and any other text as the reason it is not. This is a
     * different spelling from the "ok" of hasEmployeeMarkedDayIn. For a day status other than the
     * three known values, while day-in is compulsory, it returns an empty string.
     */
    public static String AllowUserToCheckInOrNot(Context mContext) {
        SharedPrefManagerSetting objSharedPrefManagerSetting = new SharedPrefManagerSetting(mContext);
        String hasMarkedDayIn = objSharedPrefManagerSetting.GetSPDataString("SP_DAY_IN_OUT", Constants.MARK_DAY_IN);
        LogUtils.printVerbose(TAG, "DayInOut--" + hasMarkedDayIn);

        // The status checks are skipped entirely when the status is ALLOW_CHECK_IN or when the
        // compulsory flag is off. The flag defaults to true when unset.
        if (!hasMarkedDayIn.equalsIgnoreCase(Constants.ALLOW_CHECK_IN)
                && new SharedPrefManager(mContext).GetSPDataBoolean("SP_IS_DAY_IN_OUT_COMPULSORY", true)) {
            if (hasMarkedDayIn.equalsIgnoreCase(Constants.MARK_DAY_IN)) {
                return "First Mark Your Attendance.";
            }
            if (hasMarkedDayIn.equalsIgnoreCase(Constants.DAY_OUT)) {
                return "You have alreday marked Day Out for today!";
            }
            LogUtils.printVerbose(TAG, "MSG-->>");
            return "";
        }
        /*Check Tour Plan , Holiday or leave is there or not*/
        String mCurrentDate = DateTimeUtils.GetTodaysDate("MM/dd/yyyy");
        ArrayList<TabTourPlanList> mTableTourPlan = Select("1=1", TabTourPlanList.class);
        ArrayList<TabTourPlanList> mTableTourPlanCurrentDate = Select("VisitDate1 like '%" + mCurrentDate + "%'", TabTourPlanList.class);
        // An empty tour-plan table falls through to the sync message at the end, whatever the
        // other settings.
        if (mTableTourPlan.size() > 0) {
            if (!new SharedPrefManager(mContext).GetSPDataBoolean("SP_ALLOW_CHECKIN_WITHOUT_TOUR_PLAN", false)) {
                if (mTableTourPlanCurrentDate.size() <= 0) {
                    return "Date is not showing in Tour Plan. \n Please contact administrator for special rights.";
                }
                // Only the first row for today is consulted. A TourPlanID of "0" means the day is
                // present in the plan but not filled.
                if (mTableTourPlanCurrentDate.get(0).TourPlanID.equalsIgnoreCase("0")) {
                    return "You Have Not Fill Tour Plan For This Day.";
                }
            }
            // Holiday and leave entries from the tour plan are reported only when the on-leave
            // flag is set or there is no internet connection.
            if ((objSharedPrefManagerSetting.GetSPDataBoolean("SP_ON_LEAVE", false) || !isInternetAvailable(mContext))
                    && mTableTourPlanCurrentDate.size() > 0) {
                if (mTableTourPlanCurrentDate.get(0).leavecode.equalsIgnoreCase("1")) {
                    return "You Have Holiday Of " + (mTableTourPlanCurrentDate.get(0).LeaveType.toLowerCase().replace("SH-", "")) + ".";
                }
                if (mTableTourPlanCurrentDate.get(0).onleave.equalsIgnoreCase("true")) {
                    String strLeaveStatus = mTableTourPlanCurrentDate.get(0).LeaveType;
                    return "You Have Marked " + strLeaveStatus.substring(0, 2).toUpperCase() + " For This Day.";
                }
            }
            /*END--> Check Tour Plan , Holiday or leave is there or not*/

            /*Check User Has Marked Holidya or leave*/
            String date = DateTimeUtils.GetTodaysDate("yyyy-MM-dd");
            // When online and not flagged on leave, check-in is allowed without looking at local
            // leave check-ins.
            if (!objSharedPrefManagerSetting.GetSPDataBoolean("SP_ON_LEAVE", false) && isInternetAvailable(mContext)) {
                return "Ok";
            }
            String visitTypeId = "";
            // This builds a quoted, comma-separated id list. For example, ids 4 and 7 give
            // "'4','7',", and the trailing comma is dropped before the list goes into in(...).
            ArrayList<TabVisitTypeMaster> tabVisitTypeMasters = SelectDistinct("VisitTypeName in ('leave','holiday')", "Srno", "VisitTypeId", TabVisitTypeMaster.class);
            for (TabVisitTypeMaster tabVisitTypeMas :
                    tabVisitTypeMasters) {
                visitTypeId += "'" + tabVisitTypeMas.VisitTypeId + "',";

            }
            ArrayList<TabEmployeeCheckIn> mTableTourPlanCurrentOnleave = Select("CheckInDateTime like '%" + date + "%' and CheckedinPlace" +
                    "  in (" + (visitTypeId.length() > 0 ? visitTypeId.substring(0, visitTypeId.length() - 1) : visitTypeId) + ")",
                    TabEmployeeCheckIn.class);
            // Check-in is allowed when no leave or holiday check-in was recorded today.
            if (mTableTourPlanCurrentOnleave.size() == 0) {
                return "Ok";
            }
            // Only the first matching leave check-in is used. Its CheckedPlaceIdDetail selects the
            // detail text shown in the message.
            ArrayList<TabVisitTypeMaster> visitTypeDetails = Select("VisitTypeDetailID = " + "'" + mTableTourPlanCurrentOnleave.get(0).CheckedPlaceIdDetail + "'", TabVisitTypeMaster.class);
            return "You have applied for " + visitTypeDetails.get(0).Detail + " so you can't check in anymore.";
            /*END--> Check User Has Marked Holidya or leave*/
        }
        return "Please Sync Master Data.";
    }

    /**
     * Only today's tour-plan rows with TourPlanID other than '0' count. If there are none, the
     * result is "Ok", whereas AllowUserToCheckInOrNot answers an empty tour-plan table with the
     * sync message.
     */
    public static String AllowUserToMarkLeave(Context mContext) {
        SharedPrefManagerSetting objSharedPrefManagerSetting = new SharedPrefManagerSetting(mContext);
        /*Check Tour Plan , Holiday or leave is there or not*/
        ArrayList<TabTourPlanList> mTableTourPlanCurrentDate = Select("VisitDate1 like '%" + DateTimeUtils.GetTodaysDate("MM/dd/yyyy")
                + "%' and TourPlanID <> '0'", TabTourPlanList.class);

        String strMessage = "Ok";
        if (mTableTourPlanCurrentDate != null && mTableTourPlanCurrentDate.size() > 0) {
            // This is the same shortcut as in AllowUserToCheckInOrNot: online and not on leave
            // means allowed. Here it runs before the holiday and leave checks on the tour-plan
            // row.
            if (!objSharedPrefManagerSetting.GetSPDataBoolean("SP_ON_LEAVE", false) && isInternetAvailable(mContext)) {
                return "Ok";
            }

            String visitTypeId = "";
            if (mTableTourPlanCurrentDate.get(0).leavecode.equalsIgnoreCase("1")) {
                return "You Have Holiday Of " + (mTableTourPlanCurrentDate.get(0).LeaveType.toLowerCase().replace("SH-", "")) + ".";
            }
            if (mTableTourPlanCurrentDate.get(0).onleave.equalsIgnoreCase("true")) {
                return "You Have Marked " + (mTableTourPlanCurrentDate.get(0).LeaveType.substring(0, 2).toUpperCase()) + " For This Day.";
            }
            String date = DateTimeUtils.GetTodaysDate("yyyy-MM-dd");
            /*Check list of leave*/
            ArrayList<TabVisitTypeMaster> tabVisitTypeMasters = SelectDistinct("VisitTypeName in ('leave','holiday')", "Srno", "VisitTypeId", TabVisitTypeMaster.class);
            for (TabVisitTypeMaster tabVisitTypeMas :
                    tabVisitTypeMasters) {
                visitTypeId += "'" + tabVisitTypeMas.VisitTypeId + "',";

            }
            ArrayList<TabEmployeeCheckIn> mTableTourPlanCurrentOnleave = Select("CheckInDateTime like '%" + date + "%' and CheckedinPlace" +
                    "  in (" + (!isStringNullOrEmpty(visitTypeId) ? visitTypeId.substring(0, visitTypeId.length() - 1) : visitTypeId) + ")",
                    TabEmployeeCheckIn.class);
            // strMessage stays "Ok" unless a leave or holiday check-in exists for today.
            if (mTableTourPlanCurrentOnleave.size() != 0) {
                ArrayList<TabVisitTypeMaster> visitTypeDetails = Select("VisitTypeDetailID = " + "'" + mTableTourPlanCurrentOnleave.get(0).CheckedPlaceIdDetail + "'", TabVisitTypeMaster.class);
                strMessage = "You have applied for " + visitTypeDetails.get(0).Detail + " so you can't check in anymore.";
            }
        }

        LogUtils.printVerbose(TAG, "MSG-->>" + strMessage);
        return strMessage;
    }


    public static String getAllCheckIn(Context mContext) {
        String strCheckINList = "";

        Cursor mCursorCheckIn = Select
                .from(TabEmployeeCheckIn.class)
                .where("IsSync='0'")
                .fetchCursor();
        if (mCursorCheckIn != null && mCursorCheckIn.getCount() > 0) {
            if (mCursorCheckIn.moveToFirst()) {
                // One map is reused for every row. Each key is written again on every row, in both
                // branches of the address checks, so no value from the previous row reaches the
                // next JSON object. A key put only under some condition would carry over stale
                // data.
                Map<String, String> mapCheckIn = new HashMap<>();
                strCheckINList = "";
                do {
                    mapCheckIn.put(Constants.CHECK_IN_DATETIME, mCursorCheckIn.getString(mCursorCheckIn.getColumnIndex(Constants.CHECK_IN_DATETIME)));
                    mapCheckIn.put(Constants.CHECKED_IN_PLACE, mCursorCheckIn.getString(mCursorCheckIn.getColumnIndex(Constants.CHECKED_IN_PLACE)));
                    mapCheckIn.put(Constants.CHECKED_PLACE_ID_DETAIL, mCursorCheckIn.getString(mCursorCheckIn.getColumnIndex(Constants.CHECKED_PLACE_ID_DETAIL)));
                    mapCheckIn.put(Constants.LONGITUDE, mCursorCheckIn.getString(mCursorCheckIn.getColumnIndex(Constants.LONGITUDE)));
                    mapCheckIn.put(Constants.LATTITUDE, mCursorCheckIn.getString(mCursorCheckIn.getColumnIndex(Constants.LATTITUDE)));
                    mapCheckIn.put(Constants.ACCURACY_IN_METERS, mCursorCheckIn.getString(mCursorCheckIn.getColumnIndex(Constants.ACCURACY_IN_METERS)));
                    mapCheckIn.put(Constants.GPS_IS_ON, mCursorCheckIn.getString(mCursorCheckIn.getColumnIndex(Constants.GPS_IS_ON)));
                    mapCheckIn.put(Constants.REMARKS, mCursorCheckIn.getString(mCursorCheckIn.getColumnIndex(Constants.REMARKS)));
                    mapCheckIn.put("UserId", mCursorCheckIn.getString(mCursorCheckIn.getColumnIndex("UserId")));
                    mapCheckIn.put(Constants.DISTANCE_IN_KM, mCursorCheckIn.getString(mCursorCheckIn.getColumnIndex(Constants.DISTANCE_IN_KM)));

                    // When check-in coordinates are present, place, area and city are resolved
                    // again from them and the stored columns are ignored. A null Bundle from
                    // getAddress yields empty strings rather than the stored values.
                    if(mCursorCheckIn.getString(mCursorCheckIn.getColumnIndex(Constants.LATTITUDE)).length() > 0 &&
                            mCursorCheckIn.getString(mCursorCheckIn.getColumnIndex(Constants.LONGITUDE)).length() > 0){
                        Bundle mBundle = getAddress(mContext, Double.parseDouble(mCursorCheckIn.getString(mCursorCheckIn.getColumnIndex(Constants.LATTITUDE))),
                                Double.parseDouble(mCursorCheckIn.getString(mCursorCheckIn.getColumnIndex(Constants.LONGITUDE))));
                        if (mBundle != null) {
                            mapCheckIn.put(Constants.PLACE_NAME,  (isStringNullOrEmpty(mBundle.getString(Constants.Address)) ? "" : mBundle.getString(Constants.Address)));
                            mapCheckIn.put(Constants.CHECK_IN_AREA, (isStringNullOrEmpty(mBundle.getString(Constants.AreaName)) ? "" : mBundle.getString(Constants.AreaName)));
                            mapCheckIn.put(Constants.CHECK_IN_CITY, (isStringNullOrEmpty(mBundle.getString(Constants.CityName)) ? "" : mBundle.getString(Constants.CityName)));
                        }else{
                            mapCheckIn.put(Constants.PLACE_NAME,  (""));
                            mapCheckIn.put(Constants.CHECK_IN_AREA, ("") );
                            mapCheckIn.put(Constants.CHECK_IN_CITY, (""));
                        }
                    }else {
                        mapCheckIn.put(Constants.PLACE_NAME, mCursorCheckIn.getString(mCursorCheckIn.getColumnIndex(Constants.PLACE_NAME)));
                        mapCheckIn.put(Constants.CHECK_IN_AREA, mCursorCheckIn.getString(mCursorCheckIn.getColumnIndex(Constants.CHECK_IN_AREA)));
                        mapCheckIn.put(Constants.CHECK_IN_CITY, mCursorCheckIn.getString(mCursorCheckIn.getColumnIndex(Constants.CHECK_IN_CITY)));
                    }


                    mapCheckIn.put(Constants.VISIT_TYPE_OBJECTIVE, mCursorCheckIn.getString(mCursorCheckIn.getColumnIndex(Constants.VISIT_TYPE_OBJECTIVE)));
                    // This carries the local row id of the check-in alongside its data.
                    mapCheckIn.put(Constants.TEMP_CHECK_IN_ID, mCursorCheckIn.getString(mCursorCheckIn.getColumnIndex("_id")));

                    mapCheckIn.put(Constants.CHECK_OUT_DATETIME, mCursorCheckIn.getString(mCursorCheckIn.getColumnIndex(Constants.CHECK_OUT_DATETIME)));
                    mapCheckIn.put(Constants.CHECK_OUT_LONGITUDE, mCursorCheckIn.getString(mCursorCheckIn.getColumnIndex(Constants.CHECK_OUT_LONGITUDE)));
                    mapCheckIn.put(Constants.CHECK_OUT_LATTITUDE, mCursorCheckIn.getString(mCursorCheckIn.getColumnIndex(Constants.CHECK_OUT_LATTITUDE)));
                    mapCheckIn.put(Constants.CHECK_OUT_ACCURACY_IN_METERS, mCursorCheckIn.getString(mCursorCheckIn.getColumnIndex(Constants.CHECK_OUT_ACCURACY_IN_METERS)));
                    mapCheckIn.put(Constants.CHECK_OUT_GPS_IS_ON, mCursorCheckIn.getString(mCursorCheckIn.getColumnIndex(Constants.CHECK_OUT_GPS_IS_ON)));
                    mapCheckIn.put(Constants.CHECK_OUT_REMARKS, mCursorCheckIn.getString(mCursorCheckIn.getColumnIndex(Constants.CHECK_OUT_REMARKS)));


                    // The same rule applies to the check-out side. Coordinates win over stored
                    // names, and a failed lookup gives empty strings.
                    if(mCursorCheckIn.getString(mCursorCheckIn.getColumnIndex(Constants.CHECK_OUT_LATTITUDE)).length() > 0 &&
                            mCursorCheckIn.getString(mCursorCheckIn.getColumnIndex(Constants.CHECK_OUT_LONGITUDE)).length() > 0){
                        Bundle mBundle = getAddress(mContext, Double.parseDouble(mCursorCheckIn.getString(mCursorCheckIn.getColumnIndex(Constants.CHECK_OUT_LATTITUDE))),
                                Double.parseDouble(mCursorCheckIn.getString(mCursorCheckIn.getColumnIndex(Constants.CHECK_OUT_LONGITUDE))));
                        if (mBundle != null) {
                            mapCheckIn.put(Constants.CHECK_OUT_PLACE_NAME,  (isStringNullOrEmpty(mBundle.getString(Constants.Address)) ? "" : mBundle.getString(Constants.Address)));
                            mapCheckIn.put(Constants.CHECK_OUT_AREA, (isStringNullOrEmpty(mBundle.getString(Constants.AreaName)) ? "" : mBundle.getString(Constants.AreaName)));
                            mapCheckIn.put(Constants.CHECK_OUT_CITY, (isStringNullOrEmpty(mBundle.getString(Constants.CityName)) ? "" : mBundle.getString(Constants.CityName)));
                        }else{
                            mapCheckIn.put(Constants.CHECK_OUT_PLACE_NAME,  (""));
                            mapCheckIn.put(Constants.CHECK_OUT_AREA, ("") );
                            mapCheckIn.put(Constants.CHECK_OUT_CITY, (""));
                        }
                    }else {
                        mapCheckIn.put(Constants.CHECK_OUT_PLACE_NAME, mCursorCheckIn.getString(mCursorCheckIn.getColumnIndex(Constants.CHECK_OUT_PLACE_NAME)));
                        mapCheckIn.put(Constants.CHECK_OUT_AREA, mCursorCheckIn.getString(mCursorCheckIn.getColumnIndex(Constants.CHECK_OUT_AREA)));
                        mapCheckIn.put(Constants.CHECK_OUT_CITY, mCursorCheckIn.getString(mCursorCheckIn.getColumnIndex(Constants.CHECK_OUT_CITY)));
                    }


                    mapCheckIn.put("sampleproduct", mCursorCheckIn.getString(mCursorCheckIn.getColumnIndex("sampleproduct")));
                    mapCheckIn.put("customerrating", mCursorCheckIn.getString(mCursorCheckIn.getColumnIndex("customerrating")));
                    mapCheckIn.put("IsVisitObjectiveMet", mCursorCheckIn.getString(mCursorCheckIn.getColumnIndex("IsVisitObjectiveMet")));
                    mapCheckIn.put("productshown", (isStringNullOrEmpty(mCursorCheckIn.getString(mCursorCheckIn.getColumnIndex("productshown"))) ? "" : mCursorCheckIn.getString(mCursorCheckIn.getColumnIndex("productshown"))));
                    mapCheckIn.put("SubVisitTypeObjective", (isStringNullOrEmpty(mCursorCheckIn.getString(mCursorCheckIn.getColumnIndex("SubVisitTypeObjective"))) ? "" : mCursorCheckIn.getString(mCursorCheckIn.getColumnIndex("SubVisitTypeObjective"))));
                    mapCheckIn.put("NextVisitTypeObjective", (isStringNullOrEmpty(mCursorCheckIn.getString(mCursorCheckIn.getColumnIndex("NextVisitTypeObjective"))) ? "" : mCursorCheckIn.getString(mCursorCheckIn.getColumnIndex("NextVisitTypeObjective"))));
                    // Missing optional fields are sent as an empty string, except
                    // TourPlanCustomerID, which defaults to "0".
                    mapCheckIn.put("TourPlanCustomerID", (isStringNullOrEmpty(mCursorCheckIn.getString(mCursorCheckIn.getColumnIndex("TourPlanCustomerID"))) ? "0" : mCursorCheckIn.getString(mCursorCheckIn.getColumnIndex("TourPlanCustomerID"))));
                    mapCheckIn.put("CheckinJointVisit", (isStringNullOrEmpty(mCursorCheckIn.getString(mCursorCheckIn.getColumnIndex("CheckinJointVisit"))) ? "" : mCursorCheckIn.getString(mCursorCheckIn.getColumnIndex("CheckinJointVisit"))));
                    mapCheckIn.put("nextvisitdate", (isStringNullOrEmpty(mCursorCheckIn.getString(mCursorCheckIn.getColumnIndex("nextvisitdate"))) ? "" : mCursorCheckIn.getString(mCursorCheckIn.getColumnIndex("nextvisitdate"))));

                    mapCheckIn.put("itemcategory", (isStringNullOrEmpty(mCursorCheckIn.getString(mCursorCheckIn.getColumnIndex("itemcategory"))) ? "" : mCursorCheckIn.getString(mCursorCheckIn.getColumnIndex("itemcategory"))));
                    mapCheckIn.put("itemsubcategory", (isStringNullOrEmpty(mCursorCheckIn.getString(mCursorCheckIn.getColumnIndex("itemsubcategory"))) ? "" : mCursorCheckIn.getString(mCursorCheckIn.getColumnIndex("itemsubcategory"))));

                    mapCheckIn.put("itembrand", (isStringNullOrEmpty(mCursorCheckIn.getString(mCursorCheckIn.getColumnIndex("itembrand"))) ? "" : mCursorCheckIn.getString(mCursorCheckIn.getColumnIndex("itembrand"))));
                    mapCheckIn.put("visitobjectivedetail", (isStringNullOrEmpty(mCursorCheckIn.getString(mCursorCheckIn.getColumnIndex("visitobjectivedetail"))) ? "" : mCursorCheckIn.getString(mCursorCheckIn.getColumnIndex("visitobjectivedetail"))));

                    mapCheckIn.put("customerstagelist", (isStringNullOrEmpty(mCursorCheckIn.getString(mCursorCheckIn.getColumnIndex("customerstagelist"))) ? "" : mCursorCheckIn.getString(mCursorCheckIn.getColumnIndex("customerstagelist"))));

                    mapCheckIn.put("IsProductiveCall", (isStringNullOrEmpty(mCursorCheckIn.getString(mCursorCheckIn.getColumnIndex("IsProductiveCall"))) ? "" : mCursorCheckIn.getString(mCursorCheckIn.getColumnIndex("IsProductiveCall"))));

                    mapCheckIn.put("SurgeryIDs", (isStringNullOrEmpty(mCursorCheckIn.getString(mCursorCheckIn.getColumnIndex("SurgeryIDs"))) ? "" : mCursorCheckIn.getString(mCursorCheckIn.getColumnIndex("SurgeryIDs"))));


                    // Each object is followed by a comma, and the last comma is cut off below. For
                    // example, two rows give "{...},{...}". There are no surrounding brackets, and
                    // the result is an empty string when nothing is unsynced.
                    strCheckINList += new JSONObject(mapCheckIn).toString();
                    strCheckINList += ",";
                } while (mCursorCheckIn.moveToNext());
            }
            mCursorCheckIn.close();
            // This only strips when at least one object was appended, so substring never runs on
            // an empty string.
            if(strCheckINList.length() > 0){
                strCheckINList = strCheckINList.substring(0, strCheckINList.length() - 1);
            }

        }


        return strCheckINList;
    }
}
