/*
 * Shows a grid of magic-show categories whose data lives in a local category store and is synced
 * with a remote JSON feed. When the view is created, the grid is filled from the hosting
 * MainActivity's list and pull-to-refresh is enabled if the store already holds rows or the device
 * is offline. Otherwise DataFetcherTask downloads every entry, stores it, and binds the grid from
 * the store. A refresh runs PullRefreshServerData, which compares a server count held in the
 * static title with the local count and then fetches missing rows through
 * DataFetcherTaskLatestArticles, using the shared myUrl, or deletes surplus rows. Tapping an item
 * may show an interstitial ad and opens categoriesVideos.
 */
package galvora.themagictricks;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.cjj.MaterialRefreshLayout;
import com.cjj.MaterialRefreshListener;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.ArrayList;

import jp.wasabeef.recyclerview.adapters.AlphaInAnimationAdapter;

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
import galvora.themagictricks.adapter.HacksCategoryAdapter;
import galvora.themagictricks.adapter.InsetDecoration;
import galvora.themagictricks.youtube.NetworkUtils;

public class FragmentMagicShows extends Fragment implements View.OnClickListener {
    /**
     * Overwritten with each entry's title while DataFetcherTaskLatestArticles parses, so after a
     * fetch it holds the title of the last parsed entry.
     */
    public String LatestTitles = "";
    public static final int REFRESH_DELAY = 2000;
    @NonNull
    public String mStrings[] = {};
    @Nullable
    public String myUrl;
    public AdView mAdView;
    public AdView mAdViewtop;
    public RecyclerView mRecyclerView;
    @NonNull
    public static String LOG_TAG = "EXAMPLE";
    @Nullable
    public ArrayList<Category> cityArrayList;
    @Nullable
    public HacksCategoryAdapter adapter;
    public RecyclerView grdviewlatestvideos;
    public StaggeredGridLayoutManager gaggeredGridLayoutManager;
    @Nullable
    public InterstitialAd mInterstitialAd;
    @Nullable
    public DBHandlerCategory handlerCategory;
    @Nullable
    public NetworkUtils utils;
    /**
     * Static, so it outlives fragment instances and keeps its last value when a later refresh
     * fails; the refresh logic parses it as an integer count.
     */
    public static String title;
    public boolean isViewShown = false;
    public MaterialRefreshLayout materialRefreshLayout;
    /**
     * Static tap counter shared by all instances of this fragment, incremented once per item tap.
     */
    public static int counter = 0;

    public static String getTitle() {
        return title;
    }

    /**
     * The cast requires the fragment to be hosted by MainActivity. The grid has two columns, and a
     * span lookup lets some items take both.
     */
    private void LoadRecylerView() {
        cityArrayList = ((MainActivity) getActivity()).getmagicShowList();
        adapter = new HacksCategoryAdapter(getContext(), cityArrayList);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getActivity(), 2, GridLayoutManager.VERTICAL, false);


        gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int posioton) {
                // Every fifth position counting from 0 spans both columns: positions 0, 5 and 10
                // are full width, while 1–4 and 6–9 sit two to a row.
                return (posioton % 5 == 0 ? 2 : 1);
            }
        });
        grdviewlatestvideos.setLayoutManager(gridLayoutManager);
        grdviewlatestvideos.addItemDecoration(new InsetDecoration(getContext()));
        grdviewlatestvideos.setAdapter(new AlphaInAnimationAdapter(adapter));
        grdviewlatestvideos.setHasFixedSize(true);
        // The tap handler reads the title, category id and video id from TextViews inside the
        // tapped item's own layout, so the adapter's item layout must contain those ids.
        grdviewlatestvideos.addOnItemTouchListener(new RecyclerTouchListener(getContext(), grdviewlatestvideos, new ClickListener() {
                    @Override
                    public void onClick(@NonNull View view, int position) {
                        TextView textView1 = (TextView) view.findViewById(R.id.textView1);
                        counter++;
                        //counter % 1 is always 0, so a loaded interstitial is shown on every click
                        if (counter % 1 == 0) {
                            // The ad is shown only when it has finished loading; otherwise the tap
                            // just opens the next screen.
                            if (mInterstitialAd.isLoaded()) {
                                mInterstitialAd.show();
                            }
                        }

                        TextView categoryId = (TextView) view.findViewById(R.id.ptxt_subcat_catid);
                        TextView gpId = (TextView) view.findViewById(R.id.ptxt_gpid);
                        // getText returns a CharSequence, so catid, video and title go in through
                        // the CharSequence overload of putExtra, while page is a plain String.
                        Intent toCatVideos = new Intent(getContext(), categoriesVideos.class);
                        //pass category id, video id, page and title to the categoriesVideos activity
                        toCatVideos.putExtra("catid", categoryId.getText());
                        toCatVideos.putExtra("video", gpId.getText());
                        toCatVideos.putExtra("page", "1");
                        toCatVideos.putExtra("title", textView1.getText());
                        getContext().startActivity(toCatVideos);

                    }

                    @Override
                    public void onLongClick(View view, int position) {

                    }
                }

        ));
    }

    /**
     * Async Task to fetch categories from the server and save them in the local database
     */
    public class DataFetcherTask extends AsyncTask<Void, Void, Void> {

        /**
         * Created when the task is constructed, using the fragment's context, so the task must be
         * created while the fragment is attached.
         */
        @NonNull
        public ProgressDialog dialog = new ProgressDialog(getContext());

        @Override
        protected void onPreExecute() {
            dialog.setMessage("Please wait we are connecting to server ");
            dialog.show();
            super.onPreExecute();
        }

        @Nullable
        @Override
        protected Void doInBackground(Void... params) {
            // Runs off the main thread. A protocol or IO failure leaves response null, so nothing
            // is stored, but onPostExecute still rebinds from whatever the store already holds.
            DefaultHttpClient httpClient = new DefaultHttpClient();
            // Creating HTTP Get
            HttpGet httpGet = new HttpGet("http://tricks-api.example/mobile/LifeHacks/themagictrickservice.php?lang=en&level=2");
            String response = null;
            // Making HTTP Request
            try {
                HttpResponse httpResponse = httpClient.execute(httpGet);
                // writing response to log
                HttpEntity httpEntity = httpResponse.getEntity();
                response = EntityUtils.toString(httpEntity);
                Log.d("response", response);
            } catch (ClientProtocolException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            }

            if (response != null) {
                try {

                    // Each object in "countries" becomes one Category. Both grandParent and parent
                    // take the "youtubelink" value. A JSONException stops the loop partway, and
                    // rows added before it stay in the store.
                    cityArrayList = new ArrayList<>();
                    JSONObject jsonObject = new JSONObject(response);
                    JSONArray allMatches = jsonObject.getJSONArray("countries");
                    for (int i = 0; i < allMatches.length(); i++) {
                        JSONObject json = allMatches.getJSONObject(i);

                        String name = json.getString("title");

                        String pcParentId = json.getString("url");
                        String gpId = json.getString("youtubelink");

                        String parentId = json.getString("youtubelink");
                        String createdTime = json.getString("videotime");
                        String catId = json.getString("catid");
                        Category cityVO = new Category();
                        cityVO.setName(name);
                        cityVO.setparentOfGP(pcParentId);
                        cityVO.setgrandParent(gpId);
                        cityVO.setParent(parentId);
                        cityVO.setcreatetime(createdTime);
                        cityVO.setCatId(catId);
                        handlerCategory.addCategory(cityVO);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            // The dialog is dismissed before rebinding so it closes even if rebinding throws.
            if (dialog.isShowing())
                dialog.dismiss();
            try {
                // This local list shadows the field, so the grid shows exactly what the store
                // returns. This path uses a plain two-column grid with no span lookup, and it
                // attaches no item touch listener and no refresh listener. Any exception while
                // rebinding is ignored.
                ArrayList<Category> cityArrayList = handlerCategory.getAllCategory();
                adapter = new HacksCategoryAdapter(getActivity(), cityArrayList);
                grdviewlatestvideos.setLayoutManager(new GridLayoutManager(getActivity(), 2));
                grdviewlatestvideos.setAdapter(new AlphaInAnimationAdapter(adapter));
            } catch (Exception e) {

            }

        }

    }

    /**
     * Masks the size bits of screenLayout and compares them with LARGE, so large and xlarge
     * screens return true and small and normal screens return false.
     */
    public static Boolean isTablet(@NonNull Context context) {
        return (context.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK)
                >= Configuration.SCREENLAYOUT_SIZE_LARGE;
    }

    @Nullable
    @Override
    @SuppressLint("WrongViewCast")
    public View onCreateView(@NonNull LayoutInflater inflater, @NonNull ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.hacksvideos, container, false);
        materialRefreshLayout = (MaterialRefreshLayout) view.findViewById(R.id.refresh);
        //Admob Implementation
        MobileAds.initialize(getContext(), getString(R.string.AppID));
        mAdView = (AdView) view.findViewById(R.id.ad_viewhacks);
        AdRequest adRequest = new AdRequest.Builder().build();
        // Start loading the ad in the background.
        mAdView.loadAd(adRequest);
        // Keeps this fragment instance, and with it these fields, across configuration changes.
        setRetainInstance(true);
        // Create the InterstitialAd and set the adUnitId.
        mInterstitialAd = new InterstitialAd(getContext());
        mInterstitialAd.setAdUnitId("ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX");
        // Reloading on close means a fresh ad can be ready for a later tap; show() is called only
        // when isLoaded() is true.
        mInterstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                // Load the next interstitial.
                requestNewInterstitial();
            }
        });
        requestNewInterstitial();
        handlerCategory = new DBHandlerCategory(getContext());
        grdviewlatestvideos = (RecyclerView) view.findViewById(R.id.hacksRecycler);
        NetworkUtils networkUtils = new NetworkUtils(getContext());
        try {
            grdviewlatestvideos.setFocusable(false);
            if (isTablet(getContext())) {
                //device is tablet
            }
        } catch (Exception ex) {

        }
        // Example cases: store count 5 gives the local path whether or not the device is online;
        // count 0 while offline also gives the local path from the activity list; only count 0
        // while online triggers the full download.
        if (handlerCategory.getCategoryCount() != 0 || !networkUtils.isConnectingToInternet()) {
            LoadRecylerView();
            materialRefreshLayout.setMaterialRefreshListener(new MaterialRefreshListener() {
                @Override
                public void onRefresh(@NonNull final MaterialRefreshLayout materialRefreshLayout) {
                    new PullRefreshServerData().execute();
                }
            });

        } else {
            new DataFetcherTask().execute();
        }
        return view;
    }

    /**
     * Opens categoriesVideos with a fixed video id, an int "id" extra of 1 and a fixed title,
     * whichever view was clicked.
     */
    @Override
    public void onClick(View v) {
        Intent toCatVideos = new Intent(getContext(), categoriesVideos.class);
        toCatVideos.putExtra("video", "oNufK8AUS4M");
        toCatVideos.putExtra("id", 1);
        //pass page id
        toCatVideos.putExtra("page", "1");
        toCatVideos.putExtra("title", "20 Incredible Office Gadgets That Will Change Your Life");
        getContext().startActivity(toCatVideos);
    }

    /**
     * AsyncTask that fetches the server's category count and syncs the local database with it
     */
    public class PullRefreshServerData extends AsyncTask<Void, Void, Void> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Nullable
        @Override
        protected Void doInBackground(Void... params) {
            // Each entry in "countries" overwrites the static title, so only the last entry's
            // "title" survives, and onPostExecute treats it as the server's category count.
            DefaultHttpClient httpClient = new DefaultHttpClient();
            // Creating HTTP Get
            HttpGet httpGet = new HttpGet("http://tricks-feed.example/MagicTricksMobile/themagictrickservice.php?lang=en&level=55");
            String response = null;
            // Making HTTP Request
            try {
                HttpResponse httpResponse = httpClient.execute(httpGet);
                // writing response to log
                HttpEntity httpEntity = httpResponse.getEntity();
                response = EntityUtils.toString(httpEntity);
                Log.d("serverData", response);
            } catch (ClientProtocolException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            }

            if (response != null) {
                try {

                    JSONObject jsonObject = new JSONObject(response);
                    JSONArray allMatches = jsonObject.getJSONArray("countries");
                    for (int i = 0; i < allMatches.length(); i++) {
                        JSONObject json = allMatches.getJSONObject(i);
                        String title = json.getString("title");
                        setTitle(title);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            // The refresh animation is stopped only while the layout is on screen.
            if (materialRefreshLayout.isShown()) {
                materialRefreshLayout.finishRefresh();
            }
            int localDbCategoryCount = handlerCategory.getCategoryCount();
            // A null title means no count has ever been read, so the local store is left as it is.
            if (getTitle() == null) {

            } else {
                // Example: server count 12 and local count 9 give pageNo 3, sent as "pid", and the
                // fetch runs only when online. Server count 7 and local count 9 give
                // deleteCategoryCount(2). Equal counts do nothing.
                if (Integer.parseInt(getTitle()) > localDbCategoryCount) {
                    int pageNo = Integer.parseInt(getTitle()) - localDbCategoryCount;
                    Uri.Builder b = new Uri.Builder();
                    b.scheme("http")
                            .authority("tricks-api.example/mobile/MagicTricksMobile/themagictrickservice.php")
                            .appendQueryParameter("lang", "en")
                            .appendQueryParameter("level", "66")
                            .appendQueryParameter("pid", String.valueOf(pageNo));
                    myUrl = null;
                    try {
                        // Decoding undoes the percent-encoding that Uri.Builder applied to the
                        // authority and query values, so myUrl holds the plain text form. If
                        // decoding throws, myUrl stays null.
                        myUrl = URLDecoder.decode(b.build().toString(), "UTF-8");
                        Log.w("myurl", myUrl);
                    } catch (UnsupportedEncodingException e) {
                        e.printStackTrace();
                    }
                    Log.w("servercount", getTitle());
                    Log.w("localdbcount", String.valueOf(localDbCategoryCount));
                    // The shared utils field is replaced on every refresh that finds the server
                    // ahead of the store.
                    utils = new NetworkUtils(getContext());
                    if (utils.isConnectingToInternet()) {
                        // This inner task is not static, so it can only be created from a
                        // PullRefreshServerData instance such as this one.
                        DataFetcherTaskLatestArticles latestArticles = new DataFetcherTaskLatestArticles();
                        latestArticles.execute();
                    }
                } else if (Integer.parseInt(getTitle()) < localDbCategoryCount) {
                    int titlecc = localDbCategoryCount - Integer.parseInt(getTitle());
                    handlerCategory.deleteCategoryCount(titlecc);


                    Log.w("titlecc", String.valueOf(titlecc));
                }

            }

        }

        /**
         * Async Task to fetch the latest categories from the server and save them in the local database
         */
        public class DataFetcherTaskLatestArticles extends AsyncTask<Void, Void, Void> {

            @Override
            protected void onPreExecute() {
                super.onPreExecute();
            }

            @Nullable
            @Override
            protected Void doInBackground(Void... params) {
                // Requests the URL prepared in myUrl. Unlike DataFetcherTask, each entry here must
                // also carry "buyUrl", stored through setbuyUrl; an entry missing any key throws
                // JSONException, and parsing stops there.
                DefaultHttpClient httpClient = new DefaultHttpClient();
                // Creating HTTP Get

                HttpGet httpGet = new HttpGet(myUrl);
                String response = null;
                // Making HTTP Request
                try {
                    HttpResponse httpResponse = httpClient.execute(httpGet);
                    // writing response to log
                    if (httpResponse != null) {
                        HttpEntity httpEntity = httpResponse.getEntity();
                        response = EntityUtils.toString(httpEntity);
                        Log.d("response", response);
                    } else {
                        response = null;
                    }

                } catch (ClientProtocolException e) {
                    e.printStackTrace();
                } catch (IOException e) {
                    e.printStackTrace();
                }

                if (response != null) {
                    try {

                        cityArrayList = new ArrayList<>();
                        if (response != null) {
                            JSONObject jsonObject = new JSONObject(response);
                            JSONArray allMatches = jsonObject.getJSONArray("countries");
                            for (int i = 0; i < allMatches.length(); i++) {
                                JSONObject json = allMatches.getJSONObject(i);
                                String name = json.getString("title");
                                String pcParentId = "";
                                String gpId = "";
                                pcParentId = json.getString("url");
                                gpId = json.getString("youtubelink");
                                String parentId = json.getString("youtubelink");
                                String createdTime = json.getString("videotime");
                                String catId = json.getString("catid");
                                String buyProduct = json.getString("buyUrl");
                                LatestTitles = name;
                                Category cityVO = new Category();
                                cityVO.setName(name);
                                cityVO.setparentOfGP(pcParentId);
                                cityVO.setgrandParent(gpId);
                                cityVO.setParent(parentId);
                                cityVO.setcreatetime(createdTime);
                                cityVO.setCatId(catId);
                                cityVO.setbuyUrl(buyProduct);
                                handlerCategory.addCategory(cityVO);

                            }
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

                return null;
            }

            @Override
            protected void onPostExecute(Void aVoid) {
                super.onPostExecute(aVoid);
                // Rebinds from MainActivity's list, not from the store, and attaches another
                // decoration and touch listener on each call.
                LoadRecylerView();
                if (materialRefreshLayout.isShown()) {
                    materialRefreshLayout.finishRefresh();
                }
            }

        }
    }

    /**
     * Turns raw touches into item taps and long presses through a GestureDetector, without
     * consuming the touches.
     */
    public static class RecyclerTouchListener implements RecyclerView.OnItemTouchListener {


        @Nullable
        public GestureDetector gestureDetector;

        @Nullable
        public ClickListener clickListener;

        public RecyclerTouchListener(Context context, @NonNull final RecyclerView recyclerView, @Nullable final ClickListener clickListener) {

            this.clickListener = clickListener;
            gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {

                @Override

                public boolean onSingleTapUp(MotionEvent e) {

                    // Returning true makes gestureDetector.onTouchEvent report the finger-up of a
                    // single tap, which is the signal onInterceptTouchEvent uses to fire onClick.
                    return true;

                }

                @Override

                public void onLongPress(@NonNull MotionEvent e) {

                    // The item is found from the press coordinates, so a long press on empty space
                    // between items reports nothing.
                    View child = recyclerView.findChildViewUnder(e.getX(), e.getY());

                    if (child != null && clickListener != null) {

                        clickListener.onLongClick(child, recyclerView.getChildPosition(child));

                    }


                }

            });

        }


        @Override

        public boolean onInterceptTouchEvent(@NonNull RecyclerView rv, @NonNull MotionEvent e) {

            View child = rv.findChildViewUnder(e.getX(), e.getY());

            // Every event goes through the detector, but onClick fires only when a child lies
            // under the touch and the detector has just recognised a single tap.
            if (child != null && clickListener != null && gestureDetector.onTouchEvent(e)) {

                clickListener.onClick(child, rv.getChildPosition(child));

            }


            // Returning false leaves the touch to the RecyclerView, so scrolling and flings still
            // work.
            return false;

        }


        @Override

        public void onTouchEvent(RecyclerView rv, MotionEvent e) {

        }


        @Override

        public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {

        }


    }

    /**
     * The position passed to both methods comes from getChildPosition for the touched child.
     */
    public interface ClickListener {

        void onClick(View view, int position);

        void onLongClick(View view, int position);

    }

    /**
     * Each call starts a new load; the ad becomes showable only after that load completes.
     */
    private void requestNewInterstitial() {
        AdRequest adRequest = new AdRequest.Builder()
                .build();

        mInterstitialAd.loadAd(adRequest);
    }

    @Override
    public void onDestroy() {
        // Releases the banner's resources; the null check covers a fragment destroyed before
        // onCreateView assigned the banner.
        if (mAdView != null) {
            mAdView.destroy();
        }
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Resumes the banner when the fragment becomes visible again; the null check covers
        // resuming before the view exists.
        if (mAdView != null) {
            mAdView.resume();
        }
    }

    public static int getCounter() {
        return counter;
    }

    /**
     * Static setters return the value passed in; setTitle is called from a background thread and
     * read later in onPostExecute on the main thread.
     */
    public static String setTitle(String title) {
        FragmentMagicShows.title = title;
        return title;
    }

    public static int setCounter(int counter) {
        FragmentMagicShows.counter = counter;
        return counter;
    }
}
