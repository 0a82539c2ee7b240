/*
 * Application subclass holding a string constant, a static counter starting at zero, and an enum
 * of three tracker names.
 */
package com.melsania.holidaycountdown;

import android.app.Application;

    public class HolidaysApplication extends Application {
        private static final String PROPERTY_ID = "UA-00000000-0";

        public static int GENERAL_TRACKER = 0;

        public enum TrackerName {
            APP_TRACKER,
            GLOBAL_TRACKER,
            ECOMMERCE_TRACKER,
        }

    }
