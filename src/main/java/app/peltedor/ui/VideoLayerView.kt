/*
 * Shows one video layer of an item as an overlay: a thumbnail image stacked over a texture surface
 * that a MediaPlayer draws into. loadLayer must run first. It stores the layer, starts the
 * thumbnail fetch, builds and prepares the player, and wires the texture listener that gives the
 * player its surface. Player events go out through onVideoReady, onBufferStart and onBufferEnd,
 * which the caller must assign before the player reports them. When the first frame renders, the
 * thumbnail fades out, and the measured video size drives AspectTextureView so the picture keeps
 * its aspect ratio; release tears the player and surface down and clears that size.
 */
package app.peltedor.ui

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.annotation.SuppressLint
import android.content.Context
import android.graphics.SurfaceTexture
import android.graphics.drawable.Drawable
import android.media.MediaPlayer
import android.view.Gravity
import android.view.Surface
import android.view.TextureView
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.core.view.doOnPreDraw
import com.fentavio.peltedor.data.PeltedorGroupItem
import com.fentavio.peltedor.data.PeltedorItem
import com.fentavio.peltedor.data.PeltedorLayerItem
import com.fentavio.peltedor.data.PeltedorSource
import com.fentavio.peltedor.data.PeltedorVideoLayer
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.Target
import kotlin.math.roundToInt

/**
 * The lint check is suppressed because the view has only this custom constructor, so it can be
 * created from code but not inflated from XML.
 */
@SuppressLint("ViewConstructor")
internal class VideoLayerView(
    context: Context,
    val peltedorItem: PeltedorItem,
    val peltedorGroupItem: PeltedorGroupItem,
) : BaseOverlayView(context) {

    /**
     * The placeholder shown until the video draws its first frame; it is added after textureView,
     * so it sits on top of the video.
     */
    private val thumbnailView by lazy {
        ImageView(context).also {
            it.isEnabled = false
            it.scaleType = ImageView.ScaleType.FIT_CENTER
        }
    }

    /**
     * The video surface, sized to the video's aspect ratio once videoWidth and videoHeight are
     * both positive.
     */
    private val textureView by lazy {
        AspectTextureView(context).also {
            it.isEnabled = false
        }
    }

    /**
     * The video content of the current layer, with its position and size in percent of the parent
     * and its thumbnail and video sources.
     */
    private lateinit var peltedorLayer: PeltedorVideoLayer
    /**
     * Null until loadLayer and again after release; the null-safe calls make start and pause do
     * nothing in those states.
     */
    private var player: MediaPlayer? = null
    /**
     * Wraps the TextureView's SurfaceTexture and is released and replaced whenever a new texture
     * becomes available.
     */
    private var videoSurface: Surface? = null

    /**
     * Called with the duration in milliseconds when preparation finishes; it must be assigned by
     * then, or the lateinit read throws.
     */
    internal lateinit var onVideoReady: ((Int) -> Unit)
    /**
     * Called when the player reports that buffering starts and ends; both must be assigned before
     * such info events arrive.
     */
    internal lateinit var onBufferStart: (() -> Unit)
    internal lateinit var onBufferEnd: (() -> Unit)

    /**
     * The texture is added first and the thumbnail second, so the thumbnail draws above the video.
     */
    init {
        addView(textureView, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT).also {
            it.gravity = Gravity.CENTER
        })
        addView(thumbnailView, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT).also {
            it.gravity = Gravity.CENTER
        })

        // Runs once, before the first draw, when the parent has its size; peltedorLayer must
        // already be set by loadLayer or the lateinit read throws.
        doOnPreDraw {
            (parent as? FrameLayout)?.let { parentFrame ->
                val parentWidth = parentFrame.width.toFloat()
                val parentHeight = parentFrame.height.toFloat()

                // Example: for a 1080x1920 parent with width 50 and height 25, the view becomes
                // 540x480, and an x of 10 gives a start margin of 108.
                val newWidth = (parentWidth * (peltedorLayer.width / 100f)).roundToInt()
                val newHeight = (parentHeight * (peltedorLayer.height / 100f)).roundToInt()
                layoutParams = FrameLayout.LayoutParams(newWidth, newHeight).also {
                    it.setMarginStart((parentWidth * (peltedorLayer.x / 100f)).roundToInt())
                    it.topMargin = (parentHeight * (peltedorLayer.y / 100f)).roundToInt()
                }

                // A WEB source uses the URL as given, while a LOCAL source appends the path to the
                // group's base path.
                val cdnURI = when (peltedorLayer.thumbnailSource) {
                    PeltedorSource.WEB -> peltedorLayer.thumbnailUrl
                    PeltedorSource.LOCAL -> "${peltedorGroupItem.basePath}${peltedorLayer.thumbnailPath}"
                }
                // Loads the thumbnail into the image view with a 100x100 override size.
                Glide.with(context.applicationContext)
                    .load(cdnURI)
                    .apply(RequestOptions.overrideOf(100))
                    .into(thumbnailView)
            }
        }
    }

    /**
     * The video size in pixels, or -1 while unknown; AspectTextureView uses default measuring
     * until both values are positive.
     */
    private var videoWidth: Int = -1
    private var videoHeight: Int = -1

    fun loadLayer(peltedorLayerItem: PeltedorLayerItem) {
        // Layers with any other content type are ignored, and the view stays unloaded.
        if (peltedorLayerItem.content !is PeltedorVideoLayer) {
            return
        }

        peltedorLayer = peltedorLayerItem.content as PeltedorVideoLayer
        this.peltedorLayerItem = peltedorLayerItem
        val context = context

        // cancel any pending Glide request for this view
        Glide.with(context.applicationContext)
            .clear(this)

        // Rotation pivots on the top-left corner, the same point the margins position, so the
        // layer turns about its placed origin.
        pivotX = 0f
        pivotY = 0f

        // Shown again because release and the fade-out both leave it invisible.
        thumbnailView.visibility = VISIBLE

        this.rotation = peltedorLayer.rotation

        val cdnURI = when (peltedorLayer.thumbnailSource) {
            PeltedorSource.WEB -> peltedorLayer.thumbnailUrl
            PeltedorSource.LOCAL -> "${peltedorGroupItem.basePath}${peltedorLayer.thumbnailPath}"
        }

        // This request has no target, so it only loads the image and reports failure through
        // onLayerLoadFail; returning false keeps Glide's default handling.
        Glide.with(context.applicationContext)
            .load(cdnURI)
            .listener(object : RequestListener<Drawable> {
                override fun onLoadFailed(
                    e: GlideException?,
                    model: Any?,
                    target: Target<Drawable>?,
                    isFirstResource: Boolean
                ): Boolean {
                    onLayerLoadFail()
                    return false
                }

                override fun onResourceReady(
                    resource: Drawable?,
                    model: Any?,
                    target: Target<Drawable>?,
                    dataSource: DataSource?,
                    isFirstResource: Boolean
                ): Boolean {
                    return false
                }
            })
            .submit()

        // Each load creates a new player at full volume on both channels.
        player = MediaPlayer().also { mp ->
            mp.setVolume(1.0f, 1.0f)
        }

        // Uses the same WEB or LOCAL rule as the thumbnail to build the string passed to
        // setDataSource.
        val videoDataSource = when (peltedorLayer.videoSource) {
            PeltedorSource.WEB -> peltedorLayer.videoUrl
            PeltedorSource.LOCAL -> "${peltedorGroupItem.basePath}${peltedorLayer.videoPath}"
        }

        player?.setDataSource(videoDataSource)

        player?.setOnPreparedListener(object : MediaPlayer.OnPreparedListener {
            override fun onPrepared(mp: MediaPlayer?) {
                onVideoReady.invoke(mp!!.duration)

                // If the size is still zero at preparation, it arrives later through the size
                // listener, which keeps only the first report while the size is still unset and
                // then removes itself.
                if (player?.videoWidth == 0 || player?.videoHeight == 0) {
                    player?.setOnVideoSizeChangedListener(object : MediaPlayer.OnVideoSizeChangedListener{
                        override fun onVideoSizeChanged(mp: MediaPlayer?, width: Int, height: Int) {
                            if (videoWidth != -1 && videoHeight != -1) {
                                return
                            }

                            videoWidth = width
                            videoHeight = height
                            textureView.requestLayout()
                            player?.setOnVideoSizeChangedListener(null)
                        }
                    })
                } else {
                    // The size is known now, so it is stored and the texture is re-measured to fit
                    // it.
                    videoWidth = player?.videoWidth ?: -1
                    videoHeight = player?.videoHeight ?: -1
                    textureView.requestLayout()
                }
            }
        })

        player?.setOnErrorListener(object : MediaPlayer.OnErrorListener {
            override fun onError(mp: MediaPlayer?, what: Int, extra: Int): Boolean {
                onLayerLoadFail()
                // Returning true marks the error as handled, so MediaPlayer does not also call a
                // completion listener.
                return true
            }
        })

        player?.setOnInfoListener(object : MediaPlayer.OnInfoListener {
            override fun onInfo(mp: MediaPlayer?, what: Int, extra: Int): Boolean {
                when (what) {
                    MediaPlayer.MEDIA_INFO_BUFFERING_START -> onBufferStart.invoke()
                    MediaPlayer.MEDIA_INFO_BUFFERING_END -> onBufferEnd.invoke()
                    // On the first rendered frame, the thumbnail fades out over 200 ms, then is
                    // hidden and reset to full alpha so the next load shows it opaque.
                    MediaPlayer.MEDIA_INFO_VIDEO_RENDERING_START -> {
                        thumbnailView.animate()
                            .alpha(0f)
                            .setDuration(200)
                            .setListener(object : AnimatorListenerAdapter() {
                                override fun onAnimationEnd(animation: Animator) {
                                    thumbnailView.visibility = INVISIBLE
                                    thumbnailView.alpha = 1f
                                }
                            })
                    }
                }

                return false
            }
        })

        // Preparation runs in the background, and onPrepared fires later with the duration and
        // size.
        player?.prepareAsync()

        textureView.surfaceTextureListener = object : TextureView.SurfaceTextureListener {
            override fun onSurfaceTextureAvailable(surface: SurfaceTexture, width: Int, height: Int) {
                videoSurface?.release()
                // Any earlier Surface is released before the player switches to one built on the
                // new texture.
                videoSurface = Surface(surface).also { player?.setSurface(it) }
            }

            override fun onSurfaceTextureSizeChanged(surface: SurfaceTexture, width: Int, height: Int) {
            }

            override fun onSurfaceTextureDestroyed(surface: SurfaceTexture): Boolean {
                // Returning true lets the TextureView release the SurfaceTexture itself.
                return true
            }

            override fun onSurfaceTextureUpdated(surface: SurfaceTexture) {
            }
        }
    }

    override fun start() {
        player?.start()
    }

    override fun pause() {
        player?.pause()
    }

    override fun release() {
        // Listeners are detached first, so no callback reaches this view during teardown.
        player?.setOnPreparedListener(null)
        player?.setOnErrorListener(null)
        player?.setOnVideoSizeChangedListener(null)
        player?.setOnInfoListener(null)

        textureView.surfaceTextureListener = null

        // The player is stopped only while playing, then reset, released and dropped, together
        // with its surface.
        if (player?.isPlaying == true) {
            player?.stop()
        }

        player?.reset()
        player?.release()
        player = null
        videoSurface?.release()
        videoSurface = null
        // Clearing the size makes the next load measure the video anew.
        videoWidth = -1
        videoHeight = -1

        thumbnailView.visibility = INVISIBLE
    }

    /**
     * Fits the video inside the offered space without distorting it.
     */
    inner class AspectTextureView(context: Context): TextureView(context) {
        override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
            if (videoWidth > 0 && videoHeight > 0) {
                var finalWidth = MeasureSpec.getSize(widthMeasureSpec)
                // Each bound is also capped at the screen's size in pixels.
                finalWidth = finalWidth.coerceAtMost(context.resources.displayMetrics.widthPixels)
                var finalHeight = MeasureSpec.getSize(heightMeasureSpec)
                finalHeight = finalHeight.coerceAtMost(context.resources.displayMetrics.heightPixels)

                // Example: a 1920x1080 video in a 1080x1920 space gives fitHeight 607, which fits,
                // so the size is 1080x607; a 1080x1920 video in a 1080x1000 space gives fitHeight
                // 1920, which is too tall, so the width becomes 562 and the size 562x1000.
                val fitHeight = (finalWidth * (videoHeight.toDouble() / videoWidth)).toInt()
                if (fitHeight <= finalHeight) {
                    finalHeight = fitHeight
                } else {
                    finalWidth = (finalHeight * (videoWidth.toDouble() / videoHeight)).toInt()
                }
                setMeasuredDimension(finalWidth, finalHeight)
            } else {
                // Until the video size is known, the default TextureView measuring applies.
                super.onMeasure(widthMeasureSpec, heightMeasureSpec)
            }
        }
    }
}
