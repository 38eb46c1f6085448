/*
 * RecyclerView view holder that finds the UnifiedNativeAdView in an inflated ad row and registers
 * its child views as the headline, body, call-to-action, icon, price, rating, store and advertiser
 * asset views, so code that binds a native ad can fill them through getAdView().
 */
package galvora.themagictricks.adapter;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.formats.UnifiedNativeAdView;

import galvora.themagictricks.R;

public class UnifiedNativeAdViewHolder extends RecyclerView.ViewHolder {

    private UnifiedNativeAdView adView;

    public UnifiedNativeAdViewHolder(View view) {
        super(view);
        // The row must contain a view with id ad_view; if it is absent, adView is null and the
        // next line throws.
        adView = (UnifiedNativeAdView) view.findViewById(R.id.ad_view);

        // Register the view used for each individual asset.
        adView.setHeadlineView(adView.findViewById(R.id.ad_headline));
        adView.setBodyView(adView.findViewById(R.id.ad_body));
        adView.setCallToActionView(adView.findViewById(R.id.ad_call_to_action));
        adView.setIconView(adView.findViewById(R.id.ad_icon));
        adView.setPriceView(adView.findViewById(R.id.ad_price));
        adView.setStarRatingView(adView.findViewById(R.id.ad_stars));
        adView.setStoreView(adView.findViewById(R.id.ad_store));
        adView.setAdvertiserView(adView.findViewById(R.id.ad_advertiser));
    }

    public UnifiedNativeAdView getAdView() {
        return adView;
    }
}
