package app.peltedor.groupui

import com.fentavio.peltedor.storylypresenter.StoryPresenter

/**
 * Notifies the presenter's adapter that an item was inserted at the given position.
 */
internal class ItemInsertedRunnable(
    val recyclerView: StoryPresenter,
    val position: Int
) : Runnable {
    override fun run() {
        // Does nothing when the presenter has no adapter attached yet.
        recyclerView.adapter?.notifyItemInserted(position)
    }
}
