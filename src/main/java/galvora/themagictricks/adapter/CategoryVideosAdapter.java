/*
 * Binds Category records to listpcategories rows for display only. Each row shows the item's name
 * in title case with the SamsungSans-Medium typeface, its getcreatetime text and its getparentOfGP
 * image, and it stores the other ids in hidden text views. Rows are inflated once and reused
 * through a ViewHolder kept in the view tag. No click handling or ads are set up here.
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

import com.nostra13.universalimageloader.core.DisplayImageOptions;

import java.util.ArrayList;

import galvora.themagictricks.DbHandler.Category;
import galvora.themagictricks.ImageLoader.ImageLoader;
import galvora.themagictricks.R;

public class CategoryVideosAdapter extends BaseAdapter {
    public Context context;
    public String[] data;
    public ArrayList<Category> listData;
    public ImageLoader imageLoader;
    public DisplayImageOptions options;
    @NonNull
    public String fontPath = "SamsungSans-Medium.ttf";
    public Typeface tf;


    /**
     * The list is kept by reference; the typeface is read once from the assets and shared by every
     * row.
     */
    public CategoryVideosAdapter(Context context, ArrayList<Category> subCategories, String[] count) {
        this.context = context;
        listData = subCategories;
        data = count;
        tf = Typeface.createFromAsset(context.getAssets(), fontPath);
        imageLoader = new ImageLoader(context);
    }

    /**
     * Capitalizes the first letter after each space and lowercases the rest, so "hELLO wORLD"
     * gives "Hello World"; null and empty input come back unchanged.
     */
    public static String convertToTitleCaseIteratingChars(String text) {
        if (text == null || text.isEmpty()) {
            return text;
        }

        StringBuilder converted = new StringBuilder();

        boolean convertNext = true;
        for (char ch : text.toCharArray()) {
            // isSpaceChar matches only Unicode space separators, so a tab or newline does not
            // start a new word.
            if (Character.isSpaceChar(ch)) {
                convertNext = true;
            } else if (convertNext) {
                // Title case rather than upper case matters only for the few characters that have
                // a separate title-case form.
                ch = Character.toTitleCase(ch);
                convertNext = false;
            } else {
                ch = Character.toLowerCase(ch);
            }
            converted.append(ch);
        }

        return converted.toString();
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

        ViewHolder holder;
        // Lookups happen only when a row is first inflated; a recycled row gets its holder back
        // from the tag.
        if (convertView == null) {
            LayoutInflater inflater = (LayoutInflater) context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = inflater.inflate(R.layout.listpcategories, null);
            holder = new ViewHolder();

            holder.textViewCateName = (TextView) convertView
                    .findViewById(R.id.textView1);
            holder.textViewCateName.setTypeface(tf);
            holder.txtcatname = (TextView) convertView
                    .findViewById(R.id.txtcatname);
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
            holder.linearbg = (LinearLayout) convertView
                    .findViewById(R.id.linearbg);

            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // The typeface is set again on each bind, on top of the setting made at inflation.
        holder.textViewCateName.setTypeface(tf);
        Category item = listData.get(position);
        String subcatid = item.getCatId();
        String name = item.getName();
        String namesGp = item.getparentOfGP();
        String video = item.getgrandParent();
        String IDs = item.getParent();

        // Only the shown text is title-cased; the item's stored name stays as it was.
        holder.textViewCateName.setText(convertToTitleCaseIteratingChars(name));
        holder.txtcatname.setText(item.getcreatetime());
        holder.txt_subcat_catid.setText(subcatid);
        holder.txt_pgpid.setText(namesGp);
        holder.txt_gpid.setText(video);
        holder.txt_pid.setText(IDs);
        imageLoader.DisplayImage(namesGp, holder.img);
        return convertView;
    }

    /**
     * Holds the row's child views so that binding does not search the view tree.
     */
    public class ViewHolder {
        public TextView textViewCateName, txt_subcat_catid, txtcatname, txt_pgpid, txt_gpid, txt_pid;
        public ImageView img;
        public LinearLayout linearbg;
    }
}
