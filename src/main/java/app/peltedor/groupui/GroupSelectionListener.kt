/*
 * Acts when a group-change animation starts by halting playback of the group view at the
 * presenter's selected index. Only onAnimationStart does any work. Nothing here changes
 * selectedPeltedorGroupIndex, so the view that is halted is the one selected when the animation
 * starts.
 */
package app.peltedor.groupui

import android.animation.Animator
import androidx.recyclerview.widget.LinearLayoutManager
import com.fentavio.peltedor.data.StoryGroup
import com.fentavio.peltedor.storylypresenter.PresenterHolder

internal class GroupSelectionListener(private val presenter: PresenterHolder, group: StoryGroup?) :
    Animator.AnimatorListener {
    override fun onAnimationRepeat(animation: Animator) {
    }

    override fun onAnimationEnd(animation: Animator) {
    }

    override fun onAnimationCancel(animation: Animator) {
    }

    /**
     * Pauses, then stops, the view at the current selectedPeltedorGroupIndex. Both lookups yield
     * null, and are skipped, when that position isn't laid out.
     */
    override fun onAnimationStart(animation: Animator) {
        this.presenter.binding.apply {
            val storyGroupView =
                (peltedorPresenter.layoutManager as? LinearLayoutManager)?.findViewByPosition(
                    this.peltedorPresenter.selectedPeltedorGroupIndex
                ) as? StoryGroupView
            (storyGroupView)?.pause()

            // A second lookup of the same index finds the view again for stop, after pause has
            // run.
            val storyGroupView2 =
                (peltedorPresenter.layoutManager as? LinearLayoutManager)?.findViewByPosition(
                    this.peltedorPresenter.selectedPeltedorGroupIndex
                ) as? StoryGroupView
            (storyGroupView2)?.stop()
        }
    }
}
