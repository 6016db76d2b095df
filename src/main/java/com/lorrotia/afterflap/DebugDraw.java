/*
 * A GameObject over a whole texture, adding nothing to the base.
 */
package com.lorrotia.afterflap;

import com.badlogic.gdx.graphics.Texture;

public class DebugDraw extends GameObject {

	public DebugDraw(Texture t) {
		super(t);
	}
}
