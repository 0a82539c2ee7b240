package com.melsania.holidaycountdown;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;

import androidx.appcompat.app.AppCompatActivity;

import org.joda.time.LocalDate;

    /**
     * Takes a name and a date. Save returns them to Holidays as the extras "name" and "date";
     * going back returns no "name", so nothing is stored.
     */
    public class AddHoliday extends AppCompatActivity {

        @Override
        protected void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            setContentView(R.layout.activity_add_holiday);
            final EditText nameText = findViewById(R.id.txtHolidayName);
            final DatePicker datePicker = findViewById(R.id.datePicker);
            Button saveButton = findViewById(R.id.btnSave);
            saveButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent result = new Intent();
                    result.putExtra("name", nameText.getText().toString());
                    // DatePicker counts months from 0. The ISO day string is what Holiday's
                    // new DateTime(date) reads.
                    result.putExtra("date", new LocalDate(datePicker.getYear(), datePicker.getMonth() + 1,
                            datePicker.getDayOfMonth()).toString());
                    setResult(RESULT_OK, result);
                    finish();
                }
            });
        }
    }
