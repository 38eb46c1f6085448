/*
 * Binds Category records to category cards, reusing inflated rows through a ViewHolder kept in
 * each row's tag. For each item the catId picks the card's background colour, its icon and how its
 * name is padded, and a badge is shown or hidden by name. A click goes through a per-adapter
 * interstitial: every second click, counted in a static counter, shows the ad if one is loaded and
 * opens VideosList once it is closed; otherwise VideosList opens at once. The font and the first
 * ad request are loaded once in the constructor.
 */
package galvora.themagictricks.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

import java.util.ArrayList;

import galvora.themagictricks.DbHandler.Category;
import galvora.themagictricks.ImageLoader.ImageLoader;
import galvora.themagictricks.R;
import galvora.themagictricks.VideosList;

public class TopCategoryAdapter extends BaseAdapter {

    /**
     * Static, so the count is shared by all TopCategoryAdapter instances and survives rebuilding
     * the adapter; ShopAdapter keeps its own separate counter.
     */
    private static int counter = 0;
    /**
     * Stored as passed, not copied; getCount, getItem and getView all index into it.
     */
    ArrayList<Category> listData;
    String[] data;
    private Context context;
    /**
     * Loaded first in the constructor and again from onAdClosed, so each later ad comes from the
     * request made when the previous one was dismissed.
     */
    private InterstitialAd mInterstitialAd;

    //the path of the custom fonts
    private @NonNull String fontPath = "montserrat_semi_bold.ttf";

    //the typeface used for the category names
    private Typeface semiBoldTypeface;
    private ImageLoader imageLoader;

    public TopCategoryAdapter(Context context, ArrayList<Category> listData,
                              String[] data) {
        this.context = context;
        this.listData = listData;
        this.data = data;

        //load the font once per adapter
        semiBoldTypeface = Typeface.createFromAsset(context.getAssets(), fontPath);

        imageLoader = new ImageLoader(context);

        mInterstitialAd = new InterstitialAd(context);
        mInterstitialAd.setAdUnitId("ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX");
        // The first ad load starts here so one can be ready by the second click.
        requestNewInterstitial();
    }

    /**
     * Opens VideosList for the category; the title extra is read from the card's TextView, so for
     * ids whose names get padding it carries the trailing spaces too.
     */
    private void LoadVideoFragments(View finalConvertView, Category category, String grandparent, ViewHolder holder) {

        Intent i = new Intent(context, VideosList.class);

        // Unlike the title, catid is taken from the Category itself as a String.
        i.putExtra("catid", category.getCatId());
        i.putExtra("video", grandparent);

        i.putExtra("title", holder.getTextViewCateName().getText());
        i.putExtra("page", "2");
        // setFlags replaces any flags on the intent; NEW_TASK is needed because startActivity is
        // called on a plain Context rather than an Activity.
        i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(i);
    }

    /**
     * Builds a default request; loading is asynchronous, so isLoaded() stays false until it
     * completes.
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
        // The position doubles as the row id, so ids follow slots, not categories.
        return position;
    }

    @Nullable
    @Override
    public View getView(final int position, @Nullable View convertView, ViewGroup viewGroup) {
        ViewHolder holder;

        // No row to reuse: inflate and look up the child views once, keeping them in a ViewHolder
        // in the tag.
        if (convertView == null) {
            LayoutInflater inflater = (LayoutInflater) context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // Inflated with a null parent, so the root layout params of listtopcategory2 are not
            // resolved against the list.
            convertView = inflater.inflate(R.layout.listtopcategory2, null);
            holder = new ViewHolder();

            holder.setTextViewCateName((TextView) convertView.findViewById(R.id.textView1));
            holder.setTxtNew((TextView) convertView.findViewById(R.id.txtnew));
            holder.setTxtSubcatCatid((TextView) convertView.findViewById(R.id.ptxt_subcat_catid));
            holder.setTxtPgpid((TextView) convertView.findViewById(R.id.ptxt_pgpid));
            holder.setTxtGpid((TextView) convertView.findViewById(R.id.ptxt_gpid));
            holder.setTxtPid((TextView) convertView.findViewById(R.id.ptxt_pid));
            holder.setCardView((CardView) convertView.findViewById(R.id.card_view));
            holder.setImg((ImageView) convertView.findViewById(R.id.imageRight));
            convertView.setTag(holder);

        } else {
            // A recycled row's tag holds the ViewHolder made when it was inflated.
            holder = (ViewHolder) convertView.getTag();
        }

        // Every view below must be set on each bind, since recycled cards keep earlier values; a
        // null catId throws at the first equals call.
        Category category = listData.get(position);

        String name = category.getName();
        String catId = category.getCatId();
        String parentOfGP = category.getparentOfGP();
        String grandparent = category.getgrandParent();
        String parent = category.getParent();

        // Only "Magic of Science" shows the badge, also in a recycled row. A null name throws here.
        if(name.equals("Magic of Science")) {
            holder.getTxtNew().setVisibility(View.VISIBLE);
        } else {
            holder.getTxtNew().setVisibility(View.GONE);
        }

        // The ten checks are separate ifs on distinct strings, so at most one runs; for a catId
        // outside "1" to "10" none runs and the card keeps the colour, icon and title it last
        // showed, or the layout defaults on a fresh inflate.
        if (catId.equals("1")) {
            // parseColor reads a six-digit string as an opaque RGB colour.
            holder.getCardView().setCardBackgroundColor(Color.parseColor("#4eb8f9"));
            holder.getImg().setImageResource(R.drawable.miscellaneous);
            holder.getTextViewCateName().setText(name);
        }
        if (catId.equals("2")) {
            holder.getCardView().setCardBackgroundColor(Color.parseColor("#1c5d3a"));
            holder.getImg().setImageResource(R.drawable.play);
            // Names for ids 2, 3, 4, 5, 8 and 9 get trailing spaces of differing length, which
            // also end up in the title extra.
            holder.getTextViewCateName().setText(name + "       ");
        }
        if (catId.equals("3")) {
            holder.getCardView().setCardBackgroundColor(Color.parseColor("#f5c54a"));
            holder.getImg().setImageResource(R.drawable.maths);
            holder.getTextViewCateName().setText(name + "     ");
        }
        if (catId.equals("4")) {
            holder.getCardView().setCardBackgroundColor(Color.parseColor("#483a7e"));
            holder.getTextViewCateName().setText(name + "     ");
            holder.getImg().setImageResource(R.drawable.street);
        }
        if (catId.equals("5")) {
            holder.getCardView().setCardBackgroundColor(Color.parseColor("#ff6b65"));
            holder.getImg().setImageResource(R.drawable.drink);
            holder.getTextViewCateName().setText(name + "           ");
        }
        if (catId.equals("6")) {
            holder.getCardView().setCardBackgroundColor(Color.parseColor("#4682B4"));
            holder.getImg().setImageResource(R.drawable.illuminati);

            holder.getTextViewCateName().setText(name);
        }
        // Category "7" has no icon, so a recycled row's icon is cleared.
        if (catId.equals("7")) {
            // Eight-digit strings, here and for id 9, are read by parseColor with the alpha byte
            // first.
            holder.getCardView().setCardBackgroundColor(Color.parseColor("#ae7b5ff0"));
            holder.getImg().setImageDrawable(null);
            holder.getTextViewCateName().setText(name);
        }
        if (catId.equals("8")) {
            holder.getCardView().setCardBackgroundColor(Color.parseColor("#D2691E"));
            holder.getImg().setImageResource(R.drawable.app);
            holder.getTextViewCateName().setText(name + "           ");
        }
        if (catId.equals("9")) {
            holder.getCardView().setCardBackgroundColor(Color.parseColor("#ff5a5a5a"));
            holder.getImg().setImageResource(R.drawable.business);
            holder.getTextViewCateName().setText(name + "           ");
        }
        if (catId.equals("10")) {
            holder.getCardView().setCardBackgroundColor(Color.parseColor("#4eb8f9"));
            holder.getImg().setImageResource(R.drawable.signs);
            holder.getTextViewCateName().setText(name);
        }

        // These ids go into the card's TextViews; the click path uses the Category itself rather
        // than reading them back.
        holder.getTxtSubcatCatid().setText(catId);
        holder.getTxtPgpid().setText(parentOfGP);
        holder.getTxtGpid().setText(grandparent);
        holder.getTxtPid().setText(parent);

        // Applied on every bind, so recycled cards keep the same font.
        holder.getTextViewCateName().setTypeface(semiBoldTypeface);

        // convertView is reassigned above, so a final copy is needed for the anonymous listener;
        // it is handed on to LoadVideoFragments.
        final View finalConvertView = convertView;

        // The listener is replaced on each bind, so a recycled card opens the category it now
        // shows.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Example: from 0, click one makes counter 1 and opens VideosList at once; click
                // two makes it 2 and shows the ad if loaded; click three opens directly again.
                counter++;

                // On an even count with no loaded ad, the click opens VideosList directly and the
                // next ad chance is two clicks later.
                if (counter % 2 == 0 && mInterstitialAd.isLoaded()) {
                    mInterstitialAd.show();

                    // The close listener is attached only on this branch and replaced on each ad
                    // click; on close it requests the next ad and then opens the clicked category.
                    mInterstitialAd.setAdListener(new AdListener() {
                        @Override
                        public void onAdClosed() {
                            requestNewInterstitial();
                            LoadVideoFragments(finalConvertView, category, grandparent, holder);
                        }
                    });
                } else {
                    // Odd count or no ad ready: open the list directly without touching the ad
                    // listener.
                    LoadVideoFragments(finalConvertView, category, grandparent, holder);
                }
            }
        });
        return convertView;
    }


    /**
     * Caches one card's child views; each setter stores and returns the view it is given, and
     * getView reads them back through the getters.
     */
    public class ViewHolder {

        CardView cardView;
        private TextView txt_subcat_catid;
        private TextView txt_pgpid, txt_gpid, txt_pid, txtnumbering, textViewCateName, txtnew;
        private ImageView img;

        public ImageView setImg(ImageView img) {
            this.img = img;
            return img;
        }

        public TextView getTextViewCateName() {
            return textViewCateName;
        }

        public TextView setTextViewCateName(TextView textViewCateName) {
            this.textViewCateName = textViewCateName;
            return textViewCateName;
        }

        public CardView setCardView(CardView cardView) {
            this.cardView = cardView;
            return cardView;
        }

        public TextView getTxtNew() {
            return txtnew;
        }

        public TextView setTxtNew(TextView txNew) {
            this.txtnew = txNew;
            return txtnew;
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

        public TextView getTxtPid() {
            return txt_pid;
        }

        public TextView setTxtPid(TextView txt_pid) {
            this.txt_pid = txt_pid;
            return txt_pid;
        }

        public CardView getCardView() {
            return cardView;
        }

        public ImageView getImg() {
            return img;
        }
    }


}
