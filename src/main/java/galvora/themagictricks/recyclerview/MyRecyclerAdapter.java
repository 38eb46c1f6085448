/*
 * RecyclerView adapter that shows feed items, each row holding a thumbnail drawn through
 * ImageLoader and a title parsed as HTML. The constructor keeps the list and builds the one
 * ImageLoader used by every bind; onCreateViewHolder inflates list_row into a FeedListRowHolder,
 * and onBindViewHolder fills it from the item at that position.
 */
package galvora.themagictricks.recyclerview;

import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import galvora.themagictricks.ImageLoader.ImageLoader;
import galvora.themagictricks.R;

 //class that extends the RecyclerView.Adapter
public class MyRecyclerAdapter extends RecyclerView.Adapter<FeedListRowHolder> {
    public List<FeedItem> feedItemList;
    public Context mContext;
    public ImageLoader imageLoader;

    //getting the context and feed item list with constructor
    public MyRecyclerAdapter(@NonNull Context context, List<FeedItem> productList) {
        this.feedItemList = productList;
        this.mContext = context;
        imageLoader=new ImageLoader(context);
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so no rows are shown and onBindViewHolder is never asked to
        // read it.
        return (null != feedItemList ? feedItemList.size() : 0);
    }

    @Override
    public void onBindViewHolder(@NonNull FeedListRowHolder holder, int position) {
        FeedItem feedItem = feedItemList.get(position);
        imageLoader.DisplayImage(feedItem.getThumbnail(), holder.thumbnail);

        // Html.fromHtml renders markup in the title as styled text instead of showing the tags.
        holder.title.setText(Html.fromHtml(feedItem.getTitle()));
    }

    //method to return the view for viewType
    @Override
    @NonNull
    public FeedListRowHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View mainGroup = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.list_row, null);
        return new FeedListRowHolder(mainGroup);
    }
}
