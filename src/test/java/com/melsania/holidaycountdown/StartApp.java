package com.melsania.holidaycountdown;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Starts the app as Android does, the manifest's launcher activity with Robolectric as the host,
 * and prints what the main screen shows. Not a test: the README's start command runs it.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void start() {
        Holidays holidays = HolidaysTest.launch().get();
        System.out.println("Screen: " + holidays.getTitle());
        for (String row : HolidaysTest.rows(holidays)) {
            System.out.println("  " + row);
        }
        System.out.println(HolidaysTest.rows(holidays).size() + " holidays listed; button: "
                + ((android.widget.Button) holidays.findViewById(R.id.btnAddItem)).getText());
    }
}
