package com.b2b.zngkdt.framework.tools.image;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;

/**
 * Saving what a view shows as a picture. Storage and naming are ImageTool's.
 */
public class ImageUtil {

	public static boolean checkSDCardAvailable() {
		return ImageTool.checkSDCardAvailable();
	}

	/**
	 * A new JPEG file name from the current time.
	 */
	public static String getPhotoFileNameJPEG() {
		return ImageTool.getPhotoFileName();
	}

	public static void savePhotoToSDCard(Bitmap photoBitmap, String path, String photoName) {
		ImageTool.savePhotoToSDCard(photoBitmap, path, photoName);
	}

	/**
	 * Draws the view into a bitmap as it shows now. For an ImageView the bitmap is cropped to the
	 * part of the view its picture covers (at the current scale and position), so empty margins
	 * around the picture are left out.
	 */
	public static Bitmap imageCrop(View view) {
		Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
		view.draw(new Canvas(bitmap));
		if (view instanceof ImageView) {
			ImageView imageView = (ImageView) view;
			Drawable drawable = imageView.getDrawable();
			if (drawable != null) {
				RectF shown = new RectF(drawable.getBounds());
				Matrix matrix = imageView.getImageMatrix();
				if (matrix != null) {
					matrix.mapRect(shown);
				}
				shown.offset(imageView.getPaddingLeft(), imageView.getPaddingTop());
				int left = Math.max(0, Math.round(shown.left));
				int top = Math.max(0, Math.round(shown.top));
				int right = Math.min(bitmap.getWidth(), Math.round(shown.right));
				int bottom = Math.min(bitmap.getHeight(), Math.round(shown.bottom));
				if (right > left && bottom > top
						&& (right - left < bitmap.getWidth() || bottom - top < bitmap.getHeight())) {
					return Bitmap.createBitmap(bitmap, left, top, right - left, bottom - top);
				}
			}
		}
		return bitmap;
	}
}
