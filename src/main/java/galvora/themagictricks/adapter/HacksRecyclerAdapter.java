/*
 * Binds a Category list into listpcategories rows through HacksListRowHolder. Each bind copies the
 * name, creation time and ids into text views. It then hands parentOfGP to the app's ImageLoader
 * as the thumbnail source. Unlike HacksCategoryAdapter, no per-position styling or fonts are
 * applied.
 */
package galvora.themagictricks.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;

import java.util.ArrayList;

import galvora.themagictricks.DbHandler.Category;
import galvora.themagictricks.ImageLoader.ImageLoader;
import galvora.themagictricks.R;

public class HacksRecyclerAdapter extends  RecyclerView.Adapter<HacksListRowHolder> implements View.OnClickListener, View.OnLongClickListener {
    public Context mContext;
    public ImageLoader imageLoader;
    public String data[];
    public DisplayImageOptions options;

    public ArrayList<Category> listData;

    /**
     * The list is kept by reference, not copied, so changes to it show only after the adapter is
     * notified.
     */
    public HacksRecyclerAdapter(Context context, ArrayList<Category> listArr)
    {
        this.listData = listArr;
        mContext = context;
        imageLoader = new ImageLoader(context);
    }
    @Override
    public int getItemCount() {
        // listData must be non-null here, because this adapter has no null check, unlike
        // HacksCategoryAdapter.
        return listData.size();
    }

    @Override
    public void onBindViewHolder(@NonNull HacksListRowHolder holder, int position) {

        Category proposition = listData.get(position);
        String catgeoryName = "";
        String catId = "";
        String gpid = "";
        String pid = "";
        String parentOfGP = "";



        // All values are written on every bind, because a recycled holder still shows the previous
        // row's text.
        parentOfGP=proposition.getparentOfGP();
        pid=proposition.getParent();
        gpid=proposition.getgrandParent();
        catgeoryName=proposition.getName();
        catId=proposition.getCatId();

        holder.textViewName.setText(catgeoryName);
        holder.textViewCreateTime.setText(proposition.getcreatetime());
        holder.textViewCatId.setText(catId);
        holder.textViewPgpId.setText(parentOfGP);
        holder.textViewGpId.setText(gpid);
        holder.textViewPid.setText(pid);

        ImageView img = holder.imageViewThumb;

        // The same parentOfGP string written to textViewPgpId is passed as the image source.
        imageLoader.DisplayImage(parentOfGP,img);
    }

    @Override
    public void onClick(View view) {

    }

    @NonNull
    @Override
    public HacksListRowHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        // Passing the parent with attachToRoot false lets the root's XML layout params apply,
        // while RecyclerView does the attaching itself.
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.listpcategories, parent, false);
        return new HacksListRowHolder(v);
         }

    @Override
    public boolean onLongClick(View view) {
        return false;
    }

    /**
     * Declares a click callback that receives the clicked view and its adapter position.
     */
    public static interface OnItemClickListener {
        public void onClick( View view, int position);
    }

}
