/*
 * ListView adapter that turns Category records into randomvideolistitem rows. The first time a row
 * view is created, its eight child views are looked up once and cached in a ViewHolder set as the
 * view's tag. Recycled views get the holder back from the tag instead of searching again. Every
 * bind writes the name, ids, catname and playback url into text views, applies the Roboto typeface
 * to the name, and loads parentOfGP with Glide into the image.
 */
package galvora.themagictricks.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.nostra13.universalimageloader.core.DisplayImageOptions;

import java.util.ArrayList;

import galvora.themagictricks.DbHandler.Category;
import galvora.themagictricks.R;

public class RelatedVideoAdapter extends BaseAdapter {

    public Context context;
    public ArrayList<Category> listData;
    public DisplayImageOptions options;

    public String data[];

    public Typeface tf;


    @NonNull
    public String fontPath = "Roboto-Regular.ttf";

    /**
     * The font is read from assets once per adapter, not once per row.
     */
    public RelatedVideoAdapter(Context context, ArrayList<Category> listData, String data[]){
        this.context = context;
        this.listData = listData;
        this.data = data;
        tf = Typeface.createFromAsset(context.getAssets(), fontPath);
    }

    @Override
    public int getCount() {
        // listData must be non-null, because getCount reads its size directly.
        return listData.size();
    }

    @Override
    public Object getItem(int position) {
        return listData.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Nullable
    @Override
    public View getView(int i, @Nullable View view, ViewGroup viewGroup) {
        ViewHolder v;
        // With a null view, this slot has never been built, so the layout is inflated and each
        // child is found. Otherwise, the holder from the tag skips all eight findViewById calls.
        if (view == null) {
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // Inflating with a null parent drops the layout params on the XML root.
            view = inflater.inflate(R.layout.randomvideolistitem, null);

            v = new ViewHolder();
            v.setTextViewCateName((TextView)view.findViewById(R.id.textView1));

            v.setTxtcatname((TextView) view.findViewById(R.id.txtcatname));
            v.setTxtSubcatCatid((TextView) view.findViewById(R.id.ptxt_subcat_catid)); // Category Id
            v.setTxtPgpid((TextView) view.findViewById(R.id.ptxt_pgpid));
            v.setTxtGpid((TextView) view.findViewById(R.id.ptxt_gpid));
            v.setTxtexoplayerurl((TextView) view.findViewById(R.id.txtexoplayerurl));
            v.setImg((ImageView)view.findViewById(R.id.imageViewRandom));
            v.setTxtPid((TextView) view.findViewById(R.id.ptxt_pid)); //Parent ID
            // The tag is set only after every field is filled, so a recycled view always brings
            // back a complete holder.
            view.setTag(v);
        }else{

            v = (ViewHolder)view.getTag();
        }

        // Every field is rewritten on each call, because a recycled view still shows the text of
        // the row it held before.
        Category proposition = listData.get(i);
        String catgeoryName = "";
        String catId = "";
        String gpid = "";
        String pid = "";
        String parentOfGP = "";

        parentOfGP=proposition.getparentOfGP();
        pid=proposition.getParent();
        gpid=proposition.getgrandParent();
        catgeoryName=proposition.getName();
        catId=proposition.getCatId();
        v.getTextViewCateName().setText(catgeoryName);
        v.getTxtSubcatCatid().setText(catId);
        v.getTxtPgpid().setText(parentOfGP);
        v.getTxtGpid().setText(gpid);
        v.getTxtPid().setText(pid);
        // txtcatname gets getcatname here, while HacksCategoryAdapter puts the creation time into
        // the view with the same id.
        v.getTxtcatname().setText(proposition.getcatname());
        // The playback url is placed in a text view of the row, next to the ids.
        v.getTxtexoplayerurl().setText(proposition.getExoplayerurl());
         ImageView img = v.getImg();
         // The typeface is reapplied on every bind, while QuizAdapter sets its typeface only on
         // creation; the result is the same.
         v.getTextViewCateName().setTypeface(tf);

        // Glide clears any pending request on the same ImageView before starting this one, so a
        // recycled row does not end up with the previous row's image.
        Glide.with(context).load(parentOfGP).into(img);

        return view;
    }

    /**
     * Caches the eight views of one row. Every getter returns null until its setter has run, and
     * each setter returns the view it stores.
     */
    public class ViewHolder {

        public TextView textViewCateName;

        public ImageView img;
        public TextView txtcatname;

        public TextView txt_subcat_catid,txt_pgpid,txt_gpid;
        public TextView txt_pid;
        public TextView txtexoplayerurl;
        public TextView getTextViewCateName() {
            return textViewCateName; }
        public TextView setTextViewCateName(TextView textViewCateName) {
            this.textViewCateName = textViewCateName;
            return textViewCateName;}

        public TextView getTxtcatname() { return txtcatname; }

        public TextView setTxtcatname(TextView txtcatname) {
            this.txtcatname = txtcatname;
            return txtcatname; }

        public TextView getTxtSubcatCatid() {
            return txt_subcat_catid;}

        public TextView setTxtSubcatCatid(TextView txt_subcat_catid) {
            this.txt_subcat_catid = txt_subcat_catid;
            return txt_subcat_catid;}

        public TextView getTxtPgpid() {
            return txt_pgpid;}

        public TextView setTxtPgpid(TextView txt_pgpid) {
            this.txt_pgpid = txt_pgpid;
            return txt_pgpid;}

        public TextView getTxtGpid() {
            return txt_gpid; }

        public TextView setTxtGpid(TextView txt_gpid) {
            this.txt_gpid = txt_gpid;
            return txt_gpid;}

        public TextView getTxtexoplayerurl() {
            return txtexoplayerurl; }
        public TextView setTxtexoplayerurl(TextView txtexoplayerurl) {
            this.txtexoplayerurl = txtexoplayerurl;
            return txtexoplayerurl;}


        public TextView getTxtPid() {
            return txt_pid; }

        public TextView setTxtPid(TextView txt_pid) {
            this.txt_pid = txt_pid;
            return txt_pid;}

        /**
         * Returns the view found under imageViewRandom, which receives the Glide load.
         */
        public ImageView getImg() {

            return img; }

        public ImageView setImg(ImageView img) {

            this.img = img;

            return img;
        }

    }

}
