/*
 * Shows the shop as a grid of Category rows and carries a banner ad, with two background tasks
 * that fetch a JSON feed over HTTP. onCreateView inflates the layout, starts the banner and opens
 * DBHandlerCategory, and fills the grid from the hosting MainActivity's shop list when the
 * database already has rows or the device is offline. DataFetcherTask saves each feed entry into
 * the database through the shared handlerCategory. Both tasks then reload every stored category on
 * the UI thread and install a new ShopAdapter. The banner's resume and destroy follow the fragment
 * lifecycle.
 */
package galvora.themagictricks;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.res.Configuration;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.google.firebase.analytics.FirebaseAnalytics;

import java.io.IOException;
import java.util.ArrayList;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.util.EntityUtils;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import galvora.themagictricks.DbHandler.Category;
import galvora.themagictricks.DbHandler.DBHandlerCategory;
import galvora.themagictricks.adapter.ShopAdapter;
import galvora.themagictricks.youtube.NetworkUtils;

public class ShopFragment extends Fragment {

    /**
     * Empty array passed to every ShopAdapter this fragment creates; it is never filled here.
     */
    @NonNull
    public String[] mStrings = new String[]{};
    public GridView grdviewlatestvideos;
    /**
     * Reset to a new empty list at the start of each parse in both tasks; no parsed entry is added
     * to it.
     */
    public ArrayList<Category> cityArrayList;
    @Nullable
    public DBHandlerCategory handlerCategory;
    @Nullable
    public ShopAdapter adapter;

    public FirebaseAnalytics mFirebaseAnalytics;
    public AdView mAdView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_shop, container, false);

        // Obtain the FirebaseAnalytics instance.
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(getContext());


        // Initializes Mobile Ads with the app ID from resources, then sends one default request to
        // the layout's banner.
        mAdView = (AdView) rootView.findViewById(R.id.ad_view);
        MobileAds.initialize(getContext(), getString(R.string.AppID));
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);

        // Any exception while opening the database or finding the grid is swallowed, so the code
        // below runs with whatever was assigned before the failure.
        try {
            handlerCategory = new DBHandlerCategory(getContext());
            grdviewlatestvideos = (GridView) rootView.findViewById(R.id.grdviewlatestvideos);
            // Tablets get three grid columns; other screens keep the column count set in the
            // layout.
            if (isTablet(getContext())) {
                grdviewlatestvideos.setNumColumns(3);
            }
        } catch (Exception ex) {
        }
        NetworkUtils networkUtils = new NetworkUtils(getContext());
        // Shows the grid when the category table has at least one row, or when there is no
        // connection. A count of 0 while online skips this, and the grid stays without an adapter.
        if (handlerCategory.getCategoryCount() != 0 || !networkUtils.isConnectingToInternet()) {
            // The cast assumes this fragment is hosted by MainActivity, which supplies the list.
            ArrayList<Category> sampleList = ((MainActivity) getActivity()).getshopList();
            adapter = new ShopAdapter(getActivity(), sampleList, mStrings);
            grdviewlatestvideos.setAdapter(adapter);
        }
        return rootView;
    }

    @Override
    public void onDestroy() {
        if (mAdView != null) {
            mAdView.destroy();
        }
        super.onDestroy();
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
     * Masks screenLayout down to its size class and compares it with LARGE. Large (3) and xlarge
     * (4) screens return true; small (1) and normal (2) return false.
     */
    public static Boolean isTablet(Context context) {
        return (context.getResources().getConfiguration().screenLayout
                & Configuration.SCREENLAYOUT_SIZE_MASK) >= Configuration.SCREENLAYOUT_SIZE_LARGE;
    }

    /**
     * Downloads and walks the same feed as DataFetcherTask, but writes nothing to the database;
     * its post-execute step only redisplays what the table already holds.
     */
    public class DataFetcherTaskExistandInsert extends AsyncTask<Void, Void, Void> {
        @Nullable
        public ProgressDialog dialog;

        @Nullable
        @Override
        public Void doInBackground(Void... params) {
            String response = null;
            DefaultHttpClient httpClient = new DefaultHttpClient();
            HttpGet httpGet = new HttpGet("https://content-host.example/api/service.php?lang=en&level=2");
            try {
                HttpResponse httpResponse = httpClient.execute(httpGet);
                HttpEntity httpEntity = httpResponse.getEntity();
                response = EntityUtils.toString(httpEntity);
                Log.d("response", response);

            } catch (ClientProtocolException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            }
            // Runs on both success and failure paths, because the catches above do not return.
            httpClient.getConnectionManager().shutdown();
            // A failed request leaves response null, which skips parsing; onPostExecute still runs
            // and reloads from the database.
            if (response != null) {
                try {
                    cityArrayList = new ArrayList<Category>();
                    JSONObject jsonObject = new JSONObject(response);
                    JSONArray jsonArray = jsonObject.getJSONArray("countries");
                    for (int count = 0; count < jsonArray.length(); count++) {
                        JSONObject object = jsonArray.getJSONObject(count);
                        // Fields are read but not stored.
                        object.getString("title");
                        object.getString("url");
                        object.getString("youtubelink");
                        object.getString("youtubelink");
                        object.getString("catid");
                        object.getString("videotime");
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            return null;
        }

        @Override
        public void onPreExecute() {
            // Runs on the UI thread before doInBackground, so the dialog is visible for the whole
            // download.
            dialog.setMessage("Please wait while we sync data for you.");
            dialog.show();
            super.onPreExecute();
        }

        @Override
        public void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            // Dismisses only a dialog that is still showing, so a dialog already closed elsewhere
            // is not dismissed twice.
            if (dialog.isShowing()) {
                dialog.dismiss();
            }
            // Rebuilds the grid from every stored category. A failure here is swallowed and the
            // grid keeps its previous adapter.
            try {
                ArrayList<Category> sampleList = handlerCategory.getAllCategory();
                adapter = new ShopAdapter(getActivity(), sampleList, mStrings);
                grdviewlatestvideos.setAdapter(adapter);

            } catch (Exception ex) {

            }
        }
    }

    /**
     * Downloads the feed on a worker thread and stores each entry of its "countries" array as a
     * Category row. It then shows every stored row in the grid.
     */
    public class DataFetcherTask extends AsyncTask<Void, Void, Void> {
        @NonNull
        public ProgressDialog dialog;

        @Nullable
        @Override
        public Void doInBackground(Void... params) {
            String response = null;
            DefaultHttpClient httpClient = new DefaultHttpClient();
            HttpGet httpGet = new HttpGet("https://content-host.example/api/service.php?lang=en&level=2");
            try {
                HttpResponse httpResponse = httpClient.execute(httpGet);
                HttpEntity httpEntity = httpResponse.getEntity();
                response = EntityUtils.toString(httpEntity);
                Log.d("response", response);

            } catch (ClientProtocolException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            }
            httpClient.getConnectionManager().shutdown();
            if (response != null) {
                try {
                    cityArrayList = new ArrayList<Category>();
                    JSONObject jsonObject = new JSONObject(response);
                    JSONArray jsonArray = jsonObject.getJSONArray("countries");
                    // Each entry is written as soon as it is parsed. A JSONException on a missing
                    // key ends the loop, and rows written before it stay in the table.
                    for (int count = 0; count < jsonArray.length(); count++) {
                        JSONObject object = jsonArray.getJSONObject(count);
                        String title = object.getString("title");
                        String code = object.getString("url");
                        String video = object.getString("youtubelink");
                        // Reads the "youtubelink" value a second time, so the parent and
                        // grandParent fields receive the same string.
                        String parent = object.getString("youtubelink");
                        String catId = object.getString("catid");
                        String videotime = object.getString("videotime");


                        // Field mapping: title to name, url to parentOfGP, youtubelink to
                        // grandParent and parent, videotime to createtime, and catid to catId.
                        Category category = new Category();
                        category.setName(title);
                        category.setparentOfGP(code);
                        category.setgrandParent(video);
                        category.setParent(parent);
                        category.setcreatetime(videotime);
                        category.setCatId(catId);
                        handlerCategory.addCategory(category);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            return null;
        }

        @Override
        public void onPreExecute() {
            dialog.setMessage("Please Wait We Sync Data For You. ");
            dialog.show();
            super.onPreExecute();
        }

        @Override
        public void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            if (dialog.isShowing()) {
                dialog.dismiss();
            }
            try {
                // Reads back the whole table, including rows written by earlier runs, and swaps in
                // a fresh adapter.
                ArrayList<Category> sampleList = handlerCategory.getAllCategory();
                adapter = new ShopAdapter(getActivity(), sampleList, mStrings);
                grdviewlatestvideos.setAdapter(adapter);

            } catch (Exception ex) {

            }
        }
    }

}
