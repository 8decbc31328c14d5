/*
 * Runs a started service that, on creation, stores itself in the static floatServis field and
 * posts a low-importance notification whose tap opens ServisDurdurma. Other code stops the service
 * through that field with serviceDurdur, and onDestroy cancels the notification and clears the
 * field. The field is non-null only between onCreate and onDestroy, so callers must check it
 * before use.
 */
package com.jaltator.playerfloating;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.IBinder;
import android.support.v4.app.NotificationCompat;

public class FloatServis extends Service {

    private static final String KANAL = "float_servis";
    private static final int BILDIRIM_ID = 1;

    public static FloatServis floatServis;

    @Override
    public void onCreate() {
        super.onCreate();
        floatServis = this;

        NotificationManager manager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        // Notification channels exist only from API 26 (O); on older versions NotificationCompat
        // ignores the channel id given to the builder.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            manager.createNotificationChannel(new NotificationChannel(KANAL, getString(R.string.app_name), NotificationManager.IMPORTANCE_LOW));
        }

        Intent durdur = new Intent(this, ServisDurdurma.class);
        // NEW_TASK is needed because the PendingIntent starts an activity from a service context,
        // which has no task of its own.
        durdur.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // onDestroy cancels by BILDIRIM_ID, so both calls must keep using the same id.
        manager.notify(BILDIRIM_ID, new NotificationCompat.Builder(this, KANAL)
                .setSmallIcon(android.R.drawable.ic_media_pause)
                .setContentTitle(getString(R.string.app_name))
                .setContentIntent(PendingIntent.getActivity(this, 0, durdur, 0))
                .build());
    }

    public void serviceDurdur() {
        stopSelf();
    }

    @Override
    public void onDestroy() {
        ((NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE)).cancel(BILDIRIM_ID);
        // Cleared so the static field never points at a destroyed service.
        floatServis = null;
        super.onDestroy();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
