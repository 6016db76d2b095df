package com.lorrotia.afterflap.Managers;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.lorrotia.afterflap.AfterFlapMain;
import com.lorrotia.afterflap.ScreenObjects.Chicken;
import com.lorrotia.afterflap.ScreenObjects.Cow;
import com.lorrotia.afterflap.ScreenObjects.Dolphin;
import com.lorrotia.afterflap.ScreenObjects.FlappyCreature;
import com.lorrotia.afterflap.ScreenObjects.Frog;
import com.lorrotia.afterflap.ScreenObjects.Octopus;
import com.lorrotia.afterflap.ScreenObjects.Pig;
import com.lorrotia.afterflap.ScreenObjects.PigInvasion;
import com.lorrotia.afterflap.ScreenObjects.Pipe;
import com.lorrotia.afterflap.ScreenObjects.Sheep;
import com.lorrotia.afterflap.Screens.PlayScreen;

import java.util.ArrayList;

public class FlappyManager {

	/**
	 * With a zero frame rate the step block runs on every tick with a positive delta, and
	 * subtracting zero leaves mElapsed growing.
	 */
	private static float FRAME_RATE = 0;
	private static float RELEASE_RATE = 4.0f;
	public static int GROUND_HEIGHT;
	
	private float mElapsed = 0.0f;
	private float mReleaseTimer = 0.0f;
	
	private int mCreaturesSpawned;
	private int mCrushCount;
	private int mFallCount;
	private int mPassCount;
	private int mSwitcher;
	
	private boolean mGameOver;
	private boolean mFinished;
	private boolean mPipeCrunching;
	
	private int mPigKillCount = 0;
	private int mChickenKillCount = 0;
	private int mSheepKillCount = 0;
	private int mCowKillCount = 0;
	private int mDolphinKillCount = 0;
	private int mOctopusKillCount = 0;
	private int mFrogKillCount = 0;
	private boolean mInvasion;
	
	private Pipe mPipe;
	private ArrayList<FlappyCreature> mFlappyCreatures;
	private ArrayList<Texture> mTextures;
	
	private Sound mSquelch;
	private Sound mHighSquelch;
	private Sound mDeepSquelch;
	private Sound mPipeHit;
	
	public FlappyManager(ArrayList<Texture> textures, Pipe pipe, int groundHeight) {
		mPipe = pipe;
		GROUND_HEIGHT = groundHeight;
		mFlappyCreatures = new ArrayList<FlappyCreature>();
		mTextures = textures;
		
		mSquelch = Gdx.audio.newSound(Gdx.files.internal("data/squelch.mp3"));
		mHighSquelch = Gdx.audio.newSound(Gdx.files.internal("data/high_squelch.mp3"));
		mDeepSquelch = Gdx.audio.newSound(Gdx.files.internal("data/deep_squelch.mp3"));
		mPipeHit = Gdx.audio.newSound(Gdx.files.internal("data/pipe_hit.mp3"));

		reset();
	}
	
	public void reset() {
		mCreaturesSpawned = 0;
		mCrushCount = 0;
		mFallCount = 0;
		mPassCount = 0;
		mSwitcher = 0;
		mGameOver = false;
		mFinished = false;
		mPipeCrunching = false;
		mElapsed = 0.0f;
		mReleaseTimer = 0.0f;
		// The spawn interval is static, so it is restored here; without this a new game would
		// start at the shortened rate from the previous one.
		RELEASE_RATE = 4.0f;
		mPigKillCount = 0;
		mChickenKillCount = 0;
		mSheepKillCount = 0;
		mCowKillCount = 0;
		mDolphinKillCount = 0;
		mOctopusKillCount = 0;
		mFrogKillCount = 0;
		mInvasion = false;
	}
	
	public void init() {
		
	}
	
	public void onTick(float delta) {
		if (!mFinished) {
			// Finished is only set once game over has been called and every creature has been
			// removed via canKill.
			if (mGameOver && mFlappyCreatures.size() == 0) {
				mFinished = true;
			}
			mElapsed += delta;
			mReleaseTimer += delta;
			if (mElapsed > FRAME_RATE) {
				mElapsed -= FRAME_RATE;
				
				// variables representing extents of the pipe object
				float ptop = mPipe.getGapY() + Pipe.Y_GAP / 2;
				float pbott = ptop - Pipe.Y_GAP;
				float pleft = mPipe.mX;
				float pright = mPipe.mX + mPipe.mWidth;
				for (int i = 0; i < mFlappyCreatures.size(); i++) {
					FlappyCreature b = mFlappyCreatures.get(i);
					int marking = b.getMarking();
					
					// Destroy any flagged objects
					if (b.canKill()) {
						mFlappyCreatures.remove(i);
						// Stepping back after removal keeps the next element, which shifted into
						// slot i, from being skipped.
						i--; // keep the index in the list
					} else {
						
						// variables for the extents of the creature object
						float bright = b.mX + b.mWidth;
						float btop = b.mY + b.mHeight;
						float bbottom = b.mY;
						
						switch(marking) {
							case FlappyCreature.MARK_ALIVE:
							case FlappyCreature.MARK_BOUNCE:
								// COLLISION CASE - MIGHT BE SAFE
								// Detect if the creature is hitting a pipe
								if (mPipeCrunching && bright > pleft && b.mX < pright && bbottom > pbott && btop < ptop) {
									// A creature within 25 units of the pipe's left edge that
									// still overlaps the top or bottom, and has not bounced yet,
									// only clipped the corner and gets a bounce instead of being
									// captured.
									if (bright < pleft + 25 && (ptop < btop || pbott > bbottom) && b.getBounceCount() < 1) {
										// very unsafe - just hit the corner - attempt to bounce
										b.setMarking(FlappyCreature.MARK_BOUNCE);
									} else {
										
										b.setMarking(FlappyCreature.MARK_TO_BE_CRUNCHED); // get taken behind the pipe!
									}
									// Continue skips b.onTick, so the creature does not move on
									// the tick its marking changes.
									continue; // no movement on the tick the marking changes
								} else {
									
									// Detect if the creature has hit the top / bottom of the pipe; after game over every creature falls
									if (mGameOver || (bright > pleft + 10 && b.mX < pright - 10 && (btop > ptop || bbottom < pbott))) {
										// Critical hits - no death
										mFallCount++;
										mPipe.onHit();
										mPipeHit.play();
										b.setMarking(FlappyCreature.MARK_FALL); // thud
										continue;
									} else {
										
										if (b.mX > AfterFlapMain.VIRTUAL_WIDTH) {
											b.setMarking(FlappyCreature.MARK_PASS); // successfully passed pipe
											mPassCount++;
											continue;
										}
									}
								}
								break;
							case FlappyCreature.MARK_DEAD:
								// DESTROY - called when flag is set
								b.destroy();
								break;
							case FlappyCreature.MARK_CRUNCHED:
								// CRUSHING DEATH
								mCrushCount++; // increase counter
								
								// Cycle through the squelch sounds
								int mod = mCrushCount % 3;
								if (mod == 0) {
									mSquelch.play();
								} else if (mod == 1) {
									mHighSquelch.play();
								} else if (mod == 2) {
									mDeepSquelch.play();
								} else {
									mSquelch.play();
								}
								b.setMarking(FlappyCreature.MARK_DYING); // wait for it to dissipate
								// Only crushes (MARK_CRUNCHED) add to the per-creature kill counts;
								// falls and passes do not.
								this.increaseCounter(b); // add to killed count, used for achievements.
								break;
							case FlappyCreature.MARK_TO_BE_CRUNCHED:
								// GET HIDDEN BEHIND PIPE
								if (mPipe.isClosed() && b.mX <= pright) {
									b.setMarking(FlappyCreature.MARK_CRUNCHED); // Crush the creature
								} else if (mPipe.isClosed() && b.mX > pright) { // get released from behind the pipe
									b.setMarking(FlappyCreature.MARK_ALIVE);
								} else {
									
									// While the pipe is open, a hidden creature is clamped inside
									// the gap so it cannot stick out above or below the pipe.
									if (b.mX < pright - 3) {
										if (btop > ptop) {
											// TOP CRUSH, FORCE POSITION
											b.mY = ptop - b.mHeight;
										} else if (bbottom < pbott) {
											// BOTTOM CRUSH, FORCE POSITION
											b.mY = pbott;
										}
									}
								}
								break;
						}
						b.onTick(delta);
					}
				}
			}
			// An empty list forces a spawn at once instead of waiting out the timer; after game
			// over nothing new is released.
			if (!mGameOver && (mFlappyCreatures.size() == 0 || mReleaseTimer > RELEASE_RATE)) {
				// Each spawn shortens the interval by 0.1s, clamped at 1.75s: from 4.0 it reaches
				// the floor after about 23 spawns.
				RELEASE_RATE -= 0.1f;
				RELEASE_RATE = Math.max(1.75f, RELEASE_RATE);
				mReleaseTimer = 0.0f;
				addCreature();
			}
		}
	}
	
	public void draw(SpriteBatch sb) {
		for (int i = 0; i < mFlappyCreatures.size(); i++) {
			FlappyCreature fc = mFlappyCreatures.get(i);
			
			// Dead creatures are skipped here; postDraw draws them above the living ones.
			if (fc.getMarking() != FlappyCreature.MARK_FALL && fc.getMarking() != FlappyCreature.MARK_DYING) {
				fc.draw(sb); // draw all the other creatures - those that are yet to die.
			}
		}
	}
	
	// Draw the dead creatures - allows them to float above the living ones
	public void postDraw(SpriteBatch sb) {
		for (int i = 0; i < mFlappyCreatures.size(); i++) {
			FlappyCreature fc = mFlappyCreatures.get(i);
			if (fc.getMarking() == FlappyCreature.MARK_FALL || fc.getMarking() == FlappyCreature.MARK_DYING) {
				fc.draw(sb);
			}
		}
	}
	
	/*
	 *  Adds a creature to the game - algorithm for selecting different creatures.
	 */
	private void addCreature() {
		if (!mInvasion) {
			
		
			// New creatures are added only while three or fewer are on screen; otherwise this call
			// does nothing, yet the release timer has still been reset.
			if (mFlappyCreatures.size() <= 2) {
				FlappyCreature fc;
				fc = new Pig(mTextures.get(0), PlayScreen.DIFFICULTY);
				float rand = (float)(Math.random() * 10);
				
				// The cycle length is the floored difficulty, so higher case labels appear only as
				// difficulty rises; e.g. at difficulty 4 only cases 0 to 3 occur. Below 1 the
				// modulo divides by zero.
				int switcherMod = (int)Math.floor(PlayScreen.DIFFICULTY);
				
				switch(mSwitcher % switcherMod) {
					case 1:
					case 5:
						// rand is in [0, 10), so the rarer creature in each pair has about a 10%
						// chance.
						if (rand < 9) {
							fc = new Chicken(mTextures.get(1), PlayScreen.DIFFICULTY);
						} else {
							if (PlayScreen.DIFFICULTY >= 3) {
								fc = new Octopus(mTextures.get(5), PlayScreen.DIFFICULTY);
							} else { // no octopuses below difficulty 3
								fc = new Chicken(mTextures.get(1), PlayScreen.DIFFICULTY);
							}
						}
						break;
					case 2:
					case 7:
						if (rand < 9) {
							fc = new Sheep(mTextures.get(2), PlayScreen.DIFFICULTY);
						} else {
							if (PlayScreen.DIFFICULTY >= 2) {
								fc = new Frog(mTextures.get(6), PlayScreen.DIFFICULTY);
							} // no frogs below difficulty 2
						}
						break;
					case 3:
					case 9:
						fc = new Cow(mTextures.get(3), PlayScreen.DIFFICULTY);
						break;
					case 0:
						if (rand < 9) {
							fc = new Pig(mTextures.get(0), PlayScreen.DIFFICULTY);
						} else {
							if (PlayScreen.DIFFICULTY >= 2) {
								fc = new Dolphin(mTextures.get(4), PlayScreen.DIFFICULTY);
							}
						}
						break;
					default:
						fc = new Pig(mTextures.get(0), PlayScreen.DIFFICULTY);
						break;
				}
				// An invasion adds three PigInvasion creatures in place of the chosen one, only
				// every tenth spawn, at difficulty 1.5 or more, with about a 50% chance. Further
				// spawns stop until killInvasion clears the flag.
				if (mCreaturesSpawned % 10 == 0 && PlayScreen.DIFFICULTY >= 1.5f && rand < 5) {
					for (int i = 0; i < 3; i++) {
						fc = new PigInvasion(mTextures.get(0), PlayScreen.DIFFICULTY, i);
						fc.init();
						mFlappyCreatures.add(fc);
					}
					mCreaturesSpawned++;
					mInvasion = true;
				}
				mSwitcher++;
				
				if (!mInvasion) {
					mFlappyCreatures.add(fc);
					mCreaturesSpawned++;
					// Difficulty is raised only for single spawns, not for invasions.
					PlayScreen.increaseDifficulty();
					fc.init();
				}
			}
		}
	}
	
	// Turns off the pipe crushing checks for creatures inside the pipe.
	public void killMarked() {
		mPipeCrunching = false;
	}
	
	public void markForDeath() {
		mPipeCrunching = true;
	}
	
	public void gameOver() {
		mGameOver = true;
		// kill any remaining
	}
	
	public int getCrushCount() {
		return mCrushCount;
	}
	
	public int getFallCount() {
		return mFallCount;
	}
	
	public int getPassCount() {
		return mPassCount;
	}
	
	public void dispose() {
		for (int i = 0; i < mFlappyCreatures.size(); i++) {
			mFlappyCreatures.get(i).dispose();
		}
		mSquelch.dispose();
		mDeepSquelch.dispose();
		mHighSquelch.dispose();
		mPipeHit.dispose();
	}
	
	/**
	 * Unlisted nature values are ignored and count toward no creature.
	 */
	private void increaseCounter(FlappyCreature b) {
		
		// These variables keep track of each creature used in the game - used for achievement system.
		switch(b.mNature) {
			case 1: // pig
				mPigKillCount++;
				break;
			case 2: // chicken
				mChickenKillCount++;
				break;
			case 3:
				mSheepKillCount++;
				break;
			case 4:
				mCowKillCount++;
				break;
			case 5:
				mDolphinKillCount++;
				break;
			case 6:
				mOctopusKillCount++;
				break;
			case 7:
				mFrogKillCount++;
				break;
		}
	}
	
	public int getPigCount() {
		return mPigKillCount;
	}
	
	public int getChickenCount() {
		return mChickenKillCount;
	}
	
	public int getSheepCount() {
		return mSheepKillCount;
	}
	
	public int getCowCount() {
		return mCowKillCount;
	}
	
	public int getDolphinCount() {
		return mDolphinKillCount;
	}
	
	public int getOctopusCount() {
		return mOctopusKillCount;
	}
	
	public int getFrogCount() {
		return mFrogKillCount;
	}
	
	public boolean isInvasion() {
		return mInvasion;
	}
	
	public void killInvasion() {
		mInvasion = false;
	}
}
