/*
 * Binds a list of Category records to rows of the listpcategories layout. Each row gets a
 * background color chosen by category id, an image loaded from the item's getparentOfGP value, and
 * the item's other fields stored in hidden text views. The constructor loads the typefaces,
 * creates the image loader and starts loading an interstitial ad, so the adapter keeps one ad
 * object for its lifetime. Each bind replaces the row's click listener. A click bumps the shared
 * counter and attaches an ad listener that reloads the ad and opens categoriesVideos when an ad
 * closes; it then starts categoriesVideos with the row's category id, video, id, page "1" and
 * title.
 */
package galvora.themagictricks.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.nostra13.universalimageloader.core.DisplayImageOptions;

import java.util.ArrayList;

import galvora.themagictricks.DbHandler.Category;
import galvora.themagictricks.ImageLoader.ImageLoader;
import galvora.themagictricks.R;
import galvora.themagictricks.categoriesVideos;

public class CategoryAdapter extends BaseAdapter {
    public Context context;
    public String[] data;
    public ArrayList<Category> listData;
    public DisplayImageOptions options;
    public Typeface tf;
    public Typeface tf2;
    /**
     * One interstitial serves every row; its listener is overwritten on each click, so when an ad
     * closes only the listener from the most recent click runs.
     */
    public InterstitialAd mInterstitialAd;

    public ImageLoader imageLoader;
    /**
     * Static, so the click count is shared by every CategoryAdapter instance and outlives any
     * single adapter; the shown code only increments it and never resets it.
     */
    public static int counter;
    @NonNull
    public String fontPath = "museosans300.otf";
    @NonNull
    public String fontPath2 = "museosans300.otf";

    /**
     * The list is kept by reference, so getCount and getView see later changes to it; the fonts
     * come from the app assets, and the first ad request starts here so an ad can be loading
     * before any click.
     */
    public CategoryAdapter(@NonNull Context applicationContext, ArrayList<Category> subCategories, String[] count) {
        this.context = applicationContext;
        listData = subCategories;
        imageLoader = new ImageLoader(applicationContext);
        data = count;
        tf = Typeface.createFromAsset(applicationContext.getAssets(), fontPath2);
        tf2 = Typeface.createFromAsset(applicationContext.getAssets(), fontPath);
        mInterstitialAd = new InterstitialAd(applicationContext);
        mInterstitialAd.setAdUnitId("ca-app-pub-0000000000000000/0000000000");
        requestNewInterstitial();
    }


    private String capitalize(String capString) {
        return Character.toUpperCase(capString.charAt(0)) + capString.substring(1);
    }

    @Override
    public int getCount() {
        return listData.size();
    }

    @Override
    public Object getItem(int location) {
        return listData.get(location);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Nullable
    @Override
    public View getView(int position, @Nullable View convertView, ViewGroup parent) {

        final ViewHolder holder;

        // Final alias of the row so the click listener can read the hidden category-id view from
        // it.
        final View row;
        if (convertView == null) {
            LayoutInflater inflater = (LayoutInflater) context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // Inflated with a null parent, so the XML root's layout params are not resolved
            // against the list.
            convertView = inflater.inflate(R.layout.listpcategories, null);
            row = convertView;
            holder = new ViewHolder();

            holder.textViewCateName = (TextView) convertView
                    .findViewById(R.id.textView1);
            holder.textViewCateName.setTypeface(tf);
            holder.txt_subcat_catid = (TextView) convertView
                    .findViewById(R.id.ptxt_subcat_catid);
            holder.txt_pgpid = (TextView) convertView
                    .findViewById(R.id.ptxt_pgpid);
            holder.txt_gpid = (TextView) convertView
                    .findViewById(R.id.ptxt_gpid);
            holder.img = (ImageView) convertView
                    .findViewById(R.id.imageView1);

            holder.txt_pid = (TextView) convertView
                    .findViewById(R.id.ptxt_pid);
            holder.txtcatname = (TextView) convertView
                    .findViewById(R.id.txtcatname);

            holder.linearbg = (LinearLayout) convertView
                    .findViewById(R.id.linearbg);


            // The holder rides on the view's tag, which is how the else branch recovers it for a
            // recycled row.
            convertView.setTag(holder);
        } else {

            holder = (ViewHolder) convertView.getTag();
            row = convertView;
        }

        Category item = listData.get(position);
        String subcatName = item.getName();
        String subcatid = item.getCatId();
        // The ten checks run one after another, each on its own; ids "1" to "10" each pick a
        // color, with "2" and "9" both giving lightgray, and since the ids are digit strings
        // equalsIgnoreCase acts like equals.
        if (subcatid.equalsIgnoreCase("1")) {
            holder.linearbg.setBackgroundResource(R.color.orange);
        }
        if (subcatid.equalsIgnoreCase("2")) {
            holder.linearbg.setBackgroundResource(R.color.lightgray);
        }
        if (subcatid.equalsIgnoreCase("3")) {
            holder.linearbg.setBackgroundResource(R.color.colorPrimary);
        }
        if (subcatid.equalsIgnoreCase("4")) {
            holder.linearbg.setBackgroundResource(R.color.SteelBlue);
        }
        if (subcatid.equalsIgnoreCase("5")) {
            holder.linearbg.setBackgroundResource(R.color.Salmon);
        }
        if (subcatid.equalsIgnoreCase("6")) {
            holder.linearbg.setBackgroundResource(R.color.OliveDrab);
        }
        if (subcatid.equalsIgnoreCase("7")) {
            holder.linearbg.setBackgroundResource(R.color.DarkGoldenrod);
        }
        if (subcatid.equalsIgnoreCase("8")) {
            holder.linearbg.setBackgroundResource(R.color.DarkRed);
        }
        if (subcatid.equalsIgnoreCase("9")) {
            holder.linearbg.setBackgroundResource(R.color.lightgray);
        }
        if (subcatid.equalsIgnoreCase("10")) {
            holder.linearbg.setBackgroundResource(R.color.Orange);
        }
        // The same getparentOfGP value goes into a hidden view and is also the image source passed
        // to DisplayImage below.
        final String namesGp = item.getparentOfGP();
        final int id = item.getId();
        final String video = item.getgrandParent();
        String IDs = item.getParent();

        holder.textViewCateName.setText(subcatName);
        holder.txtcatname.setText(item.getcreatetime());
        holder.txt_subcat_catid.setText(subcatid);
        holder.txt_pgpid.setText(namesGp);
        holder.txt_gpid.setText(video);
        holder.txt_pid.setText(IDs);
        imageLoader.DisplayImage(namesGp,

                holder.img);

        // click event of the grid items
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Incremented before the ad check below, so that check sees a count that includes
                // this click.
                counter = counter + 1;
                // After an ad, navigation waits for onAdClosed, which first asks for a fresh ad so
                // a later click has one loading.
                mInterstitialAd.setAdListener(new AdListener() {
                    @Override
                    public void onAdClosed() {
                        requestNewInterstitial();
                        TextView textView = (TextView) row.findViewById(R.id.ptxt_subcat_catid);
                        Intent intent = new Intent(context, categoriesVideos.class);
                        // The category id is read back from the row's hidden text view, which this
                        // bind set from getCatId, and is sent as a CharSequence.
                        intent.putExtra("catid", textView.getText());
                        intent.putExtra("video", video);
                        intent.putExtra("id", id);
                        intent.putExtra("page", "1");
                        intent.putExtra("title", holder.textViewCateName.getText());
                        // Needed because the context may be the application context, and an
                        // activity started from outside an Activity needs a new task.
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        context.startActivity(intent);
                    }
                });
                if (counter % 1 == 2) {
                    if (mInterstitialAd.isLoaded()) {
                        mInterstitialAd.show();
                    } else {
                        TextView textView = (TextView) row.findViewById(R.id.ptxt_subcat_catid);
                        Intent intent = new Intent(context, categoriesVideos.class);
                        intent.putExtra("catid", textView.getText());
                        intent.putExtra("video", video);
                        intent.putExtra("id", id);
                        intent.putExtra("page", "1");
                        intent.putExtra("title", holder.textViewCateName.getText());
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        context.startActivity(intent);
                    }
                } else {
                    // Path without an ad: opens the video list straight away with page "1".
                    TextView textView = (TextView) row.findViewById(R.id.ptxt_subcat_catid);
                    Intent intent = new Intent(context, categoriesVideos.class);
                    intent.putExtra("catid", textView.getText());
                    intent.putExtra("video", video);
                    intent.putExtra("id", id);
                    intent.putExtra("page", "1");
                    intent.putExtra("title", holder.textViewCateName.getText());
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(intent);
                }

            }
        });

        return convertView;
    }

    /**
     * Builds a default request and loads it into the shared interstitial; it runs once from the
     * constructor and again after each ad closes.
     */
    private void requestNewInterstitial() {
        AdRequest adRequest = new AdRequest.Builder()
                .build();

        mInterstitialAd.loadAd(adRequest);
    }

    /**
     * Holds the row's child views, looked up once when the row is inflated.
     */
    public class ViewHolder {
        public TextView textViewCateName, txtcatname, txt_subcat_catid, txt_pgpid, txt_gpid, txt_pid;
        public ImageView img;
        public LinearLayout linearbg;
    }
}
