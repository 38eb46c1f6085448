/*
 * Builds the favourites list each time the view is created. It inflates the shared recycler
 * layout, opens a DBHandlerCategory on the fragment's context and passes the rows from
 * getAllFavorite to a HacksRecyclerAdapter.
 */
package galvora.themagictricks;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import galvora.themagictricks.DbHandler.DBHandlerCategory;
import galvora.themagictricks.adapter.HacksRecyclerAdapter;

/**
 * Lists the stored favourite videos.
 */
public class FragmentFavorites extends Fragment {
    public DBHandlerCategory handlerCategory;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_recycler_view, container, false);
        RecyclerView recyclerView = rootView.findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        // Created here because getContext needs the fragment to be attached. The list is read
        // again whenever the view is recreated, so a newly added favourite shows after that.
        handlerCategory = new DBHandlerCategory(getContext());
        recyclerView.setAdapter(new HacksRecyclerAdapter(getContext(), handlerCategory.getAllFavorite()));
        return rootView;
    }
}
