// Stand-in for the AnyThink (TopOn) ad SDK, which is not available here: an ad error. Carries nothing.
package com.anythink.core.api;

public class AdError {
}
