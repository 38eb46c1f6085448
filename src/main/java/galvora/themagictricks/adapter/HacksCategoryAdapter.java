/*
 * Binds a list of Category records into RecyclerView rows built from the listphackscategories
 * layout and held in HacksRowHolder. The constructor loads two typefaces from assets once, and
 * every bind reuses them. Each bind picks a large header style or a compact style from the row
 * position. It then loads the row image with Glide from the record's parentOfGP value and copies
 * the name, creation time and ids into the row's text views.
 */
package galvora.themagictricks.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.makeramen.roundedimageview.RoundedImageView;
import com.nostra13.universalimageloader.core.DisplayImageOptions;

import java.util.ArrayList;

import galvora.themagictricks.DbHandler.Category;
import galvora.themagictricks.ImageLoader.ImageLoader;
import galvora.themagictricks.R;

public class HacksCategoryAdapter extends RecyclerView.Adapter<HacksRowHolder> {
    public Context context;

    public ArrayList<Category> listData;
    public DisplayImageOptions options;

    public AdapterView.OnItemClickListener mOnItemClickListener;

    public String data[];

    public Typeface tf,tf2;

    @NonNull
    public String fontPath2 = "DroidSans.ttf";

    @NonNull
    public String fontPath= "montserrat_semi_bold.ttf";

    public ImageLoader imageLoader;
    /**
     * The context is kept for the Glide loads in onBindViewHolder. The font names are crossed: tf
     * is built from fontPath2 (DroidSans) and goes to compact rows, while tf2 is built from
     * fontPath (montserrat) and goes to header rows.
     */
    public HacksCategoryAdapter(@NonNull Context context, ArrayList<Category> listData) {
        this.context = context;
        imageLoader = new ImageLoader(context);
        this.listData = listData;
        tf = Typeface.createFromAsset(context.getAssets(), fontPath2);
        tf2 = Typeface.createFromAsset(context.getAssets(), fontPath);
    }
    @Override
    public int getItemCount() {
        // A null list gives zero rows instead of an exception.
        return listData != null ? listData.size(): 0;
    }

    @Override
    public void onBindViewHolder(@NonNull HacksRowHolder holder, final int position) {
        Category proposition = listData.get(position);
        String catgeoryName = "";
        String catId = "";
        String gpid = "";
        String pid = "";
        String parentOfGP = "";
        Log.w("Testing",proposition.getName());
        // every fifth row is shown as a large header item
        if(position % 5 == 0){
            // Position 10 gives 10 % 5 = 0 and takes this branch, while position 7 gives 2 and
            // takes the compact one. Holders are recycled, so both branches set the same
            // properties (size, colour, padding, height, radius, typeface). If one were dropped, a
            // header's style would stay on a compact row reused from it.
            holder.textViewCateName.setTextSize(18);
            holder.textViewCateName.setTextColor(Color.parseColor("#000000"));
            holder.textViewCateName.setPadding(50,20,30,0);
            holder.img.setPadding(0,0,0,0);
            // Heights are raw pixels, not dp: 400 for header rows and 220 for the others.
            holder.img.getLayoutParams().height = 400;
            holder.img.setCornerRadius(0);

            holder.textViewCateName.setTypeface(tf2);

        }else{
            holder.textViewCateName.setTextSize(13);
            holder.textViewCateName.setPadding(50,20,50,0);
            holder.textViewCateName.setTextColor(Color.parseColor("#616161"));
            holder.img.getLayoutParams().height = 220;
            holder.img.setPadding(40,0,40,0);
            holder.img.setCornerRadius(16);
            holder.textViewCateName.setTypeface(tf);
        }

        RoundedImageView img = holder.img;
        // parentOfGP is used as the image source. Glide ties the request to the context's
        // lifecycle.
        Glide.with(context).load(proposition.getparentOfGP()).into(img);
        holder.textViewCateName.setText(proposition.getName());

        parentOfGP=proposition.getparentOfGP();
        pid=proposition.getParent();
        gpid=proposition.getgrandParent();
        catgeoryName=proposition.getName();
        catId=proposition.getCatId();

        holder.textViewCateName.setText(catgeoryName);

        // txtcatname gets the creation time, not a name.
        holder.txtcatname.setText(proposition.getcreatetime());
        holder.txt_subcat_catid.setText(catId);
        holder.txt_pgpid.setText(parentOfGP);
        holder.txt_gpid.setText(gpid);
        holder.txt_pid.setText(pid);



    }



    @NonNull
    @Override
    public HacksRowHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflating with a null parent drops the layout params on the XML root element, unlike
        // HacksRecyclerAdapter, which passes the parent with attachToRoot false.
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.listphackscategories, null);
        return new HacksRowHolder(v);

    }


}
