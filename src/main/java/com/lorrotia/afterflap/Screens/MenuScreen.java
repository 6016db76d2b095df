/*
 * Runs the title menu. show builds the backdrop layers, a score panel seeded with the stored high
 * score, and one of two button sets: leaderboard and trophy buttons, or a stats button, chosen by
 * mGame.areServicesAvailable(). Each frame, render calls onTick to advance every object and then
 * draws them back to front. Once the score panel reports canKill, the screen calls
 * mGame.nextScreen and skips drawing. Touches count only after the score panel reports isReady;
 * they are converted to virtual coordinates and routed by rectangle. The same availability check
 * picks the button set everywhere, so it must give the same answer while this screen lives.
 */
package com.lorrotia.afterflap.Screens;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.GL20;
import com.lorrotia.afterflap.AfterFlapMain;
import com.lorrotia.afterflap.Managers.CloudManager;
import com.lorrotia.afterflap.ScreenObjects.Background;
import com.lorrotia.afterflap.ScreenObjects.Foreground;
import com.lorrotia.afterflap.ScreenObjects.GroundExtender;
import com.lorrotia.afterflap.ScreenObjects.LeaderboardButton;
import com.lorrotia.afterflap.ScreenObjects.ScorePanel;
import com.lorrotia.afterflap.ScreenObjects.StatsButton;
import com.lorrotia.afterflap.ScreenObjects.TrophyButton;

public class MenuScreen extends BaseScreen
{
    private Background mBackground;
    private Foreground mForeground;
    private ScorePanel mScorePanel;
    private CloudManager mClouds;
    private GroundExtender mExtender;

    /**
     * show creates only one button set: leaderboard and trophy when services are available,
     * otherwise stats. The fields of the other set stay null, and every use of them sits behind
     * the same check.
     */
    private LeaderboardButton mLeaderboard;
    private TrophyButton mTrophy;
    private StatsButton mStats;


    public MenuScreen(AfterFlapMain game){super(game);}

    @Override
    public void show()
    {
        super.show();
        mBackground = new Background(mGame.getTexture(AfterFlapMain.TEXTURE_BG));
        mBackground.init();
        mForeground = new Foreground(mGame.getTexture(AfterFlapMain.TEXTURE_FG));
        mForeground.init();
        mScorePanel = new ScorePanel(mGame.getTexture(AfterFlapMain.TEXTURE_SCORE_PANEL), mGame.getFont(AfterFlapMain.FONT_STD_BLACK), mGame.getFont(AfterFlapMain.FONT_STD_WHITE));
        mScorePanel.init();
        mClouds = new CloudManager(mGame.getTexture(AfterFlapMain.TEXTURE_CLOUD));
        mClouds.init();
        mExtender = new GroundExtender(mGame.getTexture(AfterFlapMain.TEXTURE_FFG));
        mExtender.init();
        if (mGame.areServicesAvailable())
        {
            mLeaderboard = new LeaderboardButton(mGame.getTexture(AfterFlapMain.TEXTURE_LEADERBOARD), mGame);
            mLeaderboard.init();
            mTrophy = new TrophyButton(mGame.getTexture(AfterFlapMain.TEXTURE_TROPHY), mGame);
            mTrophy.init();
        }
        else
        {
            mStats = new StatsButton(mGame.getTexture(AfterFlapMain.TEXTURE_STATS), mGame);
            mStats.init();
        }
        // Reads the saved high score from preferences. A player who has never stored one sees 0,
        // because the default is used.
        mScorePanel.setHighScore(Gdx.app.getPreferences(AfterFlapMain.PREFS).getInteger(AfterFlapMain.PREF_HIGHSCORE, 0));
        // Uses the foreground's height as the background's ground line, so this comes after the
        // foreground is built.
        mBackground.setGroundY(mForeground.mHeight);
        showAd();
        // Sign-in is requested every time the menu is shown, after the ad, under the same check
        // that chose the buttons.
        if (mGame.areServicesAvailable())
            mGame.getResolver().loginGPGS();
    }

    @Override
    protected Boolean onTick(float delta)
    {
        super.onTick(delta);
        mBackground.onTick(delta);
        mForeground.onTick(delta);
        mExtender.onTick(delta);
        mScorePanel.onTick(delta);
        mClouds.onTick(delta);
        if (mGame.areServicesAvailable())
        {
            mLeaderboard.onTick(delta);
            mTrophy.onTick(delta);
        }
        else
            mStats.onTick(delta);

        // canKill is checked only after every object has ticked. Returning false tells render not
        // to draw this screen on the frame the game moves to the next screen.
        if (mScorePanel.canKill())
        {
            mGame.nextScreen();
            return false;
        }
        return true;
    }

    @Override
    public void render(float delta)
    {
        super.render(delta);
        if (onTick(delta))
        {
            // Clears to sky blue. The draw order below is back to front, so clouds sit behind the
            // background and the buttons are drawn last, on top.
            Gdx.gl.glClearColor(0.4f, 0.6f, 1.0f, 1.0f);
            Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
            mBatch.begin();
            mClouds.draw(mBatch);
            mBackground.draw(mBatch);
            mForeground.draw(mBatch);
            mExtender.draw(mBatch);
            mScorePanel.draw(mBatch);
            if (mGame.areServicesAvailable())
            {
                mLeaderboard.draw(mBatch);
                mTrophy.draw(mBatch);
            }
            else
                mStats.draw(mBatch);
            mBatch.end();
        }

    }

    @Override
    public void resize(int width, int height){super.resize(width, height);}

    @Override
    public void pause()
    {
        super.pause();
    }

    @Override
    public void resume(){super.resume();}

    @Override
    public void dispose()
    {
        super.dispose();
        // Objects are destroyed in one pass and disposed in a second. The leaderboard and trophy
        // buttons are guarded in both passes because they exist only when services were available
        // in show.
        mBackground.destroy();
        mForeground.destroy();
        mScorePanel.destroy();
        mExtender.destroy();
        if (mGame.areServicesAvailable())
        {
            mLeaderboard.destroy();
            mTrophy.destroy();
        }
        mClouds.dispose();
        mBackground.dispose();
        mForeground.dispose();
        mScorePanel.dispose();
        mExtender.dispose();
        if (mGame.areServicesAvailable())
        {
            mLeaderboard.dispose();
            mTrophy.dispose();
        }
    }


    @Override
    public boolean touchDown(int screenX, int screenY, int pointer, int button)
    {
        // Touches are ignored until the panel is ready. Bounds are strict: with the panel at mX
        // 100 and width 200, x of 100 or 300 misses and 101 to 299 hits. The panel is tested
        // first, so it wins over an overlapping button.
        if (mScorePanel.isReady())
        {
            int x = AfterFlapMain.adjustXToVirtual(screenX);
            int y = AfterFlapMain.adjustYToVirtual(screenY);
            if (x > mScorePanel.mX && x < mScorePanel.mX+mScorePanel.mWidth &&
                    y > mScorePanel.mY && y < mScorePanel.mY+mScorePanel.mHeight)
            {
                mScorePanel.onTouchDown();
            }
            else if (mGame.areServicesAvailable() && x > mLeaderboard.mX && x < mLeaderboard.mX+mLeaderboard.mWidth &&
                y > mLeaderboard.mY && y < mLeaderboard.mY+mLeaderboard.mHeight)
            {
                mLeaderboard.onTouchDown();
            }
            else if (mGame.areServicesAvailable() && x > mTrophy.mX && x < mTrophy.mX+mTrophy.mWidth &&
                    y > mTrophy.mY && y < mTrophy.mY+mTrophy.mHeight)
            {
                mTrophy.onTouchDown();
            }
        }

        return false;
    }

    @Override
    public boolean touchUp(int screenX, int screenY, int pointer, int button)
    {
        if (mScorePanel.isReady())
        {
            int x = AfterFlapMain.adjustXToVirtual(screenX);
            int y = AfterFlapMain.adjustYToVirtual(screenY);
            if (x > mScorePanel.mX && x < mScorePanel.mX+mScorePanel.mWidth &&
                    y > mScorePanel.mY && y < mScorePanel.mY+mScorePanel.mHeight)
            {
                mScorePanel.onTouchUp();
                // If this release started the panel's exit, the button set that was created in
                // show is told to leave as well.
                if (mScorePanel.isDestroying() && mGame.areServicesAvailable())
                {
                    mTrophy.remove();
                    mLeaderboard.remove();
                }
                else if (mScorePanel.isDestroying())
                    mStats.remove();
            }
            else if (mGame.areServicesAvailable())
            {
                if (x > mLeaderboard.mX && x < mLeaderboard.mX+mLeaderboard.mWidth &&
                        y > mLeaderboard.mY && y < mLeaderboard.mY+mLeaderboard.mHeight)
                {
                    mLeaderboard.onTouchUp();
                }
                else if (x > mTrophy.mX && x < mTrophy.mX+mTrophy.mWidth &&
                        y > mTrophy.mY && y < mTrophy.mY+mTrophy.mHeight)
                {
                    mTrophy.onTouchUp();
                }
            }
            else if (x > mStats.mX && x < mStats.mX+mStats.mWidth &&
                    y > mStats.mY && y < mStats.mY+mStats.mHeight)
            {
                mStats.onTouchUp();
            }
            // Without services, the stats button also gets the coordinates of every release that
            // reaches here, whether or not the release fell inside its rectangle.
            if (!mGame.areServicesAvailable())
                mStats.onTouchUp(x, y);
        }
        return false;
    }

    @Override
    public boolean touchDragged(int screenX, int screenY, int pointer)
    {
        // Drags go to the base screen only and are otherwise ignored.
        super.touchDragged(screenX, screenY, pointer);
        return false;
    }
}
