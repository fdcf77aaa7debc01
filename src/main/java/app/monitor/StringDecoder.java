/*
 * decode hands back the very string it receives, null included.
 */
package app.monitor;

/**
 * Stand-in for the SDK's string decoder, which hides ProcessInfo's strings. It decodes nothing and
 * returns its argument unchanged.
 */
public final class StringDecoder {
    public static String decode(String s) {
        return s;
    }
}
