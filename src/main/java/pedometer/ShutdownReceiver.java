/*
 * When it receives a broadcast, starts StepService so that the service can store the current
 * count.
 */
package pedometer;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import app.steps.StepService;

/**
 * 关机广播接收器：关机前让计步服务强制保存一次当前步数（重启后传感器计数归零）
 */
public class ShutdownReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        // Only starts the service; any saving is left to StepService.
        context.startService(new Intent(context, StepService.class));
    }
}
