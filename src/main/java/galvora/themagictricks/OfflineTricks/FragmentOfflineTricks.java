/*
 * Shows a list of offline magic tricks in a fragment, backed by a local database that is filled
 * from a web feed when it is empty. When the view is created, the fragment checks the database row
 * count and the network state. With no rows and a connection, DataFetcherTask_OfflineTricks
 * downloads the JSON feed off the main thread, stores each entry, and then binds an
 * OfflineTricksAdapter on the UI thread; otherwise the adapter is bound straight from the
 * database. A banner ad is loaded into the layout and is paused, resumed and destroyed along with
 * the fragment. Native-ad helpers build a mixed list of menu items and ads in mRecyclerViewItems
 * and hand over to a recycler-view fragment.
 */
package galvora.themagictricks.OfflineTricks;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.formats.UnifiedNativeAd;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.util.EntityUtils;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import pl.droidsonroids.gif.GifImageView;

import galvora.themagictricks.BroadCaster.SampleBC;
import galvora.themagictricks.DbHandler.DBHandlerCategory;
import galvora.themagictricks.DbHandler.clsOfflineTricks;
import galvora.themagictricks.ImageLoader.ImageLoader;
import galvora.themagictricks.MainActivity;
import galvora.themagictricks.R;
import galvora.themagictricks.youtube.MenuItem;
import galvora.themagictricks.youtube.NetworkUtils;

public class FragmentOfflineTricks extends Fragment {

    public final static String APP_PNAME = "galvora.themagictricks";
    public static final int menu_Great = 0;
    public static final int menu_Complain = 1;
    // AdMob
    public static final int NUMBER_OF_ADS = 3;
    public static final int SEARCH = 2;
    @NonNull
    public static String LOG_TAG = "EXAMPLE";
    /**
     * Native ads collected by the AdLoader callbacks; insertAdsInMenuItems spreads them through
     * mRecyclerViewItems.
     */
    public List<UnifiedNativeAd> mNativeAds = new ArrayList<>();
    public AdView mAdView;
    public AdView mAdViewtop;
    public InterstitialAd mInterstitialAd;
    public String externalfontbrilliant;
    public ListView listView;
    public ArrayList<clsOfflineTricks> cityArrayList;
    public OfflineTricksAdapter adapter;
    public String[] mStrings;
    public RecyclerView mRecyclerView;
    public AdLoader adLoader;
    /**
     * Mixed list of MenuItem and UnifiedNativeAd objects; ads are inserted in place among the menu
     * items, so later positions shift with each insert.
     */
    public List<Object> mRecyclerViewItems = new ArrayList<>();
    public GifImageView gify;
    public UnifiedNativeAd lastNativeAd;
    public TextView txtbrilliant;
    public Typeface FontLoaderTypefaceBrilliant;
    public TextView txtpolicy;
    @Nullable
    public ImageLoader imageLoader;
    @Nullable
    public DBHandlerCategory handlerCategory;

    /**
     * Schedules SampleBC as a repeating wake-up broadcast through AlarmManager. Request code 0
     * with FLAG_UPDATE_CURRENT makes a repeated call reuse the same PendingIntent, so the alarm is
     * replaced rather than added. The first broadcast fires 5 seconds from now, and the period is
     * interval times 1000 ms, so 5000 gives 5,000,000 ms.
     */
    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
    private void StartBroadCast() {
        Intent alarmIntent = new Intent(getContext(), SampleBC.class);
        PendingIntent pendingIntent = PendingIntent.getBroadcast(getContext(), 0, alarmIntent, PendingIntent.FLAG_UPDATE_CURRENT);
        // Assigned only on KITKAT and above, and setRepeating is guarded by the same check, so it
        // is never dereferenced while null.
        AlarmManager manager = null;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            manager = (AlarmManager) getContext().getSystemService(Context.ALARM_SERVICE);
        }
        int interval = 5000;

        Calendar calendar = Calendar.getInstance();

        /* Start in 5 seconds, then repeat every 5000 seconds */
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            manager.setRepeating(AlarmManager.RTC_WAKEUP, calendar.getTimeInMillis() + (1000 * 5), 1000 * interval, pendingIntent);
        }
    }

    /**
     * Fills mRecyclerViewItems with one MenuItem per offline trick stored in the database. The raw
     * JSON resource is read and parsed before the loop, so if reading or parsing throws, the error
     * is logged and no items are added.
     */
    private void addMenuItemsFromJson() {
        try {
            String jsonDataString = readJsonDataFromFile();
            JSONArray menuItemsJsonArray = new JSONArray(jsonDataString);
            ArrayList<clsOfflineTricks> res = handlerCategory.getAllOfflineTricks();
            for (int i = 0; i < res.size(); ++i) {
                System.out.println(res.get(i).getCatId());
                MenuItem menuItem = new MenuItem(res.get(i).getTitle(),
                        res.get(i).getDescription(),
                        String.valueOf(res.get(i).getId()),
                        res.get(i).getVideo(), res.get(i).getImageurl(), res.get(i).getCatId(),
                        res.get(i).getVideo(), res.get(i).getVideo());
                mRecyclerViewItems.add(menuItem);

            }
        } catch (IOException | JSONException ex) {
            Log.e(MainActivity.class.getName(), "Unable to parse JSON file.", ex);
        }
    }

    /**
     * Spreads the loaded native ads through mRecyclerViewItems from position 2 onward, then shows
     * the recycler-view fragment. The step is the item count divided by the ad count, plus 2. For
     * example, 10 items and 3 ads give an offset of 5, so ads go in at 2 and 7; the third is
     * skipped because index 12 is not below the grown size of 12. With no ads it returns without
     * loading the menu.
     */
    private void insertAdsInMenuItems() {
        if (mNativeAds.size() <= 0) {
            return;
        }

        int offset = (mRecyclerViewItems.size() / mNativeAds.size()) + 2;
        int index = 2;
        for (UnifiedNativeAd ad : mNativeAds) {
            if (index < mRecyclerViewItems.size()) {
                mRecyclerViewItems.add(index, ad);
                index = index + offset;
            }
        }
        loadMenu();
    }

    /**
     * Replaces the content of fragment_container with OfflineTricksRecyclerViewFragment and adds
     * the transaction to the back stack, so Back returns to the previous content.
     */
    private void loadMenu() {

        Fragment mainFragment = new OfflineTricksRecyclerViewFragment();
        FragmentManager fragmentManager = getFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        fragmentTransaction.replace(R.id.fragment_container, mainFragment);
        fragmentTransaction.addToBackStack(null);
        fragmentTransaction.commit();

    }

    /**
     * Requests NUMBER_OF_ADS native ads in a single call. Both the success and the failure
     * callbacks check isLoading, so insertion runs only after the whole batch has finished,
     * whichever callback comes last. A failed ad just leaves fewer entries in mNativeAds.
     */
    private void loadNativeAds() {

        AdLoader.Builder builder = new AdLoader.Builder(getContext(), getString(R.string.testnativeads));
        adLoader = builder.forUnifiedNativeAd(
                new UnifiedNativeAd.OnUnifiedNativeAdLoadedListener() {
                    // OnUnifiedNativeAdLoadedListener implementation.
                    @Override
                    public void onUnifiedNativeAdLoaded(UnifiedNativeAd unifiedNativeAd) {
                        mNativeAds.add(unifiedNativeAd);
                        // Keeps only the most recently loaded ad; earlier ones stay in mNativeAds.
                        lastNativeAd = unifiedNativeAd;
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
                        if (!adLoader.isLoading()) {
                            insertAdsInMenuItems();
                        }
                    }
                }).build();

        adLoader.loadAds(new AdRequest.Builder().build(), NUMBER_OF_ADS);
    }

    /**
     * Reads the raw menu_items_json resource as UTF-8 and joins its lines with no separator, so
     * line breaks are dropped; the JSON still parses as long as no string literal spans a line
     * break. The stream is closed in finally even when reading throws, and the IOException still
     * reaches the caller.
     */
    private String readJsonDataFromFile() throws IOException {

        InputStream inputStream = null;
        StringBuilder builder = new StringBuilder();
        try {
            String jsonDataString = null;
            inputStream = getResources().openRawResource(R.raw.menu_items_json);
            BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(inputStream, "UTF-8"));

            while ((jsonDataString = bufferedReader.readLine()) != null) {

                builder.append(jsonDataString);
            }
        } finally {
            if (inputStream != null) {
                inputStream.close();
            }
        }

        return new String(builder);
    }

    /**
     * Inflates the layout, starts the banner ad and loads the font, then decides whether the list
     * comes from a network fetch or from the database.
     */
    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        // Define the view that must be returned
        View rootView = inflater.inflate(
                R.layout.fragment_offlinetricks, container, false);

        // AdMob
        MobileAds.initialize(getContext(), getString(R.string.AppID));
        mAdView = rootView.findViewById(R.id.ad_view_topcat);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);
        NetworkUtils networkJsonUtils = new NetworkUtils(getActivity());
        listView = rootView.findViewById(R.id.left_drawer);
        externalfontbrilliant = "ExternalFonts/TitilliumWeb-Light.ttf";
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            FontLoaderTypefaceBrilliant = Typeface.createFromAsset(getContext().getAssets(), externalfontbrilliant);
        }
        handlerCategory = new DBHandlerCategory(getActivity());
        // The fetch runs only when the database holds no tricks and a connection is available.
        // Once any row exists, this branch reads from the database, so the feed is not fetched
        // again here.
        if (handlerCategory.getOfflineCount() == 0 && networkJsonUtils.isConnectingToInternet()) {
            DataFetcherTask_OfflineTricks dataFetcherTask = new DataFetcherTask_OfflineTricks();
            dataFetcherTask.execute();
        } else {
            // A failure while reading or binding is only logged, and the list is left without an
            // adapter.
            try {
                ArrayList<clsOfflineTricks> res = handlerCategory.getAllOfflineTricks();
                adapter = new OfflineTricksAdapter(getActivity(), res, mStrings);
                listView.setAdapter(adapter);
            } catch (Exception e) {
                Log.e("error", "" + e);
            }
        }


        return rootView;
    }

    @Override
    public void onDestroy() {
        // Banner calls are forwarded through the lifecycle: destroy and pause go before the super
        // call, and resume goes after it. The null check covers a fragment whose view was never
        // created.
        if (mAdView != null) {
            mAdView.destroy();
        }
        super.onDestroy();
    }

    @Override
    public void onPause() {
        if (mAdView != null) {
            mAdView.pause();
        }
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (mAdView != null) {
            mAdView.resume();
        }
    }

    /**
     * Downloads the trick feed on a background thread, stores every entry in the database, then
     * rebinds the list on the UI thread from the database contents.
     */
    public class DataFetcherTask_OfflineTricks extends AsyncTask<Void, Void, Void> {
        @Override
        public void onPreExecute() {
            super.onPreExecute();
        }

        @Nullable
        @Override
        public Void doInBackground(Void... params) {
            HttpClient client = new DefaultHttpClient();
            HttpGet request = new HttpGet("https://magictricks.example/MagicTricksMobile2/offlinetricks.php?lang=en&level=0");
            String response = null;
            try {
                response = EntityUtils.toString(client.execute(request).getEntity());
                Log.d("response", response);
            } catch (ClientProtocolException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            }

            // A failed request leaves response null, so nothing is stored and onPostExecute shows
            // whatever the database already holds.
            if (response != null) {
                try {

                    cityArrayList = new ArrayList<>();

                    JSONObject jsan = new JSONObject(response);

                    JSONArray jsonArray = jsan.getJSONArray("Feeds");

                    // Each feed object needs all five keys. getString throws on a missing key,
                    // which ends the loop and keeps the rows already added.
                    for (int i = 0; i < jsonArray.length(); i++) {

                        JSONObject jo = jsonArray.getJSONObject(i);

                        String title = jo.getString("title");
                        String Imageurl = jo.getString("ImageUrl");
                        String description = jo.getString("Description");
                        String Video = jo.getString("YoutubeVideo");
                        String Category = jo.getString("Category");

                        clsOfflineTricks mjs = new clsOfflineTricks();
                        mjs.setTitle(title);
                        mjs.setCatId(Category);
                        mjs.setDescription(description);
                        mjs.setVideo(Video);
                        mjs.setImageurl(Imageurl);
                        // Rows are written one at a time, so a feed cut short leaves partial data.
                        // Any stored row then makes getOfflineCount non-zero, which stops further
                        // fetches from onCreateView.
                        handlerCategory.AddOfflineTricks(mjs);

                    }//for

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            return null;
        }

        /**
         * Runs on the UI thread, so the adapter can be set here. It re-reads the database rather
         * than using the parsed values, so it shows stored rows whether or not the fetch
         * succeeded.
         */
        @Override
        public void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);

            try {
                ArrayList<clsOfflineTricks> res = handlerCategory.getAllOfflineTricks();
                adapter = new OfflineTricksAdapter(getActivity(), res, mStrings);
                listView.setAdapter(adapter);
            } catch (Exception e) {
                Log.e("error", "" + e);
            }
        }
    }


}
