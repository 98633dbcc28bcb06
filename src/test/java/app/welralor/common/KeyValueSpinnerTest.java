package app.welralor.common;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.app.Dialog;
import android.widget.TextView;

import com.rey.material.widget.Spinner;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import app.welralor.HostTestRunner;
import app.welralor.R;
import app.welralor.databasemanager.TabTaskStatusMaster;

/**
 * The spinner lookups as the dashboard's change status / priority dialog (Smart) uses them: the
 * task's current value picks the row shown, and the row the user picks gives the id to save.
 */
@RunWith(HostTestRunner.class)
@Config(sdk = 35)
public class KeyValueSpinnerTest {

    private Spinner openDialog(String mode, String data) {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        Smart.ChangeStatusAndPriority(activity, "7", mode, data, "1");
        Dialog dialog = ShadowDialog.getLatestDialog();
        return dialog.findViewById(R.id.sp_cs_priority);
    }

    private static String shown(Spinner spinner) {
        return ((TextView) spinner.getSelectedView()).getText().toString();
    }

    private static void saveStatus(int statusId, String status) {
        TabTaskStatusMaster row = new TabTaskStatusMaster();
        row.statusid = statusId;
        row.status = status;
        row.fortask = true;
        row.save();
    }

    @Test
    public void statusDialogSelectsTheTasksStatusByItsTextAndSavesThePickedId() {
        saveStatus(1, "Open");
        saveStatus(2, "In Progress");
        saveStatus(3, "Completed");

        // An overdue task carries its status in brackets; the text is matched whatever its case.
        Spinner spinner = openDialog("Status", "Overdue(OPEN)");
        assertEquals(0, spinner.getSelectedItemPosition());
        assertEquals("Open", shown(spinner));

        spinner = openDialog("Status", "Completed");
        assertEquals(2, spinner.getSelectedItemPosition());
        assertEquals("Completed", shown(spinner));

        // A status that is not in the list leaves the first row selected.
        spinner = openDialog("Status", "Closed");
        assertEquals(0, spinner.getSelectedItemPosition());

        // The row the user picks is turned back into its status id, which Save sends.
        spinner.setSelection(1);
        assertEquals("2", Smart.Status_pr_id);
    }

    @Test
    public void priorityDialogSelectsThePriorityOfTheTasksIcon() {
        Spinner spinner = openDialog("Priority", "subtract.png");
        assertEquals(1, spinner.getSelectedItemPosition());
        assertEquals("Medium", shown(spinner));

        spinner = openDialog("Priority", "up_arrow.png");
        assertEquals("High", shown(spinner));

        spinner = openDialog("Priority", "down_arrow.png");
        assertEquals("Low", shown(spinner));
    }

    @Test
    public void priorityDialogSavedUntouchedKeepsTheTasksPriority() {
        openDialog("Priority", "down_arrow.png");
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_cs_Save).performClick();
        // The Low row preselected from the icon is the priority sent, not High.
        assertEquals("3", Smart.Status_pr_id);
    }
}
