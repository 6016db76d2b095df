/*
 * Runs a stats panel that slides in from the right and lists the saved kill count for each
 * creature. The constructor reads the counts from preferences into Statistic entries, and init
 * reloads them each time the panel opens. init also starts a half-second tween that fades the
 * panel in and slides it to mDestX. Its completion callback sets mReady, and onTouchUp ignores
 * touches until then. A touch on the close button calls destroy, which tweens the panel back
 * off-screen and calls reset when it finishes. onTick keeps the close button pinned to the panel's
 * top-right corner.
 */
package com.lorrotia.afterflap.Managers;

import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.Tween;
import aurelienribon.tweenengine.TweenCallback;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer;
import com.lorrotia.afterflap.AfterFlapMain;
import com.lorrotia.afterflap.GameObject;
import com.lorrotia.afterflap.ScreenObjects.TrophyButton;
import com.lorrotia.afterflap.Statistic;
import com.lorrotia.afterflap.TweenAccessors.GameObjectTween;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class StatsPageManager extends GameObject {
	
	private AfterFlapMain mGame;
	private GameObject mCloseButton;
	public int mDestX;
	private Preferences mPrefs;
	
	/**
	 * Keys are creature names. Row order in draw follows HashMap iteration order, not insertion
	 * order.
	 */
	private HashMap<String, Statistic> mStatMap;
	
	/**
	 * Stays false until the slide-in tween completes. reset clears it, so the panel only takes
	 * touches again after the next init's tween finishes.
	 */
	private boolean mReady;
	
	public StatsPageManager(AfterFlapMain game) {
		super(game.getTexture(AfterFlapMain.TEXTURE_PIG));
		
		mGame = game;
		mCloseButton = new GameObject(mGame.getTexture(AfterFlapMain.TEXTURE_CLOSE));
		
		mPrefs = Gdx.app.getPreferences(AfterFlapMain.PREFS);
		
		mStatMap = new HashMap<String, Statistic>();
		mStatMap.put("pig", new Statistic(mGame.getTexture(AfterFlapMain.TEXTURE_PIG), mPrefs.getInteger(TrophyButton.lk_pig)));
		mStatMap.put("chicken", new Statistic(mGame.getTexture(AfterFlapMain.TEXTURE_CHICKEN), mPrefs.getInteger(TrophyButton.lk_chicken)));
		mStatMap.put("sheep", new Statistic(mGame.getTexture(AfterFlapMain.TEXTURE_SHEEP), mPrefs.getInteger(TrophyButton.lk_sheep)));
		mStatMap.put("cow", new Statistic(mGame.getTexture(AfterFlapMain.TEXTURE_COW), mPrefs.getInteger(TrophyButton.lk_cow)));
		mStatMap.put("dolphin", new Statistic(mGame.getTexture(AfterFlapMain.TEXTURE_DOLPHIN), mPrefs.getInteger(TrophyButton.lk_dolphin)));
		mStatMap.put("octopus", new Statistic(mGame.getTexture(AfterFlapMain.TEXTURE_OCTOPUS), mPrefs.getInteger(TrophyButton.lk_octopus)));
		mStatMap.put("frog", new Statistic(mGame.getTexture(AfterFlapMain.TEXTURE_FROG), mPrefs.getInteger(TrophyButton.lk_frog)));
		
		// Each Statistic is initialised only here. Later opens only update its kill count.
		Iterator<Map.Entry<String, Statistic>> it = mStatMap.entrySet().iterator();
		
		while (it.hasNext()) {
			Statistic statistic = it.next().getValue();
			statistic.init();
		}
		reset();
	}

	@Override
	public void reset() {
		mReady = false;
		// Starting at VIRTUAL_WIDTH with alpha 0 puts the panel just past the right edge and hides
		// it, ready for init to slide it to mDestX.
		mX = AfterFlapMain.VIRTUAL_WIDTH;
		mDestX = 0;
		mAlpha = 0.0f;
		mWidth = AfterFlapMain.VIRTUAL_WIDTH;
		mHeight = 788.00f;
		// Centres the panel vertically about y 592: 592 - 788 / 2 = 198, so it spans 198 to 986.
		mY = 592 - (mHeight / 2);
	}

	@Override
	public void init() {
		TweenCallback cb = new TweenCallback() {
			public void onEvent(int type, BaseTween<?> source) {
				setReady();
			}
		};
		// ALPHA_POS targets alpha and x and y together: it fades to 1 and slides to mDestX over
		// half a second, then enables the close button.
		Tween.to(this, GameObjectTween.ALPHA_POS, 0.5f).target(1, mDestX, mY).setCallback(cb).setCallbackTriggers(TweenCallback.COMPLETE).start(AfterFlapMain.getTweenManager());
		// Reloading from preferences on every open shows counts saved since the panel was
		// constructed.
		this.refreshStatistics();
	}
	
	private void refreshStatistics() {
		mStatMap.get("pig").setKills(mPrefs.getInteger(TrophyButton.lk_pig));
		mStatMap.get("chicken").setKills(mPrefs.getInteger(TrophyButton.lk_chicken));
		mStatMap.get("sheep").setKills(mPrefs.getInteger(TrophyButton.lk_sheep));
		mStatMap.get("cow").setKills(mPrefs.getInteger(TrophyButton.lk_cow));
		mStatMap.get("dolphin").setKills(mPrefs.getInteger(TrophyButton.lk_dolphin));
		mStatMap.get("octopus").setKills(mPrefs.getInteger(TrophyButton.lk_octopus));
		mStatMap.get("frog").setKills(mPrefs.getInteger(TrophyButton.lk_frog));
	}
	
	private void setReady() {
		mReady = true;
	}

	@Override
	public void onTick(float delta) {
		super.onTick(delta);
		// Recomputed every tick so the button follows the panel while the tween moves it.
		mCloseButton.mX = mX + mWidth - 100;
		mCloseButton.mY = mY + mHeight - 100;
	}

	@Override
	public void draw(SpriteBatch sb) {
		
		// A ShapeRenderer is created and disposed on every draw call for the background rectangle;
		// the batch is ended around it so that both draw with their own shader.
		sb.end();
		ShapeRenderer sh = new ShapeRenderer();
		sh.setProjectionMatrix(mGame.getCamera().combined);
		sh.begin(ShapeRenderer.ShapeType.Filled);
		sh.setColor(1, 1, 1, mAlpha);
		sh.rect(mX, mY, mWidth, mHeight);
		sh.end();
		sh.dispose();
		sb.begin();
		
		BitmapFont bmf = mGame.getFont(AfterFlapMain.FONT_STD_BLACK);
		bmf.getData().setScale(0.5f, 0.5f);
		bmf.setColor(1, 1, 1, mAlpha);
		bmf.draw(sb, "STATS", mX + 50, mY + mHeight - 50);
		
		int i = 1;
		Iterator<Map.Entry<String, Statistic>> it = mStatMap.entrySet().iterator();
		
		while (it.hasNext()) {
			Statistic statistic = it.next().getValue();
			statistic.mAlpha = mAlpha;
			statistic.mX = mX + 50;
			// Row i sits i statistic heights below the title baseline. With mY 198 and mHeight
			// 788, the title is at 936, so row 1 is at 936 minus one statistic height.
			statistic.mY = mY + mHeight - 50 - (statistic.mHeight * i);
			statistic.draw(sb);
			// The count text starts two icon widths to the right and lines up with the top of the
			// icon.
			bmf.draw(sb, Integer.toString(statistic.totalKills()) + " kills", statistic.mX + (statistic.mWidth * 2), statistic.mY + statistic.mHeight);
			i++;
		}
		
		mCloseButton.draw(sb);
	}
	
	public void onTouchUp(int virtualX, int virtualY) {
		if (mReady) {
			
			// The comparisons are strict, so a touch exactly on the button's edge does not count
			// as a hit.
			if (virtualX > mCloseButton.mX && virtualX < mCloseButton.mX + mCloseButton.mWidth && virtualY > mCloseButton.mY && virtualY < mCloseButton.mY + mCloseButton.mHeight) {
				// Only starts the exit tween. mReady stays true until that tween completes and
				// reset runs.
				destroy();
			}
		}
	}
	
	@Override
	public void destroy() {
		// Define the TWEEN
		TweenCallback cb = new TweenCallback() {
			public void onEvent(int type, BaseTween<?> source) {
				reset();	
			}
		};
		// Fades to 0 and slides back to VIRTUAL_WIDTH, keeping mY. The completion callback calls
		// reset, which restores the starting state so init can open the panel again.
		Tween.to(this, GameObjectTween.ALPHA_POS, 0.5f).target(0, AfterFlapMain.VIRTUAL_WIDTH, mY).setCallback(cb).setCallbackTriggers(TweenCallback.COMPLETE).start(AfterFlapMain.getTweenManager());
	}

	@Override
	public void dispose() { }
}
