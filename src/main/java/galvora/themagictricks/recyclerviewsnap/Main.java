/*
 * Activity showing three snapping lists inside one RecyclerView: a SnapAdapter gets three Snap
 * groups, two built from category 1 scroller videos read through DBHandlerCategory and one from a
 * fixed list. onCreate creates the database helper before setupAdapter runs, because getApps reads
 * from it. A toolbar menu item flips between horizontal and vertical snap gravities and rebuilds
 * the adapter, and the chosen orientation is saved in the instance state bundle so it survives
 * recreation.
 */
package galvora.themagictricks.recyclerviewsnap;

import android.os.Bundle;
import android.view.Gravity;
import android.view.MenuItem;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import galvora.themagictricks.DbHandler.DBHandlerCategory;
import galvora.themagictricks.R;
import galvora.themagictricks.ScrollerVideos.ScrollerVideoArrayList;

public class Main extends AppCompatActivity implements Toolbar.OnMenuItemClickListener {

    public RecyclerView mRecyclerView;
    public boolean mHorizontal;
    /**
     * Bundle key under which mHorizontal is saved and restored.
     */
    public static final String ORIENTATION = "orientation";
    // to store the categories
    public ArrayList<ScrollerVideoArrayList> Category1ArrayList;
    // to access our helper class
    public DBHandlerCategory categoryDb;

    /**
     * Reads every scroller video of category "1" and turns each into an App with its name, the pen
     * drawable and a fixed 4.6 rating; the fetched list also stays in Category1ArrayList.
     */
    private List<App> getApps() {

        // get all the category from the database
        Category1ArrayList = categoryDb.getAllScrollerVideos("1");

        List<App> apps = new ArrayList<>();
        for (int i = 0 ; i < Category1ArrayList.size(); i++ ) {
            apps.add(new App(Category1ArrayList.get(i).getName(), R.drawable.pen, 4.6f));
        }


        return apps;
    }

    private List<App> getApps2() {
        List<App> apps = new ArrayList<>();
        apps.add(new App("Google+", R.drawable.play, 4.6f));
        apps.add(new App("Gmail", R.drawable.play, 4.8f));
        apps.add(new App("Inbox", R.drawable.play, 4.5f));
        apps.add(new App("Google Keep", R.drawable.play, 4.2f));
        apps.add(new App("Google Drive", R.drawable.play, 4.6f));
        apps.add(new App("Hangouts", R.drawable.play, 3.9f));
        apps.add(new App("Google Photos", R.drawable.pen, 4.6f));
        apps.add(new App("Messenger", R.drawable.pen, 4.2f));
        apps.add(new App("Sheets", R.drawable.pen, 4.2f));
        apps.add(new App("Slides", R.drawable.pen, 4.2f));
        apps.add(new App("Docs", R.drawable.ic_thumb_up_96, 4.2f));
        return apps;
    }

    /**
     * Both lists are rebuilt on each call, so the database is read again every time the
     * orientation flips. Horizontal mode uses center, start and end gravity, vertical uses center,
     * top and bottom, and the first and third groups share the same apps list.
     */
    private void setupAdapter() {
        List<App> apps = getApps();
        List<App> apps2 = getApps2();
        SnapAdapter adapter = new SnapAdapter();
        if (mHorizontal) {
            adapter.addSnap(new Snap(Gravity.CENTER_HORIZONTAL, "Snap center", apps));
            adapter.addSnap(new Snap(Gravity.START, "Snap start", apps2));
            adapter.addSnap(new Snap(Gravity.END, "Snap end", apps));
        } else {
            adapter.addSnap(new Snap(Gravity.CENTER_VERTICAL, "Snap center", apps));
            adapter.addSnap(new Snap(Gravity.TOP, "Snap top", apps2));
            adapter.addSnap(new Snap(Gravity.BOTTOM, "Snap bottom", apps));
        }

        mRecyclerView.setAdapter(adapter);
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.main);
        categoryDb = new DBHandlerCategory(getApplicationContext());
        mRecyclerView = (RecyclerView) findViewById(R.id.recyclerView);

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.inflateMenu(R.menu.main2);
        toolbar.setOnMenuItemClickListener(this);

        // just for our example use LinearLayoutManager
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));

        // just for our example are of fixed size
        mRecyclerView.setHasFixedSize(true);

        // A fresh start defaults to horizontal; after recreation the saved flag wins, so a flip
        // made before a rotation is kept.
        if (savedInstanceState == null) {
            mHorizontal = true;
        } else {
            mHorizontal = savedInstanceState.getBoolean(ORIENTATION);
        }

        setupAdapter();
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        if (item.getItemId() == R.id.layoutType) {
            mHorizontal = !mHorizontal;
            setupAdapter();
            // The title names the mode the next click switches to: after flipping to horizontal it
            // reads Vertical.
            String title = mHorizontal ? "Vertical" : "Horizontal";
            item.setTitle(title);
        }

        // Returning false reports the click as not consumed.
        return false;
    }


    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putBoolean(ORIENTATION, mHorizontal);
    }
}
