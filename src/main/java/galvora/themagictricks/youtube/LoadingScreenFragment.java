/*
 * A fragment whose whole view is the inflated loading layout; it holds no state, and the host
 * decides when to show or replace it.
 */
package galvora.themagictricks.youtube;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import galvora.themagictricks.R;

/**
 * Shows a progress indicator while VideosList loads its list.
 */
public class LoadingScreenFragment extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself, so attaching here would add it twice.
        return inflater.inflate(R.layout.fragment_loading, container, false);
    }
}
