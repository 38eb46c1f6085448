/*
 * Plain value holding a name, a drawable resource id and a float rating, set once in the
 * constructor and read through getters to fill a snap list entry.
 */
package galvora.themagictricks.recyclerviewsnap;

public class App {

    public String mName;
    public int mDrawable;
    public float mRating;

    public App(String name, int drawable, float rating) {
        mName = name;
        mDrawable = drawable;
        mRating = rating;
    }

    public int getDrawable() {
        return mDrawable;
    }

    public String getName() {
        return mName;
    }

    public float getRating() {
        return mRating;
    }
}
