/*
 * Mutable record of a download's status code and progress plus an enabled flag, updated in place
 * through its public fields.
 */
package app.download.core;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;

public class DownloadState {

	public int status;
	public int progress;
	public boolean enabled = true;

	public DownloadState(int status, int progress) {
		this.status = status;
		this.progress = progress;
	}

	@Override
	public String toString() {
		// Joins fixed labels with progress, enabled and status, closing with '}'.
		return Base64DecryptUtils.decrypt(new byte[]{}, 52)
				+ progress + HexDecryptUtils.decrypt(new byte[]{}, 29)
				+ enabled + Base64DecryptUtils.decrypt(new byte[]{}, 23)
				+ status + '}';
	}
}
