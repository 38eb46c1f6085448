/*
 * Binds Category records to facebook_list_item rows, loading each item's getparentOfGP image into
 * a GifImageView and storing its other fields in hidden text views. Row views are inflated once
 * and reused through a ViewHolder kept in the view tag. A click on a row starts categoriesVideos
 * with the row's category id, video, id, page "1" and title. There is no ad step, no click counter
 * and no new-task flag on this path.
 */
package galvora.themagictricks.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.nostra13.universalimageloader.core.DisplayImageOptions;

import java.util.ArrayList;

import pl.droidsonroids.gif.GifImageView;

import galvora.themagictricks.DbHandler.Category;
import galvora.themagictricks.ImageLoader.ImageLoader;
import galvora.themagictricks.R;
import galvora.themagictricks.categoriesVideos;

public class CategoryAdapterfacebook extends BaseAdapter {
    public String[] data;
    public Context context;
    public ArrayList<Category> listData;
    public DisplayImageOptions options;

    public ImageLoader imageLoader;

    /**
     * Keeps the list by reference and creates the image loader; unlike CategoryAdapter, no
     * typefaces or ads are set up here.
     */
    public CategoryAdapterfacebook(Context context, ArrayList<Category> subCategories, String[] count) {
        this.context = context;
        listData = subCategories;
        imageLoader = new ImageLoader(context);
        data=count;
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
        // The position is used as the id.
        return position;
    }

    @Nullable
    @Override
    public View getView(int position, @Nullable View convertView, ViewGroup parent) {

        ViewHolder holder;



        // Final alias of the row so the anonymous click listener can look up the hidden
        // category-id view in it.
        final View finalConvertView;
        if (convertView == null) {
            LayoutInflater inflater = (LayoutInflater) context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = inflater.inflate(R.layout.facebook_list_item, null);
            finalConvertView =  convertView;
            holder = new ViewHolder();

            holder.textViewCateName = (TextView) convertView
                    .findViewById(R.id.textView1);
            holder.txt_subcat_catid = (TextView) convertView
                    .findViewById(R.id.ptxt_subcat_catid);
            holder.txt_pgpid = (TextView) convertView
                    .findViewById(R.id.ptxt_pgpid);
            holder.txt_gpid = (TextView) convertView
                    .findViewById(R.id.ptxt_gpid);
            // The image view here is a GifImageView found by R.id.gify, which extends ImageView,
            // so the same ImageLoader call can fill it.
            holder.img = (GifImageView) convertView
                    .findViewById(R.id.gify);

            holder.txt_pid = (TextView) convertView
                    .findViewById(R.id.ptxt_pid);
            holder.txtcatname = (TextView) convertView
                    .findViewById(R.id.txtcatname);

            holder.linearbg= (LinearLayout)convertView
                    .findViewById(R.id.linearbg);


            // The holder is stored on the view so a recycled row skips every findViewById call.
            convertView.setTag(holder);
        } else {

            holder = (ViewHolder) convertView.getTag();
            finalConvertView = convertView;
        }

        Category item = listData.get(position);
        String subcatName = item.getName();
        String subcatid = item.getCatId();
        final String namesGp = item.getparentOfGP();
        final int id = item.getId();
        final String video = item.getgrandParent();
        String IDs = item.getParent();

        holder.textViewCateName.setText(subcatName);
        holder.txt_subcat_catid.setText(subcatid);
        holder.txt_pgpid.setText(namesGp);
        holder.txt_gpid.setText(video);
        holder.txt_pid.setText(IDs);
        imageLoader.DisplayImage(item.getparentOfGP(),

                holder.img);
        // click event of the grid items
        final ViewHolder finalHolder = holder;
        // Replaced on every bind, so the captured video and id belong to the current position even
        // when a row is reused.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The category id comes back out of the hidden view that this bind filled from
                // getCatId.
                TextView textView = (TextView) finalConvertView.findViewById(R.id.ptxt_subcat_catid);
                Intent intent = new Intent(context, categoriesVideos.class);
                intent.putExtra("catid", textView.getText());
                intent.putExtra("video", video);
                intent.putExtra("id", id);
                intent.putExtra("page", "1");
                intent.putExtra("title", finalHolder.textViewCateName.getText());
                context.startActivity(intent);

            }
        });

        return convertView;
    }


    public class ViewHolder {
        public TextView textViewCateName, txtcatname, txt_subcat_catid, txt_pgpid, txt_gpid, txt_pid;
        public GifImageView img;
        public LinearLayout linearbg;
    }

}
