/*
 * Click handler that only dismisses the ExitDialog handed to its constructor and never touches the
 * activity, so play carries on underneath.
 */
package com.obvitor.studio.dont.pileup;

import android.view.View;

final class DefaultCancelListener implements View.OnClickListener {
	final ExitDialog dialog;

	DefaultCancelListener(ExitDialog dialog) {
		this.dialog = dialog;
	}

	/**
	 * Closes the dialog; the game goes on.
	 */
	@Override
	public final void onClick(View view) {
		dialog.dismiss();
	}
}
