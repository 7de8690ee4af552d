/*
 * Plays one story item's video over a poster image inside a full-size layer, with a dimmed overlay
 * on top that offers replay and next. Once posted on timerHandler, a main-thread runnable polls
 * the player every 250 ms and, while it plays, reports position, duration and elapsed session
 * seconds through the callback properties. The pause, resume and seek overrides act only when
 * player is non-null. reset cancels both handlers, releases the player, and returns the size,
 * position and session fields to their start values.
 */
package app.peltedor.ui

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.os.Handler
import android.os.Looper
import android.view.Gravity
import android.view.LayoutInflater
import android.view.TextureView
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.RelativeLayout
import androidx.core.view.OneShotPreDrawListener
import com.fentavio.peltedor.R
import com.fentavio.peltedor.data.StoryGroup
import com.fentavio.peltedor.data.StoryItem
import com.fentavio.peltedor.data.StoryLayer
import com.bumptech.glide.Glide
import databinding.StVodPostScreenBinding
import media.VideoPlayer
import kotlin.math.max
import kotlin.math.min

@SuppressLint("ViewConstructor")
internal class StoryPlayerLayer(
    context: Context,
    val peltedorItem: StoryItem,
    val peltedorGroupItem: StoryGroup
) : LayerView(context) {
    /**
     * Every use goes through a safe call, so the controls do nothing while no player is assigned.
     */
    internal var player: VideoPlayer? = null
    private val videoView = getVideoView()

    /**
     * Each callback must be assigned before it is invoked, or reading the lateinit property
     * throws.
     */
    internal lateinit var onBufferStart: () -> Unit
    internal lateinit var onBufferEnd: () -> Unit
    internal lateinit var onCompleted: () -> Unit
    internal lateinit var onTimeUpdated: (position: Long, duration: Long) -> Unit
    internal lateinit var onSessionTimeUpdated: (positionMs: Long) -> Unit
    internal lateinit var onVideoReady: (totalDuration: Int) -> Unit

    private val postScreenView = PostScreenLayout(context)
    internal val timerHandler by lazy { Handler(Looper.getMainLooper()) }

    /**
     * It reschedules itself every 250 ms whether or not a player exists or plays, so it keeps
     * running until reset removes it.
     */
    private val timerRunnable by lazy {
        object : Runnable {
            override fun run() {
                player?.let {
                    player?.isPlaying()?.let { isPlaying ->
                        if (isPlaying) {
                            val position = it.getCurrentPosition()
                            positionMs = position
                            onTimeUpdated(it.getCurrentPosition(), it.getDuration())
                            if (sessionStartMs == 0L) {
                                sessionStartMs = System.currentTimeMillis()
                            }
                            // The division truncates to whole seconds; for example, a tick 3600 ms
                            // after the session start reports 3.
                            onSessionTimeUpdated((System.currentTimeMillis() - sessionStartMs) / 1000)
                        }
                    }
                }
                timerHandler.postDelayed(this, 250)
            }
        }
    }

    private val postScreenTimeoutHandler by lazy {
        Handler(Looper.getMainLooper())
    }

    private var stage = 1
    private lateinit var peltedorLayer: StoryLayer
    internal lateinit var onReplayClicked: () -> Unit
    internal lateinit var onNextClicked: (Boolean) -> Unit
    /**
     * -1 marks an unknown video size, and AspectRatioTextureView measures normally until both
     * values are positive.
     */
    private var videoWidth = -1
    private var videoHeight = -1
    internal var positionMs = 0L
    /**
     * 0 means no session has started; the first playing tick sets it and reset clears it.
     */
    private var sessionStartMs = 0L

    override fun pause() {
        player?.setPlayWhenReady(false)
    }

    override fun seekToPercent(percent: Int) {
        // percent is scaled by 0.01; for example, 25 on a 60000 ms video seeks to 15000 ms.
        player?.seekTo(((player?.duration ?: 0) * (percent.toDouble() * 0.01)).toLong())
    }

    override fun reset() {
        // Both handlers are cleared first, so no pending tick or overlay timeout runs against the
        // player being released.
        timerHandler.removeCallbacks(timerRunnable)
        postScreenTimeoutHandler.removeCallbacksAndMessages(null)

        player?.let {
            if (it.isPlaying()) {
                it.pause()
            }
        }
        player?.release()
        player = null
        stage = 1
        videoHeight = -1
        videoWidth = -1
        positionMs = 0
        sessionStartMs = 0L
        postScreenView.visibility = GONE
        posterView.visibility = INVISIBLE
    }

    override fun resume() {
        player?.setPlayWhenReady(true)
    }

    override fun seekBack() {
        // Jumps back 10 s, clamped at 0; for example, from 4000 ms it lands on 0.
        player?.seekTo(max((player?.getCurrentPosition() ?: 0) - 10000L, 0))
    }

    override fun seekForward() {
        // Jumps ahead 10 s, clamped at the duration; for example, 55000 ms of a 60000 ms video
        // lands on 60000.
        player?.seekTo(min((player?.getCurrentPosition() ?: 0) + 10000L, player?.getDuration() ?: 0))
    }

    private val posterView = getPosterImageView()

    init {
        layoutParams = FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT)
        // Child order sets draw order, so the poster sits under the video and the overlay sits on
        // top.
        addView(posterView, FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT).apply {
            gravity = Gravity.CENTER
        })
        addView(videoView, FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT).apply {
            gravity = Gravity.CENTER
        })
        addView(postScreenView, FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT).apply {
            gravity = Gravity.CENTER
        })
        // Runs once, just before the first draw; peltedorLayer must be assigned by then or the
        // lateinit read throws.
        OneShotPreDrawListener.add(this, PosterLoadTask(this, this, context))
    }

    private fun getVideoView() = AspectRatioTextureView(context).apply {
        isEnabled = false
    }

    private fun getPosterImageView() = ImageView(context).apply {
        setBackgroundColor(Color.BLACK)
        isEnabled = false
        scaleType = ImageView.ScaleType.FIT_CENTER
    }

    /**
     * The overlay is hidden until shown. Replay restarts the video from 0 and hides it, and next
     * reports true through onNextClicked. Both clear pending postScreenTimeoutHandler work.
     */
    inner class PostScreenLayout(context: Context) : RelativeLayout(context) {
        val binding = StVodPostScreenBinding.inflate(LayoutInflater.from(context))

        init {
            visibility = GONE
            // Black at alpha 0xB3, about 70% opaque, so the video shows dimmed beneath.
            setBackgroundColor(Color.parseColor("#B3000000"))
            addView(binding.root, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT).apply {
                addRule(CENTER_IN_PARENT)
            })
            with(binding) {
                stVodReplay.setOnClickListener {
                    onReplayClicked()
                    postScreenTimeoutHandler.removeCallbacksAndMessages(null)
                    // This is the overlay's own visibility, because the listener is defined inside
                    // PostScreenLayout.
                    visibility = GONE
                    player?.seekTo(0)
                    player?.setPlayWhenReady(true)
                }
                stVodNext.setOnClickListener {
                    postScreenTimeoutHandler.removeCallbacksAndMessages(null)
                    onNextClicked(true)
                }
                stVodReplay.text = context.resources.getString(R.string.st_vod_replay)
                stVodNext.text = context.resources.getString(R.string.st_vod_next)
            }
        }
    }

    /**
     * When the layer type's ordinal is 1, the poster URL is the group's icon URL plus the layer's
     * suffix; otherwise it is the layer's own URL.
     */
    private class PosterLoadTask(val v: View, val owner:StoryPlayerLayer, val context: Context): Runnable {
        override fun run() {
            val url = if (owner.peltedorLayer.type.ordinal != 1) {
                owner.peltedorLayer.url
            } else {
                owner.peltedorGroupItem.iconUrl + owner.peltedorLayer.suffix
            }

            // The application context ties the load to the app's lifecycle rather than this
            // view's.
            Glide.with(context.applicationContext)
                .load(url)
                .D0(n4.c_2.i(100))
                .into(owner.posterView)
        }

    }

    /**
     * Size comes from the enclosing layer's video fields and is capped by both the measure spec
     * and the layer's measured size.
     */
    inner class AspectRatioTextureView constructor(context: Context) :
        TextureView(context) {
        // Fits the video's aspect ratio into the space left by the enclosing layer.
        override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
            if (videoWidth > 0 && videoHeight > 0) {
                var width = minOf(MeasureSpec.getSize(widthMeasureSpec), this@StoryPlayerLayer.measuredWidth)
                var height = minOf(MeasureSpec.getSize(heightMeasureSpec), this@StoryPlayerLayer.measuredHeight)
                // Fits the limiting side and derives the other, e.g. 1080x1920 space with a
                // 1920x1080 video gives height 1080*1080/1920 = 607.
                val fitHeight = (width.toDouble() * (videoHeight.toDouble() / videoWidth)).toInt()
                if (fitHeight <= height) {
                    height = fitHeight
                } else {
                    // Height is limiting here. For example, with 1080x1000 space and a 1080x1920
                    // video, fitHeight is 1920, which exceeds 1000, so width becomes
                    // 1000*1080/1920 = 562.
                    width = (height.toDouble() * (videoWidth.toDouble() / videoHeight)).toInt()
                }
                setMeasuredDimension(width, height)
                return
            }
            // Without a known video size it measures as a plain TextureView.
            super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        }
    }
}
