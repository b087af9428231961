/*
 * Turns Date values and millisecond counts into display strings: pattern-formatted dates,
 * localized month-day labels, clock-style durations and labels relative to the current time.
 * Localized words come from string and array resources on ImManager.appContext when that context
 * is set, with English fallbacks otherwise, so every method still produces text before the context
 * exists. formatRelativeTime builds its full-date and time labels through formatDate, which turns
 * any formatting failure into an empty string. Calendar fields and formatted times both use the
 * device's default time zone.
 */
package app.date;

import android.content.Context;
import android.content.res.Resources;

import app.chat.im.ImManager;
import app.chat.res.ArrayResIds;
import app.chat.res.StringResIds;
import app.common.view.CommonHelpers;

import kotlin.jvm.internal.Intrinsics;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.Locale;
import java.util.TimeZone;

public final class DateUtils {
    /** A birthday in the profile screens' date pattern. */
    public static final String formatDate(Date dt) {
        // Delegates to the two-argument overload, so a failure with the shared pattern also yields
        // an empty string.
        return formatDate(dt, app.meet.core.base.util.DateFormats.INSTANCE.getDatePattern());
    }

    public static final String formatDate(Date dt, String format) {
        // Any exception, such as an invalid or null pattern, is caught and becomes an empty string
        // instead of reaching the caller.
        try {
            // A new formatter is built on each call because SimpleDateFormat is not thread-safe,
            // which keeps this static method usable from any thread.
            SimpleDateFormat sdf = new SimpleDateFormat(format);
            sdf.setTimeZone(TimeZone.getDefault());
            String formatted = sdf.format(dt);
            Intrinsics.checkNotNullExpressionValue(formatted, "sdf.format(dt)");
            return formatted;
        } catch (Exception unused) {
            return "";
        }
    }

    public static final String formatMonthDay(Date srcDate) {
        Intrinsics.checkNotNullParameter(srcDate, "srcDate");
        GregorianCalendar cal_std = new GregorianCalendar();
        cal_std.setTime(srcDate);
        // Calendar field 2 is MONTH and is zero-based, so adding 1 gives 1 to 12; field 5 is
        // DAY_OF_MONTH.
        int month = cal_std.get(2) + 1;
        int day = cal_std.get(5);
        StringBuilder sb = new StringBuilder();
        // Each case reads the month name from resources when the context is set and falls back to
        // an English abbreviation otherwise; the result is name, one space, day, so 3 March with
        // no context gives "Mar. 3".
        switch (month) {
            case 1:
                Context context = ImManager.appContext;
                String string = context != null ? context.getString(StringResIds.im_jan) : null;
                if (string == null) {
                    string = "Jan.";
                }
                return sb.append(string).append(' ').append(day).toString();
            case 2:
                Context context2 = ImManager.appContext;
                String string2 = context2 != null ? context2.getString(StringResIds.im_feb) : null;
                if (string2 == null) {
                    string2 = "Feb.";
                }
                return sb.append(string2).append(' ').append(day).toString();
            case 3:
                Context context3 = ImManager.appContext;
                String string3 = context3 != null ? context3.getString(StringResIds.im_mar) : null;
                if (string3 == null) {
                    string3 = "Mar.";
                }
                return sb.append(string3).append(' ').append(day).toString();
            case 4:
                Context context4 = ImManager.appContext;
                String string4 = context4 != null ? context4.getString(StringResIds.im_apr) : null;
                if (string4 == null) {
                    string4 = "Apr.";
                }
                return sb.append(string4).append(' ').append(day).toString();
            case 5:
                Context context5 = ImManager.appContext;
                String string5 = context5 != null ? context5.getString(StringResIds.im_may) : null;
                if (string5 == null) {
                    string5 = "May.";
                }
                return sb.append(string5).append(' ').append(day).toString();
            case 6:
                Context context6 = ImManager.appContext;
                String string6 = context6 != null ? context6.getString(StringResIds.im_june) : null;
                if (string6 == null) {
                    string6 = "June.";
                }
                return sb.append(string6).append(' ').append(day).toString();
            case 7:
                Context context7 = ImManager.appContext;
                String string7 = context7 != null ? context7.getString(StringResIds.im_july) : null;
                if (string7 == null) {
                    string7 = "July.";
                }
                return sb.append(string7).append(' ').append(day).toString();
            case 8:
                Context context8 = ImManager.appContext;
                String string8 = context8 != null ? context8.getString(StringResIds.im_aug) : null;
                if (string8 == null) {
                    string8 = "Aug.";
                }
                return sb.append(string8).append(' ').append(day).toString();
            case 9:
                Context context9 = ImManager.appContext;
                String string9 = context9 != null ? context9.getString(StringResIds.im_sept) : null;
                if (string9 == null) {
                    string9 = "Sept.";
                }
                return sb.append(string9).append(' ').append(day).toString();
            case 10:
                Context context10 = ImManager.appContext;
                String string10 = context10 != null ? context10.getString(StringResIds.im_oct) : null;
                if (string10 == null) {
                    string10 = "Oct.";
                }
                return sb.append(string10).append(' ').append(day).toString();
            case 11:
                Context context11 = ImManager.appContext;
                String string11 = context11 != null ? context11.getString(StringResIds.im_nov) : null;
                if (string11 == null) {
                    string11 = "Nov.";
                }
                return sb.append(string11).append(' ').append(day).toString();
            case 12:
                Context context12 = ImManager.appContext;
                String string12 = context12 != null ? context12.getString(StringResIds.im_dec) : null;
                if (string12 == null) {
                    string12 = "Dec.";
                }
                return sb.append(string12).append(' ').append(day).toString();
            default:
                // GregorianCalendar months are 0 to 11, so month is 1 to 12 and this branch is not
                // reached; it would give just a space and the day.
                return sb.append("").append(' ').append(day).toString();
        }
    }

    public static final String formatDuration(long millis) {
        // Integer division splits millis into whole hours, minutes and seconds and drops anything
        // below one second.
        long hour = millis / 3600000;
        // Subtracting whole hours first keeps minute in 0 to 59, and second is likewise 0 to 59.
        long minute = (millis - (((hour * 1000) * 60) * 60)) / 60000;
        long second = ((millis - (((1000 * hour) * 60) * 60)) - (60000 * minute)) / 1000;
        String result = "";
        // Hours appear only when positive and are not zero-padded, and minutes are unpadded except
        // that zero becomes "00"; 3,725,000 ms gives 1 h, 2 min, 5 s, which is "1:2:05", while
        // 5,000 ms gives "00:05".
        if (hour > 0) {
            result = "" + hour + ":";
        }
        if (minute > 0) {
            result = result + minute + ":";
        } else {
            result = CommonHelpers.concatStrings(result, "00:");
        }
        // Seconds above 9 are appended as they are and smaller values get a leading zero, so 5
        // seconds becomes "05".
        return second > 9 ? CommonHelpers.concatLong(result, second) : result + "0" + second;
    }

    /**
     * Labels srcDate relative to now. A different calendar year gives a full date. The same day
     * gives "now" under one minute, or HH:mm otherwise. The previous day gives "yesterday".
     * A past time under 168 hours gives a weekday name, and anything else gives a full date.
     * isDispTime appends " HH:mm" to every label except the same-day ones. Any exception returns
     * an empty string.
     */
    public static final String formatRelativeTime(Date srcDate, boolean isDispTime) {
        String yesterdayText;
        Intrinsics.checkNotNullParameter(srcDate, "srcDate");
        String result = "";
        try {
            // Now and srcDate are both split into year (field 1), 1-based month and day in the
            // default zone so that calendar days can be compared.
            Date offDate = new Date();
            GregorianCalendar v_calendar = new GregorianCalendar();
            v_calendar.setTime(offDate);
            int now_year = v_calendar.get(1);
            int now_month = v_calendar.get(2) + 1;
            int now_day = v_calendar.get(5);
            GregorianCalendar cal_offset = new GregorianCalendar();
            cal_offset.setTime(srcDate);
            int offset_year = cal_offset.get(1);
            int offset_month = cal_offset.get(2) + 1;
            int offset_day = cal_offset.get(5);
            String dispTime = "";
            if (isDispTime) {
                // This goes through formatDate, so if formatting fails the suffix is a lone space.
                dispTime = " " + formatDate(srcDate, "HH:mm");
            }
            if (now_year != offset_year) {
                // Locales whose language matches Locale.CHINA's get year-first dates, others
                // month-first, so 5 March 2023 shows as 2023/3/5 or 3/5/2023.
                if (Intrinsics.areEqual(Locale.getDefault().getLanguage(), Locale.CHINA.getLanguage())) {
                    result = formatDate(srcDate, "yyyy/M/d") + dispTime;
                } else {
                    result = formatDate(srcDate, "M/d/yyyy") + dispTime;
                }
            } else {
                long now_time = v_calendar.getTimeInMillis();
                long v_time = cal_offset.getTimeInMillis();
                // Positive for a past srcDate and negative for a future one.
                long time_diff = now_time - v_time;
                // The years already match here, so equal month and day mean the same calendar day.
                if (now_month != offset_month || now_day != offset_day) {
                    GregorianCalendar cal_std = new GregorianCalendar();
                    // cal_std is the current time moved back one day (field 5 is DAY_OF_MONTH),
                    // and add rolls over month and year boundaries.
                    cal_std.add(5, -1);
                    GregorianCalendar cal_std2d = new GregorianCalendar();
                    cal_std2d.add(5, -2);
                    // Only the month and day are compared with yesterday. On 1 January, a date on
                    // 31 December has a different year and has already taken the full-date branch
                    // above.
                    if (offset_month != cal_std.get(2) + 1 || offset_day != cal_std.get(5)) {
                        long hour_interval = time_diff / 3600000;
                        // Only past times less than 168 hours (7 days) old get a weekday name; a
                        // future time on another day fails the time_diff check and gets a full
                        // date.
                        if (time_diff >= 0 && hour_interval < 168) {
                            Context context = ImManager.appContext;
                            String[] array = null;
                            if (context != null) {
                                Resources resources = context.getResources();
                                if (resources != null) {
                                    array = resources.getStringArray(ArrayResIds.weekday);
                                }
                            }
                            if (array == null) {
                                array = new String[]{"Sun.", "Mon.", "Tues.", "Wed.", "Thur.", "Fri.", "Sat."};
                            }
                            // The array is indexed by DAY_OF_WEEK (field 7) minus one, so Sunday,
                            // which is 1, maps to entry 0, as the fallback array shows.
                            result = array[cal_offset.get(7) - 1] + dispTime;
                        } else if (Intrinsics.areEqual(Locale.getDefault().getLanguage(), Locale.CHINA.getLanguage())) {
                            result = formatDate(srcDate, "yyyy/M/d") + dispTime;
                        } else {
                            result = formatDate(srcDate, "M/d/yyyy") + dispTime;
                        }
                    } else {
                        StringBuilder sb = new StringBuilder();
                        Context context = ImManager.appContext;
                        // Falls back to English when no context is set or the lookup returns null.
                        if (context == null || (yesterdayText = context.getString(StringResIds.im_yesterday)) == null) {
                            yesterdayText = "yesterday";
                        }
                        result = sb.append(yesterdayText).append(dispTime).toString();
                    }
                } else if (time_diff < 60000) {
                    Context context = ImManager.appContext;
                    result = context != null ? context.getString(StringResIds.im_now) : null;
                    if (result == null) {
                        result = "now";
                    }
                } else {
                    // Shows the 24-hour clock time with no date.
                    result = formatDate(srcDate, "HH:mm");
                }
            }
        } catch (Exception unused) {
        }
        // Stays empty when an exception was caught before result was assigned.
        return result;
    }
}
