/*
 * Fragment that inflates the place_row layout and shows a place's photo: showPlace keeps the given
 * view model and has Picasso load its photo into photoImageView, with a placeholder drawable shown
 * until the image arrives.
 */
package galvora.themagictricks.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import com.squareup.picasso.Picasso;

import galvora.themagictricks.R;

public class PlaceFragment extends Fragment
{

    public PlaceViewModel placeViewModel;
    public ImageView photoImageView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(R.layout.place_row, container, false);
    }

    public void showPlace(@NonNull PlaceViewModel placeViewModel) {
        this.placeViewModel = placeViewModel;

        Picasso.get()
                .load(placeViewModel.getPhoto())
                .placeholder(R.drawable.placeholder)
                .into(photoImageView);
    }

}
