package com.galsavik.jiogamestv.detailsactivity

import android.app.AlertDialog
import android.app.Dialog
import android.os.Bundle
import androidx.fragment.app.DialogFragment

/**
 * The full description of a game (the "show more" of GameDetailsActivity): arguments "gamename" and "description".
 */
class DescriptionFragment : DialogFragment() {
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog =
        AlertDialog.Builder(requireContext())
            .setTitle(arguments?.getString("gamename"))
            .setMessage(arguments?.getString("description"))
            .create()
}
