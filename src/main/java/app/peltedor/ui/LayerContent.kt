/*
 * Builds a full-width overlay layer pinned to the bottom of its parent: a vertical, non-clickable
 * column holds an arrow image above a white text label. The init block creates that column through
 * the lazy holder, adds it to this frame, styles both children from dimension resources, sets this
 * view's own layout params and then starts looping animations on the arrow and the label.
 * clearViews empties the inner column first and then this layer.
 */
package app.peltedor.ui

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Color
import android.util.TypedValue
import android.view.Gravity
import android.view.animation.Animation
import android.view.animation.AnimationSet
import android.view.animation.ScaleAnimation
import android.view.animation.TranslateAnimation
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.fentavio.peltedor.R
import theme.StorylyTheme

internal class LayerContent(
    context: Context,
    private val peltedorTheme: StorylyTheme,
) : LayerView(context) {

    private val arrowImageView: ImageView = ImageView(context)
    /**
     * Declared above the init block so the delegate already exists when init reads
     * swipeActionView; declared below it, init would find it null.
     */
    private val swipeActionLazy = lazy {
        LinearLayout(context).apply {
            isClickable = false
            orientation = LinearLayout.VERTICAL
        }
    }
    private val actionButton: TextView = TextView(context)

    init {
        addView(
            swipeActionView,
            FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.WRAP_CONTENT
            )
        )

        arrowImageView.apply {
            isClickable = false
            adjustViewBounds = true
            setImageResource(R.drawable.a)
        }

        // The arrow's height is fixed by a dimension resource while its width wraps, and
        // adjustViewBounds keeps the image's aspect ratio at that height.
        val arrowImageViewParams = LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.WRAP_CONTENT,
            context.resources.getDimension(R.dimen.s0).toInt()
        )
        arrowImageViewParams.gravity = Gravity.CENTER_HORIZONTAL

        actionButton.apply {
            isClickable = false
            setBackgroundColor(Color.TRANSPARENT)
            textAlignment = 4
            setAllCaps(false)
            setTextColor(Color.WHITE)
            setTextSize(TypedValue.COMPLEX_UNIT_PX, context.resources.getDimension(R.dimen.r0))
            setPadding(
                context.resources.getDimension(R.dimen.t0).toInt(),
                context.resources.getDimension(R.dimen.t0).toInt(),
                context.resources.getDimension(R.dimen.t0).toInt(),
                context.resources.getDimension(R.dimen.t0).toInt()
            )
        }

        val actionButtonParams = LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.WRAP_CONTENT,
            LinearLayout.LayoutParams.WRAP_CONTENT
        )
        actionButtonParams.gravity = Gravity.CENTER_HORIZONTAL

        swipeActionView.addView(arrowImageView, arrowImageViewParams)
        swipeActionView.addView(actionButton, actionButtonParams)

        // These params belong to this layer itself: full width, wrapped height, bottom gravity, so
        // inside a FrameLayout parent the column sits at the bottom edge.
        val layerParams = FrameLayout.LayoutParams(
            FrameLayout.LayoutParams.MATCH_PARENT,
            FrameLayout.LayoutParams.WRAP_CONTENT
        )
        layerParams.gravity = Gravity.BOTTOM
        setLayoutParams(layerParams)

        // Each getter builds a fresh animation from the view's current x and y, which are read
        // here before any layout pass.
        arrowImageView.startAnimation(arrowImageViewAnimation)
        actionButton.startAnimation(actionButtonAnimation)
    }

    /**
     * Moves the label 20 px down over 850 ms and back again, forever, because REVERSE with
     * INFINITE repeats alternates direction.
     */
    private val actionButtonAnimation: Animation
        get() = TranslateAnimation(
            actionButton.x,
            actionButton.x,
            actionButton.y,
            actionButton.y + 20f
        ).apply {
            fillAfter = true
            duration = 850
            repeatMode = Animation.REVERSE
            repeatCount = ValueAnimator.INFINITE
        }

    /**
     * AnimationSet(false) lets each child keep its own interpolator, and the repeat count is set
     * on each child rather than on the set.
     */
    private val arrowImageViewAnimation: AnimationSet
        get() = AnimationSet(false).apply {
            fillAfter = true
            duration = 850
            repeatMode = Animation.REVERSE
            // The arrow travels 40 px, twice the label's distance, so the two bob out of step in
            // amplitude.
            addAnimation(
                TranslateAnimation(
                    arrowImageView.x, arrowImageView.x,
                    arrowImageView.y, arrowImageView.y + 40f
                ).apply {
                    repeatCount = ValueAnimator.INFINITE
                }
            )
            // Around the arrow's center, this widens it to 110% and flattens it to 80% height on
            // each pass.
            addAnimation(
                ScaleAnimation(
                    1f, 1.1f, 1f, .8f,
                    Animation.RELATIVE_TO_SELF, .5f,
                    Animation.RELATIVE_TO_SELF, .5f
                ).apply {
                    repeatCount = ValueAnimator.INFINITE
                }
            )
        }

    /**
     * Reading this forces the lazy holder, so the column is created on first access.
     */
    private val swipeActionView: LinearLayout
        get() = swipeActionLazy.value

    override fun clearViews() {
        swipeActionView.removeAllViews()
        removeAllViews()
    }
}
