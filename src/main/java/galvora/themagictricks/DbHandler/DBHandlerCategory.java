/*
 * Keeps the app's local SQLite data through an SQLiteOpenHelper: a video table (category_table)
 * keyed by _id, a category-name table joined to it on _CatID, quiz question and option tables, and
 * an offline tricks table. The constructor fixes the file name and schema version. Android calls
 * onCreate on first open and onUpgrade when DB_VERSION rises, and onUpgrade drops and recreates
 * all five tables. Each insert, update, count and read method fetches the database from the
 * helper, and most close it again before returning. Readers turn each cursor row into a Category,
 * ScrollerVideoArrayList, clsOptions or clsOfflineTricks by fixed column index, so the CREATE and
 * SELECT column order and the indices in the readers must change together.
 */
package galvora.themagictricks.DbHandler;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.List;

import galvora.themagictricks.ScrollerVideos.ScrollerVideoArrayList;

public class DBHandlerCategory extends SQLiteOpenHelper implements CategoryListner
{
    /**
     * Raising this number makes SQLiteOpenHelper call onUpgrade on any install that has an older
     * file, and onUpgrade deletes every row in all five tables.
     */
    public static final int DB_VERSION =9;
    public static final String DB_NAME="TheMagictrick.db";

    public static final String TABLE_NAME="category_table";
    public static final String TABLE_NAME2="category";
    public static final String TABLE_OfflineTricks="OfflineTricks";
    public static final String Tbl_QuizOptions="QuizOptions";
    public static final String Tbl_QuizQuestions="Tbl_QuizQuestions";

    // quiz
    public static final String KEY_QuizQuestionID="QuizQuestionID";
    public static final String KEY_Question="Question";
    /**
     * Same string as KEY_QuizQuestionID, so inserts that use one constant and queries that use the
     * other address the same column.
     */
    public static final String KEY_QuizQuestionID2="QuizQuestionID";
    public static final String KEY_Option1="Option1";
    public static final String KEY_CorrectOne="CorrectOne";

    public static final String KEY_ID="_id";
    public static final String KEY_NAME="_name";
    /**
     * The column is _image; addCategory stores a Category's parentOfGP value in it, and the next
     * constant's column, _youtubelink, takes grandParent.
     */
    public static final String KEY_parentOfGP="_image";
    public static final String KEY_grandParent="_youtubelink";
    public static  final  String KEY__parentcatID="_parentcatID";
    public static final String KEY_ct="_ct";
    /**
     * SQL reads the trailing space here and in the next two names as whitespace, so the columns
     * are _CatID, _videotime and _KEYExoplayer, which is how the hand-written queries spell them.
     */
    public static final String KEY_CatID="_CatID ";
    public static final String KEY_Time="_videotime ";
    public static final String KEY_Exoplayer="_KEYExoplayer ";
    public static final String KEY_Price="_Price";
    //offlineTricks
    public static final String KEY_OffId="Id";
    public static final String KEY_OffCatId="CatId";

    public static final String KEY_Title="Title";
    public static final String KEY_description="Description";
    public static final String KEY_ImageUrl="ImageUrl";
    public static final String KEY_Video="Video";


    /**
     * Only getAllScrollerVideos assigns this field; the other methods declare a local variable of
     * the same name, which hides it.
     */
    public SQLiteDatabase db;

    /**
     * Column order fixes the indices that SELECT * readers use: 0 _id, 1 _name, 2 _image, 3
     * _youtubelink, 4 _parentcatID, 5 _ct, 6 _CatID, 7 _videotime, 8 _KEYExoplayer, 9 _Price.
     * Because _id is INTEGER PRIMARY KEY, it aliases the rowid, so inserts that leave it out get
     * the next id.
     */
    @NonNull
    public String CREATE_TABLE="CREATE TABLE "+TABLE_NAME+" ("
            +KEY_ID+" INTEGER PRIMARY KEY,"
            +KEY_NAME+" TEXT,"
            +KEY_parentOfGP+" TEXT,"
            +KEY_grandParent +" TEXT,"
            +KEY__parentcatID+" TEXT,"
            +KEY_ct+" TEXT,"
            +KEY_CatID+" TEXT,"
            +KEY_Time+" TEXT,"
            +KEY_Exoplayer+" TEXT,"
            +KEY_Price+" TEXT)";

    @NonNull
    public String DROP_TABLE="DROP TABLE IF EXISTS "+ TABLE_NAME;

    @NonNull
    public String CREATE_TABLEQuizQuestions="CREATE TABLE "+Tbl_QuizQuestions+" ("
            +KEY_ID+" INTEGER PRIMARY KEY,"
            +KEY_QuizQuestionID2+" TEXT,"
            +KEY_Question +" TEXT)";

    @NonNull
    public String DROP_TABLEQuizQuestions="DROP TABLE IF EXISTS "+ Tbl_QuizQuestions;

    @NonNull
    public String CREATE_Tbl_QuizOptions="CREATE TABLE "+Tbl_QuizOptions+" ("
            +KEY_ID+" INTEGER PRIMARY KEY,"
            +KEY_QuizQuestionID2+" TEXT,"
            +KEY_Option1 +" TEXT,"
            +KEY_CorrectOne +" TEXT)";

    @NonNull
    public String DROP_Tbl_QuizOptions="DROP TABLE IF EXISTS "+ Tbl_QuizOptions;

    /**
     * Indices for SELECT * are 0 _id, 1 _name and 2 _CatID. Nothing makes _CatID unique here.
     */
    @NonNull
    public String CREATE_TABLE2="CREATE TABLE "+TABLE_NAME2+" ("
            +KEY_ID+" INTEGER PRIMARY KEY,"
            +KEY_NAME+" TEXT,"
            +KEY_CatID+" TEXT)";

    @NonNull
    public String DROP_TABLE2="DROP TABLE IF EXISTS "+ TABLE_NAME2;

    /**
     * SELECT * indices are 0 Id, 1 Title, 2 Description, 3 ImageUrl, 4 Video and 5 CatId, which
     * getAllOfflineTricks relies on.
     */
    @NonNull
    public String CREATE_TABLE3="CREATE TABLE "+TABLE_OfflineTricks+" ("
            +KEY_OffId+" INTEGER PRIMARY KEY,"
            +KEY_Title+" TEXT,"
            +KEY_description+" TEXT,"
            +KEY_ImageUrl +" TEXT,"
            +KEY_Video+" TEXT,"
            +KEY_OffCatId +" TEXT)";

    @NonNull
    public String DROP_TABLE3="DROP TABLE IF EXISTS "+ TABLE_OfflineTricks;

    public DBHandlerCategory(Context context)
    {
        // A null cursor factory selects the default cursors. The file is opened only when a method
        // first asks for a readable or writable database.
        super(context, DB_NAME, null, DB_VERSION);
    }

    @Override
    public void onCreate(@NonNull SQLiteDatabase db)
    {
        // The helper runs this only when the file has no schema yet, or through onUpgrade after
        // the drops. None of the statements says IF NOT EXISTS, so running it over existing tables
        // would throw.
        db.execSQL(CREATE_TABLE);
        db.execSQL(CREATE_TABLE2);
        db.execSQL(CREATE_TABLEQuizQuestions);
        db.execSQL(CREATE_Tbl_QuizOptions);
        db.execSQL(CREATE_TABLE3);
    }

    @Override
    public void onUpgrade(@NonNull SQLiteDatabase db, int oldVersion, int newVersion)
    {
        // There are no foreign keys, so drop order does not matter. oldVersion and newVersion are
        // ignored: going from 8 to 9 wipes everything, and onCreate then rebuilds empty tables.
        db.execSQL(DROP_TABLE);
        db.execSQL(DROP_TABLE2);
        db.execSQL(DROP_TABLEQuizQuestions);
        db.execSQL(DROP_Tbl_QuizOptions);
        db.execSQL(DROP_TABLE3);
        onCreate(db);
    }

   @Override
    public void addCategory(@NonNull  Category category)
    {
        // This call is outside the try, so a failure to open the database reaches the caller
        // instead of being logged.
        SQLiteDatabase db=this.getWritableDatabase();

        try
        {
            // Category fields map onto columns: createtime goes to _videotime, the exoplayer URL
            // to _KEYExoplayer and the buy URL to _ct. _id and _parentcatID are not set, so _id is
            // assigned automatically and _parentcatID stays NULL.
            ContentValues values=new ContentValues();
            values.put(KEY_NAME,category.getName());
            values.put(KEY_Time,category.getcreatetime());
            values.put(KEY_Exoplayer,category.getExoplayerurl());
            values.put(KEY_ct,category.getbuyUrl());
            values.put(KEY_Price,category.getPrice());
            values.put(KEY_parentOfGP,category.getparentOfGP());
            values.put(KEY_grandParent,category.getgrandParent());
            values.put(KEY_CatID,category.getCatId());

            // On an SQL error, insert returns -1 rather than throwing. That result is discarded,
            // so a failed insert never reaches the catch block and the caller is not told.
            db.insert(TABLE_NAME,null,values);


            // After the close, the next method call reopens the database file.
            db.close();
        }
        catch (Exception e)
        {
            Log.e("problem",""+e);
        }
    }
    public void AddTopCategory(@NonNull  Category category)
    {
        SQLiteDatabase db=this.getWritableDatabase();

        try
        {
            // Only the name and _CatID are stored. A second row with the same _CatID is accepted,
            // and the joined queries then repeat each matching video: two rows with _CatID 5 make
            // every category-5 video appear twice.
            ContentValues values=new ContentValues();
            values.put(KEY_NAME,category.getName());
            values.put(KEY_CatID,category.getCatId());

            db.insert(TABLE_NAME2,null,values);


            db.close();
        }
        catch (Exception e)
        {
            Log.e("problem",""+e);
        }
    }
    public void AddQuestions(@NonNull  clsQuestion question)
    {
        SQLiteDatabase db=this.getWritableDatabase();

        try
        {
            // _id is assigned automatically. QuizQuestionID is the value that rows in QuizOptions
            // carry to point back to this question.
            ContentValues values=new ContentValues();
            values.put(KEY_QuizQuestionID,question.getQuizQuestionID());
            values.put(KEY_Question,question.getQuestion());

            db.insert(Tbl_QuizQuestions,null,values);


            db.close();
        }
        catch (Exception e)
        {
            Log.e("problem",""+e);
        }
    }
    public void AddOptions(@NonNull  clsOptions options)
    {
        SQLiteDatabase db=this.getWritableDatabase();

        try
        {
            // Each option is its own row. getQuizOptions later gathers every row that shares this
            // QuizQuestionID, and CorrectOne is stored alongside as given.
            ContentValues values=new ContentValues();
            values.put(KEY_QuizQuestionID,options.getQuizQuestionID());
            values.put(KEY_Option1,options.getOption1());
            values.put(KEY_CorrectOne,options.getCorrectOne());

            db.insert(Tbl_QuizOptions,null,values);


            db.close();
        }
        catch (Exception e)
        {
            Log.e("problem",""+e);
        }
    }
    /**
     * Deletes the count rows with the smallest _id: with ids 3, 4, 7 and count 2, ids 3 and 4 are
     * removed. A count of 0 deletes nothing. The return value is always 0.
     */
    public int deleteCategoryCount(int count)
    {
        // The helper normally hands back the same writable handle here, which the DELETE needs.
        SQLiteDatabase db=this.getReadableDatabase();
        try
        {
            // count is an int placed straight into LIMIT. A negative value makes SQLite treat the
            // limit as unbounded, so every row in category_table is deleted.
            db.execSQL("delete FROM " + TABLE_NAME + " where " + KEY_ID + " in (SELECT " + KEY_ID + " from " + TABLE_NAME + " order by " + KEY_ID + " asc limit " + count + ")");


            db.close();
        }
        catch (Exception e)
        {
            Log.e("error",""+e);
        }
        return 0;
    }

    /**
     * Writes value into _ct of the row with this _id. Returns true when a row changed and false
     * when no row has that id. getAllFavorite later selects rows whose _ct is 1.
     */
    public boolean updatevideos(long id, String value)
    {
        SQLiteDatabase db=this.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put(KEY_ct, value);
        // id is a long, so concatenating it needs no quoting. This method does not close the
        // database.
        return db.update(TABLE_NAME, values, KEY_ID + "=" + id, null) > 0;
    }

    /**
     * Sets _ct to the Category's parent value on every row whose _youtubelink equals its
     * grandParent value. Returns how many rows changed: 0 when none match, and more than 1 when a
     * link is stored several times.
     */
    public int updatevideotable(@NonNull Category video)
    {

        SQLiteDatabase db=this.getWritableDatabase();

        ContentValues values=new ContentValues();

        values.put(KEY_ct,video.getParent());

// updating row
        return  db.update(TABLE_NAME, values, KEY_grandParent + " = ?",
                new String[]{String.valueOf(video.getgrandParent())});
    }

    @Override
    @Nullable
    public ArrayList<Category> getAllCategory()
    {
        ArrayList<Category> categories=null;
        SQLiteDatabase db=this.getReadableDatabase();

        try
        {
            categories=new ArrayList<>();
            // The inner join drops videos whose _CatID has no row in category, and _CatID 11 is
            // excluded. Rows come newest _id first. Result indices are 0 to 7 for the selected
            // category_table columns, ending with _videotime, and 8 for the joined name CateName.
            String selectQuery = "SELECT  "+TABLE_NAME+"._id,"+TABLE_NAME+"._name,"+TABLE_NAME+"."+KEY_parentOfGP+","+TABLE_NAME+"."+KEY_grandParent+","+TABLE_NAME+"."+KEY__parentcatID+" ,"+TABLE_NAME+"."+KEY_ct+","+TABLE_NAME+"._CatID,"+TABLE_NAME+"._videotime,category"+"."+KEY_NAME+" as CateName from "+TABLE_NAME2+" inner join "+TABLE_NAME+"  on category._CatID="+TABLE_NAME+"._CatID where "+TABLE_NAME+"._CatID <> 11 order by "+TABLE_NAME+"."+KEY_ID+" desc";

            Cursor cursor = db.rawQuery(selectQuery, null);

            // A new cursor sits before the first row, where isLast is false, so this branch is
            // always taken. On an empty result, moveToNext returns false at once and the list
            // stays empty.
            if(!cursor.isLast())
            {
                while (cursor.moveToNext())
                {
                    Category category= new Category();
                    category.setId(cursor.getInt(0));
                    category.setName(cursor.getString(1));
                    category.setparentOfGP(cursor.getString(2));
                    category.setgrandParent(cursor.getString(3));
                    category.setParent(cursor.getString(4));
                    // createtime is filled from index 8, the joined category name, not from
                    // _videotime at index 7. Indices 5 and 7 are selected but never read.
                    category.setcreatetime(cursor.getString(8));
                    category.setCatId(cursor.getString(6));
                    categories.add(category);
                }
            }


            cursor.close();
            db.close();
        }
        catch (Exception e)
        {
            Log.e("error",""+e);
        }
        // The list is created before the query, so a caught exception returns the rows read so
        // far, often none, rather than null.
        return categories;
    }

    @Nullable
    public ArrayList<Category> getAllCategory(int no,int lastno)
    {
        ArrayList<Category> categories=null;
        SQLiteDatabase db=this.getReadableDatabase();

        try
        {
            categories=new ArrayList<>();
            // BETWEEN is inclusive on both ends. With no=5 and lastno=10, rows with _id 10 down to
            // 5 that pass the join and the _CatID filter come back. If no is greater than lastno,
            // nothing matches.
            String selectQuery = "SELECT  "+TABLE_NAME+"._id,"+TABLE_NAME+"._name,"+TABLE_NAME+"."+KEY_parentOfGP+","+TABLE_NAME+"."+KEY_grandParent+","+TABLE_NAME+"."+KEY__parentcatID+" ,"+TABLE_NAME+"."+KEY_ct+","+TABLE_NAME+"._CatID,"+TABLE_NAME+"._videotime,category"+"."+KEY_NAME+" as CateName from "+TABLE_NAME2+" inner join "+TABLE_NAME+"  on category._CatID="+TABLE_NAME+"._CatID where "+TABLE_NAME+"._CatID <> 11 and "+TABLE_NAME+"."+KEY_ID+" between "+ no +" and "+lastno+" order by "+TABLE_NAME+"."+KEY_ID+" desc";

            Cursor cursor = db.rawQuery(selectQuery, null);

            if(!cursor.isLast())
            {
                while (cursor.moveToNext())
                {
                    Category category= new Category();
                    category.setId(cursor.getInt(0));
                    category.setName(cursor.getString(1));
                    category.setparentOfGP(cursor.getString(2));
                    category.setgrandParent(cursor.getString(3));
                    category.setParent(cursor.getString(4));
                    category.setcreatetime(cursor.getString(8));
                    category.setCatId(cursor.getString(6));
                    categories.add(category);
                }
            }


            cursor.close();
            db.close();
        }
        catch (Exception e)
        {
            Log.e("error",""+e);
        }
        return categories;
    }

    @Nullable
    public ArrayList<Category> getAllCategorybyorderasc()
    {
        ArrayList<Category> categories=null;
        SQLiteDatabase db=this.getReadableDatabase();

        try
        {
            categories=new ArrayList<>();
            // Orders by _id descending, not ascending. There is no join or _CatID filter, so every
            // row comes back.
            String selectQuery = "SELECT  "+"* "+ " FROM "+TABLE_NAME+"   order by "+KEY_ID+" desc";
            Cursor cursor = db.rawQuery(selectQuery, null);

            if(!cursor.isLast())
            {
                while (cursor.moveToNext())
                {
                    Category category= new Category();
                    category.setId(cursor.getInt(0));
                    category.setName(cursor.getString(1));
                    category.setparentOfGP(cursor.getString(2));
                    category.setgrandParent(cursor.getString(3));
                    category.setParent(cursor.getString(4));
                    // With SELECT *, index 5 is _ct, so createtime receives the _ct value here.
                    category.setcreatetime(cursor.getString(5));
                    category.setCatId(cursor.getString(6));
                    categories.add(category);
                }
            }


            cursor.close();
            db.close();
        }
        catch (Exception e)
        {
            Log.e("error",""+e);
        }
        return categories;
    }

    @Nullable
    public ArrayList<Category> get20Videos()
    {
        ArrayList<Category> categories=null;
        SQLiteDatabase db=this.getReadableDatabase();

        try
        {
            categories=new ArrayList<>();
            // LIMIT 12 returns at most the twelve newest joined rows, with the same join and
            // filter as getAllCategory().
            String selectQuery = "SELECT  "+TABLE_NAME+"._id,"+TABLE_NAME+"._name,"+TABLE_NAME+"."+KEY_parentOfGP+","+TABLE_NAME+"."+KEY_grandParent+","+TABLE_NAME+"."+KEY__parentcatID+" ,"+TABLE_NAME+"."+KEY_ct+","+TABLE_NAME+"._CatID,"+TABLE_NAME+"._videotime,category"+"."+KEY_NAME+" as CateName from "+TABLE_NAME2+" inner join "+TABLE_NAME+"  on category._CatID="+TABLE_NAME+"._CatID where "+TABLE_NAME+"._CatID <> 11 order by "+TABLE_NAME+"."+KEY_ID+" desc LIMIT 12";
            Cursor cursor = db.rawQuery(selectQuery, null);

            if(!cursor.isLast())
            {
                while (cursor.moveToNext())
                {
                    Category category= new Category();
                    category.setId(cursor.getInt(0));
                    category.setName(cursor.getString(1));
                    category.setparentOfGP(cursor.getString(2));
                    category.setgrandParent(cursor.getString(3));
                    category.setParent(cursor.getString(4));
                    category.setcreatetime(cursor.getString(8));
                    category.setCatId(cursor.getString(6));
                    categories.add(category);
                }
            }


            cursor.close();
            db.close();
        }
        catch (Exception e)
        {
            Log.e("error",""+e);
        }
        return categories;
    }

    @Override
    public int getCategoryCount()
    {
        int count=0;
        SQLiteDatabase db=this.getReadableDatabase();
        try
        {
            // getCount forces the whole result to be read just to count it. The value equals the
            // number of rows in category_table, and getVideoCount and getmagictrickscount run the
            // same query.
            String selectQuery = "SELECT * FROM "+TABLE_NAME;

            Cursor cursor = db.rawQuery(selectQuery, null);
            count=cursor.getCount();

            cursor.close();
            db.close();
        }
        catch (Exception e)
        {
            Log.e("error",""+e);
        }
        return count;
    }
    public int getVideoCount()
    {
        int count=0;
        SQLiteDatabase db=this.getReadableDatabase();
        try
        {
            String selectQuery = "SELECT * FROM "+TABLE_NAME;

            Cursor cursor = db.rawQuery(selectQuery, null);
            count=cursor.getCount();

            cursor.close();
            db.close();
        }
        catch (Exception e)
        {
            Log.e("error",""+e);
        }
        return count;
    }



    @NonNull
    public List<String> spinnerallCatwhere(String parentOfGP)
    {
        List<String> labels = new ArrayList<String>();

        // Select All Query
        String selectQuery = "SELECT  * FROM "+TABLE_NAME+" where "+KEY_parentOfGP+" = ? and "+KEY_grandParent+"=0 and "+KEY__parentcatID+"=0 ";

        // This method has no try block, so query errors reach the caller.
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = db.rawQuery(selectQuery, new String[]{parentOfGP});

        // looping through all rows and adding to list
        if (cursor.moveToFirst())
        {
            do {
                // Only _name (index 1) is collected, in table order with duplicates kept. An empty
                // result gives an empty list, never null.
                labels.add(cursor.getString(1));
            } while (cursor.moveToNext());
        }

        // closing connection
        cursor.close();
        db.close();

        // returning lables
        return labels;
    }

    @Override
    @Nullable
    public ArrayList<Category> getAllCategoryWhere(String id)
    {
        ArrayList<Category> categories=null;
        SQLiteDatabase db=this.getReadableDatabase();

        try
        {
            categories=new ArrayList<>();
            // The category id is bound as a string and matched against the TEXT column _CatID. The
            // extra result column, exoplayer at index 9, feeds setExoplayerurl. Index 8 is again
            // the joined category name.
            String selectQuery = "SELECT  "+TABLE_NAME+"._id,"+TABLE_NAME+"._name,"+TABLE_NAME+"."+KEY_parentOfGP+","+TABLE_NAME+"."+KEY_grandParent+","+TABLE_NAME+"."+KEY__parentcatID+" ,"+TABLE_NAME+"."+KEY_ct+","+TABLE_NAME+"._CatID,"+TABLE_NAME+"._videotime,"+"category."+KEY_NAME+" as CateName,"+TABLE_NAME+"._KEYExoplayer as exoplayer from "+TABLE_NAME2+" inner join "+TABLE_NAME+"  on category._CatID="+TABLE_NAME+"._CatID where "+TABLE_NAME+"._CatID = ? order by "+TABLE_NAME+"."+KEY_ID+" desc";
            Cursor cursor = db.rawQuery(selectQuery, new String[]{id});

            if(!cursor.isLast())
            {
                while (cursor.moveToNext())
                {
                    Category category= new Category();
                    category.setId(cursor.getInt(0));
                    category.setName(cursor.getString(1));
                    category.setparentOfGP(cursor.getString(2));
                    category.setgrandParent(cursor.getString(3));
                    category.setParent(cursor.getString(4));
                    category.setcreatetime(cursor.getString(8));
                    category.setCatId(cursor.getString(6));
                    category.setExoplayerurl(cursor.getString(9));
                    categories.add(category);
                }
            }


            cursor.close();
            db.close();
        }
        catch (Exception e)
        {
            Log.e("error",""+e);
        }
        return categories;
    }


    @Override
    @Nullable
    public ArrayList<Category> getAllCategoryWhere2(String parentOfGP, String grandParent)
    {
        ArrayList<Category> categories=null;
        SQLiteDatabase db=this.getReadableDatabase();

        try
        {
            categories=new ArrayList<>();
            // The first two filters are bound arguments, and _parentcatID must be 0. Indices
            // follow CREATE_TABLE order, so createtime again receives _ct at index 5.
            String selectQuery = "SELECT * FROM "+TABLE_NAME+" where "+KEY_parentOfGP+" = ? and "+KEY_grandParent+"=? and "+KEY__parentcatID+"=0   ";
            Cursor cursor = db.rawQuery(selectQuery, new String[]{parentOfGP, grandParent});

            if(!cursor.isLast())
            {
                while (cursor.moveToNext())
                {
                    Category category= new Category();
                    category.setId(cursor.getInt(0));
                    category.setName(cursor.getString(1));
                    category.setparentOfGP(cursor.getString(2));
                    category.setgrandParent(cursor.getString(3));
                    category.setParent(cursor.getString(4));
                    category.setcreatetime(cursor.getString(5));
                    category.setCatId(cursor.getString(6));

                    categories.add(category);
                }
            }


            cursor.close();
            db.close();
        }
        catch (Exception e)
        {
            Log.e("error",""+e);
        }
        return categories;
    }

    @Override
    @Nullable
    public ArrayList<Category> getAllCategoryWhere3(String parentOfGP, String grandParent, String parentId)
    {
        ArrayList<Category> categories=null;
        SQLiteDatabase db=this.getReadableDatabase();

        try
        {
            categories=new ArrayList<>();
            // Like getAllCategoryWhere2, but _parentcatID must equal the third argument, which is
            // also bound as a string.
            String selectQuery = "SELECT * FROM "+TABLE_NAME+" where "+KEY_parentOfGP+" = ? and "+KEY_grandParent+"=? and "+KEY__parentcatID+"=?   ";
            Cursor cursor = db.rawQuery(selectQuery, new String[]{parentOfGP, grandParent, parentId});

            if(!cursor.isLast())
            {
                while (cursor.moveToNext())
                {
                    Category category= new Category();
                    category.setId(cursor.getInt(0));
                    category.setName(cursor.getString(1));
                    category.setparentOfGP(cursor.getString(2));
                    category.setgrandParent(cursor.getString(3));
                    category.setParent(cursor.getString(4));
                    category.setcreatetime(cursor.getString(5));
                    category.setCatId(cursor.getString(6));

                    categories.add(category);
                }
            }


            cursor.close();
            db.close();
        }
        catch (Exception e)
        {
            Log.e("error",""+e);
        }
        return categories;
    }

    public int getQuizCount()
    {
        int count=0;
        SQLiteDatabase db=this.getReadableDatabase();
        try
        {
            // Counts every stored question row by reading the whole result.
            String selectQuery = "SELECT * FROM "+Tbl_QuizQuestions;

            Cursor cursor = db.rawQuery(selectQuery, null);
            count=cursor.getCount();

            cursor.close();
            db.close();
        }
        catch (Exception e)
        {
            Log.e("error",""+e);
        }
        return count;
    }

    @Nullable
    public ArrayList<clsOptions> getQuizOptions(int id)
    {
        ArrayList<clsOptions> clsOptions=null;
        SQLiteDatabase db=this.getReadableDatabase();

        try
        {
            clsOptions=new ArrayList<>();
            // The int id is concatenated in. Since QuizQuestionID is a TEXT column, SQLite
            // compares the number as text, so a stored "5" matches id 5. With no ORDER BY, option
            // order is not guaranteed.
            String selectQuery = "select * from "+Tbl_QuizOptions+" where "+KEY_QuizQuestionID2+"="+id+";";
            Cursor cursor = db.rawQuery(selectQuery, null);

            if(!cursor.isLast())
            {
                while (cursor.moveToNext())
                {
                    clsOptions QuizOptions = new clsOptions();
                    QuizOptions.setId(cursor.getInt(0));
                    QuizOptions.setQuizQuestionID(cursor.getString(1));
                    QuizOptions.setOption1(cursor.getString(2));
                    QuizOptions.setCorrectOne(cursor.getString(3));

                    clsOptions.add(QuizOptions);
                }
            }


            cursor.close();
            db.close();
        }
        catch (Exception e)
        {
            Log.e("error",""+e);
        }
        return clsOptions;
    }

    @Nullable
    public ArrayList<Category> getAllGIFS()
    {
        ArrayList<Category> categories=null;
        SQLiteDatabase db=this.getReadableDatabase();

        try
        {
            categories=new ArrayList<>();
            // Selects rows whose _CatID is 0, newest _id first, with no join.
            String selectQuery = "SELECT  *  FROM " + TABLE_NAME+" where _CatID=0 "+" order by "+KEY_ID+" desc";

            Cursor cursor = db.rawQuery(selectQuery, null);

            if(!cursor.isLast())
            {
                while (cursor.moveToNext())
                {
                    Category category= new Category();
                    category.setId(cursor.getInt(0));
                    category.setName(cursor.getString(1));
                    category.setparentOfGP(cursor.getString(2));
                    category.setgrandParent(cursor.getString(3));
                    category.setParent(cursor.getString(4));
                    category.setcreatetime(cursor.getString(5));
                    category.setCatId(cursor.getString(6));

                    categories.add(category);
                }
            }


            cursor.close();
            db.close();
        }
        catch (Exception e)
        {
            Log.e("error",""+e);
        }
        return categories;
    }
    public ArrayList<ScrollerVideoArrayList> getAllScrollerVideos(String catId)
    {
        ArrayList<ScrollerVideoArrayList> categories=null;
        // The handle goes into the field db instead of a local variable, and is closed before the
        // method returns.
        db=this.getReadableDatabase();

        try
        {
            categories=new ArrayList<>();

            // Explicit columns give indices 0 _id through 7 _videotime and 8 _KEYExoplayer. ORDER
            // BY RANDOM() with LIMIT 20 returns up to 20 rows of the category in a new order on
            // each call.
            String selectQuery = "SELECT " +
                    "_id,_name," +
                    "_image," +
                    "_youtubelink," +
                    "_parentcatID ," +
                    "_ct," +
                    "_CatID," +
                    "_videotime" +
                    "," +"_KEYExoplayer"+
                    " FROM "+TABLE_NAME+
                    " where _CatID = ?"+
                    " ORDER BY RANDOM() LIMIT 20";

            Cursor cursor = db.rawQuery(selectQuery, new String[]{catId});

            if(!cursor.isLast())
            {
                while (cursor.moveToNext())
                {
                    ScrollerVideoArrayList category= new ScrollerVideoArrayList();
                    category.setId(cursor.getInt(0));
                    category.setName(cursor.getString(1));
                    category.setparentOfGP(cursor.getString(2));
                    category.setgrandParent(cursor.getString(3));
                    category.setParent(cursor.getString(4));
                    // createtime takes _ct at index 5, and the exoplayer URL takes index 8.
                    // _videotime at 7 is not read.
                    category.setcreatetime(cursor.getString(5));
                    category.setCatId(cursor.getString(6));
                    category.setExoplayerurl(cursor.getString(8));

                    categories.add(category);
                }
            }


            cursor.close();
            db.close();
        }
        catch (Exception e)
        {
            Log.e("error",""+e);
        }
        return categories;
    }

    public int getmagictrickscount()
    {
        int count=0;
        SQLiteDatabase db=this.getReadableDatabase();
        try
        {
            String selectQuery = "SELECT * FROM "+TABLE_NAME;

            Cursor cursor = db.rawQuery(selectQuery, null);
            count=cursor.getCount();

            cursor.close();
            db.close();
        }
        catch (Exception e)
        {
            Log.e("error",""+e);
        }
        return count;
    }
    @Nullable
    public ArrayList<Category> getrandomVidoes()
    {
        ArrayList<Category> categories=null;
        SQLiteDatabase db=this.getReadableDatabase();

        try
        {
            categories=new ArrayList<>();
            // SQLite identifiers are case-insensitive, so c._CatId names the same column as
            // cg._CatID. Returns up to 10 random joined rows. catname comes from Categ at index 9,
            // and _Price at index 8 is selected but not read.
            String selectQuery = "SELECT  c."+KEY_ID+",c."+KEY_NAME+",c."+KEY_parentOfGP+",c."+KEY_grandParent+",c."+KEY__parentcatID+",c."+KEY_ct+",c._CatID,c._videotime,c."+KEY_Price+",cg."+KEY_NAME+" as Categ  FROM "+TABLE_NAME+ " c inner join "+TABLE_NAME2+" cg on c._CatId=cg._CatID ORDER BY RANDOM() LIMIT 10 ";
            Cursor cursor = db.rawQuery(selectQuery, null);

            if(!cursor.isLast())
            {
                while (cursor.moveToNext())
                {
                    Category category= new Category();
                    category.setId(cursor.getInt(0));
                    category.setName(cursor.getString(1));
                    category.setparentOfGP(cursor.getString(2));
                    category.setgrandParent(cursor.getString(3));
                    category.setParent(cursor.getString(4));
                    category.setcreatetime(cursor.getString(5));
                    category.setCatId(cursor.getString(6));
                    category.setcatname(cursor.getString(9));

                    categories.add(category);
                }
            }


            cursor.close();
            db.close();
        }
        catch (Exception e)
        {
            Log.e("error",""+e);
        }
        return categories;
    }
    @Nullable
    public ArrayList<Category> getvideobyCatID(int catid)
    {
        ArrayList<Category> categories=null;
        SQLiteDatabase db=this.getReadableDatabase();

        try
        {
            categories=new ArrayList<>();
            // The WHERE clause uses the result alias exoplayer, which SQLite resolves to
            // c._KEYExoplayer. Rows whose value is NULL or empty fail the != '' test, so only rows
            // with a player URL come back, up to 20 at random.
            String selectQuery = "SELECT  c."+KEY_ID+",c."+KEY_NAME+",c."+KEY_parentOfGP+",c."+KEY_grandParent+",c."+KEY__parentcatID+",c."+KEY_ct+",c._CatID,c._videotime,c."+KEY_Price+",cg."+KEY_NAME+" as Categ,c._KEYExoplayer as exoplayer  FROM "+TABLE_NAME+ " c inner join "+TABLE_NAME2+" cg on c._CatId=cg._CatID where c._CatID="+catid+" and exoplayer !='' ORDER BY RANDOM() LIMIT 20 ";

            Cursor cursor = db.rawQuery(selectQuery, null);

            if(!cursor.isLast())
            {
                while (cursor.moveToNext())
                {
                    Category category= new Category();
                    category.setId(cursor.getInt(0));
                    category.setName(cursor.getString(1));
                    category.setparentOfGP(cursor.getString(2));
                    category.setgrandParent(cursor.getString(3));
                    category.setParent(cursor.getString(4));
                    category.setcreatetime(cursor.getString(5));
                    category.setCatId(cursor.getString(6));
                    category.setcatname(cursor.getString(9));
                    // Index 10 is the exoplayer alias. createtime takes _ct at index 5.
                    category.setExoplayerurl(cursor.getString(10));

                    categories.add(category);
                }
            }


            cursor.close();
            db.close();
        }
        catch (Exception e)
        {
            Log.e("error",""+e);
        }
        return categories;
    }
    /**
     * Returns how many rows have this _youtubelink, not a flag: 0 when absent, and 2 if the same
     * link was stored twice. A caller testing for presence should check greater than 0.
     */
    public int isExistData(String yt_link) {
        int count=0;
        SQLiteDatabase db=this.getReadableDatabase();
        try
        {
            String selectQuery = "SELECT * FROM "+TABLE_NAME +" where "+KEY_grandParent+" = ?";

            Cursor cursor = db.rawQuery(selectQuery, new String[]{yt_link});
            count=cursor.getCount();

            cursor.close();
            db.close();
        }
        catch (Exception e)
        {
            Log.e("error",""+e);
        }
        return count;
    }

    @Nullable
    public ArrayList<Category> getTopCategory()
    {
        ArrayList<Category> categories=null;
        SQLiteDatabase db=this.getReadableDatabase();

        try
        {
            categories=new ArrayList<>();
            // Skips _CatID 11 and returns at most 20 category rows. There is no ORDER BY, so which
            // 20 come back, and in what order, is not guaranteed. Indices are 0 _id, 1 _name and 2
            // _CatID.
            String selectQuery = "SELECT  *  FROM " + TABLE_NAME2+" where _CatID <> 11 "+" LIMIT 20 ";
            Cursor cursor = db.rawQuery(selectQuery, null);

            if(!cursor.isLast())
            {
                while (cursor.moveToNext())
                {
                    Category category= new Category();
                    category.setId(cursor.getInt(0));
                    category.setName(cursor.getString(1));
                    category.setCatId(cursor.getString(2));

                    categories.add(category);
                }
            }


            cursor.close();
            db.close();
        }
        catch (Exception e)
        {
            Log.e("error",""+e);
        }
        return categories;
    }
    @Nullable
    public ArrayList<Category> getAllFavorite()
    {
        ArrayList<Category> categories=null;
        SQLiteDatabase db=this.getReadableDatabase();

        try
        {
            categories=new ArrayList<>();
            // Since _ct is TEXT, the literal 1 is compared as text, so a value stored as "1", for
            // example through updatevideos(id, "1"), matches. Returns at most the 50 newest such
            // rows.
            String selectQuery = "SELECT  "+"* "+ " FROM "+TABLE_NAME+" where "+KEY_ct+"=1 "+"  order by "+KEY_ID+" desc LIMIT 50";
            Cursor cursor = db.rawQuery(selectQuery, null);

            if(!cursor.isLast())
            {
                while (cursor.moveToNext())
                {
                    Category category= new Category();
                    category.setId(cursor.getInt(0));
                    category.setName(cursor.getString(1));
                    category.setparentOfGP(cursor.getString(2));
                    category.setgrandParent(cursor.getString(3));
                    category.setParent(cursor.getString(4));
                    category.setcreatetime(cursor.getString(5));
                    category.setCatId(cursor.getString(6));
                    categories.add(category);
                }
            }


            cursor.close();
            db.close();
        }
        catch (Exception e)
        {
            Log.e("error",""+e);
        }
        return categories;
    }
    @Nullable
    public ArrayList<Category> getAllmagicshows()
    {
        ArrayList<Category> categories=null;
        SQLiteDatabase db=this.getReadableDatabase();

        try
        {
            categories=new ArrayList<>();
            // _CatID 11 is the value that the joined listings and getTopCategory exclude; here
            // only those rows are returned, newest first.
            String selectQuery = "SELECT  "+"* "+ " FROM "+TABLE_NAME+" where _CatID=11 "+" order by "+KEY_ID+" desc";

            Cursor cursor = db.rawQuery(selectQuery, null);

            if(!cursor.isLast())
            {
                while (cursor.moveToNext())
                {
                    Category category= new Category();
                    category.setId(cursor.getInt(0));
                    category.setName(cursor.getString(1));
                    category.setparentOfGP(cursor.getString(2));
                    category.setgrandParent(cursor.getString(3));
                    category.setParent(cursor.getString(4));
                    category.setcreatetime(cursor.getString(5));
                    category.setCatId(cursor.getString(6));
                    categories.add(category);
                }
            }


            cursor.close();
            db.close();
        }
        catch (Exception e)
        {
            Log.e("error",""+e);
        }
        return categories;
    }
    /**
     * Rows with _CatID 15. Column 5 (_ct) is used for both the buy URL and the createtime, and
     * price comes from index 9, _Price in CREATE order.
     */
    @Nullable
    public ArrayList<Category> getShopData()
    {
        ArrayList<Category> categories=null;
        SQLiteDatabase db=this.getReadableDatabase();

        try
        {
            categories=new ArrayList<>();
            String selectQuery = "SELECT  "+"* "+ " FROM "+TABLE_NAME+" where _CatID=15 "+" order by "+KEY_ID+" desc";

            Cursor cursor = db.rawQuery(selectQuery, null);

            if(!cursor.isLast())
            {
                while (cursor.moveToNext())
                {
                    Category category= new Category();
                    category.setId(cursor.getInt(0));
                    category.setName(cursor.getString(1));
                    category.setparentOfGP(cursor.getString(2));
                    category.setgrandParent(cursor.getString(3));
                    category.setParent(cursor.getString(4));
                    category.setbuyUrl(cursor.getString(5));
                    category.setcreatetime(cursor.getString(5));
                    category.setCatId(cursor.getString(6));
                    category.setPrice(cursor.getString(9));
                    categories.add(category);
                }
            }


            cursor.close();
            db.close();
        }
        catch (Exception e)
        {
            Log.e("error",""+e);
        }
        return categories;
    }

    public int getTopCategoryCount()
    {
        int count=0;
        SQLiteDatabase db=this.getReadableDatabase();
        try
        {
            // Counts rows in the category name table, duplicates included.
            String selectQuery = "SELECT * FROM "+TABLE_NAME2;

            Cursor cursor = db.rawQuery(selectQuery, null);
            count=cursor.getCount();

            cursor.close();
            db.close();
        }
        catch (Exception e)
        {
            Log.e("error",""+e);
        }
        return count;
    }

    public int getOfflineCount()
    {
        int count=0;
        SQLiteDatabase db=this.getReadableDatabase();
        try
        {
            String selectQuery = "SELECT * FROM "+TABLE_OfflineTricks;

            Cursor cursor = db.rawQuery(selectQuery, null);
            // The count is taken before either close call, so the order of the two closes that
            // follow does not change the result.
            count=cursor.getCount();


            db.close();
            cursor.close();
        }
        catch (Exception e)
        {
            Log.e("error",""+e);
        }
        return count;
    }
    public void AddOfflineTricks(@NonNull  clsOfflineTricks Tricks)
    {
        SQLiteDatabase db=this.getWritableDatabase();

        try
        {
            // Id is left out, so SQLite assigns it as the rowid. The other five values go into the
            // columns of the same name.
            ContentValues values=new ContentValues();
            values.put(KEY_Title,Tricks.getTitle());
            values.put(KEY_description,Tricks.getDescription());
            values.put(KEY_OffCatId,Tricks.getCatId());
            values.put(KEY_ImageUrl,Tricks.getImageurl());
            values.put(KEY_Video,Tricks.getVideo());
            db.insert(TABLE_OfflineTricks,null,values);


            db.close();
        }
        catch (Exception e)
        {
            Log.e("problem",""+e);
        }
    }
    @Nullable
    public ArrayList<clsOfflineTricks> getAllOfflineTricks()
    {
        ArrayList<clsOfflineTricks> OfflineTricks =null;
        SQLiteDatabase db=this.getReadableDatabase();

        try
        {
            OfflineTricks =new ArrayList<>();
            // Newest Id first. The setters below read indices 0 to 5 in CREATE_TABLE3 order, so
            // adding or reordering columns there would shift these reads.
            String selectQuery = "SELECT "+" * "+ " from "+TABLE_OfflineTricks+" order by "+KEY_OffId +" desc ";
            Cursor cursor = db.rawQuery(selectQuery, null);

            if(!cursor.isLast())
            {
                while (cursor.moveToNext())
                {
                    clsOfflineTricks clsOfflineTricks= new clsOfflineTricks();
                    clsOfflineTricks.setId(cursor.getInt(0));
                    clsOfflineTricks.setTitle(cursor.getString(1));
                    clsOfflineTricks.setDescription(cursor.getString(2));
                    clsOfflineTricks.setImageurl(cursor.getString(3));
                    clsOfflineTricks.setVideo(cursor.getString(4));
                    clsOfflineTricks.setCatId(cursor.getString(5));

                    OfflineTricks.add(clsOfflineTricks);
                }
            }


            cursor.close();
            db.close();
        }
        catch (Exception e)
        {
            Log.e("error",""+e);
        }
        return OfflineTricks;
    }
}
