package galvora.themagictricks.DbHandler;

import java.util.ArrayList;

/**
 * The read and insert operations for stored video rows, implemented by DBHandlerCategory.
 */
public interface CategoryListner {

    /**
     * The favourite, shop, scroller, magic-show and offline-trick reads of DBHandlerCategory are
     * outside this interface.
     */
    void addCategory(Category category);

    int getCategoryCount();

    ArrayList<Category> getAllCategory();

    ArrayList<Category> getAllCategoryWhere(String id);

    ArrayList<Category> getAllCategoryWhere2(String parentOfGP, String grandParent);

    ArrayList<Category> getAllCategoryWhere3(String parentOfGP, String grandParent, String parentId);

}
