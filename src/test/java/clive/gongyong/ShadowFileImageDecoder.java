/*
 * Adds a Robolectric shadow for ImageDecoder that handles sources backed by a file descriptor. It
 * reads every byte from the descriptor and hands them to the byte-array nCreate that
 * ShadowImageDecoder already supports.
 */
package clive.gongyong;

import android.graphics.ImageDecoder;
import java.io.FileDescriptor;
import java.io.FileInputStream;
import java.io.IOException;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowImageDecoder;

/**
 * Robolectric's legacy graphics decode an ImageDecoder source from bytes but not from a file,
 * which MediaStore.Images.Media.insertImage(resolver, path, ...) uses on SDK 35. This reads the
 * file's bytes and decodes those. robolectric.properties registers it for every run.
 */
@Implements(value = ImageDecoder.class, isInAndroidSdk = false, minSdk = 28)
public class ShadowFileImageDecoder extends ShadowImageDecoder {

	@Implementation
	protected static ImageDecoder nCreate(FileDescriptor fd, long length, boolean preferAnimation,
			ImageDecoder.Source src) throws IOException {
		// The stream is left open: the caller owns the descriptor and closes it.
		byte[] data = new FileInputStream(fd).readAllBytes();
		// The length argument is not used, and the byte count is whatever readAllBytes returned.
		// readAllBytes reads from the descriptor's current position, so bytes already consumed are
		// not included.
		return nCreate(data, 0, data.length, preferAnimation, src);
	}
}
