/*
 * Hosts one outstanding-balance report fragment, chosen by the report_name extra, and relays web
 * service responses to it. onCreate reads the extra in init. UIComponent then compares it with
 * each report fragment's simple class name and installs the match through replaceFragment. Because
 * that fragment goes on the back stack, the first back press finishes the activity instead of
 * leaving an empty container.
 */
package app.welralor.activitymerilcrm;

import android.os.Bundle;
import android.widget.FrameLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import app.welralor.R;
import app.welralor.common.Smart;
import app.welralor.common.WebService;
import app.welralor.common.WebService.WSResponse;
import app.welralor.fragmentsCRM.DueDaysWiseOutstandingReportFragment;
import app.welralor.fragmentsCRM.PartyWiseOutstandingReportFragment;

import java.util.List;

public class ReportsViewerActivity extends AppCompatActivity implements WebService.WSResponse
{

  /**
   * Tag passed to Smart.removeAlreadyAddedFragmentDialog. The report fragments themselves are
   * tagged with their class names in replaceFragment.
   */
  public static final String REPORTS_VIEWER_TAG = "reports_viewer_tag";
  private String reportname;
  private FrameLayout reports_viewer_frame_container;
  private String companyid,userid;

  @Override
  protected void onCreate(Bundle savedInstanceState)
  {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_reports_viewer);
    Toolbar toolbar = findViewById(R.id.toolbar);
    setSupportActionBar(toolbar);
    getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    init();
    UIComponent();



  }

  private void init()
  {
    // The caller must supply extras containing report_name. init has to run before UIComponent,
    // which reads reportname.
    reportname = getIntent().getExtras().getString("report_name");

  }

  private void UIComponent()
  {
    reports_viewer_frame_container = findViewById(R.id.reports_viewer_frame_container);

    Smart.removeAlreadyAddedFragmentDialog(getSupportFragmentManager(),REPORTS_VIEWER_TAG);
    // A name that matches neither report class adds no fragment and leaves the container empty.
    if (reportname.equalsIgnoreCase(PartyWiseOutstandingReportFragment.class.getSimpleName())){
       replaceFragment(new PartyWiseOutstandingReportFragment());

    }
    if (reportname.equalsIgnoreCase(DueDaysWiseOutstandingReportFragment.class.getSimpleName())){
      replaceFragment(new DueDaysWiseOutstandingReportFragment());
    }

  }

  /**
   * The class name serves as both the back-stack name and the fragment tag. If an entry with that
   * name is already on the stack, popBackStackImmediate returns to it and nothing new is added.
   * Otherwise, unless a fragment with that tag is already attached, the new fragment replaces the
   * container's content and is pushed onto the back stack.
   */
  private void replaceFragment(Fragment fragment) {
    String backStateName = fragment.getClass().getName();
    FragmentManager fm = getSupportFragmentManager();
    boolean fragmentPopped = fm.popBackStackImmediate(backStateName, 0);

    if (!fragmentPopped && fm.findFragmentByTag(backStateName) == null) {
      FragmentTransaction ft = fm.beginTransaction();
      ft.replace(R.id.reports_viewer_frame_container, fragment, backStateName);
      ft.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
      ft.addToBackStack(backStateName);
      ft.commit();
    }
  }

  /*
     * Forwards web service responses to the fragments that handle them.
     * */
  @Override
  public void OnResponse(String requestID, String status, String response)
  {

    FragmentManager fragman = getSupportFragmentManager();
    List<Fragment> frags = fragman.getFragments();

    if (frags != null)
    {
      // Every attached fragment that implements WSResponse receives every response, so each one
      // must check requestID itself.
      for (Fragment f : frags)
      {
        if (f instanceof WSResponse)
          ((WSResponse) f).OnResponse(requestID, status, response);
      }
    }

  }

  /*
    * Closes the activity when only the first fragment is left on the back stack.
    * */
  @Override
  public void onBackPressed()
  {

    FragmentManager fragmentManager = getSupportFragmentManager();
    int count = fragmentManager.getBackStackEntryCount();
    // With one report added, count is 1 on the first press, so the activity closes rather than
    // popping to a blank container. With zero entries the default handling runs.
    if (count == 1)
    {
      finish();
    }
    else
    {
      super.onBackPressed();
    }

  }

}
