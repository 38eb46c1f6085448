/*
 * Shows the item list held by MainActivity in a vertical RecyclerView whose adapter mixes native
 * ads with menu items. onCreate fetches the list once, and the retained instance keeps it.
 * onCreateView then builds a fresh adapter over that same list each time the view is inflated.
 */
package galvora.themagictricks.OfflineTricks;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import galvora.themagictricks.MainActivity;
import galvora.themagictricks.R;

public class OfflineTricksRecyclerViewFragment extends Fragment {
    // List of menu items and ads.
    public List<Object> mRecyclerViewItems;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Retain this Fragment across configuration changes in the host Activity.
        setRetainInstance(true);

        // Get the shared list of menu items to display.
        mRecyclerViewItems = ((MainActivity) getActivity()).getRecyclerViewItems();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_recycler_view, container, false);
        RecyclerView recyclerView = rootView.findViewById(R.id.recycler_view);
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        // A new adapter is built on every view creation, and its constructor starts a new
        // interstitial load each time.
        RecyclerViewAdapterwithAdsOfflineTricks adapter = new RecyclerViewAdapterwithAdsOfflineTricks(getActivity(), mRecyclerViewItems);
        recyclerView.setAdapter(adapter);
        return rootView;
    }
}
