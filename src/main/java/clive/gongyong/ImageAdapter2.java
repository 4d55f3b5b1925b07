/*
 * Shows the seven drawables in PAGES by passing them to ImageAdapter1's array-taking constructor,
 * and inherits all Gallery behaviour from it.
 */
package clive.gongyong;

import android.content.Context;

/**
 * Gallery thumbnails of the second picture set, in the order Move2 loads them.
 */
public class ImageAdapter2 extends ImageAdapter1 {

	static final int[] PAGES = { R.drawable.ab01, R.drawable.ab02, R.drawable.ab03, R.drawable.ab04,
			R.drawable.ab05, R.drawable.ab06, R.drawable.ab07 };

	public ImageAdapter2(Context c) {
		super(c, PAGES);
	}
}
