/*
 * Static helpers, mostly for turning epoch milliseconds and fixed-width digit strings in the
 * yyyyMMddHHmmss layout into display text, and for measuring gaps between times. The string
 * splitters check the length first, then slice at fixed offsets and insert separators; input that
 * fails the check is returned unchanged. The relative-day labels (today, yesterday and so on) all
 * find local midnight the same way: they format the current or reference time as yyyyMMdd, append
 * "000000", parse it back, and step by ONE_DAY_IN_MILL. Regex validators, a CODE_128 barcode
 * bitmap builder and a few Android view and package helpers share the class. No instance state
 * exists and no call order is needed; the only shared data are the constants and the weekDays
 * table.
 */
package com.melnovik.common.util;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.telephony.TelephonyManager;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.MultiFormatWriter;
import com.google.zxing.WriterException;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 描述：日期时间处理
 */
@SuppressLint("SimpleDateFormat")
public final class DateFormatUtils {
    private static final String TAG = DateFormatUtils.class.getSimpleName();
    /**
     * Pattern constants used by the formatters below: YYYYMMDD feeds the medical-date builders,
     * YYYY_MM_DD_HH_MM_SS feeds getDiff, and HH_MM, YYYY_MM_DD and YYYY_MM_DD_HH_MM feed the
     * relative-time labels.
     */
    public static final String YYYYMMDD = "yyyyMMdd";
    public static final String YYYYMM = "yyyyMM";
    public static final String YYYY_MM_DD = "yyyy-MM-dd";
    public static final String YYYY_MM_DD_HH_MM = "yyyy-MM-dd HH:mm";
    public static final String YYYY_MM_DD_HH_MM_SS = "yyyy-MM-dd HH:mm:ss";
    public static final String HH_MM = "HH:mm";
    /**
     * 24 × 60 × 60 × 1000 = 86,400,000, a fixed 24-hour step. It moves from today's midnight to
     * the neighbouring day boundaries and converts millisecond gaps to days in getDiff(long,
     * long).
     */
    public static final long ONE_DAY_IN_MILL = 86400000L;

    /**
     * 描述：将指定格式的字符串转换为日期类型。
     *
     * @param strDate (日期类型的字符串，不合法的日期返回null)
     * @param pattern (格式化日期时间的格式，例如：yyyy-MM-dd HH:mm:ss)
     * @return Date (与输入的String类型对应的Date类型)
     */
    public static Date stringtToDate(String strDate, String pattern) {
        // The formatter is built outside the try, so an invalid pattern throws
        // IllegalArgumentException to the caller; only failures while parsing turn into a null
        // result.
        SimpleDateFormat sdf = new SimpleDateFormat(pattern);
        Date date = null;
        try {
            // Non-lenient parsing makes out-of-range fields such as month 13 or day 32 fail,
            // giving null, instead of rolling over into the next month.
            sdf.setLenient(false);
            // parse(String) reads from the start of the text and ignores trailing characters, so a
            // valid date followed by extra text still yields a Date.
            date = sdf.parse(strDate);
        } catch (final Exception ex) {

        }
        return date;
    }

    /**
     * 描述：将指定格式的日期转换为字符串。
     *
     * @param date    (日期对象)
     * @param pattern (日期格式)
     * @return String (与输入的Date参数对应的String字符串对象)
     */
    public static String dateToString(Date date, String pattern) {
        SimpleDateFormat sdf = new SimpleDateFormat(pattern);
        String dateResult = "";
        try {
            // Any exception thrown while formatting leaves the empty-string default as the result.
            dateResult = sdf.format(date);
        } catch (Exception ex) {
            ex.fillInStackTrace();
        }
        return dateResult;
    }

    /**
     * 描述：将指定格式的日期转换为字符串。
     *
     * @param time    (日期毫秒值)
     * @param pattern (日期格式)
     * @return String (与输入的Date参数对应的String字符串对象)
     */
    public static String dateToString(Long time, String pattern) {
        // A null boxed value returns "" before any formatter is built, so the unboxing in
        // setTimeInMillis is only reached with a real value.
        if (time == null)
            return "";
        SimpleDateFormat sdf = new SimpleDateFormat(pattern);
        // The Calendar only turns the millisecond value into a Date; its locale does not reach the
        // output, which uses the formatter's default locale and time zone.
        Calendar cal = Calendar.getInstance(Locale.CHINESE);
        cal.setTimeInMillis(time);
        String dateResult = "";
        try {
            dateResult = sdf.format(cal.getTime());
        } catch (Exception ex) {
            ex.fillInStackTrace();
        }
        return dateResult;
    }

    /**
     * 描述：获取当前时间yyyyMMddHHmmss
     *
     * @return String (当前时间字符串)
     */
    public static String getRightNowDate() {
        // Returns a 14-digit local timestamp, the same layout that the split* helpers,
        // getMillisSec and timeDiff consume.
        Date nowDate = Calendar.getInstance(Locale.CHINA).getTime();
        return new SimpleDateFormat("yyyyMMddHHmmss").format(nowDate);
    }

    /**
     * 描述：获取当前时间（精确到秒）
     *
     * @return Date (日期对象)
     */
    public static Date getRightNowDateTime() {
        Date nowDate = Calendar.getInstance(Locale.CHINA).getTime();
        DateFormat format = new SimpleDateFormat("yyyyMMddHHmmss");
        Date result = null;
        try {
            // The format-then-parse round trip drops the millisecond part, so the returned Date is
            // cut down to whole seconds; a ParseException leaves the result null.
            result = format.parse(format.format(nowDate));
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return result;
    }

    /***
     * 描述:时间格式转换
     * 例：xxxxxxxxxxxxxx至xxxx-xx-xx
     */
    public static String splitTodate(String str) {
        // Only input of exactly 14 characters is rewritten: the first eight become yyyy-MM-dd and
        // the time digits are dropped. Any other length, and anything StringUtil.isEmpty reports
        // as empty, is returned as given.
        if (!StringUtil.isEmpty(str) && str.length() == 14) {
            str = str.substring(0, 4) + "-" + str.substring(4, 6) + "-"
                    + str.substring(6, 8);
        }
        return str;
    }

    public static String splitToMinute(String str) {
        if (!StringUtil.isEmpty(str) && str.length() == 14) {
            // Same 14-character gate; keeps year through minute as yyyy-MM-dd HH:mm and discards
            // the seconds.
            str = str.substring(0, 4) + "-" + str.substring(4, 6) + "-"
                    + str.substring(6, 8) + " " + str.substring(8, 10) + ":"
                    + str.substring(10, 12);
        }
        return str;
    }

    public static String splitToSecond(String str) {
        if (!StringUtil.isEmpty(str) && str.length() == 14) {
            // Full rewrite of all six fields, e.g. digits YYYYMMDDhhmmss become YYYY-MM-DD
            // hh:mm:ss.
            str = str.substring(0, 4) + "-" + str.substring(4, 6) + "-"
                    + str.substring(6, 8) + " " + str.substring(8, 10) + ":"
                    + str.substring(10, 12) + ":" + str.substring(12, 14);
        }
        return str;
    }

    public static String splitToSecondAnother(String str) {
        if (!StringUtil.isEmpty(str) && str.length() == 14) {
            // Same 14-character rule, but the date parts are joined with dots instead of hyphens.
            StringBuilder sb = new StringBuilder();
            sb.append(str.substring(0, 4)).append(".");
            sb.append(str.substring(4, 6)).append(".");
            sb.append(str.substring(6, 8)).append(" ");
            sb.append(str.substring(8, 10)).append(":");
            sb.append(str.substring(10, 12)).append(":");
            sb.append(str.substring(12, 14));
            str = sb.toString();
        }
        return str;
    }

    /**
     * @param str (20140808141515)
     * @return 2014.08.08
     */
    public static String splitToSecondCoupon(String str) {
        // Keeps only the dotted date; characters 8 to 14 (the time) are discarded.
        if (!StringUtil.isEmpty(str) && str.length() == 14) {
            StringBuilder sb = new StringBuilder();
            sb.append(str.substring(0, 4)).append(".");
            sb.append(str.substring(4, 6)).append(".");
            sb.append(str.substring(6, 8));
            str = sb.toString();
        }
        return str;
    }

    /***
     * 描述:时间格式转换
     * 例：xxxxxxxx至xxxx年xx月xx日
     */
    public static String splitToLocalDate(String time) {
        // No length check here: non-empty input shorter than eight characters makes substring
        // throw StringIndexOutOfBoundsException, and non-digit month or day text makes
        // Integer.valueOf throw NumberFormatException. Empty input gives "".
        StringBuffer sb = new StringBuffer();
        if (!StringUtil.isEmpty(time)) {
            sb.append(time.substring(0, 4)).append("年");
            // Passing through Integer.valueOf strips leading zeros, so month "05" prints as 5 and
            // day "09" as 9.
            sb.append(Integer.valueOf(time.substring(4, 6))).append("月");
            sb.append(Integer.valueOf(time.substring(6, 8))).append("日");
        }
        return sb.toString();
    }

    /***
     * 描述:时间格式转换
     * 例：xxxxxxxxxxxxxx至xxxx年xx月xx日 xx:xx:xx
     */
    public static String splitToLocalDateHour(String time) {
        // Needs at least 14 characters once non-empty. Month and day lose leading zeros through
        // Integer.valueOf, while hour, minute and second are copied as text and keep theirs.
        StringBuffer sb = new StringBuffer();
        if (!StringUtil.isEmpty(time)) {
            sb.append(time.substring(0, 4)).append("年");
            sb.append(Integer.valueOf(time.substring(4, 6))).append("月");
            sb.append(Integer.valueOf(time.substring(6, 8))).append("日");
            sb.append(" ");
            sb.append(time.substring(8, 10)).append(":");
            sb.append(time.substring(10, 12)).append(":");
            sb.append(time.substring(12, 14));
        }
        return sb.toString();
    }

    /***
     * 描述:时间格式转换
     * 例：xxxxxxxxxxxx至xx:xx
     */
    public static String hourMinute(String str) {
        // Accepts any length of 12 or more, not exactly 12, and reads characters 8 to 12 as hour
        // and minute, so a 14-digit timestamp gives hh:mm with the seconds dropped.
        if (!StringUtil.isEmpty(str) && str.length() >= 12) {
            str = str.substring(8, 10) + ":"
                    + str.substring(10, 12);
        }
        return str;
    }

    /**
     * 描述:时间格式转换 例：xxxxxxxxxxxx至xxxx-xx-xx
     */
    public static String splitToDapengdate(String str) {
        // Gated on exactly 12 characters (a yyyyMMddHHmm layout); only the date part survives, as
        // yyyy-MM-dd.
        if (!StringUtil.isEmpty(str) && str.length() == 12) {
            str = str.substring(0, 4) + "-" + str.substring(4, 6) + "-"
                    + str.substring(6, 8);
        }
        return str;
    }

    public static String splitToCard(String str) {
        // Exactly eight characters are required; the first two are dropped, so an eight-digit
        // yyyyMMdd value becomes yy/MM/dd.
        if (!StringUtil.isEmpty(str) && str.length() == 8) {
            str = str.substring(2, 4) + "/" + str.substring(4, 6) + "/"
                    + str.substring(6, 8);
        }
        return str;
    }

    public static String placeForTitle(String str) {
        // Strings longer than 16 characters are cut to their first 15 plus "...", giving 18
        // characters; a string of exactly 16 is left as is.
        if (!StringUtil.isEmpty(str) && str.length() > 16) {
            str = str.substring(0, 15) + "...";
        }
        return str;
    }

    /**
     * Forces the text to exactly nine characters, padding on the right with "0" or truncating. For
     * example, "12345" becomes "123450000" and "12345678901" becomes "123456789".
     */
    public static String standard(String str) {
        StringBuffer sb = new StringBuffer(str);
        int sbln = sb.length();
        if (sbln < 9) {
            // The loop bound uses the starting length, so exactly 9 − sbln zeros are appended.
            for (int i = sbln; i < 9; i++) {
                sb = sb.append("0");
            }

        }

        if (sbln > 9) {
            // delete(9, sbln) removes everything from index 9 to the end, leaving the first nine
            // characters.
            sb.delete(9, sbln);
        }

        return sb.toString();

    }

    public static String splitToDay(String str) {
        // Takes the day digits (characters 6 to 8) of an eight-character yyyyMMdd value and
        // removes a leading zero.
        if (!StringUtil.isEmpty(str) && str.length() == 8) {
            str = str.substring(6, 8);
            // compareToIgnoreCase compares character by character, so any two-digit day from "01"
            // to "09" sorts below "10" and gives a positive result; "05" becomes "5", and "10" to
            // "31" are kept.
            int x = "10".compareToIgnoreCase(str);
            if (x > 0) {
                str = str.substring(1, 2);
            }
        }
        return str;
    }

    /**
     * Parses a yyyy-MM string, which puts the date on the 1st of that month, then shifts it by
     * years, months and days in that order and prints it back as yyyy-MM. For example, month "03"
     * with (0, -1, 0) gives "02". Day offsets count from the 1st, so day = -1 already lands in the
     * previous month.
     */
    public static String getLastMonth(String str, int year, int month, int day)
            throws Exception {
        try {
            SimpleDateFormat simpleDate = new SimpleDateFormat("yyyy-MM");
            // The formatter keeps the default lenient parsing, so a month such as 13 rolls into
            // the next year. Trailing text such as a "-dd" suffix is ignored by parse(String).
            Date date = simpleDate.parse(str);

            Calendar calnow = Calendar.getInstance(); // 得到日历
            calnow.setTime(date);
            calnow.add(Calendar.YEAR, year);
            calnow.add(Calendar.MONTH, month);
            calnow.add(Calendar.DATE, day);

            SimpleDateFormat output = new SimpleDateFormat("yyyy-MM");
            return output.format(calnow.getTime());
        } catch (Exception e) {
            e.printStackTrace();
            // The failure is rethrown as a plain Exception that carries only the message text; the
            // original exception type and cause are not attached.
            throw new Exception(e.getMessage());
        }

    }

    /**
     * Same shift-and-format sequence as getLastMonth, at day precision: parse yyyy-MM-dd, add
     * years, then months, then days, and print yyyy-MM-dd.
     */
    public static String getLastDay(String str, int year, int month, int day)
            throws Exception {
        try {
            SimpleDateFormat simpleDate = new SimpleDateFormat("yyyy-MM-dd");
            Date date = simpleDate.parse(str);

            Calendar calnow = Calendar.getInstance(); // 得到日历
            calnow.setTime(date);
            calnow.add(Calendar.YEAR, year);
            calnow.add(Calendar.MONTH, month);
            calnow.add(Calendar.DATE, day);

            SimpleDateFormat output = new SimpleDateFormat("yyyy-MM-dd");
            return output.format(calnow.getTime());
        } catch (Exception e) {
            e.printStackTrace();
            throw new Exception(e.getMessage());
        }
    }

    /**
     * Both strings are parsed with the caller's pattern. The result is (end − start) in
     * milliseconds divided by 86,400,000, which truncates toward zero: a 36-hour gap gives 1, −36
     * hours gives −1, and a 23-hour gap gives 0.
     */
    public static int daysBetween(String startTime, String endTime,
                                  String formator) throws ParseException {
        SimpleDateFormat sdf = new SimpleDateFormat(formator);
        Calendar cal = Calendar.getInstance();

        cal.setTime(sdf.parse(startTime));
        long time1 = cal.getTimeInMillis();
        cal.setTime(sdf.parse(endTime));
        long time2 = cal.getTimeInMillis();
        long between_days = (time2 - time1) / (1000 * 3600 * 24);
        // Parsing the long's decimal text as an int throws NumberFormatException if the day count
        // falls outside the int range.
        return Integer.parseInt(String.valueOf(between_days));
    }

    /**
     * Returns 0 when displaynum equals max (the int is widened to double for the comparison);
     * otherwise it returns (min − max) × height / displaynum. For example, min 0, max 100, height
     * 200 and displaynum 4 give −5000.
     */
    public static double chartYHeight(int displaynum, double max, double min,
                                      double height) {
        double nowYHeight = 0;
        if (displaynum == max) {
            nowYHeight = 0;
        } else {
            nowYHeight = (min - max) * height / displaynum;
        }
        return nowYHeight;
    }

    /**
     * The argument must be decimal epoch milliseconds; Long.parseLong throws NumberFormatException
     * otherwise. The result is the 14-digit local timestamp for that instant.
     */
    public static String splitToDoubuangDate(String str) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMddHHmmss");
        Date date = new Date(Long.parseLong(str));
        return sdf.format(date);
    }

    /**
     * getVersionName(获取当前版本号)
     */
    public static String getVersionName(Context context) {
        // 设置默认值
        String version = "";
        try {
            // Looks up this app's own package with no flags; if the package manager throws
            // NameNotFoundException, the "" default is returned.
            PackageInfo packageInfo = context.getPackageManager()
                    .getPackageInfo(context.getPackageName(), 0);
            version = packageInfo.versionName;
        } catch (PackageManager.NameNotFoundException e) {
        }
        return version;
    }

    /**
     * 描述：是否是邮箱.
     *
     * @return boolean
     */
    public static boolean isEmail(String str) {
        // The local part allows letters, digits, underscore, hyphen and dot. After "@" comes
        // either a "[" with three dotted 1–3 digit groups, or one or more dot-terminated labels.
        // The end is a 2–4 letter or 1–3 digit suffix with an optional closing "]". The pattern is
        // compiled again on every call.
        Pattern pattern = Pattern
                .compile("^([a-zA-Z0-9_\\-\\.]+)@((\\[[0-9]{1,3}\\.[0-9]{1,3}\\.[0-9]{1,3}\\.)|(([a-zA-Z0-9\\-]+\\.)+))([a-zA-Z]{2,4}|[0-9]{1,3})(\\]?)$");
        Matcher m = pattern.matcher(str);
        return m.matches();
    }

    /**
     * 描述：是否是电话.
     *
     * @return boolean
     */
    public static boolean isTel(String str) {
        // Exactly eleven ASCII digits; a leading "+", spaces or hyphens make it fail.
        Pattern pattern = Pattern.compile("^[0-9]{11}$");
        Matcher m = pattern.matcher(str);
        return m.matches();
    }

    /**
     * 描述：是否是邮政.
     *
     * @return boolean
     */
    public static boolean isPost(String str) {
        // Six digits whose first digit is not zero.
        Pattern pattern = Pattern.compile("^[1-9][0-9]{5}$");
        Matcher m = pattern.matcher(str);
        return m.matches();
    }

    /**
     * 密码由6-20位数字和字母组成
     *
     * @return boolean
     */
    public static boolean isPassword(String str) {
        // Six to twenty characters drawn only from ASCII letters, digits and underscore.
        Pattern pattern = Pattern.compile("^[A-Za-z0-9_]{6,20}$");
        Matcher m = pattern.matcher(str);
        return m.matches();
    }

    /**
     * 描述：密码由6-20位数字和字母或其它组成
     *
     * @return boolean
     */
    public static boolean isPasswordDigit(String str) {
        // Six to twenty characters of any kind except the plain space; tabs and other whitespace
        // characters still pass.
        Pattern pattern = Pattern.compile("^[^ ]{6,20}$");
        Matcher m = pattern.matcher(str);
        return m.matches();
    }

    public static boolean iscertificate(String str) {
        // The pattern has no ^ or $, but matches() requires the whole string to match, so the
        // input must be exactly 18 characters: 17 digits followed by a digit, x or X.
        Pattern pattern = Pattern.compile("[0-9]{17}([0-9]|[xX])");
        Matcher m = pattern.matcher(str);
        return m.matches();
    }

    // 获取手机编号IMEI
    public static String getDeviceId(Context context) {
        TelephonyManager mTelephonyMgr = (TelephonyManager) context
                .getSystemService(Context.TELEPHONY_SERVICE);
        return mTelephonyMgr.getDeviceId();
    }

    // linux.exe.0407.apk -> linux
    public static String twoDimensionCode(String str) {
        // Keeps only the text after the last "/"; when there is no slash, lastIndexOf returns −1
        // and the whole string is kept. For example, "dir/name.part.apk" gives "name".
        String apkName = str.substring(str.lastIndexOf("/") + 1, str.length());
        String deviceId = "";
        if (apkName.contains(".")) {
            // split takes a regex, so the dot is escaped. After trimming, the segment before the
            // first dot is returned; a name with no dot gives "".
            String[] info = apkName.trim().split("\\.");
            deviceId = info[0];
        }
        return deviceId;
    }

    public static String splitdateToCard(String str) {
        // Accepts eight or more characters; only the first eight are rewritten as yyyy-MM-dd and
        // anything after them is dropped.
        if (!StringUtil.isEmpty(str) && str.length() >= 8) {
            str = str.substring(0, 4) + "-" + str.substring(4, 6) + "-"
                    + str.substring(6, 8);
        }
        return str;
    }

    public static String splitdateToSeller(String str) {
        // The first four characters become xx:xx and the rest is discarded, e.g. "1234" gives
        // "12:34".
        if (!StringUtil.isEmpty(str) && str.length() >= 4) {
            str = str.substring(0, 2) + ":" + str.substring(2, 4);
        }
        return str;
    }

    /**
     * 生成一维码
     *
     * @return 位图
     */
    public static Bitmap createOneDCode(String content, int QR_WIDTH,
                                        int QR_HEIGHT, String businessType) throws WriterException {
        // 生成一维条码,编码时指定大小
        BitMatrix matrix = new MultiFormatWriter().encode(content, BarcodeFormat.CODE_128,
                QR_WIDTH, QR_HEIGHT);
        // The bitmap is sized from the matrix, not from QR_WIDTH and QR_HEIGHT, because the writer
        // may return a matrix larger than requested.
        int width = matrix.getWidth();
        int height = matrix.getHeight();
        // 二维矩阵转为一维像素数组,也就是一直横着排了
        int[] pixels = new int[width * height];
        // Rows are walked outer and columns inner, filling the flat array in row-major order at
        // index y × width + x.
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                // Only set modules get a colour. Cleared modules keep the int array's default 0,
                // which is fully transparent in ARGB.
                if (matrix.get(x, y)) {
                    // businessType "0", "1" and "2" each pick their own fixed bar colour. Any
                    // other value, including null, falls to opaque black (0xff000000), because
                    // equals is called on the literal.
                    if ("0".equals(businessType)) {
                        pixels[y * width + x] = 0xff0f4f91;
                    } else if ("1".equals(businessType)) {
                        pixels[y * width + x] = 0xff6a3706;
                    } else if ("2".equals(businessType)) {
                        pixels[y * width + x] = 0xff48106d;
                    } else {
                        pixels[y * width + x] = 0xff000000;
                    }

                }
            }
        }
        // ARGB_4444 keeps four bits per channel, so the chosen bar colours are quantised when
        // stored.
        Bitmap bitmap = Bitmap.createBitmap(width, height,
                Bitmap.Config.ARGB_4444);
        // A stride equal to width matches the row-major indexing used to fill the array.
        bitmap.setPixels(pixels, 0, width, 0, 0, width, height);
        return bitmap;
    }

    public static DisplayMetrics getScreenDisplay(Context context) {
        return context.getResources().getDisplayMetrics();
    }

    /**
     * 将null转换成""这里的结果只是一种方式
     */
    public static String dealNull(String str) {
        // Null becomes ""; any other string, including an empty one, is returned unchanged.
        return str == null ? "" : str;
    }

    /***
     * 描述:时间格式转换
     * 例：xxxxxxxx至xxxx-xx-xx
     */
    public static String personCenSplitDate(String str) {
        // Same slicing as splitdateToCard: eight or more characters, with the first eight
        // reformatted as yyyy-MM-dd.
        if (!StringUtil.isEmpty(str) && str.length() >= 8) {
            str = str.substring(0, 4) + "-" + str.substring(4, 6) + "-"
                    + str.substring(6, 8);
        }
        return str;
    }

    /**
     * 描述：listview条目较多是，自动撑开高度
     *
     * @param listView
     */
    public static void setLVHeightOnCh(ListView listView) {
        // Sums the measured height of every adapter row, plus the dividers between them, and sets
        // that as the ListView's layout height. With a null adapter nothing changes.
        ListAdapter listAdapter = listView.getAdapter();
        if (listAdapter != null) {
            int totalHeight = 0;
            // The width spec is AT_MOST the list's current width. getWidth() is 0 until the list
            // has been laid out, so an earlier call measures rows against a zero width.
            int wAdaper = View.MeasureSpec.makeMeasureSpec(listView.getWidth(),
                    View.MeasureSpec.AT_MOST);
            View adapterView = null;
            for (int i = 0; i < listAdapter.getCount(); i++) {
                // Passing the previous row view back as convertView lets an adapter that recycles
                // views reuse one view to measure every row.
                adapterView = listAdapter.getView(i, adapterView, listView);
                if (i == 0) {
                    adapterView.setLayoutParams(
                            new ViewGroup.LayoutParams(wAdaper, ViewGroup.LayoutParams.WRAP_CONTENT));
                }
                // A height spec of 0 is UNSPECIFIED mode with size 0, so each row reports its
                // natural height.
                adapterView.measure(wAdaper, 0);
                totalHeight += adapterView.getMeasuredHeight();
            }
            ViewGroup.LayoutParams lp = listView.getLayoutParams();
            // Adds one divider per gap between rows. For example, three rows of 100 px with 2 px
            // dividers give 300 + 2 × 2 = 304.
            lp.height = totalHeight
                    + (listView.getDividerHeight() * (listAdapter.getCount() - 1));
            listView.setLayoutParams(lp);
            listView.requestLayout();
        }
    }

    /**
     * transform time to just minute
     */
    public static String splitdateToGroup(String str) {
        // Twelve or more characters give yyyy.MM.dd HH:mm; seconds and anything beyond are
        // dropped.
        if (!StringUtil.isEmpty(str) && str.length() >= 12) {
            str = str.substring(0, 4) + "." + str.substring(4, 6) + "."
                    + str.substring(6, 8) + " " + str.substring(8, 10) + ":" + str.substring(10, 12);
        }
        return str;
    }

    /***
     * 描述:时间格式转换
     * 例：20151226161423至2015-12-26 16:14:23
     */
    public static String splitMinuteToComment(String str) {
        // Fourteen or more characters give yyyy-MM-dd HH:mm:ss; any extra characters after the
        // seconds are dropped.
        if (!StringUtil.isEmpty(str) && str.length() >= 14) {
            str = str.substring(0, 4) + "-" + str.substring(4, 6) + "-"
                    + str.substring(6, 8) + " " + str.substring(8, 10) + ":"
                    + str.substring(10, 12) + ":" + str.substring(12, 14);
        }
        return str;
    }

    /**
     * 能精确到秒，注意参数，均要满足14位的长度，否则返回－1
     *
     * @param startTime
     * @param endTime
     * @return 相差秒数
     */
    public static long timeDiff(String startTime, String endTime) {
        // The −1 default is returned when either string is shorter than 14 characters. A real
        // difference of exactly −1 second yields the same value.
        long result = -1;
        // Each field's difference (start − end) is weighted separately, without calendar
        // arithmetic: a year counts 31,536,000 s (365 days), a month 2,628,000 s (a twelfth of
        // that), and a day 86,400 s. For example, a start one day and 10 s after the end gives
        // 86,410. Non-digit fields throw an uncaught NumberFormatException.
        if (startTime.length() >= 14 && endTime.length() >= 14) {
            String[] start = new String[6];
            start[0] = startTime.substring(0, 4);
            start[1] = startTime.substring(4, 6);
            start[2] = startTime.substring(6, 8);
            start[3] = startTime.substring(8, 10);
            start[4] = startTime.substring(10, 12);
            start[5] = startTime.substring(12, 14);
            String[] end = new String[6];
            end[0] = endTime.substring(0, 4);
            end[1] = endTime.substring(4, 6);
            end[2] = endTime.substring(6, 8);
            end[3] = endTime.substring(8, 10);
            end[4] = endTime.substring(10, 12);
            end[5] = endTime.substring(12, 14);
            // 一个月按一年的十二分之一计算
            result = (Long.parseLong(start[0]) - Long.parseLong(end[0])) * 365 * 24 * 60 * 60 +
                    (Long.parseLong(start[1]) - Long.parseLong(end[1])) * 2628000L +
                    (Long.parseLong(start[2]) - Long.parseLong(end[2])) * 24 * 60 * 60 +
                    (Long.parseLong(start[3]) - Long.parseLong(end[3])) * 60 * 60 +
                    (Long.parseLong(start[4]) - Long.parseLong(end[4])) * 60 +
                    Long.parseLong(start[5]) - Long.parseLong(end[5]);

        }
        return result;
    }

    /**
     * Converts a 14-digit local timestamp to epoch milliseconds using the default lenient parser;
     * a ParseException gives −1.
     */
    public static long getMillisSec(String dateTime) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMddHHmmss");
        long millisSec = -1;
        try {
            millisSec = sdf.parse(dateTime).getTime();
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return millisSec;
    }

    /**
     * Same conversion with a caller-supplied pattern; a ParseException gives −1.
     */
    public static long getCourseTimeOfLong(String dateTime, String format) {
        SimpleDateFormat sdf = new SimpleDateFormat(format);
        long millisSec = -1;
        try {
            millisSec = sdf.parse(dateTime).getTime();
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return millisSec;
    }

    /**
     * Same body as getCourseTimeOfLong: parse with the given pattern, or return −1 on a
     * ParseException.
     */
    public static long getMillisSec(String dateTime, String timeFormat) {
        SimpleDateFormat sdf = new SimpleDateFormat(timeFormat);
        long millisSec = -1;
        try {
            millisSec = sdf.parse(dateTime).getTime();
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return millisSec;
    }

    /**
     * 获取日期显示：今天、明天、后天，否则为yyyy-MM-dd
     *
     * @param signDate 时间毫秒值
     * @return 日期显示
     */
    public static String getSurveyTime(long signDate) {
        // Labels signDate against half-open day windows that start at today's local midnight:
        // [today, +1 day) is 今天, [+1, +2) is 明天, and [+2, +3) is 后天.
        try {
            long currentTime = System.currentTimeMillis(); //当前毫秒数  
            SimpleDateFormat myformat = new SimpleDateFormat("yyyyMMddHHmmss");
            SimpleDateFormat format = new SimpleDateFormat("yyyyMMdd");
            // Formatting the current time as yyyyMMdd and appending "000000" builds today's
            // midnight as text; parsing it with the 14-digit pattern turns that back into
            // milliseconds.
            String _finalTime = format.format(currentTime) + "000000";
            long todayInMillSec = myformat.parse(_finalTime).getTime();
            long tomorrowInMillSec = todayInMillSec + ONE_DAY_IN_MILL;
            long afterTomorrowInMillSec = tomorrowInMillSec + ONE_DAY_IN_MILL;
            // For example, signDate = midnight + 30 h fails the first test (30 h ≥ 24 h) and
            // passes the second (24 h ≤ 30 h < 48 h), giving 明天.
            if (signDate - todayInMillSec >= 0 && signDate - tomorrowInMillSec < 0) {
                return "今天";
            } else if (signDate - tomorrowInMillSec >= 0 && signDate - afterTomorrowInMillSec < 0) {
                return "明天";
            } else if (signDate - afterTomorrowInMillSec >= 0 && signDate - (afterTomorrowInMillSec + ONE_DAY_IN_MILL) < 0) {
                return "后天";
            }
            // Anything before today's midnight, or 72 hours or more after it, falls through to a
            // plain yyyy-MM-dd date.
            return new SimpleDateFormat(YYYY_MM_DD).format(signDate);
        } catch (ParseException e) {
            e.printStackTrace();
            return new SimpleDateFormat(YYYY_MM_DD).format(signDate);
        }

    }

    /**
     * 获取日期显示：今天、明天、后天，否则为yyyy-MM-dd
     *
     * @param signDate        时间毫秒值
     * @param signDateCompare 作为今天的参照时间
     * @return 日期显示
     */
    public static String getSurveyTime(long signDate, long signDateCompare) {
        // Same windows and labels as the one-argument form, but "today" is the calendar day that
        // contains signDateCompare rather than the current clock.
        try {
            SimpleDateFormat myformat = new SimpleDateFormat("yyyyMMddHHmmss");
            SimpleDateFormat format = new SimpleDateFormat("yyyyMMdd");
            String _finalTime = format.format(signDateCompare) + "000000";
            long todayInMillSec = myformat.parse(_finalTime).getTime();
            long tomorrowInMillSec = todayInMillSec + ONE_DAY_IN_MILL;
            long afterTomorrowInMillSec = tomorrowInMillSec + ONE_DAY_IN_MILL;
            if (signDate - todayInMillSec >= 0 && signDate - tomorrowInMillSec < 0) {
                return "今天";
            } else if (signDate - tomorrowInMillSec >= 0 && signDate - afterTomorrowInMillSec < 0) {
                return "明天";
            } else if (signDate - afterTomorrowInMillSec >= 0 && signDate - (afterTomorrowInMillSec + ONE_DAY_IN_MILL) < 0) {
                return "后天";
            }
            return new SimpleDateFormat(YYYY_MM_DD).format(signDate);
        } catch (ParseException e) {
            e.printStackTrace();
            return new SimpleDateFormat(YYYY_MM_DD).format(signDate);
        }
    }

    /**
     * @Description: 获取环信聊天消息发送时间
     * @param: signDate 聊天发送时间
     */
    public static String getHXMsgTime(long signDate) {
        // From today's midnight onward, including future times, the label is the clock time HH:mm.
        // The previous day gives 昨天, the day before that gives 前天, and anything older gives
        // yyyy-MM-dd.
        try {
            long currentTime = System.currentTimeMillis(); //当前毫秒数
            SimpleDateFormat myformat = new SimpleDateFormat("yyyyMMddHHmmss");
            SimpleDateFormat format = new SimpleDateFormat("yyyyMMdd");
            String _finalTime = format.format(currentTime) + "000000";
            long todayInMillSec = myformat.parse(_finalTime).getTime();
            long yesterdayInMillSec = todayInMillSec - ONE_DAY_IN_MILL;
            long beforeYesterdayInMillSec = yesterdayInMillSec - ONE_DAY_IN_MILL;
            if (signDate - todayInMillSec >= 0) {
                return new SimpleDateFormat(HH_MM).format(signDate);
            } else if (signDate - yesterdayInMillSec >= 0) {
                return "昨天";
            } else if (signDate - beforeYesterdayInMillSec >= 0) {
                return "前天";
            }
            return new SimpleDateFormat(YYYY_MM_DD).format(signDate);
        } catch (ParseException e) {
            e.printStackTrace();
            // If building midnight fails to parse, the label falls back to 昨天 whatever signDate
            // is.
            return "昨天";
        }

    }

    /**
     * 动态时间格式转换
     */
    public static String getDynamicTime(long dateTime) {
        // A time later than today's midnight and less than an hour before now shows whole minutes
        // ago, rounded down. For example, 150,000 ms ago gives 150000 / 60000 = 2, so "2分钟前".
        try {
            long currentTime = System.currentTimeMillis(); //当前毫秒数
            SimpleDateFormat myformat = new SimpleDateFormat("yyyyMMddHHmmss");
            SimpleDateFormat format = new SimpleDateFormat("yyyyMMdd");
            String _finalTime = format.format(currentTime) + "000000";
            long todayInMillSec = myformat.parse(_finalTime).getTime();
            long yesterdayInMillSec = todayInMillSec - ONE_DAY_IN_MILL;
            long beforeYesterdayInMillSec = yesterdayInMillSec - ONE_DAY_IN_MILL;
            if (dateTime - todayInMillSec >= 0 && currentTime - dateTime < 60 * 60 * 1000) {
                // A future time passes the first test because currentTime − dateTime is negative;
                // it is reported as 0 minutes ago.
                if (currentTime < dateTime) {
                    return "0" + "分钟前";
                } else {
                    long recentTime = (currentTime - dateTime) / (60 * 1000);
                    return recentTime + "分钟前";
                }
            } else if (dateTime - todayInMillSec >= 0 && currentTime - dateTime > 60 * 60 * 1000) //今天
            {
                // Earlier today but more than an hour ago shows 今天 with the clock time.
                return "今天 " + new SimpleDateFormat(HH_MM).format(dateTime);
            } else if (dateTime - yesterdayInMillSec >= 0) {
                // Any time since yesterday's midnight not caught above shows 昨天 with the clock
                // time.
                return "昨天 " + new SimpleDateFormat(HH_MM).format(dateTime);
            }
            // Older times, and parse failures, show the full yyyy-MM-dd HH:mm.
            return new SimpleDateFormat(YYYY_MM_DD_HH_MM).format(dateTime);
        } catch (ParseException e) {
            e.printStackTrace();
            return new SimpleDateFormat(YYYY_MM_DD_HH_MM).format(dateTime);
        }

    }

    /**
     * Same branches as getDynamicTime, except that times older than yesterday show only MM-dd
     * without the year, and a parse failure shows yyyy-MM-dd.
     */
    public static String getDynamicTime2(long dateTime) {
        try {
            long currentTime = System.currentTimeMillis(); //当前毫秒数
            SimpleDateFormat myformat = new SimpleDateFormat("yyyyMMddHHmmss");
            SimpleDateFormat format = new SimpleDateFormat("yyyyMMdd");
            String _finalTime = format.format(currentTime) + "000000";
            long todayInMillSec = myformat.parse(_finalTime).getTime();
            long yesterdayInMillSec = todayInMillSec - ONE_DAY_IN_MILL;
            long beforeYesterdayInMillSec = yesterdayInMillSec - ONE_DAY_IN_MILL;
            if (dateTime - todayInMillSec >= 0 && currentTime - dateTime < 60 * 60 * 1000) {
                if (currentTime < dateTime) {
                    return "0" + "分钟前";
                } else {
                    long recentTime = (currentTime - dateTime) / (60 * 1000);
                    return recentTime + "分钟前";
                }
            } else if (dateTime - todayInMillSec >= 0 && currentTime - dateTime > 60 * 60 * 1000) //今天
            {
                return "今天 " + new SimpleDateFormat(HH_MM).format(dateTime);
            } else if (dateTime - yesterdayInMillSec >= 0) {
                return "昨天 " + new SimpleDateFormat(HH_MM).format(dateTime);
            }
            return new SimpleDateFormat("MM-dd").format(dateTime);
        } catch (ParseException e) {
            e.printStackTrace();
            return new SimpleDateFormat(YYYY_MM_DD).format(dateTime);
        }

    }

    /**
     * 获取医嘱详情状态时间
     */
    public static String getMedicineDetailTime(long time) {
        // Any time from today's midnight onward, including the future, gives 今天; the previous day
        // gives 昨天; older times give MM月dd日 with zero-padded month and day. A parse failure gives
        // "".
        try {
            long currentTime = System.currentTimeMillis(); //当前毫秒数
            SimpleDateFormat myformat = new SimpleDateFormat("yyyyMMddHHmmss");
            SimpleDateFormat format = new SimpleDateFormat("yyyyMMdd");
            String _finalTime = format.format(currentTime) + "000000";
            long todayInMillSec = myformat.parse(_finalTime).getTime();
            long yesterdayInMillSec = todayInMillSec - ONE_DAY_IN_MILL;
            long beforeYesterdayInMillSec = yesterdayInMillSec - ONE_DAY_IN_MILL;
            if (time - todayInMillSec >= 0) {
                return "今天";
            } else if (time - yesterdayInMillSec >= 0) {
                return "昨天";
            }
            return new SimpleDateFormat("MM月dd日").format(time);
        } catch (ParseException e) {
            e.printStackTrace();
            return "";
        }
    }


    /**
     * Parses yyyy-MM-dd with the default lenient parser. DAY_OF_WEEK runs from 1 (Sunday) to 7
     * (Saturday), so subtracting one indexes weekDays. A bad date surfaces as the ParseException
     * behind the declared Throwable.
     */
    public static String dayForWeek(String pTime) throws Throwable {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        Date tmpDate = format.parse(pTime);
        Calendar cal = new GregorianCalendar();
        cal.setTime(tmpDate);
        return weekDays[cal.get(Calendar.DAY_OF_WEEK) - 1];
    }

    /**
     * Sunday comes first to match Calendar's numbering. The array is non-final and
     * package-visible, and both weekday lookups read it, so any write to it changes what both
     * return.
     */
    static String[] weekDays = {"星期日", "星期一", "星期二", "星期三", "星期四", "星期五", "星期六"};

    public static String getWeekOfDate(Date dt) {
        Calendar cal = Calendar.getInstance();
        cal.setTime(dt);
        // Same Sunday-first index as dayForWeek, taken from a Date; the w < 0 check clamps to
        // index 0.
        int w = cal.get(Calendar.DAY_OF_WEEK) - 1;
        if (w < 0)
            w = 0;
        return weekDays[w];
    }

    /**
     * 增加或减少天数
     *
     * @param date 日期
     * @param num  天数
     * @return 新日期
     */
    public static Date getDateAdd(Date date, int num) {
        // Works in the default time zone, so adding calendar days keeps the local clock time
        // rather than adding fixed 24-hour spans.
        GregorianCalendar gc = new GregorianCalendar();
        gc.setTime(date);
        // A negative num moves backward, crossing month and year ends as needed.
        gc.add(Calendar.DATE, num);
        return gc.getTime();
    }

    /**
     * @Description: 获取两个时间的时间差（秒）
     * @param: startTime 开始时间 endTime 结束时间
     * @return: long
     */
    public static long getDiff(String startTime, String endTime) {
        // Returns (start − end) in whole seconds, positive when startTime is later. For example,
        // "… 00:00:10" against "… 00:00:00" on the same day gives 10.
        SimpleDateFormat sdf = new SimpleDateFormat(YYYY_MM_DD_HH_MM_SS);
        long diff = 0;
        try {
            Date d1 = sdf.parse(startTime);
            Date d2 = sdf.parse(endTime);
            diff = d1.getTime() - d2.getTime();
            diff = diff / 1000;
        } catch (ParseException e) {
            // A parse failure is logged through CMLog and leaves 0, the same value that equal
            // times produce.
            CMLog.e("", e.toString(), e);
        }
        return diff;
    }

    /**
     * 获得两个日期的间隔天数
     *
     * @param one
     * @param two
     * @return 天数
     */
    public static int getDiff(Date one, Date two) {
        // Both dates go through dateToString at second precision, so milliseconds are dropped
        // before differencing. The seconds are divided by 86,400 and truncated, and the sign is
        // one − two. For example, one 36 h after two gives 129,600 / 86,400 = 1.
        return (int) (getDiff(dateToString(one, YYYY_MM_DD_HH_MM_SS), dateToString(two, YYYY_MM_DD_HH_MM_SS)) / (24 * 60 * 60));
    }

    public static long getDiff(long one, long two) {
        // Note the order: two − one, the reverse of the Date overload. Whole 24-hour spans,
        // truncated; two 50 h after one gives 2.
        return (two - one) / ONE_DAY_IN_MILL;
    }

    /**
     * 获取两个日期相差的天数
     *
     * @param date
     * @param another
     * @return 天数
     */
    public static int daysBetween(Date date, Date another) throws ParseException {
        SimpleDateFormat sdf = new SimpleDateFormat(YYYY_MM_DD);
        // The round trip through yyyy-MM-dd resets both dates to local midnight, so the time of
        // day is ignored. For example, 23:00 to 01:00 the next day counts 1, where raw
        // milliseconds would give 0.
        date = sdf.parse(sdf.format(date));
        another = sdf.parse(sdf.format(another));
        Calendar cal = Calendar.getInstance();
        cal.setTime(date);
        long time1 = cal.getTimeInMillis();
        cal.setTime(another);
        long time2 = cal.getTimeInMillis();
        // Computed as another − date, truncated toward zero; a value outside the int range throws
        // NumberFormatException at the parse below.
        long between_days = (time2 - time1) / (1000 * 3600 * 24);
        return Integer.parseInt(String.valueOf(between_days));
    }

    /**
     * 描述：单位换算成小时分钟秒
     *
     * @param time 毫秒数
     * @return hh:mm:ss 上限48小时 (e.g. 09:24:32)
     */
    public static String CountdownBy48(long time) {
        // Countdown text with a 48-hour cap; longer spans show dashes.
        return CountdownByCustom(time, 48);
    }

    /**
     * 描述：单位换算成小时分钟秒
     *
     * @param time 毫秒数
     * @return hh:mm:ss 上限24小时 (e.g. 09:24:32)
     */
    public static String Countdown(long time) {
        // Countdown text with a 24-hour cap.
        return CountdownByCustom(time, 24);
    }

    /**
     * 描述：单位换算成小时分钟秒
     *
     * @param time        毫秒数
     * @param limitedHour 最大小时单位
     * @return hh:mm:ss 上限limitedHour小时 (e.g. 09:24:32)
     */
    public static String CountdownByCustom(long time, int limitedHour) {
        // Splits milliseconds into hours, minutes and seconds by repeated subtraction. For
        // example, 3,723,000 ms gives 1 h; (3,723,000 − 3,600,000) / 60,000 = 2 min; 3,000 / 1,000
        // = 3 s, so "01:02:03".
        long hours = (time / 3600000);
        long minutes = (time - hours * 60 * 60 * 1000) / (60 * 1000);
        long seconds = (time - hours * 60 * 60 * 1000 - minutes * 60 * 1000) / 1000;
        // Exactly limitedHour hours is still printed; limitedHour + 1 or more gives "--:--:--".
        if (hours > limitedHour) {
            return "--:--:--";
        } else {
            String hourResult = "";
            // Values under 10 get a leading "0". Larger values print the tens part followed by the
            // units digit, so 47 gives "47", and 123 hours (if the cap allows it) gives "12" + "3"
            // = "123".
            if (hours / 10 >= 1) {
                hourResult += (hours / 10) + "" + (hours - hours / 10 * 10);
            } else {
                hourResult += "0" + hours;
            }

            String minuteResult = "";
            if (minutes / 10 >= 1) {
                minuteResult += (minutes / 10) + "" + (minutes - minutes / 10 * 10);
            } else {
                minuteResult += "0" + minutes;
            }

            String secondResult = "";
            if (seconds / 10 >= 1) {
                secondResult += (seconds / 10) + "" + (seconds - seconds / 10 * 10);
            } else {
                secondResult += "0" + seconds;
            }
            return hourResult + ":" + minuteResult + ":" + secondResult;
        }
    }

    /**
     * 描述：格式化用药日期
     *
     * @param time 日期毫秒值
     * @return 格式化日期 0000年00月00日
     */
    public static String getMedicalTime(Long time) {
        // Null gives "". Otherwise the time is formatted as yyyyMMdd and rebuilt as
        // year年month月day日, with Integer.valueOf removing leading zeros from month and day.
        if (time == null)
            return "";
        SimpleDateFormat sdf = new SimpleDateFormat(YYYYMMDD);
        Calendar cal = Calendar.getInstance(Locale.CHINESE);
        cal.setTimeInMillis(time);
        String dateResult = "";
        try {
            dateResult = sdf.format(cal.getTime());
        } catch (Exception ex) {

        }
        StringBuffer sb = new StringBuffer();
        if (!StringUtil.isEmpty(dateResult)) {
            sb.append(dateResult.substring(0, 4)).append("年");
            sb.append(Integer.valueOf(dateResult.substring(4, 6))).append("月");
            sb.append(Integer.valueOf(dateResult.substring(6, 8))).append("日");
        }
        return sb.toString();
    }

    /**
     * 目前病程
     * @param time
     * @return 格式化日期 yyyyMM-dd
     */
    public static String getPatientCourseTime(Long time) {
        // Null gives "". The yyyyMMdd text is rebuilt with the year and month joined and a hyphen
        // before the day, so digits YYYYMMDD become "YYYYMM-DD".
        if (time == null)
            return "";
        SimpleDateFormat sdf = new SimpleDateFormat(YYYYMMDD);
        Calendar cal = Calendar.getInstance(Locale.CHINESE);
        cal.setTimeInMillis(time);
        String dateResult = "";
        try {
            dateResult = sdf.format(cal.getTime());
        } catch (Exception ex) {

        }
        StringBuffer sb = new StringBuffer();
        if (!StringUtil.isEmpty(dateResult)) {
            sb.append(dateResult.substring(0, 4) + dateResult.substring(4, 6)).append("-");
            sb.append(dateResult.substring(6, 8));
        }
        return sb.toString();
    }

    @SuppressLint("UseValueOf")
    public static String getMedicalTime(long time) {
        // Boxes the primitive and delegates, so the null branch of the Long version is not reached
        // from here.
        return getMedicalTime(new Long(time));
    }

    /**
     * Null gives −1. Only the YEAR fields of now and the birth date are subtracted; month and day
     * play no part. A birth year at or after the current year clamps to 0.
     */
    public static int getAge(Date birthDate) {
        int age = -1;
        if (birthDate == null) {
            return age;
        }
        Calendar now = Calendar.getInstance();
        now.setTime(new Date());

        int yearNow = now.get(Calendar.YEAR);

        Calendar birth = Calendar.getInstance();
        birth.setTime(birthDate);

        int yearBirth = birth.get(Calendar.YEAR);
        age = yearNow - yearBirth;
        if (age <= 0)
            age = 0;
        return age;
    }

    /**
     * 获取年月
     * @param time
     * @return 格式化日期 yyyy年M月
     */
    public static String getYearMonthString(long time){
        // The single "M" prints the month without zero padding, e.g. 3 rather than 03.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy年M月");
        return sdf.format(time);
    }

    /**
     * 获取时间 HH:mm 格式
     * @param time
     * @return 格式化时间
     */
    public static String getPatientCheckTime(long time){
        // Clock time only, 24-hour with zero padding; the date part is ignored.
        return new SimpleDateFormat(HH_MM).format(time);
    }

    /**
     * If the time falls in a different year from now, it shows yyyy-MM-dd. Within the current year
     * it follows getDynamicTime2's rules: minutes ago within the last hour, 今天 or 昨天 with the
     * clock time, otherwise MM-dd.
     */
    public static String getPostv207Time(long time){
        try{
            long currentTime = System.currentTimeMillis();
            SimpleDateFormat myformat = new SimpleDateFormat("yyyyMMddHHmmss");
            SimpleDateFormat format = new SimpleDateFormat(YYYYMMDD);
            String _finalTime = format.format(currentTime) + "000000";
            long todayInMillSec = myformat.parse(_finalTime).getTime();
            long yesterdayInMillSec = todayInMillSec - ONE_DAY_IN_MILL;
            // mydate is built only so that its first four characters, the year of time, can be
            // compared with the current year.
            String mydate = format.format(time)+"000000";
            String curyear = _finalTime.substring(0,4);
            String myyear = mydate.substring(0,4);
            long beforeYesterdayInMillSec = yesterdayInMillSec - ONE_DAY_IN_MILL;
            // StringUtil.isEquals decides whether the two four-character year strings match; a
            // match takes the relative-time branch.
            if(StringUtil.isEquals(curyear, myyear)){
                if (time - todayInMillSec >= 0 && currentTime - time < 60 * 60 * 1000) {
                    if (currentTime < time) {
                        return "0" + "分钟前";
                    } else {
                        long recentTime = (currentTime - time) / (60 * 1000);
                        return recentTime + "分钟前";
                    }
                } else if (time - todayInMillSec >= 0 && currentTime - time > 60 * 60 * 1000) //今天
                {
                    return "今天 " + new SimpleDateFormat(HH_MM).format(time);
                } else if (time - yesterdayInMillSec >= 0) {
                    return "昨天 " + new SimpleDateFormat(HH_MM).format(time);
                }
                return new SimpleDateFormat("MM-dd").format(time);
            }else{
                return new SimpleDateFormat(YYYY_MM_DD).format(time);
            }
        }catch (ParseException e) {
            e.printStackTrace();
            // A parse failure while building midnight falls back to the full yyyy-MM-dd date.
            return new SimpleDateFormat(YYYY_MM_DD).format(time);
        }
    }


}
