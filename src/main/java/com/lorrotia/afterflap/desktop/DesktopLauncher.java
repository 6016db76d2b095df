package com.lorrotia.afterflap.desktop;

import com.badlogic.gdx.backends.lwjgl3.Lwjgl3Application;
import com.badlogic.gdx.backends.lwjgl3.Lwjgl3ApplicationConfiguration;
import com.lorrotia.afterflap.AfterFlapMain;

import java.util.Arrays;

/**
 * Desktop start: a portrait window of the virtual aspect. The argument "offline" starts the game
 * with game services unavailable.
 */
public class DesktopLauncher {
	public static void main(String[] args) {
		Lwjgl3ApplicationConfiguration config = new Lwjgl3ApplicationConfiguration();
		config.setTitle(AfterFlapMain.LOG);
		// Half the 768x1184 virtual size in each direction, so one window pixel spans two virtual
		// units.
		config.setWindowedMode(384, 592);
		// Only an argument equal to "offline" counts; any other argument is ignored.
		boolean services = !Arrays.asList(args).contains("offline");
		new Lwjgl3Application(new AfterFlapMain(new AdServiceStandIn(), new GameServicesStandIn(), services), config);
	}
}
