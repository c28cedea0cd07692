/*
 * Room entity for a stored notification: nullable text fields, a status code, a timestamp and game
 * and category ids. @JvmField exposes each property as a public field with no getter or setter.
 */
package com.galsavik.jiogamestv.models.db

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import java.io.Serializable

@Entity
class NotificationModel : Serializable {

    @JvmField
    @ColumnInfo(name = "cta")
    var cta: String? = null

    @JvmField
    @ColumnInfo(name = "cta_text")
    var cta_text: String? = null

    @JvmField
    @ColumnInfo(name = "desc")
    var desc: String? = null

    @JvmField
    @PrimaryKey(autoGenerate = true)
    var id = 0

    @JvmField
    @ColumnInfo(name = "img_url")
    var img_url: String? = null

    @JvmField
    @ColumnInfo(name = "isDeleted")
    var isDeleted = false

    /**
     * This field has no ColumnInfo, so Room names the column after the field: notification_id.
     */
    @JvmField
    var notification_id: String? = null

    @JvmField
    @ColumnInfo(name = "status")
    var status = 0

    @JvmField
    @ColumnInfo(name = "timestamp")
    var timestamp: Long = 0

    @JvmField
    @ColumnInfo(name = "title")
    var title: String? = null

    /**
     * The column is named gameId even though the field is game_id, so queries must use gameId. The
     * default of -1 matches category_id.
     */
    @JvmField
    @ColumnInfo(name = "gameId")
    var game_id = -1

    @JvmField
    @ColumnInfo(name = "category_id")
    var category_id = -1

	@JvmField
	@ColumnInfo(name = "messageId")
	var messageId: String? = ""

	@JvmField
	@ColumnInfo(name = "sourceId")
	var sourceId: String? = ""

    /**
     * Lists fields for logging. id, isDeleted, messageId and sourceId are left out.
     */
    override fun toString(): String {
        return "NotificationModel{" +
                "notification_id='" + notification_id + '\'' +
                ", title='" + title + '\'' +
                ", img_url='" + img_url + '\'' +
                ", game_id=" + game_id +
                ", desc='" + desc + '\'' +
                ", cta='" + cta + '\'' +
                ", cta_text='" + cta_text + '\'' +
                ", timestamp=" + timestamp +
                ", category_id=" + category_id +
                ", status=" + status +
                '}'
    }
}
