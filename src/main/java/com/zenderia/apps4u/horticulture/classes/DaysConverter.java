/*
 * Turns a day count into a years, months, weeks and days phrase, using fixed 365-day years and
 * 30-day months. It also counts whole days from a parsed date string to now, and that result can
 * be passed to the formatter.
 */
package com.zenderia.apps4u.horticulture.classes;

import java.util.Calendar;
import java.util.Date;

public class DaysConverter {

    public String DaysConverter(int total_days) {

        int days = 0;

        // Each unit splits the remainder of the larger one: 400 gives 1 year with 35 left, then 1
        // month with 5 left, then 0 weeks and 5 days.
        int years = total_days / 365;
        int year_rem = total_days % 365;

        int months = year_rem / 30;
        int month_rem = year_rem % 30;

        int weeks = month_rem / 7;
        int weeks_rem = month_rem % 7;

        days = weeks_rem;

        String str_years = "";
        String str_months = "";
        String str_weeks = "";
        String str_days = "";

        if (years != 0) {
            str_years = years + " year(s) ";
        }

        if (months != 0) {
            str_months = months + " month(s) ";
        }

        if (weeks != 0) {
            str_weeks = weeks + " week(s) ";
        }

        str_days = days + " day(s). ";

        // Units that are zero become empty strings, but their joining spaces remain. The days part
        // is present even when it is 0.
        return str_years + " " + str_months + " " + str_weeks + " " + str_days;
    }

    public Long dateDiff(String oldDate) {

        Date d1 = new Date(oldDate);
        Calendar c1 = Calendar.getInstance();
        c1.setTime(d1);

        Date d2 = new Date();
        Calendar c2 = Calendar.getInstance();
        c2.setTime(d2);


        Long diff = c2.getTimeInMillis() - c1.getTimeInMillis();

        // Integer division by 86,400,000 ms drops any partial day, and a date later than now gives
        // a negative count.
        Long days = diff / (24 * 60 * 60 * 1000);

        return days;
    }
}
