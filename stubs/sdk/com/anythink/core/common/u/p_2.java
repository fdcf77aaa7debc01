// Stand-in for the AnyThink (TopOn) ad SDK, which is not available here (an internal class): only the members that the app calls, with plain bodies.
package com.anythink.core.common.u;

import android.content.Context;

public class p_2 {
    public static int a(Context context, String name, String type) {
        return 0;
    }
}
