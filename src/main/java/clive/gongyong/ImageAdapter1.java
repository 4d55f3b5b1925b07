/*
 * Supplies a Gallery with fixed-size thumbnails of a picture set, where each position maps to a
 * drawable id in an int array. The public constructor uses PAGES, and the package-private one lets
 * a subclass pass another array, so getCount, getItem and getView all follow whichever array was
 * given.
 */
package clive.gongyong;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Gallery;
import android.widget.ImageView;

/**
 * Gallery thumbnails of the first picture set, in the order Move loads them.
 */
public class ImageAdapter1 extends BaseAdapter {

	static final int[] PAGES = { R.drawable.a01, R.drawable.a02, R.drawable.a03, R.drawable.a04,
			R.drawable.a05, R.drawable.a06, R.drawable.a07, R.drawable.a08, R.drawable.a09 };

	private final Context mContext;
	private final int[] mPages;

	public ImageAdapter1(Context c) {
		this(c, PAGES);
	}

	ImageAdapter1(Context c, int[] pages) {
		mContext = c;
		mPages = pages;
	}

	public int getCount() {
		return mPages.length;
	}

	public Object getItem(int position) {
		// Returns the boxed drawable id, and a position outside the array throws
		// ArrayIndexOutOfBoundsException.
		return mPages[position];
	}

	public long getItemId(int position) {
		return position;
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		// convertView is never reused, so every call builds a new 100 by 100 ImageView.
		ImageView v = new ImageView(mContext);
		v.setImageResource(mPages[position]);
		v.setLayoutParams(new Gallery.LayoutParams(100, 100));
		v.setScaleType(ImageView.ScaleType.FIT_CENTER);
		return v;
	}
}
