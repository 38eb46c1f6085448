/*
 * Builds a home screen of nine horizontal video rows, each under a title and a tappable category
 * heading, and fills the rows from category lists held by MainActivity. When the category table is
 * empty and a connection is reported, onCreateView starts DataFetcherTask, which imports a raw
 * JSON resource into that table off the main thread and fills the rows when it ends; otherwise the
 * rows are filled at once. Tapping a row item goes through LoadAdsandVideoFragment, which may show
 * an interstitial first, while tapping a heading opens that category's full list. Lifecycle
 * callbacks pause, resume and destroy the banner ad and drop the progress dialog.
 */
package galvora.themagictricks.ScrollerVideos;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import pl.droidsonroids.gif.GifImageView;

import galvora.themagictricks.DbHandler.Category;
import galvora.themagictricks.DbHandler.DBHandlerCategory;
import galvora.themagictricks.MainActivity;
import galvora.themagictricks.R;
import galvora.themagictricks.VideosList;
import galvora.themagictricks.categoriesVideos;
import galvora.themagictricks.youtube.NetworkUtils;

public class ScrollerVideosFragment extends Fragment {
    public DBHandlerCategory DBhandlerCategory;
    public List<ScrollerVideoArrayList> feedItemList = new ArrayList<>();
    public RecyclerView mRecyclerView;
    /**
     * Holds only the last adapter made by FillRecyleView; each row keeps its own adapter through
     * setAdapter, so this field does not reach the other eight.
     */
    public ScrollerVideoAdapter recyclerAdapter;

    /**
     * The nine rows, made horizontal in onCreateView and filled in FillRecyleView: generalRecycler
     * takes category 1, listenRecycler category 2, and horizontalNRecycler category N for N from 3
     * to 9.
     */
    public RecyclerView listenRecycler;
    public RecyclerView generalRecycler;
    public RecyclerView horizontal3Recycler;
    public RecyclerView horizontal4Recycler;
    public RecyclerView horizontal5Recycler;
    public RecyclerView horizontal6Recycler;
    public RecyclerView horizontal7Recycler;
    public RecyclerView horizontal8Recycler;
    public RecyclerView horizontal9Recycler;

    /**
     * Row titles looked up in Headings, which only sets their typeface and leaves their text as
     * the layout gives it.
     */
    public TextView subHeading1;
    public TextView subHeading2;

    public TextView subHeading3;

    public TextView subHeading4;

    public TextView subHeading5;

    public TextView subHeading6;

    public TextView subHeading7;

    public TextView subHeading8;

    public TextView subHeading9;

    /**
     * Tappable headings; Headings wires each one to LoadVideoList with a fixed category id and
     * title.
     */
    public TextView categoryHeading1;
    public TextView categoryHeading2;

    public TextView categoryHeading3;

    public TextView categoryHeading4;

    public TextView categoryHeading5;

    public TextView categoryHeading6;

    public TextView categoryHeading7;

    public TextView categoryHeading8;

    public TextView categoryHeading9;

    public String[] mStrings;
    /**
     * Animated image made visible in onPreExecute of DataFetcherTask and hidden again in its
     * onPostExecute.
     */
    public GifImageView gify;
    public AdView mAdView;
    /**
     * Loaded once per view creation from an asset font; it must exist before Headings runs, since
     * Headings applies it to the nine row titles.
     */
    public Typeface FontLoaderSamungBold;
    public String samsungbold;
    /**
     * Loaded in onCreateView and loaded again after each close, so that a fresh ad can be ready
     * for a later item tap.
     */
    public InterstitialAd mInterstitialAd;
    /**
     * Static, so the tap count is shared by every instance of this fragment and survives new
     * instances for as long as the process lives.
     */
    public static int counter = 0;

    /**
     * Set in onDestroy so that a DataFetcherTask ending later touches no views.
     */
    public boolean mIsDestroyed;

    /**
     * Created lazily by showProgressDialog; onPause and onResume dismiss and clear it, so the next
     * show builds a fresh dialog for the current context.
     */
    public ProgressDialog pDialog;

    /**
     * The first import, kept so that views made again while it runs are filled by it alone.
     */
    public DataFetcherTask dataFetcherTask;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragmentscrollviewvideos, container, false);

        mAdView = view.findViewById(R.id.ad_view);

        DBHandlerScrollerVideos sqLiteHelper = new DBHandlerScrollerVideos(getContext());
        DBhandlerCategory = new DBHandlerCategory(getContext());
        NetworkUtils networkUtils = new NetworkUtils(this.getContext());


        // Keeps this instance, and with it dataFetcherTask and the other fields, across
        // configuration changes; onCreateView still runs again to make new views, which is why the
        // task state is checked below.
        setRetainInstance(true);

        samsungbold = "SamsungSans-Bold.ttf";

        // Has to run before Headings, which applies this typeface to the row titles.
        FontLoaderSamungBold = Typeface.createFromAsset(getContext().getAssets(), samsungbold);

        mInterstitialAd = new InterstitialAd(getContext());
        mInterstitialAd.setAdUnitId("ca-app-pub-0000000000000000/0000000000");
        // Starts loading the first interstitial now so that it has time to load before the first
        // item tap.
        requestNewInterstitial();

        Headings(view);

        gify = (GifImageView) view.findViewById(R.id.gify);

        // Each row gets its own LinearLayoutManager, because one layout manager can be attached to
        // only one RecyclerView at a time.
        generalRecycler = (RecyclerView) view.findViewById(R.id.recycler_horizontalGeneral);
        LinearLayoutManager layoutManager1 = new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false);
        generalRecycler.setLayoutManager(layoutManager1);

        listenRecycler = (RecyclerView) view.findViewById(R.id.recycler_horizontalListen);
        LinearLayoutManager layoutManager2 = new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false);
        listenRecycler.setLayoutManager(layoutManager2);

        horizontal3Recycler = (RecyclerView) view.findViewById(R.id.recycler_horizont3);
        LinearLayoutManager layoutManager3 = new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false);
        horizontal3Recycler.setLayoutManager(layoutManager3);

        horizontal4Recycler = (RecyclerView) view.findViewById(R.id.recycler_horizont4);
        LinearLayoutManager layoutManager4 = new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false);
        horizontal4Recycler.setLayoutManager(layoutManager4);

        horizontal5Recycler = (RecyclerView) view.findViewById(R.id.recycler_horizont5);
        LinearLayoutManager layoutManager5 = new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false);
        horizontal5Recycler.setLayoutManager(layoutManager5);

        horizontal6Recycler = (RecyclerView) view.findViewById(R.id.recycler_horizont6);
        LinearLayoutManager layoutManager6 = new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false);
        horizontal6Recycler.setLayoutManager(layoutManager6);

        horizontal7Recycler = (RecyclerView) view.findViewById(R.id.recycler_horizont7);
        LinearLayoutManager layoutManager7 = new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false);
        horizontal7Recycler.setLayoutManager(layoutManager7);

        horizontal8Recycler = (RecyclerView) view.findViewById(R.id.recycler_horizont8);
        LinearLayoutManager layoutManager8 = new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false);
        horizontal8Recycler.setLayoutManager(layoutManager8);

        horizontal9Recycler = (RecyclerView) view.findViewById(R.id.recycler_horizont9);
        LinearLayoutManager layoutManager9 = new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false);
        horizontal9Recycler.setLayoutManager(layoutManager9);

        // The bundled JSON is imported into the category table only when that table is empty and a
        // connection is reported. Otherwise the rows are filled at once from data held by
        // MainActivity, unless the import still runs for this retained instance: it fills them
        // when it ends.
        if (DBhandlerCategory.getVideoCount() == 0 && networkUtils.isConnectingToInternet()) {
            dataFetcherTask = new DataFetcherTask();
            dataFetcherTask.execute();
        } else if (dataFetcherTask == null || dataFetcherTask.getStatus() == AsyncTask.Status.FINISHED) {
            if (getActivity().getApplicationContext() != null) {
                FillRecyleView();
            }
        }
        // The banner is loaded on every view creation; onDestroy releases it.
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);

        return view;

    }

    /**
     * Pairs each row with its list from MainActivity, categories 1 to 9 in row order, gives each
     * row a new adapter, and adds a touch listener that routes taps to LoadAdsandVideoFragment.
     * The position argument goes unused because the tapped item view itself carries the data. Each
     * call adds one more listener to the rows it is given.
     */
    private void FillRecyleView() {
        // The cast needs the host activity to be MainActivity; any other host throws
        // ClassCastException here.
        MainActivity mainActivity = (MainActivity) getActivity();
        ArrayList<ScrollerVideoArrayList> arrayList = mainActivity.getCategory1ArrayList();
        recyclerAdapter = new ScrollerVideoAdapter(getContext(), arrayList);
        generalRecycler.setAdapter(recyclerAdapter);

        generalRecycler.addOnItemTouchListener(
                new RecyclerTouchListener(getContext(), generalRecycler, new ClickListener() {
                    @Override
                    public void onClick(View view, int position) {
                        LoadAdsandVideoFragment(view);

                    }
                }));

        arrayList = mainActivity.getCategory2ArrayList();
        recyclerAdapter = new ScrollerVideoAdapter(getContext(), arrayList);
        listenRecycler.setAdapter(recyclerAdapter);

        listenRecycler.addOnItemTouchListener(
                new RecyclerTouchListener(getContext(), listenRecycler, new ClickListener() {
                    @Override
                    public void onClick(View view, int position) {
                        LoadAdsandVideoFragment(view);
                    }
                }));

        arrayList = mainActivity.getCategory3ArrayList();
        recyclerAdapter = new ScrollerVideoAdapter(getContext(), arrayList);
        horizontal3Recycler.setAdapter(recyclerAdapter);

        horizontal3Recycler.addOnItemTouchListener(
                new RecyclerTouchListener(getContext(), horizontal3Recycler, new ClickListener() {
                    @Override
                    public void onClick(View view, int position) {
                        LoadAdsandVideoFragment(view);
                    }
                }));

        arrayList = mainActivity.getCategory4ArrayList();
        recyclerAdapter = new ScrollerVideoAdapter(getContext(), arrayList);
        horizontal4Recycler.setAdapter(recyclerAdapter);

        horizontal4Recycler.addOnItemTouchListener(
                new RecyclerTouchListener(getContext(), horizontal4Recycler, new ClickListener() {
                    @Override
                    public void onClick(View view, int position) {
                        LoadAdsandVideoFragment(view);
                    }
                }));

        arrayList = mainActivity.getCategory5ArrayList();
        recyclerAdapter = new ScrollerVideoAdapter(getContext(), arrayList);
        horizontal5Recycler.setAdapter(recyclerAdapter);

        horizontal5Recycler.addOnItemTouchListener(
                new RecyclerTouchListener(getContext(), horizontal5Recycler, new ClickListener() {
                    @Override
                    public void onClick(View view, int position) {
                        LoadAdsandVideoFragment(view);
                    }
                }));

        arrayList = mainActivity.getCategory6ArrayList();
        recyclerAdapter = new ScrollerVideoAdapter(getContext(), arrayList);
        horizontal6Recycler.setAdapter(recyclerAdapter);

        horizontal6Recycler.addOnItemTouchListener(
                new RecyclerTouchListener(getContext(), horizontal6Recycler, new ClickListener() {
                    @Override
                    public void onClick(View view, int position) {
                        LoadAdsandVideoFragment(view);
                    }
                }));

        arrayList = mainActivity.getCategory7ArrayList();
        recyclerAdapter = new ScrollerVideoAdapter(getContext(), arrayList);
        horizontal7Recycler.setAdapter(recyclerAdapter);

        horizontal7Recycler.addOnItemTouchListener(
                new RecyclerTouchListener(getContext(), horizontal7Recycler, new ClickListener() {
                    @Override
                    public void onClick(View view, int position) {
                        LoadAdsandVideoFragment(view);
                    }
                }));

        arrayList = mainActivity.getCategory8ArrayList();
        recyclerAdapter = new ScrollerVideoAdapter(getContext(), arrayList);
        horizontal8Recycler.setAdapter(recyclerAdapter);

        horizontal8Recycler.addOnItemTouchListener(
                new RecyclerTouchListener(getContext(), horizontal8Recycler, new ClickListener() {
                    @Override
                    public void onClick(View view, int position) {
                        LoadAdsandVideoFragment(view);
                    }
                }));

        arrayList = mainActivity.getCategory9ArrayList();
        recyclerAdapter = new ScrollerVideoAdapter(getContext(), arrayList);
        horizontal9Recycler.setAdapter(recyclerAdapter);

        horizontal9Recycler.addOnItemTouchListener(
                new RecyclerTouchListener(getContext(), horizontal9Recycler, new ClickListener() {
                    @Override
                    public void onClick(View view, int position) {
                        LoadAdsandVideoFragment(view);
                    }
                }));

    }


    /**
     * Finds the nine row titles and nine category headings inside v, styles the titles with the
     * loaded typeface, and gives each heading a click that opens its category list. It must run
     * after FontLoaderSamungBold is set.
     */
    private void Headings(View v) {
        subHeading1 = (TextView) v.findViewById(R.id.txtHeading1);
        subHeading2 = (TextView) v.findViewById(R.id.txtHeading2);
        subHeading3 = (TextView) v.findViewById(R.id.txtHeading3);
        subHeading4 = (TextView) v.findViewById(R.id.txtHeading4);
        subHeading5 = (TextView) v.findViewById(R.id.txtHeading5);
        subHeading6 = (TextView) v.findViewById(R.id.txtHeading6);
        subHeading7 = (TextView) v.findViewById(R.id.txtHeading7);
        subHeading8 = (TextView) v.findViewById(R.id.txtHeading8);
        subHeading9 = (TextView) v.findViewById(R.id.txtHeading9);

        subHeading1.setTypeface(FontLoaderSamungBold);
        subHeading2.setTypeface(FontLoaderSamungBold);
        subHeading3.setTypeface(FontLoaderSamungBold);
        subHeading4.setTypeface(FontLoaderSamungBold);
        subHeading5.setTypeface(FontLoaderSamungBold);
        subHeading6.setTypeface(FontLoaderSamungBold);
        subHeading7.setTypeface(FontLoaderSamungBold);
        subHeading8.setTypeface(FontLoaderSamungBold);
        subHeading9.setTypeface(FontLoaderSamungBold);

        categoryHeading1 = (TextView) v.findViewById(R.id.Heading1);
        categoryHeading2 = (TextView) v.findViewById(R.id.Heading2);
        categoryHeading3 = (TextView) v.findViewById(R.id.Heading3);
        categoryHeading4 = (TextView) v.findViewById(R.id.Heading4);
        categoryHeading5 = (TextView) v.findViewById(R.id.Heading5);
        categoryHeading6 = (TextView) v.findViewById(R.id.Heading6);
        categoryHeading7 = (TextView) v.findViewById(R.id.Heading7);
        categoryHeading8 = (TextView) v.findViewById(R.id.Heading8);
        categoryHeading9 = (TextView) v.findViewById(R.id.Heading9);

        categoryHeading1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The id goes out as the "catid" extra and the title as the "title" extra of the
                // list screen's intent.
                LoadVideoList("1", "Beginner Tricks");
            }
        });
        categoryHeading2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                LoadVideoList("2", "Card Magic Tricks");
            }
        });
        categoryHeading3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                LoadVideoList("3", "Math Magic Tricks");
            }
        });
        categoryHeading4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                LoadVideoList("4", "Street Magic Tricks");
            }
        });
        categoryHeading5.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                LoadVideoList("5", "Bar Magic Tricks");
            }
        });
        categoryHeading6.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                LoadVideoList("6", "Optical Illusion Tricks");
            }
        });
        // Headings 7, 8 and 9 pass ids "8", "9" and "10", so from heading 7 on the id is the
        // heading number plus one. Category id "7" is never opened from here.
        categoryHeading7.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                LoadVideoList("8", "App Magic Tricks");
            }
        });
        categoryHeading8.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                LoadVideoList("9", "Money and Coins Tricks");
            }
        });
        categoryHeading9.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                LoadVideoList("10", "Magic of Science");
            }
        });
    }

    /**
     * Counts the tap, then shows the interstitial if one is loaded and opens the tapped video only
     * once the ad is closed, requesting the next ad at that same moment; with no ad loaded the
     * video opens at once. view must be the item view, because LoadVideo1 reads hidden text fields
     * from it.
     */
    private void LoadAdsandVideoFragment(final View view) {
        counter++;
        if (counter % 1 == 0) {
            if (mInterstitialAd.isLoaded()) {
                mInterstitialAd.show();
                // The listener is set after show(), and each close both reloads the ad and opens
                // the video, so a shown ad holds back navigation until the user dismisses it.
                mInterstitialAd.setAdListener(new AdListener() {
                    @Override
                    public void onAdClosed() {
                        requestNewInterstitial();
                        LoadVideo1(view);
                    }
                });
            } else {
                LoadVideo1(view);
            }
        } else {
            LoadVideo1(view);
        }
    }

    /**
     * Reads the title, category id and video url from text views inside the tapped item and starts
     * categoriesVideos with page "1". The video and catid extras are put as CharSequence, while
     * the title is put as a String through toString().
     */
    private void LoadVideo1(View view) {
        TextView textTitle = (TextView) view.findViewById(R.id.title);
        TextView textcatid = (TextView) view.findViewById(R.id.ptxt_subcat_catid);
        TextView textvideourl = (TextView) view.findViewById(R.id.ptxt_gpid);
        Intent intent = new Intent(getContext(), categoriesVideos.class);
        intent.putExtra("video", textvideourl.getText());
        intent.putExtra("catid", textcatid.getText());
        intent.putExtra("page", "1");
        intent.putExtra("title", textTitle.getText().toString());
        startActivity(intent);
    }

    /**
     * Opens VideosList for one category with an empty video extra and page "2", where the item-tap
     * path sends page "1". The start goes through the fragment's context with
     * FLAG_ACTIVITY_NEW_TASK set.
     */
    private void LoadVideoList(String catid, String title) {
        Intent intent = new Intent(getContext(), VideosList.class);
        intent.putExtra("catid", catid);
        intent.putExtra("video", "");
        intent.putExtra("title", title);
        intent.putExtra("page", "2");
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        getContext().startActivity(intent);
    }

    /**
     * Turns touches on a RecyclerView into item clicks. onInterceptTouchEvent passes every event
     * to a GestureDetector whose onSingleTapUp returns true, so a click fires on the up event of a
     * single tap over a child, and returning false lets scrolling and the children's own handling
     * go on. A long press triggers no click.
     */
    public static class RecyclerTouchListener implements RecyclerView.OnItemTouchListener {

        public ClickListener clickListener;
        public GestureDetector gestureDetector;

        public RecyclerTouchListener(Context context, final RecyclerView recyclerView, final ClickListener clickListener) {

            this.clickListener = clickListener;
            gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
                @Override
                public boolean onSingleTapUp(MotionEvent e) {
                    return true;
                }

                @Override
                public void onLongPress(MotionEvent e) {
                    View child = recyclerView.findChildViewUnder(e.getX(), e.getY());
                }
            });
        }

        @Override
        public boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent e) {

            // A tap that ends outside every child, or a null listener, produces no click.
            View child = rv.findChildViewUnder(e.getX(), e.getY());
            if (child != null && clickListener != null && gestureDetector.onTouchEvent(e)) {
                // getChildPosition gives the child's position in the adapter, which is passed
                // along with the child view itself.
                clickListener.onClick(child, rv.getChildPosition(child));
            }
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
     * Callback that RecyclerTouchListener calls with the tapped child view and its adapter
     * position.
     */
    public interface ClickListener {
        void onClick(View view, int position);

    }

    /**
     * Inner, non-static task, so it reads and writes the fragment's fields. onPreExecute shows the
     * dialog and animation on the main thread, doInBackground runs the JSON import on a worker
     * thread, and onPostExecute hides both and fills the rows unless the fragment was destroyed.
     */
    public class DataFetcherTask extends AsyncTask<Void, Void, Void> {

        @Nullable
        public ProgressDialog dialog = new ProgressDialog(getContext());

        @Nullable
        @Override
        public Void doInBackground(Void... params) {
            try {
                addMenuItemsFromJson();
            } catch (Exception e) {
                Log.e("error", "" + e);
            }

            return null;
        }

        @Override
        public void onPostExecute(Void result) {
            super.onPostExecute(result);

            // After onDestroy the views and activity may already be gone, so the task stops before
            // touching them.
            if (mIsDestroyed) {
                return;
            }

            dismissProgressDialog();
            gify.setVisibility(View.GONE);

            if (getActivity().getApplicationContext() != null) {
                FillRecyleView();
            }
        }

        @Override
        public void onPreExecute() {
            showProgressDialog();
            gify.setVisibility(View.VISIBLE);
            super.onPreExecute();
        }
    }

    /**
     * Reuses the existing dialog if there is one; it cannot be cancelled by the user, so it stays
     * until dismissProgressDialog, onPause or onResume closes it.
     */
    private void showProgressDialog() {

        if (pDialog == null) {
            pDialog = new ProgressDialog(getContext());
            pDialog.setMessage("Loading. Please wait...");
            pDialog.setIndeterminate(false);
            pDialog.setCancelable(false);
        }

        pDialog.show();
    }

    /**
     * Does nothing when no dialog exists or it is already hidden, as happens after onPause has
     * cleared pDialog.
     */
    private void dismissProgressDialog() {
        if (pDialog != null && pDialog.isShowing()) {
            pDialog.dismiss();
        }
    }

    private void requestNewInterstitial() {
        AdRequest adRequest = new AdRequest.Builder().build();
        mInterstitialAd.loadAd(adRequest);
    }

    /**
     * Parses the whole resource as one JSON array and inserts one Category per element, in array
     * order. Each element must hold all nine keys or getString throws JSONException, which ends
     * the loop: elements inserted before it stay in the table and the rest are skipped. For catid
     * "0" the url2 value takes the place of url, so an element with url "a" and url2 "b" stores
     * "b" through setparentOfGP.
     */
    private void addMenuItemsFromJson() {
        try {
            String jsonDataString = readJsonDataFromFile();
            JSONArray menuItemsJsonArray = new JSONArray(jsonDataString);

            for (int i = 0; i < menuItemsJsonArray.length(); ++i) {

                JSONObject menuItemObject = menuItemsJsonArray.getJSONObject(i);

                String id = menuItemObject.getString("ID");
                String parent = menuItemObject.getString("url");
                String grandParent = menuItemObject.getString("url2");
                String namevalues = menuItemObject.getString("title");
                String catid = menuItemObject.getString("catid");
                String price = menuItemObject.getString("price");
                String buyUrl = menuItemObject.getString("buyUrl");
                String youtubelink = menuItemObject.getString("youtubelink");
                String times = menuItemObject.getString("videotime");


                if (catid.equals("0")) {
                    Log.w("Found", "0");
                    parent = grandParent;
                }

                Category category = new Category();
                category.setName(namevalues);
                category.setbuyUrl(buyUrl);
                category.setPrice(price);
                category.setparentOfGP(parent);
                category.setgrandParent(youtubelink);
                category.setParent(youtubelink);
                category.setcreatetime(times);
                category.setCatId(catid);
                DBhandlerCategory.addCategory(category);

            }
        } catch (IOException | JSONException e) {
            Log.e(MainActivity.class.getName(), "Unable to parse JSON file.", e);
        }
    }

    /**
     * Reads the raw resource line by line as UTF-8 and joins the lines with no separator; the lost
     * line breaks do not matter to JSON, which allows them only between tokens. The stream is
     * closed in finally even when reading fails, and the IOException still reaches
     * addMenuItemsFromJson.
     */
    private String readJsonDataFromFile() throws IOException {

        InputStream inputStream = null;
        StringBuilder builder = new StringBuilder();

        try {
            String jsonDataString;
            inputStream = getResources().openRawResource(R.raw.themagictrickservice);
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
     * Releases the banner and marks the fragment, so a DataFetcherTask still running returns early
     * from onPostExecute.
     */
    @Override
    public void onDestroy() {
        if (mAdView != null) {
            mAdView.destroy();
        }
        mIsDestroyed = true;
        super.onDestroy();
    }

    /**
     * Pauses the banner and drops the progress dialog so it is not left on a window that is going
     * away. If the import is still running, its onPostExecute later finds pDialog null and skips
     * the dismissal.
     */
    @Override
    public void onPause() {
        super.onPause();
        if (mAdView != null) {
            mAdView.pause();
        }
        if (pDialog != null)
            pDialog.dismiss();

        pDialog = null;
    }

    /**
     * Clears any dialog again, so on return the loading dialog is not shown even while the import
     * runs; only the animated image stays visible until onPostExecute hides it.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (pDialog != null)
            pDialog.dismiss();

        pDialog = null;

        if (mAdView != null) {
            mAdView.resume();
        }
    }

}
