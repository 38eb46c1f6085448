/*
 * Turns a mixed list of native ads and menu items into RecyclerView rows, choosing each row's
 * layout by whether the element is a UnifiedNativeAd. Ad rows are filled from the ad's assets.
 * Menu rows show the item's text and image and, when tapped, open the video screen with the item's
 * fields as extras. Taps are counted in a static counter, and every second tap first shows an
 * interstitial if one has loaded, opening the video only after it closes. Each closed interstitial
 * triggers a fresh load so a later even tap can show one.
 */
package galvora.themagictricks.OfflineTricks;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.formats.NativeAd;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.List;

import galvora.themagictricks.FragmentFavorites;
import galvora.themagictricks.ImageLoader.ImageLoader;
import galvora.themagictricks.R;
import galvora.themagictricks.adapter.UnifiedNativeAdViewHolder;
import galvora.themagictricks.categoriesVideos;
import galvora.themagictricks.youtube.MenuItem;

public class RecyclerViewAdapterwithAdsOfflineTricks extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * View type codes returned by getItemViewType; onCreateViewHolder and onBindViewHolder both
     * switch on them, so the two values must stay distinct.
     */
    public static final int UNIFIED_NATIVE_AD_VIEW_TYPE = 1;
    public static final int MENU_ITEM_VIEW_TYPE = 0;
    /**
     * Used both to create the interstitial and to start the video activity; the fragment passes
     * its activity here.
     */
    public Context mContext;
    public InterstitialAd mInterstitialAd;
    /**
     * Static, so the tap count carries over across adapter instances and fragment rebuilds; the
     * shown code only ever increments it.
     */
    public static int counter;

    // The list of Native ads and menu items.
    public final List<Object> mRecyclerViewItems;

    public RecyclerViewAdapterwithAdsOfflineTricks(Context context, List<Object> recyclerViewItems) {
        this.mContext = context;
        // The list reference is stored as given, so the fragment and this adapter work on the same
        // list object.
        this.mRecyclerViewItems = recyclerViewItems;
        // The interstitial is loaded here, and again each time a shown one is closed.
        mInterstitialAd = new InterstitialAd(context);
        mInterstitialAd.setAdUnitId("ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX");
        requestNewInterstitial();
    }

    @Override
    public int getItemCount() {
        return mRecyclerViewItems.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Any element that is not a UnifiedNativeAd is reported as a menu item, so
        // onBindViewHolder will cast it to MenuItem; any other type in the list fails at that
        // cast.
        return (mRecyclerViewItems.get(position) instanceof UnifiedNativeAd)
                ? UNIFIED_NATIVE_AD_VIEW_TYPE
                : MENU_ITEM_VIEW_TYPE;
    }

    /**
     * Binds either a native ad or a menu item to the holder at the given position.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The type is recomputed from the list rather than taken from the holder, so the holder
        // must have been created for this same type or the casts below throw.
        int viewType = getItemViewType(position);

        switch (viewType) {
            case UNIFIED_NATIVE_AD_VIEW_TYPE:
                UnifiedNativeAd nativeAd = (UnifiedNativeAd) mRecyclerViewItems.get(position);
                populateNativeAdView(nativeAd, ((UnifiedNativeAdViewHolder) holder).getAdView());
                break;
            case MENU_ITEM_VIEW_TYPE:
            default:
                MenuItemViewHolder menuHolder = (MenuItemViewHolder) holder;

                final MenuItem menuItem = (MenuItem) mRecyclerViewItems.get(position);
                final String imageName = menuItem.getImageName();
                final String video = menuItem.getvideo();
                final String id = menuItem.getid();
                final String catId = menuItem.getcatid();
                final String name = menuItem.getName();
                final String description = menuItem.getDescription();

                // The image goes through the holder's own ImageLoader; the category view shows the
                // item's catid, and ptxt_gpid shows its id.
                menuHolder.imageLoader.DisplayImage(imageName, menuHolder.menuItemImage);
                menuHolder.menuItemName.setText(menuItem.getName());
                menuHolder.ptxt_gpid.setText(menuItem.getid());
                menuHolder.menuItemCategory.setText(menuItem.getcatid());
                menuHolder.menuItemDescription.setText(menuItem.getDescription());
                // The listener is replaced on every bind because holders are recycled; the final
                // locals captured here make a click open the item currently bound, not one from an
                // earlier position.
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Counting before the check makes the first tap odd, so taps 1, 3 and 5 go
                        // straight to the video while taps 2, 4 and 6 try the interstitial. After
                        // overflow the value turns negative, but negative odd values give -1, so
                        // they still never match 0.
                        counter++;
                        // The ad listener is reset on each tap so that onAdClosed opens the video
                        // for the item just tapped and requests a new interstitial for a later
                        // even tap.
                        mInterstitialAd.setAdListener(new AdListener() {
                            @Override
                            public void onAdClosed() {
                                requestNewInterstitial();
                                startVideos(name, imageName, video, catId, id, description);
                            }
                        });
                        // Show the interstitial on every second click when it is ready.
                        if (counter % 2 == 0) {
                            if (mInterstitialAd.isLoaded()) {
                                mInterstitialAd.show();
                            } else {
                                // If nothing has loaded yet, the ad is skipped for this tap and
                                // the video opens at once; the tap still counts toward the parity.
                                startVideos(name, imageName, video, catId, id, description);
                            }
                        } else {
                            startVideos(name, imageName, video, catId, id, description);
                        }
                    }
                });
                break;
        }
    }

    /**
     * Creates a new view for a menu item view or a Native ad view based on the viewType.
     * This method is invoked by the layout manager.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        switch (viewType) {
            // Native ad rows use the small unified layout; UnifiedNativeAdViewHolder supplies the
            // UnifiedNativeAdView that populateNativeAdView fills.
            case UNIFIED_NATIVE_AD_VIEW_TYPE:
                View nativeAdLayoutView = LayoutInflater.from(viewGroup.getContext())
                        .inflate(R.layout.ad_smalllunified, viewGroup, false);

                return new UnifiedNativeAdViewHolder(nativeAdLayoutView);
            case MENU_ITEM_VIEW_TYPE:
            // Unknown view types fall through to the menu item layout, matching the default branch
            // in onBindViewHolder.
            default:
                View menuItemLayoutView = LayoutInflater.from(viewGroup.getContext()).inflate(
                        R.layout.listofflinetricks, viewGroup, false);
                return new MenuItemViewHolder(menuItemLayoutView);
        }
    }

    /**
     * Populates a {@link UnifiedNativeAdView} object with data from a given
     * {@link UnifiedNativeAd}.
     *
     * @param nativeAd the object containing the ad's assets
     * @param adView   the view to be populated
     */
    private void populateNativeAdView(UnifiedNativeAd nativeAd,
                                      UnifiedNativeAdView adView) {

        ((TextView) adView.getHeadlineView()).setText(nativeAd.getHeadline());
        ((Button) adView.getCallToActionView()).setText(nativeAd.getCallToAction());

        // These assets aren't guaranteed to be in every UnifiedNativeAd, so it's important to
        // check before trying to display them.
        NativeAd.Image icon = nativeAd.getIcon();

        // INVISIBLE rather than GONE keeps the asset's space, so ad rows keep their layout whether
        // or not the asset is present.
        if (icon == null) {
            adView.getIconView().setVisibility(View.INVISIBLE);
        } else {
            ((ImageView) adView.getIconView()).setImageDrawable(
                    icon.getDrawable());
            adView.getIconView().setVisibility(View.VISIBLE);
        }

        if (nativeAd.getStarRating() == null) {
            adView.getStarRatingView().setVisibility(View.INVISIBLE);
        } else {
            ((RatingBar) adView.getStarRatingView())
                    .setRating(nativeAd.getStarRating().floatValue());
            adView.getStarRatingView().setVisibility(View.VISIBLE);
        }

        if (nativeAd.getAdvertiser() == null) {
            adView.getAdvertiserView().setVisibility(View.INVISIBLE);
        } else {
            ((TextView) adView.getAdvertiserView()).setText(nativeAd.getAdvertiser());
            adView.getAdvertiserView().setVisibility(View.VISIBLE);
        }

        // Assign native ad object to the native view.
        adView.setNativeAd(nativeAd);
    }

    private void startVideos(String name, String imageName, String video, String catId, String id, String description) {
        // The tapped item's fields travel as string extras, with the page extra always "1";
        // FLAG_ACTIVITY_NEW_TASK lets the start succeed even when mContext is not an Activity.
        Intent i = new Intent(mContext, categoriesVideos.class);
        i.putExtra("catid", id);
        i.putExtra("video", video);
        i.putExtra("id", catId);
        i.putExtra("desc", description);
        i.putExtra("Imageurl", imageName);
        i.putExtra("title", name);
        i.putExtra("page", "1");
        i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        mContext.startActivity(i);
    }

    private void loadMenu() {
        FragmentFavorites fragmentFavorites = new FragmentFavorites();
        FragmentTransaction fragmentTransaction = ((FragmentActivity) mContext).getSupportFragmentManager().beginTransaction();
        fragmentTransaction.replace(R.id.framgmentrecyler, fragmentFavorites).commit();
    }

    private void requestNewInterstitial() {
        // A default request with no extra options; it is sent once from the constructor and again
        // from each onAdClosed.
        AdRequest adRequest = new AdRequest.Builder().build();
        mInterstitialAd.loadAd(adRequest);
    }

    /**
     * The {@link MenuItemViewHolder} class is used to display menu items in the
     * {@link RecyclerView}.
     */
    public static class MenuItemViewHolder extends RecyclerView.ViewHolder {
        public RoundedImageView menuItemImage;
        public TextView menuItemName;
        public TextView menuItemCategory;
        public RatingBar ratingBar;
        public TextView ptxt_subcat_catid, ptxt_gpid, ptxt_pgpid;
        public TextView menuItemDescription;
        public ImageLoader imageLoader;

        public MenuItemViewHolder(View view) {
            super(view);

            menuItemImage = view.findViewById(R.id.imageView1);
            menuItemName = view.findViewById(R.id.txttitlename);
            ratingBar = view.findViewById(R.id.simpleRatingBar);
            menuItemCategory = view.findViewById(R.id.txtcatname);
            menuItemDescription = view.findViewById(R.id.txtcatid);
            ptxt_pgpid = view.findViewById(R.id.ptxt_pgpid);
            ptxt_subcat_catid = view.findViewById(R.id.ptxt_subcat_catid);
            ptxt_gpid = view.findViewById(R.id.ptxt_gpid);
            // Views are looked up once per holder so each bind reuses them, and each holder gets
            // its own ImageLoader built from the row's context.
            this.imageLoader = new ImageLoader(view.getContext());

        }

    }
}
