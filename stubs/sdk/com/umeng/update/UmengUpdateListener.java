// Stand-in for the outside update SDK's UmengUpdateListener; not the SDK itself.
package com.umeng.update;

public interface UmengUpdateListener {

	/** updateStatus 0 means an update is offered in updateInfo; 1 means none (updateInfo null). */
	void onUpdateReturned(int updateStatus, UpdateResponse updateInfo);
}
