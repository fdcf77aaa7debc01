// Stand-in for the Beizi ad SDK (an internal view), which is not available here: only the members that the app calls, with plain bodies.
package com.beizi.fusion.asnp.adn.ad.ad.nativead.render.view.asnp.prefab;

public class ScopeArcView {
    public static void b(ScopeArcView view) {
    }
}
