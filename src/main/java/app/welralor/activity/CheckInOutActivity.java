package app.welralor.activity;

import android.content.Intent;
import android.os.Bundle;

import app.welralor.entities.CheckInOutRedirectEntity;
import app.welralor.entities.DistributorCustomerMapEntity;
import app.welralor.interfaces.Constants;

/**
 * The check-in / check-out screen reached with a CheckInOutRedirectEntity under the extra
 * "check_in_out_redirection_object". The work is CheckInActivity's; this screen only spreads the
 * entity into the extras that CheckInActivity reads before it starts. Layout and toolbar are
 * CheckInActivity's (its onCreate calls setSupportActionBar), so this screen too needs a theme
 * without an action bar.
 */
public class CheckInOutActivity extends CheckInActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        Intent intent = getIntent();
        CheckInOutRedirectEntity redirect = intent.getParcelableExtra("check_in_out_redirection_object");
        if (redirect != null) {
            intent.putExtra(VISIT_TYPE_ID, redirect.getVisit_type_id());
            intent.putExtra(VISIT_TYPE_OBJECTIVE_ID, redirect.getVisit_type_objective_id());
            intent.putExtra(CHECK_IN_OUT, redirect.getCheck_in_out());
            intent.putExtra(CHECKED_IN_ID, redirect.getChecked_in_id());
            intent.putExtra(IS_CHECKED_IN_ONLINE, redirect.isIs_checked_in_online());
            intent.putExtra(CHECKED_IN_FROM, redirect.getChecked_in_from());
            DistributorCustomerMapEntity.Data customer = redirect.getDistributor_customer_object();
            if (customer != null) {
                if (Constants.CheckInAgainstCustomer.equalsIgnoreCase(redirect.getChecked_in_from())) {
                    intent.putExtra(Constants.DistributorId, String.valueOf(customer.getDistributorid()));
                    intent.putExtra(Constants.DistributorName, customer.getDistributorname());
                } else {
                    // A visit against a task, call or lead carries the record id as the
                    // distributor id and the record's name as its only customer.
                    intent.putExtra(Constants.CustomerId, String.valueOf(customer.getDistributorid()));
                    intent.putExtra(Constants.CustomerName, customer.getArr_customer() != null && customer.getArr_customer().size() > 0
                            ? customer.getArr_customer().get(0).getCustomername() : customer.getDistributorname());
                }
            }
        }
        super.onCreate(savedInstanceState);
    }
}
