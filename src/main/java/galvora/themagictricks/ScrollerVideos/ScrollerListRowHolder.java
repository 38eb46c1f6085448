/*
 * Caches the views of one inflated list row, so ScrollerVideoAdapter's binding can set the
 * thumbnail, title, category name, ids and player link without repeated findViewById lookups.
 */
package galvora.themagictricks.ScrollerVideos;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import galvora.themagictricks.R;

public class ScrollerListRowHolder extends RecyclerView.ViewHolder {
    public ImageView thumbnail;
    public TextView title, categoryName, subcatCatId, parentOfGpId, grandParentId, exoPlayerUrl;


    /**
     * A lookup returns null when the layout lacks that id, and binding that field would then
     * throw.
     */
    public ScrollerListRowHolder(View view) {
        super(view);
        this.thumbnail = (ImageView) view.findViewById(R.id.thumbnail);
        this.title = (TextView) view.findViewById(R.id.title);
        this.subcatCatId = (TextView) view.findViewById(R.id.ptxt_subcat_catid);
        this.parentOfGpId = (TextView) view.findViewById(R.id.ptxt_pgpid);
        this.grandParentId = (TextView) view.findViewById(R.id.ptxt_gpid);
        this.exoPlayerUrl = (TextView) view.findViewById(R.id.txtexoplayerurl);
        this.categoryName = (TextView) view.findViewById(R.id.Category);

    }

}
