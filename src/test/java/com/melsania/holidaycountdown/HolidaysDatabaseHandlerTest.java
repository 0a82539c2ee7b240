package com.melsania.holidaycountdown;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Color;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowCloseGuard;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class HolidaysDatabaseHandlerTest {
    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void addsListsFindsUpdatesAndDeletes() {
        HolidaysDatabaseHandler db = new HolidaysDatabaseHandler(context);
        String id = HolidaysTest.store("Carnival", "2027-02-09");

        assertEquals(1, db.getAllHolidays().size());
        Holiday found = db.getHoliday(id);
        assertEquals("Carnival", found.getName());
        assertEquals("2027-02-09", found.getDate());
        assertEquals(45, found.getTextSize());
        assertEquals(Color.WHITE, found.getTextColor());
        assertNull(db.getHoliday("no such id"));

        found.setImagePath("/sdcard/carnival.png");
        found.setTextSize(30);
        db.updateHoliday(found);
        assertEquals("/sdcard/carnival.png", db.getHoliday(id).getImagePath());
        assertEquals(30, db.getAllHolidays().get(0).getTextSize());

        db.deleteHoliday(found);
        assertTrue(db.getAllHolidays().isEmpty());
        assertTrue(ShadowCloseGuard.getErrors().toString(), ShadowCloseGuard.getErrors().stream()
                .noneMatch(error -> String.valueOf(error.getMessage()).contains("Cursor")));
    }

    @Test
    public void upgradesVersionOneTableWithTextSizeAndColour() {
        File path = context.getDatabasePath("holidaysManager");
        path.getParentFile().mkdirs();
        SQLiteDatabase old = SQLiteDatabase.openOrCreateDatabase(path, null);
        old.execSQL("CREATE TABLE holidays(id TEXT PRIMARY KEY,name TEXT,date TEXT,image_path TEXT)");
        old.execSQL("INSERT INTO holidays VALUES (?, ?, ?, ?)", new Object[] {"1", "Carnival", "2027-02-09", null});
        old.setVersion(1);
        old.close();

        Holiday upgraded = new HolidaysDatabaseHandler(context).getHoliday("1");
        assertEquals("Carnival", upgraded.getName());
        assertEquals(45, upgraded.getTextSize());
        assertEquals(Color.WHITE, upgraded.getTextColor());
    }
}
