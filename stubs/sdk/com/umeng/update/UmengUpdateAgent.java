// Stand-in for the outside update SDK's UmengUpdateAgent; not the SDK itself. It asks no server for
// updates: a check answers "no update" unless setOffer has handed it an UpdateResponse to offer.
// startDownload fetches the offered package from its url into the app's files, telling the download
// listener on the main thread; startInstall opens the system's package-install view for the file.
package com.umeng.update;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class UmengUpdateAgent {

	private static final int STATUS_YES = 0;
	private static final int STATUS_NO = 1;

	private static UmengUpdateListener listener;
	private static UmengDownloadListener downloadListener;
	private static UpdateResponse offer;
	private static String ignoredVersion;

	private UmengUpdateAgent() {
	}

	/** The stand-in's own addition: the update that later checks offer; null offers none. */
	public static void setOffer(UpdateResponse response) {
		offer = response;
	}

	public static void setUpdateListener(UmengUpdateListener updateListener) {
		listener = updateListener;
	}

	/** Answers the listener on the main thread, as the service's reply would arrive. */
	public static void forceUpdate(Context context) {
		final UmengUpdateListener l = listener;
		final UpdateResponse response = offer;
		if (l == null) {
			return;
		}
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				if (response == null) {
					l.onUpdateReturned(STATUS_NO, null);
				} else {
					l.onUpdateReturned(STATUS_YES, response);
				}
			}
		});
	}

	public static void setUpdateAutoPopup(boolean autoPopup) {
	}

	public static void setUpdateOnlyWifi(boolean onlyWifi) {
	}

	public static void setDeltaUpdate(boolean delta) {
	}

	public static void setDownloadListener(UmengDownloadListener listener) {
		downloadListener = listener;
	}

	private static File packageFile(Context context, UpdateResponse response) {
		return new File(context.getFilesDir(), "update-" + response.version + ".apk");
	}

	/** The package downloaded for this version, or null while it isn't there. */
	public static File downloadedFile(Context context, UpdateResponse response) {
		File file = packageFile(context, response);
		return file.isFile() ? file : null;
	}

	/**
	 * Fetches response.url on a thread of its own into a part file, which becomes the package file
	 * once whole. The listener set now hears start, each new percent and the end. A failed fetch is
	 * logged and reports nothing more.
	 */
	public static void startDownload(Context context, final UpdateResponse response) {
		final UmengDownloadListener l = downloadListener;
		final File file = packageFile(context, response);
		new Thread(new Runnable() {
			@Override
			public void run() {
				File part = new File(file.getPath() + ".part");
				try {
					HttpURLConnection connection = (HttpURLConnection) new URL(response.url).openConnection();
					if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
						throw new IOException("HTTP " + connection.getResponseCode());
					}
					long length = connection.getContentLength();
					report(l, -1, null);
					InputStream in = connection.getInputStream();
					OutputStream out = new FileOutputStream(part);
					byte[] buffer = new byte[8192];
					long done = 0;
					int percent = 0;
					for (int n; (n = in.read(buffer)) != -1;) {
						out.write(buffer, 0, n);
						done += n;
						if (length > 0 && done * 100 / length != percent) {
							percent = (int) (done * 100 / length);
							report(l, percent, null);
						}
					}
					out.close();
					in.close();
					if (!part.renameTo(file)) {
						throw new IOException("cannot keep " + file);
					}
					// readable by the installer
					file.setReadable(true, false);
					report(l, 100, file.getPath());
				} catch (IOException e) {
					part.delete();
					Log.w("UmengUpdateAgent", "download failed: " + response.url, e);
				}
			}
		}, "UmengUpdateAgent").start();
	}

	/** Tells the listener on the main thread: start when percent is -1, the end when path is set. */
	private static void report(final UmengDownloadListener l, final int percent, final String path) {
		if (l == null) {
			return;
		}
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				if (percent < 0) {
					l.OnDownloadStart();
				} else if (path == null) {
					l.OnDownloadUpdate(percent);
				} else {
					l.OnDownloadEnd(percent, path);
				}
			}
		});
	}

	/** Opens the system's package-install view for the file, as an installer is started. */
	public static void startInstall(Context context, File file) {
		Intent intent = new Intent(Intent.ACTION_VIEW);
		intent.setDataAndType(Uri.fromFile(file), "application/vnd.android.package-archive");
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		context.startActivity(intent);
	}

	/** Remembers the version for this process, so isIgnore tells it from a newer one. */
	public static void ignoreUpdate(Context context, UpdateResponse response) {
		ignoredVersion = response.version;
	}

	public static boolean isIgnore(Context context, UpdateResponse response) {
		return ignoredVersion != null && ignoredVersion.equals(response.version);
	}
}
