/*
 * Chains a second step onto a first animation: when that one ends, it starts a set of two 100 ms
 * animators that apply one shared property values holder to the left and right text views at the
 * same time, with deceleration. When that set starts, it reads the shared swipe-state holder and
 * rearranges the texts. LEFT_ACTIVE and RIGHT_ACTIVE hide the background and the other side's
 * text, then shift and center the active side. INACTIVE realigns both texts to their outer edges.
 */
package app.peltedor.ui

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.animation.PropertyValuesHolder
import android.view.Gravity
import android.view.View
import android.view.animation.DecelerateInterpolator
import kotlin.jvm.internal.Ref

internal class SwipeAnimationListener(
    private val views: StoryLayerItemView,
    private val state: Ref.ObjectRef<StoryLayerItemView.SwipeState>,
    private val textProvider: Pair<CharSequence, CharSequence>,
    private val valuesHolder: PropertyValuesHolder,
    duration: Long,
) : Animator.AnimatorListener {
    override fun onAnimationCancel(animator: Animator) {}

    override fun onAnimationEnd(animator: Animator) {
        AnimatorSet().apply {
            val animatorList = ArrayList<Animator>()
            addListener(object : Animator.AnimatorListener {
                override fun onAnimationRepeat(animator: Animator) {}

                override fun onAnimationEnd(animator: Animator) {}

                override fun onAnimationCancel(animator: Animator) {}

                override fun onAnimationStart(animator: Animator) {
                    // The state is read when the second set starts, not when this listener is
                    // built, so it reflects whatever value the holder has at that moment.
                    when (state.element) {
                        StoryLayerItemView.SwipeState.LEFT_ACTIVE -> {
                            views.backgroundView.visibility = View.INVISIBLE
                            views.leftText.visibility = View.INVISIBLE
                            // View.left is an Int, so spacing / 2 is integer division; with
                            // spacing 9 the right text's left edge moves 4 px.
                            views.rightText.left = views.rightText.left - (views.spacing / 2)
                            views.rightText.gravity = Gravity.LEFT
                            // Only this second gravity assignment takes effect, so the text ends
                            // up centered.
                            views.rightText.gravity = Gravity.CENTER
                            views.rightText.text = textProvider.second
                        }
                        StoryLayerItemView.SwipeState.RIGHT_ACTIVE -> {
                            views.backgroundView.visibility = View.INVISIBLE
                            views.rightText.visibility = View.INVISIBLE
                            views.leftText.gravity = Gravity.LEFT
                            views.leftText.gravity = Gravity.CENTER
                            // Uses the remainder of the spacing, so with spacing 9 the left text's
                            // right edge moves 5 px and the two shifts together cover all 9.
                            views.leftText.right = views.leftText.right + (views.spacing - (views.spacing / 2))
                            views.leftText.text = textProvider.first
                        }
                        // Both texts are vertically centered and pushed to their outer edges, and
                        // each gets its text again from the pair.
                        StoryLayerItemView.SwipeState.INACTIVE -> {
                            views.leftText.gravity = Gravity.CENTER_VERTICAL or Gravity.LEFT
                            views.leftText.text = textProvider.first
                            views.rightText.gravity = Gravity.CENTER_VERTICAL or Gravity.RIGHT
                            views.rightText.text = textProvider.second
                        }
                        else -> {
                        }
                    }
                }
            })

            // Both animators share one values holder, so the two texts run identical property
            // changes.
            animatorList.addAll(
                listOf(
                    ObjectAnimator.ofPropertyValuesHolder(views.leftText, valuesHolder)
                        .setDuration(100),
                    ObjectAnimator.ofPropertyValuesHolder(views.rightText, valuesHolder)
                        .setDuration(100)
                )
            )

            // Playing them together keeps both texts in sync, and the set's interpolator applies
            // to both children.
            playTogether(animatorList)
            interpolator = DecelerateInterpolator()
            start()
        }
    }

    override fun onAnimationRepeat(animator: Animator) {}

    override fun onAnimationStart(animator: Animator) {}

}
