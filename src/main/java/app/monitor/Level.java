/*
 * Five-level rating scale; UNKNOWN is last, after S, A, B, C.
 */
package app.monitor;

public enum Level {
    S,
    A,
    B,
    C,
    UNKNOWN
}
