/*
 * Single-instance SQLite store for pedometer data in one table keyed by date. insertSteps and
 * getSteps write and read per-day offsets. saveLastSensorSteps and getLastSensorSteps use the same
 * table under a reserved key. Every write replaces any existing row with the same key.
 */
package pedometer;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * 计步数据库
 * 每天一行：date 为当天零点时间戳，steps 为当天起点传感器计数的相反数（加上传感器计数即当天步数）；
 * date 为 -1 的行保存最近一次的传感器累积步数
 */
public class StepDatabase extends SQLiteOpenHelper {

    /**
     * Key of the row that holds the last sensor total; that row shares the table with the day
     * rows.
     */
    private static final long LAST_SENSOR_DATE = -1;
    private static StepDatabase instance;

    private StepDatabase(Context context) {
        super(context, "steps", null, 1);
    }

    /**
     * synchronized so two threads cannot create two helpers. It keeps the application context so
     * the singleton does not hold an activity.
     */
    public static synchronized StepDatabase getInstance(Context context) {
        if (instance == null) {
            instance = new StepDatabase(context.getApplicationContext());
        }
        return instance;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE steps (date INTEGER PRIMARY KEY, steps INTEGER)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {}

    /**
     * 记录某天的起点：传感器计数为 sensorSteps 时当天为 0 步
     */
    public void insertSteps(long date, int sensorSteps) {
        // Example: the sensor reads 5000 at the start of the day, so -5000 is stored, and a later
        // reading of 6200 plus -5000 gives 1200 steps for that day.
        put(date, -sensorSteps);
    }

    /**
     * @return 某天的偏移量（加上传感器计数即当天步数），当天无记录时返回 Integer.MIN_VALUE
     */
    public int getSteps(long date) {
        Cursor c = getReadableDatabase().query("steps", new String[]{"steps"}, "date = ?",
                new String[]{String.valueOf(date)}, null, null, null);
        try {
            // Integer.MIN_VALUE means no row exists, and callers must check for it before adding
            // the sensor count.
            return c.moveToFirst() ? c.getInt(0) : Integer.MIN_VALUE;
        } finally {
            c.close();
        }
    }

    public void saveLastSensorSteps(int steps) {
        put(LAST_SENSOR_DATE, steps);
    }

    public int getLastSensorSteps() {
        int steps = getSteps(LAST_SENSOR_DATE);
        // Reads as 0 when no sensor total has been saved yet.
        return steps == Integer.MIN_VALUE ? 0 : steps;
    }

    @Override
    public synchronized void close() {
        // Clearing instance after close lets the next getInstance call open a fresh helper instead
        // of returning a closed one.
        super.close();
        instance = null;
    }

    private void put(long date, int steps) {
        ContentValues values = new ContentValues();
        values.put("date", date);
        values.put("steps", steps);
        // CONFLICT_REPLACE on the date primary key makes this an upsert. Writing the same day
        // twice overwrites the first value, and saveLastSensorSteps keeps updating its single row.
        getWritableDatabase().insertWithOnConflict("steps", null, values, SQLiteDatabase.CONFLICT_REPLACE);
    }
}
