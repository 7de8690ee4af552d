/*
 * A no-argument callback that resumes the given group view when invoked.
 */
package app.peltedor.groupui

internal class ResumeFunction(private val groupView: StoryGroupView) : Function0<Unit> {
    override fun invoke() {
        this.groupView.resume()
    }
}
