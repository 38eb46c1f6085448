/*
 * ListView adapter for clsOptions quiz items. It inflates quizitems and keeps the looked-up views
 * in a ViewHolder stored as the row's tag. Each row shows the option's getCorrectOne text and
 * loads an image from getOption1 through ImageLoader. Building the adapter also creates an
 * interstitial ad and starts loading it.
 */
package galvora.themagictricks.adapter;

import android.content.Context;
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

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.nostra13.universalimageloader.core.DisplayImageOptions;

import java.util.ArrayList;

import galvora.themagictricks.DbHandler.clsOptions;
import galvora.themagictricks.ImageLoader.ImageLoader;
import galvora.themagictricks.R;

public class QuizAdapter extends BaseAdapter {

    public Context context;
    public ArrayList<clsOptions> listData;
    public DisplayImageOptions options;

    public InterstitialAd mInterstitialAd;// this variable is used for Google Admob Interstitial Ads

    public String data[];
    public static int counter;
    public Typeface tf,tf2;


    @NonNull
    public String fontPath2 = "museosans300.otf";
    @NonNull
    public String fontPath = "museosans300.otf";

    public ImageLoader imageLoader;

    /**
     * tf and tf2 load the same file, because fontPath and fontPath2 hold the same name, and only
     * tf is applied in getView.
     */
    public QuizAdapter(@NonNull Context context, ArrayList<clsOptions> listData, String data[]) {
        this.context = context;
        imageLoader = new ImageLoader(context);
        this.listData = listData;
        this.data = data;
        tf = Typeface.createFromAsset(context.getAssets(), fontPath2);
        tf2 = Typeface.createFromAsset(context.getAssets(), fontPath);

        //this section of code is used to load the Interstitial Ad when the adapter is created
        mInterstitialAd = new InterstitialAd(context);
        mInterstitialAd.setAdUnitId("ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX");
        // Loading starts at construction, so each adapter instance issues one ad request here.
        requestNewInterstitial();

    }

    //this function is used to start loading new Interstitial Ad
    private void requestNewInterstitial() {
        // The request is built with default options and no targeting.
        AdRequest adRequest = new AdRequest.Builder().build() ;
        mInterstitialAd.loadAd(adRequest);
    }

    private  String capitalize(String src){
        return Character.toUpperCase(src.charAt(0)) + src.substring(1);
    }

    @Override
    public int getCount() {
        return listData.size();
    }

    @Override
    public Object getItem(int i) {
        return listData.get(i);
    }

    @Override
    public long getItemId(int i) {
        // The position serves as the id, so ids follow positions and are not tied to items.
        return i;
    }

    @Nullable
    @Override
    public View getView(int i, @Nullable View view, ViewGroup viewGroup) {
        ViewHolder v;
        // A new view is inflated and its children looked up only when no view is recycled. A
        // recycled view gets its cached ViewHolder back from the tag. The typeface is set only on
        // creation, because it never varies by row.
        if (view == null) {
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // The null parent drops the root's XML layout params.
            view = inflater.inflate(R.layout.quizitems, null);

            v = new ViewHolder();
            v.setTextViewCateName((TextView)view.findViewById(R.id.textView1));

            v.getTextViewCateName().setTypeface(tf);

            v.setImg((ImageView) view.findViewById(R.id.imageView1));
            v.setLinearbg(view.findViewById(R.id.linearbg));
            view.setTag(v);
        }else{
            v = (ViewHolder)view.getTag();
        }

        clsOptions proposition = listData.get(i);
        String catgeoryName = "";


         // The label text is the option's getCorrectOne value, and the image comes from
         // getOption1.
         catgeoryName=proposition.getCorrectOne();
        v.getTextViewCateName().setText(catgeoryName);

        ImageView img = v.getImg();

         imageLoader.DisplayImage(proposition.getOption1(),img);

        return view;
    }

    /**
     * As an inner, non-static class, each ViewHolder keeps a reference to its adapter. Each setter
     * stores the view and returns that same view.
     */
    public class ViewHolder {

        public TextView textViewCateName;

        public ImageView img;

        public LinearLayout linearbg;

        public TextView getTextViewCateName() {
            return textViewCateName; }

        public TextView setTextViewCateName(TextView textViewCateName) {
            this.textViewCateName = textViewCateName;
            return textViewCateName;}

        public ImageView getImg() {
            return img; }

        public ImageView setImg(ImageView img) {
            this.img = img;
            return img;
        }

        public LinearLayout setLinearbg(LinearLayout linearbg) {
            this.linearbg = linearbg;
            return linearbg;
        }
    }

}
