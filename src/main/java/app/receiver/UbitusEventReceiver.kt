/*
 * Turns broadcast game-session events into feedback on the game-play activity. onReceive accepts
 * only intents whose action equals Constants.ACTION_UBGC_EVENT ignoring case, reads the "event"
 * number and the "service_code" and "message" extras, and dispatches on the event and then on the
 * code. Most branches end in showError, which logs, opens the activity's event dialog with the
 * code appended, and may report the code. Other branches set a status line, show a reconnect
 * message, open the network panel or hide the loading views. Every UI call goes through the
 * context given to the constructor, which must be that activity.
 */
package app.receiver

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.util.Log
import com.galsavik.jiogamestv.jiogamesnow.ubitus.activity.UbitusGamePlayActivity
import com.melvaRel.GameCloud.Constants

class UbitusEventReceiver(mContext: Context) : BroadcastReceiver() {
    companion object {
        private val TAG = UbitusEventReceiver::class.java.simpleName
    }

    /**
     * The activity every handler acts on. onReceive's own context parameter shadows this name, so
     * the code there reaches it through this.context and never through the broadcast's context.
     */
    private var context: Context? = mContext

    /**
     * Appends the service code in parentheses with a trailing space: "Service Unavailable" and
     * "87000002" give "Service Unavailable (87000002) ".
     */
    private fun formatMessage(msg: String, sc: String): String {
        try {
            return msg + " (" + sc + ") "
        } catch (ignored: Exception) {}
        return ""
    }

    /**
     * Only asks the activity to show its image briefly, and only while the activity is neither
     * destroyed nor finishing; any exception, including a failed cast, is swallowed.
     */
    private fun exitGame() {
        try {
            val activity = context as UbitusGamePlayActivity
            if (!activity.isDestroyed && !activity.isFinishing) {
                activity.showImageBriefly()
            }
        } catch (ignored: Exception) {}
    }

    /**
     * Logs the event, then, on a live activity, shows the dialog with the formatted text and both
     * flags passed through. The code is also reported only when both flags are true: event 0 code
     * "80560041" passes false and false, so it only shows the dialog.
     */
    private fun showError(
        message: String, event: Int, serviceCode: String,
        reportError: Boolean, appLocks: Boolean
    ) {
        try {
            Log.d(
                TAG, "event: " + event + ", service code: " + serviceCode
                        + ", client dialog message: " + message
            )
            val activity = context as UbitusGamePlayActivity
            if (!activity.isDestroyed && !activity.isFinishing) {
                activity.showEventDialog(
                    reportError,
                    formatMessage(message, serviceCode),
                    appLocks
                )
                if (reportError && appLocks) activity.reportErrorCode(serviceCode)
            }
        } catch (ignored: Exception) {}
    }

    /**
     * Opens the network panel on a live activity; reached only from event 7 code "80560016" when
     * the message is "105".
     */
    private fun onRetryRequested() {
        try {
            val activity = context as UbitusGamePlayActivity
            if (!activity.isDestroyed && !activity.isFinishing) {
                activity.showNetworkPanel()
            }
        } catch (ignored: Exception) {}
    }

    /**
     * The broadcast's context argument is not used, and intents with any other action are ignored.
     */
    override fun onReceive(context: Context, intent: Intent) {
        val action = intent.action
        if (action.equals(Constants.ACTION_UBGC_EVENT, ignoreCase = true)) {
            val bundle = intent.extras
            // With extras present but no "event" key, getInt yields 0, so the intent is handled as
            // event 0; with no extras at all, event, serviceCode and message are all null.
            val event = bundle?.getInt("event")
            val serviceCode = bundle?.getString("service_code")
            val message = bundle?.getString("message")

            val updateDialogInfo =
                "UBGCEvent event = " + event + ", service_code = " + serviceCode + ", message = " + message
            Log.d(TAG, updateDialogInfo)

            // handle event
            if (event == 6
                || event == 1
                || event == 4
                || event == 5
            ) {
                (this.context as UbitusGamePlayActivity?)?.reportGameResult(true,serviceCode ?: "")
            }


            // Events 1, 4, 5 and 6 have already reported a game result with true, using an empty
            // code when none came. Every handler below needs a code, so nothing more happens
            // without one.
            if (serviceCode == null) {
                return
            }



            // A null event, or any number outside 0 to 7, reaches the empty else branch and does
            // nothing.
            when (event) {
                // Event 0 reacts to three codes only; the third passes false for both flags,
                // unlike the other two.
                0 -> when (serviceCode) {
                    "87000002" -> showError("Service Unavailable", event, serviceCode, false, true)
                    "80560002" -> showError("Service Unavailable", event, serviceCode, false, true)
                    "80560041" -> showError("Service Unavailable", event, serviceCode, false, false)
                }
                // Event 1 shows the maintenance text, with reporting, for these eight codes; any
                // other code returns without a dialog.
                1 -> {
                    when (serviceCode) {
                        "80560005", "80510503", "80510429", "80530503", "80530429", "80535503", "80535429", "80560050" ->
                            showError("Service under maintenance. We will be back soon.", event, serviceCode, true, true)
                        else -> return
                    }
                }
                // Events 2 and 3 show the same reconnect text, passing true for code "80560000"
                // and false for "80560007". These casts skip the lifecycle check the helpers make.
                2 -> {
                    when (serviceCode) {
                        "80560000" -> {
                            (this.context as UbitusGamePlayActivity).showMultiplayMessage("Please wait. Reconnecting....",true)
                        }

                    }
                }
                3 -> {
                    when (serviceCode) {
                        "80560007" -> {
                            (this.context as UbitusGamePlayActivity).showMultiplayMessage("Please wait. Reconnecting....",false)
                        }
                    }
                }
                // Events 4 and 5 each handle one code; other codes show nothing, though the game
                // result was already reported above.
                4 -> {
                    when (serviceCode) {
                        "80560011" -> showError("Bad network quality detected. Please check your network", event, serviceCode, true, true)
                    }
                }
                5 -> {
                    when (serviceCode) {
                        "80560008" -> showError("Network disconnected. Please try after sometime", event, serviceCode, true, true)
                    }
                }
                // Event 6 always shows a dialog: the first matching branch wins, and any code not
                // listed falls to "Something Went Wrong" with reporting.
                6 -> when (serviceCode) {
                    "64000007", "64000008" -> {
                        showError("Your previous session is still closing. Please try after a few minutes", event, serviceCode, true, true)
                    }
                    "64000010" -> {
                        showError("We are experiencing high traffic. Please try again later.", event, serviceCode, true, true)
                        return
                    }
                    "64000021" -> {
                        showError("It appears that you have another active session. Please try after sometime", event, serviceCode, true, true)
                        return
                    }
                    "87000020", "87001001", "87001002", "87001999", "87010001", "87010002", "87010999" -> {
                        showError("Game could not be started. Please contact support", event, serviceCode, true, true)
                        return
                    }
                    "80560010", "80560014", "80560004", "80560046", "80540001", "80500304", "80541001", "80542046" -> {
                        showError("Network disconnected. Please try after sometime", event, serviceCode, true, true)
                        return
                    }
                    "80535103" -> {
                        showError("Bad network quality detected. Please check your network", event, serviceCode, false, true)
                        return
                    }
                    "80560094" -> {
                        showError("Bad network quality detected. Please check your network", event, serviceCode, true, true)
                        return
                    }
                    "8051000x", "8053000x", "8053500x",
                    in (0..9).flatMap { listOf("8051000$it", "8053000$it", "8053500$it") } -> {
                        // The in-check builds thirty codes each time this branch is tested, digits
                        // 0 to 9 after each of three prefixes, so "80530007" lands here. The three
                        // entries ending in x match only that exact text.
                        showError("Request To Server Failed", event, serviceCode, true, true)
                        return
                    }
                    "87060251" -> {
                        showError("Game closed due to inactivity.", event, serviceCode, true, true)
                        return
                    }
                    "80560251" -> {
                        showError("Game closed due to inactivity.", event, serviceCode, true, true)
                        return
                    }
                    else -> {
                        showError("Something Went Wrong", event, serviceCode, true, true)
                        return
                    }
                }
                // Event 7 sets status text for four codes, chooses between retry and exitGame for
                // one, and hides the loader for another; unlisted codes do nothing.
                7 -> {
                    when (serviceCode) {
                        "80535000" -> {
                            val activity = this.context as UbitusGamePlayActivity
                            if (!activity.isDestroyed && !activity.isFinishing) {
                                activity.setStatusMessage("Detecting Service ...")
                            }
                        }
                        "80535033" -> {
                            val activity = this.context as UbitusGamePlayActivity
                            if (!activity.isDestroyed && !activity.isFinishing) {
                                activity.setStatusMessage("Start Game ...")
                            }
                        }
                        "80535200" -> {
                            val activity = this.context as UbitusGamePlayActivity
                            if (!activity.isDestroyed && !activity.isFinishing) {
                                activity.setStatusMessage("Testing Bandwidth ...")
                            }
                        }
                        "80540036" -> {
                            val activity = this.context as UbitusGamePlayActivity
                            if (!activity.isDestroyed && !activity.isFinishing) {
                                activity.setStatusMessage("Launching Game ...")
                            }
                        }
                        "80560016" -> {
                            // The message is compared as text, so a null or any other message goes
                            // to exitGame.
                            if (message == "105") {
                                onRetryRequested()
                            } else {
                                exitGame()
                            }
                        }
                        "87000003" -> showError("Service Unavailable", event, serviceCode, false, true)
                        "87060220" -> {
                            // Hides the loading views and reports a game result with false and an
                            // empty code, the opposite flag to the one reported for events 1, 4, 5
                            // and 6.
                            Log.d(TAG, "hiding the loader")
                            val activity = this.context as UbitusGamePlayActivity
                            if (!activity.isDestroyed && !activity.isFinishing) {
                                activity.hideLoadingViews()
                                activity.reportGameResult(false,"")
                            }
                        }
                        "87060250" -> showError("Game closed due to inactivity.", event, serviceCode, true, true)
                    }
                }
                else -> {
                }
            }
        }
    }
}
