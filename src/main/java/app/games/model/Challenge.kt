/*
 * Describes one challenge decoded by Gson, with its prize figures as Price objects and its tasks
 * as a list of Task2.
 */
package app.games.model

import com.google.gson.annotations.SerializedName
import java.util.ArrayList

/**
 * A missing key keeps its default: null for scalars, a fresh Price for prizePool and prizesWon, an
 * empty list for tasks; totalTasks is read separately, not counted from tasks.
 */
data class Challenge(
	@SerializedName("challenge_id") var challengeId: Int? = null,
	@SerializedName("title") var title: String? = null,
	@SerializedName("icon") var icon: String? = null,
	@SerializedName("background_color") var backgroundColor: String? = null,
	@SerializedName("sfid") var sfid: Int? = null,
	@SerializedName("description") var description: String? = null,
	@SerializedName("slot_id") var slotId: Int? = null,
	@SerializedName("prize_pool") var prizePool: Price? = Price(),
	@SerializedName("prizes_won") var prizesWon: Price? = Price(),
	@SerializedName("start_time") var startTime: Int? = null,
	@SerializedName("end_time") var endTime: Int? = null,
	@SerializedName("tasks") var tasks: ArrayList<Task2> = arrayListOf(),
	@SerializedName("total_tasks") var totalTasks: Int? = null
)
