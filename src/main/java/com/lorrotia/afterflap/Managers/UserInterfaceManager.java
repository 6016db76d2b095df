/*
 * Runs the in-game HUD and the game-over flow from the FlappyManager's counters. Each onTick turns
 * a new crush count into a white flash and a lost life into a red one, and sets game over once
 * lives reach zero. The next tick builds the score panel and stores any new high score in
 * Preferences; after that, ticks and touches go to the panel. init must run before onTick or draw,
 * because it builds the life icons.
 */
package com.lorrotia.afterflap.Managers;

import aurelienribon.tweenengine.Tween;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer;
import com.lorrotia.afterflap.AfterFlapMain;
import com.lorrotia.afterflap.GameObject;
import com.lorrotia.afterflap.ScreenObjects.GamePlayScore;
import com.lorrotia.afterflap.ScreenObjects.Life;
import com.lorrotia.afterflap.ScreenObjects.ScorePanel;
import com.lorrotia.afterflap.TweenAccessors.GameObjectTween;

import java.util.ArrayList;

public class UserInterfaceManager
{
	/**
	 * Shared by every instance and raised to 3 once the stored high score reaches 25; reset copies
	 * it into mLivesCount.
	 */
	private static int STARTING_LIVES = 2;
	
	//fade
	private static final float FADE_RATE = 0.05f;
	private static final float MAX_FADE_ALPHA = 0.8f;
	/**
	 * Flash colour. postDraw paints it only while mA is at least 1, so it shows in the frame after
	 * a change and disappears after the next tick's 0.1 decrement.
	 */
	private float mA, mR, mG, mB;
	private ShapeRenderer mShapeRenderer = new ShapeRenderer();
	private boolean mNewHighScore;
	
	//panels
	private ScorePanel mScorePanel;
	private GamePlayScore mGameScore;
	/**
	 * mScorePanelInit keeps the panel setup and the high-score write to a single tick per game.
	 */
	private boolean mGameOver, mScorePanelInit;
	
	//lives
	private ArrayList<Life> mLives;
	private Texture mLifeTexture;
	private int mLivesCount;
	
	//game mode images
	private GameObject mExtraLife;
	private GameObject mInvasionImage;
	
	//external
	private FlappyManager mFM;
	private Preferences mPrefs;
	
	//ctor
	public UserInterfaceManager(Texture livesTexture, Texture scorePanel, Texture extraLifeImage, Texture invasionImage, FlappyManager fm, AfterFlapMain afm)
	{
		mScorePanel = new ScorePanel(scorePanel, afm.getFont(AfterFlapMain.FONT_STD_BLACK), afm.getFont(AfterFlapMain.FONT_STD_WHITE));
		mGameScore = new GamePlayScore(afm.getFont(AfterFlapMain.FONT_STD_WHITE));
		
		mLifeTexture = livesTexture;
		mExtraLife = new GameObject(extraLifeImage);
		mInvasionImage = new GameObject(invasionImage);
		
		mFM = fm;
		
		mPrefs = Gdx.app.getPreferences(AfterFlapMain.PREFS);
		
		int currentHighscore = mPrefs.getInteger(AfterFlapMain.PREF_HIGHSCORE, 0);
		
		mScorePanel.setHighScore(currentHighscore);
		if(currentHighscore >= 25) STARTING_LIVES = 3;
		
		reset();
	}
	
	public void reset()
	{
		mGameOver = false;
		mScorePanelInit = false;
		mNewHighScore = false;
		
		//start with the default number of lives
		mLivesCount = STARTING_LIVES;
		
		mA = 0;
		mR = 0;
		mG = 0;
		mB = 0;
		
		//reset invasion outer screen
		mInvasionImage.mX = 1184;
		mInvasionImage.mAlpha = 0;
	}
	
	//create lives array
	public void init()
	{
		mGameScore.init();
		
		//make empty list
		mLives = new ArrayList<Life>();
		
		//add num lives
		for (int i = 0; i < mLivesCount; i++)
		{
			Life l = new Life(mLifeTexture, i);
			l.init();
			// Icons run left to right, 5 px apart; with 40 px wide icons they sit at x 20, 65 and
			// 110.
			l.mX = 20 + (l.mWidth + 5) * i;
			l.mY = 50;
			mLives.add(l);
		}
		
		//reset score panel / init mExtraLife
		mScorePanel.reset();
		mExtraLife.init();
		mExtraLife.mX = AfterFlapMain.VIRTUAL_WIDTH/2 - mExtraLife.mWidth/2;
		mExtraLife.mY = 15;
		
		//reset now state of invasion overlay
		mInvasionImage.init();
		mInvasionImage.mY = AfterFlapMain.VIRTUAL_HEIGHT;
		mInvasionImage.mX = AfterFlapMain.VIRTUAL_WIDTH/2 - mInvasionImage.mWidth/2;
		mInvasionImage.mAlpha = 0;
	}
	
	public void onTick(float delta)
	{
		//fade out the screen flash if alpha > 0
		if(mA > 0)
		{
			mA -= 0.1;
			mA = Math.max(0, mA);
		}
		
		//if game over & score panel is uninit'd then init it
		if(mGameOver && !mScorePanelInit)
		{
			mScorePanel.init();
			mScorePanel.setScore(mFM.getCrushCount());
			
			//compare highscores
			if(mFM.getCrushCount() > mPrefs.getInteger(AfterFlapMain.PREF_HIGHSCORE))
			{
				//set new highscore
				mPrefs.putInteger(AfterFlapMain.PREF_HIGHSCORE, mFM.getCrushCount());
				mPrefs.flush();
				mNewHighScore = true;
			}
			
			//can always set
			mScorePanel.setHighScore(mPrefs.getInteger(AfterFlapMain.PREF_HIGHSCORE, 0));
			
			mScorePanelInit = true;
		}
		else if(mGameOver)
		{
			mScorePanel.onTick(delta);
		}
		
		//test for different score to this screen's objects
		if(mGameScore.getScore() != mFM.getCrushCount())
		{
			mR = 1;
			mG = 1;
			mB = 1;
			mA = 1;
			mGameScore.setScore(mFM.getCrushCount());
		}
		
		// Each fall or pass costs one life, floored at zero: with 2 starting lives, one fall plus
		// one pass gives 0.
		int livesLeft = Math.max(STARTING_LIVES - mFM.getFallCount() - mFM.getPassCount(), 0);
		
		//test for different number of lives
		if(livesLeft != mLivesCount)
		{
			mR = 1;
			mG = 0;
			mB = 0;
			mA = 1;
			mLivesCount = livesLeft;
		}
		
		//pass delta to all lives and test for caused death
		for (int i = 0; i < mLives.size(); i++)
		{
			mLives.get(i).onTick(delta);
			mLives.get(i).kill(mLivesCount);
		}
		
		//if ran out of lives then gameover is true
		if(mLivesCount <= 0)
		{
			mGameOver = true;
		}
		
		// Rechecked every tick, so a high score saved this game gives 3 lives after the next
		// reset.
		if(mPrefs.getInteger(AfterFlapMain.PREF_HIGHSCORE, 0) >= 25) STARTING_LIVES = 3;
	}
	
	//register draws
	public void draw(SpriteBatch sb)
	{
		//render normal
		if(!mGameOver)
		{
			//draw the invasion panel
			mInvasionImage.draw(sb);
			
			//draw the score text
			mGameScore.draw(sb);
			
			//draw all lives
			for (int i = 0; i < mLives.size(); i++)
			{
				mLives.get(i).draw(sb);
			}
		}
		else if(mScorePanelInit)
		{
			mScorePanel.draw(sb);
			// The extra-life image shows only while the stored high score is below 25, the same
			// threshold that grants the third life.
			if(mPrefs.getInteger(AfterFlapMain.PREF_HIGHSCORE, 0) < 25) mExtraLife.draw(sb);
		}
	}
	
	public void postDraw(SpriteBatch sb)
	{
		if(mA >= 1)
		{
			mShapeRenderer.begin(ShapeRenderer.ShapeType.Filled);
			mShapeRenderer.setColor(mR, mG, mB, mA);
			// Covers the size reported by Gdx.graphics rather than the virtual size used for the
			// sprites.
			mShapeRenderer.rect(0, 0, Gdx.graphics.getWidth(), Gdx.graphics.getHeight());
			mShapeRenderer.end();
		}
	}
	
	public boolean isGameOver()
	{
		return mGameOver;
	}
	
	public int getFinalScore()
	{
		return mGameScore.getScore();
	}
	
	public boolean replayed()
	{
		return mScorePanel.canKill();
	}
	
	public void touchDown(int x, int y)
	{
		if(mScorePanel.isReady())
		{
			if(mGameOver)
			{
				// A touch counts only if it lands strictly inside the panel rectangle, after game
				// over, once the panel reports it is ready.
				if(x > mScorePanel.mX && x < mScorePanel.mX + mScorePanel.mWidth
						&& y > mScorePanel.mY && y < mScorePanel.mY + mScorePanel.mHeight)
				{
					mScorePanel.onTouchDown();
				}
			}
		}
	}
	
	public void touchUp(int x, int y)
	{
		if(mScorePanel.isReady())
		{
			if(mGameOver)
			{
				if(x > mScorePanel.mX && x < mScorePanel.mX + mScorePanel.mWidth
						&& y > mScorePanel.mY && y < mScorePanel.mY + mScorePanel.mHeight)
				{
					mScorePanel.onTouchUp();
				}
			}
		}
	}
	
	public void dispose()
	{
		mScorePanel.dispose();
		mGameScore.dispose();
		// The lives texture passed to the constructor is disposed here, so it must not still be
		// drawn elsewhere.
		mLifeTexture.dispose();
		mShapeRenderer.dispose();
	}

	public boolean isNewHighScore()
	{
		return mNewHighScore;
	}
	
	public boolean isDestroying()
	{
		return mScorePanel.isDestroying();
	}
	
	//start game mode on invasion
	public void startInvasion()
	{
		// Fades the banner in while moving it from the top edge down to twice its height below it.
		// It holds for one second, then plays the same tween backwards once. Ignored after game
		// over.
		if(!mGameOver){
			Tween.to(mInvasionImage, GameObjectTween.ALPHA_POS, 0.25f)
					.target(1, mInvasionImage.mX, AfterFlapMain.VIRTUAL_HEIGHT - mInvasionImage.mHeight * 2).repeatYoyo(1, 1)
					.start(AfterFlapMain.getTweenManager());
		}
	}
}
