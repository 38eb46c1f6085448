/*
 * Binds a list of Category records to rows of a shop list, inflating a row only when none can be
 * reused and keeping its child views in a ViewHolder stored in the row's tag. Each bind writes the
 * item's name, creation time, ids and a fixed "Buy Now" label into the row. It also loads the row
 * image with Glide from the item's parentOfGP value and installs a click listener. Clicks go
 * through one interstitial ad per adapter: every second click shows the ad when one is loaded and
 * opens categoriesVideos after it is closed, and other clicks open categoriesVideos at once. The
 * constructor loads the typefaces and starts the first ad request once, before any row is bound.
 */
package galvora.themagictricks.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.nostra13.universalimageloader.core.DisplayImageOptions;

import java.util.ArrayList;

import galvora.themagictricks.DbHandler.Category;
import galvora.themagictricks.ImageLoader.ImageLoader;
import galvora.themagictricks.R;
import galvora.themagictricks.categoriesVideos;

public class ShopAdapter extends BaseAdapter {


    /**
     * Stored as passed, not copied; getCount, getItem and getView all index into this same list.
     */
    ArrayList<Category> listData;
    String[] data;
    private Context context;
    private DisplayImageOptions options;
    private ImageLoader imageLoader;

    /**
     * Static, so the click count is shared by every ShopAdapter instance in the process and is not
     * reset when a new adapter is built; only its parity is used.
     */
    private static int counter = 0;
    /**
     * One interstitial per adapter; after the first, each ad comes from the request made in
     * onAdClosed once the previous ad was dismissed.
     */
    private InterstitialAd mInterstitialAd;

    //the path of the custom fonts
    private @NonNull String fontPath = "ExternalFonts/TitilliumWeb-Light.ttf";
    /**
     * Both paths are relative to the app's assets folder, which is where createFromAsset reads
     * them from.
     */
    private @NonNull String fontPath2 = "museosans300.otf";


    //the typefaces used for the list text
    private Typeface museoTypeface;
    private Typeface titilliumTypeface;


    public ShopAdapter(@NonNull Context context,
                       ArrayList<Category> listData, String[] data) {
        this.context = context;
        this.listData = listData;
        this.data = data;

        imageLoader = new ImageLoader(context);

        //load the fonts once per adapter
        museoTypeface = Typeface.createFromAsset(context.getAssets(), fontPath2);
        titilliumTypeface = Typeface.createFromAsset(context.getAssets(), fontPath);

        mInterstitialAd = new InterstitialAd(context);
        mInterstitialAd.setAdUnitId("ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX");
        // Starts loading the first interstitial right away, so one can already be ready by the
        // second click.
        requestNewInterstitial();

    }

    /**
     * Upper-cases only the first character and keeps the rest, e.g. "magic" becomes "Magic"; an
     * empty string throws StringIndexOutOfBoundsException at charAt(0).
     */
    private String capitalize(@NonNull String capString) {
        return Character.toUpperCase(capString.charAt(0)) + capString.substring(1);
    }

    /**
     * Each call builds a default AdRequest and starts an asynchronous load; until it finishes,
     * isLoaded() reports false and clicks skip the ad.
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

    @Override
    public long getItemId(int position) {
        // The position doubles as the row id, so an id follows the slot, not the Category, if the
        // list is reordered.
        return position;
    }

    @Nullable
    @Override
    public View getView(int position, @Nullable View convertView, ViewGroup viewGroup) {
        ViewHolder holder;

        // No row to reuse: inflate the layout and look up its child views once, caching them in a
        // ViewHolder in the row's tag so later binds skip findViewById.
        if (convertView == null) {
            LayoutInflater inflater = (LayoutInflater) context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // Inflated with a null parent, so the layout params of the root of shop_listitem are
            // not resolved against the list.
            convertView = inflater.inflate(R.layout.shop_listitem, null);
            holder = new ViewHolder();

            holder.setTextViewCateName((TextView) convertView.findViewById(R.id.textView1));
            holder.setTxtSubcatCatid((TextView) convertView.findViewById(R.id.ptxt_subcat_catid));
            holder.setTxtPgpid((TextView) convertView.findViewById(R.id.ptxt_pgpid));
            holder.setTxtGpid((TextView) convertView.findViewById(R.id.ptxt_gpid));
            holder.setImg((ImageView) convertView.findViewById(R.id.imageView1));
            holder.setTxtPid((TextView) convertView.findViewById(R.id.ptxt_pid));
            holder.setTxtCatName((TextView) convertView.findViewById(R.id.txtcatname));
            holder.setTxtPrice((TextView) convertView.findViewById(R.id.txtprice));
            holder.setLinearbg((LinearLayout) convertView.findViewById(R.id.linearbg));
            convertView.setTag(holder);
        } else {
            // A recycled row's tag holds the ViewHolder created when that row was first inflated.
            holder = (ViewHolder) convertView.getTag();
        }

        // Every view below is rewritten on each bind, because a recycled row still shows the
        // previous item's values.
        Category category = listData.get(position);

        String name = category.getName();
        String custonid = category.getCatId();
        String pgrandparent = category.getparentOfGP();
        int id = category.getId();
        String grandparent = category.getgrandParent();
        String parent = category.getParent();


        holder.getTextViewCateName().setText(name);
        holder.getTextViewCateName().setTypeface(museoTypeface);
        // The txtcatname view receives the item's creation time, not its name.
        holder.getTxtCatName().setText(category.getcreatetime());
        // The catid written here is what startVideos later reads back from this same TextView.
        holder.getTxtSubcatCatid().setText(custonid);
        holder.getTxtPgpid().setText(pgrandparent);
        holder.getTxtGpid().setText(grandparent);
        holder.getTxtPid().setText(parent);
        // The price is not shown in the row; it only travels in the intent extras.
        holder.getTxtPrice().setText("Buy Now");

        ImageView image = holder.getImg();


        // Glide takes the parentOfGP string as the image source; loading into a reused ImageView
        // replaces that view's earlier request.
        Glide.with(context)
                .load(pgrandparent)
                .into(image);


        // convertView is reassigned above, so a final copy is needed for the anonymous listener to
        // capture it.
        final View finalConvertView = convertView;
        // A new listener replaces the old one on each bind, so a recycled row opens the item it
        // shows now.
        convertView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Example: from 0, the first click makes counter 1 and opens the list at once; the
                // second makes it 2, shows the ad if loaded and opens the list after it closes;
                // the third goes straight through again.
                counter++;

                // Set on every click before show(), replacing the previous listener, so closing
                // the ad requests the next ad first and then opens the row clicked last.
                mInterstitialAd.setAdListener(new AdListener() {
                    @Override
                    public void onAdClosed() {
                        requestNewInterstitial();
                        startVideos();
                    }
                });

                // If no ad has finished loading on an even count, this click opens the list
                // directly and the next ad chance comes two clicks later.
                if (counter % 2 == 0 && mInterstitialAd.isLoaded()) {
                    mInterstitialAd.show();
                } else {
                    startVideos();
                }
            }

            // FLAG_ACTIVITY_NEW_TASK is added because the adapter only holds a Context, and
            // starting an activity from a non-Activity context requires that flag.
            private void startVideos() {

                // Read back from the row's TextView, so the catid extra is a CharSequence holding
                // the same text as custonid.
                TextView textId = (TextView) finalConvertView.findViewById(R.id.ptxt_subcat_catid);

                Intent i = new Intent(context, categoriesVideos.class);
                i.putExtra("catid", textId.getText());
                i.putExtra("video", grandparent);
                i.putExtra("id", id);
                i.putExtra("buyUrl", category.getbuyUrl());
                i.putExtra("price", category.getPrice());
                i.putExtra("page", "1");
                i.putExtra("isBuy", true);
                // The title is likewise taken from the row's TextView as a CharSequence.
                i.putExtra("title", holder.getTextViewCateName().getText());
                i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(i);
            }
        });

        return convertView;

    }


    /**
     * Caches one row's child views; each setter stores and returns the view it is given, and
     * getView reads them back through the getters.
     */
    public class ViewHolder {

        private TextView txt_subcat_catid, txtcatname, txtprice;
        private TextView txt_pgpid, txt_gpid, textViewCateName, txt_pid;
        private ImageView img;
        private LinearLayout linearbg;
        private Button shop;

        public ImageView setImg(ImageView img) {
            this.img = img;
            return img;
        }

        public LinearLayout setLinearbg(LinearLayout linearbg) {
            this.linearbg = linearbg;
            return linearbg;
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

        public TextView setTxtCatName(TextView t) {
            this.txtcatname = t;
            return t;
        }

        public TextView getTxtCatName() {
            return txtcatname;
        }

        public TextView setTxtPrice(TextView t) {
            this.txtprice = t;
            return t;
        }

        public TextView getTxtPrice() {
            return txtprice;
        }

    }
}
