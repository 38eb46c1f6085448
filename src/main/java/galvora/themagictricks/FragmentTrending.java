/*
 * Shows a fixed list of seven trick videos as cards, with a banner ad and an interstitial ad. Each
 * card's click handler fills an Intent for categoriesVideos with fixed string extras and raises
 * the static click counter, which every instance of this fragment shares. On even counts the
 * interstitial is shown if it has finished loading, and then the activity starts. The interstitial
 * must be created in onCreateView before requestNewInterstitial runs. After each close, the ad
 * listener starts the next load. getCounter and setCounter read and replace the shared counter.
 */
package galvora.themagictricks;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;

/**
 * Fragment class to implement Trending Fragment displaying 7 trick videos
 */
public class FragmentTrending extends Fragment {
    /**
     * Cards for the 7 trending videos
     */
    public CardView cardView, cardView2, cardView4, cardView5, cardView7, cardView8, card_view71;
    //Log tag
    @NonNull
    public static String LOG_TAG = "EXAMPLE";

    /**
     * Banner found in onCreateView; onDestroy destroys it and onResume resumes it, both behind a
     * null check in case no view was created.
     */
    public AdView mAdView;
    public AdView mAdViewtop;

    /* Interstitial object */
    @Nullable
    public InterstitialAd mInterstitialAd;

    /**
     * Static, so it is shared by all instances and kept when the view is made again. Example:
     * first card click makes it 1 and shows no ad; the next click on any card makes it 2 and shows
     * the interstitial if it is loaded.
     */
    public static int counter = 0;
    /**
     * Constructor for fragment
     */
    public FragmentTrending() {
    }


    /**
     * Method to load next interstitial
     */
    private void requestNewInterstitial() {
        // Precondition: mInterstitialAd must be non-null, since it is dereferenced with no check;
        // onCreateView creates it before the first call.
        AdRequest adRequest = new AdRequest.Builder()
                .build();

        mInterstitialAd.loadAd(adRequest);
    }

    /**
     * Checks whether the screen is large or bigger
     *
     * @return true if to be handled as tablet
     */

    public static Boolean isTablet(Context context) {
        // Masks the size bits of screenLayout and compares them with LARGE. The size constants
        // rise from small to xlarge, so both large and xlarge screens return true.
        return (context.getResources().getConfiguration().screenLayout
                & Configuration.SCREENLAYOUT_SIZE_MASK) >= Configuration.SCREENLAYOUT_SIZE_LARGE;
    }

    /**
     * Empty string array
     */
    @NonNull
    public String[] mStrings = new String[]{

    };

    /**
     * Create view to add into main activity
     *
     * @param inflater
     * @param container
     * @param savedInstanceState
     * @return view inflater
     *
     */


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View rootView = inflater.inflate(R.layout.trendingfragment, container, false);

        /* Interstitial */
        mInterstitialAd = new InterstitialAd(getContext());
        mInterstitialAd.setAdUnitId("ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX");

        // A shown interstitial is not loaded again on its own, so this reload on close lets
        // isLoaded become true before a later even click.
        mInterstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                requestNewInterstitial();
            }
        });
        // The first load starts when the view is created, so an ad may be ready by the second card
        // click.
        requestNewInterstitial();

        /* Banner */
        mAdView = (AdView) rootView.findViewById(R.id.ad_view_trending);
        // Initializes the Mobile Ads SDK with the app id from resources before the banner request
        // is sent.
        MobileAds.initialize(getContext(), getString(R.string.AppID));
        AdRequest adRequest = new AdRequest.Builder()
                .build();
        mAdView.loadAd(adRequest);


        //Creating an object to the View/
        cardView = (CardView) rootView.findViewById(R.id.card_view);
        // Each id must exist in the trendingfragment layout; a missing one leaves the field null,
        // and the matching setOnClickListener call below throws.
        cardView2 = (CardView) rootView.findViewById(R.id.card_view2);
        cardView4 = (CardView) rootView.findViewById(R.id.card_view4);
        cardView5 = (CardView) rootView.findViewById(R.id.card_view5);
        cardView7 = (CardView) rootView.findViewById(R.id.card_view7);
        cardView8 = (CardView) rootView.findViewById(R.id.card_view8);
        card_view71 = (CardView) rootView.findViewById(R.id.card_view71);

        //Operating on every view cards.
        cardView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // All extras are strings: catid and id are "0" and page is "1" for every card.
                // Only video and title change from card to card.
                Intent intnt = new Intent(getContext(), categoriesVideos.class);
                intnt.putExtra("catid", "0");
                intnt.putExtra("video", "PNDjg3409BI");
                intnt.putExtra("id", "0");
                intnt.putExtra("page", "1");
                intnt.putExtra("title", "1. Peel a banana to reveal it's pre-sliced.");

                //Show interstitial every after 2 clicks
                counter++;
                // Shows the ad on even counts only, and only if loading has finished; otherwise
                // the click goes straight to the activity and the count still advances.
                if (counter % 2 == 0) {
                    if (mInterstitialAd.isLoaded()) {
                        mInterstitialAd.show();
                    }
                }
                // Starts the video screen in the same click that may show the interstitial, so the
                // ad does not block navigation.
                getContext().startActivity(intnt);
            }
        });

        cardView2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Same extras and counter logic as the first card; only the video string and title
                // change.
                Intent intnt = new Intent(getContext(), categoriesVideos.class);
                intnt.putExtra("catid", "0");
                intnt.putExtra("video", "o0rQKaTHSoA");
                intnt.putExtra("id", "0");
                intnt.putExtra("page", "1");
                intnt.putExtra("title", "2. Stick a pencil up your nose and pull it out the side of your head.");

                //Show interstitial every after 2 clicks
                counter++;
                if (counter % 2 == 0) {
                    if (mInterstitialAd.isLoaded()) {
                        mInterstitialAd.show();
                    }
                }
                getContext().startActivity(intnt);
            }
        });
        // Third trick in the list; its title number, not the field name, gives the order shown.
        cardView4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent intnt = new Intent(getContext(), categoriesVideos.class);
                intnt.putExtra("catid", "0");
                intnt.putExtra("video", "TJdWOJrDEGc");
                intnt.putExtra("id", "0");
                intnt.putExtra("page", "1");
                intnt.putExtra("title", "3. Pass a coin through a table.");

                //Show interstitial every after 2 clicks
                counter++;
                if (counter % 2 == 0) {
                    if (mInterstitialAd.isLoaded()) {
                        mInterstitialAd.show();
                    }
                }
                getContext().startActivity(intnt);
            }
        });
        // Fourth trick, with the same shared-counter ad check as the other cards.
        cardView5.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent intnt = new Intent(getContext(), categoriesVideos.class);
                intnt.putExtra("catid", "0");
                intnt.putExtra("video", "V3NljG-mpBg");
                intnt.putExtra("id", "0");
                intnt.putExtra("page", "1");
                intnt.putExtra("title", "4. Make a ring defy gravity by rising up a string.");

                //Show interstitial every after 2 clicks
                counter++;
                if (counter % 2 == 0) {
                    if (mInterstitialAd.isLoaded()) {
                        mInterstitialAd.show();
                    }
                }
                getContext().startActivity(intnt);
            }
        });

        // Fifth trick. The counter is shared, so alternating between cards still shows an ad on
        // every second click overall.
        cardView7.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent intnt = new Intent(getContext(), categoriesVideos.class);
                intnt.putExtra("catid", "0");
                intnt.putExtra("video", "V-f_SWEie8o");
                intnt.putExtra("id", "0");
                intnt.putExtra("page", "1");
                intnt.putExtra("title", "5. Crack an apple in half with your bare hands.");

                //Show interstitial every after 2 clicks
                counter++;
                if (counter % 2 == 0) {
                    if (mInterstitialAd.isLoaded()) {
                        mInterstitialAd.show();
                    }
                }
                getContext().startActivity(intnt);
            }
        });
        // Sixth trick; the same extras pattern with its own video string.
        cardView8.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent intnt = new Intent(getContext(), categoriesVideos.class);
                intnt.putExtra("catid", "0");
                intnt.putExtra("video", "qRbFozzJFK8");
                intnt.putExtra("id", "0");
                intnt.putExtra("page", "1");
                intnt.putExtra("title", "6. Make a coffee cup float in the air.");

                //Show interstitial every after 2 clicks
                counter++;
                if (counter % 2 == 0) {
                    if (mInterstitialAd.isLoaded()) {
                        mInterstitialAd.show();
                    }
                }
                getContext().startActivity(intnt);
            }
        });

        // Seventh and last card; its title number gives its place in the list.
        card_view71.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent intnt = new Intent(getContext(), categoriesVideos.class);
                intnt.putExtra("catid", "0");
                intnt.putExtra("video", "PytQASvCKk4");
                intnt.putExtra("id", "0");
                intnt.putExtra("page", "1");
                intnt.putExtra("title", "7. Levitate.");

                //Show interstitial every after 2 clicks
                counter++;
                if (counter % 2 == 0) {
                    if (mInterstitialAd.isLoaded()) {
                        mInterstitialAd.show();
                    }
                }
                getContext().startActivity(intnt);
            }


        });

        // Returned view holds the banner and the seven cards, all wired above.
        return rootView;

    }


    /**
     * Frees the banner's resources before the fragment is destroyed.
     */
    @Override
    public void onDestroy() {
        if (mAdView != null) {
            mAdView.destroy();
        }
        super.onDestroy();
    }

    /**
     * Resumes the banner after super.onResume.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (mAdView != null) {
            mAdView.resume();
        }
    }



    /**
     * Get the current click counter
     * @return the counter
     */
    public static int getCounter() {
        // Returns the count shared by all instances, including clicks made before the current view
        // was created.
        return counter;
    }

    /**
     * Set the click counter value
     * @param counter
     * @return the new value
     */
    public static int setCounter(int counter) {
        // Replaces the shared count and returns the value passed in. Setting it to 1 means the
        // next card click makes it 2 and may show the interstitial.
        FragmentTrending.counter = counter;
        return counter;
    }

}
