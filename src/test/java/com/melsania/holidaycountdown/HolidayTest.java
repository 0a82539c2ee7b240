package com.melsania.holidaycountdown;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.graphics.Color;

import org.junit.Rule;
import org.junit.Test;

public class HolidayTest {

    @Rule
    public final HolidaysTest.FixedClock clock = new HolidaysTest.FixedClock();

    private static Holiday on(String date) {
        return new Holiday("id", "name", date, null, 45, Color.WHITE);
    }

    @Test
    public void daysRemainingCountsWholeDaysToMidnightOfTheDay() {
        assertEquals(0, on("2026-12-15").getDaysRemaining());
        assertTrue(on("2026-12-15").isHolidayToday());
        assertEquals(-1, on("2026-12-14").getDaysRemaining());
        assertEquals(0, on("2026-12-16").getDaysRemaining());
        assertFalse(on("2026-12-16").isHolidayToday());
        assertEquals(2, on("2026-12-18").getDaysRemaining());
        assertEquals(15, on("2026-12-31T23:00").getDaysRemaining());
        assertEquals(0, on("2026-12-18").getDays(-1));
    }

    @Test
    public void todayThenPassedThenFewerDaysLeft() {
        assertEquals(-1, on("2026-12-15").compareTo(on("2026-12-01")));
        assertEquals(1, on("2026-12-01").compareTo(on("2026-12-15")));
        assertEquals(0, on("2026-12-01").compareTo(on("2026-11-01")));
        assertEquals(0, on("2026-12-15").compareTo(on("2026-12-15")));
        assertEquals(-7, on("2026-12-18").compareTo(on("2026-12-25")));
        assertEquals(7, on("2026-12-25").compareTo(on("2026-12-18")));
    }
}
