package galvora.themagictricks.recyclerview;

/**
 * One feed row: a title, which may carry HTML, and a thumbnail url.
 */
public class FeedItem {
    public String title;
    public String thumbnail;

    /**
     * Both values are stored as given, nulls included, and no setter changes them.
     */
    public FeedItem(String title, String thumbnail) {
        this.title = title;
        this.thumbnail = thumbnail;
    }

    public String getTitle() {
        return title;
    }

    public String getThumbnail() {
        return thumbnail;
    }
}
