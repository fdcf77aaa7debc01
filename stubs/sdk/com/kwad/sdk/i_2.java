// Stand-in for the Kuaishou (Kwad) ad SDK, which is not available here (an internal class): only the members that the app calls, with plain bodies.
package com.kwad.sdk;

public class i_2 {
    public static String EI() {
        return "";
    }
}
