/*
 * Unit checks, with no running game, of how AnimationDescription steps its frame on each tick and
 * how PlayScreen.increaseDifficulty grows the static difficulty.
 */
package com.lorrotia.afterflap;

import static org.junit.Assert.assertEquals;

import com.lorrotia.afterflap.Screens.PlayScreen;

import org.junit.Test;

public class RulesTest {

	private static int[] frames(AnimationDescription ad, int ticks) {
		int[] seen = new int[ticks];
		ad.play();
		for (int i = 0; i < ticks; i++) {
			// 0.21 s is just over the 0.2 s frame time, so each tick moves exactly one frame.
			ad.onTick(0.21f);
			seen[i] = ad.getFrame();
		}
		return seen;
	}

	@Test
	public void animationsLoopOrPingPongOneFramePerStep() {
		AnimationDescription loop = new AnimationDescription("move", 0, 0, 80, 64, 3, 0.2f, AnimationDescription.LOOP);
		org.junit.Assert.assertArrayEquals(new int[] {1, 2, 0, 1, 2}, frames(loop, 5));
		AnimationDescription pingPong = new AnimationDescription("pipe", 0, 0, 128, 2048, 4, 0.2f, AnimationDescription.PING_PONG);
		// With 4 frames, ping-pong runs up to the last frame and back without repeating an end
		// frame.
		org.junit.Assert.assertArrayEquals(new int[] {1, 2, 3, 2, 1, 0, 1}, frames(pingPong, 7));
		// A tick shorter than the frame time keeps the frame; stopped, nothing moves.
		pingPong.onTick(0.1f);
		assertEquals(1, pingPong.getFrame());
		pingPong.stop();
		pingPong.onTick(1f);
		assertEquals(1, pingPong.getFrame());
	}

	@Test
	public void difficultyStepsShrinkToATenthAndStopAtTen() {
		PlayScreen.DIFFICULTY = 1f;
		float last = PlayScreen.DIFFICULTY;
		for (int i = 0; i < 100; i++) {
			PlayScreen.increaseDifficulty();
			// Step i adds 0.25 - i/60 but never less than 0.1, and the total stops at 10; step 9,
			// for example, adds 0.1.
			float expected = Math.min(10f, last + (float)Math.max(0.25 - i / 60.0, 0.1));
			assertEquals("step " + i, expected, PlayScreen.DIFFICULTY, 0.0005f);
			last = PlayScreen.DIFFICULTY;
		}
		assertEquals(10f, PlayScreen.DIFFICULTY, 0);
	}
}
