package cc.ralnenex.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

/**
 * Kept running during a ride on EMUI 8 (LocUtils starts and stops it) so the system keeps the process alive.
 */
public class PlayerMusicService extends Service {

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        return START_STICKY;
    }
}
