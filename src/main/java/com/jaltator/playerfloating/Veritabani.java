/*
 * Keeps a local list of videos in one SQLite table, video_listesi. Each row holds an autoincrement
 * id, a video_id, a title and an image blob. Most methods open the database, run one statement and
 * close it again. List and detail reads return maps keyed by column name and leave out the image,
 * which video_detail_byte fetches separately as bytes.
 */
package com.jaltator.playerfloating;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;
import java.util.HashMap;

public class Veritabani extends SQLiteOpenHelper {

    private static final int DATABASE_VERSION = 1;
    private static final String DATABASE_NAME = "sqllite_database";
    private static final String TABLO_ISMI = "video_listesi";

    /**
     * These are the column names. video_detail, video_detail_byte and ilk_video_sorgu_ve_sil read
     * columns by position, so indexes 0 to 3 depend on the column order in onCreate.
     */
    private static String ID = "id";
    private static String VIDEO_ID = "video_id";
    private static String BASLIK = "title";
    private static String RESIM = "image";

    public Veritabani(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        String bul_tasarimi = "CREATE TABLE " + TABLO_ISMI +
                "(" +
                ID + " INTEGER PRIMARY KEY AUTOINCREMENT," +
                VIDEO_ID + " TEXT," +
                BASLIK + " TEXT," +
                RESIM + " BLOB" +
                ")";

        db.execSQL(bul_tasarimi);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {}

    public void videoDelete_id_ile(int id) {
        SQLiteDatabase db = this.getWritableDatabase();
        db.delete(TABLO_ISMI, ID + " = ?", new String[]{String.valueOf(id)});
        db.close();
    }

    public void videoAdd(String videoID, String title, byte[] resim) {

        SQLiteDatabase db = this.getWritableDatabase();

        ContentValues values = new ContentValues();
        values.put(VIDEO_ID, videoID);
        values.put(BASLIK, title);
        values.put(RESIM, resim);

        db.insert(TABLO_ISMI, null, values);

        db.close();
    }

    /**
     * Returns rows newest first by id. Every column except the image is read with getString, so id
     * arrives as text, e.g. {id="7", video_id=..., title=...}. An empty table gives an empty list.
     */
    public ArrayList<HashMap<String, String>> videolar_hepsi() {
        SQLiteDatabase db = this.getWritableDatabase();

        Cursor cursor = db.rawQuery("SELECT * FROM " + TABLO_ISMI + " ORDER BY id DESC", null);

        ArrayList<HashMap<String, String>> videoList = new ArrayList<HashMap<String, String>>();
        if (cursor.moveToFirst()) {
            do {
                HashMap<String, String> video_detay = new HashMap<String, String>();
                for (int i = 0; i < cursor.getColumnCount(); i++) {
                    if (!cursor.getColumnName(i).equals(RESIM)){
                        video_detay.put(cursor.getColumnName(i), cursor.getString(i));
                    }
                }
                videoList.add(video_detay);
            } while (cursor.moveToNext());
        }

        cursor.close();
        db.close();
        return videoList;
    }

    public void videoDelete(String videoID) {
        SQLiteDatabase db = this.getWritableDatabase();
        db.delete(TABLO_ISMI, VIDEO_ID + " = ?", new String[]{String.valueOf(videoID)});
        db.close();
    }

    public void resetTables() {
        SQLiteDatabase db = this.getWritableDatabase();
        // A null where clause deletes every row. AUTOINCREMENT ids keep rising afterwards, since
        // SQLite does not reuse them.
        db.delete(TABLO_ISMI, null, null);
        db.close();
    }

    /**
     * When several rows share a videoID, only the first matching row is used. No match gives an
     * empty map rather than null.
     */
    public HashMap<String, String> video_detail(String videoID) {
        HashMap<String, String> video_detay = new HashMap<String, String>();

        String bul = "SELECT * FROM " + TABLO_ISMI + " WHERE " + VIDEO_ID + "=?";

        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = db.rawQuery(bul, new String[]{String.valueOf(videoID)});
        cursor.moveToFirst();

        if (cursor.getCount() > 0) {
            video_detay.put(VIDEO_ID, cursor.getString(1));
            video_detay.put(BASLIK, cursor.getString(2));
        }

        cursor.close();
        db.close();

        return video_detay;
    }

    public byte[] video_detail_byte(String videoID) {

        String bul = "SELECT * FROM " + TABLO_ISMI + " WHERE " + VIDEO_ID + "=?";

        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = db.rawQuery(bul, new String[]{String.valueOf(videoID)});
        cursor.moveToFirst();

        // Column 3 is the image blob; the result is null when no row matches.
        byte[] resimdegeri = cursor.getCount() > 0 ? cursor.getBlob(3) : null;
        cursor.close();
        db.close();

        return resimdegeri;
    }

    /**
     * Counts rows by running a full select and reading the cursor's count.
     */
    public int getRowCount() {
        int sayim = 0;

        SQLiteDatabase db = this.getReadableDatabase();

        String countQuery = "SELECT  * FROM " + TABLO_ISMI;
        Cursor cursor = db.rawQuery(countQuery, null);
        sayim = cursor.getCount();
        db.close();
        cursor.close();

        return sayim;
    }

    /**
     * Reads the id of the row returned by an unordered LIMIT 1 query and closes that connection.
     * It then deletes the row through videoDelete_id_ile. An empty table leaves ilk_id null, and
     * nothing is deleted.
     */
    public void ilk_video_sorgu_ve_sil() {

        String ilk_video_sorgu = "SELECT * FROM " + TABLO_ISMI + " LIMIT 1";
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = db.rawQuery(ilk_video_sorgu, null);
        cursor.moveToFirst();
        Integer ilk_id = cursor.getCount() > 0 ? cursor.getInt(0) : null;
        cursor.close();
        db.close();

        if (ilk_id != null) {
            videoDelete_id_ile(ilk_id);
        }
    }

    /**
     * Moves a row's primary key from eski_id to yeni_id, leaving its other columns as they are.
     */
    public void videoIDedit(int eski_id, int yeni_id) {
        SQLiteDatabase db = this.getWritableDatabase();

        ContentValues values = new ContentValues();
        values.put(ID, yeni_id);

        db.update(TABLO_ISMI, values, ID + " = ?", new String[]{String.valueOf(eski_id)});
    }

    /**
     * Rewrites video_id and title of the row with primary key id; the image column is not touched.
     */
    public void videoDuzenle(String videoID, String title, int id) {
        SQLiteDatabase db = this.getWritableDatabase();

        ContentValues values = new ContentValues();

        values.put(VIDEO_ID, videoID);
        values.put(BASLIK, title);

        db.update(TABLO_ISMI, values, ID + " = ?", new String[]{String.valueOf(id)});
    }

    /**
     * Removes the whole database file, unlike resetTables, which empties only the table.
     */
    public void deleteDatabase(Context context) {
        context.deleteDatabase(DATABASE_NAME);
    }
}
