// Stand-in for the Baidu ad SDK (an internal class), which is not available here: only the members that the app calls, with plain bodies.
package com.baidu.mobads.sdk.internal;

public class c_2 {
    public static c_2 a() {
        return new c_2();
    }

    public Query a(String value) {
        return new Query();
    }

    public static class Query {
        public String a() {
            return "";
        }
    }
}
