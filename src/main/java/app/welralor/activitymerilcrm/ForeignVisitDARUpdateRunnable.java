/*
 * Applies a parsed CRM DAR reply to a ForeignVisitDARActivity's list the same way that activity's
 * OnResponse handles its own reply, but it uses ForeignDARListCRMAdapter and passes no click
 * listener. It writes straight to the activity's package-visible list, no-data text and progress
 * dialog, so the dialog must already exist. Because run changes views, it must execute on the main
 * thread.
 */
package app.welralor.activitymerilcrm;

import android.view.View;
import android.widget.Toast;

import app.welralor.adaptercm.ForeignDARListCRMAdapter;
import app.welralor.controls.CustomToast;
import app.welralor.entitiesCRM.ForeignVisitDARCRMEntity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

class ForeignVisitDARUpdateRunnable implements Runnable {

	final ForeignVisitDARActivity activity;
	final ForeignVisitDARCRMEntity foreignVisitCRMDAREntity;

	ForeignVisitDARUpdateRunnable(ForeignVisitDARActivity activity, ForeignVisitDARCRMEntity foreignVisitCRMDAREntity) {
			this.activity = activity;
			this.foreignVisitCRMDAREntity = foreignVisitCRMDAREntity;
		}

		@Override
		public void run() {
			// When statuscode is false, the message is read from errordata, so the reply must
			// carry it in that case.
			if (foreignVisitCRMDAREntity.statuscode) {
				List<ForeignVisitDARCRMEntity> foreignVisitDARCRMEntities = new ArrayList<ForeignVisitDARCRMEntity>(Arrays.asList(foreignVisitCRMDAREntity));

				// An empty list still clears the old adapter, so earlier rows do not stay visible.
				if (foreignVisitDARCRMEntities.get(0).arr_data.size() > 0) {
					ForeignDARListCRMAdapter adapter = new ForeignDARListCRMAdapter(activity.CurrentActivity, (foreignVisitDARCRMEntities.get(0).arr_data));
					activity.foriegn_dar_txt_no_data_found.setVisibility(View.GONE);
					activity.foriegn_dar_rv.setVisibility(View.VISIBLE);
					activity.foriegn_dar_rv.setAdapter(adapter);
				} else {
					activity.foriegn_dar_txt_no_data_found.setVisibility(View.VISIBLE);

					activity.foriegn_dar_rv.setAdapter(null);
					activity.foriegn_dar_rv.setVisibility(View.GONE);
				}

				activity.progressDialog.dismiss();
			} else {
				activity.foriegn_dar_rv.setAdapter(null);
				activity.foriegn_dar_txt_no_data_found.setVisibility(View.VISIBLE);

				CustomToast.makeText(activity.CurrentActivity, foreignVisitCRMDAREntity.errordata.message, Toast.LENGTH_SHORT, CustomToast.ERROR).show();
				activity.progressDialog.dismiss();
			}

			activity.progressDialog.dismiss();
		}
	}
