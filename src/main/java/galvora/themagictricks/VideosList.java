/*
 * Lists the videos of one category, chosen by the "catid" extra, in a RecyclerView fragment, with
 * native ads mixed into the list, an adaptive banner and a reloading interstitial. onCreate reads
 * the extras and turns the matching database rows into MenuItem entries in mRecyclerViewItems. It
 * then starts native ad loading and replaces the loading fragment with RecyclerViewFragment. When
 * the ad loader finishes, insertAdsInMenuItems splices the ads into that same list and loads the
 * menu fragment again. Other code reaches the list and the ads through getRecyclerViewItems and
 * the static refreshMenuAds and getNativeAds.
 */
package galvora.themagictricks;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.RequestConfiguration;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

import java.util.ArrayList;
import java.util.List;

import galvora.themagictricks.DbHandler.Category;
import galvora.themagictricks.DbHandler.DBHandlerCategory;
import galvora.themagictricks.adapter.CategoryVideosAdapter;
import galvora.themagictricks.youtube.LoadingScreenFragment;
import galvora.themagictricks.youtube.MenuItem;
import galvora.themagictricks.youtube.RecyclerViewFragment;

public class VideosList extends AppCompatActivity  {

    public GridView grdvw;
    @Nullable
    public CategoryVideosAdapter categoryVideosAdapter;
    public DBHandlerCategory handlerCategory;

    @Nullable
    public String catid;

    public String[] mStrings;

    public static int counter;

    /**
     * Overwritten by the "page" extra in onCreate; "1" marks a screen opened from a single video,
     * which also shows a title.
     */
    @Nullable
    public String page = "2";
    @Nullable
    public String video;
    @Nullable
    public String buyUrl;
    @Nullable
    public String price;

    /**
     * Reloaded every time it is closed, so a fresh ad is ready for the next show.
     */
    public InterstitialAd mInterstitialAd;

    /**
     * Set to the adaptive banner once loadBanner runs; it stays null until the posted runnable
     * executes, which the null checks in onResume and onDestroy allow for.
     */
    public AdView mAdView;

    public AdView mAdView2;

    public static final String ADMOB_AD_UNIT_ID = "YOUR_BANNER_AD_UNIT_ID";

    // A list that stores Native AdMob ads
    public List<UnifiedNativeAd> mNativeAds = new ArrayList<>();

    // A list that stores RecyclerView items (MenuItems and Native AdMob ads)
    public List<Object> mRecyclerViewItems = new ArrayList<>();
    public RecyclerView mRecyclerView;
    public AdLoader adLoader;

    /**
     * Number of native ads requested in one loadAds call.
     */
    public static final int NUMBER_OF_ADS = 6;


    @Nullable
    public String orignalTitle;
    // The AdView that displays banner ads
    public AdView adView;
    public FrameLayout adContainerView;
    public TextView titleView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.fragment_2);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // Create new interstitial ad instance, and set the adUnitId
        mInterstitialAd = new InterstitialAd(this);
        // Setting the listener before the first request means every later close triggers a new
        // load.
        mInterstitialAd.setAdUnitId("YOUR_INTERSTITIAL_AD_UNIT_ID");
        mInterstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                requestNewInterstitial();

            }
        });
        requestNewInterstitial();


        // Initialize the Mobile Ads SDK.
        MobileAds.initialize(getApplicationContext(), new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });
        RequestConfiguration configuration = new RequestConfiguration.Builder().build();
        MobileAds.setRequestConfiguration(configuration);

        // Prepare the banner ad view
        adContainerView = findViewById(R.id.ad_view_container);

        try {

            Bundle extras = this.getIntent().getExtras();
            if (extras != null) {

                // Bundle.getString returns null for a missing key, so without a "page" extra the
                // equals call throws. The catch below logs it and skips the rest of setup.
                page = extras.getString("page");
                orignalTitle = extras.getString("title");


                // Only page "1" reads the video, buyUrl and price extras and shows the title bar
                // text.
                if (page.equals("1")) {

                    video = extras.getString("video");
                    buyUrl = extras.getString("buyUrl");
                    price = extras.getString("price");

                    titleView = findViewById(R.id.txtTitle);
                    titleView.setVisibility(View.VISIBLE);
                    titleView.setText(orignalTitle);


                }
                catid = extras.getString("catid");
                handlerCategory = new DBHandlerCategory(getApplicationContext());

                // Adds the loading screen only on a fresh start; after recreation the fragment
                // manager restores its own fragments.
                if (savedInstanceState == null) {
                    // Show the loading screen as the initial content.
                    LoadingScreenFragment firstFragment = new LoadingScreenFragment();
                    FragmentTransaction ft2 = getSupportFragmentManager().beginTransaction();
                    ft2.add(R.id.fragment_container, firstFragment);
                    ft2.commit();
                }


                // Items must exist before native ads arrive, because insertAdsInMenuItems spaces
                // the ads by the current item count.
                addMenuItemsFromJson();
                loadNativeAds();

                loadMenu();


                // Posting defers loadBanner until the container has been laid out, so getAdSize
                // can read a real width.
                adContainerView.post(new Runnable() {
                    @Override
                    public void run() {
                        loadBanner();
                    }
                });
            }
        }catch (Exception ex){
            Log.e("error", "" + ex);
        }
    }



    /**
     * Fills the grid with the rows whose catid matches; it requires grdvw to have been assigned
     * first.
     */
    private void LoadData() {
        ArrayList<Category> sampleList = handlerCategory.getAllCategoryWhere(catid);
        categoryVideosAdapter = new CategoryVideosAdapter(getApplicationContext(), sampleList, mStrings);
        grdvw.setAdapter(categoryVideosAdapter);
    }

    /**
     * Takes the video id from the text of the row's ptxt_gpid view and the title from textView1.
     * It then opens categoriesVideos with page "1", which makes that screen show the title.
     */
    private void LoadVideo(@Nullable View view, long id) {
        TextView videoid = (TextView) view.findViewById(R.id.ptxt_gpid);
        TextView titleText = (TextView) view.findViewById(R.id.textView1);
        video = videoid.getText().toString();


        Intent iVideo = new Intent(getApplicationContext(), categoriesVideos.class);
        iVideo.putExtra("video", video);
        iVideo.putExtra("id", id);
        iVideo.putExtra("title", titleText.getText().toString());
        iVideo.putExtra("page", "1");
        iVideo.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK); // required when starting from the application context
        getApplicationContext().startActivity(iVideo);

    }

    /**
     * Builds one MenuItem per database row whose catid matches, in the order the handler returns
     * them. It appends to mRecyclerViewItems without clearing it.
     */
    private void addMenuItemsFromJson() {

        ArrayList<Category> sampleList = handlerCategory.getAllCategoryWhere(catid);
        for (int i = 0; i < sampleList.size(); i++) {

            MenuItem menuItem = new MenuItem(sampleList.get(i).getName(), sampleList.get(i).getcatname(),
                    String.valueOf(sampleList.get(i).getId()), sampleList.get(i).getPrice(), sampleList.get(i).getparentOfGP(), sampleList.get(i).getCatId(), sampleList.get(i).getgrandParent(), sampleList.get(i).getExoplayerurl());
            mRecyclerViewItems.add(menuItem);
        }
    }

    public static void refreshMenuAds(VideosList videoListActivity) {
        videoListActivity.insertAdsInMenuItems();
    }

    public static List getNativeAds(VideosList videosList) {
        return videosList.mNativeAds;
    }

    /**
     * Converts the container width from pixels to dp for the adaptive banner. For example, 1080 px
     * at density 2.625 gives 411 dp.
     */
    private AdSize getAdSize() {
        // Determine the screen width (less decorations) to use for the ad width.
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        float density = outMetrics.density;

        float adWidthPixels = adContainerView.getWidth();

        // If the ad hasn't been laid out, default to the full screen width.
        if (adWidthPixels == 0) {
            adWidthPixels = outMetrics.widthPixels;
        }

        int adWidth = (int) (adWidthPixels / density);

        return AdSize.getCurrentOrientationBannerAdSizeWithWidth(getApplicationContext(), adWidth);
    }

    /**
     * Spaces the ads evenly, starting at position 1. With 20 items and 6 ads, the offset is 20/6 +
     * 2 = 5, so ads go in at 1, 6, 11, 16 and 21. Each insertion grows the list, so the next
     * index, 26, fails against size 25, and the sixth ad is left out.
     */
    private void insertAdsInMenuItems() {
        // With no ads loaded, the method returns without reloading the menu.
        if (mNativeAds.size() <= 0) {
            return;
        }

        int offset = (mRecyclerViewItems.size() / mNativeAds.size()) + 2;
        int index = 1;
        for (UnifiedNativeAd ad : mNativeAds) {
            // The index is checked against the list as it grows, so ads are never appended past
            // the last item.
            if (index < mRecyclerViewItems.size()) {
                mRecyclerViewItems.add(index, ad);
                index += offset;
            }
        }
        loadMenu();
    }

    public static Boolean isTablet(Context context) {
        return (context.getResources().getConfiguration().screenLayout
                & Configuration.SCREENLAYOUT_SIZE_MASK) >= Configuration.SCREENLAYOUT_SIZE_LARGE;
    }

    /**
     * Any failure while creating or sizing the banner is swallowed, leaving the container empty.
     */
    private void loadBanner() {
        try {
            // Create an ad request.
            adView = new AdView(getApplicationContext());
            adView.setAdUnitId(ADMOB_AD_UNIT_ID);
            mAdView = adView;
            // Clears the container before adding, so only one banner is ever attached.
            adContainerView.removeAllViews();
            adContainerView.addView(adView);

            AdSize adSize = getAdSize();
            adView.setAdSize(adSize);

            AdRequest adRequest =
                    new AdRequest.Builder().build();

            // Start loading the ad.
            adView.loadAd(adRequest);
        }catch (Exception ex){

        }
    }

    private void loadMenu() {

        // A new RecyclerViewFragment replaces whatever is in the container: the loading screen
        // first, then the earlier menu after ads are inserted.
        RecyclerViewFragment firstFragment = new RecyclerViewFragment();
        FragmentTransaction ft2 = getSupportFragmentManager().beginTransaction();
        ft2.replace(R.id.fragment_container, firstFragment);
        // Each menu load is pushed on the back stack. onBackPressed calls finish first, so Back
        // closes the activity instead of popping these entries. The ads' callback may come after
        // the activity has saved its state, so the commit allows that.
        ft2.addToBackStack(null);
        ft2.commitAllowingStateLoss();

    }

    private void loadNativeAds() {

        try {
        AdLoader.Builder builder = new AdLoader.Builder(getApplicationContext(), getString(R.string.nativeads));
            adLoader = builder.forUnifiedNativeAd(
                    new UnifiedNativeAd.OnUnifiedNativeAdLoadedListener() {
                        // OnUnifiedNativeAdLoadedListener implementation.
                        @Override
                        public void onUnifiedNativeAdLoaded(UnifiedNativeAd unifiedNativeAd) {
                            // Ads are collected one by one; the list is rebuilt only after the
                            // loader reports it is no longer loading.
                            mNativeAds.add(unifiedNativeAd);
                            if (!adLoader.isLoading()) {
                                insertAdsInMenuItems();
                            }
                        }
                    }).withAdListener(
                    new AdListener() {
                        @Override
                        public void onAdFailedToLoad(int errorCode) {
                            Log.e("MainActivity", "The previous native ad failed to load. Attempting to"
                                    + " load another.");
                            // A failed ad still leads to insertion once loading stops, so the ads
                            // that did load are shown.
                            if (!adLoader.isLoading()) {
                                insertAdsInMenuItems();
                            }
                        }
                    }).build();
            // Load the Native Ads using the adLoader.
            adLoader.loadAds(new AdRequest.Builder().build(), NUMBER_OF_ADS);
        } catch (Exception ex){

    }
    }


    /**
     * Sends a default request; the ad is only loaded here, not shown.
     */
    private void requestNewInterstitial() {
        AdRequest adRequest = new AdRequest.Builder().build();
        mInterstitialAd.loadAd(adRequest);

    }

    /**
     * Returns the live list, so changes made by insertAdsInMenuItems are visible to whoever holds
     * it.
     */
    public List<Object> getRecyclerViewItems() {
        return mRecyclerViewItems;
    }

    @Override
    public void onBackPressed() {
        finish();
        super.onBackPressed();
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull android.view.MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                return true;

            default:
                return super.onOptionsItemSelected(item);
        }
    }


    @Override
    public void onResume() {
        super.onResume();
        // Resume the AdView.
        if (mAdView != null) {
            mAdView.resume();
        }
    }

    /**
     * Destroys the banner before the superclass tears the activity down.
     */
    @Override
    public void onDestroy() {
        if (mAdView != null) {
            mAdView.destroy();
        }
        super.onDestroy();
    }

}
