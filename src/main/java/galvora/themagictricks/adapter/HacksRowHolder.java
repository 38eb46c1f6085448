/*
 * Row holder for HacksCategoryAdapter. It looks up the views of a listphackscategories row once.
 * The image is cast to RoundedImageView so the adapter can set its corner radius per row. It also
 * keeps the view found under ad_view and exposes it through getAdView.
 */
package galvora.themagictricks.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.formats.UnifiedNativeAdView;
import com.makeramen.roundedimageview.RoundedImageView;

import galvora.themagictricks.R;

public class HacksRowHolder extends RecyclerView.ViewHolder {
    public TextView textViewCateName;

    public RoundedImageView img;

    public TextView txt_subcat_catid,txt_pgpid,txt_gpid;
    public TextView txtcatname;
    public TextView txt_pid;
    public LinearLayout linearbg;
    public UnifiedNativeAdView adView;// this variable is used for Google Admob Native Ads
    /**
     * Returns the view looked up under ad_view, which is null if the inflated layout has no such
     * id.
     */
    public UnifiedNativeAdView getAdView() {
        return adView;
    }

    public HacksRowHolder(@NonNull View itemView) {
        super(itemView);
        this.textViewCateName = (TextView) itemView.findViewById(R.id.textView1);
        this.txt_subcat_catid = (TextView) itemView.findViewById(R.id.ptxt_subcat_catid);
        this.txt_pgpid = (TextView) itemView.findViewById(R.id.ptxt_pgpid);
        this.txt_gpid = (TextView) itemView.findViewById(R.id.ptxt_gpid);
        // The cast must match the layout's element; a plain ImageView there would throw
        // ClassCastException when the holder is built.
        this.img = (RoundedImageView) itemView.findViewById(R.id.imageView1);
        this.txt_pid = (TextView) itemView.findViewById(R.id.ptxt_pid);
        this.txtcatname = (TextView) itemView.findViewById(R.id.txtcatname);
        this.linearbg=(LinearLayout) itemView.findViewById(R.id.linearbg);
        // No cast is needed, because the generic findViewById infers UnifiedNativeAdView from the
        // field's type.
        this.adView = itemView.findViewById(R.id.ad_view);
    }

}
