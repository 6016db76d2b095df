/*
 * Keeps a list of clouds that share one texture, and ticks and draws each one in list order. The
 * list starts empty after construction or reset, and each init call adds ten clouds. During
 * onTick, a cloud that reports it can be killed is reset and re-initialised in place, so the list
 * never shrinks.
 */
package com.lorrotia.afterflap.Managers;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.lorrotia.afterflap.ScreenObjects.Cloud;

import java.util.ArrayList;

public class CloudManager {
	
	private ArrayList<Cloud> mClouds;
	private Texture mCloudTexture;
	
	public CloudManager(Texture texture) {
		mCloudTexture = texture;
		reset();
	}
	
	public void reset() {
		mClouds = new ArrayList<Cloud>();
	}
	
	public void init() {
		for (int i = 0; i < 10; i++) {
			addCloud();
		}
	}
	
	private void addCloud() {
		Cloud c = new Cloud(mCloudTexture);
		c.init();
		mClouds.add(c);
	}
	
	public void onTick(float delta) {
		
		for (int i = 0; i < mClouds.size(); i++) {
			mClouds.get(i).onTick(delta);
			// Recycling the same object keeps the cloud count fixed without allocating new clouds.
			if (mClouds.get(i).canKill()) {
				mClouds.get(i).reset();
				mClouds.get(i).init();
			}
		}
	}
	
	public void draw(SpriteBatch sb) {
		for (int i = 0; i < mClouds.size(); i++) {
			mClouds.get(i).draw(sb);
		}
	}
	
	public void dispose() {
		for (int i = 0; i < mClouds.size(); i++) {
			mClouds.get(i).dispose();
		}
		mClouds = null;
	}
}
