/*
 * A plain holder: the recorder reference is set once by the constructor and read through the final
 * public field.
 */
package callback;

/**
 * Delete callback handed to TimestampDbTask: recorder is the SDK's LoggingAnrRecorder or
 * LoggingCrashRecorder, told once a row has no SDK left to report.
 */
public final class TimestampCallback {
    public final Object recorder;

    public TimestampCallback(Object recorder) {
        this.recorder = recorder;
    }
}
