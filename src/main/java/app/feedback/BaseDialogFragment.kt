package app.feedback

import androidx.fragment.app.DialogFragment

/**
 * Common base of the game-feedback dialogs; they use only DialogFragment's own members.
 */
abstract class BaseDialogFragment : DialogFragment()
