/*
 * Shows one comic's detail screen: it reads the comic id from the launching intent, sets up the
 * chapter, related and comment lists, and then hands loading to detailLoadCoroutine. The binding,
 * both adapters and the nullable comicInfo are public, so code outside the activity can fill them
 * once data arrives.
 */
package cc.syvator.app.ui

import app.adapter.ComicAdapter
import app.adapter.CommentAdapter
import android.os.Bundle
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import app.ui.handlers.OpenComicHandler
import cc.syvator.app.data.ComicInfo
import cc.syvator.app.databinding.ActivityDetailBinding
import app.ui.handlers.ActivityClickListener
import app.ui.handlers.detailLoadCoroutine
import kotlinx.coroutines.launch

class DetailActivity : AppCompatActivity() {
    lateinit var binding: ActivityDetailBinding
    /**
     * Stays null until other code assigns it, because nothing in this class sets it.
     */
    var comicInfo: ComicInfo? = null

    val relatedAdapter = ComicAdapter(OpenComicHandler(this, 3))
    val commentAdapter = CommentAdapter()

    fun showToast(message: String) {
        // Blank or whitespace-only messages are dropped without showing an empty toast.
        if (!message.isBlank()) Toast.makeText(this, message, Toast.LENGTH_SHORT).show()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityDetailBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // A missing "id" extra yields 0, and that 0 is still passed to the loader.
        val id = intent.getIntExtra("id", 0)

        binding.chapters.layoutManager = LinearLayoutManager(this)
        binding.chapters.isNestedScrollingEnabled = false
        binding.relatedList.layoutManager = LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
        binding.relatedList.adapter = relatedAdapter
        binding.commentList.layoutManager = LinearLayoutManager(this)
        binding.commentList.adapter = commentAdapter
        binding.commentList.isNestedScrollingEnabled = false

        binding.writeComment.setOnClickListener(ActivityClickListener(this, 6))

        // The layout managers and adapters are set before this launch because the loader receives
        // the whole activity. The coroutine is cancelled when the activity is destroyed.
        lifecycleScope.launch { detailLoadCoroutine(this@DetailActivity, id) }
    }
}
