package com.lorrotia.afterflap.desktop;

import com.badlogic.gdx.Gdx;
import com.lorrotia.afterflap.AfterFlapMain;
import com.lorrotia.afterflap.IActionResolver;

/**
 * STAND-IN for Google Play Games services, which are not rebuilt here: signed out until
 * loginGPGS(), then signed in. Every call only logs its name and argument, so a run shows what
 * the game sent; no leaderboard or achievement is kept or shown.
 */
public class GameServicesStandIn implements IActionResolver {
	private boolean mSignedIn = false;

	private void log(String call) {
		Gdx.app.log(AfterFlapMain.LOG, "game services: " + call);
	}

	@Override
	public boolean getSignedInGPGS() {
		log("getSignedInGPGS " + mSignedIn);
		return mSignedIn;
	}

	@Override
	public void loginGPGS() {
		log("loginGPGS");
		mSignedIn = true;
	}

	@Override
	public void submitScoreGPGS(int score) {
		log("submitScoreGPGS " + score);
	}

	@Override
	public void unlockAchievementGPGS(String achievementId) {
		log("unlockAchievementGPGS " + achievementId);
	}

	@Override
	public void getAchievementsGPGS() {
		log("getAchievementsGPGS");
	}

	@Override
	public void getLeaderboardGPGS() {
		log("getLeaderboardGPGS");
	}

	@Override
	public void getIncrementalGPGS(String stringId) {
		log("getIncrementalGPGS " + stringId);
	}

	@Override
	public void incrementAchievementGPGS(String stringId) {
		log("incrementAchievementGPGS " + stringId);
	}
}
