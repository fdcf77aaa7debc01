/*
 * Shows a toolbar screen wrapping a single PromoteFragment in R.id.container, and hands toolbar
 * navigation to ActivityClickListener.
 */
package cc.syvator.app.ui

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import cc.syvator.app.R
import cc.syvator.app.databinding.ActivityPromoteBinding
import app.ui.handlers.ActivityClickListener
import app.promote.PromoteFragment

class PromoteActivity : AppCompatActivity() {
    lateinit var binding: ActivityPromoteBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityPromoteBinding.inflate(layoutInflater)
        setContentView(binding.root)

        binding.toolbar.setNavigationOnClickListener(ActivityClickListener(this, 7))

        // The fragment is added only on first creation, because after recreation the fragment
        // manager restores the old one and a replace here would build another.
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction()
                .replace(R.id.container, PromoteFragment())
                .commit()
        }
    }
}
