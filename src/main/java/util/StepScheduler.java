/*
 * Gives local-midnight timestamps: today's keys each day's step record, and tomorrow's marks the
 * next save.
 */
package util;

import java.util.Calendar;

/**
 * 计步日期工具
 */
public class StepScheduler {

    /**
     * @return 今天零点的时间戳（毫秒），作为每天步数记录的键
     */
    public static long getTodayDate() {
        Calendar c = Calendar.getInstance();
        c.set(Calendar.HOUR_OF_DAY, 0);
        c.set(Calendar.MINUTE, 0);
        c.set(Calendar.SECOND, 0);
        c.set(Calendar.MILLISECOND, 0);
        return c.getTimeInMillis();
    }

    /**
     * @return 计划的下次保存时间：明天零点（新的一天开始新记录）
     */
    public static long nextTriggerTime() {
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(getTodayDate());
        // Adding a day through Calendar handles month and year ends and daylight-saving changes.
        c.add(Calendar.DATE, 1);
        return c.getTimeInMillis();
    }
}
