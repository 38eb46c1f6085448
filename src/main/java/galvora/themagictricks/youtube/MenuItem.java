/*
 * Immutable holder of eight string fields describing one video entry, set once through the
 * constructor and read through public fields or getters. price and exoplayerurl have no getter, so
 * callers read those two fields directly.
 */
package galvora.themagictricks.youtube;

/**
 * One video entry of the category and offline tricks lists.
 */
public class MenuItem {

    public final String name;
    public final String description;
    public final String id;
    public final String price;
    public final String imageName;
    public final String catid;
    public final String video;
    public final String exoplayerurl;

    /**
     * Arguments are stored as given, in this order; none is checked, so any of them may be null.
     */
    public MenuItem(String name, String description, String id, String price, String imageName,
                    String catid, String video, String exoplayerurl) {
        this.name = name;
        this.description = description;
        this.id = id;
        this.price = price;
        this.imageName = imageName;
        this.catid = catid;
        this.video = video;
        this.exoplayerurl = exoplayerurl;
    }

    public String getName() {
        return name;
    }

    public String getDescription() {
        return description;
    }

    public String getid() {
        return id;
    }

    public String getImageName() {
        return imageName;
    }

    public String getcatid() {
        return catid;
    }

    public String getvideo() {
        return video;
    }
}
