// Stand-in for the fitness band, a device: it logs what the app sends it.
package band;

import android.util.Log;

public class Band {
    public static void sendSms(String sender, String text) {
        Log.i("Band", "SMS from " + sender + ": " + text);
    }
}
