// Stand-in for the Varbto monitoring SDK, which is not available here: its ANR recorder, told when an ANR timestamp has been reported; only the members that the app calls, with plain bodies.
package com.varbto.utils.anr;

public class LoggingAnrRecorder {
    public void a(long timestamp) {
    }
}
