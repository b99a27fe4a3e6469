// Stand-in for the outside update SDK's UmengDownloadListener; not the SDK itself. The stand-in
// downloads nothing, so these are never called.
package com.umeng.update;

public interface UmengDownloadListener {

	void OnDownloadStart();

	void OnDownloadUpdate(int progress);

	void OnDownloadEnd(int progress, String path);
}
