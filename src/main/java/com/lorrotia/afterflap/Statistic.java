package com.lorrotia.afterflap;

import com.badlogic.gdx.graphics.Texture;

/**
 * One row of the stats page: the first frame of a creature's 3-frame sheet and its kill total.
 */
public class Statistic extends GameObject {
	private int mKills;
	
	public Statistic(Texture texture, int kills) {
		// The frame is one third of the sheet's width, with integer division; a 192-pixel sheet
		// gives a 64-pixel frame.
		super(texture, 0, 0, texture.getWidth()/3, texture.getHeight());
		mKills = kills;
	}
	
	public void setKills(int kills) { mKills = kills; }
	public int totalKills() { return mKills; }
}
