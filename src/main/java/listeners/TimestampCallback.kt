/*
 * Forwards bottom navigation selections to NavigationItemListener, and turns a successful activity
 * result into a successful finish of the owning activity. The navigation path assumes the activity
 * is a MainActivity and casts it to reach the bottom bar's menu.
 */
package listeners

import android.app.Activity
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import androidx.appcompat.view.menu.MenuBuilder
import android.view.MenuItem
import app.navigation.NavigationItemListener
import cc.syvator.app.ui.MainActivity
import com.google.android.material.navigation.NavigationBarView

/**
 * Two roles by owner: MainActivity's bottom-nav listener (tab switching lives in
 * NavigationItemListener) and LoginActivity's register-result callback.
 */
class TimestampCallback(val activity: Activity) : NavigationBarView.OnItemSelectedListener,
    ActivityResultCallback<ActivityResult> {

    /** The selected listener NavigationItemListener reads back, which is this one. */
    val listener: TimestampCallback get() = this

    /**
     * A new NavigationItemListener is made for every selection, and its Boolean is returned
     * unchanged; that value decides whether the bar shows the item as selected.
     */
    override fun onNavigationItemSelected(item: MenuItem): Boolean =
        NavigationItemListener(this).onMenuItemSelected((activity as MainActivity).binding.bottomNav.menu as MenuBuilder, item)

    // A registration that succeeded closes login as logged in too.
    override fun onActivityResult(result: ActivityResult) {
        // Any result code other than RESULT_OK, including a cancel, leaves the activity open.
        if (result.resultCode != Activity.RESULT_OK) return
        activity.setResult(Activity.RESULT_OK)
        activity.finish()
    }
}
