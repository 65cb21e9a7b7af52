/*
 * Keeps only a visibility flag and a scale that subclasses can read. show, reset and slideIn all
 * put the actor back on screen at scale 1 and cancel any hiding. hide and slideOut only set a
 * flag, which act checks every frame.
 */
package com.obvitor.studio.dont.pileup.actors;

import com.badlogic.gdx.scenes.scene2d.Actor;

/**
 * Pause-overlay control, hidden until opened. Opening shows it at full scale; closing shrinks
 * scale by 3 per second, then hides it, as DialogPanel does.
 */
public class SlideActor extends Actor {
	protected float scale;
	private boolean hiding;

	public SlideActor() {
		setVisible(false);
	}

	public void show() {
		scale = 1;
		hiding = false;
		setVisible(true);
	}

	public void reset() {
		show();
	}

	public void slideIn() {
		show();
	}

	public final void hide() {
		hiding = true;
	}

	public final void slideOut() {
		hide();
	}

	@Override
	public void act(float delta) {
		super.act(delta);
		if (hiding) {
			// From scale 1 at 3 per second, scale falls below zero after about a third of a
			// second, roughly 21 frames at 60 per second.
			scale -= 3 * delta;
			if (scale < 0) {
				setVisible(false);
				hiding = false;
			}
		}
	}
}
