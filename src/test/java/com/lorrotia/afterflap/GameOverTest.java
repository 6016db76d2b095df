/*
 * Plays whole rounds through the harness to check a round's end: the panel's score and best, the
 * saved high score, the order of ad requests, a replay with lives restored, extra starting lives
 * from a high saved score, and the rank text setScore picks.
 */
package com.lorrotia.afterflap;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.mockito.Mockito.inOrder;
import static org.mockito.Mockito.mock;

import com.lorrotia.afterflap.ScreenObjects.Life;
import com.lorrotia.afterflap.ScreenObjects.ScorePanel;

import java.util.List;

import org.junit.Test;
import org.mockito.InOrder;

public class GameOverTest extends GameHarness {

	private String text(ScorePanel panel, String name) {
		return ((TextGameObject)get(panel, name)).mText;
	}

	@Test
	public void roundEndsAtZeroLivesKeepsTheBestScoreAndReplays() {
		IActivityRequestHandler ads = mock(IActivityRequestHandler.class);
		startPlay(ads, mock(IActionResolver.class), true);
		endRound(1);
		assertTrue(ui().isGameOver());
		ScorePanel panel = get(ui(), "mScorePanel");
		// One crush scores 1; with no saved best, it also becomes the high score stored in
		// preferences.
		assertEquals("1", text(panel, "mScoreObj"));
		assertEquals("1", text(panel, "mHighScoreObj"));
		assertEquals(1, prefs().getInteger(AfterFlapMain.PREF_HIGHSCORE));
		assertTrue(ui().isNewHighScore());
		// The menu showed an ad, play hid it, game over asks for one again.
		InOrder order = inOrder(ads);
		order.verify(ads).showAds(true);
		order.verify(ads).showAds(false);
		order.verify(ads).showAds(true);

		// Tapping the panel at game over starts a new round, so the score returns to 0 with two
		// lives shown.
		tap(panel);
		step(40);
		assertFalse(ui().isGameOver());
		assertEquals(0, ui().getFinalScore());
		assertEquals(2, lives());
		assertEquals(2, ((List<Life>)get(ui(), "mLives")).size());

		endRound(0);
		assertEquals("0", text(panel, "mScoreObj"));
		assertEquals("1", text(panel, "mHighScoreObj"));
		assertEquals(1, prefs().getInteger(AfterFlapMain.PREF_HIGHSCORE));
		assertFalse(ui().isNewHighScore());
	}

	@Test
	public void aHighScoreOf25GivesThreeStartingLives() {
		// Stored before the game starts, so the round reads it when it sets lives; 25 gives three
		// lives instead of two.
		prefs().putInteger(AfterFlapMain.PREF_HIGHSCORE, 25);
		startPlay(mock(IActivityRequestHandler.class), mock(IActionResolver.class), true);
		assertEquals(3, lives());
		assertEquals(3, ((List<Life>)get(ui(), "mLives")).size());
	}

	@Test
	public void rankTitlesGoByBandsOfTen() {
		start(mock(IActivityRequestHandler.class), mock(IActionResolver.class), true);
		ScorePanel panel = new ScorePanel(mGame.getTexture("score_panel"), mGame.getFont("std_bfont"), mGame.getFont("std_wfont"));
		// Scores under 10 get no title; each band of ten moves one title up, and 60 or more all
		// give R5.
		int[] scores = {9, 10, 19, 20, 35, 40, 50, 59, 60, 999};
		String[] ranks = {"", ScorePanel.R0, ScorePanel.R0, ScorePanel.R1, ScorePanel.R2, ScorePanel.R3, ScorePanel.R4, ScorePanel.R4, ScorePanel.R5, ScorePanel.R5};
		for (int i = 0; i < scores.length; i++) {
			panel.setScore(scores[i]);
			assertEquals("score " + scores[i], ranks[i], text(panel, "mRanking"));
		}
	}
}
