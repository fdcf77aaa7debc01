/*
 * Switches the main screen's page when a bottom-navigation menu item is selected. It finds the
 * item's fragment by a tag made from the item id, or creates one and caches it in the activity.
 * Then, in one transaction, it hides every other visible fragment and shows or adds the chosen
 * one. If the callback's listener is null, nothing changes.
 */
package app.navigation

import android.view.MenuItem
import androidx.appcompat.view.menu.MenuBuilder
import app.category.CategoryFragment
import app.comiclist.MineFragment
import app.home.HomeFragment
import listeners.TimestampCallback
import app.shelf.ShelfFragment
import cc.syvator.app.R
import cc.syvator.app.ui.MainActivity
import com.google.android.material.bottomnavigation.BottomNavigationView

class NavigationItemListener(navigationView: TimestampCallback) : MenuBuilder.Callback {

    val navigationView: TimestampCallback = navigationView

    override fun onMenuModeChange(menu: MenuBuilder) {}

    override fun onMenuItemSelected(menu: MenuBuilder, item: MenuItem): Boolean {
        val listener = navigationView.listener
        if (listener != null) {
            val activity = (listener as TimestampCallback).activity as MainActivity
            val itemId = item.itemId
            val tag = itemId.toString()
            val fragmentManager = activity.supportFragmentManager
            var fragment = fragmentManager.findFragmentByTag(tag)
            if (fragment == null) {
                // Any id without a branch gets a new HomeFragment.
                fragment = when (itemId) {
                    R.id.nav_comic -> HomeFragment()
                    R.id.nav_shelf -> ShelfFragment()
                    R.id.nav_category -> CategoryFragment()
                    R.id.nav_mine -> MineFragment()
                    else -> HomeFragment()
                }
                activity.pageCache.put(itemId, fragment)
            }

            val transaction = fragmentManager.beginTransaction()
            // Leaving out the chosen fragment keeps it from being hidden and shown in the same
            // transaction.
            val visibleFragments = fragmentManager.fragments.filter { it.isVisible && it != fragment }
            for (visible in visibleFragments) {
                transaction.hide(visible)
            }
            if (fragment.isAdded) {
                transaction.show(fragment)
            } else {
                // Adding with the tag lets the next selection of this item find the fragment by
                // tag instead of creating another.
                transaction.add(R.id.container, fragment, tag)
            }
            transaction.commit()
        }
        // Reports the item as selected, so the bottom bar marks it.
        return true
    }
}
