/*
 * Drives the play screen from a fresh round started before each test. The tests check the pipe's
 * tap and drag controls, crushing, lives lost to hits and escapes, how difficulty shortens the
 * pipe's closing animation, and pausing.
 */
package com.lorrotia.afterflap;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.mockito.Mockito.mock;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.InputProcessor;
import com.lorrotia.afterflap.ScreenObjects.FlappyCreature;
import com.lorrotia.afterflap.ScreenObjects.Pipe;
import com.lorrotia.afterflap.Screens.PlayScreen;

import org.junit.Before;
import org.junit.Test;

public class PlayTest extends GameHarness {

	@Before
	public void play() {
		startPlay(mock(IActivityRequestHandler.class), mock(IActionResolver.class), true);
	}

	@Test
	public void quickTapClosesThePipeAndCrushesTheCreatureInTheGap() {
		FlappyCreature first = spawn();
		assertFalse(pipe().isAnimating());
		first.mX = pipe().mX + 10;
		first.mY = pipe().getGapY() - first.mHeight / 2;
		// A quick tap starts the closing animation at once; 30 frames then let it reach the
		// creature.
		tap(100, 600);
		assertTrue(pipe().isAnimating());
		step(30);
		assertEquals(1, flappies().getCrushCount());
		assertEquals(1, flappies().getPigCount());
		assertEquals(1, ui().getFinalScore());
		assertEquals(2, lives());
	}

	@Test
	public void creaturesHittingThePipeOrPassingTheRightEdgeCostALifeEach() {
		FlappyCreature faller = spawn();
		faller.mX = pipe().mX + 20;
		// Ten units below the top edge of the gap, the creature overlaps the pipe; two frames make
		// it fall and cost a life.
		faller.mY = pipe().getGapY() + Pipe.Y_GAP / 2 - 10;
		step(2);
		assertEquals(FlappyCreature.MARK_FALL, faller.getMarking());
		assertEquals(1, lives());

		escape();
		assertEquals(1, flappies().getPassCount());
		assertEquals(0, lives());
		assertTrue(ui().isGameOver());
		assertEquals(0, flappies().getCrushCount());
	}

	@Test
	public void dragMovesThePipeWithinItsLimitsAndIsNoTap() throws Exception {
		InputProcessor in = Gdx.input.getInputProcessor();
		int min = get(Pipe.class, "MIN_LIMIT"), max = get(Pipe.class, "MAX_LIMIT");
		assertTrue(min < pipe().mY && pipe().mY < max);
		in.touchDown(screenX(384), screenY(600), 0, 0);
		in.touchDragged(screenX(384), screenY(700), 0);
		// From the middle of the limits, dragging 100 virtual units up moves the pipe 100 up,
		// within one unit of rounding.
		assertEquals(min + (max - min) / 2 + 100, pipe().mY, 1);
		in.touchDragged(screenX(384), screenY(3000), 0);
		assertEquals(max, pipe().mY, 0);
		in.touchDragged(screenX(384), screenY(-3000), 0);
		assertEquals(min, pipe().mY, 0);
		in.touchUp(screenX(384), screenY(-3000), 0, 0);
		assertFalse(pipe().isAnimating());

		// A press held past half a second is no tap either.
		in.touchDown(screenX(384), screenY(600), 0, 0);
		// No frames are stepped, so the hold is measured by the clock and real time has to pass.
		Thread.sleep(600);
		in.touchUp(screenX(384), screenY(600), 0, 0);
		assertFalse(pipe().isAnimating());
	}

	@Test
	public void spawnsRaiseTheDifficultyAndThePipeClosesFaster() {
		spawn();
		spawn();
		// Two spawns raise the difficulty twice from 1: 1 + 0.25 + 0.2333 = 1.4833.
		assertEquals(1.4833f, PlayScreen.DIFFICULTY, 0.001f);
		assertEquals(10, pipe().getCurrentAnimation().getNumFrames());
		// Set directly; the next tap builds a closing animation of 9 frames instead of 10.
		PlayScreen.DIFFICULTY = 2.1f;
		step(1);
		tap(100, 600);
		assertTrue(pipe().isAnimating());
		assertEquals(9, pipe().getCurrentAnimation().getNumFrames());
	}

	@Test
	public void pausedPlayStandsStillAndResumes() {
		FlappyCreature c = spawn();
		step(2);
		float x = c.mX;
		// While paused, 20 frames leave x unchanged; after resume, two frames move it more than
		// half a unit.
		mGame.pause();
		step(20);
		assertEquals(x, c.mX, 0);
		mGame.resume();
		step(2);
		assertNotEquals(x, c.mX, 0.5);
	}
}
