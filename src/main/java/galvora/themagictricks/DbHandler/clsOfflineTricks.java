/*
 * Carries one offline trick as a plain holder with public fields and getter/setter pairs.
 * MainActivity reads it to build a youtube MenuItem and passes the video field twice.
 */
package galvora.themagictricks.DbHandler;

/**
 * One offline trick row: title, description, image URL, video id and category id.
 */
public class clsOfflineTricks {
    /**
     * Numeric key. MainActivity turns it into text with String.valueOf when it builds menu items.
     */
    public int id;
    public String title;
    public String description;
    public String imageurl;
    public String video;
    public String catId;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getImageurl() {
        return imageurl;
    }

    public void setImageurl(String imageurl) {
        this.imageurl = imageurl;
    }

    public String getVideo() {
        return video;
    }

    public void setVideo(String video) {
        this.video = video;
    }

    public String getCatId() {
        return catId;
    }

    public void setCatId(String catId) {
        this.catId = catId;
    }
}
