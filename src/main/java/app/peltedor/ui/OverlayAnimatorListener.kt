/*
 * Links an overlay to its animation. The start calls onShowAnimationStart, and the end removes the
 * overlay from the presenter's overlayContainer.
 */
package app.peltedor.ui

import android.animation.Animator
import android.animation.AnimatorListenerAdapter

internal class OverlayAnimatorListener(
    private val presenter: StoryLayerPresenter,
    private val overlayView: BaseOverlayView
) : AnimatorListenerAdapter() {

    override fun onAnimationStart(animator: Animator?) {
        overlayView.onShowAnimationStart()
    }

    override fun onAnimationEnd(animation: Animator) {
        presenter.overlayContainer.removeView(overlayView)
    }
}
