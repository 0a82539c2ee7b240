/*
 * Main screen: lists saved holidays from HolidaysDatabaseHandler in a ListView backed by
 * HolidaysCustomAdapter, sorted with Holiday.compareTo. The list is rebuilt in onCreate, in
 * onResume and after an add. The add button starts AddHoliday for a result, and onActivityResult
 * turns a returned name and date into a new row. Tapping a card calls back into
 * startIntentWithTitle to open CountdownActivity with that holiday's fields. onCreate also counts
 * launches in shared preferences, may show a one-off rate prompt, and then initialises the Mobile
 * Ads SDK.
 */
package com.melsania.holidaycountdown;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.MobileAds;
import com.google.firebase.analytics.FirebaseAnalytics;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.UUID;

    public class Holidays extends AppCompatActivity {
        public static final String PREFS_NAME = "HolidaysManagerPreferences";
        /**
         * Launch count, read from and written back to the "usages" preference as a decimal string.
         */
        private int numberOfUsages = 0;
        /**
         * Mirrors the "israted" preference; once it is true the rate prompt is not offered again.
         */
        private Boolean rated = false;
        HolidaysDatabaseHandler _db;
        HolidaysCustomAdapter dataAdapter = null;
        /**
         * Request code that onActivityResult matches to recognise results coming back from
         * AddHoliday.
         */
        private int ADD_HOLIDAY_REQUEST = 111;
        Typeface textTypeface;
        FirebaseAnalytics analytics;


        @Override
        public void onResume() {
            super.onResume();
            // Reloads from the database each time the screen returns to the foreground, so changes
            // made on other screens show up.
            displayListOfHolidays();
        }

        @Override
        protected void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            analytics = FirebaseAnalytics.getInstance(this);
            // Logs this screen to Firebase Analytics under a fixed name and the class's simple
            // name.
            analytics.setCurrentScreen(this, "Holiday Countdown List Activity", getClass().getSimpleName());

            setContentView(R.layout.activity_holidays);
            // HolidaysCustomAdapter loads the same font asset for the list rows.
            textTypeface = Typeface.createFromAsset(getAssets(), "fonts/list.ttf");
            // Must exist before displayListOfHolidays, which reads from it.
            _db = new HolidaysDatabaseHandler(this);
            displayListOfHolidays();
            addButtonClick();

            // Both values are stored as strings, so they are parsed here; missing keys fall back
            // to "0" and "false".
            SharedPreferences returnedValues = getSharedPreferences(PREFS_NAME, MODE_PRIVATE);
            if (returnedValues != null) {
                numberOfUsages = Integer.parseInt(returnedValues.getString("usages", "0"));
                rated = Boolean.parseBoolean(returnedValues.getString("israted", "false"));
            }
            SharedPreferences.Editor preferencesEditor = getSharedPreferences(PREFS_NAME, MODE_PRIVATE).edit();
            // The count is checked before it is incremented. On launches one to three the stored
            // values are 0, 1 and 2, so the prompt can first appear on the fourth launch, when 3 >
            // 2, and only while a network is available.
            if (!rated && CountdownUtils.isNetworkAvailable(Holidays.this) && (numberOfUsages > 2)) {
                showRateDialog(this, preferencesEditor);
                // Marked as rated as soon as the prompt is shown, whichever button is pressed, so
                // later launches skip it.
                preferencesEditor.putString("israted", "true");
            }
            numberOfUsages++;
            preferencesEditor.putString("usages", Integer.toString(numberOfUsages));
            // commit writes synchronously, saving the new count and any rated flag in one write.
            preferencesEditor.commit();

            MobileAds.initialize(this, "ca-app-pub-0000000000000000~0000000000");

        }


        private void hideAd() {
            runOnUiThread(new Runnable() {

                @Override
                public void run() {
                }
            });
        }

        /**
         * Shows the message in an OK dialog, prefixed with "Error: ".
         */
        void complain(String message) {

            alert("Error: " + message);
        }

        void alert(String message) {
            AlertDialog.Builder bld = new AlertDialog.Builder(this);
            bld.setMessage(message);
            bld.setNeutralButton("OK", null);
            AlertDialog alertDialog = bld.create();
            alertDialog.show();
        }

        /**
         * Builds the prompt in code as a vertical layout holding a message and three buttons. Rate
         * opens the store page for a fixed package and, like No thanks, puts israted = true into
         * the given editor. Remind later only dismisses the dialog. If the editor is null, nothing
         * is recorded.
         */
        public static void showRateDialog(final Context mContext, final SharedPreferences.Editor editor) {

            final Dialog dialog = new Dialog(mContext);

            dialog.setTitle(mContext.getResources().getString(R.string.please_rate));

            LinearLayout ll = new LinearLayout(mContext);
            ll.setOrientation(LinearLayout.VERTICAL);

            TextView tv = new TextView(mContext);
            tv.setText(mContext.getResources().getString(R.string.enjoy) + " " + mContext.getResources().getString(R.string.app_name) + " " + mContext.getResources().getString(R.string.time));
            tv.setWidth(240);
            tv.setPadding(4, 0, 4, 10);
            ll.addView(tv);

            Button b1 = new Button(mContext);
            b1.setText(R.string.please_rate);
            b1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    try {
                        mContext.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.example.android.holidaycountdown")));
                    } catch (ActivityNotFoundException e) {
                        // No installed app handles the market: scheme.
                    }
                    dialog.dismiss();
                    if (editor != null) {
                        editor.putString("israted", "true");
                    }
                }
            });
            ll.addView(b1);

            Button b2 = new Button(mContext);
            b2.setText(R.string.remind_later);
            b2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });
            ll.addView(b2);

            Button b3 = new Button(mContext);
            b3.setText(R.string.no_thanks);
            b3.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (editor != null) {
                        editor.putString("israted", "true");
                    }
                    dialog.dismiss();
                }
            });
            ll.addView(b3);

            dialog.setContentView(ll);

            dialog.show();

        }


        /**
         * Uses startActivityForResult so that the entered name and date come back through
         * onActivityResult under ADD_HOLIDAY_REQUEST.
         */
        private void addButtonClick() {
            Button addItem = findViewById(R.id.btnAddItem);
            addItem.setTypeface(textTypeface);
            addItem.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent startAddActivity = new Intent(Holidays.this, AddHoliday.class);
                    startActivityForResult(startAddActivity, ADD_HOLIDAY_REQUEST);
                }
            });
            displayListOfHolidays();
        }

        /**
         * A new adapter is created on every call. The cast relies on getAllHolidays returning an
         * ArrayList.
         */
        private void displayListOfHolidays() {
            List<Holiday> holidays = _db.getAllHolidays();
            // Sorts in place with Holiday.compareTo: today's entries first, then passed ones, then
            // upcoming ones, nearest first.
            Collections.sort(holidays);
            dataAdapter = new HolidaysCustomAdapter(this,
                    R.layout.list_item, (ArrayList<Holiday>) holidays);
            ListView listView = findViewById(R.id.listView);
            listView.setAdapter(dataAdapter);
        }

        @Override
        public boolean onCreateOptionsMenu(Menu menu) {
            // Inflate the menu; this adds items to the action bar if it is present.
            getMenuInflater().inflate(R.menu.holidays, menu);
            return true;
        }

        @Override
        public boolean onOptionsItemSelected(MenuItem item) {
            return super.onOptionsItemSelected(item);
        }

        /**
         * Sends the name, date, id and image path as string extras. Any exception while starting
         * the activity is caught and reported with a short toast.
         */
        public void startIntentWithTitle(Holiday person) {
            try {
                Intent startCountDown = new Intent(Holidays.this, CountdownActivity.class);
                startCountDown.putExtra("name", person.getName());
                startCountDown.putExtra("date", person.getDate());
                startCountDown.putExtra("id", person.getId());
                startCountDown.putExtra("path", person.getImagePath());
                startActivity(startCountDown);
            } catch (Exception e) {
                Toast.makeText(Holidays.this, "Error loading image - please retry.", Toast.LENGTH_SHORT).show();
            }
        }

        /**
         * resultCode is not checked. A "name" extra is what decides whether an entry is saved. New
         * entries keep the default text size 45, text colour white and no image.
         */
        @Override
        protected void onActivityResult(int requestCode, int resultCode,
                                        Intent data) {
            super.onActivityResult(requestCode, resultCode, data);
            if (requestCode == ADD_HOLIDAY_REQUEST) {
                if (data != null) {
                    if (data.hasExtra("name")) {
                        String name = data.getStringExtra("name");
                        String date = data.getStringExtra("date");
                        Holiday person = new Holiday();
                        person.setDate(date);
                        person.setName(name);
                        // The database generates a new random UUID as the key; the Holiday's own
                        // id field stays unset.
                        UUID birthdayID = _db.addHoliday(person);
                        _db.getHoliday(birthdayID.toString());
                        // Reloads the list so the new entry appears in its sorted position.
                        displayListOfHolidays();
                    }
                }
            }
        }

    }
