/*
 * Handles a tap in the profession picker, which steps through a tree of careers. The tapped row's
 * name and id are saved on the activity. A row whose isLeaf is 1 loads the careers under that id
 * when the network is up; any other row returns its name to the caller as result code 2007 and
 * closes the picker.
 */
package com.brisarix.lf.activitys;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Toast;

import com.brisarix.lf.R;
import com.brisarix.lf.util.AppManager;
import com.brisarix.lf.view.ToastHelper;

class ProfessionClickListener implements AdapterView.OnItemClickListener {
	final Quick_ProfessionActivity activity;

	ProfessionClickListener(Quick_ProfessionActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		activity.backNavigating = false;
		activity.professionText = activity.careerList.get(position)
				.getCareerName();
		activity.parentId = activity.careerList.get(position)
				.getCareerId();
		if (activity.careerList.get(position).getIsLeaf() == 1) {
			int networkType = AppManager.getInstance()
					.getNetworkType(activity.getApplicationContext());
			// -1 from getNetworkType is treated as no connection: only a toast appears, while
			// parentId and professionText already hold the tapped row.
			if (networkType == -1) {
				ToastHelper
						.makeToast(
								activity.getApplicationContext(),
								false,
								0,
								R.string.network_anomalies,
								Toast.LENGTH_SHORT)
						.show();
			} else {
				activity.loadCareers(activity.parentId,
						activity.backNavigating);
			}
		} else {
			activity.intent = new Intent();
			// The caller must read the name under this exact key.
			activity.intent.putExtra("profeesion", activity.professionText);
			activity.setResult(2007, activity.intent);
			activity.finish();
		}
	}
}
