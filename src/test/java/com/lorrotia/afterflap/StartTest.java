package com.lorrotia.afterflap;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.mockito.Mockito.when;

import com.badlogic.gdx.Gdx;
import com.lorrotia.afterflap.Screens.MenuScreen;
import com.lorrotia.afterflap.Screens.SplashScreen;
import com.lorrotia.afterflap.desktop.AdServiceStandIn;
import com.lorrotia.afterflap.desktop.GameServicesStandIn;

import org.junit.Test;

public class StartTest extends GameHarness {

	@Test
	public void splashFadesOutIntoTheMenu() {
		start(new AdServiceStandIn(), new GameServicesStandIn(), true);
		assertTrue(mGame.getScreen() instanceof SplashScreen);
		// 0.5 + 2.5 + 0.5 s is 210 frames at 1/60 s; five frames either way are allowed.
		int frames = stepUntil(MenuScreen.class);
		// The logo fades in for 0.5 s, holds 2.5 s and fades out for 0.5 s.
		assertTrue("splash lasted " + frames + " frames", frames >= 205 && frames <= 215);
		// The menu screen itself becomes the input processor.
		assertSame(mGame.getScreen(), Gdx.input.getInputProcessor());
	}

	@Test
	public void resizingKeepsTheVirtualAreaAndTapsMapToIt() {
		start(new AdServiceStandIn(), new GameServicesStandIn(), true);
		// After the resize, the camera keeps the virtual size. The mocked Graphics still reports
		// 384x592 for the mapping below.
		mGame.resize(500, 900);
		assertEquals(AfterFlapMain.VIRTUAL_WIDTH, mGame.getCamera().viewportWidth, 0);
		assertEquals(AfterFlapMain.VIRTUAL_HEIGHT, mGame.getCamera().viewportHeight, 0);
		// The middle of the 384x592 window is the middle of the virtual screen, y turned upward.
		assertEquals(384, AfterFlapMain.adjustXToVirtual(192));
		assertEquals(592, AfterFlapMain.adjustYToVirtual(296));
		assertEquals(1184, AfterFlapMain.adjustYToVirtual(0));
		// A landscape window smaller than the virtual screen is stretched over just the same.
		when(Gdx.graphics.getWidth()).thenReturn(700);
		when(Gdx.graphics.getHeight()).thenReturn(500);
		assertEquals(384, AfterFlapMain.adjustXToVirtual(350));
		assertEquals(592, AfterFlapMain.adjustYToVirtual(250));
	}
}
