package com.obvitor.studio.dont.pileup.actors;

import com.badlogic.gdx.graphics.Color;

/**
 * Plain data holder for a shape: its name, cell grid, colour and place on the board grid.
 */
public final class ShapeData {
	public String name;
	public boolean[][] cells;
	public Color color;
	public int column;
	public int row;
}
