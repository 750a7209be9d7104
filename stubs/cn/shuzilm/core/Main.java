/* Stand-in for the Shumeng device-id SDK: the id is derived on the device from its ANDROID_ID
 * and the package name, so one device always gets the same id. */
package cn.shuzilm.core;

import android.content.Context;
import android.provider.Settings;

import java.nio.charset.StandardCharsets;
import java.util.UUID;

public class Main {
    /** Nothing to set up: the id needs no key on the device. */
    public static void init(Context context, String key) {
    }

    public static void getQueryID(Context context, String channel, String message, int type, Listener listener) {
        String androidId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        String seed = androidId + "/" + context.getPackageName();
        listener.handler(UUID.nameUUIDFromBytes(seed.getBytes(StandardCharsets.UTF_8)).toString());
    }
}
