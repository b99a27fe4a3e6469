package com.b2b.zngkdt.framework.tools.image;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;

import java.io.File;

/**
 * Starts the camera or the gallery for a picture; the result comes back to the activity's
 * onActivityResult under the request code given.
 */
public class CameraUtil {

	public CameraUtil(Context context) {
	}

	/**
	 * Takes a photo with the camera app, which writes it to file.
	 */
	public void openCamera(Activity activity, int requestCode, File file) {
		Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
		intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(file));
		activity.startActivityForResult(intent, requestCode);
	}

	/**
	 * Picks a picture from the gallery. The result's data is a MediaStore image Uri, whose DATA
	 * column holds the file path.
	 */
	public void openPhotos(Activity activity, int requestCode) {
		Intent intent = new Intent(Intent.ACTION_PICK);
		intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
		activity.startActivityForResult(intent, requestCode);
	}
}
