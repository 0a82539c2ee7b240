/*
 * Turns each Holiday into a countdown card showing the name, a days-left phrase and a thumbnail,
 * with a click handler that asks the hosting Holidays activity to open the countdown. getView
 * reuses or builds a ViewHolder and fills it through setDaysLeftText and setImage. It then stores
 * the row's Holiday as the card's tag, where the click handler reads it. The context passed in
 * must be a Holidays activity, because getView casts it.
 */
package com.melsania.holidaycountdown;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import java.util.ArrayList;

    public class HolidaysCustomAdapter extends ArrayAdapter<Holiday> {

        private Context _context;
        Typeface textTypeface;
        /**
         * Private copy of the list passed in. getView reads rows from this copy, so later changes
         * to the caller's list are not seen here.
         */
        private ArrayList<Holiday> persons;
        private HolidaysDatabaseHandler _db;

        private class ViewHolder {
            TextView name;
            ImageView imageView;
            CardView countdownCard;
        }

        public HolidaysCustomAdapter(Context context, int textViewResourceId,
                                     ArrayList<Holiday> persons) {
            // The superclass keeps the original list and uses it for the row count, so the two
            // lists must hold the same entries.
            super(context, textViewResourceId, persons);
            textTypeface = Typeface.createFromAsset(context.getAssets(), "fonts/list.ttf");
            this.persons = new ArrayList<Holiday>();
            this.persons.addAll(persons);
            this._context = context;
            this._db = new HolidaysDatabaseHandler(_context);

        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {

            ViewHolder holder = null;
            final Holidays act = (Holidays) _context;

            if (convertView == null) {
                LayoutInflater vi = (LayoutInflater) _context.getSystemService(
                        Context.LAYOUT_INFLATER_SERVICE);
                convertView = vi.inflate(R.layout.countdown_item, null);
                holder = getViewHolder(convertView, act);

            } else if (convertView instanceof CardView) {
                holder = getViewHolder(convertView, act);

            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            Holiday person = persons.get(position);
            setDaysLeftText(holder, person);
            // Replaces the holder tag set in getViewHolder with this row's Holiday, which the
            // click listener casts and reads; without this step a tap would try to cast the holder
            // and fail.
            holder.countdownCard.setTag(person);
            setImage(holder, person);

            return convertView;
        }

        private ViewHolder getViewHolder(View convertView, final Holidays act) {
            ViewHolder holder = new ViewHolder();
            holder.name = convertView.findViewById(R.id.txtName);
            holder.imageView = convertView.findViewById(R.id.imgThumb);
            holder.countdownCard = convertView.findViewById(R.id.countdownCard);
            holder.name.setTypeface(textTypeface);
            holder.countdownCard.setTag(holder);
            holder.countdownCard.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View cb) {
                    Holiday person = (Holiday) cb.getTag();
                    act.startIntentWithTitle(person);
                }
            });
            return holder;
        }

        /**
         * A result of 0 can mean "today" or less than a day left. For example, a target at
         * tomorrow's midnight 10 hours away gives 0 and isHolidayToday is false, so "<1 day to
         * go!" is shown.
         */
        private void setDaysLeftText(ViewHolder holder, Holiday person) {
            String daysLeftText = "";
            int daysLeft = person.getDaysRemaining();
            if (daysLeft == 0) {
                daysLeftText = (person.isHolidayToday()) ? "Holiday today!" : "<1 day to go!";
            } else if (daysLeft < 1) {
                daysLeftText = "Holiday passed!";
            } else {
                daysLeftText = daysLeft + " days to go";
            }
            holder.name.setText(person.getName() + " - " + daysLeftText);
        }

        private void setImage(ViewHolder holder, Holiday person) {
            // Delegates loading the stored image path into the thumbnail to CountdownUtils.
            CountdownUtils.setImage(_context, holder.imageView, person.getImagePath());
        }


    }
