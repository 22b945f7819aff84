/*
 * Converts between Date, epoch milliseconds, Unix seconds and formatted strings, and builds
 * Chinese relative labels such as 今天 or 分钟前 for display. Most helpers create a new
 * SimpleDateFormat per call, but the overloads of formatMillis, parseMillis, parseDate and
 * formatDate that take no format all share defaultFormat. Parse failures are printed and turned
 * into -1, null or an empty string instead of being thrown, except in getAge.
 */
package com.util;

import android.annotation.SuppressLint;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * @ClassName: DateUtil
 * @Description: 日期工具类
 */
public class DateUtil {

    /**
     * Used by every overload that takes no format. SimpleDateFormat keeps mutable parse state, so
     * calls through these overloads must not run on several threads at once.
     */
    public static final SimpleDateFormat defaultFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());

    /**
     * 转化为相对时间的形式
     *
     * @param dateStr 需要转化的时间
     */
    public static String relativeDayName(String dateStr) {
        // Both days are parsed from yyyy-MM-dd text, so each sits at local midnight and they
        // differ by whole days. A difference beyond two days either way, or a string that cannot
        // be parsed, gives an empty string.
        SimpleDateFormat format_ = new SimpleDateFormat("yyyy-MM-dd");

        Calendar today = Calendar.getInstance();
        Calendar compareNeededDay = Calendar.getInstance();
        try {
            compareNeededDay.setTime(format_.parse(dateStr));
            today.setTime(format_.parse(formatCurrent("yyyy-MM-dd")));
        } catch (ParseException e) {
            e.printStackTrace();
            return "";
        }
        // Rounding to the nearest whole day absorbs daylight-saving shifts; for example, 172,800,000 ms gives 2.
        long compareTimeToDay = Math.round((compareNeededDay.getTimeInMillis() - today.getTimeInMillis()) / (1000d * 3600 * 24));
        switch ((int) compareTimeToDay) {
            case -2:
                return "前天";
            case -1:
                return "昨天";
            case 0:
                return "今天";
            case 1:
                return "明天";
            case 2:
                return "后天";
        }
        return "";
    }

    /**
     * 根据pattern形式返回日期字符串
     */
    public static String formatDateWithPattern(Date d, String pattern) {
        SimpleDateFormat simpleDateFormat = createFormat(pattern);
        return simpleDateFormat.format(d);
    }

    private static SimpleDateFormat createFormat(String pattern) {
        return new SimpleDateFormat(pattern);
    }


    public static String formatMillis(long timeInMillis) {
        return formatMillis(timeInMillis, defaultFormat);
    }

    public static String formatMillis(long timeInMillis, SimpleDateFormat format) {
        return format.format(new Date(timeInMillis));
    }

    public static long parseMillis(String date) {
        return parseMillis(date, defaultFormat);
    }


    public static long parseMillis(String date, SimpleDateFormat format) {
        try {
            return format.parse(date).getTime();
        } catch (ParseException e) {
            e.printStackTrace();
        }
        // A result of -1 here cannot be told apart from a date one millisecond before the epoch.
        return -1;
    }

    public static Date parseDate(String date) {
        return parseDate(date, defaultFormat);
    }

    public static Date parseDate(String date, SimpleDateFormat format) {
        // A parse failure becomes new Date(-1), not null.
        return new Date(parseMillis(date, format));
    }

    public static String formatDate(Date date) {
        return formatDate(date, defaultFormat);
    }

    public static String formatDate(Date date, SimpleDateFormat format) {
        return format.format(date);
    }

    public static long toMillis(Date date) {
        return date.getTime();
    }

    public static Date toDate(long timeInMillis) {
        return new Date(timeInMillis);
    }

    public static long currentMillis() {
        return System.currentTimeMillis();
    }

    public static String formatNow(SimpleDateFormat format) {
        return formatDate(new Date(), format);
    }

    public static String formatPattern(String pattern, Date data) {
        String formatPattern = pattern;
        if (StringUtil.isEmpty(formatPattern)) {
            formatPattern = "yyyy-MM-dd HH:mm:ss";//如果格式为空，则设置成默认日期格式
        }
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat(formatPattern);
        return simpleDateFormat.format(data);
    }

    /**
     * Dividing the millisecond value by 1000 leaves seconds.
     */
    public static String toUnixTime(Date date) {
        // Long division truncates toward zero, so 1,999 ms gives "1".
        return String.valueOf(date.getTime() / 1000);
    }

    public static Date parseWithPattern(String pattern, String date) {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat(pattern);
        Date l = null;
        try {
            // Gives null when the text does not match the pattern.
            l = simpleDateFormat.parse(date);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return l;

    }

    public static String unixTimeOf(String pattern, String date) {
        return toUnixTime(parseWithPattern(pattern, date));
    }

    @SuppressLint("SimpleDateFormat")
    public static String formatCurrent(String pattern) {
        return formatPattern(pattern, new Date());
    }

    /**
     * 获取友好的时间展示格式
     */
    public static String friendlyTime(Date date) {
        // A null date returns the literal "Unknown" instead of throwing.
        if (date == null) {
            return "Unknown";
        }
        SimpleDateFormat simpleDateFormat;
        Calendar calendar = Calendar.getInstance();

        String todayStr1 = new SimpleDateFormat("yyyy-MM-dd").format(calendar.getTime());
        String timeDate = new SimpleDateFormat("yyyy-MM-dd").format(date);

        // When the date falls on the same calendar day, compared as yyyy-MM-dd text, only the
        // clock time is shown.
        if (todayStr1.equals(timeDate)) {
            simpleDateFormat = new SimpleDateFormat("HH:mm");
            return simpleDateFormat.format(date);
        }

        // l is negative for past days and positive for future ones; the day before today gives
        // about -86,400,000.
        long l = parseMillis(timeDate, new SimpleDateFormat("yyyy-MM-dd"))
                - parseMillis(todayStr1, new SimpleDateFormat("yyyy-MM-dd"));
        // Both values are midnights; rounding to the nearest whole day absorbs daylight-saving shifts.
        int diffDays = (int) Math.round(l / 86400000d);

        String name = "";
        // Up to two days either side gets a word plus HH:mm; any date further away shows the full
        // date and time.
        switch (diffDays) {
            case -1: {
                simpleDateFormat = new SimpleDateFormat("昨天 HH:mm");
                name = simpleDateFormat.format(date);
                break;
            }
            case -2: {
                simpleDateFormat = new SimpleDateFormat("前天 HH:mm");
                name = simpleDateFormat.format(date);
                break;
            }
            case 1: {
                simpleDateFormat = new SimpleDateFormat("明天 HH:mm");
                name = simpleDateFormat.format(date);
                break;
            }
            case 2: {
                simpleDateFormat = new SimpleDateFormat("后天 HH:mm");
                name = simpleDateFormat.format(date);
                break;
            }
            case 0: {
                simpleDateFormat = new SimpleDateFormat("HH:mm");
                name = simpleDateFormat.format(date);
                break;
            }
            default: {
                simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");
                name = simpleDateFormat.format(date);
            }

        }

        return name;
    }

    /**
     * 获得某一日期的年龄
     *
     * @param birthDay ：某一日期（如：1990-01-01）
     * @return 该日期对应的年龄
     * @throws Exception 如果当前日期小于该日期，抛出IllegalArgumentException
     * @pre birthDay不能为null
     */
    public static int getAge(String birthDay) throws Exception {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
        // Throws ParseException, declared here as Exception, when the text is not in yyyy-MM-dd
        // form.
        Date time = simpleDateFormat.parse(birthDay);
        Calendar cal = Calendar.getInstance();

        if (cal.getTime().before(time)) {
            //出生日期晚于当前时间，无法计算
            throw new IllegalArgumentException("The birthDay is before Now.It's unbelievable!");
        }
        int yearNow = cal.get(Calendar.YEAR); // 当前年份
        int monthNow = cal.get(Calendar.MONTH); // 当前月份
        int dayOfMonthNow = cal.get(Calendar.DAY_OF_MONTH); // 当前日期

        cal.setTime(time);
        int yearBirth = cal.get(Calendar.YEAR);
        int monthBirth = cal.get(Calendar.MONTH);
        int dayOfMonthBirth = cal.get(Calendar.DAY_OF_MONTH);
        // Starts from the year difference and subtracts one if this year's birthday has not come
        // yet. Calendar.MONTH is zero-based, but it is only compared. Example: a year difference
        // of 34, birth month index 5 day 15 and today month index 5 day 10 gives 10 < 15, so the
        // age is 33.
        int age = yearNow - yearBirth; // 计算整岁数

        if (monthNow <= monthBirth) {
            if (monthNow == monthBirth) {

                if (dayOfMonthNow < dayOfMonthBirth) age--;
            } else {
                age--;
            }
        }
        return age;
    }


    public static Long toEpochMillis(Date date) {
        return date.getTime();
    }

    public static int elapsedUnits(Date startTime, Date endTime, int unit) {
        Long startMili = toEpochMillis(startTime);
        Long endMili = toEpochMillis(endTime);
        // Long division truncates toward zero, and intValue then narrows the result. For example,
        // 150,000 ms with unit 60,000 gives 2, and an end before the start gives a negative count.
        Long diff = (endMili - startMili) / unit;
        return diff.intValue();
    }

    public static String getRelativeTime(Date stampDate) {
        return relativeTime(stampDate);
    }

    /**
     * 获得给定时间计到当前的时间
     */
    public static String relativeTime(Date stampDate) {
        // Whole minutes from stampDate to now, truncated, so anything under one minute shows 刚刚.
        int mm = elapsedUnits(stampDate,
                new Date(),
                1000 * 60);
        if (mm == 0) {
            return "刚刚";
        }
        if (mm < 60) {
            return mm + "分钟前";
        }

        int hh = elapsedUnits(stampDate,
                new Date(),
                1000 * 60 * 60);
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("HH");
        // hour is the current hour of the day. hh < hour means the stamp falls after midnight
        // today, and hh below hour + 24 means it falls yesterday. At 10 o'clock, a stamp 3 hours
        // back gives 3小时前 and one 15 hours back gives 昨天.
        int hour = Integer.parseInt(simpleDateFormat.format(new Date()));
        if (hh < hour) {
            return hh + "小时前";
        }
        if (hh < hour + 24) {
            return "昨天";
        }
        int dd = elapsedUnits(stampDate,
                new Date(),
                1000 * 60 * 60 * 24);

        // Up to 30 whole days shows a day count; older stamps show the full timestamp.
        if (dd <= 30) {
            return dd + "天前";
        }

        return formatDateWithPattern(stampDate, "yyyy-MM-dd HH:mm:ss");
    }
}
