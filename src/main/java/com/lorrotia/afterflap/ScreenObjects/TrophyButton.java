/*
 * A button that slides in from the right and, when tapped, opens achievements through the game's
 * resolver. It keeps the last game's score and per-creature kill counts, plus lifetime totals
 * stored in preferences. onGameOver adds the last game to the stored totals, flushes them, reloads
 * them and checks achievement thresholds. The checks run only while the resolver reports a
 * sign-in.
 */
package com.lorrotia.afterflap.ScreenObjects;

import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.Tween;
import aurelienribon.tweenengine.TweenCallback;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.lorrotia.afterflap.AfterFlapMain;
import com.lorrotia.afterflap.GameObject;
import com.lorrotia.afterflap.TweenAccessors.GameObjectTween;

public class TrophyButton extends GameObject
{
	
	/*****ATTRIBUTES*****/
	private boolean mReady;
	private int destX;
	private Preferences mPrefs;
	
	//save keys
	public static String lk_pig = "LKPIG", lk_chicken = "LKCHICK", lk_sheep = "LKSHEEP", 
			lk_cow = "LKCOW", lk_dolphin = "LKDOLPH", lk_octopus = "LKOCT", lk_frog = "LKFROG",
			tot_esc = "TOTESC";
	
	/**LASTGAME**/
	private int lastPig = 0, lastChick = 0, lastSheep = 0, lastCow = 0, lastDolp = 0, lastOcto = 0, lastFrog = 0, lastEscapees = 0, lastScore = 0;
	
	/***TOTALS**/
	private int totPig = 0, totChick = 0, totSheep = 0, totCow = 0, totDolp = 0, totOcto = 0, totFrog = 0;
	private int totEscapees = 0;
	
	private AfterFlapMain mGame;
	
	public TrophyButton(Texture image, AfterFlapMain game) {
		super(image);
		mGame = game;
	}
	
	public void reset()
	{
		super.reset();
		mReady = false;
	}
	
	public void init()
	{
		super.init();
		// Starts at the right edge and slides to x = 384 + width, 2.5 heights below 592, fading
		// in.
		mX = AfterFlapMain.VIRTUAL_WIDTH;
		destX = (int)(384 + mWidth);
		mY = (int)(592 - mHeight*2.5f);
		mAlpha = 0.0f;
		mReady = false;
		TweenCallback cb1 = new TweenCallback() 
		{
			public void onEvent(int type, BaseTween<?> source) 
			{
				setReady();
			}
		};
		Tween.to(this, GameObjectTween.ALPHA_POS, 0.50f).target(1.0f, destX, mY).setCallback(cb1).setCallbackTriggers(TweenCallback.COMPLETE).start(AfterFlapMain.getTweenManager());	
		// Reloads the totals on each init, so the threshold checks see the stored values.
		grabTotals();
	}
	
	private void setReady()
	{
		mReady = true;
	}
	
	public void onTick(float pDeltaTime)
	{
		super.onTick(pDeltaTime);
	}
	
	public void draw(SpriteBatch sb)
	{
		super.draw(sb);
	}
	
	private void grabTotals()
	{
		mPrefs = Gdx.app.getPreferences(AfterFlapMain.PREFS);
		totPig = mPrefs.getInteger(lk_pig, 0);
		totChick = mPrefs.getInteger(lk_chicken, 0);
		totSheep = mPrefs.getInteger(lk_sheep, 0);
		totCow = mPrefs.getInteger(lk_cow, 0);
		totDolp = mPrefs.getInteger(lk_dolphin, 0);
		totOcto = mPrefs.getInteger(lk_octopus, 0);
		totFrog = mPrefs.getInteger(lk_frog, 0);
		totEscapees = mPrefs.getInteger(tot_esc, 0);
	}
	
	/**
	 * Stores the last-game values first, because processAchievements reads those fields rather
	 * than the parameters.
	 */
	public void onGameOver(int pscore, int pigKills, int chickenKills, int sheepKills, int cowKills, int dolphinKills, int octoKills, int frogKills, int escapees)
	{
		lastPig = pigKills; lastChick = chickenKills; lastSheep = sheepKills; lastCow = cowKills; lastDolp = dolphinKills; lastOcto = octoKills; lastFrog = frogKills;
		lastEscapees = escapees;lastScore = pscore;
		
		
		mPrefs = Gdx.app.getPreferences(AfterFlapMain.PREFS);
		// Each key is read, increased by this game's count and written back. For example, a stored
		// pig total of 240 plus 15 kills becomes 255, which then passes the 250 lifetime test.
		mPrefs.putInteger(lk_pig, mPrefs.getInteger(lk_pig, 0) + lastPig);
		mPrefs.putInteger(lk_chicken, mPrefs.getInteger(lk_chicken, 0) + lastChick);
		mPrefs.putInteger(lk_sheep, mPrefs.getInteger(lk_sheep, 0) + lastSheep );
		mPrefs.putInteger(lk_cow, mPrefs.getInteger(lk_cow, 0) + lastCow);
		mPrefs.putInteger(lk_dolphin, mPrefs.getInteger(lk_dolphin, 0) + lastDolp);
		mPrefs.putInteger(lk_octopus, mPrefs.getInteger(lk_octopus, 0) + lastOcto);
		mPrefs.putInteger(lk_frog, mPrefs.getInteger(lk_frog, 0) + lastFrog);
		mPrefs.putInteger(tot_esc, mPrefs.getInteger(tot_esc, 0) + escapees);
		// Flushed before grabTotals so the totals are persisted before they are reread.
		mPrefs.flush();
		
		grabTotals();
		processAchievements();
	}
	
	public void onTouchDown()
	{
		
	}
	
	public void onTouchUp()
	{
		// Taps count only after the entrance tween completes.
		if (mReady)
		{
			if (!mGame.getResolver().getSignedInGPGS())
			{
				// When not signed in, the tap only asks for login; achievements wait for a later
				// tap or game over.
				mGame.getResolver().loginGPGS();
			} else
			{
				processAchievements();
				mGame.getResolver().getAchievementsGPGS();
			}
		}
	}
	
	private void processAchievements()
	{
		// Each test below is independent, so one call can unlock several achievements, and an
		// unlock is requested again whenever its condition still holds. For example, lastScore 35
		// unlocks ACH_001, ACH_002 and ACH_003.
		if (mGame.getResolver().getSignedInGPGS())
		{
			if (lastScore >= 10)
			{
				 mGame.getResolver().unlockAchievementGPGS(AfterFlapMain.ACH_001);
			}
			if (lastScore >= 20)
			{
				mGame.getResolver().unlockAchievementGPGS(AfterFlapMain.ACH_002);
			}
			if (lastScore >= 30)
			{
				mGame.getResolver().unlockAchievementGPGS(AfterFlapMain.ACH_003);
			}
			if (lastScore >= 40)
			{
				mGame.getResolver().unlockAchievementGPGS(AfterFlapMain.ACH_004);
			}
			if (lastPig >= 20)
			{
				mGame.getResolver().unlockAchievementGPGS(AfterFlapMain.ACH_005);
			}
			if (lastChick >= 10)
			{
				mGame.getResolver().unlockAchievementGPGS(AfterFlapMain.ACH_006);
			}
			if (lastSheep >= 5)
			{
				mGame.getResolver().unlockAchievementGPGS(AfterFlapMain.ACH_007);
			}
			if (lastCow >= 3)
			{
				mGame.getResolver().unlockAchievementGPGS(AfterFlapMain.ACH_008);
			}
			/********LONG TERM */
			if (totPig >= 250)
			{
				mGame.getResolver().unlockAchievementGPGS(AfterFlapMain.ACH_009);
			}
			if (totCow >= 100)
			{
				mGame.getResolver().unlockAchievementGPGS(AfterFlapMain.ACH_010);
			}
			if (totChick >= 225)
			{
				mGame.getResolver().unlockAchievementGPGS(AfterFlapMain.ACH_011);
			}
			if (totSheep >= 100)
			{
				mGame.getResolver().unlockAchievementGPGS(AfterFlapMain.ACH_012);
			}
			if (totPig >= 1000)
			{
				mGame.getResolver().unlockAchievementGPGS(AfterFlapMain.ACH_013);
			}
			// Needs at least two lifetime kills of every one of the seven creatures.
			if (totPig >= 2 && totCow >= 2 && totChick >= 2 && totSheep >= 2 && totDolp >= 2 && totFrog >= 2 && totOcto >= 2) 
			{
			    mGame.getResolver().unlockAchievementGPGS(AfterFlapMain.ACH_014);
			}
			if (lastEscapees >= 2)
			{
				mGame.getResolver().unlockAchievementGPGS(AfterFlapMain.ACH_015);
			}
			if (totEscapees >= 50)
			{
				mGame.getResolver().unlockAchievementGPGS(AfterFlapMain.ACH_016);
			}
			
			// Sum of all seven lifetime totals, compared against 10000.
			if (totPig + totCow + totChick + totSheep + totDolp + totOcto + totFrog >= 10000)
			{
				mGame.getResolver().unlockAchievementGPGS(AfterFlapMain.ACH_017);
			}
			
			// Needs at least one dolphin, one frog and one octopus within the same last game.
			if (lastDolp >= 1 && lastFrog >= 1 && lastOcto >= 1)
			{
				mGame.getResolver().unlockAchievementGPGS(AfterFlapMain.ACH_018);
			}
		}
	}
	
	public void remove()
	{
		// Fades out toward the right edge with no completion callback; destroy starts this tween
		// before super.destroy.
		Tween.to(this, GameObjectTween.ALPHA_POS, 0.50f).target(0.0f, AfterFlapMain.VIRTUAL_WIDTH, mY).start(AfterFlapMain.getTweenManager());
	}
	
	public void destroy()
	{
		remove();
		super.destroy();
	}
}
