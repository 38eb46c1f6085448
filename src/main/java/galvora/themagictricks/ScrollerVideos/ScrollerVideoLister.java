/*
 * Declares the six insert, count and query operations on video rows that DBHandlerScrollerVideos
 * implements, so callers can depend on these alone.
 */
package galvora.themagictricks.ScrollerVideos;

import java.util.ArrayList;

public interface ScrollerVideoLister {

    void addCategory(ScrollerVideoArrayList category);

    int getCategoryCount();

    ArrayList<ScrollerVideoArrayList> getAllCategory();

    ArrayList<ScrollerVideoArrayList> getAllCategoryWhere(String catId);

    ArrayList<ScrollerVideoArrayList> getAllCategoryWhere2(String parentOfGP, String grandParent);

    ArrayList<ScrollerVideoArrayList> getAllCategoryWhere3(String parentOfGP, String grandParent, String parentId);

}
