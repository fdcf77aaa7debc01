/*
 * Span sizes for a three-column grid: comic rows take one cell, and every other view type takes
 * the full width.
 */
package app.home

import androidx.recyclerview.widget.GridLayoutManager

/** 漫画行 (view type 1) 占一列, 横幅和广告行占满三列. */
class HomeSpanSizeLookup(private val fragment: HomeFragment) : GridLayoutManager.SpanSizeLookup() {
    override fun getSpanSize(position: Int): Int =
        if (fragment.adapter.getItemViewType(position) == 1) 1 else 3
}
