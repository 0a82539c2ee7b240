package com.melsania.holidaycountdown;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Looper;
import android.widget.ImageView;
import android.widget.TextView;

import org.joda.time.DateTimeUtils;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity.IntentForResult;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class CountdownActivityTest {
    private ActivityController<Holidays> list;
    private String id;

    @Rule
    public final HolidaysTest.FixedClock clock = new HolidaysTest.FixedClock();

    /** Stores one holiday, starts the list and taps its card. */
    private CountdownActivity open(String date) {
        id = HolidaysTest.store("Trip", date);
        list = HolidaysTest.launch();
        HolidaysTest.cards(list.get()).get(0).findViewById(R.id.countdownCard).performClick();
        Intent started = shadowOf(list.get()).getNextStartedActivity();
        assertEquals(CountdownActivity.class.getName(), started.getComponent().getClassName());
        assertEquals(id, started.getStringExtra("id"));
        assertEquals(date, started.getStringExtra("date"));
        assertTrue(started.hasExtra("path"));
        return Robolectric.buildActivity(CountdownActivity.class, started).setup().get();
    }

    private static String countdown(CountdownActivity countdown) {
        return ((TextView) countdown.findViewById(R.id.txtCountdown)).getText().toString();
    }

    @Test
    public void showsNameAndTicksDownEverySecond() {
        CountdownActivity countdown = open("2026-12-20");
        TextView text = countdown.findViewById(R.id.txtCountdown);

        assertEquals("Trip", ((TextView) countdown.findViewById(R.id.txtName)).getText().toString());
        assertTrue(HolidaysTest.showsPlaceholder(countdown.findViewById(R.id.imgThumb)));
        assertEquals("4 days\n12 hours\n0 mins\n0 seconds", countdown(countdown));
        assertEquals(45f, text.getTextSize(), 0.01f);
        assertEquals(Color.WHITE, text.getCurrentTextColor());
        DateTimeUtils.setCurrentMillisFixed(HolidaysTest.NOW + 1000);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals("4 days\n11 hours\n59 mins\n59 seconds", countdown(countdown));
    }

    @Test
    public void showsZeroOnceTheDayHasCome() {
        assertEquals("0 days\n0 hours\n0 mins\n0 seconds", countdown(open("2026-12-15")));
    }

    @Test
    public void pickedPictureIsStoredAndShownOnTheCard() {
        CountdownActivity countdown = open("2026-12-20");
        shadowOf(countdown).clickMenuItem(R.id.action_change_picture);
        IntentForResult pick = shadowOf(countdown).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_GET_CONTENT, pick.intent.getAction());

        Uri picture = Uri.parse("content://media/external/images/media/7");
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, png);
        shadowOf(countdown.getContentResolver()).registerInputStream(picture, new ByteArrayInputStream(png.toByteArray()));
        shadowOf(countdown).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(picture));

        assertEquals(picture.toString(), new HolidaysDatabaseHandler(countdown).getHoliday(id).getImagePath());
        assertFalse(HolidaysTest.showsPlaceholder(countdown.findViewById(R.id.imgThumb)));
        list.pause().resume();
        assertFalse(HolidaysTest.showsPlaceholder(HolidaysTest.cards(list.get()).get(0).findViewById(R.id.imgThumb)));
    }

    @Test
    public void deleteRemovesTheHolidayFromStoreAndList() {
        CountdownActivity countdown = open("2026-12-20");
        shadowOf(countdown).clickMenuItem(R.id.action_delete);

        assertTrue(countdown.isFinishing());
        assertNull(new HolidaysDatabaseHandler(countdown).getHoliday(id));
        list.pause().resume();
        assertTrue(HolidaysTest.rows(list.get()).isEmpty());
    }
}
