// Stand-in for the Baidu location SDK's LocationClient: reports a fixed location, by default in 南京市.
// A test or the start command sets another with LocationClient.setLocation(...). Fixes reach the
// registered listeners on the main thread after start() or requestLocation().
package com.baidu.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class LocationClient {

    private static volatile BDLocation location =
            new BDLocation(32.0603, 118.7969, 30f, "南京市", "中国", BDLocation.TypeNetWorkLocation);

    /** Sets the location every client reports from now on. */
    public static void setLocation(BDLocation fixedLocation) {
        location = fixedLocation;
    }

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<BDLocationListener> listeners = new CopyOnWriteArrayList<BDLocationListener>();
    private LocationClientOption option = new LocationClientOption();
    private boolean started;

    public LocationClient(Context context) {
    }

    public void registerLocationListener(BDLocationListener listener) {
        listeners.add(listener);
    }

    public void setLocOption(LocationClientOption option) {
        this.option = option;
    }

    public void start() {
        started = true;
        requestLocation();
    }

    public void stop() {
        started = false;
        handler.removeCallbacksAndMessages(null);
    }

    /** Asks for one fix; it is delivered on the main thread while the client is started. */
    public int requestLocation() {
        final BDLocation fix = location;
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (started) {
                    for (BDLocationListener l : listeners) {
                        l.onReceiveLocation(fix);
                    }
                }
            }
        });
        return 0;
    }
}
