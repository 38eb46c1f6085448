/*
 * Backs a paged video grid. Null entries in the list become progress rows, and each Category entry
 * becomes a FeedListRowHolder whose tap opens categoriesVideos. The constructor adds a scroll
 * listener to the given RecyclerView, which must already have a LinearLayoutManager or a subclass
 * of it. When the last visible position comes within VISIBLE_THRESHOLD of the end, loading is set
 * and onLoadMore fires once. The caller must add rows, notify the adapter and call setLoaded
 * before another request can fire. The list is held, not copied, so the caller's changes show
 * after a notify.
 */
package galvora.themagictricks.OfflineTricks;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import galvora.themagictricks.DbHandler.Category;
import galvora.themagictricks.ImageLoader.ImageLoader;
import galvora.themagictricks.R;
import galvora.themagictricks.categoriesVideos;
import galvora.themagictricks.recyclerview.FeedListRowHolder;

/**
 * Video rows of FragmentAllVideos; a null entry is drawn as a progress row. Scrolling near the end
 * asks the OnLoadMoreListener for more rows once, until setLoaded is called.
 */
public class DataAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public static final int VIEW_PROG = 0;
    public static final int VIEW_ITEM = 1;
    // How many rows before the end the next batch is asked for.
    public static final int VISIBLE_THRESHOLD = 5;

    public Context context;
    public List<Category> categoryList;
    public ImageLoader imageLoader;
    /**
     * Starts false. The scroll listener sets it true and only setLoaded clears it, so repeated
     * requests are blocked while one is pending.
     */
    public boolean loading;
    public OnLoadMoreListener onLoadMoreListener;

    public DataAdapter(Context context, List<Category> categoryList, RecyclerView recyclerView) {
        this.context = context;
        this.categoryList = categoryList;
        imageLoader = new ImageLoader(context);
        // The caller sets a GridLayoutManager, which is a LinearLayoutManager, before this.
        final LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Example: with 20 rows and the last visible row at 15, 20 <= 15 + 5 holds, so
                // more rows are asked for. With the last visible row at 14, nothing happens.
                int totalItemCount = layoutManager.getItemCount();
                int lastVisibleItem = layoutManager.findLastVisibleItemPosition();
                if (!loading && totalItemCount <= lastVisibleItem + VISIBLE_THRESHOLD) {
                    loading = true;
                    // loading is set even when no listener is attached. In that case scrolling
                    // asks for nothing more until setLoaded is called.
                    if (onLoadMoreListener != null) {
                        onLoadMoreListener.onLoadMore();
                    }
                }
            }
        });
    }

    public void setOnLoadMoreListener(OnLoadMoreListener onLoadMoreListener) {
        this.onLoadMoreListener = onLoadMoreListener;
    }

    public void setLoaded() {
        loading = false;
    }

    @Override
    public int getItemViewType(int position) {
        // A null entry draws the progress row, so the caller must remove that null before real
        // rows replace it.
        return categoryList.get(position) != null ? VIEW_ITEM : VIEW_PROG;
    }

    @Override
    public int getItemCount() {
        return categoryList.size();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == VIEW_ITEM) {
            return new FeedListRowHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.list_row, parent, false));
        }
        return new ProgressViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.data_adapter_progress, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Progress rows have nothing to bind.
        if (!(holder instanceof FeedListRowHolder)) {
            return;
        }
        // Final so the click listener below uses the row bound now. A later rebind sets a new
        // listener.
        final Category category = categoryList.get(position);
        FeedListRowHolder videoHolder = (FeedListRowHolder) holder;
        videoHolder.title.setText(category.getName());
        // The image url comes from parentOfGP. The video id passed on tap comes from grandParent.
        imageLoader.DisplayImage(category.getparentOfGP(), videoHolder.thumbnail);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(context, categoriesVideos.class);
                intent.putExtra("video", category.getgrandParent());
                intent.putExtra("title", category.getName());
                intent.putExtra("catid", category.getCatId());
                intent.putExtra("page", "1");
                // The context is the application context, which needs a new task.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
            }
        });
    }

    /**
     * No fields, since a progress row has nothing to bind.
     */
    public static class ProgressViewHolder extends RecyclerView.ViewHolder {
        public ProgressViewHolder(View view) {
            super(view);
        }
    }
}
