package clive.gongyong;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Looper;
import android.widget.FrameLayout;
import android.widget.Gallery;
import android.widget.LinearLayout;
import com.google.ads.AdView;
import com.jm.co.shallwead.sdk.ShallWeAdBanner;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowPausedAsyncTask;

@RunWith(RobolectricTestRunner.class)
public class MainActivity3Test {

	MainActivity3 a;

	@Before
	public void runTasksInline() {
		ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
	}

	MainActivity3 open(String code) {
		Intent i = new Intent().putExtra("Code", code);
		return a = Robolectric.buildActivity(MainActivity3.class, i).setup().get();
	}

	Gallery gallery() {
		return (Gallery) ((FrameLayout) a.findViewById(R.id.frame)).getChildAt(0);
	}

	void tapGallery(int position) {
		gallery().performItemClick(null, position, position);
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** The placeholder pages are 96 px squares with a black frame of half-size h, 3 px thick. */
	static boolean showsFrame(Bitmap b, int h) {
		return b.getPixel((int) ((48 - h + 1.5) * b.getWidth() / 96), b.getHeight() / 2) == Color.BLACK;
	}

	@Test
	public void pictureSetOneShowsItsFirstPageAndLoadsTheTappedOne() {
		open("1");
		assertTrue(showsFrame(a.mBitmap, 14));
		assertEquals(9, gallery().getCount());
		tapGallery(4);
		assertTrue(showsFrame(a.mBitmap, 30));
		assertTrue(!showsFrame(a.mBitmap, 14));
	}

	@Test
	public void pictureSetTwoShowsItsFirstPageAndLoadsTheTappedOne() {
		open("2");
		assertTrue(showsFrame(a.mBitmap, 16));
		assertEquals(7, gallery().getCount());
		tapGallery(6);
		assertTrue(showsFrame(a.mBitmap, 40));
	}

	@Test
	public void anyOtherCodeGivesBlankPaperAndAnEmptyGallery() {
		open("4");
		Bitmap b = a.mBitmap;
		for (int y = 0; y < b.getHeight(); y += 7)
			for (int x = 0; x < b.getWidth(); x += 7)
				assertEquals(Color.WHITE, b.getPixel(x, y));
		assertEquals(0, gallery().getCount());
	}

	@Test
	@Config(qualifiers = "ko")
	public void koreanLocaleGetsTheKoreanBanner() {
		open("1");
		assertTrue(((LinearLayout) a.findViewById(R.id.cf)).getChildAt(0) instanceof ShallWeAdBanner);
	}

	@Test
	public void otherLocalesGetAdView() {
		open("1");
		assertTrue(((LinearLayout) a.findViewById(R.id.cf)).getChildAt(0) instanceof AdView);
	}
}
