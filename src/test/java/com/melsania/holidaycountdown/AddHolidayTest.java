package com.melsania.holidaycountdown;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.DatePicker;
import android.widget.EditText;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity.IntentForResult;

import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
public class AddHolidayTest {

    @Rule
    public final HolidaysTest.FixedClock clock = new HolidaysTest.FixedClock();

    private static IntentForResult tapAdd(Holidays holidays) {
        holidays.findViewById(R.id.btnAddItem).performClick();
        IntentForResult started = shadowOf(holidays).getNextStartedActivityForResult();
        assertEquals(AddHoliday.class.getName(), started.intent.getComponent().getClassName());
        return started;
    }

    @Test
    public void savedHolidayIsStoredAndListed() {
        Holidays holidays = HolidaysTest.launch().get();
        IntentForResult started = tapAdd(holidays);
        AddHoliday add = Robolectric.buildActivity(AddHoliday.class, started.intent).setup().get();
        ((EditText) add.findViewById(R.id.txtHolidayName)).setText("Solstice");
        ((DatePicker) add.findViewById(R.id.datePicker)).updateDate(2026, 11, 21);
        add.findViewById(R.id.btnSave).performClick();

        assertTrue(add.isFinishing());
        shadowOf(holidays).receiveResult(started.intent, shadowOf(add).getResultCode(), shadowOf(add).getResultIntent());
        assertEquals(Collections.singletonList("Solstice - 5 days to go"), HolidaysTest.rows(holidays));
        assertEquals("2026-12-21", new HolidaysDatabaseHandler(holidays).getAllHolidays().get(0).getDate());
    }

    @Test
    public void goingBackStoresNothing() {
        Holidays holidays = HolidaysTest.launch().get();
        IntentForResult started = tapAdd(holidays);
        AddHoliday add = Robolectric.buildActivity(AddHoliday.class, started.intent).setup().get();
        add.getOnBackPressedDispatcher().onBackPressed();

        assertTrue(add.isFinishing());
        shadowOf(holidays).receiveResult(started.intent, Activity.RESULT_CANCELED, shadowOf(add).getResultIntent());
        assertTrue(new HolidaysDatabaseHandler(RuntimeEnvironment.getApplication()).getAllHolidays().isEmpty());
        assertTrue(HolidaysTest.rows(holidays).isEmpty());
    }
}
