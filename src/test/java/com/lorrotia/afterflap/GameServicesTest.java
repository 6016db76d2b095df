/*
 * Checks what the game sends to the game-services resolver around a round's end. The resolver is a
 * Mockito mock whose sign-in answer is false until signedIn() stubs it true. The tests cover score
 * submission, the leaderboard and trophy buttons, login while signed out, and lifetime kill totals
 * kept in preferences.
 */
package com.lorrotia.afterflap;

import static org.mockito.ArgumentMatchers.anyInt;
import static org.mockito.Mockito.clearInvocations;
import static org.mockito.Mockito.mock;
import static org.mockito.Mockito.never;
import static org.mockito.Mockito.verify;
import static org.mockito.Mockito.when;
import static org.junit.Assert.assertEquals;

import com.lorrotia.afterflap.ScreenObjects.TrophyButton;

import org.junit.Test;

public class GameServicesTest extends GameHarness {

	/**
	 * JUnit makes a new test instance per test, so stubbing from signedIn never carries into
	 * another test.
	 */
	private final IActionResolver mResolver = mock(IActionResolver.class);

	private void signedIn() {
		when(mResolver.getSignedInGPGS()).thenReturn(true);
	}

	@Test
	public void gameOverSubmitsTheBestScoreAndTheButtonOpensTheLeaderboard() {
		signedIn();
		prefs().putInteger(AfterFlapMain.PREF_HIGHSCORE, 9);
		startPlay(mock(IActivityRequestHandler.class), mResolver, true);
		endRound(1);
		// The saved best of 9 beats the round's score of 1, so 9 is what gets submitted.
		verify(mResolver).submitScoreGPGS(9);
		tap((GameObject)get(mGame.getScreen(), "mLeaderboard"));
		verify(mResolver).getLeaderboardGPGS();
	}

	@Test
	public void signedOutNothingIsSentEitherButtonSignsInAndThenTheScoreIsSent() {
		startPlay(mock(IActivityRequestHandler.class), mResolver, true);
		// Nothing is submitted or unlocked while signed out; clearInvocations leaves each later
		// verify only the calls of the following tap.
		endRound(2);
		verify(mResolver, never()).submitScoreGPGS(anyInt());
		verify(mResolver, never()).unlockAchievementGPGS(org.mockito.ArgumentMatchers.anyString());
		clearInvocations(mResolver);
		tap((GameObject)get(mGame.getScreen(), "mLeaderboard"));
		verify(mResolver).loginGPGS();
		clearInvocations(mResolver);
		tap((GameObject)get(mGame.getScreen(), "mTrophy"));
		verify(mResolver).loginGPGS();
		verify(mResolver, never()).getAchievementsGPGS();
		// Once signed in, the leaderboard button submits the round's score of 2 and opens the
		// leaderboard.
		signedIn();
		tap((GameObject)get(mGame.getScreen(), "mLeaderboard"));
		verify(mResolver).submitScoreGPGS(2);
		verify(mResolver).getLeaderboardGPGS();
	}

	@Test
	public void gameOverAddsKillsToLifetimeTotalsAndUnlocksWhatIsMet() {
		signedIn();
		// One crushed pig takes the pig total from 249 to 250, and two escapes take the escape
		// total from 47 to 49; the unlocks checked below follow these new totals.
		prefs().putInteger(TrophyButton.lk_pig, 249);
		prefs().putInteger(TrophyButton.tot_esc, 47);
		startPlay(mock(IActivityRequestHandler.class), mResolver, true);
		endRound(1);
		assertEquals(250, prefs().getInteger(TrophyButton.lk_pig));
		assertEquals(49, prefs().getInteger(TrophyButton.tot_esc));
		verify(mResolver).unlockAchievementGPGS(AfterFlapMain.ACH_009);
		verify(mResolver).unlockAchievementGPGS(AfterFlapMain.ACH_015);
		verify(mResolver, never()).unlockAchievementGPGS(AfterFlapMain.ACH_016);
		verify(mResolver, never()).unlockAchievementGPGS(AfterFlapMain.ACH_001);
		verify(mResolver, never()).unlockAchievementGPGS(AfterFlapMain.ACH_005);
		tap((GameObject)get(mGame.getScreen(), "mTrophy"));
		verify(mResolver).getAchievementsGPGS();
	}
}
