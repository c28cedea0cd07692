/*
 * Room entity that stores one showcase template: video, category and channel element lists plus a
 * static row, each in its own named column. id defaults to 0, so inserts that leave it unset share
 * one key. With the DAO's REPLACE strategy, each such insert overwrites the previous template, and
 * LIMIT 1 then reads that row.
 */
package showcase

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import com.example.jiolivsample.model.showcaseConfig.CategoryListElement
import com.example.jiolivsample.model.showcaseConfig.ChannelListElement
import com.example.jiolivsample.model.showcaseConfig.StaticRowElement
import com.example.jiolivsample.model.showcaseConfig.VideoListElement

@Entity(tableName = "showcase_template")
data class ShowcaseTemplateEntity(
    @PrimaryKey
    val id: Int = 0,
    @ColumnInfo(name = "video_element")
    val videoElements: List<VideoListElement>,
    @ColumnInfo(name = "category_element")
    val categoryElements: List<CategoryListElement>,
    @ColumnInfo(name = "channel_element")
    val channelElements: List<ChannelListElement>,
    @ColumnInfo(name = "static_element")
    val staticRow: StaticRowElement,
)
