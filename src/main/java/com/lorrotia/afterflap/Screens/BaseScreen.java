/*
 * Base for the game's screens: each owns a SpriteBatch, advances the game's shared tween manager
 * in onTick, and points the batch at the game camera's combined matrix in render. Every input
 * callback here returns false, reporting the event as unhandled unless a subclass overrides it.
 */
package com.lorrotia.afterflap.Screens;

import com.badlogic.gdx.InputProcessor;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.lorrotia.afterflap.AfterFlapMain;

/**
 * Common base of the screens: each screen is also the input processor while it shows. onTick
 * advances the shared tween manager, and render draws in the virtual camera's space.
 */
public class BaseScreen implements Screen, InputProcessor
{
    protected AfterFlapMain mGame;
    protected SpriteBatch mBatch;

    public BaseScreen(AfterFlapMain game)
    {
        mGame = game;
        mBatch = new SpriteBatch();
    }

    /**
     * Advances every running tween of the shared manager by delta; this base version always
     * returns true.
     */
    protected Boolean onTick(float delta)
    {
        AfterFlapMain.getTweenManager().update(delta);
        return true;
    }

    protected void showAd() { mGame.showAd(); }
    protected void hideAd() { mGame.hideAd(); }

    @Override
    public void show() {}

    @Override
    public void render(float delta)
    {
        // Taken afresh each frame, so drawing follows any change made to the camera since the last
        // frame.
        mBatch.setProjectionMatrix(mGame.getCamera().combined);
    }

    @Override
    public void resize(int width, int height) {}

    @Override
    public void pause() {}

    @Override
    public void resume() {}

    @Override
    public void hide() {}

    @Override
    public void dispose()
    {
        // Frees the batch created in the constructor; the screen must not render after this.
        mBatch.dispose();
    }

    @Override
    public boolean keyDown(int keycode) { return false; }

    @Override
    public boolean keyUp(int keycode) { return false; }

    @Override
    public boolean keyTyped(char character) { return false; }

    @Override
    public boolean touchDown(int screenX, int screenY, int pointer, int button) { return false; }

    @Override
    public boolean touchUp(int screenX, int screenY, int pointer, int button) { return false; }

    @Override
    public boolean touchCancelled(int screenX, int screenY, int pointer, int button) { return false; }

    @Override
    public boolean touchDragged(int screenX, int screenY, int pointer) { return false; }

    @Override
    public boolean mouseMoved(int screenX, int screenY) { return false; }

    @Override
    public boolean scrolled(float amountX, float amountY) { return false; }
}
