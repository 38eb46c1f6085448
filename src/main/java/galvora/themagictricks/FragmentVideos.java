/*
 * Shows a grid of video entries stored in a local category database, with a banner ad above them.
 * When the view is created and the database has no rows but the device reports a connection, the
 * inner DataFetcherTask downloads a JSON list in the background and stores each entry as a
 * Category through handlerCategory. It then rebuilds the grid adapter from the database on the
 * main thread. Otherwise the grid is filled straight from stored rows and a screen view is logged
 * to analytics. The pDialog field spans the download, and mIsDestroyed lets the task skip UI work
 * after the fragment is gone.
 */
package galvora.themagictricks;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.pm.ActivityInfo;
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
import java.util.Calendar;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.util.EntityUtils;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import galvora.themagictricks.DbHandler.Category;
import galvora.themagictricks.DbHandler.DBHandlerCategory;
import galvora.themagictricks.adapter.CategoryAdapter;
import galvora.themagictricks.youtube.NetworkUtils;

public class FragmentVideos extends Fragment {

    /**
     * Passed to every CategoryAdapter built here; this class never fills it, so adapters receive
     * an empty array unless it is set from outside.
     */
    @NonNull
    public String[] mStrings = new String[0];

    /**
     * Shared by showProgressDialog, dismissProgressDialog and onPause; onPause clears it, so the
     * next show builds a fresh dialog.
     */
    @Nullable
    public ProgressDialog pDialog;
    /**
     * Set in onDestroy and checked in DataFetcherTask.onPostExecute, so a download that finishes
     * after destruction does not touch the dialog or grid.
     */
    public boolean mIsDestroyed;

    /**
     * Reset to an empty list by DataFetcherTask; parsed rows go to the database, not into this
     * list.
     */
    public ArrayList<Category> cityArrayList;
    @Nullable
    public CategoryAdapter adapter;
    @Nullable
    public DBHandlerCategory handlerCategory;
    public GridView grdviewlatestvideos;

    public FirebaseAnalytics mFirebaseAnalytics;
    public AdView mAdView;

    public FragmentVideos() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_latest_videos, container, false);

        mAdView = (AdView) view.findViewById(R.id.ad_view);
        // The Mobile Ads SDK is initialized before the first request is built and loaded.
        MobileAds.initialize(getContext(),getString(R.string.AppID));
        AdRequest adRequest = new AdRequest.Builder()
                .build();
        mAdView.loadAd(adRequest);


        try {
            handlerCategory               = new DBHandlerCategory(getContext());
            grdviewlatestvideos          = (GridView) view.findViewById(R.id.grdviewlatestvideos);
            // Large and extra-large screens are forced to landscape and given three grid columns;
            // any exception from this block is caught and ignored.
            if(isTablet(getContext()))
            {
                getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);

                grdviewlatestvideos.setNumColumns(3);
            }

        }catch (Exception e)
        {}

        NetworkUtils cd = new NetworkUtils(getContext());
        // The download runs only on first use, when the table holds zero rows and a connection is
        // reported; with stored rows, or when offline, the grid shows whatever the database holds,
        // which may be nothing.
        if(handlerCategory.getCategoryCount() == 0 && cd.isConnectingToInternet()) {
            new DataFetcherTask().execute();
        }
        else{
            // This local list shadows the cityArrayList field.
            ArrayList<Category> cityArrayList = handlerCategory.getAllCategory();
            adapter = new CategoryAdapter(getActivity(), cityArrayList,mStrings);
            grdviewlatestvideos.setAdapter(adapter);
            
            // Analytics is set up only in this branch, and recordScreenView depends on it; the
            // download path logs no screen view.
            mFirebaseAnalytics = FirebaseAnalytics.getInstance(getContext());

            recordScreenView();

        }

        return view;
    }
    /**
     * Masks the size bits of screenLayout and compares them with LARGE, so large and xlarge
     * screens count as tablets and small or normal ones do not.
     */
    public static Boolean isTablet(Context context) {
        return (context.getResources().getConfiguration().screenLayout
                & Configuration.SCREENLAYOUT_SIZE_MASK)
                >= Configuration.SCREENLAYOUT_SIZE_LARGE;
    }


    private void recordScreenView() {
        Calendar calendar = Calendar.getInstance();
        // The screen name is the fixed prefix followed by the current Date's toString, so each
        // view logs a different name.
        String screen = "Current time => " + calendar.getTime();

        mFirebaseAnalytics.setCurrentScreen(getActivity(), screen, null);
    }

    @Override
    public void onDestroy() {
        // Set before super.onDestroy so a task still running sees the flag when it posts its
        // result.
        mIsDestroyed = true;
        if (mAdView != null) {
            mAdView.destroy();
        }
        super.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();

        // Dismissing here keeps the dialog from outliving the paused window; clearing the field
        // makes showProgressDialog create a new one next time.
        if(pDialog != null)
        {
            pDialog.dismiss();
        }
        pDialog = null;

    }

    /** Called when the fragment resumes */
    @Override
    public void onResume() {
        super.onResume();
        if (mAdView != null) {
            mAdView.resume();
        }
    }

    private void showProgressDialog()
    {
        // An existing dialog is reused; a new one is non-cancelable, so the user cannot dismiss it
        // while the download runs.
        if(pDialog == null) {
            pDialog = new ProgressDialog(getContext());
            pDialog.setMessage("Loading. Please wait...");
            pDialog.setIndeterminate(false);
            pDialog.setCancelable(false);

        }
        pDialog.show();
    }

    private void dismissProgressDialog() {
        if (pDialog != null && pDialog.isShowing()) {
            pDialog.dismiss();
        }
    }

    public class DataFetcherTask extends AsyncTask<Void, Void, Void> {
        @Nullable
        public ProgressDialog dialog = new ProgressDialog(getContext());

        @Nullable
        @Override
        public Void doInBackground(Void... params) {
            // Create Apache HttpClient
            HttpClient httpclient = new DefaultHttpClient();

            // Execute HTTP Get Request
            HttpResponse response = null;
            String responseString = null;
            // If the request throws, responseString stays null and the parsing block below is
            // skipped, leaving the database unchanged.
            HttpGet httpGet = new HttpGet("https://api.example/MagicTricksMobile/themagictrickservice.php?lang=en&level=2");
            try {
                response = httpclient.execute(httpGet);
                HttpEntity entity = response.getEntity();
                responseString = EntityUtils.toString(entity);
                Log.d("response", responseString);
            } catch (ClientProtocolException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            }
            // Fetch JSON Response Data
            if (responseString != null) {
                try {
                    // Fetch array of countries JSONObject's
                    cityArrayList = new ArrayList<>();
                    // The body must be an object holding a "countries" array, and each element
                    // must carry every key read below; a missing key throws JSONException, which
                    // ends the loop while rows already inserted stay stored.
                    JSONArray jsonArray = new JSONObject(responseString).getJSONArray("countries");
                    for (int k = 0; k < jsonArray.length(); k++) {

                        // Declare JsonObject
                        JSONObject itemImageJsonObject = jsonArray.getJSONObject(k);
                        String title            = itemImageJsonObject.getString("title");
                        String catId            = itemImageJsonObject.getString("catid");
                        String videotag    ;
                        // Entries whose catid is "0" take their video tag from "url2"; all other
                        // entries use "url".
                        if (catId.equals("0"))
                        {
                            videotag = itemImageJsonObject.getString("url2");
                            Log.w("Found", "0");
                        }
                        else
                            videotag = itemImageJsonObject.getString("url");

                        String youtubelink      = itemImageJsonObject.getString("youtubelink");
                        String buyUrl           = itemImageJsonObject.getString("buyUrl");
                        // Both parent and grandParent are filled from "youtubelink".
                        String parent           = itemImageJsonObject.getString("youtubelink");
                        String createdTime      = itemImageJsonObject.getString("videotime");


                        Category category = new Category();

                        category.setName(title);
                        category.setbuyUrl(buyUrl);
                        category.setPrice(itemImageJsonObject.getString("price"));
                        category.setparentOfGP(videotag);
                        category.setgrandParent(youtubelink);
                        category.setParent(parent);
                        category.setcreatetime(createdTime);
                        category.setCatId(catId);
                        // One insert per array element, run on the background thread.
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
            showProgressDialog();
            super.onPreExecute();
        }

        @Override
        public void onPostExecute(Void result) {
            super.onPostExecute(result);
            // When the fragment was destroyed mid-download, the UI is left untouched; the inserted
            // rows remain for the next view creation.
            if (mIsDestroyed) {
                return;
            }
            dismissProgressDialog();
            try {
                // The adapter is rebuilt from the database rather than from the parsed array, so
                // the grid also shows rows that were stored earlier; exceptions here are caught
                // and ignored.
                ArrayList<Category> citiesList = handlerCategory.getAllCategory();
                adapter = new CategoryAdapter(getActivity(), citiesList,mStrings);
                grdviewlatestvideos.setAdapter(adapter);
            } catch (Exception e) {

            }
        }

    }
}
