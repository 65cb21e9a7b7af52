/*
 * Relays each callback to the activity's handler as a Message (what = id, obj = data), handled on
 * that handler's thread.
 */
package com.obvitor.studio.dont.pileup;

import com.obvitor.studio.dont.pileup.assets.Callback;

final class ActivityMessenger implements Callback {
	final MainActivity activity;

	ActivityMessenger(MainActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public final void onResult(int id, Object data) {
		activity.handler.obtainMessage(id, 0, 0, data).sendToTarget();
	}
}
