/*
 * Checks MainActivity3.FloodFill.floodFill on tiny hand-built bitmaps under Robolectric. bitmap
 * turns rows of colour ints into an ARGB_8888 bitmap, floodFill is called with a start point, the
 * colour to replace and the new colour, and assertPixels then compares every pixel. The cases
 * cover stopping at other colours and at edges, reaching separate runs above and below the start
 * row, and a fill whose old and new colours match.
 */
package clive.gongyong;

import static org.junit.Assert.assertEquals;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Point;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class FloodFillTest {

	static final int W = Color.WHITE, K = Color.BLACK, R = Color.RED, B = Color.BLUE;

	/**
	 * FloodFill is an inner class, so it needs an enclosing MainActivity3, and one made with plain
	 * new, outside any activity lifecycle, is enough here.
	 */
	MainActivity3.FloodFill f = new MainActivity3().new FloodFill();

	/** Rows of pixels, top to bottom. */
	static Bitmap bitmap(int[]... rows) {
		// The width comes from the first row, so every row must be as long as that one.
		Bitmap b = Bitmap.createBitmap(rows[0].length, rows.length, Bitmap.Config.ARGB_8888);
		for (int y = 0; y < rows.length; y++)
			for (int x = 0; x < rows[y].length; x++)
				b.setPixel(x, y, rows[y][x]);
		return b;
	}

	static void assertPixels(Bitmap b, int[]... rows) {
		for (int y = 0; y < rows.length; y++)
			for (int x = 0; x < rows[y].length; x++)
				assertEquals("pixel " + x + "," + y, rows[y][x], b.getPixel(x, y));
	}

	@Test
	public void fillStopsAtOtherColoursAndAtTheEdges() {
		// From (1,1) the white region is the two left columns, and the red, black, red column 2
		// stops it. Column 3 is white too but is not connected, so it must stay white.
		Bitmap b = bitmap(
				new int[] { W, W, R, W },
				new int[] { W, W, K, W },
				new int[] { W, W, R, W });
		f.floodFill(b, new Point(1, 1), W, B);
		assertPixels(b,
				new int[] { B, B, R, W },
				new int[] { B, B, K, W },
				new int[] { B, B, R, W });
	}

	@Test
	public void separateRunsAboveAndBelowAreEachFilled() {
		Bitmap b = bitmap(
				new int[] { W, K, W, K, W },
				new int[] { W, W, W, W, W },
				new int[] { W, K, W, K, W });
		// Row 1 joins all five columns, and the black pixels split rows 0 and 2, so the fill must
		// enter columns 0, 2 and 4 above and below separately.
		f.floodFill(b, new Point(2, 1), W, B);
		assertPixels(b,
				new int[] { B, K, B, K, B },
				new int[] { B, B, B, B, B },
				new int[] { B, K, B, K, B });
	}

	@Test
	public void fillingWithTheSameColourChangesNothing() {
		Bitmap b = bitmap(new int[] { W, K }, new int[] { W, W });
		// The old and new colours are equal, so the bitmap must come out unchanged, and the test
		// also needs the call to finish.
		f.floodFill(b, new Point(0, 0), W, W);
		assertPixels(b, new int[] { W, K }, new int[] { W, W });
	}
}
