/*
 * Runs a keyword search and shows the results as a three-column grid. The keyword comes from the
 * "kw" extra and is placed in the input. A search coroutine starts at once only when the keyword
 * is non-empty. Later searches start from the button, through ActivityClickListener code 9.
 */
package cc.syvator.app.ui

import kotlinx.coroutines.launch
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import app.comiclist.ComicListAdapter
import app.ui.handlers.searchLoadCoroutine
import cc.syvator.app.databinding.ActivitySearchBinding
import app.ui.handlers.ActivityClickListener
import app.ui.handlers.OpenComicHandler

class SearchActivity : AppCompatActivity() {
    lateinit var binding: ActivitySearchBinding

    /**
     * The adapter and its OpenComicHandler are made when the activity object is built, before
     * onCreate. They get this activity with code 5.
     */
    val resultAdapter = ComicListAdapter(OpenComicHandler(this, 5))

    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        binding = ActivitySearchBinding.inflate(layoutInflater)
        setContentView(binding.root)

        binding.list.layoutManager = GridLayoutManager(this, 3)
        binding.list.adapter = resultAdapter

        val keyword = intent.getStringExtra("kw") ?: ""
        binding.input.setText(keyword)
        // An empty or absent keyword shows the empty grid with no search.
        if (keyword.isNotEmpty()) lifecycleScope.launch { searchLoadCoroutine(this@SearchActivity, keyword) }
        binding.btn.setOnClickListener(ActivityClickListener(this, 9))
    }
}
