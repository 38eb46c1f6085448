/*
 * View holder for a scrolling video row that finds its thumbnail, its title and four id text views
 * once, when it is built.
 */
package galvora.themagictricks.recyclerview;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import galvora.themagictricks.R;

//class that extends the RecyclerView.ViewHolder
public class ScrollVideoRowHolder extends RecyclerView.ViewHolder {

        public TextView title;
        public TextView txt_gpid;
        public TextView txt_pgpid;
        public TextView txt_subcat_catid;
        public TextView txt_pid;
public TextView textViewCateName;

        public ImageView thumbnail;

    /**
     * RecyclerView reuses one holder for many positions, so these lookups run once per holder
     * rather than on every bind.
     */
    public ScrollVideoRowHolder(View itemView) {

        super(itemView);
        this.thumbnail = (ImageView) itemView.findViewById(R.id.thumbnail);
        this.title = (TextView) itemView.findViewById(R.id.title);
           this.txt_subcat_catid = (TextView) itemView.findViewById(R.id.ptxt_subcat_catid);
          this.txt_pgpid = (TextView) itemView.findViewById(R.id.ptxt_pgpid);
         this.txt_gpid = (TextView) itemView.findViewById(R.id.ptxt_gpid);
         this.txt_pid = (TextView) itemView.findViewById(R.id.ptxt_pid);
    }
}
