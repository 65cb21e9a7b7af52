/*
 * Mutable per-cell state of the grid: lower-left screen corner, fill, highlight and colour.
 */
package com.obvitor.studio.dont.pileup.actors;

import com.badlogic.gdx.graphics.Color;

public final class Cell {
	public float screenX;
	public float screenY;
	public boolean filled;
	public boolean highlighted;
	public Color color;
}
