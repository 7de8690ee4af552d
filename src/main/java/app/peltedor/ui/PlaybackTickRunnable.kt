/*
 * Repeating tick for a story player layer. It reports position and A(), using 0 when there is no
 * player. It advances positionMs while x() holds, then reposts itself on timerHandler.
 */
package app.peltedor.ui

internal class PlaybackTickRunnable(
    private val task: PlaybackTimerTask
) : Runnable {
    override fun run() {

        task.storyPlayerLayer.let {
            val mediaPlayer = it.player
            it.onTimeUpdated(
                mediaPlayer?.currentPosition ?: 0L,
                mediaPlayer?.A() ?: 0L
            )

            it.player?.let { player ->
                if (player.x()) {
                    // The step matches the 200 ms post delay, so five ticks with x() true add 1000
                    // to positionMs.
                    it.positionMs += 200L
                    it.onSessionTimeUpdated(it.positionMs)
                }
            }

            // tick timer every 200 milliseconds
            it.timerHandler.postDelayed(
                this,
                200L
            )
        }
    }
}
