/*
 * Hosts a PeltedorDialog inside a DialogFragment; peltedorDialog must be set before onCreate or
 * the fragment dismisses itself, and on dismiss child fragments are processed and the dialog
 * closed before the base dismiss and onDismissCallback run.
 */
package app.peltedor.groupui

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentTransaction
import com.fentavio.peltedor.R

internal class StoryDialogFragment : DialogFragment() {

    lateinit var peltedorDialog: PeltedorDialog

    var onDismissCallback: (() -> Unit)? = null

    fun clearChildFragments() {
        if (!isAdded) {
            return // Fragment is not attached to an Activity or is already detached
        }

        val fm: FragmentManager = childFragmentManager
        if (fm.fragments.isEmpty()) {
            return // no child fragments to remove
        }

        val fragmentTransaction: FragmentTransaction = fm.beginTransaction()
        for (fragment in fm.fragments) {
            fragmentTransaction.q(fragment)
        }
        fragmentTransaction.i()

        if (peltedorDialog.isShowing) {
            peltedorDialog.close()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // onCreateDialog reads peltedorDialog directly and would throw on an unset lateinit, so
        // dialog mode is turned off before dismissing.
        if (!::peltedorDialog.isInitialized) {
            showsDialog = false
            dismiss()
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog = peltedorDialog

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Returns no view when the dialog was never set, matching the self-dismiss in onCreate.
        if (!::peltedorDialog.isInitialized) {
            return null
        }
        // Tricking fragment manager to attach and detach the dialog
        peltedorDialog.setContentView(R.layout.b)
        return peltedorDialog.binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        if (!::peltedorDialog.isInitialized) {
            return
        }
        // Clearing the parent
        peltedorDialog.setContentView(R.layout.b)
    }

    /**
     * Child fragments are handled and the dialog closed before the base dismiss, and the callback
     * runs last.
     */
    override fun onDismiss(dialog: DialogInterface) {
        clearChildFragments()
        super.onDismiss(dialog)
        onDismissCallback?.invoke()
    }
}
