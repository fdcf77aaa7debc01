// Stand-in for the AnyThink (TopOn) ad SDK, which is not available here: information about a shown ad. Carries nothing.
package com.anythink.core.api;

public class ATAdInfo {
}
