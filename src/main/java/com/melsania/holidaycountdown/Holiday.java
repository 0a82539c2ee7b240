/*
 * Holds one saved holiday (id, name, an ISO-style date string, image path, text size and colour)
 * and works out how many whole days remain until its date, using Joda-Time against the current
 * clock. getDaysRemaining drops the time of day from the date. It returns 0 for today, -1 once the
 * date has passed, and otherwise the truncated count from calculateTimeRemaining and getDays.
 * compareTo builds on isHolidayToday and getDaysRemaining so that lists sort with today's entries
 * first. Every result depends on when it is called, so two calls can disagree across midnight.
 */
package com.melsania.holidaycountdown;

import android.graphics.Color;

import org.joda.time.DateTime;

    public class Holiday implements Comparable<Holiday> {
        /**
         * Together with the default of 45 below, this matches the column defaults that the
         * database upgrade gives older rows.
         */
        public int textColor = Color.WHITE;

        public int getTextColor() {
            return textColor;
        }

        public void setTextColor(int textColor) {
            this.textColor = textColor;
        }

        public int getTextSize() {
            return textSize;
        }

        public void setTextSize(int textSize) {
            this.textSize = textSize;
        }

        public int textSize = 45;
        public String id;
        public String name;
        public String date;
        public String imagePath;

        public Holiday() {
        }

        public Holiday(String id, String name, String date, String imagePath, int textSize, int textColor) {
            this.id = id;
            this.name = name;
            this.date = date;
            this.imagePath = imagePath;
            this.textSize = textSize;
            this.textColor = textColor;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getDate() {
            return date;
        }

        public void setDate(String date) {
            this.date = date;
        }

        public String getImagePath() {
            return imagePath;
        }

        public void setImagePath(String imagePath) {
            this.imagePath = imagePath;
        }

        public int getDaysRemaining() {
            DateTime currentDateTime = DateTime.now();
            DateTime completeBirthdate = new DateTime(date);
            // Rebuilt at midnight of the same calendar day in the default zone, so the countdown
            // runs to the start of that day.
            DateTime strippedBirthdate = new DateTime(completeBirthdate.getYear(), completeBirthdate.getMonthOfYear(), completeBirthdate.getDayOfMonth(),
                    0, 0);
            // This check must come before isBeforeNow: today's midnight is already in the past, so
            // without it a holiday today would report -1.
            if (strippedBirthdate.getDayOfYear() == currentDateTime.getDayOfYear() && strippedBirthdate.getYear() == currentDateTime.getYear()) {
                return 0; //today!
            } else if (strippedBirthdate.isBeforeNow()) {
                return -1; //passed
            } else {
                return getDays(calculateTimeRemaining(strippedBirthdate));
            }
        }

        public boolean isHolidayToday() {
            DateTime currentDateTime = DateTime.now();
            DateTime completeBirthdate = new DateTime(date);
            // Only the day of year is compared, not the year, and the unstripped date is used, so
            // a date in any year that falls on today's day of year counts as today.
            return completeBirthdate.getDayOfYear() == currentDateTime.getDayOfYear();
        }

        /**
         * Integer division truncates at each step. For example, 10 hours is 36,000,000 ms, which
         * becomes 36,000 s, then 600 min, then 10 h, then 0 days, so anything under a full day
         * returns 0. The -1 marker from calculateTimeRemaining also maps to 0.
         */
        public int getDays(long timeRemaining) {
            if (timeRemaining == -1) {
                return 0;
            }

            // milliseconds to whole days
            return Math.round(timeRemaining / 1000) / 60 / 60 / 24;
        }

        /**
         * Returns the milliseconds from now until the given instant, which is negative if that
         * instant is past, or -1 as a marker when given null. getDaysRemaining only calls it for
         * dates that are not before now.
         */
        private long calculateTimeRemaining(DateTime strippedBirthdate) {
            long timeRemaining;
            DateTime currentDateTime = DateTime.now();
            if (strippedBirthdate == null) {
                timeRemaining = -1;
            } else {
                timeRemaining = strippedBirthdate.getMillis() - currentDateTime.getMillis();
            }
            return timeRemaining;
        }

        /**
         * Entries that are today come first, then those that have passed, each group equal among
         * itself. Otherwise entries sort ascending by days remaining.
         */
        @Override
        public int compareTo(Holiday holiday) {
            if (isHolidayToday()) {
                return holiday.isHolidayToday() ? 0 : -1;
            }
            if (holiday.isHolidayToday()) {
                return 1;
            }
            if (getDaysRemaining() == -1) {
                return holiday.getDaysRemaining() == -1 ? 0 : -1;
            }
            // A passed other entry gives -1 here, so the difference is positive and the passed
            // entry sorts ahead: 5 - (-1) = 6.
            int daysToCompare = holiday.getDaysRemaining();
            return (getDaysRemaining() - daysToCompare);
        }
    }
