package com.melsania.holidaycountdown;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import org.joda.time.DateTime;
import org.joda.time.DateTimeUtils;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.ExternalResource;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class HolidaysTest {
    static final long NOW = new DateTime(2026, 12, 15, 12, 0).getMillis();

    /** Joda's clock stands at NOW during a test. */
    static class FixedClock extends ExternalResource {
        @Override
        protected void before() {
            DateTimeUtils.setCurrentMillisFixed(NOW);
        }

        @Override
        protected void after() {
            DateTimeUtils.setCurrentMillisSystem();
        }
    }

    @Rule
    public final FixedClock clock = new FixedClock();

    /** Starts the manifest's launcher activity as Android does. */
    static ActivityController<Holidays> launch() {
        Context context = RuntimeEnvironment.getApplication();
        Intent main = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        assertEquals(Holidays.class.getName(), main.getComponent().getClassName());
        return Robolectric.buildActivity(Holidays.class, main).setup();
    }

    static List<View> cards(Holidays activity) {
        ListView list = activity.findViewById(R.id.listView);
        shadowOf(list).populateItems();
        List<View> cards = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            cards.add(list.getChildAt(i));
        }
        return cards;
    }

    static List<String> rows(Holidays activity) {
        List<String> rows = new ArrayList<>();
        for (View card : cards(activity)) {
            rows.add(((TextView) card.findViewById(R.id.txtName)).getText().toString());
        }
        return rows;
    }

    static boolean showsPlaceholder(ImageView image) {
        return shadowOf(image.getBackground()).getCreatedFromResId() == R.drawable.beach;
    }

    static String store(String name, String date) {
        Holiday holiday = new Holiday();
        holiday.setName(name);
        holiday.setDate(date);
        return new HolidaysDatabaseHandler(RuntimeEnvironment.getApplication()).addHoliday(holiday).toString();
    }

    @Test
    public void startListsSavedHolidaysInOrderWithDaysLeftAndPlaceholder() {
        store("Later", "2026-12-25");
        store("Passed", "2026-12-01");
        store("Soon", "2026-12-18");
        store("Tomorrow", "2026-12-16");
        store("Today", "2026-12-15");
        Holidays activity = launch().get();

        assertEquals(Arrays.asList("Today - Holiday today!", "Passed - Holiday passed!", "Tomorrow - <1 day to go!",
                "Soon - 2 days to go", "Later - 9 days to go"), rows(activity));
        assertTrue(showsPlaceholder(cards(activity).get(0).findViewById(R.id.imgThumb)));
        assertTrue(activity.onCreateOptionsMenu(new RoboMenu(activity)));
    }

    private static SharedPreferences preferences() {
        return RuntimeEnvironment.getApplication().getSharedPreferences(Holidays.PREFS_NAME, Context.MODE_PRIVATE);
    }

    private static void texts(View view, List<String> texts) {
        if (view instanceof TextView) {
            texts.add(((TextView) view).getText().toString());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }

    @Test
    public void rateDialogShowsOnFourthLaunchWhileNotRatedAndOnline() {
        preferences().edit().putString("usages", "3").commit();
        launch();

        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        List<String> texts = new ArrayList<>();
        texts(dialog.getWindow().getDecorView(), texts);
        assertTrue(texts.containsAll(Arrays.asList("Rate", "Remind later", "No thanks")));
        assertEquals("true", preferences().getString("israted", null));
        assertEquals("4", preferences().getString("usages", null));
    }

    @Test
    public void noRateDialogBeforeFourthLaunchOnceRatedOrOffline() {
        preferences().edit().putString("usages", "2").commit();
        launch();
        assertNull(ShadowDialog.getLatestDialog());

        preferences().edit().putString("usages", "5").putString("israted", "true").commit();
        launch();
        assertNull(ShadowDialog.getLatestDialog());

        preferences().edit().putString("israted", "false").commit();
        ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(connectivity).setActiveNetworkInfo(null);
        launch();
        assertNull(ShadowDialog.getLatestDialog());
        assertEquals("7", preferences().getString("usages", null));
    }
}
