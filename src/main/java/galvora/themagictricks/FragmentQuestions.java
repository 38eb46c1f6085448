package galvora.themagictricks;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Calendar;

import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.util.EntityUtils;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import galvora.themagictricks.BroadCaster.SampleBC;
import galvora.themagictricks.DbHandler.DBHandlerCategory;
import galvora.themagictricks.DbHandler.clsOptions;
import galvora.themagictricks.DbHandler.clsQuestion;
import galvora.themagictricks.adapter.QuizAdapter;
import galvora.themagictricks.youtube.NetworkUtils;

/**
 * Fragment for questions activity
 */
public class FragmentQuestions extends Fragment {
    //Ids used as menu items
    public static final int menu_Great = 0;
    public static final int menu_Complain = 1;
    public static final int SEARCH = 2;

    //Log tag
    @NonNull
    public static String LOG_TAG = "EXAMPLE";
    public static final String APP_PNAME = "galvora.themagictricks";
    public GridView grdviewlatestvideos;

    /* Ad Banners */
    public AdView mAdView;
    public AdView mAdViewtop;

    /**
     * Layout used as anchor for the success popup
     */
    public LinearLayout mLinearLayout;

    /**
     * Popup shown when the correct answer is picked.
     */
    public PopupWindow mPopupWindow;

    /**
     * List of fetched questions and string array passed to the quiz adapter.
     */
    public ArrayList<clsQuestion> questionArrayList;
    public String[] mStrings;

    /* Database handler and grid adapter */
    @Nullable
    public DBHandlerCategory handlerCategory;
    @Nullable
    public QuizAdapter quizAdapter;

    /* Interstitial object */
    @Nullable
    public InterstitialAd mInterstitialAd;
    /* Number of games played, the interstitial is shown every 2 games */

    public int count = 0;

    public FragmentQuestions() {
    }


    /**
     * method to schedule the repeating SampleBC broadcast
     */
    private void StartBroadCast() {
        // The alarm fires SampleBC first 5000 ms from now, then repeats every 5000000 ms, which is
        // about 83 minutes. RTC_WAKEUP wakes the device for each firing. Request code 0 with
        // FLAG_UPDATE_CURRENT means that calling this again reuses and updates the same
        // PendingIntent, so no second alarm stream is added. This method is never called.
        Intent alarmIntent = new Intent(getContext(), SampleBC.class);
        PendingIntent pendingIntent = PendingIntent.getBroadcast(getContext(), 0, alarmIntent, PendingIntent.FLAG_UPDATE_CURRENT);
        AlarmManager manager = (AlarmManager) getContext().getSystemService(Context.ALARM_SERVICE);
        long interval = 5000000L;

        manager.setRepeating(AlarmManager.RTC_WAKEUP, Calendar.getInstance().getTimeInMillis()
                + 5000, interval, pendingIntent);
    }

    /**
     * Method to load next interstitial
     */
    private void requestNewInterstitial() {
        AdRequest adRequest = new AdRequest.Builder()
                .build();

        // This must run only after mInterstitialAd has been assigned in onCreateView. Called
        // earlier, it throws a NullPointerException.
        mInterstitialAd.loadAd(adRequest);
    }

    /**
     * Creating view for fragment
     *
     * @param inflater
     * @param container
     * @param savedInstanceState
     * @return the fragment's view
     */

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.quiz, container, false);
        // The retained instance keeps count and the other fields across configuration changes,
        // while onCreateView still rebuilds the views and ads.
        setRetainInstance(true);
        mAdView = (AdView) rootView.findViewById(R.id.ad_view);
        MobileAds.initialize(getContext(), getString(R.string.AppID));
        AdRequest adRequest = new AdRequest.Builder()
                .build();
        mAdView.loadAd(adRequest);

        mLinearLayout = (LinearLayout) rootView.findViewById(R.id.mlinearlayout);

        /* Interstitial */
        mInterstitialAd = new InterstitialAd(getContext());
        // The ad listener has to be set before the first load. Each close then queues the next ad,
        // so a loaded interstitial is usually ready when the game count reaches an even number.
        mInterstitialAd.setAdUnitId("ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX");

        mInterstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                requestNewInterstitial();
            }
        });
        requestNewInterstitial();
        // Any failure in this block is swallowed. handlerCategory then stays null and the
        // getQuizCount call below throws.
        try {   //Set up database handler and gridview
            handlerCategory = new DBHandlerCategory(getContext());
            grdviewlatestvideos = (GridView) rootView.findViewById(R.id.grdviewlatestvideos);
        } catch (Exception e) {
        }

        NetworkUtils cd = new NetworkUtils(getActivity());
        // Questions and options are downloaded only when the local quiz table is empty and a
        // network is available. In every other case the grid is built from whatever the database
        // already holds. That includes the empty-and-offline case, which yields an empty grid.
        if (handlerCategory.getQuizCount() == 0 && cd.isConnectingToInternet()) {
            // The two tasks run in parallel and neither waits for the other. Only the options task
            // rebuilds the grid when it finishes, so the grid can be drawn before the questions
            // have been stored.
            new dataFetcherTaskQuestions().execute();
            new dataFetcherTaskQuizOptions().execute();   //Filling Data in DB with two AsyncTask to populate it in database
        } else {
            LoadGridView data = new LoadGridView();
            // A view made again for the retained instance (on rotation) shows the current game
            // again, since loadGrid counts a new game.
            if (count > 0) count--;
            data.loadGrid();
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
    public void onPause() {
        if (mAdView != null) {
            mAdView.pause();
        }
        super.onPause();
    }

    @Override
    public void onResume() {
        // The banner is resumed only after super.onResume(), and paused in onPause before
        // super.onPause(), which mirrors the fragment lifecycle order.
        super.onResume();
        if (mAdView != null) {
            mAdView.resume();
        }
    }

    /**
     * Class to show loaded quiz options from database onto gridview.
     */

    public class LoadGridView {

        private LoadGridView() {
        }

        /**
         * Loads the quiz options for the current game into the grid.
         */

        public void loadGrid() {
            try {
                // count is incremented before it is used. The first game therefore asks the
                // database for count 1, and an interstitial can appear on games 2, 4, 6 and so on
                // if one has loaded.
                count++;
                //To show Interstitial after every 2 games
                if (count % 2 == 0) {
                    if (mInterstitialAd.isLoaded()) {
                        mInterstitialAd.show();
                    }
                }

                //Saves the game count in SharedPreferences
                SharedPreferences preferences = getContext().getSharedPreferences("MyPref", Context.MODE_PRIVATE);
                SharedPreferences.Editor editor = preferences.edit();
                editor.putInt("GameCount", count);
                // commit() writes synchronously on the calling thread, which here is the UI
                // thread. It stores the value that was just incremented.
                editor.commit();

                //Filling arraylist with the quiz options saved in the sqlite database.
                ArrayList<clsOptions> clsVideoTitles = handlerCategory.getQuizOptions(count);

                // Creating adapter to put items into the grid
                quizAdapter = new QuizAdapter(getActivity(), clsVideoTitles, mStrings);

                // Configure the gridview
                grdviewlatestvideos.setAdapter(quizAdapter);
                grdviewlatestvideos.setOnItemClickListener(new AdapterView.OnItemClickListener() {

                    @Override
                    public void onItemClick(AdapterView<?> parent, @NonNull View view, int position, long id) {  //As click event is associated with gridview, not with its adapter therefore I am finding text view here
                        TextView txturl = (TextView) view.findViewById(R.id.textView1);
                        ImageView image = (ImageView) view.findViewById(R.id.imageView1);
                        // The hidden text "1" in textView1 marks the correct option. Any other
                        // value counts as a wrong answer and only shows the toast.
                        if (txturl.getText().equals("1")) {
                            LayoutInflater inflater = (LayoutInflater)
                                    getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);

                            View customView = LayoutInflater.from(getContext()).inflate(R.layout.successcustompopup,null);
                            //Instantiate popup window
                            mPopupWindow = new PopupWindow(customView,ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.WRAP_CONTENT);

                            if(Build.VERSION.SDK_INT>=21){
                                mPopupWindow.setElevation(5.0f);
                            }
                            ImageView txtCongratulations = (ImageView) customView.findViewById(R.id.topimage);
                            txtCongratulations.setImageDrawable(image.getDrawable());

                            Button btnNext = customView.findViewById(R.id.btnNext);
                            btnNext.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    // Dismissing the popup before loading the next game stops
                                    // popups from stacking, because each correct answer creates a
                                    // new PopupWindow.
                                    mPopupWindow.dismiss();
                                    LoadGridView load = new LoadGridView();
                                    load.loadGrid();
                                }
                            });


                            // Being focusable and touchable outside lets a tap outside the popup
                            // dismiss it. In that case the next game does not load until another
                            // correct answer is picked and Next is pressed.
                            mPopupWindow.setOutsideTouchable(true);
                            mPopupWindow.setFocusable(true);

                            // Show window in center
                            mPopupWindow.showAtLocation(mLinearLayout, Gravity.CENTER ,0, 0);

                            // Dim the background behind the popup
                            View containerView = (View) mPopupWindow.getContentView().getParent();
                            WindowManager windowManager = (WindowManager)getContext().getSystemService(Context.WINDOW_SERVICE);
                            // This depends on the popup's content view having a parent whose
                            // layout params are WindowManager.LayoutParams. FLAG_DIM_BEHIND is added
                            // to the window's flags.
                            WindowManager.LayoutParams layoutParams = (WindowManager.LayoutParams) containerView.getLayoutParams();
                            layoutParams.flags |= WindowManager.LayoutParams.FLAG_DIM_BEHIND;
                            layoutParams.dimAmount = 0.8f;
                            windowManager.updateViewLayout(containerView, layoutParams);


                        } else {
                            Toast.makeText(getContext(), "Wrong", Toast.LENGTH_SHORT).show();
                        }
                    }
                });


            } catch (Exception ex) {
                Log.e("error", "" + ex);
            }
        }

        public class ShowSuccessPopup {
            public void invoke() {
            }
        }
    }


    /**
     * Fetches the quiz options from the server and stores them in the sqlite database
     */
    public class dataFetcherTaskQuizOptions extends AsyncTask<Void, Void, Void> {

        @Override
        public void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        @Nullable
        public Void doInBackground(Void... voids) {
            HttpClient httpClient = new DefaultHttpClient();
            // This request uses https, but the questions request uses http, so the two downloads
            // go over different schemes.
            HttpGet httpGet = new HttpGet("https://magictricks.example/MagicTricksMobile/quizoptions.php?lang=en&level=0");
            String response = null;
            // Making HTTP request
            try {
                response = EntityUtils.toString(httpClient.execute(httpGet).getEntity());

                Log.d("response", response);
            } catch (ClientProtocolException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            }
            httpClient.getConnectionManager().shutdown();

            if (response != null) {
                try {
                    // questionArrayList is reset here but never filled. Parsed options are written
                    // straight to the database.
                    questionArrayList = new ArrayList<>();
                    JSONObject jsonObj = new JSONObject(response);
                    // Getting JSON Array node
                    JSONArray contacts = jsonObj.getJSONArray("Feeds");

                    // looping through all options
                    for (int i = 0; i < contacts.length(); i++) {
                        JSONObject c = contacts.getJSONObject(i);

                        String QuizQuestionID = c.getString("QuizQuestionID");
                        String Option1 = c.getString("Option1");
                        String CorrectOne = c.getString("CorrectOne");
                        clsOptions q = new clsOptions();
                        q.setQuizQuestionID(QuizQuestionID);
                        q.setOption1(Option1);
                        q.setCorrectOne(CorrectOne);
                        // A JSONException on any element ends the loop. Options already added stay
                        // in the database and the rest are skipped. Nothing here prevents
                        // duplicate rows.
                        handlerCategory.AddOptions(q);
                    }
                } catch (final JSONException e) {
                    e.printStackTrace();

                }
            }

            return null;
        }

        @Override
        public void onPostExecute(Void result) {
            super.onPostExecute(result);
            // The grid is loaded here even when the download or parsing failed, so a failed fetch
            // still leaves a game built from the local data.
            try {
                LoadGridView data = new LoadGridView();
                data.loadGrid();
            } catch (Exception e) {
            }
        }

    }

    /***
     * Fetches the quiz questions from the server and stores them in the database
     */
    public class dataFetcherTaskQuestions extends AsyncTask<Void, Void, Void> {

        @Override
        public void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        @Nullable
        public Void doInBackground(Void... voids) {
            HttpClient httpClient = new DefaultHttpClient();
            HttpGet httpGet = new HttpGet("http://magictricks.example/MagicTricksMobile/questions.php?lang=en&level=0");
            String response = null;
            // Making HTTP request
            try {
                response = EntityUtils.toString(httpClient.execute(httpGet).getEntity());


                Log.d("response", response);
            } catch (ClientProtocolException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            }
            httpClient.getConnectionManager().shutdown();

            if (response != null) {
                try {
                    // Both tasks reassign questionArrayList from background threads, and the list
                    // is never populated.
                    questionArrayList = new ArrayList<>();
                    JSONObject jsonObj = new JSONObject(response);
                    // Getting JSON Array node
                    JSONArray contacts = jsonObj.getJSONArray("Feeds");

                    // looping through all questions
                    for (int i = 0; i < contacts.length(); i++) {
                        JSONObject c = contacts.getJSONObject(i);

                        String QuizQuestionID = c.getString("QuizQuestionID");
                        String Question = c.getString("Question");
                        clsQuestion q = new clsQuestion();
                        q.setQuizQuestionID(QuizQuestionID);
                        q.setQuestion(Question);
                        handlerCategory.AddQuestions(q);
                    }
                } catch (final JSONException e) {
                    e.printStackTrace();
                }
            }

            return null;
        }

        @Override
        public void onPostExecute(Void result) {
            // Nothing refreshes here. The grid depends only on the options task finishing.
            super.onPostExecute(result);
        }
    }


}
