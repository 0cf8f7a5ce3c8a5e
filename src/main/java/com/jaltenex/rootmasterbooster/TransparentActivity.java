/*
 * Asks the user to confirm a mode whose index arrives as the "mode" string extra, or comes from
 * saved state after recreation. The dialog is titled with the navigation drawer item at that
 * index. Activate starts MovieScreen with the same mode and camefromMain false in a new task, and
 * cancel closes this activity.
 */
package com.jaltenex.rootmasterbooster;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import me.drakeet.materialdialog.MaterialDialog;

public class TransparentActivity extends Activity {
	private String[] titles;
	private MaterialDialog mMaterialDialog;
	private String mode;

	/**
	 * p must be a valid index into the drawer item array, since titles[p] throws otherwise.
	 */
	private void confirmMode(final Integer p){

		titles = getResources().getStringArray(R.array.navigation_drawer_items_array);

		mMaterialDialog = new MaterialDialog(TransparentActivity.this)

				.setTitle(titles[p])
				.setMessage(getResources().getString(R.string.setting))
				.setPositiveButton(getResources().getString(R.string.activate),
						new View.OnClickListener() {
							@Override
							public void onClick(View v) {

								Intent r = new Intent();
								r.setClassName("com.jaltenex.rootmasterbooster","com.jaltenex.rootmasterbooster.MovieScreen");
								r.putExtra("mode",String.valueOf(p));
								r.putExtra("camefromMain", false);
								// NEW_TASK together with CLEAR_TASK starts MovieScreen in a task
								// cleared of its earlier activities.
								r.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
								startActivity(r);

								mMaterialDialog.dismiss();
							}
						}
				)

				.setNegativeButton(getResources().getString(R.string.cancel),
						new View.OnClickListener() {
							@Override
							public void onClick(View v) {
								mMaterialDialog.dismiss();
								finish();
							}
						}
				);
		mMaterialDialog.show();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		if (savedInstanceState == null) {
			Bundle extras = getIntent().getExtras();
			if (extras == null) {
				mode = null;
			} else {
				mode = extras.getString("mode");
			}
		} else {
			mode= (String) savedInstanceState.getSerializable("mode");
		}
		// mode must be a numeric string, because parseInt throws on null or on non-digits.
		confirmMode(Integer.parseInt(mode));
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		// Saving the raw string lets a recreated activity parse the same mode and show the dialog
		// again.
		outState.putSerializable("mode", mode);
	}

}
