package com.obvitor.studio.dont.pileup;

import com.badlogic.gdx.backends.lwjgl.LwjglApplication;
import com.badlogic.gdx.backends.lwjgl.LwjglApplicationConfiguration;
import com.obvitor.studio.dont.pileup.assets.Callback;
import com.obvitor.studio.dont.pileup.screen.MainGame;
import com.obvitor.studio.newyeartetris.R;

/**
 * Stand-in for the phone's screen: runs MainGame in libGDX's desktop backend. It does the host's
 * part only: the app id is the package R is generated in, as Android hands it to MainActivity, and
 * the navigator prints each request, since a desktop has no chooser or ad to open.
 */
public class DesktopLauncher implements Callback {

	public static void main(String[] args) {
		new LwjglApplication(new MainGame(new DesktopLauncher(), R.class.getPackage().getName()), config());
	}

	/** A 360x640 window with GL 1.x, as MainActivity's config asks. */
	public static LwjglApplicationConfiguration config() {
		LwjglApplicationConfiguration config = new LwjglApplicationConfiguration();
		config.title = "Pile Up";
		config.width = 360;
		config.height = 640;
		config.useGL20 = false;
		return config;
	}

	/** 1 game over, 2 more games, 3 share. */
	@Override
	public void onResult(int code, Object data) {
		System.out.println("navigator request " + code);
	}
}
