package com.lorrotia.afterflap;

import static org.mockito.ArgumentMatchers.any;
import static org.mockito.ArgumentMatchers.anyInt;
import static org.mockito.ArgumentMatchers.anyString;
import static org.mockito.ArgumentMatchers.eq;
import static org.mockito.Mockito.doAnswer;
import static org.mockito.Mockito.mock;
import static org.mockito.Mockito.when;

import com.badlogic.gdx.Application;
import com.badlogic.gdx.Files.FileType;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Graphics;
import com.badlogic.gdx.InputProcessor;
import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.backends.headless.HeadlessFileHandle;
import com.badlogic.gdx.backends.headless.HeadlessFiles;
import com.badlogic.gdx.backends.headless.HeadlessPreferences;
import com.badlogic.gdx.backends.headless.mock.audio.MockAudio;
import com.badlogic.gdx.backends.headless.mock.input.MockInput;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.utils.GdxNativesLoader;
import com.lorrotia.afterflap.Managers.FlappyManager;
import com.lorrotia.afterflap.Managers.UserInterfaceManager;
import com.lorrotia.afterflap.ScreenObjects.FlappyCreature;
import com.lorrotia.afterflap.ScreenObjects.Pipe;
import com.lorrotia.afterflap.ScreenObjects.ScorePanel;
import com.lorrotia.afterflap.Screens.MenuScreen;
import com.lorrotia.afterflap.Screens.PlayScreen;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.IntBuffer;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.junit.After;
import org.junit.Before;

/**
 * Runs the real game without a window: libGDX's statics are set on the test thread, GL is a mock
 * that lets shaders compile, the window is 384x592 as the launcher opens it, and every frame lasts
 * 1/60 s. Preferences live in a fresh temporary folder per test.
 */
public abstract class GameHarness {
	protected static final int WIDTH = 384, HEIGHT = 592;
	protected AfterFlapMain mGame;
	private Map<String, Preferences> mPrefs = new HashMap<String, Preferences>();

	@Before
	public void setUpGdx() throws Exception {
		// Loads libGDX's native code, which matrix and buffer operations need even with no window.
		GdxNativesLoader.load();
		// A fresh folder per test, so saved high scores and kill totals never carry over between
		// tests.
		final File dir = Files.createTempDirectory("afterflap-prefs").toFile();
		Application app = mock(Application.class);
		// Preferences are cached per name, so values a test puts through prefs() before start()
		// are the ones the game reads.
		when(app.getPreferences(anyString())).thenAnswer(i -> mPrefs.computeIfAbsent(i.getArgument(0),
				name -> new HeadlessPreferences(new HeadlessFileHandle(new File(dir, name), FileType.Absolute))));
		Gdx.app = app;
		Gdx.files = new HeadlessFiles();
		Gdx.audio = new MockAudio();
		// Keeps the processor the game sets, so tap() reaches the current screen.
		Gdx.input = new MockInput() {
			private InputProcessor mProcessor;
			@Override public void setInputProcessor(InputProcessor processor) { mProcessor = processor; }
			@Override public InputProcessor getInputProcessor() { return mProcessor; }
		};
		Graphics graphics = mock(Graphics.class);
		when(graphics.getWidth()).thenReturn(WIDTH);
		when(graphics.getHeight()).thenReturn(HEIGHT);
		// With a fixed frame time, frame counts are time: 60 frames is one second, and 600 frames
		// is ten.
		when(graphics.getDeltaTime()).thenReturn(1 / 60f);
		Gdx.graphics = graphics;
		GL20 gl = mock(GL20.class);
		// Non-zero handles and a status of 1 for compile and link let SpriteBatch build its shader
		// against the mock.
		when(gl.glCreateShader(anyInt())).thenReturn(1);
		when(gl.glCreateProgram()).thenReturn(1);
		doAnswer(i -> ((IntBuffer)i.getArgument(2)).put(0, 1)).when(gl).glGetShaderiv(anyInt(), eq(GL20.GL_COMPILE_STATUS), any());
		doAnswer(i -> ((IntBuffer)i.getArgument(2)).put(0, 1)).when(gl).glGetProgramiv(anyInt(), eq(GL20.GL_LINK_STATUS), any());
		Gdx.gl = Gdx.gl20 = gl;
		// With no gl30, the game gets only the GL 2.0 interface.
		Gdx.gl30 = null;
	}

	@After
	public void resetStatics() throws Exception {
		// The tweens and STARTING_LIVES are static and outlive the game. A high score can raise
		// the lives to 3, so they are put back to 2 for the next test.
		AfterFlapMain.getTweenManager().killAll();
		setStatic(com.lorrotia.afterflap.Managers.UserInterfaceManager.class, "STARTING_LIVES", 2);
	}

	protected Preferences prefs() {
		// Goes through the same mocked Gdx.app, so this is the game's own Preferences object.
		return Gdx.app.getPreferences(AfterFlapMain.PREFS);
	}

	protected void start(IActivityRequestHandler ads, IActionResolver resolver, boolean services) {
		mGame = new AfterFlapMain(ads, resolver, services);
		mGame.create();
	}

	protected void step(int frames) {
		for (int i = 0; i < frames; i++) mGame.render();
	}

	/** Steps until the given screen shows; fails after ten seconds of frames. */
	protected int stepUntil(Class<?> screen) {
		// Returns the number of frames stepped, which is 0 if the screen already shows.
		for (int i = 0; i < 600; i++) {
			if (screen.isInstance(mGame.getScreen())) return i;
			mGame.render();
		}
		throw new AssertionError("never reached " + screen.getSimpleName());
	}

	/** Starts the game, taps the menu's score panel and dismisses the controls panel. */
	protected PlayScreen startPlay(IActivityRequestHandler ads, IActionResolver resolver, boolean services) {
		start(ads, resolver, services);
		stepUntil(MenuScreen.class);
		// The fixed waits, in 1/60 s frames, let each screen finish entering before it is tapped.
		step(40);
		tap((ScorePanel)get(mGame.getScreen(), "mScorePanel"));
		stepUntil(PlayScreen.class);
		step(70);
		// The middle of the 768x1184 virtual screen.
		tap(384, 592);
		step(35);
		return (PlayScreen)mGame.getScreen();
	}

	protected Pipe pipe() { return get(mGame.getScreen(), "mPipe"); }
	protected FlappyManager flappies() { return get(mGame.getScreen(), "mFlappyManager"); }
	protected UserInterfaceManager ui() { return get(mGame.getScreen(), "mUI"); }
	protected int lives() { return get(ui(), "mLivesCount"); }

	/**
	 * JUnit makes a new instance for each test, so this set starts empty in every test.
	 */
	private final Set<FlappyCreature> mSeen = new HashSet<FlappyCreature>();

	/** Steps until a creature that no earlier call returned flies in, and returns it. */
	protected FlappyCreature spawn() {
		for (int i = 0; i < 600; i++) {
			List<FlappyCreature> creatures = get(flappies(), "mFlappyCreatures");
			for (FlappyCreature c : creatures)
				if (c.getMarking() == FlappyCreature.MARK_ALIVE && mSeen.add(c)) return c;
			step(1);
		}
		throw new AssertionError("no creature spawned");
	}

	/** Puts the next creature inside the pipe's gap and taps: the pipe closes on it. */
	protected void crush() {
		FlappyCreature c = spawn();
		c.mX = pipe().mX + 10;
		// Puts the creature's middle at getGapY().
		c.mY = pipe().getGapY() - c.mHeight / 2;
		tap(100, 600);
		step(30);
	}

	/** Sends the next creature past the right edge. */
	protected void escape() {
		FlappyCreature c = spawn();
		// Past the right edge of the 768-wide virtual screen.
		c.mX = 770;
		c.mY = 900;
		step(2);
	}

	/** Crushes some creatures, then lets creatures escape until no life is left. */
	protected void endRound(int crushes) {
		for (int i = 0; i < crushes; i++) crush();
		while (lives() > 0) escape();
		step(40);
	}

	/**
	 * Example: virtual x 384 gives 192 in the 384-wide window. For y the axis is flipped, so
	 * virtual 1184 gives 0 and virtual 0 gives 592.
	 */
	protected static int screenX(float virtualX) { return Math.round(virtualX * WIDTH / AfterFlapMain.VIRTUAL_WIDTH); }
	protected static int screenY(float virtualY) { return Math.round((AfterFlapMain.VIRTUAL_HEIGHT - virtualY) * HEIGHT / AfterFlapMain.VIRTUAL_HEIGHT); }

	/** A quick tap at a point of the virtual screen, through the current input processor. */
	protected void tap(float virtualX, float virtualY) {
		InputProcessor in = Gdx.input.getInputProcessor();
		// No frame runs between down and up, so the press is far shorter than the half second that
		// makes it a hold.
		in.touchDown(screenX(virtualX), screenY(virtualY), 0, 0);
		in.touchUp(screenX(virtualX), screenY(virtualY), 0, 0);
	}

	/** Taps the middle of a game object. */
	protected void tap(GameObject o) {
		tap(o.mX + o.mWidth / 2, o.mY + o.mHeight / 2);
	}

	@SuppressWarnings("unchecked")
	protected static <T> T get(Object target, String name) {
		try {
			// A Class target reads a static field; any other target searches its superclass chain
			// for an instance field.
			Class<?> c = target instanceof Class ? (Class<?>)target : target.getClass();
			while (true) {
				try {
					Field f = c.getDeclaredField(name);
					f.setAccessible(true);
					return (T)f.get(target instanceof Class ? null : target);
				} catch (NoSuchFieldException e) {
					c = c.getSuperclass();
					if (c == null) throw e;
				}
			}
		} catch (Exception e) {
			// Any reflection failure fails the test, so callers need no throws clause.
			throw new AssertionError(e);
		}
	}

	private static void setStatic(Class<?> c, String name, Object value) throws Exception {
		Field f = c.getDeclaredField(name);
		f.setAccessible(true);
		// The null target means this works only for static fields.
		f.set(null, value);
	}
}
