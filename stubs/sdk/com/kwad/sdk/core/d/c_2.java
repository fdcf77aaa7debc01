// Stand-in for the Kuaishou (Kwad) ad SDK, which is not available here (its internal logger): only the members that the app calls, with plain bodies.
package com.kwad.sdk.core.d;

public class c_2 {
    public static void d(String tag, String message) {
    }
}
