/*
 * Runs on the thread that created it and acts on the ids the game sends through ActivityMessenger.
 * Id 3 opens a share chooser, 1 shows the pop-up ad only when adFlags[0] is '1', and 2 opens the
 * more-apps list for adAppId. Any other id is ignored.
 */
package com.obvitor.studio.dont.pileup;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;

import com.obvitor.studio.common.api.AppConnect;
import com.obvitor.studio.newyeartetris.R;

final class MainHandler extends Handler {
	final MainActivity activity;

	MainHandler(MainActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void handleMessage(Message msg) {
		super.handleMessage(msg);
		switch (msg.what) {
		case 3:
			//分享显示
			String shareTitle = activity.getString(R.string.share_title);
			// A plain-text send intent with share_title as its subject; the chooser reuses the
			// same title.
			Intent intent = new Intent(Intent.ACTION_SEND);
			intent.setType("text/plain");
			intent.putExtra(Intent.EXTRA_SUBJECT, shareTitle);
			intent.putExtra(Intent.EXTRA_TEXT, activity.getString(R.string.share_message_start));

			activity.startActivity(Intent.createChooser(intent, shareTitle));
			break;
		case 1:
			if (activity.adFlags[0] == '1') {
				//退出推荐（插屏）
				AppConnect.getInstance(activity).showPopAd(activity);
			}
			
			break;
		case 2:
			//应用推荐
			AppConnect.getInstance(activity).showMore(activity, activity.adAppId);
			break;
		default:
			break;
		} // end of switch (msg.what)
	}
}
