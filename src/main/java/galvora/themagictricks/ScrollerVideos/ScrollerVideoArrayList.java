/*
 * Mutable holder for one video or category row. DBHandlerScrollerVideos fills it column by column
 * through the setters, and ScrollerVideoAdapter reads it through the getters to fill a list row.
 * The fields are public, so code can also change them without the setters.
 */
package galvora.themagictricks.ScrollerVideos;

public class ScrollerVideoArrayList {
    public int id;
    public String name;
    public String parentOfGP;
    public String grandParent;
    /**
     * Filled from _parentcatID by the readers; updatevideotable writes this value into _ct.
     */
    public String parent;
    /**
     * Filled from _videotime (index 7) and written back there by addCategory.
     */
    public String createtime;
    public String Catid;
    public String exoplayerurl;
    public String catname;

    public ScrollerVideoArrayList() {
    }

    /**
     * Leaves Catid, exoplayerurl and catname null, so addCategory would then store a null _CatID.
     */
    public ScrollerVideoArrayList(int id, String name, String parentOfGP, String grandParent, String parent, String createtime) {
        this.id = id;
        this.name = name;
        this.parentOfGP = parentOfGP;
        this.grandParent = grandParent;
        this.parent = parent;
        this.createtime = createtime;
    }

    /**
     * Same as the constructor above, but id stays 0 until setId is called.
     */
    public ScrollerVideoArrayList(String name, String parentOfGP, String grandParent, String parent, String createtime) {
        this.name = name;
        this.parentOfGP = parentOfGP;
        this.grandParent = grandParent;
        this.parent = parent;
        this.createtime = createtime;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getcreatetime() {
        return createtime;
    }

    public void setcreatetime(String createtime) {
        this.createtime = createtime;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getparentOfGP() {
        return parentOfGP;
    }

    public void setparentOfGP(String parentOfGP) {
        this.parentOfGP = parentOfGP;
    }

    public String getgrandParent() {
        return grandParent;
    }

    public void setgrandParent(String grandParent) {
        this.grandParent = grandParent;
    }

    public String getParent() {
        return parent;
    }

    public void setParent(String parent) {
        this.parent = parent;
    }

    public String getCatId() {
        return Catid;
    }

    public void setCatId(String catid) {
        this.Catid = catid;
    }

    public String getCatName() {
        return catname;
    }

    public void setCatName(String catname) {
        this.catname = catname;
    }

    public String getExoplayerurl() {
        return exoplayerurl;
    }

    public void setExoplayerurl(String exoplayerurl) {
        this.exoplayerurl = exoplayerurl;
    }

}
