package com.obvitor.studio.common.api;

import android.content.Context;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

/**
 * Stand-in for the ad SDK. It reaches no server and shows no real ad: each show call puts a plain
 * text in view, so a run can see that it was called. getConfig answers from a Java system property
 * named like the key, else with the default it is handed.
 */
public final class AppConnect {
	private static AppConnect instance;

	public static AppConnect getInstance(Context context) {
		if (instance == null) {
			instance = new AppConnect();
		}
		return instance;
	}

	public void setCrashReport(boolean report) {
	}

	public void initPopAd(Context context) {
	}

	public String getConfig(String key, String defaultValue) {
		return System.getProperty(key, defaultValue);
	}

	public void showBannerAd(Context context, LinearLayout layout) {
		TextView banner = new TextView(context);
		banner.setText("Banner ad (stand-in)");
		layout.addView(banner);
	}

	public void showPopAd(Context context) {
		Toast.makeText(context, "Pop ad (stand-in)", Toast.LENGTH_SHORT).show();
	}

	public void showMore(Context context, String appId) {
		Toast.makeText(context, "More apps for " + appId + " (stand-in)", Toast.LENGTH_SHORT).show();
	}
}
