/*
 * Exercises Veritabani's video table in a single test, step by step, because each step relies on
 * the rows the earlier ones leave. It covers three adds, listing, lookups by video id, edits by
 * row id, deleting the first row, deleting by video id and by row id, resetting the tables and
 * deleting the database file.
 */
package com.jaltator.playerfloating;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.HashMap;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class VeritabaniTest {

    private final Context context = RuntimeEnvironment.getApplication();
    private final Veritabani db = new Veritabani(context);

    @Test
    public void videoList() {
        db.videoAdd("v1", "Bir", new byte[]{1, 2});
        db.videoAdd("v2", "Iki", new byte[]{3});
        db.videoAdd("v3", "Uc", new byte[]{4});

        List<HashMap<String, String>> videolar = db.videolar_hepsi();
        // The list runs newest first: v3, added last, is at index 0 and v1 at index 2, and entries
        // leave out the image blob.
        assertEquals("v3", videolar.get(0).get("video_id"));
        assertEquals("v1", videolar.get(2).get("video_id"));
        assertFalse(videolar.get(0).containsKey("image"));
        assertEquals("Iki", db.video_detail("v2").get("title"));
        // A missing video id gives an empty map for details and null for the image bytes.
        assertTrue(db.video_detail("yok").isEmpty());
        assertArrayEquals(new byte[]{1, 2}, db.video_detail_byte("v1"));
        assertNull(db.video_detail_byte("yok"));
        assertEquals(3, db.getRowCount());

        // Row ids follow insert order from 1, so id 2 is v2 and id 3 is v3; videoIDedit then moves
        // v3 to id 10.
        db.videoDuzenle("v2b", "Iki b", 2);
        assertEquals("Iki b", db.video_detail("v2b").get("title"));
        db.videoIDedit(3, 10);
        assertEquals("10", db.videolar_hepsi().get(0).get("id"));

        // Removes the first row, v1 (id 1), leaving v3 (id 10) first and v2b (id 2) second.
        db.ilk_video_sorgu_ve_sil();
        assertEquals("v2b", db.videolar_hepsi().get(1).get("video_id"));
        db.videoDelete("v2b");
        db.videoDelete_id_ile(10);
        assertEquals(0, db.getRowCount());

        db.videoAdd("v4", "Dort", new byte[]{5});
        db.resetTables();
        // On a table emptied by resetTables, this must do nothing and not throw.
        db.ilk_video_sorgu_ve_sil();
        assertEquals(0, db.getRowCount());

        // Removes the sqllite_database file from the app's database directory.
        db.deleteDatabase(context);
        assertFalse(context.getDatabasePath("sqllite_database").exists());
    }
}
