/*
 * Platform callback that AfterFlapMain uses to show or hide ads.
 */
package com.lorrotia.afterflap;

public interface IActivityRequestHandler {

	public void showAds(boolean show);

}
