/*
 * Click handler that flips the stored night flag and applies the matching app-wide night mode.
 */
package app.ui.handlers;

import android.content.SharedPreferences;
import android.view.View;

import androidx.appcompat.app.AppCompatDelegate;

import settings.AppPrefs;

public final class NightModeToggle implements View.OnClickListener {
   @Override
   public final void onClick(View view) {
      SharedPreferences prefs = AppPrefs.themePrefs;
      // With no prefs object the flag reads as false, so the click always turns night mode on and
      // nothing is saved.
      boolean night = !(prefs != null && prefs.getBoolean("night", false));
      if (prefs != null) {
         prefs.edit().putBoolean("night", night).apply();
      }

      AppCompatDelegate.setDefaultNightMode(night ? AppCompatDelegate.MODE_NIGHT_YES : AppCompatDelegate.MODE_NIGHT_NO);
   }
}
