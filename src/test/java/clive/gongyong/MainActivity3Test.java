/*
 * Exercises MainActivity3 end to end under Robolectric. open builds the activity from an intent
 * with a Code extra, and the tests then tap the gallery, dispatch touches to vw2 and click
 * buttons. They read the results back from mBitmap, mCanvas, mPaint and the static CHOICCOLOR.
 * After most interactions the main looper is idled, so that posted work completes before the
 * assertions run. Picture pages are recognised by the black square frame that showsFrame probes.
 */
package clive.gongyong;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentUris;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.Gallery;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import com.android.providers.media.MediaProvider;
import com.google.ads.AdView;
import com.jm.co.shallwead.sdk.ShallWeAdBanner;
import java.io.File;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowBitmap;
import org.robolectric.shadows.ShadowCanvas;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MainActivity3Test {

	MainActivity3 a;

	@Before
	public void setUpHost() {
		// Runs every AsyncTask at once on the calling thread, so background work the activity
		// starts has finished when the call returns, apart from anything it posts back to the main
		// looper.
		ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
		// A new provider with no rows is registered before each test, so listings contain only
		// what that test saves.
		Robolectric.setupContentProvider(MediaProvider.class, MediaStore.AUTHORITY);
	}

	void open(String code) {
		Intent i = new Intent().putExtra("Code", code);
		// setup() runs create, start, resume and makes the activity visible, so the views exist
		// and the first page is already loaded.
		a = Robolectric.buildActivity(MainActivity3.class, i).setup().get();
	}

	Gallery gallery() {
		// The gallery has no id of its own and is reached as the frame layout's first child.
		return (Gallery) ((FrameLayout) a.findViewById(R.id.frame)).getChildAt(0);
	}

	void tapGallery(int position) {
		// Fires the item-click listener with no view and the position as id. Idling the looper
		// then lets any loading that the click posts finish.
		gallery().performItemClick(null, position, position);
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** The placeholder pages are 96 px squares with a black frame of half-size h, 3 px thick. */
	static boolean showsFrame(Bitmap b, int h) {
		// The probe sits on the middle row, at the column that centres the 3 px line starting at
		// 48 - h. For h = 14 on a 192 px bitmap this gives (int) (35.5 * 192 / 96) = 71.
		return b.getPixel((int) ((48 - h + 1.5) * b.getWidth() / 96), b.getHeight() / 2) == Color.BLACK;
	}

	@Test
	public void pictureSetOneShowsItsFirstPageAndLoadsTheTappedOne() {
		open("1");
		// The first page of set one has half-size 14, and the fifth (position 4) has 30. Checking
		// that 14 is gone shows the bitmap was replaced, not drawn over.
		assertTrue(showsFrame(a.mBitmap, 14));
		assertEquals(9, gallery().getCount());
		tapGallery(4);
		assertTrue(showsFrame(a.mBitmap, 30));
		assertFalse(showsFrame(a.mBitmap, 14));
	}

	@Test
	public void pictureSetTwoShowsItsFirstPageAndLoadsTheTappedOne() {
		open("2");
		// Set two starts at half-size 16, and position 6, the last of its seven pages, has 40.
		assertTrue(showsFrame(a.mBitmap, 16));
		assertEquals(7, gallery().getCount());
		tapGallery(6);
		assertTrue(showsFrame(a.mBitmap, 40));
	}

	void assertBlankPaper() {
		Bitmap b = a.mBitmap;
		// Samples every seventh pixel in both directions instead of all of them.
		for (int y = 0; y < b.getHeight(); y += 7)
			for (int x = 0; x < b.getWidth(); x += 7)
				assertEquals(Color.WHITE, b.getPixel(x, y));
	}

	@Test
	public void anyOtherCodeGivesBlankPaperAndAnEmptyGallery() {
		// Code "4" must give white paper and a gallery with no items.
		open("4");
		assertBlankPaper();
		assertEquals(0, gallery().getCount());
	}

	@Test
	@Config(qualifiers = "ko")
	public void koreanLocaleGetsTheKoreanBanner() {
		// Under the ko qualifier, the first child of cf must be a ShallWeAdBanner, whereas
		// otherLocalesGetAdView expects an AdView under the default locale.
		open("1");
		assertTrue(((LinearLayout) a.findViewById(R.id.cf)).getChildAt(0) instanceof ShallWeAdBanner);
	}

	@Test
	public void otherLocalesGetAdView() {
		open("1");
		assertTrue(((LinearLayout) a.findViewById(R.id.cf)).getChildAt(0) instanceof AdView);
	}

	void touch(int action, float x, float y) {
		long now = SystemClock.uptimeMillis();
		// The event goes through dispatchTouchEvent, so vw2 handles it as it would a real touch.
		// The tests pass bitmap coordinates directly, so they rely on vw2 mapping touches one to
		// one onto mBitmap.
		a.vw2.dispatchTouchEvent(MotionEvent.obtain(now, now, action, x, y, 0));
		shadowOf(Looper.getMainLooper()).idle();
	}

	int[] pixels() {
		Bitmap b = a.mBitmap;
		int[] p = new int[b.getWidth() * b.getHeight()];
		// With the stride equal to the width, the rows land one after another in a single array,
		// ready for whole-picture comparisons.
		b.getPixels(p, 0, b.getWidth(), 0, 0, b.getWidth(), b.getHeight());
		return p;
	}

	@Test
	public void aTapFillsItsRegionAndATapOnTheOutlineDoesNothing() {
		open("1");
		int[] before = pixels();
		// lineX is the same column that showsFrame probes for h = 14, so this tap lands on the
		// black outline and must leave every pixel as it was.
		int lineX = (int) ((48 - 14 + 1.5) * a.mBitmap.getWidth() / 96);
		touch(MotionEvent.ACTION_DOWN, lineX, a.mBitmap.getHeight() / 2);
		assertArrayEquals(before, pixels());

		touch(MotionEvent.ACTION_DOWN, a.mBitmap.getWidth() / 2, a.mBitmap.getHeight() / 2);
		// A tap in the middle fills the inside of the frame with the default colour #D32729, and
		// the pixel 20 px down and right of the centre is still inside. Meanwhile (5,5), outside
		// the frame, stays white, and the frame itself survives.
		assertEquals(Color.parseColor("#D32729"), a.mBitmap.getPixel(a.mBitmap.getWidth() / 2 + 20, a.mBitmap.getHeight() / 2 + 20));
		assertEquals(Color.WHITE, a.mBitmap.getPixel(5, 5));
		assertTrue(showsFrame(a.mBitmap, 14));
	}

	SeekBar seekBar() {
		return (SeekBar) ((LinearLayout) a.findViewById(R.id.seeklayout)).getChildAt(0);
	}

	@Test
	public void brushModeShowsTheSliderAndADragPaintsAStroke() {
		open("1");
		// b1 switches to brush mode, and the slider in seeklayout must then be visible.
		a.findViewById(R.id.b1).performClick();
		assertEquals(View.VISIBLE, seekBar().getVisibility());
		int[] before = pixels();
		touch(MotionEvent.ACTION_DOWN, 20, 20);
		touch(MotionEvent.ACTION_MOVE, 60, 40);
		touch(MotionEvent.ACTION_UP, 100, 80);
		// The pixels are compared to show that the drag did not flood-fill, and the stroke itself
		// is checked through the ShadowCanvas history.
		assertArrayEquals("a brush stroke does not flood-fill", before, pixels());
		ShadowCanvas canvas = Shadow.extract(a.mCanvas);
		// Exactly one path must have been drawn, in the default colour with width 25, and its
		// description must include a MOVE_TO at the ACTION_DOWN point.
		assertEquals(1, canvas.getPathPaintHistoryCount());
		assertEquals(Color.parseColor("#D32729"), canvas.getDrawnPathPaint(0).getColor());
		assertEquals(25f, canvas.getDrawnPathPaint(0).getStrokeWidth(), 0f);
		assertTrue(canvas.getDescription().contains("Point(20.0,20.0,MOVE_TO)"));
	}

	@Test
	public void theSliderSetsTheBrushWidthToHalfItsProgress() {
		open("1");
		// Progress 37 must give width 18, not 18.5, so the width is progress / 2 with integer
		// division.
		seekBar().setProgress(37);
		assertEquals(18f, a.mPaint.getStrokeWidth(), 0f);
	}

	@Test
	public void aPaletteButtonPicksItsColourAndIsMarkedSelected() {
		open("1");
		View color4 = a.findViewById(R.id.color4);
		color4.performClick();
		// The pick is read from the static field, not from the activity. The button must also be
		// selected, show m04over and carry an animation, while color1 keeps m01.
		assertEquals(Color.parseColor("#58B058"), MainActivity3.CHOICCOLOR);
		assertTrue(color4.isSelected());
		assertEquals(R.drawable.m04over, shadowOf(color4.getBackground()).getCreatedFromResId());
		assertEquals(R.drawable.m01, shadowOf(a.findViewById(R.id.color1).getBackground()).getCreatedFromResId());
		assertTrue(color4.getAnimation() != null);
	}

	@Test
	public void anExtendedPalettePickSetsTheColourAndClosesTheOverlay() {
		open("1");
		// color8 opens the extended palette v111 and hides bottomlinear, and picking a27 there
		// sets the colour and reverses both.
		a.findViewById(R.id.color8).performClick();
		assertEquals(View.INVISIBLE, a.bottomlinear.getVisibility());
		a.v111.findViewById(R.id.a27).performClick();
		assertEquals(Color.parseColor("#000002"), MainActivity3.CHOICCOLOR);
		assertEquals(View.INVISIBLE, a.v111.getVisibility());
		assertEquals(View.VISIBLE, a.bottomlinear.getVisibility());
	}

	@Test
	public void resetReloadsTheCurrentPage() {
		open("2");
		// Loads the fourth page of set two and paints at (5,5) so the picture differs. Reset must
		// then bring back exactly the loaded pixels, not set two's first page.
		tapGallery(3);
		int[] page = pixels();
		touch(MotionEvent.ACTION_DOWN, 5, 5);
		assertFalse(Color.WHITE == a.mBitmap.getPixel(5, 5));
		a.findViewById(R.id.firstsetting).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertArrayEquals(page, pixels());
	}

	@Test
	public void resetWithNoSavedPicturesKeepsTheBlankPaper() {
		// With code "3" and no saved pictures there is nothing to reload, so reset must leave the
		// blank paper.
		open("3");
		a.findViewById(R.id.firstsetting).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertBlankPaper();
	}

	void save() throws InterruptedException {
		Thread.sleep(2); // the file is named after the current millisecond
		a.findViewById(R.id.savebutton).performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void saveWritesThePictureAsPngAndShowsTheScannerToasts() throws Exception {
		open("1");
		touch(MotionEvent.ACTION_DOWN, 5, 5);
		save();
		// PNG keeps colours exact, which is why pixel (5,5) of the decoded file can be compared
		// for equality with the painted bitmap.
		File[] files = new File(Environment.getExternalStorageDirectory(), "MYDINOSAUR/dinosaurcoloring").listFiles();
		assertEquals(1, files.length);
		assertTrue(files[0].getName().endsWith(".png"));
		Bitmap saved = BitmapFactory.decodeFile(files[0].getPath());
		assertEquals(a.mBitmap.getPixel(5, 5), saved.getPixel(5, 5));
		// The test name ties these texts to the media scanner, whose started and finished
		// broadcasts the registered MediaProvider sends.
		assertTrue(ShadowToast.showedToast("Saving ..... "));
		assertTrue(ShadowToast.showedToast("Completed"));
	}

	@Test
	public void saveReturnsFalseWhenItsFolderCannotBeMade() throws Exception {
		open("1");
		// A plain file named MYDINOSAUR blocks creating a folder of that name, so
		// saveImageToExternalStorage must report false rather than throw.
		new File(Environment.getExternalStorageDirectory(), "MYDINOSAUR").createNewFile();
		assertFalse(a.saveImageToExternalStorage(a.mBitmap));
	}

	@Test
	public void savedPicturesAreListedAndATapLoadsThatOne() throws Exception {
		open("1");
		// Two saves give two pictures, and reopening with code "3" starts on blank paper and lists
		// both in the gallery.
		save();
		save();
		open("3");
		assertBlankPaper();
		assertEquals(2, gallery().getCount());
		// Tapping from the last position down to the first checks that each tap loads its own
		// item. a.bit's description names the content uri it was decoded from, and that uri is
		// built from the gallery's item id.
		for (int position = 1; position >= 0; position--) {
			tapGallery(position);
			String uri = ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
					gallery().getItemIdAtPosition(position)).toString();
			assertEquals("Bitmap for " + uri, ((ShadowBitmap) Shadow.extract(a.bit)).getDescription());
		}
	}
}
