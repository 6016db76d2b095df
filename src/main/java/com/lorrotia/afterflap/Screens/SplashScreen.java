/*
 * Shows the logo until it reports canKill, then calls mGame.nextScreen. The logo is built in show,
 * so render needs show to have run first.
 */
package com.lorrotia.afterflap.Screens;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.GL20;
import com.lorrotia.afterflap.AfterFlapMain;
import com.lorrotia.afterflap.ScreenObjects.Logo;

public class SplashScreen extends BaseScreen
{
    private Logo mLogo;

    public SplashScreen(AfterFlapMain game){ super(game);}

    @Override
    protected Boolean onTick(float delta)
    {
        super.onTick(delta);
        mLogo.onTick(delta);
        // Returning false keeps render from drawing this screen on the frame the game moves on.
        if (mLogo.canKill())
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
            // OpenGL clamps channel values above 1, so this clears to white.
            Gdx.gl.glClearColor(255.0f, 255.0f, 255.0f, 1.0f);
            Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
            mBatch.begin();
            mLogo.draw(mBatch);
            mBatch.end();
        }
    }

    @Override
    public void show()
    {
        super.show();
        mLogo = new Logo(mGame.getTexture(AfterFlapMain.TEXTURE_LOGO));
        mLogo.init();
    }

    @Override
    public void pause(){super.pause();}

    @Override
    public void resume(){super.resume();}

    @Override
    public void dispose()
    {
        super.dispose();
        mLogo.dispose();
    }
}
