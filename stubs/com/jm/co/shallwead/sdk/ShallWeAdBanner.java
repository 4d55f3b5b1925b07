// Stand-in for the Korean ad network's banner: an empty view; no ad is fetched or shown.
package com.jm.co.shallwead.sdk;

import android.content.Context;
import android.view.View;

public class ShallWeAdBanner extends View {
	public ShallWeAdBanner(Context context) {
		super(context);
	}
}
