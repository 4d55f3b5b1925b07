// Stand-in for the device's media store (its provider and its scanner), which Robolectric does not
// have. Runs register it for MediaStore.AUTHORITY; the app's manifest does not declare it.
// Rows live in memory. Files that insertImage adds are written under <external storage>/Pictures/.
// On an ACTION_MEDIA_MOUNTED broadcast it scans that storage for pictures not yet listed (bucket =
// the folder's name), between ACTION_MEDIA_SCANNER_STARTED and ACTION_MEDIA_SCANNER_FINISHED.
package com.android.providers.media;

import android.content.BroadcastReceiver;
import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Environment;
import android.os.ParcelFileDescriptor;
import android.provider.MediaStore;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.LinkedHashMap;
import java.util.Map;

public class MediaProvider extends ContentProvider {

	static final String[] COLUMNS = { MediaStore.Images.ImageColumns._ID, MediaStore.Images.ImageColumns.DATA,
			MediaStore.Images.ImageColumns.DISPLAY_NAME, MediaStore.Images.ImageColumns.BUCKET_DISPLAY_NAME };

	private final Map<Long, ContentValues> rows = new LinkedHashMap<Long, ContentValues>();
	private long nextId = 1;

	@Override
	public boolean onCreate() {
		IntentFilter filter = new IntentFilter(Intent.ACTION_MEDIA_MOUNTED);
		filter.addDataScheme("file");
		getContext().registerReceiver(new BroadcastReceiver() {
			@Override
			public void onReceive(Context context, Intent intent) {
				context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_STARTED, intent.getData()));
				scan(new File(intent.getData().getPath()));
				context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_FINISHED, intent.getData()));
			}
		}, filter);
		return true;
	}

	synchronized void scan(File dir) {
		File[] files = dir.listFiles();
		if (files == null) {
			return;
		}
		for (File file : files) {
			String name = file.getName().toLowerCase();
			if (file.isDirectory()) {
				scan(file);
			} else if ((name.endsWith(".png") || name.endsWith(".jpg")) && !listed(file)) {
				ContentValues row = new ContentValues();
				row.put(MediaStore.Images.ImageColumns.DISPLAY_NAME, file.getName());
				add(file, row);
			}
		}
	}

	private boolean listed(File file) {
		for (ContentValues row : rows.values()) {
			if (file.getPath().equals(row.getAsString(MediaStore.Images.ImageColumns.DATA))) {
				return true;
			}
		}
		return false;
	}

	private long add(File file, ContentValues row) {
		row.put(MediaStore.Images.ImageColumns.DATA, file.getPath());
		row.put(MediaStore.Images.ImageColumns.BUCKET_DISPLAY_NAME, file.getParentFile().getName());
		long id = nextId++;
		row.put(MediaStore.Images.ImageColumns._ID, id);
		rows.put(id, row);
		return id;
	}

	@Override
	public synchronized Uri insert(Uri uri, ContentValues values) {
		File dir = new File(Environment.getExternalStorageDirectory(), Environment.DIRECTORY_PICTURES);
		dir.mkdirs();
		String name = values.getAsString(MediaStore.Images.ImageColumns.DISPLAY_NAME);
		return ContentUris.withAppendedId(uri, add(new File(dir, name), new ContentValues(values)));
	}

	@Override
	public synchronized int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
		// Only the row whose id ends the uri changes here, and the selection is ignored, whereas
		// the device's provider applies the selection.
		ContentValues row = rows.get(ContentUris.parseId(uri));
		if (row == null) {
			return 0;
		}
		row.putAll(values);
		return 1;
	}

	@Override
	public synchronized int delete(Uri uri, String selection, String[] selectionArgs) {
		ContentValues row = rows.remove(ContentUris.parseId(uri));
		if (row == null) {
			return 0;
		}
		new File(row.getAsString(MediaStore.Images.ImageColumns.DATA)).delete();
		return 1;
	}

	/**
	 * Lists the rows that match a selection of the form column='value' or column=? (or all rows
	 * for none), in the order they were added.
	 */
	@Override
	public synchronized Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs,
			String sortOrder) {
		String column = null;
		String value = null;
		// Only one equality test is parsed and sortOrder is ignored here, whereas the device's
		// provider accepts a full SQL WHERE clause and sorts by sortOrder.
		if (selection != null) {
			int eq = selection.indexOf('=');
			column = selection.substring(0, eq).trim();
			value = selection.substring(eq + 1).trim();
			value = value.equals("?") ? selectionArgs[0] : value.substring(1, value.length() - 1);
		}
		String[] columns = projection == null ? COLUMNS : projection;
		MatrixCursor cursor = new MatrixCursor(columns);
		for (ContentValues row : rows.values()) {
			if (column == null || value.equals(row.getAsString(column))) {
				Object[] values = new Object[columns.length];
				for (int i = 0; i < columns.length; i++) {
					values[i] = row.get(columns[i]);
				}
				cursor.addRow(values);
			}
		}
		return cursor;
	}

	@Override
	public synchronized ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
		ContentValues row = rows.get(ContentUris.parseId(uri));
		if (row == null) {
			throw new FileNotFoundException(uri.toString());
		}
		return ParcelFileDescriptor.open(new File(row.getAsString(MediaStore.Images.ImageColumns.DATA)),
				ParcelFileDescriptor.parseMode(mode));
	}

	@Override
	public String getType(Uri uri) {
		// Gives null for every uri here, while the device's provider reports image MIME types.
		return null;
	}
}
