/*
 * Starts LogoActivity through Robolectric from the package's launch intent and clicks its four
 * buttons in turn. After each click it checks that the next started intent names MainActivity3
 * with the matching Code extra. It then builds MainActivity3 from that same intent, so the test
 * also fails if any of the four codes breaks that screen's setup.
 */
package clive.gongyong;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.provider.MediaStore;
import android.widget.LinearLayout;
import com.android.providers.media.MediaProvider;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class LogoActivityTest {

	@Test
	public void eachButtonOpensTheColouringScreenWithItsCode() {
		// This is registered before anything starts, because MainActivity3 is set up below for
		// every code, including "3", which lists saved pictures.
		Robolectric.setupContentProvider(MediaProvider.class, MediaStore.AUTHORITY);
		Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
				.getLaunchIntentForPackage("clive.gongyong");
		LogoActivity logo = Robolectric.buildActivity(LogoActivity.class, launch).setup().get();
		int[] buttons = { R.id.but1, R.id.but2, R.id.but3, R.id.but4 };
		for (int i = 0; i < buttons.length; i++) {
			logo.findViewById(buttons[i]).performClick();
			Intent started = shadowOf(logo).getNextStartedActivity();
			assertEquals(MainActivity3.class.getName(), started.getComponent().getClassName());
			// i + 1 turns the indexes 0 to 3 into the codes "1" to "4".
			assertEquals(String.valueOf(i + 1), started.getStringExtra("Code"));
			MainActivity3 main = Robolectric.buildActivity(MainActivity3.class, started).setup().get();
			// Exactly one child in linear2 is taken as the sign that setup completed for that
			// code.
			assertEquals(1, ((LinearLayout) main.findViewById(R.id.linear2)).getChildCount());
		}
	}
}
