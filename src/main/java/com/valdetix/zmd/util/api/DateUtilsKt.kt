package com.valdetix.zmd.util.api

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.GregorianCalendar
import java.util.Locale

/**
 * 格式化日期
 *
 * @return ""
 */
fun Long.formatDay(): String {
    // Each call builds its own SimpleDateFormat, so no formatter is shared between threads. The
    // result uses the default time zone.
    return SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(Date(this))
}

/**
 * 格式化日期
 *
 * @return ""
 */
fun Long.formatMonthDay(): String {
    return SimpleDateFormat("MM月dd日", Locale.CHINA).format(Date(this))
}

/**
 * 格式化日期
 *
 * @return ""
 */
fun Long.formatDateTimeMinute(): String {
    return SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA).format(Date(this))
}

/**
 * 格式化日期
 *
 * @return ""
 */
fun Long.formatDateTime(): String {
    return SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(Date(this))
}

/**
 * 格式化时间
 *
 * @return ""
 */
fun Long.formatTime(): String {
    return SimpleDateFormat("HH:mm", Locale.CHINA).format(Date(this))
}

/**
 * 格式化日期时间
 *
 * @return ""
 */
fun Long.formatMonthDayTime(): String {
    return SimpleDateFormat("MM月dd日 HH:mm", Locale.CHINA).format(Date(this))
}

/**
 * 格式化短日期时间（MM-dd HH:mm）
 */
fun Long.formatShortDateTime(): String {
    return SimpleDateFormat("MM-dd HH:mm", Locale.CHINA).format(Date(this))
}

/**
 * 格式化短日期（MM-dd）
 */
fun Long.formatShortDate(): String {
    return SimpleDateFormat("MM-dd", Locale.CHINA).format(Date(this))
}

/**
 * 根据自定义 pattern 格式化日期
 * @param pattern 例如 "MM月dd日"、"yyyy-MM-dd" 等
 */
fun Long.formatWithPattern(pattern: String): String {
    return SimpleDateFormat(pattern, Locale.CHINA).format(Date(this))
}

/**
 * 获取日期对应的星期名称
 *
 * @return 星期名称（如："周一"、"周二" 等）
 */
fun Long.getWeekdayName(): String {
    val calendar = Calendar.getInstance().apply { time = Date(this@getWeekdayName) }
    return when (calendar.get(Calendar.DAY_OF_WEEK)) {
        Calendar.MONDAY -> "周一"
        Calendar.TUESDAY -> "周二"
        Calendar.WEDNESDAY -> "周三"
        Calendar.THURSDAY -> "周四"
        Calendar.FRIDAY -> "周五"
        Calendar.SATURDAY -> "周六"
        Calendar.SUNDAY -> "周日"
        else -> ""
    }
}

/**
 * 获取当前年份
 *
 * @return 当前年份
 */
fun getCurrentYear(): Int {
    return Calendar.getInstance()[Calendar.YEAR]
}

/**
 * 获取当前小时数（24小时制）
 *
 * @return 当前小时（0-23）
 */
fun getCurrentHour(): Int {
    return Calendar.getInstance()[Calendar.HOUR_OF_DAY]
}

/**
 * 获取当前时间 (毫秒)
 *
 * @return 当前时间 (毫秒)
 */
fun getCurrentMillis(): Long {
    return Date().time
}

/**
 * 获取当前月份
 *
 * @return 当前月份（1-12）
 */
fun getCurrentMonth(): Int {
    // Calendar.MONTH counts from 0, so January gives 0 + 1 = 1.
    return Calendar.getInstance()[Calendar.MONTH] + 1
}

/**
 * 获取指定时间的日期时间字符串（yyyy-MM-dd）
 *
 * @param day 时间偏移量（天数）
 * @return 格式化后的日期时间字符串
 */
fun getDateOffset(day: Int): String {
    val date = Date()
    val calendar: Calendar = GregorianCalendar()
    calendar.time = date
    // Adding to DATE rolls over month and year ends, and a negative day goes back; for example, -1
    // on 2024-03-01 gives 2024-02-29.
    calendar.add(Calendar.DATE, day)
    return SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(calendar.time)
}

/**
 * 解析日期字符串为当天 23:59:59 的时间戳
 * 输入格式：yyyy年MM月dd日
 * @param date 日期字符串（如 "2023年10月5日"）
 * @return 对应当天23:59:59的时间戳（毫秒）
 */
fun parseEndOfDay(date: String): Long {
    val sdf = SimpleDateFormat("yyyy年MM月dd日 HH:mm:ss", Locale.CHINA)
    val calendar = Calendar.getInstance()
    val dateTimeStr = "$date 23:59:59"
    // The text must match the pattern or parse throws ParseException. A single-digit month or day
    // such as "5日" is accepted, and the default time zone applies.
    return sdf.parse(dateTimeStr).time
}

/**
 * 解析日期字符串为中午12点的时间戳
 * 输入格式：yyyy年MM月dd日
 * @param date 日期字符串（如 "2023年10月5日"）
 * @return 对应当天12:00:00的时间戳（毫秒）
 */
fun parseNoon(date: String): Long {
    val sdf = SimpleDateFormat("yyyy年MM月dd日 HH:mm:ss", Locale.CHINA)
    val calendar = Calendar.getInstance()
    val dateTimeStr = "$date 12:00:00"
    return sdf.parse(dateTimeStr).time
}

/**
 * 获取月份范围
 *
 * @param month 偏移量
 * @return Pair<开始日期, 结束日期>
 */
fun getMonthRange(month: Int = 0): Pair<String, String> {
    val calendar = Calendar.getInstance()
    // The month moves first. If today is the 31st, moving into a shorter month clamps to its last
    // day, but both ends are set afterwards, so the range is unaffected.
    calendar.add(Calendar.MONTH, month)

    val sdfMonth = SimpleDateFormat("yyyy-MM-dd", Locale.CHINA)
    calendar.set(Calendar.DAY_OF_MONTH, calendar.getActualMinimum(Calendar.DAY_OF_MONTH))
    val startDate = sdfMonth.format(calendar.time)

    calendar.set(Calendar.DAY_OF_MONTH, calendar.getActualMaximum(Calendar.DAY_OF_MONTH))
    val endDate = sdfMonth.format(calendar.time)

    return Pair(startDate, endDate)
}

/**
 * 获取本周范围（yyyy年MM月dd日）
 *
 * @return Pair<周一日期, 周日日期>
 */
fun getWeekRange(): Pair<String, String> {
    val calendar = Calendar.getInstance()
    val sdfDay = SimpleDateFormat("yyyy年MM月dd日", Locale.CHINA)
    calendar.firstDayOfWeek = Calendar.MONDAY

    // 获取周一
    calendar.set(Calendar.DAY_OF_WEEK, Calendar.MONDAY)
    // Setting DAY_OF_WEEK stays inside the current week, and the first day of week is set to
    // Monday above, so this is the Monday of the current week.
    val startDate = sdfDay.format(calendar.time)

    // 获取周日
    calendar.set(Calendar.DAY_OF_WEEK, Calendar.SUNDAY)
    // With a Monday-first week, SUNDAY lands on the Sunday that ends the week begun above.
    val endDate = sdfDay.format(calendar.time)

    return Pair(startDate, endDate)
}

/**
 * 获取当前日期字符串（yyyy-MM-dd）
 *
 * @return 格式化后的当前日期字符串
 */
fun getToday(): String {
    return getDateOffset(0)
}

/**
 * 获取该时间段的时间段描述
 * @param nowTime 当前时间
 * @return 格式化后的时间字符串
 */
fun Long.getTimeAgo(nowTime: Long = System.currentTimeMillis()): String {
    val calendar = Calendar.getInstance().apply { time = Date(this@getTimeAgo) }

    // 获取现在的的时间戳
    val calendarNow = Calendar.getInstance().apply { time = Date(nowTime) }
    val second: Long = 1000 // 一秒钟的毫秒数
    val minute: Long = second * 60 // 一分钟的毫秒数
    val hour: Long = minute * 60 // 一小时的毫秒数
    val day: Long = hour * 24 // 一天的毫秒数
    //现在的时间
    val currentTime = calendarNow.time.time
    //消息时间
    val messageTime = calendar.time.time
    //时间差
    val diff: Long = currentTime - messageTime

    return when {
        // Integer division truncates, so any diff under 10 s, including a negative one for a
        // future time, gives 刚刚. Exactly 60 s still shows 60秒前.
        diff / second < 10 -> "刚刚" // 10秒内
        diff / second <= 60 -> "${diff / second}秒前" // 1分钟内
        diff / minute < 60 -> "${diff / minute}分前" // 1小时内
        diff / hour < 24 -> "${diff / hour}小时前" // 24小时内
        // Counts whole days: 24 h up to just under 48 h gives 一天前, and three days or more falls
        // back to the full date and time.
        diff / day < 2 -> "一天前" // 1-2天
        diff / day < 3 -> "两天前" // 2-3天
        else -> formatDateTime()
    }
}

/**
 * 格式化毫秒时间为时分秒格式字符串
 *
 * @return 格式化后的时分秒字符串
 * - 当时间小于一小时时显示 MM:SS 格式
 * - 当时间大于等于一小时时显示 HH:MM:SS 格式
 */
fun Long.formatDuration(): String {
    // 定义时间常量
    val second = 1000L
    val minute = second * 60
    val hour = minute * 60

    // 计算时分秒
    val totalSeconds = this / second
    // hour / second below is 3600 s. For example, 3,725,000 ms is 3725 s, which gives 01:02:05.
    // Hours are not capped at 24.
    val hours = totalSeconds / 3600
    val minutes = (totalSeconds % 3600) / 60
    val seconds = totalSeconds % 60

    // 根据时间长度选择不同的格式化方式
    return when {
        // 小于一分钟：显示 00:SS
        totalSeconds < 60 -> "00:%02d".format(Locale.CHINA, totalSeconds)
        // 小于一小时：显示 MM:SS
        totalSeconds < hour / second -> "%02d:%02d".format(Locale.CHINA, minutes, seconds)
        // 大于等于一小时：显示 HH:MM:SS
        else -> "%02d:%02d:%02d".format(Locale.CHINA, hours, minutes, seconds)
    }
}

/**
 * 返回两个时间的时间差
 * @param nowTime 结束时间
 */
fun Long.formatDurationBetween(nowTime: Long): String {
    val calendar = Calendar.getInstance().apply { time = Date(this@formatDurationBetween) }

    val diff: Long = Date(nowTime).time - calendar.time.time
    return diff.formatDuration()
}

/**
 * 返回两个时间的时间差
 * @param nowTime 结束时间
 */
fun Long.formatDurationShortBetween(nowTime: Long): String {
    val calendar = Calendar.getInstance().apply { time = Date(this@formatDurationShortBetween) }
    val diff: Long = Date(nowTime).time - calendar.time.time
    return diff.formatDurationShort()
}

/**
 * 格式化毫秒时间为简短的时间描述字符串
 *
 * @return 格式化后的时间描述字符串
 * - 小于1分钟：显示 00:SS 格式
 * - 1-60分钟：显示 MM:SS 格式
 * - 60分钟-1天：显示 X小时 格式
 * - 1-2天：显示 一天 格式
 * - 2-3天：显示 两天 格式
 * - 超过3天：显示 超过两天 格式
 */
fun Long.formatDurationShort(): String {
    // 定义时间常量
    val day = 24 * 3600L
    val twoDays = 2 * day
    val threeDays = 3 * day
    // All thresholds here are in seconds. The hour branch divides by 60 twice, so 5,400,000 ms
    // (5400 s) gives 1小时, truncated.
    val minute = 60L

    // 计算总秒数
    val totalSeconds = this / 1000

    // 根据时间长度选择不同的格式化方式
    return when {
        // 小于一分钟：显示 00:SS
        totalSeconds < minute -> "00:%02d".format(Locale.CHINA, totalSeconds)
        // 小于一小时：显示 MM:SS
        totalSeconds < 60 * 60 -> "%02d:%02d".format(
            Locale.CHINA,
            totalSeconds / minute,
            totalSeconds % minute
        )

        // 小于一天：显示 X小时
        totalSeconds < day -> "${totalSeconds / minute / minute}小时"
        // 1-2天：显示 一天
        totalSeconds < twoDays -> "一天"
        // 2-3天：显示 两天
        totalSeconds < threeDays -> "两天"

        else -> "超过两天"
    }
}

/**
 * 解析时间字符串为时间戳（毫秒）
 * 适用于像 8:00 / 12:30 这种没有日期的输入
 */
fun String.parseTimeOfDay(): Long {
    val sdf = SimpleDateFormat("HH:mm", Locale.CHINA)
    // With no date fields, parsing fills in 1970-01-01 in the default zone, so the result is an
    // offset from the epoch. Under UTC+8, "08:00" gives 0 and "12:30" gives 16,200,000.
    return sdf.parse(this).time
}

/**
 * 将日期字符串按指定格式进行解析为时间戳
 * @param date_str 日期字符串
 * @param format 日期格式（如 "yyyy-MM-dd HH:mm:ss"）
 * @return 解析后的毫秒时间戳，解析失败返回 0
 */
fun parseDateWithFormat(date_str: String, format: String): Long {
    return try {
        val sdf = SimpleDateFormat(format, Locale.CHINA)
        sdf.parse(date_str).time
    } catch (e: Exception) {
        e.printStackTrace()
        // A bad pattern and unparsable text both return 0, which cannot be told apart from the
        // epoch itself.
        0L
    }
}

/**
 * 计算两个时间戳之间的天数（以天为单位，允许返回负数）
 * @param date1 开始时间（毫秒）
 * @param date2 结束时间（毫秒）
 * @return 天数差（正数表示 date2 在 date1 之后）
 */
fun daysBetween(date1: Long, date2: Long): Int {
    val millisInDay = 24 * 60 * 60 * 1000L
    // Counts whole 24-hour spans truncated toward zero, not calendar dates: 23 hours across
    // midnight gives 0, and -36 hours gives -1.
    return ((date2 - date1) / millisInDay).toInt()
}

/**
 * 计算相对天数描述（今天、明天、后天，之后只显示日期）
 * @param nowTime 当前时间戳（毫秒）
 * @return 相对描述，如"今天05月12日"、"明天05月13日"、"05月18日"等
 */
fun Long.getRelativeDayLabel(nowTime: Long): String {
    // 处理日期差
    val calendarNow = Calendar.getInstance().apply {
        // Anchoring now at 23:59:59 of its day makes the difference start counting from tomorrow's
        // midnight.
        time = Date(nowTime)
        set(Calendar.HOUR_OF_DAY, 23)
        set(Calendar.MINUTE, 59)
        set(Calendar.SECOND, 59)
        set(Calendar.MILLISECOND, 0)
    }

    val calendarTarget = Calendar.getInstance().apply { time = Date(this@getRelativeDayLabel) }

    // 获取消息时间
    val messageTime = calendarTarget.timeInMillis
    //时间差
    val diff: Long = messageTime - calendarNow.time.time

    val second: Long = 1000 // 一秒钟的毫秒数
    // diff is in milliseconds, but minute, hour and day here are in seconds, so each check divides
    // diff by second first.
    val minute = 60L // 一分钟的秒数
    val hour = minute * 60 // 一小时的秒数
    val day = hour * 24 // 一天的秒数
    val twoDay = day * 2

    return when {
        // Any target at or before the end of today gives 今天. For example, 10:00 tomorrow is 36,001
        // s past the anchor, which is under 86,400, so it gives 明天.
        diff / second <= 0 -> "今天${formatMonthDay()}" // 当天
        diff / second < day -> "明天${formatMonthDay()}" // 明天
        diff / second < twoDay -> "后天${formatMonthDay()}" // 第三天
        else -> formatMonthDay() // 其余只显示日期
    }
}
