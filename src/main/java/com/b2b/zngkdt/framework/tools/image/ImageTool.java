package com.b2b.zngkdt.framework.tools.image;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;

import com.b2b.zngkdt.framework.tools.model.AC;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Files for pictures on external storage: names, saving, and telling the gallery.
 */
public class ImageTool {

	/**
	 * JPEG quality of saved pictures.
	 */
	private static final int QUALITY = 90;

	public static boolean checkSDCardAvailable() {
		return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
	}

	/**
	 * A new JPEG file name from the current time, to the millisecond, e.g.
	 * "IMG_20240101_093015123.jpg".
	 */
	public static String getPhotoFileName() {
		SimpleDateFormat dateFormat = new SimpleDateFormat("'IMG'_yyyyMMdd_HHmmssSSS", Locale.US);
		return dateFormat.format(new Date()) + ".jpg";
	}

	/**
	 * Writes the bitmap as a JPEG to path/photoName, making the folder when it is missing. A
	 * failed write leaves no file behind.
	 */
	public static void savePhotoToSDCard(Bitmap photoBitmap, String path, String photoName) {
		File dir = new File(path);
		if (!dir.exists()) {
			dir.mkdirs();
		}
		File photoFile = new File(path, photoName);
		FileOutputStream out = null;
		boolean saved = false;
		try {
			out = new FileOutputStream(photoFile);
			saved = photoBitmap.compress(Bitmap.CompressFormat.JPEG, QUALITY, out);
			out.flush();
		} catch (IOException e) {
			saved = false;
		} finally {
			if (out != null) {
				try {
					out.close();
				} catch (IOException e) {
					saved = false;
				}
			}
			if (!saved) {
				photoFile.delete();
			}
		}
	}

	/**
	 * Asks the media scanner to add the file, so it shows in the gallery.
	 */
	public static void notifyImage(File file, AC ac) {
		ac.getContext().sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(file)));
	}
}
