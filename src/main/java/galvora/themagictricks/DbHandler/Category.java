/*
 * Holds one stored row as plain public fields with matching getters and setters, so callers may
 * use either form. Nothing here checks or converts a value. Each field starts as null, and id
 * starts as 0. The ten-argument constructor fills every field except id, so a caller must still
 * call setId.
 */
package galvora.themagictricks.DbHandler;

/**
 * One video or top-category row. parentOfGP holds the image column, grandParent the link column,
 * and parent the _parentcatID column.
 */
public class Category {
    /**
     * Row key. Neither constructor assigns it, so it stays 0 until setId is called.
     */
    public int id;
    public String name;
    public String parentOfGP;
    public String grandParent;
    public String parent;
    public String createtime;
    /**
     * Kept as text, like every other column here except id.
     */
    public String catId;
    public String buyUrl;
    /**
     * Kept as text. Nothing here parses it as a number.
     */
    public String price;
    public String catname;
    public String exoplayerurl;

    public Category() {
    }

    /**
     * The arguments come in a different order from the fields. catId is second, before parentOfGP
     * and grandParent, so a positional call must follow this order, not the order of the field
     * list.
     */
    public Category(String name, String catId, String parentOfGP, String grandParent, String parent,
                    String createtime, String buyUrl, String price, String catname, String exoplayerurl) {
        this.name = name;
        this.catId = catId;
        this.parentOfGP = parentOfGP;
        this.grandParent = grandParent;
        this.parent = parent;
        this.createtime = createtime;
        this.buyUrl = buyUrl;
        this.price = price;
        this.catname = catname;
        this.exoplayerurl = exoplayerurl;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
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

    public String getcreatetime() {
        return createtime;
    }

    public void setcreatetime(String createtime) {
        this.createtime = createtime;
    }

    public String getCatId() {
        return catId;
    }

    public void setCatId(String catId) {
        this.catId = catId;
    }

    public String getbuyUrl() {
        return buyUrl;
    }

    public void setbuyUrl(String buyUrl) {
        this.buyUrl = buyUrl;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getcatname() {
        return catname;
    }

    public void setcatname(String catname) {
        this.catname = catname;
    }

    public String getExoplayerurl() {
        return exoplayerurl;
    }

    public void setExoplayerurl(String exoplayerurl) {
        this.exoplayerurl = exoplayerurl;
    }
}
