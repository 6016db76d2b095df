/*
 * Game-service calls the platform layer implements: sign-in state and login, score submission,
 * achievement unlocks and increments, and achievement and leaderboard requests.
 */
package com.lorrotia.afterflap;

public interface IActionResolver {
	
	//google
	public boolean getSignedInGPGS();	
	public void loginGPGS();
	public void submitScoreGPGS(int score);
	
	public void unlockAchievementGPGS(String achievementId);
	public void getAchievementsGPGS();
	
	public void getLeaderboardGPGS();
	
	public void getIncrementalGPGS(String stringId);

	public void incrementAchievementGPGS(String stringId);
	
}
