package com.lorrotia.afterflap.desktop;

import com.badlogic.gdx.Gdx;
import com.lorrotia.afterflap.AfterFlapMain;
import com.lorrotia.afterflap.IActivityRequestHandler;

/**
 * STAND-IN for the mobile ad service, which is not rebuilt here: it shows no ad and only logs
 * each request to show or hide one.
 */
public class AdServiceStandIn implements IActivityRequestHandler {

	@Override
	public void showAds(boolean show) {
		Gdx.app.log(AfterFlapMain.LOG, show ? "ads: show" : "ads: hide");
	}
}
