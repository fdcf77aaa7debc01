/*
 * Static values fixed at class load: an uptime start reading, a zero offset, and a File containing
 * this process id.
 */
package app.monitor;

import android.os.SystemClock;

import java.io.File;

public abstract class ProcessInfo {
    public static long startTime = SystemClock.uptimeMillis();

    public static long sleepOffset = 0;

    public static final File statFile = new File(StringDecoder.decode("L3Byb2Mv") + android.os.Process.myPid() + StringDecoder.decode("L3N0YXQ="));
}
