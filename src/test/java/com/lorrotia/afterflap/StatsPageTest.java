/*
 * Opens the stats page from the menu of a game started with services off. It checks where the
 * stats button stands, the kill totals read from preferences, and how the page closes.
 */
package com.lorrotia.afterflap;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.mockito.Mockito.mock;

import com.lorrotia.afterflap.Managers.StatsPageManager;
import com.lorrotia.afterflap.ScreenObjects.StatsButton;
import com.lorrotia.afterflap.ScreenObjects.TrophyButton;
import com.lorrotia.afterflap.Screens.MenuScreen;

import java.util.Map;

import org.junit.Test;

public class StatsPageTest extends GameHarness {

	@Test
	public void offlineMenuOpensAndClosesTheStatsPageWithSavedTotals() {
		prefs().putInteger(TrophyButton.lk_pig, 7);
		prefs().putInteger(TrophyButton.lk_frog, 3);
		start(mock(IActivityRequestHandler.class), mock(IActionResolver.class), false);
		stepUntil(MenuScreen.class);
		step(40);
		StatsButton button = get(mGame.getScreen(), "mStats");
		// The stats button slides to where the trophy would stand.
		assertEquals(384 + button.mWidth, button.mX, 0.01);
		assertEquals(592 - button.mHeight * 2.5f, button.mY, 0.01);

		tap(button);
		step(40);
		StatsPageManager page = get(button, "mManager");
		assertEquals(0, page.mX, 0.01);
		Map<String, Statistic> stats = get(page, "mStatMap");
		assertEquals(7, stats.get("pig").totalKills());
		assertEquals(3, stats.get("frog").totalKills());
		// A creature with no saved total reads 0.
		assertEquals(0, stats.get("cow").totalKills());

		step(1);
		tap((GameObject)get(page, "mCloseButton"));
		step(40);
		// Closing slides the page to x 768, the full virtual width, and marks it not ready.
		assertEquals(768, page.mX, 0.01);
		assertFalse((Boolean)get(page, "mReady"));
		assertTrue(mGame.getScreen() instanceof MenuScreen);
	}
}
