/*
 * Builds the top-categories screen by listing categories from the local database, first
 * downloading them into the database on a background task when the cache is empty and the device
 * is online. The task writes rows through handlerCategory and its onPostExecute reads them back on
 * the main thread, so onCreateView sets handlerCategory, listView and gify before it may start the
 * task. onCreateView also fetches the same endpoint with Volley and writes each entry's ID and
 * title into the policy text view. It also loads a banner ad that follows the pause, resume and
 * destroy callbacks, and wires a popup menu to a rating dialog or a feedback email.
 */
package galvora.themagictricks;

import android.app.AlarmManager;
import android.app.AlertDialog;
import android.app.PendingIntent;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.PopupMenu;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonArrayRequest;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Calendar;

import org.apache.http.HttpResponse;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.util.EntityUtils;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import pl.droidsonroids.gif.GifImageView;

import galvora.themagictricks.BroadCaster.SampleBC;
import galvora.themagictricks.DbHandler.Category;
import galvora.themagictricks.DbHandler.DBHandlerCategory;
import galvora.themagictricks.adapter.TopCategoryAdapter;
import galvora.themagictricks.youtube.NetworkUtils;

public class FirstFragmentCategories extends Fragment {

	/**
	 * Replaced with a new empty list at each parse in doInBackground; parsed categories go to the
	 * database, not into this list.
	 */
	public ArrayList<Category> cityArrayList;
	@Nullable
	public DBHandlerCategory handlerCategory;
	public String accumulatedText="";


    public static final String APP_PNAME = "galvora.themagictricks";
    public static final int SEARCH = 2;
    /**
     * Log tag taken from MainActivity's class name, used by the error listener in
     * sendAndRequestResponse.
     */
    public static final String TAG = MainActivity.class.getName();
	@NonNull
	public static String LOG_TAG = "EXAMPLE";

/**
 * Requested by both Volley calls; the background task builds its own GET for an http address with
 * the same path and query.
 */
public String url="https://tricks-api.example/MagicTricksMobile/categories.php?lang=en&level=0";
	public RequestQueue volleyQueue;
	public RequestQueue mRequestQueue;
	public StringRequest mStringRequest;

	/**
	 * The menu click handler matches item titles, not these constants.
	 */
	public static final int menu_Great = 0;
	public static final int menu_Complain=1;

	public FirstFragmentCategories()
	{


	}
	
	/**
	 * Started from onCreateView only when the cache is empty and the device is online; it stores
	 * the download, then refills the list from the database.
	 */
	public class DataFetcherTask_TopCategory extends AsyncTask<Void, Void, Void> {

		@Override
		public @Nullable Void doInBackground(Void... params) {

			// Stays null when the request or body read throws, and then parsing is skipped and
			// nothing is stored.
			String responseStr=null;
	          DefaultHttpClient httpClient = new DefaultHttpClient();
              HttpGet getRequest = new HttpGet("http://tricks-api.example/MagicTricksMobile/categories.php?lang=en&level=0");

			try {
			      HttpResponse httpResponse = httpClient.execute(getRequest);
				 responseStr = EntityUtils.toString(httpResponse.getEntity()) ; 
			
			Log.d("response", responseStr);
			} catch (ClientProtocolException e) {
				e.printStackTrace();
			} catch (IOException e) {
				e.printStackTrace();
			}
			
			if(responseStr != null){
				
				try{
					cityArrayList= new ArrayList<Category>();
					// Expects a top-level object whose "Feeds" array holds objects with "title"
					// and "ID"; a missing key throws JSONException mid-loop, leaving the entries
					// before it already stored.
					JSONObject mainObject = new JSONObject(responseStr);		
					JSONArray uniArray = mainObject.getJSONArray("Feeds");
					for(int i=0;i<uniArray.length();i++){
						
						JSONObject uniObject = uniArray.getJSONObject(i);						
						String category_name = uniObject.getString("title");
						String cat_id = uniObject.getString("ID");
						
					     Category categoryBean = new Category();
						categoryBean.setName(category_name);
						categoryBean.setCatId(cat_id);
						
					
						// Runs on the background thread, writing each entry as soon as it is
						// parsed.
						handlerCategory.AddTopCategory(categoryBean);

					}
										
				}catch(JSONException e){
					e.printStackTrace();
				}
				
			}
			
			return null;
		}

		@Override
		public void onPreExecute() {
			// Runs on the main thread before doInBackground, so the loading GIF shows for the
			// whole download.
			gify.setVisibility (View.VISIBLE);
			   super.onPreExecute();
		}

		@Override
		public void onPostExecute(Void result) {
			super.onPostExecute(result);
			
			
			// Hides the loader, then rebuilds the adapter from everything now stored; any
			// exception is swallowed and the list is left as it was.
			gify.setVisibility (View.GONE);
			try {

                ArrayList<Category> city = handlerCategory.getTopCategory();
                adapter = new TopCategoryAdapter(getActivity(),city, mStrings);
                listView.setAdapter(adapter);


            }  catch (Exception e){}
			// Sets whichever adapter the field holds: the new one, or the earlier value if
			// building the new one threw.
			listView.setAdapter(adapter);

			
		}
	}
	
	
	
	public GifImageView gify;
	@Nullable
	public TopCategoryAdapter adapter;
	
	
	/**
	 * Not assigned within this class; passed as is to each TopCategoryAdapter.
	 */
	public String[] mStrings;
	
	public AdView mAdView;
	public AdView mAdViewtop;

	public ListView listView;
	public String externalfontbrilliant;
	public Typeface FontLoaderTypefaceBrilliant;
	public TextView txtbrilliant;

	/**
	 * Builds its own request queue, GETs url and shows the whole response body in a long toast;
	 * failures are only logged under TAG.
	 */
	private void sendAndRequestResponse() {

		//RequestQueue initialized
		mRequestQueue = Volley.newRequestQueue(getContext());

		// Initialize a new StringRequest
		mStringRequest = new StringRequest(Request.Method.GET, url,
				new Response.Listener<String>() {
					@Override
					public void onResponse(String response) {

						Toast.makeText(getContext(), "Response :" + response.toString(), Toast.LENGTH_LONG).show();//display the response on screen

					}
				}, new Response.ErrorListener() {
			@Override
			public void onErrorResponse(VolleyError error) {
				Log.i(TAG, "Error :" + error.toString());
			}
		});

		mRequestQueue.add(mStringRequest);
	}


	@Override
	public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container,
							 Bundle savedInstanceState) {


		View rl = inflater.inflate(R.layout.fragment_top_categories, container, false);
		final TextView textaddress=(TextView) rl.findViewById(R.id.txtpolicy);


		 // Volley parses the body as a JSON array and calls onResponse on the main thread; a body
		 // that is not an array goes to the error listener instead.
		 JsonArrayRequest arrayRequest = new JsonArrayRequest(url, new Response.Listener<JSONArray>() {
			 @Override
			 public void onResponse(JSONArray jsonArray) {

				 try {
					 JSONArray repoArray = jsonArray.getJSONObject(0).getJSONArray("Feeds");
					 accumulatedText = "";


					 // For two entries, the first with ID "5" and title "Cards", the text starts
					 // "Color Number 1", "Color Name: Cards", "Hex Value : 5", then three line
					 // breaks and entry 2.
					 for(int i=0; i < repoArray.length();i++)
					 {


						 JSONObject jsonobject = repoArray.getJSONObject(i);
						 String hexValue = jsonobject.getString("ID");
						 String colorName = jsonobject.getString("title");


						 // accumulatedText is a field, emptied at each response before the entries are
						 // appended.
						 accumulatedText += "Color Number " + (i +1) + "\n" + "Color Name: " + colorName + "\n" + "Hex Value : " + hexValue + "\n\n\n";



						 }


					 // Set only after the whole loop, so a JSONException partway through leaves
					 // the previous text unchanged.
					 textaddress.setText(accumulatedText);
				 } catch (JSONException e) {
					 e.printStackTrace();
				 }

						}
		 }, new Response.ErrorListener() {
			 @Override
			 public void onErrorResponse(VolleyError error) {
				 Log.e("Volley", "Error");
			 }
		 });

		 // A new queue for each view built; onDestroyView stops it.
		 volleyQueue = Volley.newRequestQueue(getContext());
		 volleyQueue.add(arrayRequest); // Adding the request to the queue


	// Initializes the ads SDK with the app ID resource before the banner below loads its first
	// request.
	MobileAds.initialize(getContext(), getString(R.string.AppID));

		mAdView =  rl.findViewById(R.id.ad_view_topcat);



		AdRequest adRequest = new AdRequest.Builder()
				.build();

		mAdView.loadAd(adRequest);
		// Tapping the text opens the privacy policy page in a browser.
		textaddress.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.magic-app.example/privacy-policy.html"));
				startActivity(browserIntent);
			}
		});

		// The list, GIF view and database helper are all looked up before the cache branch below,
		// which may start the task that uses them.
		listView = (ListView) rl.findViewById(R.id.left_drawer);


		externalfontbrilliant="ExternalFonts/TitilliumWeb-Light.ttf";
		// Loads the font from the app's assets and applies it only to txtbrilliant.
		FontLoaderTypefaceBrilliant = Typeface.createFromAsset(getContext().getAssets(), externalfontbrilliant);

		txtbrilliant =  rl.findViewById(R.id.txtbrilliant);
		txtbrilliant.setText("Brilliant, right?");
		txtbrilliant.setTypeface(FontLoaderTypefaceBrilliant);

		gify =  rl.findViewById(R.id.gify);


		// Used only by the cache branch to decide whether a download can run.
		final NetworkUtils cd = new NetworkUtils(getActivity());

		handlerCategory = new DBHandlerCategory(getContext());


		TextView btnNext = rl.findViewById(R.id.btnNext);
		btnNext.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The menu is anchored to btnNext and built anew on each tap.
				PopupMenu popupMenu = new PopupMenu(getContext(), btnNext);

				// Inflating popup menu from the droppy menu resource
				popupMenu.getMenuInflater().inflate(R.menu.droppy, popupMenu.getMenu());
				popupMenu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
					@Override
					public boolean onMenuItemClick(@NonNull MenuItem menuItem) {
						if (menuItem.getTitle().equals("Great"))
						{
							AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(getContext());
							alertDialogBuilder.setTitle("Please Rate Us Now");
							alertDialogBuilder.setMessage("Are you ready to give us 5 stars?");
							alertDialogBuilder.setPositiveButton("YES",new DialogInterface.OnClickListener() {
								public void onClick(@NonNull DialogInterface dialog, int which) {
									Intent i = new Intent(Intent.ACTION_VIEW);
									i.setData(Uri.parse("market://details?id=galvora.themagictricks"));
									startActivity(i);
									dialog.dismiss();
								}
							});
							alertDialogBuilder.setNegativeButton("NO",new DialogInterface.OnClickListener() {
								public void onClick(@NonNull DialogInterface dialog, int which) {
									dialog.dismiss();
								}
							});
							AlertDialog alertD = alertDialogBuilder.create();

							alertD.show();
						}
						else
						if (menuItem.getTitle().equals("I have Complains"))
						{

							// ACTION_SEND with type message/rfc822 and an empty body, shown
							// through a chooser of apps that handle that type.
							Intent Email = new Intent(Intent.ACTION_SEND);
							Email.putExtra(Intent.EXTRA_EMAIL, new String[]{"feedback@mail.example"});
							Email.putExtra(Intent.EXTRA_SUBJECT, "Learn Magic Tricks Feedback");
							Email.putExtra(Intent.EXTRA_TEXT, "");
							Email.setType("message/rfc822");
							startActivity(Intent.createChooser(Email, "Please Send us your Feedback:"));


						}

						return true;
					}
				});

				// Showing the popup menu
				popupMenu.show();
			}
		});


		// Cached categories are shown if any are stored, or when offline even if none are; online
		// with an empty cache, they are downloaded first.
		if(handlerCategory.getTopCategoryCount()!=0||!cd.isConnectingToInternet()){

            // Any exception while reading the cache is swallowed and the list stays without an
            // adapter.
            try {

                ArrayList<Category> city = handlerCategory.getTopCategory();
                adapter = new TopCategoryAdapter(getActivity(),city, mStrings);
                listView.setAdapter(adapter);


            }  catch (Exception e){}
	} else {
			// The download runs off the main thread; its onPostExecute fills the list.
			new DataFetcherTask_TopCategory().execute();
		}

		return rl;
	}

/**
 * Schedules SampleBC to fire 5 s from now and then every 5,000,000 ms, about 83 minutes; request
 * code 0 with FLAG_UPDATE_CURRENT means a repeat call reuses the same PendingIntent and replaces
 * the earlier alarm.
 */
private void StartBroadCast() {
int ALARM_ID=0;

	Intent intent = new Intent(getContext(), SampleBC.class);
	PendingIntent pendingIntent = PendingIntent.getBroadcast(getContext(), ALARM_ID, intent, PendingIntent.FLAG_UPDATE_CURRENT);

	AlarmManager amAlarmManager = (AlarmManager) getContext().getSystemService(Context.ALARM_SERVICE);

	Calendar calendar = Calendar.getInstance();
	calendar.setTimeInMillis(calendar.getTimeInMillis() + 5000);
	// Set the alarms here.
	amAlarmManager.setRepeating(AlarmManager.RTC_WAKEUP, calendar.getTimeInMillis(), 5000000, pendingIntent);


}

	/**
	 * Each view made starts its own request queue, so it is stopped with that view.
	 */
	@Override
	public void onDestroyView() {
		if (volleyQueue != null) {
			volleyQueue.stop();
		}
		super.onDestroyView();
	}

	@Override
	public void onDestroy() {
		// Releases the banner's resources once the fragment itself is destroyed.
		if (mAdView != null) {
			mAdView.destroy();
		}
		super.onDestroy();
	}

	@Override
	public void onPause() {
		// Pauses the banner while the fragment is not in the foreground, and onResume restarts it.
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
}
