/*
 * Holds a countdown split into days, hours, minutes and seconds, all as strings. Each getter
 * appends a space and the matching unit label from the app's string resources, and each setter
 * stores the bare value. For example, days "3" reads back as "3 " followed by the R.string.days
 * text for the current locale. The Context must be non-null whenever a getter runs.
 */
package com.melsania.holidaycountdown;

import android.content.Context;

    public class Time {

        public String hours;
        public String days;
        public String mins;
        public String seconds;
        /**
         * Used only to look up the unit labels in the getters.
         */
        private Context _context;

        public Time( String days, String hours, String mins, String seconds, Context _context) {
            this.days = days;
            this.hours = hours;
            this.mins = mins;
            this.seconds = seconds;
            this._context = _context;
        }

        public String getHours() {
            return hours + " " + _context.getResources().getString(R.string.hours);
        }

        public void setHours(String hours) {
            this.hours = hours;
        }

        public String getDays() {
            return days + " " + _context.getResources().getString(R.string.days);
        }

        public void setDays(String days) {
            this.days = days;
        }

        public String getMins() {
            return mins + " " + _context.getResources().getString(R.string.mins);
        }

        public void setMins(String mins) {
            this.mins = mins;
        }

        public String getSeconds() {
            return seconds + " " + _context.getResources().getString(R.string.seconds);
        }

        public void setSeconds(String seconds) {
            this.seconds = seconds;
        }
    }
