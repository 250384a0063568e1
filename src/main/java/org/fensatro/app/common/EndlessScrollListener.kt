/*
 * Makes a looping list wrap around: on each scroll it checks the first visible positions and jumps
 * the layout manager to the matching position at the other end.
 */
package org.fensatro.app.common

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import org.fensatro.app.common.adapters.EndlessListAdapter
import org.fensatro.app.common.adapters.getRealItemCount

class EndlessScrollListener(
    private val adapter: EndlessListAdapter<*, *>,
    private val linearLayoutManager: LinearLayoutManager,
    private val offset: Int = 0
) : RecyclerView.OnScrollListener() {
    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        super.onScrolled(recyclerView, dx, dy)

        val itemsInRealListCount = adapter.getRealItemCount()

        val firstItem = linearLayoutManager.findFirstVisibleItemPosition()
        // With a real count of 5, first visible position 6 gives 6 % 5 == 1, so the list jumps
        // back to 1; position 1 itself is excluded.
        if (firstItem != 1 && firstItem % itemsInRealListCount == 1) {
            linearLayoutManager.scrollToPosition(1)
        }

        // When position 0 is fully in view, the list jumps to the real count, with offset as the
        // pixel gap from the start edge.
        linearLayoutManager.findFirstCompletelyVisibleItemPosition().let { first ->
            if(first == 0) {
                linearLayoutManager.scrollToPositionWithOffset(itemsInRealListCount, offset)
            }
        }
    }
}
