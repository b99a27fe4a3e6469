// Stand-in for the outside update SDK's UmengUpdateAgent; not the SDK itself. It asks no server
// and downloads or installs nothing: a check answers "no update" unless setOffer has handed it an
// UpdateResponse to offer.
package com.umeng.update;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.io.File;

public class UmengUpdateAgent {

	private static final int STATUS_YES = 0;
	private static final int STATUS_NO = 1;

	private static UmengUpdateListener listener;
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

	public static void setDownloadListener(UmengDownloadListener downloadListener) {
	}

	/** Nothing is ever downloaded here. */
	public static File downloadedFile(Context context, UpdateResponse response) {
		return null;
	}

	public static void startDownload(Context context, UpdateResponse response) {
	}

	public static void startInstall(Context context, File file) {
	}

	/** Remembers the version for this process, so isIgnore tells it from a newer one. */
	public static void ignoreUpdate(Context context, UpdateResponse response) {
		ignoredVersion = response.version;
	}

	public static boolean isIgnore(Context context, UpdateResponse response) {
		return ignoredVersion != null && ignoredVersion.equals(response.version);
	}
}
