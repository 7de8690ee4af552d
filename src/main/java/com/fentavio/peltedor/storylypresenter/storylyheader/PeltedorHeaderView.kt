/*
 * Builds and drives the header shown above a story group: title, icon, share and close buttons,
 * plus a progress pager for non-Vod groups. Assigning peltedorGroupItem empties the holder and
 * inflates a fresh VodHeaderView or PagerHeaderView. Assigning peltedorCurrentIndex afterwards
 * pushes that index and the matching item into the current header. The onTimeCompleted and
 * onTimeUpdated callbacks must be set before a group item is assigned, because the pager header
 * copies them while it is built. Only the pager header overrides the lifecycle hooks to save,
 * reset and resume page progress, while the Vod header hides itself three seconds after each show.
 */
package com.fentavio.peltedor.storylypresenter.storylyheader

import android.animation.ObjectAnimator
import android.app.PendingIntent
import android.content.BroadcastReceiver
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.LinearInterpolator
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.Keep
import androidx.core.content.ContextCompat
import config.ShareConfig
import com.fentavio.peltedor.R
import com.fentavio.peltedor.StoryGroupType
import com.fentavio.peltedor.data.PeltedorGroupItem
import com.fentavio.peltedor.data.PeltedorItem
import com.bumptech.glide.Glide
import databinding.StDefaultHeaderViewBinding
import databinding.StVodHeaderViewBinding
import e2.a_2
import icon.StoryView
import pager.PageEndListener
import pager.PageProgressListener
import pager.PageUpdateListener
import pager.PagerController
import java.util.concurrent.TimeUnit
import kotlin.properties.Delegates
import kotlin.properties.ReadWriteProperty
import theme.StorylyTheme

@Suppress("Unused")
internal class PeltedorHeaderView(
    private val holder: ViewGroup,
    private val peltedorTheme: StorylyTheme
) {
    /**
     * Read only when the close button is tapped, so it must be assigned before then or the
     * lateinit access throws.
     */
    lateinit var onClosed: (() -> Unit)
    /**
     * Copied into the pager when a PagerHeaderView is built, so assigning a new lambda later does
     * not reach an already built pager.
     */
    lateinit var onTimeCompleted: (() -> Unit)
    lateinit var onTimeUpdated: ((Long, Long) -> Unit)

    private val groupItemDelegate: ReadWriteProperty<Any?, PeltedorGroupItem?> = Delegates.observable(null) { _, _, newValue ->
        newValue?.let {
            // A null assignment skips this whole block and leaves the previous header attached;
            // otherwise the holder stays hidden from the removal of the old header until the new
            // root is added.
            holder.visibility = View.GONE
            holder.removeAllViews()

            // This observer runs after the new value is stored, so the header's init blocks read
            // the new peltedorGroupItem. Vod groups get a VodHeaderView and every other type gets a
            // PagerHeaderView.
            headerView = when (it.type) {
                StoryGroupType.Vod -> VodHeaderView(
                    StVodHeaderViewBinding.inflate(
                        LayoutInflater.from(holder.context),
                        null,
                        false
                    )
                )
                else -> PagerHeaderView(
                    StDefaultHeaderViewBinding.inflate(LayoutInflater.from(holder.context), null, false)
                )
            }

            // The header's init blocks have already styled the views and wired the buttons, so the
            // holder receives a fully configured view.
            holder.addView(headerView.parentBinding.innerBinding.root)

            holder.visibility = View.VISIBLE
        }
    }
    var peltedorGroupItem: PeltedorGroupItem? by groupItemDelegate

    private val currentIndexDelegate: ReadWriteProperty<Any?, Int?> = Delegates.observable(null) { _, _, newValue ->
        newValue?.let {
            // Requires peltedorGroupItem to have been set first, since headerView is lateinit, and
            // the index must lie within the group's items; for a group of 5 items, index 2 hands
            // the third item to the header.
            headerView.onCurrentIndexChanged(peltedorCurrentIndex)
            headerView.peltedorItem = peltedorGroupItem?.items?.get(it)
        }
    }
    var peltedorCurrentIndex: Int? by currentIndexDelegate

    lateinit var headerView: HeaderView

    /**
     * Tracks the direction of the last fade: NotHiding is set when show starts, NotShowing when
     * hide starts.
     */
    enum class PlaybackState {
        NotShowing, NotHiding
    }

    /**
     * Adapts either inflated layout to one shape, so HeaderView can style and wire both layouts
     * through the same five fields.
     */
    class HeaderBinding(
        val innerBinding: a_2,
        val titleView: TextView,
        val iconImageView: FrameLayout,
        val shareButton: ImageView,
        val closeButton: ImageView
    ) : a_2 {
        constructor(_binding: StDefaultHeaderViewBinding) :
                this(
                    _binding,
                    _binding.titleView,
                    _binding.iconImageView,
                    _binding.shareButton,
                    _binding.closeButton
                )

        constructor(_binding: StVodHeaderViewBinding) :
                this(
                    _binding,
                    _binding.titleView,
                    _binding.iconImageView,
                    _binding.shareButton,
                    _binding.closeButton
                )

        override fun getRoot(): View = innerBinding.root
    }

    open inner class HeaderView internal constructor(internal val parentBinding: HeaderBinding) {
        val view: StoryView by lazy {
            StoryView(parentBinding.innerBinding.root.context, peltedorTheme = peltedorTheme)
        }

        /**
         * Runs after every assignment, including null, which blanks the title and hides the share
         * button; the share button is visible only when isShareable is exactly true.
         */
        private val peltedorItemDelegate: ReadWriteProperty<Any?, PeltedorItem?> =
            Delegates.observable(null) { _, _, _ ->
                parentBinding.titleView.text = peltedorItem?.title
                parentBinding.shareButton.visibility =
                    if (peltedorItem?.isShareable == true) {
                        View.VISIBLE
                    } else {
                        View.GONE
                    }
            }
        open var peltedorItem: PeltedorItem? by peltedorItemDelegate

        /**
         * Set to NotHiding at the end of init, so it is initialised before any show or hide call
         * can read it.
         */
        internal lateinit var state: PlaybackState

        init {
            parentBinding.iconImageView.visibility =
                if (peltedorTheme.headerStyle.isIconVisible) View.VISIBLE else View.GONE
            // INVISIBLE rather than GONE keeps the title's space in the layout, so neighbouring
            // views do not move when text is turned off.
            parentBinding.titleView.visibility = if (peltedorTheme.headerStyle.isTextVisible) View.VISIBLE else View.INVISIBLE
            parentBinding.closeButton.visibility =
                if (peltedorTheme.headerStyle.isCloseButtonVisible) View.VISIBLE else View.GONE

            parentBinding.titleView.setTextColor(peltedorTheme.headerTextColor)
            parentBinding.titleView.typeface = peltedorTheme.headerTypeface
            // This is the first access of the lazy view, so the StoryView is created here and
            // fills the icon frame.
            parentBinding.iconImageView.addView(
                view, FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT
            )
            view.borderColor = peltedorTheme.headerBorderColor
            parentBinding.shareButton.setOnClickListener {
                val context = holder.context
                // Reads the outer class's current index, not any shadowing property in a subclass,
                // and does nothing until both an index and a matching item exist.
                val index = peltedorCurrentIndex
                if (index != null) {
                    val storyItem = peltedorGroupItem?.items?.get(index)
                    if (storyItem != null) {
                        val broadcastIntent = Intent(context, ShareEventReceiver::class.java)
                        broadcastIntent.setPackage(context.packageName)
                        broadcastIntent.action = "android.intent.action.SEND"
                        // Using the story id as the request code gives each story its own
                        // PendingIntent, and FLAG_UPDATE_CURRENT refreshes an existing one with
                        // the same id.
                        val pi = PendingIntent.getBroadcast(context, storyItem.id, broadcastIntent, PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_MUTABLE)

                        val intent = Intent()
                        intent.action = "android.intent.action.SEND"
                        val shareConfig = ShareConfig.Default
                        // Every "{story_id}" placeholder is replaced, so for story id 42 each
                        // placeholder in the share text becomes "42".
                        intent.putExtra(Intent.EXTRA_TEXT, shareConfig.shareText.replace("{story_id}", storyItem.id.toString()))
                        intent.type = "text/plain"

                        // The chooser is given the IntentSender, so once a target is picked the
                        // system broadcasts to ShareEventReceiver with the chosen component
                        // attached.
                        ContextCompat.startActivity(context, Intent.createChooser(intent, null, pi.intentSender), null)
                    }
                }
            }

            parentBinding.closeButton.setOnClickListener {
                onClosed.invoke()
            }

            // The icon address is iconUrl followed directly by iconPath, with no separator
            // inserted between them.
            Glide.with(parentBinding.root.context.applicationContext)
                .load("${peltedorGroupItem?.iconUrl}${peltedorGroupItem?.iconPath}")
                .into(view)

            state = PlaybackState.NotHiding
        }

        open fun onCurrentIndexChanged(index: Int?) { }
        /**
         * The base header simply becomes visible on each time update; subclasses add progress or
         * auto-hide behaviour.
         */
        open fun onTimeUpdated(durationMs: Long?) { show() }

        open fun onStop() { }
        open fun onStart() { }
        open fun onPause() { }
        open fun onResume() { }
        open fun show() {
            // Cancelling first stops a running hide, so its end action cannot later set the root
            // to GONE after this fade-in has begun.
            parentBinding.innerBinding.root.animate().cancel()
            parentBinding.innerBinding.root.animate()
                .alpha(1.0f)
                .setDuration(400)
                .withStartAction {
                    state = PlaybackState.NotHiding
                    parentBinding.innerBinding.root.visibility = View.VISIBLE
                }
        }
        open fun hide() {
            parentBinding.innerBinding.root.animate().cancel()
            parentBinding.innerBinding.root.animate()
                .alpha(0.0f)
                .setDuration(400)
                .withStartAction {
                    state = PlaybackState.NotShowing
                }.withEndAction {
                    // Visibility is dropped only when the fade ends normally; a cancelled hide
                    // leaves the root VISIBLE.
                    parentBinding.innerBinding.root.visibility = View.GONE
                }
        }
        /**
         * No-op here; only the Vod header schedules or cancels a delayed hide.
         */
        open fun scheduleHide() { }
        open fun cancelScheduledHide() { }
    }

    inner class PagerHeaderView(internal val binding: StDefaultHeaderViewBinding) :
        HeaderView(HeaderBinding(binding)) {
        /**
         * Created on first access, which happens in this class's init block, right after
         * HeaderView's init has finished.
         */
        val pager: PagerController by lazy {
            PagerController(binding.pagerView, peltedorTheme)
        }

        /**
         * This property shadows the outer peltedorCurrentIndex and only forwards values to the
         * pager.
         */
        private val currentIndexDelegate: ReadWriteProperty<Any?, Int?> = Delegates.observable(null) { _, _, _ ->
            pager.currentIndex = peltedorCurrentIndex
        }
        var peltedorCurrentIndex: Int? by currentIndexDelegate

        init {
            // These reads happen during construction, so onTimeCompleted and onTimeUpdated must
            // already be assigned on the outer view.
            pager.onTimeCompleted = onTimeCompleted
            pager.onTimeUpdated = onTimeUpdated
            pager.peltedorGroupItem = peltedorGroupItem

            // Only Ad groups show the sponsored label.
            binding.sponsoredText.visibility = if (peltedorGroupItem?.type == StoryGroupType.Ad) {
                View.VISIBLE
            } else {
                View.GONE
            }
        }

        override fun onCurrentIndexChanged(index: Int?) {
            peltedorCurrentIndex = index
        }

        override fun onTimeUpdated(durationMs: Long?) {
            show()

            // Only the current page is animated; nothing happens while the pager has no current
            // index.
            pager.currentIndex?.let {
                with(pager.pages[it]) {
                    // The page's progress runs from its current value to 1000 over the whole
                    // duration, so a page at 250 with the default 7000 ms covers its remaining 750
                    // units in 7000 ms.
                    val animator = ObjectAnimator.ofInt(this, "progress", progress, 1000)
                    animator.addListener(PageProgressListener(this))
                    animator.addListener(PageEndListener())
                    animator.addUpdateListener(PageUpdateListener(this))
                    animator.interpolator = LinearInterpolator()
                    animator.duration = durationMs ?: 7000L
                    animator.start()

                    // Kept on the page so onStop can read its play time and onResume can restart
                    // the same animator.
                    this.animator = animator

                    isPaused = false
                }
            }
        }

        override fun onStop() {
            pager.currentIndex?.let {
                with(pager.pages[it]) {
                    animator?.let { animator ->
                        pausedTime = animator.currentPlayTime
                        animator.cancel()
                    }
                    isPaused = true
                }
            }
        }

        override fun onStart() {
            pager.pages.forEach {
                // Every page's progress is reset, not only the current one.
                it.resetProgress()
            }
        }

        override fun onPause() { pager.pauseAll() }

        override fun onResume() {
            pager.currentIndex?.let {
                with(pager.pages[it]) {
                    // Only a page stopped through onStop is resumed; onPause goes through pauseAll
                    // and does not set isPaused here.
                    if (isPaused) {
                        animator?.let {
                            // Listeners are cleared and re-added so each of the three kinds is
                            // attached exactly once before restarting.
                            it.removeAllListeners()
                            it.removeAllUpdateListeners()
                            it.addListener(PageProgressListener(this))
                            it.addListener(PageEndListener())
                            it.addUpdateListener(PageUpdateListener(this))
                            it.start()
                            // The seek comes after start, so a page stopped at 3000 ms of 7000 ms
                            // continues with 4000 ms left, and pausedTime is cleared for the next
                            // stop.
                            it.currentPlayTime = pausedTime
                            pausedTime = 0
                            isPaused = false
                        }
                    }
                }
            }
        }
    }

    inner class VodHeaderView(private val binding: StVodHeaderViewBinding) : HeaderView(
        HeaderBinding(binding)
    ) {
        /**
         * Bound to the main looper, so the delayed hide runs on the UI thread.
         */
        private var handler : Handler = Handler(Looper.getMainLooper())

        private val peltedorItemDelegate: ReadWriteProperty<Any?, PeltedorItem?> =
            Delegates.observable(null) { _, _, _ ->
                super.peltedorItem = this.peltedorItem
                // Hidden first so an item without a creation time shows no stale text.
                binding.ivodCreateTime.visibility = View.GONE
                peltedorItem?.ivod?.createdAt?.toLong()?.let { createdAt ->
                    binding.ivodCreateTime.visibility = View.VISIBLE
                    binding.ivodCreateTime.text = binding.root.context.resources.getString(
                        R.string.st_ivod_create_time,
                        binding.root.context.resources.let {
                            val timeDiff = System.currentTimeMillis() - createdAt
                            when {
                                // The largest non-zero unit wins: 10 days gives 1 week, 3 days
                                // gives 3 days, 90 minutes gives 1 hour, and anything under a
                                // minute falls through to seconds.
                                TimeUnit.MILLISECONDS.toDays(timeDiff).let { it / 7 } > 0 ->
                                    binding.root.context.resources.getString(R.string.st_ivod_week, TimeUnit.MILLISECONDS.toDays(timeDiff).let { it / 7 })
                                TimeUnit.MILLISECONDS.toDays(timeDiff) > 0 ->
                                    binding.root.context.resources.getString(R.string.st_ivod_day, TimeUnit.MILLISECONDS.toDays(timeDiff))
                                TimeUnit.MILLISECONDS.toHours(timeDiff) > 0 ->
                                    binding.root.context.resources.getString(R.string.st_ivod_hour, TimeUnit.MILLISECONDS.toHours(timeDiff))
                                TimeUnit.MILLISECONDS.toMinutes(timeDiff) > 0 ->
                                    binding.root.context.resources.getString(R.string.st_ivod_minute, TimeUnit.MILLISECONDS.toMinutes(timeDiff))
                                else ->
                                    binding.root.context.resources.getString(R.string.st_ivod_second, TimeUnit.MILLISECONDS.toSeconds(timeDiff))
                            }
                        }
                    )
                }
            }
        override var peltedorItem: PeltedorItem? by peltedorItemDelegate

        override fun scheduleHide() {
            // Clearing every pending callback first ensures at most one delayed hide is queued,
            // due 3000 ms after the latest call.
            handler.removeCallbacksAndMessages(null)
            handler.postDelayed({
                hide()
            }, 1000 * 3)
        }

        override fun cancelScheduledHide() {
            handler.removeCallbacksAndMessages(null)
        }

        override fun show() {
            super.show()
            // Each show restarts the 3000 ms countdown, so regular time updates keep the header
            // visible and it hides 3 seconds after they stop.
            handler.removeCallbacksAndMessages(null)
            handler.postDelayed({
                hide()
            }, 1000 * 3)
        }
    }

    /**
     * Keeps the receiver class under code shrinking, since it is only named through the broadcast
     * Intent.
     */
    @Keep
    class ShareEventReceiver : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            // Reads the component the user picked in the share chooser; a missing intent or extra
            // is ignored.
            intent?.getParcelableExtra<ComponentName>(Intent.EXTRA_CHOSEN_COMPONENT)?.let {
                // The chosen share target is not used further.
            }
        }
    }

    internal companion object
}
