package com.obvitor.studio.dont.pileup.actors;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

/**
 * Click listener for a Backdrop. Its only behaviour is the touchDown override below.
 */
final class BackdropListener extends ClickListener {
	final Backdrop owner;

	BackdropListener (Backdrop owner) {
		this.owner = owner;
	}

	/** Consumes every touch so actors underneath the backdrop receive nothing. */
	@Override public final boolean touchDown (InputEvent event, float x, float y, int pointer, int button) {
		return true;
	}
}
