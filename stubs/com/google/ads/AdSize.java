// Stand-in for the ad SDK's banner sizes: the ad service is not rebuilt here.
package com.google.ads;

public class AdSize {
	/**
	 * Has no width or height here, unlike the SDK's AdSize.
	 */
	public static final AdSize BANNER = new AdSize();
}
