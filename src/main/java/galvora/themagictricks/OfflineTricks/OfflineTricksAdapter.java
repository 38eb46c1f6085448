/*
 * Binds offline trick records to list rows and opens ScrollViewActivity for the tapped trick. Each
 * row shows the title-cased title, the description, the category, an image and a random rating of
 * 3 to 5 stars. Row views are cached in a ViewHolder stored as the row's tag. One interstitial ad
 * is loaded when the adapter is built. A static click counter, shared by all adapter instances,
 * shows that ad on every second tap when it is ready; the activity starts after the ad closes, or
 * at once if no ad is shown.
 */
package galvora.themagictricks.OfflineTricks;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.nostra13.universalimageloader.core.DisplayImageOptions;

import java.util.ArrayList;
import java.util.Random;

import galvora.themagictricks.DbHandler.clsOfflineTricks;
import galvora.themagictricks.ImageLoader.ImageLoader;
import galvora.themagictricks.R;

public class OfflineTricksAdapter extends BaseAdapter {
    /**
     * Static, so the tap count carries across adapter instances and screens; it drives the
     * every-second-tap interstitial.
     */
    public static int counter = 0;
    @NonNull
    public String fontPath = "museosans300.otf";
    @NonNull
    public String fontPath2 = "museosans300.otf";
    public DisplayImageOptions options;
    public ImageLoader imageLoader;
    public Context context;
    public ArrayList<clsOfflineTricks> listData;
    public String[] data;
    public InterstitialAd mInterstitialAd;
    public Typeface tf;
    public Typeface tf2;

    /**
     * Keeps references to the given list and array, creates the image loader and the title
     * typeface from the font asset, and starts loading the first interstitial so it can be ready
     * by the second tap.
     */
    public OfflineTricksAdapter(@NonNull Context context, ArrayList<clsOfflineTricks> listData, String[] data) {
        this.context = context;
        this.listData = listData;
        this.data = data;

        imageLoader = new ImageLoader(context);
        tf = Typeface.createFromAsset(context.getAssets(), fontPath);

        //Initialize Ad
        mInterstitialAd = new InterstitialAd(context);
        mInterstitialAd.setAdUnitId("ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX");


        requestNewInterstitial();

    }

    /**
     * Expects non-empty text: charAt(0) throws StringIndexOutOfBoundsException on an empty string,
     * and null input throws NullPointerException.
     */
    private String capitalize(String text) {
        return Character.toUpperCase(text.charAt(0)) + text.substring(1);
    }

    /**
     * Title-cases word by word. The first character after a space character is title-cased and
     * every other character is lowercased, so "hELLO wORLD" becomes "Hello World". Only
     * Character.isSpaceChar separators start a word, so a tab or newline does not. Null and empty
     * input are returned unchanged.
     */
    public static String convertToTitleCaseIteratingChars(String text) {
        if (text == null || text.isEmpty()) {
            return text;
        }

        StringBuilder converted = new StringBuilder();

        boolean convertNext = true;
        for (char ch : text.toCharArray()) {
            if (Character.isSpaceChar(ch)) {
                convertNext = true;
            } else if (convertNext) {
                ch = Character.toTitleCase(ch);
                convertNext = false;
            } else {
                ch = Character.toLowerCase(ch);
            }
            converted.append(ch);
        }

        return converted.toString();
    }

    /**
     * Loads a fresh ad into the same InterstitialAd. It is called at construction and again after
     * each ad closes, because a shown interstitial needs a new load before it can be shown again.
     */
    private void requestNewInterstitial() {
        AdRequest adRequest = new AdRequest.Builder().build();
        mInterstitialAd.loadAd(adRequest);
    }

    @Override
    public int getCount() {
        return listData.size();
    }

    @Override
    public Object getItem(int position) {
        return listData.get(position);
    }

    /**
     * Uses the position as the id, so ids do not follow an item when the list changes.
     */
    @Override
    public long getItemId(int position) {

        return position;
    }

    /**
     * Inflates a row only when no recycled view is given, filling the ViewHolder once; recycled
     * rows reuse their holder. Every field and the click listener are set again on each bind, so a
     * recycled row never keeps the previous item's data.
     */
    @Nullable
    @Override
    public View getView(final int position, @Nullable View convertView, ViewGroup parent) {

        final View finalview;
        final ViewHolder holder;
        if (convertView == null) {
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // Inflated with a null parent, so the layout params declared on the row's root in XML
            // are not applied.
            convertView = inflater.inflate(R.layout.listofflinetricks, null);

            // Assign View.
            holder = new ViewHolder();
            holder.setTextViewCateName((TextView) convertView.findViewById(R.id.txttitlename));
            holder.getTextViewCateName().setTypeface(tf);
            holder.setTxtSubcatCatid((TextView) convertView.findViewById(R.id.ptxt_subcat_catid));
            holder.setTxtPgpid((TextView) convertView.findViewById(R.id.ptxt_pgpid));
            holder.setTxtGpid((TextView) convertView.findViewById(R.id.ptxt_gpid));
            holder.setImg((ImageView) convertView.findViewById(R.id.imageView1));
            holder.setTxtPid((TextView) convertView.findViewById(R.id.ptxt_pid));
            holder.setTxtcatname((TextView) convertView.findViewById(R.id.txtcatname));
            holder.setSimpleRatingBar((RatingBar) convertView.findViewById(R.id.simpleRatingBar));
            // Store holder with view.
            convertView.setTag(holder);

        } else {
            // Recycle existing view.
            holder = (ViewHolder) convertView.getTag();

        }
        finalview = convertView;

        final clsOfflineTricks emp = listData.get(position);

        String description = emp.getDescription();
        int id = emp.getId();
        String Imageurl = emp.getImageurl();
        String Image_url = emp.getImageurl();


        holder.getTextViewCateName().setText(convertToTitleCaseIteratingChars(emp.getTitle()));
        holder.getTxtcatname().setText(emp.getDescription());
        holder.getTxtSubcatCatid().setText(emp.getCatId());
        holder.getTxtPgpid().setText(emp.getDescription());
        holder.getTxtGpid().setText(Imageurl);
        holder.getTxtPid().setText(Image_url);
        Random random = new Random(); // Random generate a number between from & to .
        int from = 3;
        int to = 5;
        // nextInt(3) gives 0 to 2, and adding 3 gives 3, 4 or 5. The value is drawn again on every
        // bind, so a row's stars can change when it scrolls back into view.
        int rating = random.nextInt(to - from + 1) + from;
        holder.getSimpleRatingBar().setRating(rating);
        ImageView img = holder.getImg();
        imageLoader.DisplayImage(emp.getImageurl(), img);

        // The listener captures this bind's emp, id and holder, and it is replaced each time the
        // row is rebound.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Example: tap 1 makes counter odd and starts the video directly. Tap 2 shows the
                // ad if it is loaded, and the video then starts from onAdClosed. If the ad is not
                // loaded on an even tap, the video starts at once.
                counter++;
                // Set on every tap, so onAdClosed always opens the item that was tapped last.
                mInterstitialAd.setAdListener(new AdListener() {
                    @Override
                    public void onAdClosed() {
                        requestNewInterstitial();
                        startVideos(emp.getImageurl(), emp.getVideo());
                    }
                });
                if (counter % 2 == 0 && mInterstitialAd.isLoaded()) {
                    mInterstitialAd.show();
                } else {
                    startVideos(emp.getImageurl(), emp.getVideo());
                }
            }

            // Passes the category read back from the row's ptxt_subcat_catid view and the title as
            // displayed, title-cased, along with the video, id, description and image URL.
            // FLAG_ACTIVITY_NEW_TASK lets startActivity work even when context is not an Activity.
            private void startVideos(String Image_url, String video) {
                TextView txt = finalview.findViewById(R.id.ptxt_subcat_catid);
                TextView txtpg = finalview.findViewById(R.id.ptxt_pgpid);
                Intent i = new Intent(
                        context,
                        ScrollViewActivity.class);
                i.putExtra("catid", txt.getText());
                i.putExtra("video", video);
                i.putExtra("id", id);
                i.putExtra("desc", emp.getDescription());
                i.putExtra("Imageurl", Image_url);
                i.putExtra("title", holder.getTextViewCateName().getText());
                i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(i);
            }
        });


        return convertView;
    }

    /**
     * Caches a row's views so getView avoids repeated findViewById calls; each setter stores its
     * argument and returns it.
     */
    public class ViewHolder {
        public TextView textViewCateName;
        public TextView txt_subcat_catid;
        public TextView txt_pgpid;
        public TextView txt_gpid;
        public ImageView img;
        public TextView txt_pid;
        public TextView txtcatname;
        public RatingBar simpleRatingBar;
        public LinearLayout linearbg;

        public ImageView setImg(ImageView img) {
            this.img = img;
            return img;
        }

        public RatingBar setSimpleRatingBar(RatingBar simpleRatingBar) {
            this.simpleRatingBar = simpleRatingBar;
            return simpleRatingBar;
        }

        public TextView getTextViewCateName() {
            return textViewCateName;
        }

        public TextView setTextViewCateName(TextView textViewCateName) {
            this.textViewCateName = textViewCateName;
            return textViewCateName;
        }

        public TextView getTxtSubcatCatid() {
            return txt_subcat_catid;
        }

        public TextView setTxtSubcatCatid(TextView txt_subcat_catid) {
            this.txt_subcat_catid = txt_subcat_catid;
            return txt_subcat_catid;
        }

        public TextView getTxtPgpid() {
            return txt_pgpid;
        }

        public TextView setTxtPgpid(TextView txt_pgpid) {
            this.txt_pgpid = txt_pgpid;
            return txt_pgpid;
        }

        public TextView getTxtGpid() {
            return txt_gpid;
        }

        public TextView setTxtGpid(TextView txt_gpid) {
            this.txt_gpid = txt_gpid;
            return txt_gpid;
        }

        public ImageView getImg() {
            return img;
        }

        public TextView setTxtPid(TextView txt_pid) {
            this.txt_pid = txt_pid;
            return txt_pid;
        }

        public TextView getTxtPid() {
            return txt_pid;
        }

        public TextView setTxtcatname(TextView txtcatname) {
            this.txtcatname = txtcatname;
            return txtcatname;
        }

        public TextView getTxtcatname() {
            return txtcatname;
        }

        public RatingBar getSimpleRatingBar() {
            return simpleRatingBar;
        }

    }
}
