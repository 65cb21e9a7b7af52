package com.obvitor.studio.dont.pileup.actors;

import com.badlogic.gdx.graphics.Color;

/**
 * Plain data holder for a shape: its name, cell grid, colour and grid dimensions.
 */
public final class ShapeData {
	public String name;
	public boolean[][] cells;
	public Color color;
	public int width;
	public int height;
}
