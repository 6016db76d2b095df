/*
 * Game entry point that loads every texture and font into name-keyed maps, sets up an orthographic
 * camera over a 768 by 1184 virtual area, and holds the splash, menu and play screens in an
 * indexed list. create must run first. It builds the camera, registers tween accessors, loads
 * assets and only then builds the screens. Each screen gets this game, so it can reach getTexture,
 * getFont, getCamera and the screen switches. nextScreen and gotoScreen move the current index and
 * go through assignScreen, which shows the screen and makes it the input processor. Ads and game
 * services reach the platform through the two interfaces passed to the constructor.
 */
package com.lorrotia.afterflap;

import aurelienribon.tweenengine.Tween;
import aurelienribon.tweenengine.TweenManager;

import com.badlogic.gdx.Game;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.lorrotia.afterflap.Screens.BaseScreen;
import com.lorrotia.afterflap.Screens.MenuScreen;
import com.lorrotia.afterflap.Screens.PlayScreen;
import com.lorrotia.afterflap.Screens.SplashScreen;
import com.lorrotia.afterflap.TweenAccessors.GameObjectTween;
import com.lorrotia.afterflap.TweenAccessors.TextObjectTween;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class AfterFlapMain extends Game {
	//screen enums
	public static final int SPLASH = 0;
	public static final int MENU = 1;
	public static final int PLAY = 2;
	
	//screen manipulation variables
	private ArrayList<BaseScreen> mScreens = new ArrayList<BaseScreen>();
	/**
	 * Index into mScreens of the screen being shown. After create, only nextScreen and gotoScreen
	 * change it, and each does so through assignScreen.
	 */
	private int mCurrentScreen;
	
	//camera/viewport variables
	private MultipleVirtualViewportBuilder mMultiViewBuild;
	private OrthographicCameraWithVirtualViewport mCamera;
	
	public final static String LOG = "After Flap";
	public final static int VIRTUAL_WIDTH = 768;
	public final static int VIRTUAL_HEIGHT = 1184;
	
	/**
	 * Static, so any class can reach one shared tween manager through getTweenManager without
	 * holding a reference to the game.
	 */
	private static TweenManager mManager = new TweenManager();
	
	public static final String PREFS = "After Flap Save Data";
	public static final String PREF_HIGHSCORE = "highscore";
	public static final String VERSION = "0.0.01 Pre-Alpha";
	
	//achievement/leaderboard id's
	public static final String ACH_001 = "10 creatures";
	public static final String ACH_002 = "20 creatures";
	public static final String ACH_003 = "30 creatures";
	public static final String ACH_004 = "40 creatures";
	public static final String ACH_005 = "20 pigs";
	public static final String ACH_006 = "10 chickens";
	public static final String ACH_007 = "5 sheep";
	public static final String ACH_008 = "3 cows";
	public static final String ACH_009 = "250 pigs";
	public static final String ACH_010 = "100 cows";
	public static final String ACH_011 = "225 chickens";
	public static final String ACH_012 = "100 sheep";
	public static final String ACH_013 = "1000 pigs";
	public static final String ACH_014 = "noah";
	public static final String ACH_015 = "2 escapees";
	public static final String ACH_016 = "50 escapees";
	public static final String ACH_017 = "10000 tot";
	public static final String ACH_018 = "seafood";
	
	//assets
	public static final String TEXTURE_LOGO = "logo";
	public static final String TEXTURE_BG = "background";
	public static final String TEXTURE_FG = "foreground";
	public static final String TEXTURE_FFG = "flipped foreground";
	public static final String TEXTURE_SCORE_PANEL = "score_panel";
	public static final String TEXTURE_LEADERBOARD = "leader";
	public static final String TEXTURE_TROPHY = "trophy";
	public static final String TEXTURE_CLOUD = "cloud";
	public static final String TEXTURE_CONTROLS = "controls";
	public static final String TEXTURE_PIPE = "pipe";
	public static final String TEXTURE_PIG = "pig";
	public static final String TEXTURE_CHICKEN = "chicken";
	public static final String TEXTURE_SHEEP = "sheep";
	public static final String TEXTURE_COW = "cow";
	public static final String TEXTURE_DOLPHIN = "dolphin";
	public static final String TEXTURE_OCTOPUS = "octopus";
	public static final String TEXTURE_FROG = "frog";
	public static final String TEXTURE_LIFE = "life";
	public static final String TEXTURE_STATS = "stats";
	public static final String TEXTURE_CLOSE = "close";
	public static final String TEXTURE_EXTRA_LIFE = "extralife";
	public static final String TEXTURE_INVASION = "invasion";
	
	public static final String FONT_STD_BLACK = "std_bfont";
	public static final String FONT_STD_WHITE = "std_wfont";
	
	/**
	 * Filled once by loadTextures and loadFonts and emptied by dispose. Lookups use the TEXTURE_
	 * and FONT_ constants as keys, and an unknown name gives null.
	 */
	private HashMap<String, Texture> mTextureMap = new HashMap<String, Texture>();
	private HashMap<String, BitmapFont> mFontMap = new HashMap<String, BitmapFont>();
	
	//interfaces!
	private IActivityRequestHandler myRequestHandler;
	private IActionResolver myResolver;
	
	private boolean mServicesAvailable;
	
	public AfterFlapMain(IActivityRequestHandler handle, IActionResolver resolver, boolean services) {
		super();
		myRequestHandler = handle;
		myResolver = resolver;
		mServicesAvailable = services;
	}
	
	@Override
	public void create() {
		mMultiViewBuild = new MultipleVirtualViewportBuilder(VIRTUAL_WIDTH, VIRTUAL_HEIGHT, VIRTUAL_WIDTH, VIRTUAL_HEIGHT);
		
		// The viewport is built from the real window size, so resize must build it again whenever
		// the window changes.
		VirtualViewport vv = mMultiViewBuild.getVirtualViewport(Gdx.graphics.getWidth(), Gdx.graphics.getHeight());
		mCamera = new OrthographicCameraWithVirtualViewport(vv);
		// Centring on (384, 592), half of 768 by 1184, puts the virtual area's lower-left corner
		// at the world origin when the view spans exactly that area.
		mCamera.position.set(VIRTUAL_WIDTH/2, VIRTUAL_HEIGHT/2, 0);
		
		// Tweens on GameObject or TextGameObject need their accessor registered first, so this
		// runs before any screen is built.
		Tween.registerAccessor(GameObject.class, new GameObjectTween());
		Tween.registerAccessor(TextGameObject.class, new TextObjectTween());
				
		// Assets load before the screens are constructed, so a screen that looks up textures or
		// fonts in its constructor finds them.
		loadTextures();
		loadFonts();
		
		mCurrentScreen = SPLASH;
		// Screens are added in the order of the SPLASH, MENU and PLAY constants, because those
		// constants are used as indexes into this list. A new screen needs both a constant and an
		// add at the matching position.
		mScreens.add(new SplashScreen(this));
		mScreens.add(new MenuScreen(this));
		mScreens.add(new PlayScreen(this));
		
		assignScreen();
	}
	
	private void loadTextures() {
		// The empty check stops a second create from loading the textures again. Once dispose has
		// emptied the map, they load anew.
		if (mTextureMap.isEmpty()) {
			mTextureMap.put(TEXTURE_LOGO, new Texture("data/red_lab_logo_2.png"));
			mTextureMap.put(TEXTURE_BG, new Texture("data/background_newest_cropped.png"));
			mTextureMap.put(TEXTURE_FG, new Texture("data/static_foreground.png"));
			mTextureMap.put(TEXTURE_FFG, new Texture("data/static_foreground_flipped.png"));
			mTextureMap.put(TEXTURE_SCORE_PANEL, new Texture("data/score_panel.png"));
			mTextureMap.put(TEXTURE_LEADERBOARD, new Texture("data/leaderboard.png"));
			mTextureMap.put(TEXTURE_TROPHY, new Texture("data/trophy.png"));
			mTextureMap.put(TEXTURE_CLOUD, new Texture("data/cloud.png"));
			mTextureMap.put(TEXTURE_CONTROLS, new Texture("data/controls_new.png"));
			mTextureMap.put(TEXTURE_PIPE, new Texture("data/full_pipe_new.png"));
			mTextureMap.put(TEXTURE_PIG, new Texture("data/pig.png"));
			mTextureMap.put(TEXTURE_CHICKEN, new Texture("data/chicken.png"));
			mTextureMap.put(TEXTURE_SHEEP, new Texture("data/sheep.png"));
			mTextureMap.put(TEXTURE_COW, new Texture("data/cow.png"));
			mTextureMap.put(TEXTURE_DOLPHIN, new Texture("data/dolphin.png"));
			mTextureMap.put(TEXTURE_OCTOPUS, new Texture("data/octopus.png"));
			mTextureMap.put(TEXTURE_FROG, new Texture("data/frog.png"));
			mTextureMap.put(TEXTURE_LIFE, new Texture("data/life.png"));
			mTextureMap.put(TEXTURE_STATS, new Texture("data/stats.png"));
			mTextureMap.put(TEXTURE_CLOSE, new Texture("data/close.png"));
			mTextureMap.put(TEXTURE_EXTRA_LIFE, new Texture("data/extralife.png"));
			mTextureMap.put(TEXTURE_INVASION, new Texture("data/invasion.png"));
		}
	}
	
	private void loadFonts() {
		if (mFontMap.isEmpty()) {
			mFontMap.put(FONT_STD_BLACK, new BitmapFont(Gdx.files.internal("data/score_font_black.fnt"), Gdx.files.internal("data/score_font_black.png"), false));
			mFontMap.put(FONT_STD_WHITE, new BitmapFont(Gdx.files.internal("data/score_font.fnt"), Gdx.files.internal("data/score_font.png"), false));
		}
	}
	
	public Texture getTexture(String name) {
		return mTextureMap.get(name);
	}
	
	public BitmapFont getFont(String name) {
		return mFontMap.get(name);
	}
	
	private void assignScreen() {
		// Game.setScreen hides the old screen and shows the new one. The same object then also
		// receives input, so the input processor always follows the visible screen.
		setScreen(mScreens.get(mCurrentScreen));
		Gdx.input.setInputProcessor(mScreens.get(mCurrentScreen));
	}
	
	@Override
	public void dispose() {
		super.dispose();
		// Textures are disposed one by one and removed, leaving the map empty; so are the fonts.
		for (BitmapFont f : mFontMap.values()) f.dispose();
		mFontMap.clear();
		// Entries are removed through the iterator, since removing through the map during
		// iteration would throw ConcurrentModificationException.
		for(Iterator<Map.Entry<String, Texture>> it = mTextureMap.entrySet().iterator(); it.hasNext(); ) { 
			it.next().getValue().dispose();
			it.remove();
		}
	}
	
	@Override
	public void render() {
		super.render();
		// The camera is updated after the screen has rendered, so camera moves made during this
		// frame reach its matrices on the following frame.
		mCamera.update();
	}
	
	@Override
	public void resize(int width, int height) {
		super.resize(width, height);
		// Reads the window size from Gdx.graphics rather than from the arguments, rebuilds the
		// viewport, then re-centres on the virtual area as create does.
		VirtualViewport vp = mMultiViewBuild.getVirtualViewport(Gdx.graphics.getWidth(), Gdx.graphics.getHeight());
		mCamera.setVirtualViewport(vp);
		mCamera.updateViewport();
		mCamera.position.set(VIRTUAL_WIDTH/2, VIRTUAL_HEIGHT/2, 0);
	}
	
	@Override
	public void pause() {
		super.pause();
	}
	
	@Override
	public void resume() {
		super.resume();
	}
	
	public void nextScreen() {
		int last = mCurrentScreen;
		// Clamped to the last index. From MENU (1) it moves to PLAY (2), but from PLAY it stays at
		// 2, and since nothing changed the screen is not set again.
		mCurrentScreen = Math.min(mCurrentScreen + 1, mScreens.size() - 1);
		if (last != mCurrentScreen) assignScreen();
	}
	
	public void gotoScreen (int screen) {
		// An index at or past the list size, or equal to the current one, is ignored, so asking
		// for the screen already shown does not hide and show it again.
		if (screen < mScreens.size() && screen != mCurrentScreen) {
			mCurrentScreen = screen;
			assignScreen();
		}
	}
	
	public OrthographicCamera getCamera() {
		return mCamera;
	}
	
	public static TweenManager getTweenManager() {
		return mManager;
	}
	
	/**
	 * Both forward to the platform handler passed to the constructor.
	 */
	public void showAd() { myRequestHandler.showAds(true); }
	public void hideAd() { myRequestHandler.showAds(false); }
	
	/**
	 * Maps a touch x in window pixels to virtual x. The camera stretches the whole virtual area
	 * over the window, so x scales by the window width alone, whatever the window's aspect.
	 */
	public static int adjustXToVirtual(int ix)
	{	
		// Example: a 1080-pixel-wide window and ix 540 give 0.5, so 384; the cast truncates toward
		// zero.
		float fraction = (float)ix/Gdx.graphics.getWidth();
		return (int)(VIRTUAL_WIDTH*fraction);
	}
	
	public static int adjustYToVirtual(int iy)
	{
		// Example: window height 1920 and iy 480 give 0.25 and 296, returned as 1184 - 296 = 888.
		// The subtraction maps iy 0, the window's top edge in touch coordinates, to 1184.
		float fraction =(float)iy/Gdx.graphics.getHeight();
		return VIRTUAL_HEIGHT-((int)(VIRTUAL_HEIGHT*fraction));
	}

	public IActionResolver getResolver() {
		return myResolver;
	}
	
	/**
	 * Set once from the constructor; nothing here changes it.
	 */
	public boolean areServicesAvailable() { return mServicesAvailable; }
}
