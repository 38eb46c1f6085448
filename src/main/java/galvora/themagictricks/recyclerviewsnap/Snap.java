package galvora.themagictricks.recyclerviewsnap;

import java.util.List;

/**
 * One snap row: the gravity its items snap to, a heading and its apps.
 */
public class Snap {

    /**
     * One of the Gravity constants. SnapAdapter uses it both as the view type and to pick
     * orientation.
     */
    public int mGravity;
    public String mText;
    public List<App> mApps;

    public Snap(int gravity, String text, List<App> apps) {
        mGravity = gravity;
        mText = text;
        mApps = apps;
    }

    public int getGravity() {
        return mGravity;
    }

    public String getText() {
        return mText;
    }

    public List<App> getApps() {
        return mApps;
    }
}
