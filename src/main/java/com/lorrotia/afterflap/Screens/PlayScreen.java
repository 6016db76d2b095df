/*
 * Runs the rounds of the game. show builds the scenery, a pipe sized from the foreground height,
 * FlappyManager with seven creature textures, and the UI manager, then sets the MIN_Y and MAX_Y
 * band. Until the controls panel reports isDestroyable, only the panel ticks. After that, onTick
 * advances every object, passes invasions from FlappyManager to the UI and kills marked creatures
 * once the pipe closes. On game over it submits the score once and shows an ad and the service
 * buttons; a replay from the UI hides the ad and calls reset. DIFFICULTY is static state raised
 * through increaseDifficulty.
 */
package com.lorrotia.afterflap.Screens;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.Texture;
import com.lorrotia.afterflap.AfterFlapMain;
import com.lorrotia.afterflap.Managers.CloudManager;
import com.lorrotia.afterflap.Managers.FlappyManager;
import com.lorrotia.afterflap.Managers.UserInterfaceManager;
import com.lorrotia.afterflap.ScreenObjects.Background;
import com.lorrotia.afterflap.ScreenObjects.ControlsPanel;
import com.lorrotia.afterflap.ScreenObjects.Foreground;
import com.lorrotia.afterflap.ScreenObjects.GroundExtender;
import com.lorrotia.afterflap.ScreenObjects.LeaderboardButton;
import com.lorrotia.afterflap.ScreenObjects.Pipe;
import com.lorrotia.afterflap.ScreenObjects.TrophyButton;

import java.util.ArrayList;

public class PlayScreen extends BaseScreen
{
    private Background mBackground;
    private Foreground mForeground;
    private UserInterfaceManager mUI;
    private FlappyManager mFlappyManager;
    private ControlsPanel mControls;
    private Pipe mPipe;
    private CloudManager mClouds;
    private GroundExtender mExtender;

    /**
     * mStarted becomes true once the controls panel can be destroyed, and reset leaves it set, so
     * the controls appear only in the first round of this screen. mAdVisible limits the game over
     * setup to once per round.
     */
    private Boolean mStarted;
    private Boolean mAdVisible;

    /**
     * Public static, so other code can read the difficulty and the vertical band without a screen
     * reference. MIN_Y and MAX_Y are set in show.
     */
    public static float DIFFICULTY;
    public static float MIN_Y;
    public static float MAX_Y;

    private static final float MAX_DIFFICULTY = 10f;
    /**
     * DIFF_RATE is the next step added to DIFFICULTY. It shrinks with each increase, down to a
     * floor of 0.1.
     */
    private static double DIFF_RATE = 0.25f;

    private LeaderboardButton mLeaderboard;
    private TrophyButton mTrophy;

    /**
     * Limits score submission to once per round, even though the game over branch runs every
     * frame. reset clears it.
     */
    private boolean mScoreSent;

    /**
     * mPaused stops render from ticking or drawing at all. mResumed gives the first frame after
     * resume a fixed delta.
     */
    private boolean mPaused = false;
    private boolean mResumed = false;

    public PlayScreen(AfterFlapMain game)
    {
        super(game);
        // Static state outlives screen instances, so each new PlayScreen starts again at
        // difficulty 1 and the first rate.
        DIFFICULTY = 1f;
        DIFF_RATE = 0.25f;
    }

    @Override
    public void show()
    {
        super.show();
        hideAd();

        mClouds = new CloudManager(mGame.getTexture(AfterFlapMain.TEXTURE_CLOUD));
        mClouds.init();
        mBackground = new Background(mGame.getTexture(AfterFlapMain.TEXTURE_BG));
        mBackground.init();
        mForeground = new Foreground(mGame.getTexture(AfterFlapMain.TEXTURE_FG));
        mForeground.init();
        mBackground.setGroundY(mForeground.mHeight);
        mControls = new ControlsPanel(mGame.getTexture(AfterFlapMain.TEXTURE_CONTROLS));
        mControls.init();

        // The foreground height is truncated to an int, both here and for FlappyManager.
        mPipe = new Pipe(mGame.getTexture(AfterFlapMain.TEXTURE_PIPE), (int) mForeground.mHeight);
        mPipe.init();

        mExtender = new GroundExtender(mGame.getTexture(AfterFlapMain.TEXTURE_FFG));
        mExtender.init();

        // The service buttons are created here but not initialised. Their init runs at game over,
        // which is also when they are first drawn.
        if (mGame.areServicesAvailable())
        {
            mLeaderboard = new LeaderboardButton(mGame.getTexture(AfterFlapMain.TEXTURE_LEADERBOARD), mGame);
            mTrophy = new TrophyButton(mGame.getTexture(AfterFlapMain.TEXTURE_TROPHY), mGame);
        }

        // Seven creature textures in a fixed order, handed to FlappyManager as one list.
        ArrayList<Texture> textures = new ArrayList<Texture>();
        textures.add(mGame.getTexture(AfterFlapMain.TEXTURE_PIG));
        textures.add(mGame.getTexture(AfterFlapMain.TEXTURE_CHICKEN));
        textures.add(mGame.getTexture(AfterFlapMain.TEXTURE_SHEEP));
        textures.add(mGame.getTexture(AfterFlapMain.TEXTURE_COW));
        textures.add(mGame.getTexture(AfterFlapMain.TEXTURE_DOLPHIN));
        textures.add(mGame.getTexture(AfterFlapMain.TEXTURE_OCTOPUS));
        textures.add(mGame.getTexture(AfterFlapMain.TEXTURE_FROG));
        mFlappyManager = new FlappyManager(textures, mPipe, (int)mForeground.mHeight);
        mUI = new UserInterfaceManager(mGame.getTexture(AfterFlapMain.TEXTURE_LIFE), mGame.getTexture(AfterFlapMain.TEXTURE_SCORE_PANEL), mGame.getTexture(AfterFlapMain.TEXTURE_EXTRA_LIFE), mGame.getTexture(AfterFlapMain.TEXTURE_INVASION), mFlappyManager, mGame);
        mUI.init();
        // Example: a foreground 100 high and a pipe padding of 20 give MIN_Y 140, and MAX_Y of
        // VIRTUAL_HEIGHT minus 80.
        MIN_Y = mForeground.mHeight+mPipe.getPadding()*2f;
        MAX_Y = AfterFlapMain.VIRTUAL_HEIGHT-mPipe.getPadding()*4f;

        mStarted = false;
        mAdVisible = false;
    }

    public void reset()
    {
        // Each part is reset and then re-initialised. mStarted stays true, so the next round skips
        // the controls panel.
        mUI.reset();
        mUI.init();
        mFlappyManager.reset();
        mFlappyManager.init();
        mPipe.reset();
        mPipe.init();
        mAdVisible = false;
        DIFFICULTY = 1f;
        DIFF_RATE = 0.25f;
        mScoreSent = false;
    }

    @Override
    protected Boolean onTick(float delta)
    {
        super.onTick(delta);
        // Before the start, only the controls panel advances, so the rest of the world is frozen
        // behind it.
        if (!mStarted)
        {
            mControls.onTick(delta);
            if (mControls.isDestroyable())
                mStarted = true;
        }
        else
        {

            mClouds.onTick(delta);
            mPipe.onTick(delta);
            mFlappyManager.onTick(delta);
            mBackground.onTick(delta);
            mForeground.onTick(delta);
            mExtender.onTick(delta);
            mUI.onTick(delta);

            // Checked after FlappyManager has ticked, so an invasion raised this frame reaches the
            // UI in the same frame.
            if (mFlappyManager.isInvasion())
            {
                mUI.startInvasion();
                mFlappyManager.killInvasion();
            }

            // Creatures are marked when a release sets the pipe animating (see touchUp), and are
            // removed here once the pipe reports closed.
            if (mPipe.isClosed())
                mFlappyManager.killMarked();

            // This branch runs on every frame while the round is over. mScoreSent and mAdVisible
            // keep the one-time work to the first such frame, while gameOver on the pipe and
            // FlappyManager is called every time.
            if (mUI.isGameOver())
            {
                if (!mScoreSent && mGame.areServicesAvailable())
                {
                    mScoreSent = true;
                    mLeaderboard.onGameOver(mUI.getFinalScore());
                    mTrophy.onGameOver(mUI.getFinalScore(), mFlappyManager.getPigCount(),
                            mFlappyManager.getChickenCount(), mFlappyManager.getSheepCount(), mFlappyManager.getCowCount(),
                            mFlappyManager.getDolphinCount(), mFlappyManager.getOctopusCount(), mFlappyManager.getFrogCount(),
                            mFlappyManager.getPassCount());
                }
                if (!mAdVisible)
                {
                    mAdVisible = true;
                    showAd();
                    if (mGame.areServicesAvailable())
                    {
                        mLeaderboard.init();
                        mTrophy.init();
                    }
                }

                mPipe.gameOver();
                mFlappyManager.gameOver();
                if (mGame.areServicesAvailable())
                    mLeaderboard.onTick(delta);
            }

            if (mUI.replayed())
            {
                hideAd();
                reset();
            }
        }

        // Always true, so render ignores the result and always draws.
        return true;
    }

    @Override
    public void render(float delta)
    {
        super.render(delta);

        if (!mPaused)
        {
            // The first frame after resume uses a fixed 0.016 seconds, about one frame at 60 per
            // second, in place of the delta passed in.
            if (mResumed)
            {
                mResumed = false;
                delta = 0.016f;
            }
            onTick(delta);
            Gdx.gl.glClearColor(0.4f, 0.6f, 1.0f, 1.0f);
            Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
            mBatch.begin();
            mClouds.draw(mBatch);
            mBackground.draw(mBatch);
            // Back to front: FlappyManager draws once behind the pipe and ground, and again in
            // postDraw on top of them, before the UI.
            mFlappyManager.draw(mBatch);
            mPipe.draw(mBatch);
            mForeground.draw(mBatch);
            mExtender.draw(mBatch);
            mFlappyManager.postDraw(mBatch);
            mUI.draw(mBatch);

            if (!mStarted)
                mControls.draw(mBatch);
            if (mUI.isGameOver() && mGame.areServicesAvailable())
            {
                mLeaderboard.draw(mBatch);
                mTrophy.draw(mBatch);
            }
            mBatch.end();
            // Runs after the batch has ended, so anything it draws falls outside this begin and
            // end pair.
            mUI.postDraw(mBatch);
        }
    }

    @Override
    public void resize(int width, int height){super.resize(width, height);}

    @Override
    public void pause()
    {
        super.pause();
        mPaused = true;
    }

    @Override
    public void resume()
    {
        super.resume();
        mPaused = false;
        mResumed = true;
    }

    @Override
    public void dispose()
    {
        super.dispose();
        mClouds.dispose();
        mBackground.dispose();
        mForeground.dispose();
        mPipe.dispose();
        mFlappyManager.dispose();
        mUI.dispose();
        mControls.dispose();
        mExtender.dispose();
        // The service buttons exist only when services were available in show, so they are
        // disposed under the same check.
        if (mGame.areServicesAvailable())
        {
            mTrophy.dispose();
            mLeaderboard.dispose();
        }
    }

    @Override
    public boolean touchDown(int screenX, int screenY, int pointer, int button)
    {
        super.touchDown(screenX, screenY, pointer, button);
        int x = AfterFlapMain.adjustXToVirtual(screenX);
        int y = AfterFlapMain.adjustYToVirtual(screenY);
        // The controls panel receives every touch, even after the round has started. The pipe
        // takes touches only during play, and the UI only after game over.
        mControls.onTouchDown(x, y);
        if (mStarted)
        {
            if (!mUI.isGameOver())
                mPipe.onTouchDown(x, y);
        }
        if (mUI.isGameOver())
            mUI.touchDown(x, y);
        return false;
    }

    @Override
    public boolean touchUp(int screenX, int screenY, int pointer, int button)
    {
        super.touchUp(screenX, screenY, pointer, button);
        int x = AfterFlapMain.adjustXToVirtual(screenX);
        int y = AfterFlapMain.adjustYToVirtual(screenY);
        mControls.onTouchUp(x, y);
        if (mStarted)
        {
            if (!mUI.isGameOver())
            {
                mPipe.onTouchUp(x, y);
                // A release that sets the pipe animating marks creatures for death; onTick removes
                // them once the pipe closes.
                if (mPipe.isAnimating())
                {
                    mFlappyManager.markForDeath();
                }
            }
        }
        if (mUI.isGameOver())
        {
            mUI.touchUp(x, y);

            // When the UI starts leaving, the service buttons leave too. The hit test below still
            // runs on this same release.
            if (mUI.isDestroying() && mGame.areServicesAvailable())
            {
                mLeaderboard.remove();
                mTrophy.remove();
            }

            if (mGame.areServicesAvailable())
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
        }
        return false;
    }

    @Override
    public boolean touchDragged(int screenX, int screenY, int pointer)
    {
        super.touchDragged(screenX, screenY, pointer);
        int x = AfterFlapMain.adjustXToVirtual(screenX);
        int y = AfterFlapMain.adjustYToVirtual(screenY);
        // Drags move the pipe only during play, and not while it is animating.
        if (mStarted && !mUI.isGameOver())
            if (!mPipe.isAnimating())
                mPipe.onDrag(x, y);
        return false;
    }

    /**
     * Adds the current rate, then lowers the rate by 1/60 to no less than 0.1, and caps DIFFICULTY
     * at 10. From a reset, 1 becomes 1.25, then about 1.483, with the rate at about 0.217. After
     * ten calls the rate is 0.1 and DIFFICULTY is about 2.75. About 73 more calls reach the cap.
     */
    public static void increaseDifficulty()
    {
        DIFFICULTY+=DIFF_RATE;
        DIFF_RATE -= 1f/60f;
        DIFF_RATE = Math.max(DIFF_RATE, 0.1f);
        DIFFICULTY = Math.min(MAX_DIFFICULTY, DIFFICULTY);
    }
}
