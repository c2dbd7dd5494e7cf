/*
 * Drives StepService with a simulated step-counter sensor. Each reading is checked through the
 * text of the service's foreground notification. The tests cover the home screen panel and goal
 * progress, when counts are saved to StepDatabase, the next save time from StepScheduler and the
 * alarm, the "pauseCount" preference, and the shutdown receiver. Each test starts from reset
 * static counters and a registered counter sensor.
 */
package app.steps;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.Looper;
import android.widget.RemoteViews;
import android.widget.TextView;

import com.hadandroid.box.blhz.R;

import java.util.Calendar;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowSensorManager;
import org.robolectric.util.ReflectionHelpers;

import app.tools.MainActivity;
import pedometer.StepDatabase;
import util.StepScheduler;

@RunWith(RobolectricTestRunner.class)
public class StepServiceTest {

    private final Context context = RuntimeEnvironment.getApplication();
    private final Sensor counter = ShadowSensor.newInstance(Sensor.TYPE_STEP_COUNTER);
    private ShadowSensorManager sensors;
    private StepService service;

    @Before
    public void setUp() {
        // the service keeps its counts in static fields
        for (String field : new String[]{"steps", "lastSavedSteps", "lastSaveTime"}) {
            // lastSaveTime is reset with a boxed long and the two counts with boxed ints; the box
            // type has to match each field.
            ReflectionHelpers.setStaticField(StepService.class, field, field.equals("lastSaveTime") ? (Object) 0L : (Object) 0);
        }
        // A step-counter sensor is registered so the service finds one to listen to.
        sensors = shadowOf((SensorManager) context.getSystemService(Context.SENSOR_SERVICE));
        sensors.addSensor(counter);
    }

    private void start(boolean noNotify) {
        Intent intent = new Intent(context, StepService.class).putExtra("noNeedShowNotify", noNotify);
        // startCommand(0, 1) delivers the intent with no flags and start id 1.
        service = Robolectric.buildService(StepService.class, intent).create().startCommand(0, 1).get();
    }

    private String walk(float count) {
        // Each event carries the sensor's cumulative count. The text is read by inflating the
        // latest foreground notification's content view.
        sensors.sendSensorEventToListeners(SensorEventBuilder.newBuilder().setSensor(counter).setValues(new float[]{count}).build());
        RemoteViews views = shadowOf(service).getLastForegroundNotification().contentView;
        return ((TextView) views.apply(context, null).findViewById(R.id.tv_message)).getText().toString();
    }

    private int lastSaved() {
        // The database is opened and closed around each read.
        StepDatabase db = StepDatabase.getInstance(context);
        int steps = db.getLastSensorSteps();
        db.close();
        return steps;
    }

    @Test
    public void homeTabStartsCountingAndShowsTodaysStepsAgainstTheGoal() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Opening the main screen starts StepService. The test builds the service itself from that
        // intent so that it actually runs.
        Intent started = shadowOf(activity.getApplication()).getNextStartedService();
        assertEquals(StepService.class.getName(), started.getComponent().getClassName());
        service = Robolectric.buildService(StepService.class, started).create().startCommand(0, 1).get();
        TextView panel = activity.findViewById(R.id.tv_steps);
        assertEquals("今日步数：0 / 10000", panel.getText().toString());

        assertEquals("您已经走了2500步，继续加油~", walk(2500));
        assertEquals("今日步数：2500 / 10000", panel.getText().toString());
        // 2500 of the 10000 goal gives 25% progress on the circular view.
        assertEquals(25f, (float) ReflectionHelpers.getField(activity.findViewById(R.id.cpv_steps), "progress"), 0.01f);
    }

    @Test
    public void savesPastTenStepsOrAfterAnHourAndSchedulesTheNextSave() {
        start(false);
        assertEquals("您已经走了100步，继续加油~", walk(100));
        // 110 is only 10 past the last save of 100, so nothing is saved; 111 is 11 past and is
        // saved.
        assertEquals("您已经走了100步，继续加油~", walk(110));
        assertEquals(100, lastSaved());
        assertEquals("您已经走了111步，继续加油~", walk(111));
        walk(115);
        // 115 is only 4 past 111, so the saved count stays 111.
        assertEquals(111, lastSaved());
        // an hour after the last save any steps are saved
        ReflectionHelpers.setStaticField(StepService.class, "lastSaveTime", System.currentTimeMillis() - 3601000L);
        assertEquals("您已经走了115步，继续加油~", walk(115));

        // next save: tomorrow's midnight, or within the hour
        long next = StepScheduler.nextTriggerTime();
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(next);
        // A sum of zero means the next trigger is exactly midnight.
        assertEquals(0, c.get(Calendar.HOUR_OF_DAY) + c.get(Calendar.MINUTE) + c.get(Calendar.SECOND) + c.get(Calendar.MILLISECOND));
        // Allowing an hour either side of 24 hours covers days of 23 or 25 hours.
        assertEquals(86400000L, next - StepScheduler.getTodayDate(), 3600000L);
        AlarmManager am = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        long scheduled = shadowOf(am).getNextScheduledAlarm().triggerAtTime;
        // The alarm is set for whichever comes first, the next midnight or an hour from now,
        // within 2 s.
        assertEquals(Math.min(next, System.currentTimeMillis() + AlarmManager.INTERVAL_HOUR), scheduled, 2000);
    }

    @Test
    public void todaysFirstRowStartsAtTheStoredPauseCount() {
        context.getSharedPreferences("pedometer", Context.MODE_PRIVATE).edit().putInt("pauseCount", 40).commit();
        start(true);
        // With 40 stored as "pauseCount", a reading of 100 shows 60 steps, and the preference
        // becomes 100.
        assertEquals("您已经走了60步，继续加油~", walk(100));
        assertEquals(100, context.getSharedPreferences("pedometer", Context.MODE_PRIVATE).getInt("pauseCount", 0));

        StepDatabase db = StepDatabase.getInstance(context);
        long today = StepScheduler.getTodayDate();
        // getSteps returns a stored row negated: inserting 7 reads back -7, so today's -40 means
        // the row was written with 40. A day with no row reads Integer.MIN_VALUE.
        assertEquals(-40, db.getSteps(today));
        assertEquals(Integer.MIN_VALUE, db.getSteps(today - 86400000L));
        db.insertSteps(today - 86400000L, 7);
        assertEquals(-7, db.getSteps(today - 86400000L));
        db.close();

        // at shutdown the service is started again to save
        context.sendBroadcast(new Intent(Intent.ACTION_SHUTDOWN));
        // Idling delivers the shutdown broadcast to the service's receiver.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(StepService.class.getName(), shadowOf(service.getApplication()).getNextStartedService().getComponent().getClassName());
    }

    @Test
    public void startBeforeAnyStepKeepsTheSavedCountAndStopUnregistersTheShutdownReceiver() {
        StepDatabase db = StepDatabase.getInstance(context);
        db.saveLastSensorSteps(300);
        db.close();
        ServiceController<StepService> controller = Robolectric.buildService(StepService.class,
                new Intent(context, StepService.class)).create().startCommand(0, 1).startCommand(0, 2);
        // Starting twice with no sensor event leaves the saved count of 300 unchanged.
        assertEquals(300, lastSaved());
        Intent shutdown = new Intent(Intent.ACTION_SHUTDOWN);
        assertFalse(shadowOf((Application) context).getReceiversForIntent(shutdown).isEmpty());
        controller.destroy();
        // Destroying the service removes its shutdown receiver.
        assertTrue(shadowOf((Application) context).getReceiversForIntent(shutdown).isEmpty());
    }
}
