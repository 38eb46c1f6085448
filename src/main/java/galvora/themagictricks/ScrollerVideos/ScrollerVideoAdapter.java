/*
 * Binds ScrollerVideoArrayList entries to rows inflated from scrollvideo_list_row, one
 * ScrollerListRowHolder per row. onCreateViewHolder inflates a row and loads typefaces from assets
 * into shared fields. onBindViewHolder uses those typefaces, loads the image value through Glide
 * as the thumbnail, and copies ids and link into text views. The list is held by reference, so
 * changes to it appear only after RecyclerView is notified.
 */
package galvora.themagictricks.ScrollerVideos;

import android.content.Context;
import android.graphics.Typeface;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import java.util.ArrayList;

import galvora.themagictricks.ImageLoader.ImageLoader;
import galvora.themagictricks.R;

public class ScrollerVideoAdapter extends RecyclerView.Adapter<ScrollerListRowHolder> {

    public String externalfontbrilliant, samsungthin;
    public ImageView img;
    public ArrayList<ScrollerVideoArrayList> feedItemList;
    public Context mContext;
    public ImageLoader imageLoader;
    public Typeface FontLoaderTypefaceBrilliant, FontLoaderSamungThin;

    public ScrollerVideoAdapter(Context context, ArrayList<ScrollerVideoArrayList> feedItemList) {
        this.feedItemList = feedItemList;
        this.mContext = context;
        imageLoader = new ImageLoader(context);
    }

    /**
     * Capitalises the first letter after each space separator and lowercases the rest, so "hELLO
     * wORLD" becomes "Hello World". isSpaceChar excludes tab and newline, so "a\tb" gives "A\tb";
     * null or empty input is returned as is.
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

    @Override
    public int getItemCount() {
        return (null != feedItemList ? feedItemList.size() : 0);
    }

    @Override
    public void onBindViewHolder(ScrollerListRowHolder holder, int i) {
        ScrollerVideoArrayList feedItem = feedItemList.get(i);
        Glide.with(mContext)
                .load(feedItem.getparentOfGP())
                .into(holder.thumbnail);
        // Title-casing runs before Html.fromHtml, so markup in the name is lowercased too: "<B>"
        // becomes "<b>".
        holder.title.setText(Html.fromHtml(convertToTitleCaseIteratingChars(feedItem.getName())));
        holder.title.setTypeface(FontLoaderTypefaceBrilliant);
        holder.subcatCatId.setText(feedItem.getCatId());
        holder.parentOfGpId.setText(feedItem.getparentOfGP());
        holder.grandParentId.setText(feedItem.getgrandParent());
        // None of the DBHandlerScrollerVideos readers set exoplayerurl, so rows loaded there show
        // null here.
        holder.exoPlayerUrl.setText(feedItem.getExoplayerurl());
        // Only getAllCategoryWhere fills the category name.
        holder.categoryName.setText(feedItem.getCatName());
        holder.categoryName.setTypeface(FontLoaderSamungThin);
    }

    @Override
    public ScrollerListRowHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View v = LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.scrollvideo_list_row, viewGroup, false);
        ScrollerListRowHolder mh = new ScrollerListRowHolder(v);
        // Both typefaces come from the same asset and are recreated for every new holder; the
        // fields are shared, so each creation replaces the typeface used by all later bindings.
        externalfontbrilliant = "SamsungSans-Medium.ttf";
        FontLoaderTypefaceBrilliant = Typeface.createFromAsset(viewGroup.getContext().getAssets(), externalfontbrilliant);
        FontLoaderSamungThin = Typeface.createFromAsset(viewGroup.getContext().getAssets(), externalfontbrilliant);
        return mh;
    }

}
