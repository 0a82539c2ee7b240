package com.melsania.holidaycountdown;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.widget.ImageView;

import java.io.File;

    /**
     * Helpers for the screens: the network check behind the rate prompt, a holiday's picture and
     * the split of the time left into the parts of a Time.
     */
    public class CountdownUtils {

        /**
         * True when there is an active, connected network. Needs ACCESS_NETWORK_STATE.
         */
        public static boolean isNetworkAvailable(Context context) {
            ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
            return activeNetworkInfo != null && activeNetworkInfo.isConnected();
        }

        /**
         * Splits the milliseconds left into whole days, hours, mins and seconds. Once the moment
         * has come, every part is 0.
         */
        public static Time getTimeRemaining(long millisRemaining, Context context) {
            long seconds = Math.max(millisRemaining, 0) / 1000;
            return new Time(String.valueOf(seconds / 86400), String.valueOf(seconds / 3600 % 24),
                    String.valueOf(seconds / 60 % 60), String.valueOf(seconds % 60), context);
        }

        /**
         * A null or empty path shows the beach placeholder. A path starting with "content" is read
         * as a content URI, and anything else as a file path. A failure is only logged, and the
         * view keeps its current background.
         */
        public static void setImage(Context context, ImageView imageView, String imagePath) {
            if (imagePath == null || imagePath.equals("")) {
                imageView.setBackgroundResource(R.drawable.beach);
            } else {
                try {
                    // Wraps a plain path as a file: URI so that openInputStream can read it.
                    Uri imageURI = imagePath.startsWith("content") ? Uri.parse(imagePath) : Uri.fromFile(new File(imagePath));
                    Bitmap bitmap = BitmapFactory.decodeStream(context.getContentResolver().openInputStream(imageURI));
                    imageView.setBackground(new BitmapDrawable(bitmap));
                    imageView.setScaleType(ImageView.ScaleType.FIT_XY);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }
