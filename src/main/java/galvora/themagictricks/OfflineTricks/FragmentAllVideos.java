/*
 * Shows video entries from a local database in a two-column grid, and on first run fills that
 * database from a remote JSON service when the device is online. onCreateView sets up the views
 * and banner ad, then either starts DataFetcherTask (database empty and online) or calls loadData
 * straight away. The task downloads and stores every entry in the background, and its
 * onPostExecute calls loadData on the main thread. loadData copies the first batch into
 * categoryList, binds it to the grid and registers a load-more listener that appends later batches
 * from the database. mIsDestroyed and pDialog are shared between the lifecycle callbacks and the
 * task.
 */
package galvora.themagictricks.OfflineTricks;

import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toolbar;

import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import jp.wasabeef.recyclerview.adapters.AlphaInAnimationAdapter;
import jp.wasabeef.recyclerview.adapters.AnimationAdapter;
import jp.wasabeef.recyclerview.animators.FadeInAnimator;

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

import pl.droidsonroids.gif.GifImageView;

import galvora.themagictricks.DbHandler.Category;
import galvora.themagictricks.DbHandler.DBHandlerCategory;
import galvora.themagictricks.R;
import galvora.themagictricks.youtube.NetworkUtils;

public class FragmentAllVideos extends Fragment {




    public Toolbar toolbar;

    /**
     * The base address already ends in "?", so the query parameters are appended to it directly
     * with no separator.
     */
    private static final String END_POINT = "http://magictricks.example/MagicTricksMobile/themagictrickservice.php?";
    private static final String LANGUAGE = "en";
    /**
     * Sent to the service as the level query parameter.
     */
    private static final int ID_TRICK = 2;
    public Handler handler;

    public RecyclerView mRecyclerView;
    public LinearLayoutManager mLayoutManager;

    public TextView tvEmptyView;
    /**
     * Backs the adapter; while a load-more pass is pending, its last element is a null placeholder
     * for the progress row.
     */
    public List<Category> categoryList;
    @Nullable
    public DataAdapter mAdapter;
    public GridLayoutManager lLayout;
    public AdView mAdView;
    public GifImageView gify;
    @Nullable
    public DBHandlerCategory handlerCategory;
    /**
     * Set in onDestroy and read in onPostExecute so a late-finishing download does not touch views
     * of a destroyed fragment.
     */
    public boolean mIsDestroyed;
    /**
     * Created lazily by showProgressDialog and reset to null in onPause and onResume, so the next
     * show builds a fresh dialog.
     */
    public ProgressDialog pDialog;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        final View v = inflater.inflate(R.layout.activity_mainvideos, container, false);
        tvEmptyView = (TextView) v.findViewById(R.id.empty_view);
        mRecyclerView = (RecyclerView) v.findViewById(R.id.my_recycler_view);

        mRecyclerView.setItemAnimator(new FadeInAnimator());

        categoryList = new ArrayList<>();
        gify = (GifImageView) v.findViewById(R.id.gify);
        mAdView = v.findViewById(R.id.ad_view);
        MobileAds.initialize(getContext(), getString(R.string.AppID));
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);
        handlerCategory = new DBHandlerCategory(getContext());

        NetworkUtils networkUtils = new NetworkUtils(getActivity());
        handler = new Handler();
        int videoCount = handlerCategory.getVideoCount();
        // Downloads only when the table is empty and a connection exists; an empty table while
        // offline still runs loadData, which then shows the empty view.
        if (videoCount == 0 && networkUtils.isConnectingToInternet() ) {
            new DataFetcherTask().execute();
        } else if (getActivity().getApplicationContext() != null) {

            loadData();
        }
        return v;
    }

    private void dismissProgressDialog(){
        if (pDialog != null && pDialog.isShowing()) {
            pDialog.dismiss();
        }
    }

    /**
     * Reuses an existing dialog; it is not cancelable, so it stays until dismissProgressDialog,
     * onPause or onResume closes it.
     */
    private void showProgressDialog() {
        if(pDialog == null){
            pDialog = new ProgressDialog(getContext());
            pDialog.setMessage("Loading. Please wait...");
            pDialog.setIndeterminate(false);
            pDialog.setCancelable(false);
        }
        pDialog.show();
    }

    @Override
    public void onDestroy() {
        // Set before the ad and super teardown so any task finishing afterwards sees it and
        // returns early.
        mIsDestroyed = true;
        if(mAdView != null){
            mAdView.destroy();
        }
        super.onDestroy();
    }

    private void loadData() {

        try {
            // This local list shadows the field; "this.categoryList" below is the adapter's list.
            ArrayList<Category> categoryList = handlerCategory.get20Videos();
            for (int i = 0; i <= categoryList.size() - 1; i++) {
                // Builds a new Category from the ten getter values of each row and appends it to
                // the field.
                this.categoryList.add(new Category(categoryList.get(i).getName(), categoryList.get(i).getCatId(), categoryList.get(i).getparentOfGP(), categoryList.get(i).getgrandParent(), categoryList.get(i).getParent(),
                        categoryList.get(i).getcreatetime(), categoryList.get(i).getbuyUrl(), categoryList.get(i).getPrice(), categoryList.get(i).getcatname(), categoryList.get(i).getExoplayerurl()));
            }
            mRecyclerView.setHasFixedSize(true);
            // Two columns per row.
            lLayout = new GridLayoutManager(getActivity().getApplicationContext(), 2);
            mRecyclerView.setLayoutManager(lLayout);

            // The adapter receives the field list itself, so later additions appear once the
            // matching notify calls run.
            mAdapter = new DataAdapter(getActivity().getApplicationContext(), this.categoryList, mRecyclerView);
            // Wraps the adapter so items fade in over 700 ms; the RecyclerView gets the wrapper,
            // while notifications go to mAdapter.
            AnimationAdapter animAdapter = new AlphaInAnimationAdapter(mAdapter);
            animAdapter.setDuration(700);
            mRecyclerView.setAdapter(animAdapter);
            mAdapter.notifyDataSetChanged();

            // The empty/non-empty toggle runs only here, not after load-more appends.
            if (this.categoryList.isEmpty()) {
                mRecyclerView.setVisibility(View.GONE);
                tvEmptyView.setVisibility(View.VISIBLE);
            } else {
                mRecyclerView.setVisibility(View.VISIBLE);
                tvEmptyView.setVisibility(View.GONE);
            }

            // loading listener here
            mAdapter.setOnLoadMoreListener(new OnLoadMoreListener() {
                @Override
                public void onLoadMore() {
                    // null entry shows the progress item
                    FragmentAllVideos.this.categoryList.add(null);
                    // The null entry sits at the last index, so that index is reported as
                    // inserted.
                    mAdapter.notifyItemInserted(FragmentAllVideos.this.categoryList.size()-1);


                    // Posts the real load 100 ms later on the handler created in onCreateView,
                    // giving the progress row time to appear.
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            //remove progress item
                            mAdapter.notifyDataSetChanged();
                            // Removes the last element, which is the null placeholder added above.
                            FragmentAllVideos.this.categoryList.remove(FragmentAllVideos.this.categoryList.size() - 1);
                            // After removal the size equals the placeholder's former index, so
                            // that index is reported as removed.
                            mAdapter.notifyItemRemoved(FragmentAllVideos.this.categoryList.size());
                            //add items one by one
                            int start = FragmentAllVideos.this.categoryList.size();
                            // Derived from the current row count; for example with 20 rows loaded,
                            // start is 20 and maxsize is 10 + 20 + 20 = 50, both passed to
                            // getAllCategory.
                            int maxsize = 10 + start + 20;
                            ArrayList<Category> categoryList = handlerCategory.getAllCategory(start, maxsize);
                            for (int i = 0; i <= categoryList.size() - 1; i++) {
                                FragmentAllVideos.this.categoryList.add(new Category(categoryList.get(i).getName(), categoryList.get(i).getCatId(), categoryList.get(i).getparentOfGP(), categoryList.get(i).getgrandParent(), categoryList.get(i).getParent(),
                                        categoryList.get(i).getcreatetime(), categoryList.get(i).getbuyUrl(), categoryList.get(i).getPrice(), categoryList.get(i).getcatname(), categoryList.get(i).getExoplayerurl()));

                                // Each appended row is reported at its own index as it is added.
                                mAdapter.notifyItemInserted(FragmentAllVideos.this.categoryList.size() - 1);
                            }
                            mAdapter.setLoaded();
                        }
                    }, 100);
                }
            });
        } catch (Exception ignored) {
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Closes any visible dialog and drops the reference so an activity pause does not leave a
        // dialog bound to the old window.
        if (pDialog != null) {
            pDialog.dismiss();
        }

        pDialog = null;
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    @Override
    public void onResume() {
        super.onResume();
        if (pDialog != null) {
            pDialog.dismiss();
        }

        pDialog = null;
        // Resume the AdView.
        if(mAdView != null){
            mAdView.resume();
        }
    }

    /**
     * Runs the download on a worker thread, stores every parsed entry through handlerCategory,
     * then hands control back to loadData on the main thread.
     */
    public class DataFetcherTask extends AsyncTask<Void, Void, Void> {

        @Nullable
        public ProgressDialog dialog = new ProgressDialog(getContext());

        @Nullable
        @Override
        public Void doInBackground(Void... params) {
            // With the constants above the query becomes "lang=en&level=2" appended to END_POINT.
            String endpoint = END_POINT + "lang=" + LANGUAGE + "&level=" + ID_TRICK;

            HttpClient httpClient = new DefaultHttpClient();
            HttpGet request = new HttpGet(endpoint);
            String response = null;

            try {
                HttpResponse httpResponse = httpClient.execute(request);
                HttpEntity httpEntity = httpResponse.getEntity();
                // If the request throws, response stays null and the parsing block below is
                // skipped, so nothing is stored.
                response = EntityUtils.toString(httpEntity);
                Log.d("response", response);

            } catch (ClientProtocolException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            }
            if (response != null) {

                try {
                    JSONObject jsonObject = new JSONObject(response);
                    // Expects a top-level object holding a "countries" array; a missing array or
                    // key throws JSONException, which ends the loop, while rows already written
                    // stay in the database.
                    JSONArray countries = jsonObject.getJSONArray("countries");

                    for (int i = 0; i < countries.length(); i++) {
                        JSONObject country = countries.getJSONObject(i);

                        String title = country.getString("title");
                        String category_id = country.getString("catid");
                        String url;
                        // Entries whose catid is "0" take their address from "url2"; all others
                        // use "url".
                        if (category_id.equals("0")) {
                            url = country.getString("url2");
                            Log.w("Found", "0");

                        } else {
                            url = country.getString("url");

                        }
                        // The same "youtubelink" value is read twice and stored in both
                        // grandParent and Parent.
                        String learnurl = country.getString("youtubelink");
                        String buyurl = country.getString("buyUrl");
                        String exoplayerurl = country.getString("youtubelink");
                        String createTime = country.getString("videotime");

                        // Field mapping: title to name, the chosen url to parentOfGP, youtubelink
                        // to grandParent and Parent, videotime to createtime; catname and the
                        // player URL are not set here.
                        Category category = new Category();
                        category.setName(title);
                        category.setbuyUrl(buyurl);
                        category.setPrice(country.getString("price"));
                        category.setparentOfGP(url);
                        category.setgrandParent(learnurl);
                        category.setParent(exoplayerurl);
                        category.setcreatetime(createTime);
                        category.setCatId(category_id);

                        // Each entry is written during the loop on the background thread, one row
                        // per array element.
                        handlerCategory.addCategory(category);

                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            return null;
        }

        @Override
        public void onPostExecute(Void result) {
            super.onPostExecute(result);

            // Stops here when the fragment was destroyed during the download, leaving its views
            // untouched.
            if (mIsDestroyed) {
                return;
            }

            // Hides the dialog and loading animation before the list is filled from the freshly
            // stored rows.
            dismissProgressDialog();
            gify.setVisibility(View.GONE);
            if (getActivity().getApplicationContext() != null) {
                loadData();
            }
        }

        @Override
        public void onPreExecute() {
            // Runs on the main thread before doInBackground, showing the dialog and the loading
            // animation that onPostExecute later hides.
            showProgressDialog();
            gify.setVisibility(View.VISIBLE);
            super.onPreExecute();
        }
    }
}
