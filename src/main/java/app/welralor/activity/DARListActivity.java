package app.welralor.activity;

/**
 * The DAR list opened from the DAR summary counts. It takes the same extras as DARActivity
 * ("start_date", "end_date", "personid", "personname") and shows the same report, so it is that
 * screen under the name the summary screen starts.
 */
public class DARListActivity extends DARActivity {
}
