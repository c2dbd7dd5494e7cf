/*
 * Counts steps in the background from the step counter sensor, keeps today's base value and the
 * last sensor reading in a step database, and shows the running total in an ongoing notification.
 * Each start command registers the sensor listener and a shutdown receiver, then sets an alarm
 * that starts the service again within an hour. Sensor events and start commands both pass through
 * saveSteps, which writes to the database, updates the save bookkeeping, refreshes the foreground
 * notification and notifies the dispatcher. The counters are static fields, so the static
 * notification builder can read them.
 */
package app.steps;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Binder;
import android.os.Build;
import android.os.IBinder;
import android.widget.RemoteViews;

import androidx.core.app.NotificationCompat;

import app.tools.MainActivity;

import com.hadandroid.box.blhz.R;

import util.AlarmCompat;
import util.StepScheduler;

import pedometer.ShutdownReceiver;
import pedometer.StepDatabase;
import pedometer.StepUpdateDispatcher;

/**
 * 计步服务
 * 功能：后台持续统计步数、发送通知、处理传感器事件
 */
public class StepService extends Service implements SensorEventListener {

    /**
     * This holds the raw value from the sensor, which counts steps since boot rather than since
     * the service started.
     */
    private static int steps;              // 当前传感器累积步数
    /**
     * Together with lastSaveTime, this throttles non-forced writes in saveSteps. Both start at 0,
     * so the first positive reading passes the one-hour rule.
     */
    private static int lastSavedSteps;     // 上次保存的步数
    private static long lastSaveTime;      // 上次保存时间
    private NotificationManager notificationManager; // 通知管理器
    private final BroadcastReceiver shutdownReceiver = new ShutdownReceiver(); // 关机广播接收器
    private final LocalBinder binder = new LocalBinder(); // 服务绑定器

    /**
     * 当传感器数据变化时回调
     * @param event 传感器事件，包含步数数据
     */
    @Override
    public void onSensorChanged(SensorEvent event) {
        // 步数值超过int最大值时忽略
        if (event.values[0] > Integer.MAX_VALUE) {
            // The sensor reports a float, and a value above Integer.MAX_VALUE would not fit the
            // int cast below, so such events are dropped.
            return;
        }
        // 更新当前步数
        steps = (int) event.values[0];
        // 保存步数到数据库（非强制模式，按规则判断是否保存）
        saveSteps(false);
    }

    /**
     * 传感器精度变化回调（本服务未使用）
     */
    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {}

    /**
     * 服务绑定回调（客户端绑定服务时调用）
     * @param intent 绑定时的意图
     * @return 服务绑定器
     */
    @Override
    public IBinder onBind(Intent intent) {
        // LocalBinder declares no methods, so binding gives a client a connection but no calls
        // into the service.
        return binder;
    }

    /**
     * 服务创建时回调（仅首次创建调用一次）
     */
    @Override
    public void onCreate() {
        super.onCreate();
    }

    /**
     * 服务销毁时回调（服务被杀死或手动停止时调用）
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        try {
            // 注销传感器监听
            SensorManager sm = (SensorManager) getSystemService(SENSOR_SERVICE);
            // If onStartCommand never ran, unregisterReceiver throws because the receiver was
            // never registered, and the catch only logs it.
            sm.unregisterListener(this);
            // 注销关机广播接收器
            unregisterReceiver(shutdownReceiver);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 服务任务移除时回调（应用被从多任务列表移除时调用）
     * @param rootIntent 根意图
     */
    @Override
    public void onTaskRemoved(Intent rootIntent) {
        super.onTaskRemoved(rootIntent);
        // 500ms后重新启动服务
        Intent intent = new Intent(this, StepService.class);
        // Request code 3 keeps this PendingIntent separate from the periodic alarm's code 2,
        // although both target the same service intent.
        PendingIntent restartService = PendingIntent.getService(this, 3, intent, PendingIntent.FLAG_IMMUTABLE);
        ((AlarmManager) getSystemService(Context.ALARM_SERVICE)).set(
                AlarmManager.RTC,
                System.currentTimeMillis() + 500,
                restartService
        );
    }

    /**
     * 服务启动命令回调（每次startService时调用）
     * @param intent 启动意图
     * @param flags 启动标志
     * @param startId 启动ID
     * @return 服务返回策略（START_STICKY：服务被杀死后尝试重启）
     */
    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // 未要求隐藏通知时创建通知渠道并强制保存步数
        if (intent == null || !intent.getBooleanExtra("noNeedShowNotify", false)) {
            // The system delivers a null intent when it restarts a sticky service, so that case
            // also creates the channel and forces a save.
            createNotificationChannel(this);
            saveSteps(true);
        }
        // 注册传感器和关机广播
        registerStepSensor();
        // Both registrations run on every start command, because the periodic alarm starts this
        // same service again.
        registerShutdownReceiver();

        // 下次触发时间：取计划时间与“当前时间+1小时”中较早者
        long nextSaveTime = Math.min(StepScheduler.nextTriggerTime(), System.currentTimeMillis() + AlarmManager.INTERVAL_HOUR);
        AlarmManager am = (AlarmManager) getApplicationContext().getSystemService(Context.ALARM_SERVICE);
        // 创建定时任务意图
        Intent saveIntent = new Intent(this, StepService.class);
        // Request code 2 and an equal intent give the same PendingIntent on each call, so a new
        // alarm replaces the previous one instead of adding another.
        PendingIntent pendingSave = PendingIntent.getService(
                getApplicationContext(),
                2, saveIntent,
                PendingIntent.FLAG_IMMUTABLE
        );
        // From API 23 the alarm goes through AlarmCompat, and older versions use a plain set.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            AlarmCompat.setAlarm(am, AlarmManager.RTC, nextSaveTime, pendingSave);
        } else {
            am.set(AlarmManager.RTC, nextSaveTime, pendingSave);
        }
        // 返回START_STICKY，服务被杀死后尝试重启
        return START_STICKY;
    }

    /**
     * 服务绑定器
     */
    public class LocalBinder extends Binder {
    }

    /**
     * 注册计步传感器监听
     */
    private void registerStepSensor() {
        // The maximum report latency below is 30,000,000 microseconds, which is 30 seconds, so the
        // sensor may batch readings. On a device without a step counter, getDefaultSensor returns
        // null and no events arrive.
        SensorManager sm = (SensorManager) getSystemService(SENSOR_SERVICE);
        try {
            // 先注销可能已存在的监听，避免重复注册
            sm.unregisterListener(this);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // 注册传感器监听
        sm.registerListener(
                this,
                sm.getDefaultSensor(Sensor.TYPE_STEP_COUNTER),
                SensorManager.SENSOR_DELAY_NORMAL,
                30 * 1000 * 1000 // 最大报告延迟（微秒）
        );
    }

    /**
     * 注册关机广播接收器（监听系统关机事件）
     */
    private void registerShutdownReceiver() {
        IntentFilter filter = new IntentFilter();
        filter.addAction(Intent.ACTION_SHUTDOWN);
        registerReceiver(shutdownReceiver, filter);
    }

    /**
     * 创建通知渠道（Android O及以上支持）
     * @param context 上下文
     */
    public void createNotificationChannel(Context context) {
        // Below API 26 no channel is created and notificationManager stays null. The id "1001"
        // matches the channel id given to the notification builder.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            String appName = context.getString(R.string.app_name);
            notificationManager = (NotificationManager) context.getSystemService(NOTIFICATION_SERVICE);
            // 创建默认优先级通知渠道
            NotificationChannel mChannel = new NotificationChannel(
                    "1001",
                    appName,
                    NotificationManager.IMPORTANCE_DEFAULT
            );
            // 设置锁屏可见性为不显示
            mChannel.setLockscreenVisibility(Notification.VISIBILITY_SECRET);
            notificationManager.createNotificationChannel(mChannel);
        }
    }

    /**
     * 保存步数到本地数据库
     * @param forceSave 是否强制保存（true：忽略频率限制）
     * @return 是否执行了保存
     */
    public boolean saveSteps(boolean forceSave) {
        // 保存规则：非强制模式下，仅当“步数增加>10步”或“超过1小时未保存”时才保存
        if (!forceSave && !(steps > lastSavedSteps + 10 || (steps > 0 && System.currentTimeMillis() > lastSaveTime + AlarmManager.INTERVAL_HOUR))) {
            return false;
        }
        // getSteps returns Integer.MIN_VALUE when there is no row for the given date.
        StepDatabase stepDatabase = StepDatabase.getInstance(this);
        // 当日尚无记录时写入初始记录
        if (stepDatabase.getSteps(StepScheduler.getTodayDate()) == Integer.MIN_VALUE) {
            // The "pauseCount" preference defaults to the current reading. With no preference and
            // steps at 5000, today's row gets 5000 and the preference stays unset because the
            // difference is 0. With the preference at 4000, the row gets 4000 and the preference
            // becomes 5000.
            int pauseCount = getSharedPreferences("pedometer", Context.MODE_PRIVATE).getInt("pauseCount", steps);
            stepDatabase.insertSteps(StepScheduler.getTodayDate(), pauseCount);
            if (steps - pauseCount > 0) {
                getSharedPreferences("pedometer", Context.MODE_PRIVATE).edit().putInt("pauseCount", steps).commit();
            }
        }
        // 保存当前累积步数（为0时保留已存的值，供下面恢复）
        if (steps != 0) {
            // A zero reading is not written, so the stored value stays the last nonzero reading
            // for the restore step below.
            stepDatabase.saveLastSensorSteps(steps);
        }
        // 更新上次保存的步数和时间
        lastSavedSteps = steps;
        // These are set before steps is restored, so after a restore lastSavedSteps stays 0 while
        // steps holds the restored count.
        lastSaveTime = System.currentTimeMillis();
        // 获取当日基础步数
        int currentSteps = stepDatabase.getSteps(StepScheduler.getTodayDate());
        // 步数为0时从数据库读取最后一次保存的累积步数
        if (steps == 0) {
            // A count of 0 is not saved above, so this reads the last saved count. Only the
            // notification and dispatcher see the restored value.
            steps = stepDatabase.getLastSensorSteps();
        }
        // 关闭数据库连接
        stepDatabase.close();
        // 更新前台通知显示的步数
        startForegroundNotification(currentSteps);
        // 通知监听者步数已更新
        StepUpdateDispatcher.getInstance().notifyStepChanged(currentSteps + steps);
        return true;
    }

    /**
     * 创建并显示前台通知（Android 8.0及以上）
     * @param currentSteps 当前步数
     */
    public void startForegroundNotification(int currentSteps) {
        // Below API 26 the service is not moved to the foreground. The notification shows the sum
        // only while steps is positive, and when today has no row it uses -steps in place of
        // currentSteps, so it shows 0.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // 构建通知并启动前台服务
            startForeground(1001, getNotification(this, currentSteps));
        }
    }

    /**
     * 构建前台服务通知
     * @param context 上下文
     * @param currentSteps 当前步数
     * @return 构建好的Notification对象
     */
    private static Notification getNotification(Context context, int currentSteps) {
        // 从SharedPreferences获取目标步数
        int goal = context.getSharedPreferences("pedometer", Context.MODE_PRIVATE).getInt("goal", 10000);
        // 加载自定义通知布局
        RemoteViews rvContent = new RemoteViews(context.getPackageName(), R.layout.layout_notification_run);
        // 构建通知文本
        rvContent.setTextViewText(R.id.tv_message, steps > 0 ? ("您已经走了" + ((currentSteps == Integer.MIN_VALUE ? -steps : currentSteps) + steps) + "步，继续加油~") : "记步中...");
        // 创建通知点击跳转的Intent
        Intent intent = new Intent(context, MainActivity.class);
        // FLAG_ACTIVITY_NEW_TASK：创建新任务栈启动Activity
        // FLAG_ACTIVITY_CLEAR_TOP：清除目标Activity之上的Activity
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // 添加参数：标识通知来源
        intent.putExtra("from_params", "notification");

        // 构建通知
        return new NotificationCompat.Builder(context, "1001")
                .setPriority(NotificationCompat.PRIORITY_LOW)
                .setSmallIcon(R.drawable.ic_notification) // 通知小图标
                .setOngoing(true)
                .setCustomContentView(rvContent) // 自定义通知内容
                .setContentIntent(PendingIntent.getActivity(context, 0, intent, PendingIntent.FLAG_IMMUTABLE))
                .setOnlyAlertOnce(true)
                .build(); // 构建通知
    }

}
