/*
 * Click handler that dismisses the given activity's exitDialog and then finishes that activity, so
 * the dialog's window does not outlive the activity it belongs to.
 */
package com.obvitor.studio.dont.pileup;

import android.view.View;

final class ExitOkListener implements View.OnClickListener {
	final MainActivity activity;

	ExitOkListener(MainActivity activity) {
		this.activity = activity;
	}

	/**
	 * Closes the exit dialog and leaves the game.
	 */
	@Override
	public final void onClick(View view) {
		activity.exitDialog.dismiss();
		activity.finish();
	}
}
