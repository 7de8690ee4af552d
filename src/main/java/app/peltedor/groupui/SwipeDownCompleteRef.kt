/*
 * Handles a finished pull-down: notifies the view, then shrinks it away.
 */
package app.peltedor.groupui

import android.view.animation.Animation
import android.view.animation.ScaleAnimation

/**
 * Reference argument for SwipeDownComplete
 */
internal class SwipeDownCompleteRef(
    private val receiver: StoryGroupView
) : () -> Unit {
    override fun invoke() {
        receiver.onPullDown(true)

        // Pull down completed. Scale down peltedor view.
        val scaleDown = ScaleAnimation(
            1f,
            0f,
            1f,
            0f,
            Animation.ABSOLUTE,
            (receiver.width / 2).toFloat(),
            Animation.ABSOLUTE,
            receiver.height.toFloat()
        )
        // The animation scales both axes from full size to zero around an absolute pivot at the
        // horizontal middle and bottom edge, for example (540, 1920) on a 1080x1920 view, over 200
        // ms.
        scaleDown.run {
            setAnimationListener(SwipeDownAnimationEndListener(receiver))
            duration = 200L
        }
        receiver.startAnimation(scaleDown)
    }
}
