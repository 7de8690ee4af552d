/*
 * Handles the end of a group-change animation. It resets every child view of the presenter's list
 * and clears isAnimating. It then tracks a GroupComplete event with the group and its story,
 * selects a visible list position and starts the group view there. Only onAnimationEnd does any
 * work.
 */
package app.peltedor.groupui

import android.animation.Animator
import androidx.core.view.children
import androidx.recyclerview.widget.LinearLayoutManager
import app.peltedor.common.AnalyticsEvent
import app.peltedor.common.ItemFinder
import com.fentavio.peltedor.data.StoryGroup
import com.fentavio.peltedor.storylypresenter.PresenterHolder
import com.fentavio.peltedor.storylypresenter.PeltedorPresenter

internal class GroupCompleteListener(private val presenter: PresenterHolder, private val group: StoryGroup?) :
    Animator.AnimatorListener {
    override fun onAnimationRepeat(animation: Animator) {
    }

    override fun onAnimationEnd(animation: Animator) {
        this.presenter.binding.apply {
            for (storyGroupView in this.peltedorPresenter.children) {
                ItemFinder.resetView(storyGroupView)
            }

            this.peltedorPresenter.isAnimating = false
            this.peltedorPresenter.peltedorTracker.track(
                AnalyticsEvent.GroupComplete,
                this@GroupCompleteListener.group,
                this@GroupCompleteListener.group?.story
            )

            // In right-to-left layout the last visible index is chosen, otherwise the first.
            val listPositionToSet = if (ItemFinder.isRtl()) {
                PeltedorPresenter.getLayoutHelper(peltedorPresenter).lastVisibleIndex()
            } else {
                PeltedorPresenter.getLayoutHelper(peltedorPresenter).firstVisibleIndex()
            }
            this.peltedorPresenter.selectedPeltedorGroupIndex = listPositionToSet

            // The result is null if the layout manager isn't a LinearLayoutManager or that
            // position isn't laid out, and then no view is started.
            val storyGroupView = (this.peltedorPresenter.layoutManager as? LinearLayoutManager)?.findViewByPosition(
                this.peltedorPresenter.selectedPeltedorGroupIndex
            ) as? StoryGroupView
            (storyGroupView)?.start()
        }
    }

    override fun onAnimationCancel(animation: Animator) {
    }

    override fun onAnimationStart(animation: Animator) {
    }
}
