// Stand-in for the outside update SDK's UpdateResponse; not the SDK itself. Plain fields a caller
// fills to offer an update through UmengUpdateAgent.setOffer, with the package's address.
package com.umeng.update;

public class UpdateResponse {

	/** Version name of the offered package. */
	public String version;

	/** What the new version changes. */
	public String updateLog;

	/** True when only a delta package would be downloaded. */
	public boolean delta;

	/** Size of the delta package in bytes, as text. */
	public String size;

	/** Size of the whole package in bytes, as text. */
	public String target_size;

	/** Address of the package file that startDownload fetches. */
	public String url;
}
