/*
 * Builds a list of titled rows, each holding a nested RecyclerView. addSnap appends rows, and each
 * Snap's gravity doubles as its view type. onCreateViewHolder fixes a row's orientation and
 * GravitySnapHelper from that gravity. onBindViewHolder then sets the heading and a fresh
 * AppAdapter for the Snap's apps. The setup depends only on the view type, so a holder is reused
 * only for rows of the same gravity and keeps a matching layout.
 */
package galvora.themagictricks.recyclerviewsnap;

import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.github.rubensousa.gravitysnaphelper.GravitySnapHelper;

import java.util.ArrayList;
import java.util.List;

import galvora.themagictricks.R;

/**
 * One row per Snap: its heading over a RecyclerView of its apps, horizontal for START, END and
 * CENTER_HORIZONTAL and vertical otherwise, snapping to the Snap's gravity.
 */
public class SnapAdapter extends RecyclerView.Adapter<SnapAdapter.ViewHolder> {

    public ArrayList<Snap> mSnaps = new ArrayList<>();

    /**
     * Does not notify the adapter. Add snaps before setAdapter, or call a notify method after
     * adding.
     */
    public void addSnap(Snap snap) {
        mSnaps.add(snap);
    }

    /**
     * Example: Gravity.START gives a horizontal row, while Gravity.TOP or Gravity.CENTER_VERTICAL
     * give vertical ones.
     */
    public static boolean isHorizontal(int gravity) {
        return gravity == Gravity.START || gravity == Gravity.END || gravity == Gravity.CENTER_HORIZONTAL;
    }

    // The gravity is the view type, so a row's layout manager and snap helper are set once, when
    // its holder is created.
    @Override
    public int getItemViewType(int position) {
        return mSnaps.get(position).getGravity();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.snap_row, parent, false);
        ViewHolder holder = new ViewHolder(view);
        // Set here, not in bind, so each holder gets its layout manager once for its gravity.
        holder.recyclerView.setLayoutManager(new LinearLayoutManager(parent.getContext(),
                isHorizontal(viewType) ? LinearLayoutManager.HORIZONTAL : LinearLayoutManager.VERTICAL, false));
        // GravitySnapHelper takes Gravity.CENTER for both centre gravities.
        boolean center = viewType == Gravity.CENTER_HORIZONTAL || viewType == Gravity.CENTER_VERTICAL;
        // Attached once per holder. Attaching a second snap helper to the same RecyclerView throws
        // IllegalStateException, which attaching on every bind would cause.
        new GravitySnapHelper(center ? Gravity.CENTER : viewType).attachToRecyclerView(holder.recyclerView);
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        Snap snap = mSnaps.get(position);
        holder.snapTextView.setText(snap.getText());
        // A new AppAdapter on each bind. It keeps the Snap's list itself, not a copy.
        holder.recyclerView.setAdapter(new AppAdapter(snap.getApps(), isHorizontal(snap.getGravity())));
    }

    @Override
    public int getItemCount() {
        return mSnaps.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        public TextView snapTextView;
        public RecyclerView recyclerView;

        public ViewHolder(View view) {
            super(view);
            snapTextView = view.findViewById(R.id.snapTextView);
            recyclerView = view.findViewById(R.id.snapRecyclerView);
        }
    }

    /**
     * The apps of one row: image, name and rating.
     */
    public static class AppAdapter extends RecyclerView.Adapter<AppAdapter.AppViewHolder> {
        public List<App> mApps;
        /**
         * Sets the item width: items in vertical rows fill the parent's width, while items in
         * horizontal rows keep the layout's own width.
         */
        public boolean mHorizontal;

        public AppAdapter(List<App> apps, boolean horizontal) {
            mApps = apps;
            mHorizontal = horizontal;
        }

        @NonNull
        @Override
        public AppViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.snap_app_item, parent, false);
            if (!mHorizontal) {
                // The layout params exist because the view was inflated with a parent and
                // attachToRoot false.
                view.getLayoutParams().width = ViewGroup.LayoutParams.MATCH_PARENT;
            }
            return new AppViewHolder(view);
        }

        @Override
        public void onBindViewHolder(@NonNull AppViewHolder holder, int position) {
            App app = mApps.get(position);
            // The App's drawable is a resource id, as setImageResource takes one.
            holder.imageView.setImageResource(app.getDrawable());
            holder.nameTextView.setText(app.getName());
            // String.valueOf makes sure setText gets text. An int passed straight in would select
            // setText(int), which takes it as a string resource id.
            holder.ratingTextView.setText(String.valueOf(app.getRating()));
        }

        @Override
        public int getItemCount() {
            return mApps.size();
        }

        public static class AppViewHolder extends RecyclerView.ViewHolder {
            public ImageView imageView;
            public TextView nameTextView;
            public TextView ratingTextView;

            public AppViewHolder(View view) {
                super(view);
                imageView = view.findViewById(R.id.imageView);
                nameTextView = view.findViewById(R.id.nameTextView);
                ratingTextView = view.findViewById(R.id.ratingTextView);
            }
        }
    }
}
