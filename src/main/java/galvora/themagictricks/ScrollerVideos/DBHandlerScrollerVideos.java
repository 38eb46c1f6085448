/*
 * Stores video entries and their categories in a local SQLite database with two tables:
 * category_table holds the videos and category holds top-level categories. Both tables are created
 * on first open, and on a version increase both are dropped and recreated, discarding stored rows.
 * Each insert, count or query method opens its own handle, runs one statement, maps cursor columns
 * by position into ScrollerVideoArrayList objects, then closes the cursor and database. Most
 * methods log exceptions thrown after the database is opened and return what they had built, so
 * callers get an empty or partial list, or a count of 0.
 */
package galvora.themagictricks.ScrollerVideos;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;

public class DBHandlerScrollerVideos extends SQLiteOpenHelper implements ScrollerVideoLister {

    public static final String DB_NAME = "TheMagictrick.db";
    /**
     * Raising this value makes the next open run onUpgrade, which deletes every row in both
     * tables.
     */
    public static final int DB_VERSION = 9;
    public static final String TABLE_NAME = "category_table";
    public static final String TABLE_NAME2 = "category";
    public static final String KEY_ID = "_id";
    public static final String KEY_NAME = "_name";
    public static final String KEY_Time = "_videotime ";
    public static final String KEY_CatID = "_CatID ";
    public static final String KEY_parentOfGP = "_image";
    public static final String KEY__parentcatID = "_parentcatID";
    public static final String KEY_grandParent = "_youtubelink";
    public static final String KEY_ct = "_ct";

    public String dropCategoryTableSql = "DROP TABLE IF EXISTS " + TABLE_NAME;
    /**
     * Never assigned in this class, so it is null unless set from outside; updatevideos
     * depends on it.
     */
    public SQLiteDatabase db;

    /**
     * Readers fetch columns by index and rely on this declared order: 0 _id, 1 _name, 2 _image, 3
     * _youtubelink, 4 _parentcatID, 5 _ct, 6 _CatID, 7 _videotime. Inserting or reordering a
     * column here shifts every getString index below.
     */
    public String createCategoryTableSql = "CREATE TABLE " + TABLE_NAME + " (" +
            KEY_ID + " INTEGER PRIMARY KEY," +
            KEY_NAME + " TEXT," +
            KEY_parentOfGP + " TEXT," +
            KEY_grandParent + " TEXT," +
            KEY__parentcatID + " TEXT," +
            KEY_ct + " TEXT," +
            KEY_CatID + " TEXT," +
            KEY_Time + " TEXT" + ")";


    public String dropCategorySql = "DROP TABLE IF EXISTS " + TABLE_NAME2;

    /**
     * Column order is 0 _id, 1 _name, 2 _CatID, matching the indices getTopCategory reads; _CatID
     * has no unique constraint, so the same category id can be stored more than once.
     */
    public String createCategorySql = "CREATE TABLE " + TABLE_NAME2 + " (" +
            KEY_ID + " INTEGER PRIMARY KEY," +
            KEY_NAME + " TEXT," +
            KEY_CatID + " TEXT" + ")";

    public DBHandlerScrollerVideos(Context context) {
        super(context, DB_NAME, null, DB_VERSION);

    }

    /**
     * Runs only when the database file does not yet exist; no other method creates these tables.
     */
    @Override
    public void onCreate(SQLiteDatabase db) {

        db.execSQL(createCategoryTableSql);
        db.execSQL(createCategorySql);
    }

    /**
     * The drops must come before onCreate because its CREATE TABLE statements lack IF NOT EXISTS
     * and would fail on existing tables.
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

        db.execSQL(dropCategoryTableSql);
        db.execSQL(dropCategorySql);
        onCreate(db);
    }

    /**
     * Adds one row to the category table, not category_table. Calling it twice with the same CatId
     * stores a second row, and getAllCategoryWhere's join then returns each matching video twice.
     */
    public void AddTopCategory(ScrollerVideoArrayList topcategory) {
        SQLiteDatabase db = getWritableDatabase();
        try {
            ContentValues contentValues = new ContentValues();
            contentValues.put(KEY_NAME, topcategory.getName());
            contentValues.put(KEY_CatID, topcategory.getCatId());
            // The returned row id is ignored, so the caller cannot tell whether the write
            // succeeded.
            db.insert(TABLE_NAME2, null, contentValues);
            db.close();
        } catch (Exception e) {
            Log.e("problem", e + "");
        }
    }

    /**
     * Writes one video row. _parentcatID is never put, so it stays NULL, and NULL never equals
     * anything; such rows cannot match the _parentcatID filters of getAllCategoryWhere2,
     * getAllCategoryWhere3 or spinnerallCatwhere.
     */
    @Override
    public void addCategory(ScrollerVideoArrayList category) {
        SQLiteDatabase db = getWritableDatabase();
        try {
            ContentValues contentValues = new ContentValues();
            contentValues.put(KEY_NAME, category.getName());
            // The time is written under KEY_Time (column 7), which the readers fill createtime from.
            contentValues.put(KEY_Time, category.getcreatetime());
            // The empty string does not equal '1', so a new row stays out of getAllFavorite until
            // updatevideos or updatevideotable sets _ct.
            contentValues.put(KEY_ct, "");
            contentValues.put(KEY_parentOfGP, category.getparentOfGP());
            contentValues.put(KEY_grandParent, category.getgrandParent());
            contentValues.put(KEY_CatID, category.getCatId());

            db.insert(TABLE_NAME, null, contentValues);
            db.close();
        } catch (Exception e) {
            Log.e("problem", e + "");
        }
    }

    /**
     * Returns every video row, highest _id first. setParent gets _parentcatID (index 4) and
     * setCatId gets index 6; index 5 (_ct) is not copied, so the favourite flag is not visible in
     * the result.
     */
    @Override
    public ArrayList<ScrollerVideoArrayList> getAllCategory() {

        ArrayList<ScrollerVideoArrayList> category = null;
        SQLiteDatabase db = getReadableDatabase();
        try {
            category = new ArrayList<>();
            String selectQuery = "SELECT  * " +
                    " FROM " + TABLE_NAME + "  " +
                    "  order by " + KEY_ID + " desc";
            Cursor cursor = db.rawQuery(selectQuery, null);

            // A new cursor sits before its first row, so isLast() is false here and the while loop
            // alone drives iteration; with zero rows moveToNext returns false at once and the list
            // stays empty.
            if (!cursor.isLast()) {
                while (cursor.moveToNext()) {
                    ScrollerVideoArrayList categoryArr = new ScrollerVideoArrayList();
                    categoryArr.setId(cursor.getInt(0));
                    categoryArr.setName(cursor.getString(1));
                    categoryArr.setparentOfGP(cursor.getString(2));
                    categoryArr.setgrandParent(cursor.getString(3));
                    categoryArr.setParent(cursor.getString(4));
                    categoryArr.setcreatetime(cursor.getString(7));
                    categoryArr.setCatId(cursor.getString(6));

                    category.add(categoryArr);
                }
            }
            cursor.close();
            db.close();

        } catch (Exception e) {
            Log.e("error", e + "");
        }
        return category;
    }

    /**
     * Joins each video to the category row with the same _CatID to attach that category's name as
     * CateName. It returns at most 20 matches in random order, so two calls with the same id can
     * differ. A video whose _CatID has no category row is dropped by the inner join.
     */
    @Override
    public ArrayList<ScrollerVideoArrayList> getAllCategoryWhere(String where) {

        ArrayList<ScrollerVideoArrayList> arrItem = null;
        SQLiteDatabase db = getReadableDatabase();
        try {

            arrItem = new ArrayList<>();
            String selectQuery = "SELECT  " + TABLE_NAME + "." + KEY_ID + "," +
                    "" + TABLE_NAME + "." + KEY_NAME + "," +
                    "" + TABLE_NAME + "." + KEY_parentOfGP + "," +
                    "" + TABLE_NAME + "." + KEY_grandParent + "," +
                    "" + TABLE_NAME + "." + KEY__parentcatID + "," +
                    "" + TABLE_NAME + "." + KEY_ct + "," +
                    "" + TABLE_NAME + "." + KEY_CatID + "," +
                    "" + TABLE_NAME + "." + KEY_Time + "," +
                    "" + TABLE_NAME2 + "." + KEY_NAME + " as CateName " +
                    "from " + TABLE_NAME2 + " inner join " + TABLE_NAME +
                    " " +
                    " on " + TABLE_NAME2 + "." + KEY_CatID + "=" + TABLE_NAME + "." + KEY_CatID +
                    " where " + TABLE_NAME + "." + KEY_CatID + " = ? ORDER BY RANDOM() LIMIT 20";
            // The id is bound as a parameter rather than concatenated, so quotes in it cannot
            // change the statement.
            Cursor cursor = db.rawQuery(selectQuery, new String[]{where});


            if (!cursor.isLast()) {
                while (cursor.moveToNext()) {
                    ScrollerVideoArrayList objItem = new ScrollerVideoArrayList();
                    objItem.setId(cursor.getInt(0));
                    objItem.setName(cursor.getString(1));
                    objItem.setparentOfGP(cursor.getString(2));
                    objItem.setgrandParent(cursor.getString(3));
                    objItem.setParent(cursor.getString(4));
                    objItem.setcreatetime(cursor.getString(7));
                    objItem.setCatId(cursor.getString(6));
                    // Index 8 is the CateName alias.
                    objItem.setCatName(cursor.getString(8));

                    arrItem.add(objItem);
                }

            }
            cursor.close();
            db.close();

        } catch (Exception e) {
            Log.e("error", e + "");
        }

        return arrItem;
    }

    /**
     * The arguments are bound as parameters: the first to the image column, the second to the link.
     */
    @Override
    public ArrayList<ScrollerVideoArrayList> getAllCategoryWhere2(String parentOfGP, String grandParent) {

        ArrayList<ScrollerVideoArrayList> arrItem = null;
        SQLiteDatabase db = getReadableDatabase();
        try {

            arrItem = new ArrayList<>();
            // Besides the two bound values, a row must hold 0 in _parentcatID. SQLite applies the
            // TEXT column's affinity to the literal 0, so a stored text "0" matches.
            String selectQuery = "SELECT * FROM " + TABLE_NAME + " where " + KEY_parentOfGP + " = ? and " + KEY_grandParent + "=? and " + KEY__parentcatID + "=0   ";
            Cursor cursor = db.rawQuery(selectQuery, new String[]{parentOfGP, grandParent});


            if (!cursor.isLast()) {
                while (cursor.moveToNext()) {
                    ScrollerVideoArrayList objItem = new ScrollerVideoArrayList();
                    objItem.setId(cursor.getInt(0));
                    objItem.setName(cursor.getString(1));
                    objItem.setparentOfGP(cursor.getString(2));
                    objItem.setgrandParent(cursor.getString(3));
                    objItem.setParent(cursor.getString(4));
                    objItem.setcreatetime(cursor.getString(7));
                    objItem.setCatId(cursor.getString(6));

                    arrItem.add(objItem);
                }

            }
            cursor.close();
            db.close();

        } catch (Exception e) {
            Log.e("error", e + "");
        }

        return arrItem;
    }

    /**
     * Same filter as getAllCategoryWhere2, but the parent id is bound instead of fixed at 0. With
     * no LIMIT or ORDER BY, every match comes back in whatever order SQLite produces.
     */
    @Override
    public ArrayList<ScrollerVideoArrayList> getAllCategoryWhere3(String parentOfGP, String grandParent, String parentId) {

        ArrayList<ScrollerVideoArrayList> arrItem = null;
        SQLiteDatabase db = getReadableDatabase();
        try {

            arrItem = new ArrayList<>();
            String selectQuery = "SELECT * FROM " + TABLE_NAME + " where " + KEY_parentOfGP + " = ?"
                    + " and " + KEY_grandParent + "=? and " + KEY__parentcatID + "=?   ";
            Cursor cursor = db.rawQuery(selectQuery, new String[]{parentOfGP, grandParent, parentId});


            if (!cursor.isLast()) {
                while (cursor.moveToNext()) {
                    ScrollerVideoArrayList objItem = new ScrollerVideoArrayList();
                    objItem.setId(cursor.getInt(0));
                    objItem.setName(cursor.getString(1));
                    objItem.setparentOfGP(cursor.getString(2));
                    objItem.setgrandParent(cursor.getString(3));
                    objItem.setParent(cursor.getString(4));
                    objItem.setcreatetime(cursor.getString(7));
                    objItem.setCatId(cursor.getString(6));

                    arrItem.add(objItem);
                }

            }
            cursor.close();
            db.close();

        } catch (Exception e) {
            Log.e("error", e + "");
        }

        return arrItem;
    }

    /**
     * Counts by loading every row into a cursor and reading getCount, so the cost grows with the
     * table; 0 is also what a logged failure returns.
     */
    @Override
    public int getCategoryCount() {
        int count = 0;

        SQLiteDatabase db = getReadableDatabase();
        try {
            String selectQuery = "SELECT * FROM " + TABLE_NAME;
            Cursor cursor = db.rawQuery(selectQuery, null);
            count = cursor.getCount();
            cursor.close();
            db.close();
        } catch (Exception e) {
            Log.e("error", e + "");
        }

        return count;
    }

    public int getCategoryCountnotin() {
        int count = 0;

        SQLiteDatabase db = getReadableDatabase();
        try {
            // Rows whose _CatID is NULL are not counted either, because NOT IN on NULL yields NULL
            // rather than true.
            String selectQuery = "SELECT * FROM " + TABLE_NAME + " where " + KEY_CatID + " not in (19,20)";
            Cursor cursor = db.rawQuery(selectQuery, null);
            count = cursor.getCount();
            cursor.close();
            db.close();
        } catch (Exception e) {
            Log.e("error", e + "");
        }

        return count;
    }

    /**
     * Orders by _id descending, exactly like getAllCategory, so the highest id comes first.
     */
    public ArrayList<ScrollerVideoArrayList> getAllCategorybyorderasc() {

        ArrayList<ScrollerVideoArrayList> category = null;
        SQLiteDatabase db = getReadableDatabase();
        try {
            category = new ArrayList<>();
            String selectQuery = "SELECT  * " +
                    " FROM " + TABLE_NAME + "  " +
                    "  order by " + KEY_ID + " desc";
            Cursor cursor = db.rawQuery(selectQuery, null);

            if (!cursor.isLast()) {
                while (cursor.moveToNext()) {
                    ScrollerVideoArrayList categoryArr = new ScrollerVideoArrayList();
                    categoryArr.setId(cursor.getInt(0));
                    categoryArr.setName(cursor.getString(1));
                    categoryArr.setparentOfGP(cursor.getString(2));
                    categoryArr.setgrandParent(cursor.getString(3));
                    categoryArr.setParent(cursor.getString(4));
                    categoryArr.setcreatetime(cursor.getString(7));
                    categoryArr.setCatId(cursor.getString(6));

                    category.add(categoryArr);
                }
            }
            cursor.close();
            db.close();

        } catch (Exception e) {
            Log.e("error", e + "");
        }
        return category;
    }

    /**
     * Returns at most 50 rows whose _ct equals 1, compared as text '1' through TEXT affinity,
     * highest id first. Rows with _ct "" or "0" are excluded.
     */
    public ArrayList<ScrollerVideoArrayList> getAllFavorite() {

        ArrayList<ScrollerVideoArrayList> category = null;
        SQLiteDatabase db = getReadableDatabase();
        try {
            category = new ArrayList<>();
            String selectQuery = "SELECT  * " +
                    " FROM " + TABLE_NAME + " where " + KEY_ct + "=1  " +
                    "  order by " + KEY_ID + " desc LIMIT 50";
            Cursor cursor = db.rawQuery(selectQuery, null);
            if (!cursor.isLast()) {
                while (cursor.moveToNext()) {
                    ScrollerVideoArrayList categoryArr = new ScrollerVideoArrayList();
                    categoryArr.setId(cursor.getInt(0));
                    categoryArr.setName(cursor.getString(1));
                    categoryArr.setparentOfGP(cursor.getString(2));
                    categoryArr.setgrandParent(cursor.getString(3));
                    categoryArr.setParent(cursor.getString(4));
                    categoryArr.setcreatetime(cursor.getString(7));
                    categoryArr.setCatId(cursor.getString(6));

                    category.add(categoryArr);
                }
            }
            cursor.close();
            db.close();

        } catch (Exception e) {
            Log.e("error", e + "");
        }
        return category;
    }

    /**
     * Collects only the names (column 1) of rows with the given image value, _youtubelink 0 and
     * _parentcatID 0. It has no try/catch, so a query failure reaches the caller. When moveToFirst
     * fails on an empty result, the do/while is skipped.
     */
    public List<String> spinnerallCatwhere(String parentOfGP) {
        List<String> list = new ArrayList<String>();

        String selectQuery = "SELECT  * FROM " + TABLE_NAME + " where " + KEY_parentOfGP + " = ? and " + KEY_grandParent + "=0 and " + KEY__parentcatID + "=0 ";

        SQLiteDatabase db = this.getReadableDatabase();

        Cursor c = db.rawQuery(selectQuery, new String[]{parentOfGP});

        if (c.moveToFirst()) {
            do {

                list.add(c.getString(1));// adding 2nd column data
            } while (c.moveToNext());
        }
        // closing connection
        c.close();
        db.close();
        return list;
    }

    /**
     * Reads the category table, where index 2 is _CatID. With LIMIT 20 and no ORDER BY, which 20
     * rows come back when more exist is left to SQLite.
     */
    public ArrayList<ScrollerVideoArrayList> getTopCategory() {

        ArrayList<ScrollerVideoArrayList> category = null;
        SQLiteDatabase db = getReadableDatabase();
        try {
            category = new ArrayList<>();
            String selectQuery = "SELECT  * " +
                    " FROM " + TABLE_NAME2 + "  " + "LIMIT 20 ";
            Cursor cursor = db.rawQuery(selectQuery, null);


            if (!cursor.isLast()) {
                while (cursor.moveToNext()) {
                    ScrollerVideoArrayList categoryArr = new ScrollerVideoArrayList();
                    categoryArr.setId(cursor.getInt(0));
                    categoryArr.setName(cursor.getString(1));
                    categoryArr.setCatId(cursor.getString(2));
                    category.add(categoryArr);
                }

            }
            cursor.close();
            db.close();

        } catch (Exception e) {
            Log.e("error", e + "");
        }
        return category;
    }

    /**
     * Counts all category rows, so the result can exceed the 20 rows getTopCategory returns.
     */
    public int getTopCategoryCount() {
        int count = 0;

        SQLiteDatabase db = getReadableDatabase();
        try {
            String selectQuery = "SELECT * FROM " + TABLE_NAME2;
            Cursor cursor = db.rawQuery(selectQuery, null);
            count = cursor.getCount();
            cursor.close();
            db.close();
        } catch (Exception e) {
            Log.e("error", e + "");
        }

        return count;
    }

    /**
     * Draws up to 20 rows in a fresh random order on each call; with fewer than 20 rows, all are
     * returned.
     */
    public ArrayList<ScrollerVideoArrayList> getrandomVidoes() {

        ArrayList<ScrollerVideoArrayList> category = null;
        SQLiteDatabase db = getReadableDatabase();
        try {
            category = new ArrayList<>();
            String selectQuery = "SELECT  * " +
                    " FROM " + TABLE_NAME + "" + " ORDER BY RANDOM() LIMIT 20 ";
            Cursor cursor = db.rawQuery(selectQuery, null);


            if (!cursor.isLast()) {
                while (cursor.moveToNext()) {
                    ScrollerVideoArrayList categoryArr = new ScrollerVideoArrayList();
                    categoryArr.setId(cursor.getInt(0));
                    categoryArr.setName(cursor.getString(1));
                    categoryArr.setparentOfGP(cursor.getString(2));
                    categoryArr.setgrandParent(cursor.getString(3));
                    categoryArr.setParent(cursor.getString(4));
                    categoryArr.setcreatetime(cursor.getString(7));
                    categoryArr.setCatId(cursor.getString(6));

                    category.add(categoryArr);
                }

            }
            cursor.close();
            db.close();

        } catch (Exception e) {
            Log.e("error", e + "");
        }
        return category;
    }

    /**
     * Sets _ct on the row whose primary key _id equals row_id. It returns true when a row changed
     * and false for an unknown id. Because row_id is a long, the concatenated where clause holds
     * only a number.
     */
    public boolean updatevideos(long row_id, String fav) {
        ContentValues newValues = new ContentValues();
        newValues.put(KEY_ct, fav);
        return db.update(TABLE_NAME, newValues, KEY_ID + "=" + row_id, null) > 0;
    }

    /**
     * Copies the object's parent value into _ct on every row whose _youtubelink equals the
     * object's link and returns the number changed; this handle is not closed. A null link passes
     * through String.valueOf as the text "null", matching only rows whose link is literally
     * "null".
     */
    public int updatevideotable(ScrollerVideoArrayList videoArrayList) {
        SQLiteDatabase sqLiteDatabase = getWritableDatabase();
        ContentValues contentValues = new ContentValues();

        contentValues.put(KEY_ct, videoArrayList.getParent());

        return sqLiteDatabase.update(TABLE_NAME, contentValues, KEY_grandParent + " = ?",
                new String[]{String.valueOf(videoArrayList.getgrandParent())});
    }

    /**
     * Returns how many video rows store exactly this link. 0 means none, and values above 1 are
     * possible because _youtubelink has no unique constraint.
     */
    public int isExistData(String data) {
        int count = 0;

        SQLiteDatabase db = getReadableDatabase();
        try {
            String selectQuery = "SELECT * FROM " + TABLE_NAME + " where " + KEY_grandParent + " = ?";
            Cursor cursor = db.rawQuery(selectQuery, new String[]{data});
            count = cursor.getCount();
            cursor.close();
            db.close();
        } catch (Exception e) {
            Log.e("error", e + "");
        }

        return count;
    }


}
