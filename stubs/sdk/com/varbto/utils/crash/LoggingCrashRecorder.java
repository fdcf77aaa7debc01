// Stand-in for the Varbto monitoring SDK, which is not available here: its crash recorder, told when a crash timestamp has been reported; only the members that the app calls, with plain bodies.
package com.varbto.utils.crash;

public class LoggingCrashRecorder {
    public void a(long timestamp) {
    }
}
