/*
 * Row holder for HacksRecyclerAdapter. It looks up each child view of the inflated row once by id,
 * so binding does not repeat findViewById. The ids match those read by HacksRowHolder, but the
 * image is kept as a plain ImageView.
 */
package galvora.themagictricks.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import galvora.themagictricks.R;

public class HacksListRowHolder extends RecyclerView.ViewHolder {
    public TextView textViewName;

    public ImageView thumbnail;
    public TextView title;

    public ImageView imageViewThumb;

    public TextView textViewCreateTime,textViewCatId,textViewPgpId,textViewGpId,textViewPid;

    public LinearLayout linearbg;
    public HacksListRowHolder(@NonNull View itemView) {
        super(itemView);
        // findViewById returns null when the layout lacks an id, and any later setText on that
        // field then throws.
        this.textViewName = (TextView) itemView.findViewById(R.id.textView1);
        this.textViewCatId = (TextView) itemView.findViewById(R.id.ptxt_subcat_catid);
        this.textViewPgpId = (TextView) itemView.findViewById(R.id.ptxt_pgpid);
        this.textViewGpId = (TextView) itemView.findViewById(R.id.ptxt_gpid);
        this.imageViewThumb = (ImageView)itemView.findViewById(R.id.imageView1);
        this.textViewPid = (TextView) itemView.findViewById(R.id.ptxt_pid);
        // The view with id txtcatname is stored as textViewCreateTime, and HacksRecyclerAdapter
        // writes the record's creation time into it.
        this.textViewCreateTime = (TextView) itemView.findViewById(R.id.txtcatname);
        this.linearbg=itemView.findViewById(R.id.linearbg);
        this.thumbnail = (ImageView) itemView.findViewById(R.id.thumbnail);
        this.title = (TextView) itemView.findViewById(R.id.title);
    }
}
