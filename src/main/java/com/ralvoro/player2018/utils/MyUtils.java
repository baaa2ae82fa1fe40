package com.ralvoro.player2018.utils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class MyUtils {

    /**
     * 125 gives "02:05", and 3725 gives "1:02:05".
     */
    public static String secondsToString(long seconds) {
        long hours = seconds / 3600;
        long minutes = seconds / 60 % 60;
        if (hours > 0) {
            return String.format(Locale.US, "%d:%02d:%02d", hours, minutes, seconds % 60);
        }
        return String.format(Locale.US, "%02d:%02d", minutes, seconds % 60);
    }

    /**
     * Formats seconds since the epoch, MediaStore's date_added unit, in the default time zone.
     */
    public static String convertDateToString(long seconds) {
        return new SimpleDateFormat("dd/MM/yyyy", Locale.US).format(new Date(seconds * 1000));
    }
}
