/*
 * Gives every RecyclerView item the same inset on each side, taken from the pad_0dp dimension. The
 * dimension is converted to pixels once, in the constructor.
 */
package galvora.themagictricks.adapter;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import galvora.themagictricks.R;

public class InsetDecoration extends RecyclerView.ItemDecoration {

    public int mInsets, mInsetTop;

    public InsetDecoration(Context context) {
        // getDimensionPixelSize converts the dp value to whole pixels for the current screen
        // density.
        mInsets = context.getResources().getDimensionPixelSize(R.dimen.pad_0dp);
        mInsetTop = context.getResources().getDimensionPixelSize(R.dimen.pad_15dp);
    }


    @Override
    public void getItemOffsets(@NonNull Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // same inset on all sides
        outRect.set(mInsets, mInsets, mInsets, mInsets);
    }
}
