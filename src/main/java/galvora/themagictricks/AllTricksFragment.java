/*
 * Shows every magic-show category stored in the local database as a grid when the fragment builds
 * its view, reading the rows straight from the database with no network step.
 */
package galvora.themagictricks;

import android.content.Context;
import android.content.res.Configuration;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import java.util.ArrayList;

import galvora.themagictricks.DbHandler.Category;
import galvora.themagictricks.DbHandler.DBHandlerCategory;
import galvora.themagictricks.adapter.CategoryAdapterfacebook;

public class AllTricksFragment extends Fragment {
    @Nullable
    public DBHandlerCategory handlerCategory;
    public GridView grdvw;
    @NonNull
    public String[] mStrings = {};
    @Nullable
    public CategoryAdapterfacebook adapter;

    /**
     * Masks the size bits out of screenLayout and compares them with SCREENLAYOUT_SIZE_LARGE, so
     * large and xlarge screens give true and small or normal give false.
     */
    public static Boolean isTablet(Context context) {
        return (context.getResources().getConfiguration().screenLayout
                & Configuration.SCREENLAYOUT_SIZE_MASK)
                >= Configuration.SCREENLAYOUT_SIZE_LARGE;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View rl = inflater.inflate(
                R.layout.fragment_offline, container, false);


        // If creating the database helper or reading the rows throws, the error is only logged and
        // the view is returned with no adapter, so the grid shows empty.
        try {
            handlerCategory = new DBHandlerCategory(getActivity());
            grdvw = rl.findViewById(R.id.gridview2);


            {

                ArrayList<Category> city = handlerCategory.getAllmagicshows();
                // mStrings is an empty array here, so the adapter gets no extra strings alongside
                // the category list.
                adapter = new CategoryAdapterfacebook(getActivity(), city, mStrings);
                grdvw.setAdapter(adapter);
            }


           }  catch (Exception e) {
            Log.e("error", "" + e);
        }


        return rl;


    }
}
