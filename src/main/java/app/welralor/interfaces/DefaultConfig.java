/*
 * Holds task-display settings in static fields that callers read through the getters, filled from
 * local configuration tables by two loaders. ModuleConfig scans the module configuration rows for
 * a default status. DashboardConfig asks the dashboard configuration table, one display column at
 * a time, whether each task field is enabled. The two loaders touch separate fields, so either can
 * run first. Until its loader runs, default_status is null and each flag is false.
 */
package app.welralor.interfaces;

import app.welralor.common.Smart;
import app.welralor.databasemanager.TabDashboardConfiguration;
import app.welralor.databasemanager.TabModuleConfiguration;

import java.util.ArrayList;

public class DefaultConfig {


    /**
     * Null until ModuleConfig runs, then the empty string unless a Status row supplies a value.
     */
    public static String default_status;
    /**
     * Boxed Booleans starting at false; DashboardConfig only ever switches them on, so a flag set
     * by an earlier call stays true even if the table later stores something else.
     */
    public static Boolean bool_TaskName = false, bool_CombineDate = false, bool_ProjectName = false, bool_MileStoneName = false, bool_ShortRemark = false, bool_TaskStatus = false;

    public static String getDefault_status() {
        return default_status;
    }

    public static void setDefault_status(String default_status) {
        DefaultConfig.default_status = default_status;
    }

    public static Boolean getBool_TaskName() {
        return bool_TaskName;
    }

    public static void setBool_TaskName(Boolean bool_TaskName) {
        DefaultConfig.bool_TaskName = bool_TaskName;
    }

    public static Boolean getBool_CombineDate() {
        return bool_CombineDate;
    }

    public static void setBool_CombineDate(Boolean bool_CombineDate) {
        DefaultConfig.bool_CombineDate = bool_CombineDate;
    }

    public static Boolean getBool_ProjectName() {
        return bool_ProjectName;
    }

    public static void setBool_ProjectName(Boolean bool_ProjectName) {
        DefaultConfig.bool_ProjectName = bool_ProjectName;
    }

    public static Boolean getBool_MileStoneName() {
        return bool_MileStoneName;
    }

    public static void setBool_MileStoneName(Boolean bool_MileStoneName) {
        DefaultConfig.bool_MileStoneName = bool_MileStoneName;
    }

    public static Boolean getBool_ShortRemark() {
        return bool_ShortRemark;
    }

    public static void setBool_ShortRemark(Boolean bool_ShortRemark) {
        DefaultConfig.bool_ShortRemark = bool_ShortRemark;
    }

    public static Boolean getBool_TaskStatus() {
        return bool_TaskStatus;
    }

    public static void setBool_TaskStatus(Boolean bool_TaskStatus) {
        DefaultConfig.bool_TaskStatus = bool_TaskStatus;
    }


    public static void ModuleConfig() {

        // Reset first, so a run that finds no Status row leaves an empty default instead of the
        // previous value.
        default_status = "";

        String condition = "";
        // An always-true condition, so every row of the table is selected.
        condition = "1=1";
        ArrayList<TabModuleConfiguration> ModuleConfigs = Smart.Select(condition, TabModuleConfiguration.class);
        if (ModuleConfigs.size() > 0) {

            for (int i = 0; i < ModuleConfigs.size(); i++) {

                // The loop does not stop at a match, so the last Status row wins: rows with
                // defaults Open then Closed leave Closed.
                if (ModuleConfigs.get(i).ColumnName.equalsIgnoreCase("Status")) {
                    default_status = ModuleConfigs.get(i).DefaultValue;
                }
            }
        }
    }

    public static void DashboardConfig() {

        String vDefaultValue = "";
        String condition = "";

        condition = "DisplayColumn = 'TaskName'";
        vDefaultValue = Smart.SelectDC(condition, TabDashboardConfiguration.class);
        // Only a case-insensitive "true" turns the flag on, so TRUE counts while 1 or yes leave
        // the flag as it was.
        if (vDefaultValue.equalsIgnoreCase("true")) {
            setBool_TaskName(true);
        }

        condition = "DisplayColumn = 'CombineDate'";
        vDefaultValue = Smart.SelectDC(condition, TabDashboardConfiguration.class);
        if (vDefaultValue.equalsIgnoreCase("true")) {
            setBool_CombineDate(true);
        }

        condition = "DisplayColumn = 'ProjectName'";
        vDefaultValue = Smart.SelectDC(condition, TabDashboardConfiguration.class);
        if (vDefaultValue.equalsIgnoreCase("true")) {
            setBool_ProjectName(true);
        }

        condition = "DisplayColumn = 'MileStoneName'";
        vDefaultValue = Smart.SelectDC(condition, TabDashboardConfiguration.class);
        if (vDefaultValue.equalsIgnoreCase("true")) {
            setBool_MileStoneName(true);
        }

        condition = "DisplayColumn = 'ShortRemark'";
        vDefaultValue = Smart.SelectDC(condition, TabDashboardConfiguration.class);
        if (vDefaultValue.equalsIgnoreCase("true")) {
            setBool_ShortRemark(true);
        }

        // The Status display column feeds bool_TaskStatus, not a flag named after the column.
        condition = "DisplayColumn = 'Status'";
        vDefaultValue = Smart.SelectDC(condition, TabDashboardConfiguration.class);
        if (vDefaultValue.equalsIgnoreCase("true")) {
            setBool_TaskStatus(true);
        }
    }
}
