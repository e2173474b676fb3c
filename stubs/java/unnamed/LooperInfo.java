package unnamed;

import android.os.Looper;

/**
 * Stand-in (stubs/) for Realm's Android capabilities of the thread that opened a realm: its looper
 * (null on a plain thread) and whether it is an IntentService's worker thread.
 */
public final class LooperInfo {
    public final Looper looper;
    public final boolean isIntentServiceThread;

    public LooperInfo() {
        this.looper = Looper.myLooper();
        this.isIntentServiceThread = Thread.currentThread().getName().startsWith("IntentService[");
    }
}
