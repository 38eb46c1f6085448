/*
 * Sets up the main screen. onCreate opens one DBHandlerCategory and attaches a PagesAdapter, which
 * creates each page's fragment by position and takes the titles from TITLES. The public getters
 * cache nothing: each call runs a fresh database read through handlerCategory, so they work only
 * after onCreate has set it. The options menu opens the two sample screens.
 */
package galvora.themagictricks;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import java.util.ArrayList;
import java.util.List;

import galvora.themagictricks.DbHandler.Category;
import galvora.themagictricks.DbHandler.DBHandlerCategory;
import galvora.themagictricks.DbHandler.clsOfflineTricks;
import galvora.themagictricks.OfflineTricks.FragmentAllVideos;
import galvora.themagictricks.OfflineTricks.FragmentOfflineTricks;
import galvora.themagictricks.ScrollerVideos.ScrollerVideoArrayList;
import galvora.themagictricks.ScrollerVideos.ScrollerVideosFragment;
import galvora.themagictricks.recyclerviewsnap.Main;
import galvora.themagictricks.recyclerviewsnap.splashexample;

/**
 * The launcher: hosts the eleven screens as titled pages of a ViewPager, and gives the fragments
 * their lists, each read from the database when asked.
 */
public class MainActivity extends AppCompatActivity {

    /**
     * Its length is the page count, and its order must match the cases in getItem. Adding a page
     * means changing both together.
     */
    public static final String[] TITLES = {"Home", "Categories", "Trending", "Magic Shows", "All Tricks",
            "Videos", "Latest Videos", "All Videos", "Offline Tricks", "Quiz", "Shop"};
    public DBHandlerCategory handlerCategory;
    public ViewPager pager;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // Set before the pager gets its adapter, since the page fragments call the getters below,
        // which use it.
        handlerCategory = new DBHandlerCategory(getApplicationContext());
        pager = findViewById(R.id.pager);
        pager.setAdapter(new PagesAdapter(getSupportFragmentManager()));
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.main, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        if (item.getItemId() == R.id.action_snap) {
            startActivity(new Intent(this, Main.class));
            return true;
        }
        if (item.getItemId() == R.id.action_splash) {
            startActivity(new Intent(this, splashexample.class));
            return true;
        }
        // Any other item falls through to the default handling.
        return super.onOptionsItemSelected(item);
    }

    /**
     * Each getter maps to one category key of getAllScrollerVideos, passed as text.
     */
    public ArrayList<ScrollerVideoArrayList> getCategory1ArrayList() {
        return handlerCategory.getAllScrollerVideos("1");
    }

    public ArrayList<ScrollerVideoArrayList> getCategory2ArrayList() {
        return handlerCategory.getAllScrollerVideos("2");
    }

    public ArrayList<ScrollerVideoArrayList> getCategory3ArrayList() {
        return handlerCategory.getAllScrollerVideos("3");
    }

    public ArrayList<ScrollerVideoArrayList> getCategory4ArrayList() {
        return handlerCategory.getAllScrollerVideos("4");
    }

    public ArrayList<ScrollerVideoArrayList> getCategory5ArrayList() {
        return handlerCategory.getAllScrollerVideos("5");
    }

    public ArrayList<ScrollerVideoArrayList> getCategory6ArrayList() {
        return handlerCategory.getAllScrollerVideos("6");
    }

    /**
     * The keys skip "7": getCategory7ArrayList asks for "8", getCategory8ArrayList for "9" and
     * getCategory9ArrayList for "10". From here on, the getter's number and its key differ.
     */
    public ArrayList<ScrollerVideoArrayList> getCategory7ArrayList() {
        return handlerCategory.getAllScrollerVideos("8");
    }

    public ArrayList<ScrollerVideoArrayList> getCategory8ArrayList() {
        return handlerCategory.getAllScrollerVideos("9");
    }

    public ArrayList<ScrollerVideoArrayList> getCategory9ArrayList() {
        return handlerCategory.getAllScrollerVideos("10");
    }

    public ArrayList<Category> getmagicShowList() {
        return handlerCategory.getAllmagicshows();
    }

    public ArrayList<Category> getshopList() {
        return handlerCategory.getShopData();
    }

    /**
     * The stored offline tricks as menu items, the list OfflineTricksRecyclerViewFragment shows.
     */
    public List<Object> getRecyclerViewItems() {
        // Wraps each trick in the order the handler returns them. The fourth argument is an empty
        // string, and the video id fills both of the last two MenuItem slots.
        List<Object> items = new ArrayList<>();
        for (clsOfflineTricks trick : handlerCategory.getAllOfflineTricks()) {
            items.add(new galvora.themagictricks.youtube.MenuItem(trick.getTitle(), trick.getDescription(),
                    String.valueOf(trick.getId()), "", trick.getImageurl(), trick.getCatId(), trick.getVideo(), trick.getVideo()));
        }
        return items;
    }

    public class PagesAdapter extends FragmentPagerAdapter {

        public PagesAdapter(FragmentManager fm) {
            // BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT keeps only the visible page resumed.
            // Neighbouring pages are created but stay started.
            super(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        }

        @NonNull
        @Override
        public Fragment getItem(int position) {
            // Position 10, or any value not listed, falls to ShopFragment, so getItem never
            // returns null.
            switch (position) {
                case 0: return new ScrollerVideosFragment();
                case 1: return new FirstFragmentCategories();
                case 2: return new FragmentTrending();
                case 3: return new FragmentMagicShows();
                case 4: return new AllTricksFragment();
                case 5: return new FragmentVideos();
                case 6: return new LatestVideosFragment();
                case 7: return new FragmentAllVideos();
                case 8: return new FragmentOfflineTricks();
                case 9: return new FragmentQuestions();
                default: return new ShopFragment();
            }
        }

        @Override
        public int getCount() {
            return TITLES.length;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // The pager asks only for positions 0 to getCount()-1, so the index stays inside
            // TITLES.
            return TITLES[position];
        }
    }
}
