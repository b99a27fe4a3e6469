// Stand-in for the outside update SDK's UmengDownloadListener; not the SDK itself.
// UmengUpdateAgent.startDownload calls it on the main thread: start, each new percent (0-100) and
// the end with 100 and the downloaded file's path.
package com.umeng.update;

public interface UmengDownloadListener {

	void OnDownloadStart();

	void OnDownloadUpdate(int progress);

	void OnDownloadEnd(int progress, String path);
}
