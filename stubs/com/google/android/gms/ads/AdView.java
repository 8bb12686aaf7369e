// Stand-in for Google's ad SDK (AdView), an ad service that is not rebuilt here: a plain View that fetches no ad.
// loadAd answers later, on the main Looper: onAdFailedToLoad(ERROR_CODE_INVALID_REQUEST) without an ad unit id,
// else onAdLoaded. A destroyed view answers nothing.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

/**
 * A plain View here; the SDK's AdView is a ViewGroup.
 */
public class AdView extends View {

	private String adUnitId;
	private AdSize adSize;
	private AdListener listener;

	public AdView(Context context) {
		super(context);
	}

	public void setAdUnitId(String adUnitId) {
		this.adUnitId = adUnitId;
	}

	public void setAdSize(AdSize adSize) {
		this.adSize = adSize;
	}

	public void setAdListener(AdListener listener) {
		this.listener = listener;
	}

	public void loadAd(AdRequest request) {
		new Handler(Looper.getMainLooper()).post(() -> {
			if (listener == null) {
				return;
			}
			if (adUnitId == null || adUnitId.isEmpty()) {
				listener.onAdFailedToLoad(AdRequest.ERROR_CODE_INVALID_REQUEST);
			} else {
				listener.onAdLoaded();
			}
		});
	}

	public void pause() {
		// no ad refreshes here, so there is nothing to pause
	}

	public void destroy() {
		listener = null;
	}
}
