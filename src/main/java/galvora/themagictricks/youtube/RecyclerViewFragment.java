package galvora.themagictricks.youtube;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import galvora.themagictricks.OfflineTricks.RecyclerViewAdapterwithAdsOfflineTricks;
import galvora.themagictricks.R;
import galvora.themagictricks.VideosList;

/**
 * Shows the category's videos of VideosList in a vertical RecyclerView; the list holds both menu
 * items and native ads.
 */
public class RecyclerViewFragment extends Fragment {
    // List of menu items and ads.
    public List<Object> mRecyclerViewItems;

    /**
     * Casts the host to VideosList, so any other host activity throws ClassCastException here.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Retain this Fragment across configuration changes in the host Activity.
        setRetainInstance(true);

        // Get the shared list of menu items to display.
        mRecyclerViewItems = ((VideosList) getActivity()).getRecyclerViewItems();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_recycler_view, container, false);
        RecyclerView recyclerView = rootView.findViewById(R.id.recycler_view);
        // Tells RecyclerView that adapter changes never change its own size, so it skips laying
        // itself out again on item updates.
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        // The view and adapter are rebuilt on every view creation, while the retained instance
        // keeps mRecyclerViewItems across rotation.
        RecyclerViewAdapterwithAdsOfflineTricks adapter = new RecyclerViewAdapterwithAdsOfflineTricks(getActivity(), mRecyclerViewItems);
        recyclerView.setAdapter(adapter);
        return rootView;
    }
}
