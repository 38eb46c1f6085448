/*
 * View holder for one feed row that looks up its thumbnail and title views once, when built, so
 * the adapter can fill them on every bind without searching the view tree again.
 */
package galvora.themagictricks.recyclerview;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import galvora.themagictricks.R;

public class FeedListRowHolder extends RecyclerView.ViewHolder {
    public TextView title;
    public ImageView thumbnail;

    public FeedListRowHolder(@NonNull View view) {
        super(view);
        this.thumbnail = (ImageView) view.findViewById(R.id.thumbnail);
        this.title = (TextView) view.findViewById(R.id.title);
    }
}
