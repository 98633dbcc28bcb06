/*
 * Sets up process-wide services when the app starts, before any activity runs. onCreate first
 * starts an asynchronous security-provider upgrade. It then reads saved login data from the
 * "SharedPref" preferences and, only when real credentials are present, pushes the stored domain
 * and server settings into two static WebAPIConstants holders. Next it tags Crashlytics reports
 * with the stored user identity, initialises the theme manager and the Fresco image pipeline, and
 * registers every database model class and migration step with MelteTec. Finally it sets Firebase
 * Remote Config defaults and starts a fetch, whose completion callback activates the fetched
 * values.
 */
package app.welralor.common;

import app.melvavan.effezzientuploaddocument.utilities.LogUtils;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;

import androidx.multidex.MultiDex;
import androidx.multidex.MultiDexApplication;

import app.welralor.CRMDatabaseManager.TabAreaCRMMaster;
import app.welralor.CRMDatabaseManager.TabCancelVisitReasonCodeMaster;
import app.welralor.CRMDatabaseManager.TabCityCRMMaster;
import app.welralor.CRMDatabaseManager.TabContactPersonMaster;
import app.welralor.CRMDatabaseManager.TabCountryCRMMaster;
import app.welralor.CRMDatabaseManager.TabCurrencyTypeMaster;
import app.welralor.CRMDatabaseManager.TabCustomerCRMMaster;
import app.welralor.CRMDatabaseManager.TabDistributorCRMMaster;
import app.welralor.CRMDatabaseManager.TabExpenseSubTypeMaster;
import app.welralor.CRMDatabaseManager.TabExpenseTypeMaster;
import app.welralor.CRMDatabaseManager.TabForeignTourExpenseData;
import app.welralor.CRMDatabaseManager.TabForeignTourListMaster;
import app.welralor.CRMDatabaseManager.TabForeignTourVisitData;
import app.welralor.CRMDatabaseManager.TabForexCardListMaster;
import app.welralor.CRMDatabaseManager.TabJointTravellerMaster;
import app.welralor.CRMDatabaseManager.TabPaymentModeMaster;
import app.welralor.CRMDatabaseManager.TabStateCRMMaster;
import app.welralor.CRMDatabaseManager.TabTravelModeCRMMaster;
import app.welralor.CRMDatabaseManager.TabVisitEntryCRM;
import app.welralor.CRMDatabaseManager.TabVisitObjectiveCRMMaster;
import app.welralor.MultipleContactsPicker.PhoneContactsEntity;
import app.welralor.SalesDatabaseManager.TabCart;
import app.welralor.SalesDatabaseManager.TabCategoryMaster;
import app.welralor.SalesDatabaseManager.TabChannelMaster;
import app.welralor.SalesDatabaseManager.TabCheckInData;
import app.welralor.SalesDatabaseManager.TabCityMaster;
import app.welralor.SalesDatabaseManager.TabCustomerMaster;
import app.welralor.SalesDatabaseManager.TabDepartmentMaster;
import app.welralor.SalesDatabaseManager.TabDispathMode;
import app.welralor.SalesDatabaseManager.TabDistributorCustomerMap;
import app.welralor.SalesDatabaseManager.TabDistributorMaster;
import app.welralor.SalesDatabaseManager.TabEmployeeCheckIn;
import app.welralor.SalesDatabaseManager.TabExpenseMaster;
import app.welralor.SalesDatabaseManager.TabOrderList;
import app.welralor.SalesDatabaseManager.TabProductMaster;
import app.welralor.SalesDatabaseManager.TabStateMaster;
import app.welralor.SalesDatabaseManager.TabSubCategoryMaster;
import app.welralor.SalesDatabaseManager.TabSurgeryMaster;
import app.welralor.SalesDatabaseManager.TabTourPlanList;
import app.welralor.SalesDatabaseManager.TabTravelModeMaster;
import app.welralor.SalesDatabaseManager.TabUnitofMeasure;
import app.welralor.SalesDatabaseManager.TabVisitObjectiveMaster;
import app.welralor.SalesDatabaseManager.TabVisitTypeMaster;
import app.welralor.SalesDatabaseManager.TabVisitTypeObjective;
import app.welralor.databasemanager.LeadStageData;
import app.welralor.databasemanager.TabAssetList;
import app.welralor.databasemanager.TabAssetVerification;
import app.welralor.databasemanager.TabBrandMaster;
import app.welralor.databasemanager.TabCalendarView;
import app.welralor.databasemanager.TabCallDetailSummary;
import app.welralor.databasemanager.TabCallPendingCriteriaMaster;
import app.welralor.databasemanager.TabCallStatusMaster;
import app.welralor.databasemanager.TabCallTypeMaster;
import app.welralor.databasemanager.TabClientMaster;
import app.welralor.databasemanager.TabCommunicationMaster;
import app.welralor.databasemanager.TabComplainTypeMaster;
import app.welralor.databasemanager.TabDashboardConfiguration;
import app.welralor.databasemanager.TabDashboardData;
import app.welralor.databasemanager.TabDashboardList;
import app.welralor.databasemanager.TabDistributorProductMargin;
import app.welralor.databasemanager.TabEngineerDealerMaster;
import app.welralor.databasemanager.TabEventStatusMaster;
import app.welralor.databasemanager.TabFilter;
import app.welralor.databasemanager.TabFormConfiguration;
import app.welralor.databasemanager.TabFrequencyIntervalMaster;
import app.welralor.databasemanager.TabFrequencyUnitMaster;
import app.welralor.databasemanager.TabHygiene;
import app.welralor.databasemanager.TabItemTypeMaster;
import app.welralor.databasemanager.TabJoinWorkPersonMaster;
import app.welralor.databasemanager.TabLatLong;
import app.welralor.databasemanager.TabLeadCategoryMaster;
import app.welralor.databasemanager.TabLeadSourceMaster;
import app.welralor.databasemanager.TabLeadTemplateMaster;
import app.welralor.databasemanager.TabMileStone;
import app.welralor.databasemanager.TabModuleConfiguration;
import app.welralor.databasemanager.TabMultipleTimeEntry;
import app.welralor.databasemanager.TabOrderAchievementMaster;
import app.welralor.databasemanager.TabPersonDesignationWiseMaster;
import app.welralor.databasemanager.TabPersonDetailMaster;
import app.welralor.databasemanager.TabPersonMaster;
import app.welralor.databasemanager.TabPersonReportsTo;
import app.welralor.databasemanager.TabPersonWiseDashboardList;
import app.welralor.databasemanager.TabPersonWithGroupMaster;
import app.welralor.databasemanager.TabProblemCodeMaster;
import app.welralor.databasemanager.TabProductUnits;
import app.welralor.databasemanager.TabProjectMaster;
import app.welralor.databasemanager.TabRemarkMaster;
import app.welralor.databasemanager.TabServiceDepartmentMaster;
import app.welralor.databasemanager.TabServiceTypeMaster;
import app.welralor.databasemanager.TabSubVisitTypeObjectiveMaster;
import app.welralor.databasemanager.TabTaskStatusMaster;
import app.welralor.databasemanager.TabTodoStatusMaster;
import app.welralor.databasemanager.TabUserPermissionMaster;
import app.welralor.databasemanager.TabWarrantyMaster;
import app.welralor.databasemanager.TabWorkTypeMaster;
import app.welralor.entities.TabAddUpdateCall;
import app.welralor.entities.TabProductTaxDetail;
import app.welralor.interfaces.WebAPIConstants;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.imagepipeline.core.ImagePipelineConfig;
import com.google.android.gms.common.GoogleApiAvailability;
import com.google.android.gms.security.ProviderInstaller;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.meltetec.MelteTec;
import com.meltetec.ReActiveConfig;
import com.meltetec.internal.database.DatabaseConfig;
import com.rey.material.app.ThemeManager;

import java.util.HashMap;
import java.util.Map;

/**
 * Application subclass named for the app's process, so its onCreate runs once per process start.
 * Because it extends MultiDexApplication, classes spread over several dex files can be loaded,
 * which matters given the long list of model classes referenced below.
 */
public final class MyApplication extends MultiDexApplication {

    /**
     * Log tag taken from the simple class name, giving "MyApplication"; used only by the verbose
     * message in the Remote Config callback.
     */
    private static final String TAG = MyApplication.class.getSimpleName();
    /**
     * Handle to the private "SharedPref" preferences file; it is assigned in onCreate and is not
     * read anywhere else in this class.
     */
    private SharedPreferences pref;

    @Override
    public void onCreate() {
        // The superclass call comes first so that the Application's own startup work is done
        // before this method uses the context.
        super.onCreate();
        // Called before anything else, but it only starts the provider install; onCreate carries
        // on without waiting for it to finish.
        upgradeSecurityProvider();
        pref = getSharedPreferences("SharedPref", Context.MODE_PRIVATE); // 0 - for private mode

        // Both credential reads default to an empty string, so a fresh install with no saved login
        // yields "" and fails the check below.
        String userName = pref.getString("SP_Uname", "");
        String password = pref.getString("SP_Pwd", "");

        // Settings are restored only when both values are non-empty and neither still holds its
        // placeholder text. For example, userName "User Name" or password "" skips the whole
        // block, and both WebAPIConstants holders keep whatever values they start with.
        if ((!"".equals(userName) && !"".equals(password)) && !"User Name".equals(userName) && !"Password".equals(password)) {
            // Copies the stored domain name into the app's own WebAPIConstants, using an empty
            // string if the key is missing.
            WebAPIConstants.setDomainName(pref.getString("SP_DOMAIN_NAME", ""));
            // Reads the same key again to choose the document path. If Smart.isStringNullOrEmpty
            // reports the stored domain as empty, the literal "taskportal" is used; otherwise the
            // domain name itself becomes the path. For example, a stored domain of "acme" gives a
            // document path of "acme".
            WebAPIConstants.setDocumentPath(Smart.isStringNullOrEmpty(pref.getString("SP_DOMAIN_NAME", "")) ? "taskportal" : pref.getString("SP_DOMAIN_NAME", ""));

            // Opens the same "SharedPref" file a second time under another name; its values are
            // the same ones that pref reads.
            SharedPreferences session = getSharedPreferences("SharedPref", Context.MODE_PRIVATE);
            // This WebAPIConstants is the order-module library's class, not the one imported at
            // the top, so the server IP, main URL and document path must be set on it separately.
            // Each key falls back to an empty string.
            app.melvavan.effezzientordermodulelibrary.interfaces.WebAPIConstants.setServerIP(session.getString("SP_ServerIP", ""));
            app.melvavan.effezzientordermodulelibrary.interfaces.WebAPIConstants.setMainUrl(session.getString("SP_MAIN_URL", ""));
            // Note that this document path comes from SP_DocumentPath, while the app-level path
            // above is derived from SP_DOMAIN_NAME.
            app.melvavan.effezzientordermodulelibrary.interfaces.WebAPIConstants.setDocumentPath(session.getString("SP_DocumentPath", ""));

        }

        // Enable Crashlytics reporting
        FirebaseCrashlytics.getInstance().setCrashlyticsCollectionEnabled(true);

        // Runs whether or not the credential check above passed, so a user who is not logged in is
        // reported with the default ID "0" and empty names.
        LogUser();

        // Sets up the material theme manager from the shown arguments; it runs on every start,
        // after the login-dependent block.
        ThemeManager.init(this, 1, 0, null);
        // Downsampling lets Fresco decode images at a smaller size when resizing is requested,
        // which lowers memory use for large photos. Fresco has to be initialised here, before any
        // of its image views are inflated.
        Fresco.initialize(this, ImagePipelineConfig.newBuilder(this).setDownsampleEnabled(true).build());//Fresco Library

        // Every model class used with WelralorDb has to be listed here. Migrations are chained
        // one version step at a time, from 13→14 up to 35→36. A new database version needs its
        // step appended to the end of this chain.
        DatabaseConfig databaseConfig = new DatabaseConfig.Builder(WelralorDb.class)
                .addModelClasses(
                        TabDashboardList.class,
                        TabDashboardData.class,
                        TabClientMaster.class,
                        TabCommunicationMaster.class,
                        TabEventStatusMaster.class,
                        TabFrequencyIntervalMaster.class,
                        TabFrequencyUnitMaster.class,
                        TabPersonMaster.class,
                        TabProjectMaster.class,
                        TabTaskStatusMaster.class,
                        TabTodoStatusMaster.class,
                        TabWorkTypeMaster.class,
                        TabMileStone.class,
                        TabModuleConfiguration.class,
                        TabCalendarView.class,
                        TabLatLong.class,
                        TabPersonDetailMaster.class,
                        TabCallTypeMaster.class,
                        TabCallStatusMaster.class,
                        TabEngineerDealerMaster.class,
                        TabCallPendingCriteriaMaster.class,
                        TabItemTypeMaster.class,
                        TabAddUpdateCall.CallProductData.class,
                        TabDashboardConfiguration.class,
                        TabCallDetailSummary.class,
                        TabUserPermissionMaster.class,
                        PhoneContactsEntity.class,
                        TabMultipleTimeEntry.class,
                        TabFilter.class,
                        TabPersonWithGroupMaster.class,

                        TabCustomerMaster.CustomerData.class,
                        TabDistributorMaster.DistributorData.class,
                        TabVisitTypeMaster.class,
                        TabExpenseMaster.class,
                        TabStateMaster.class,
                        TabCityMaster.class,
                        TabVisitObjectiveMaster.class,
                        TabProblemCodeMaster.class,
                        TabServiceTypeMaster.class,
                        TabProductMaster.ProductData.class,
                        TabCategoryMaster.class,
                        TabSubCategoryMaster.class,
                        TabCart.class,
                        TabUnitofMeasure.class,
                        TabProductUnits.class,
                        TabOrderList.class,
                        TabTravelModeMaster.class,
                        TabPersonDesignationWiseMaster.class,
                        TabDistributorCustomerMap.TabDistributorMap.class,
                        TabDistributorCustomerMap.TabCustomerMap.class,
                        TabChannelMaster.class,
                        TabCheckInData.class,
                        TabTourPlanList.class,
                        TabVisitTypeObjective.class,
                        TabEmployeeCheckIn.class,

                        TabLeadCategoryMaster.LeadCategoryData.class,
                        TabLeadSourceMaster.LeadSourceData.class,
                        LeadStageData.class,
                        TabLeadTemplateMaster.LeadTemplateData.class,
                        TabDepartmentMaster.DepartmentData.class,

                        TabComplainTypeMaster.class,

                        TabAreaCRMMaster.class,
                        TabCityCRMMaster.class,
                        TabStateCRMMaster.class,
                        TabCountryCRMMaster.class,
                        TabContactPersonMaster.class,
                        TabCurrencyTypeMaster.class,

                        TabCustomerCRMMaster.TabCustomerMaster.class,
                        TabCustomerCRMMaster.TabCustomerListConfigDataEntity.class,
                        TabCustomerCRMMaster.TabCustomerRights.class,
                        TabDistributorCRMMaster.TabDistributorMaster.class,
                        TabDistributorCRMMaster.TabDistributorListConfigDataEntity.class,
                        TabDistributorCRMMaster.TabDistributorRights.class,
                        TabExpenseSubTypeMaster.class,
                        TabExpenseTypeMaster.class,
                        TabForeignTourListMaster.class,
                        TabJointTravellerMaster.class,
                        TabPaymentModeMaster.class,
                        TabVisitObjectiveCRMMaster.class,

                        TabForeignTourExpenseData.TabForeignExpenseList.class,
                        TabForeignTourExpenseData.TabForeignExpenseDocumentList.class,
                        TabForeignTourVisitData.TabForeignTourVisitList.class,
                        TabForeignTourVisitData.TabVisitWiseContactPerson.class,
                        TabForeignTourVisitData.TabVisitWiseDeliverablesList.class,
                        TabVisitEntryCRM.TabSaveForeignVisit.class,
                        TabVisitEntryCRM.TabVisitUnplannedRemark.class,
                        TabVisitEntryCRM.TabSaveDeliverable.class,

                        TabCancelVisitReasonCodeMaster.class,
                        TabTravelModeCRMMaster.class,

                        TabPersonWiseDashboardList.class,

                        TabForexCardListMaster.class,

                        TabServiceDepartmentMaster.class,
                        TabSubVisitTypeObjectiveMaster.class,
                        TabWarrantyMaster.class,
                        TabOrderAchievementMaster.class,
                        TabAssetList.class,
                        TabAssetVerification.class,
                        TabHygiene.class,
                        TabContactPersonMaster.class,
                        TabPersonReportsTo.class,
                        TabFormConfiguration.class,
                        TabBrandMaster.class,
                        TabDistributorProductMargin.class,
                        TabJoinWorkPersonMaster.class,
                        TabRemarkMaster.class,
                        TabDispathMode.class,
                        TabProductTaxDetail.class,
                        TabSurgeryMaster.class
                ).addMigrations(WelralorDb.MIGRATION_13_14)
                .addMigrations(WelralorDb.MIGRATION_14_15)
                .addMigrations(WelralorDb.MIGRATION_15_16)
                .addMigrations(WelralorDb.MIGRATION_16_17)
                .addMigrations(WelralorDb.MIGRATION_17_18)
                .addMigrations(WelralorDb.MIGRATION_18_19)
                .addMigrations(WelralorDb.MIGRATION_19_20)
                .addMigrations(WelralorDb.MIGRATION_20_21)
                .addMigrations(WelralorDb.MIGRATION_21_22)
                .addMigrations(WelralorDb.MIGRATION_22_23)
                .addMigrations(WelralorDb.MIGRATION_23_24)
                .addMigrations(WelralorDb.MIGRATION_24_25)
                .addMigrations(WelralorDb.MIGRATION_25_26)
                .addMigrations(WelralorDb.MIGRATION_26_27)
                .addMigrations(WelralorDb.MIGRATION_27_28)
                .addMigrations(WelralorDb.MIGRATION_28_29)
                .addMigrations(WelralorDb.MIGRATION_29_30)
                .addMigrations(WelralorDb.MIGRATION_30_31)
                .addMigrations(WelralorDb.MIGRATION_31_32)
                .addMigrations(WelralorDb.MIGRATION_32_33)
                .addMigrations(WelralorDb.MIGRATION_33_34)
                .addMigrations(WelralorDb.MIGRATION_34_35)
                .addMigrations(WelralorDb.MIGRATION_35_36)
                .build();

        //Reactive Android with migrations
        MelteTec.init(new ReActiveConfig.Builder(this).addDatabaseConfigs(databaseConfig).build());

        // Remote Config values are read elsewhere through this singleton. The defaults below
        // answer those reads until fetched values have been activated, and also when a fetch
        // fails.
        final FirebaseRemoteConfig firebaseRemoteConfig = FirebaseRemoteConfig.getInstance();
        // Keys map to default values. A key with no default here and no fetched value falls back
        // to Remote Config's own static default instead.
        Map<String, Object> remoteConfigDefaults = new HashMap<>();
        // Default of 40 for the timeout value, which the key name gives in seconds.
        remoteConfigDefaults.put("Time_Out_In_Seconds", 40);

        // Defaults to the text "[]", an empty JSON array, so code that parses this value gets an
        // empty list rather than failing on a missing value.
        remoteConfigDefaults.put("Geo_Fencing_Company", "[]");
        // Default radius of 1000, which the key name gives in meters, applied when no fetched
        // value is active.
        remoteConfigDefaults.put("Geo_Fencing_Radius_Area_In_Meters", 1000);

        // Telecalling
        remoteConfigDefaults.put("Telecalling_WA_PDF_Link_Message", "");
        // All three messaging keys default to empty strings, so readers see "" until the server
        // supplies text.
        remoteConfigDefaults.put("Telecalling_WA_Website_Message", "");
        remoteConfigDefaults.put("Telecalling_WA_Application_Link_Message", "");

        // Setting defaults is asynchronous; reads made in the brief window before it completes may
        // return static defaults instead of these values.
        firebaseRemoteConfig.setDefaultsAsync(remoteConfigDefaults);

        // Maximum age, in seconds, of cached values that fetch may reuse. With 1, nearly every
        // start asks the server for fresh values, subject to Firebase's own throttling.
        long cacheExpiration = 1;
        // The fetch result is handled in a callback, so onCreate returns without waiting for the
        // network.
        firebaseRemoteConfig.fetch(cacheExpiration).addOnCompleteListener(new OnCompleteListener<Void>() {
            @Override
            public void onComplete(Task<Void> task) {
                // On failure nothing happens, and the defaults or previously activated values stay
                // in effect.
                if (task.isSuccessful()) {
                    // Logged through the app's LogUtils at verbose level under the class tag.
                    LogUtils.printVerbose(TAG, "remote config is fetched.");
                    // Fetched values do not affect reads until they are activated; this call
                    // activates them so that later reads return server values instead of the
                    // defaults.
                    firebaseRemoteConfig.fetchAndActivate();
                }
            }
        });

    }

    /**
     * Runs before onCreate, when the base context is attached.
     */
    @Override
    protected void attachBaseContext(Context mContext) {
        super.attachBaseContext(mContext);
        // MultiDex.install must run here, before onCreate references classes that may live in
        // secondary dex files.
        MultiDex.install(this);
    }

    /**
     * Reads the stored login identity through SharedPrefManager and attaches it to Crashlytics, so
     * crash reports can be tied to a user and company. It must run after Crashlytics collection is
     * enabled in onCreate.
     */
    private void LogUser() {
        // Uses the application context rather than this, so the manager is not tied to any
        // short-lived context.
        SharedPrefManager sharedPrefManager = new SharedPrefManager(getApplicationContext());

        FirebaseCrashlytics crashlytics = FirebaseCrashlytics.getInstance();

        // User ID defaults to "0" when nothing is stored, so reports from logged-out sessions
        // share that ID.
        crashlytics.setUserId(sharedPrefManager.GetSPDataString("SP_UserID", "0"));
        // Custom keys appear on each later crash report; missing values are recorded as empty
        // strings.
        crashlytics.setCustomKey("Username", sharedPrefManager.GetSPDataString("SP_Uname", ""));

        // Company ID and company name default to empty strings, so both keys are present on every
        // report even when not logged in.
        crashlytics.setCustomKey("CompanyId", sharedPrefManager.GetSPDataString("SP_CompanyID", ""));
        crashlytics.setCustomKey("CompanyName", sharedPrefManager.GetSPDataString("SP_CompanyName", ""));
    }

    /**
     * Only passes the configuration change to the superclass; the app adds no handling of its own
     * here.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    /**
     * Asynchronously updates the security provider through Google Play services and
     * shows an error notification if the installation fails.
     */
    private void upgradeSecurityProvider() {
        // Google Play services performs the provider update in the background and reports back
        // through exactly one of the two listener methods below.
        ProviderInstaller.installIfNeededAsync(this, new ProviderInstaller.ProviderInstallListener() {
            // Nothing extra is needed on success, because the updated provider is already
            // installed for the whole process.
            @Override
            public void onProviderInstalled() {

            }

            // errorCode comes from Google Play services and is passed unchanged to the
            // notification, which then describes that particular failure to the user.
            @Override
            public void onProviderInstallFailed(int errorCode, Intent recoveryIntent) {
                // Display a notification about the failure
                GoogleApiAvailability.getInstance().showErrorNotification(MyApplication.this, errorCode);
            }
        });
    }

}
