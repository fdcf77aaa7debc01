// Stand-in for the AnyThink (TopOn) ad SDK, which is not available here (an internal class): only the members that the app calls, with plain bodies.
package com.anythink.core.common.c;

public class b {
    public static void c(Runnable runnable) {
    }
}
