// Stand-in for the Facebook Audience Network SDK (ad service): a native banner whose load answers
// with no fill (onError posted to the main looper), so it never has content.
package com.facebook.ads;

import android.content.Context;
import android.view.View;

import java.util.List;

public class NativeBannerAd implements Ad {
    private NativeAdListener listener;

    public NativeBannerAd(Context context, String placementId) {
    }

    public void setAdListener(NativeAdListener listener) {
        this.listener = listener;
    }

    public void loadAd() {
        AdError.postNoFill(this, listener);
    }

    /** Releases the listener, and with it the screen that set it. */
    @Override
    public void destroy() {
        listener = null;
    }

    public void unregisterView() {
    }

    public String getAdCallToAction() {
        return null;
    }

    public boolean hasCallToAction() {
        return false;
    }

    public String getAdvertiserName() {
        return null;
    }

    public String getAdSocialContext() {
        return null;
    }

    public String getSponsoredTranslation() {
        return null;
    }

    /**
     * Registers nothing, so the views get no ad clicks, unlike the real SDK.
     */
    public void registerViewForInteraction(View view, AdIconView iconView, List<View> clickableViews) {
    }
}
