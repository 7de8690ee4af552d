package app.peltedor.groupui

/**
 * Reference argument for Resume
 */
internal class ResumeRef(
    private val receiver: StoryGroupView
) : () -> Unit {
    override fun invoke() {
        // Resumes with no state check here, unlike OnPauseRef's guarded pause.
        receiver.resume()
    }
}
