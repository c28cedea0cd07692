/*
 * Builds the showcase home screen data and registers the user's session with the backend.
 * fetchShowcaseTemplate saves the relayer, reads the first template, resolves each row's claim ids
 * into categories, channels or videos, caches those through BaseDao and inserts one
 * ShowcaseTemplateEntity through elementDao. getShowcaseElements only returns what elementDao
 * holds, so it shows nothing new until a fetch has inserted a template.
 */
package app.repository

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import api.ClaimsResolver
import api.RelayerService
import api.ShowcaseConfigService
import api.UserService
import app.common.VideoHelper
import app.session.SessionStore
import app.video.data.BaseDao
import com.example.jiolivsample.model.Category
import com.example.jiolivsample.model.Channel
import com.example.jiolivsample.model.ResolveRequest
import com.example.jiolivsample.model.User
import com.example.jiolivsample.model.Video
import com.example.jiolivsample.model.showcaseConfig.CategoryListElement
import com.example.jiolivsample.model.showcaseConfig.ChannelListElement
import com.example.jiolivsample.model.showcaseConfig.StaticRowElement
import com.example.jiolivsample.model.showcaseConfig.VideoListElement
import mapping.toCategoryListElement
import mapping.toChannelListElement
import mapping.toVideoListElement
import showcase.ShowcaseTemplateDao
import showcase.ShowcaseTemplateEntity
import media.MediaManager
import app.session.SessionManager

class ShowcaseRepository  constructor(

    private val authService: UserService,
    private val showcaseService: ShowcaseConfigService,
    private val claimService: ClaimsResolver,
    private val sessionManager: SessionManager,
    private val mediaManager: MediaManager,
    private val baseDao: BaseDao,
    private val mediaService: RelayerService,
    private val elementDao: ShowcaseTemplateDao
)
{
    /**
     * Changes the given video in place, setting its thumbnailUrl from VideoHelper, and returns
     * that same instance.
     */
    private fun decorateVideo(video: Video): Video {
        video.thumbnailUrl = VideoHelper().resolveVideoUrl(video);
        return video;
    }

    /**
     * Returns without posting anything when no session is stored. Any thrown exception posts true
     * instead, including one from a session holding fewer than four entries.
     */
    suspend fun addUser(restartRequired: MutableLiveData<Boolean>) {
        try {
            val auth = SessionStore.loadSession()
            if (auth == null){
                return
            }

            val clientId = auth[0]
            val user = User(auth[1],auth[2],auth[3])
            val token = authService.addUser(clientId,user)
            // The token is saved only if authService.addUser returned without throwing.
            sessionManager.saveAuth(token)
        } catch (e: Exception) {
            restartRequired.postValue(true)
        }
    }


    suspend fun fetchShowcaseTemplate() {
        // Nothing in this function catches exceptions, so a failure here stops the fetch before
        // any template is read and reaches the caller.
        mediaManager.saveRelayer(mediaService.getRelayer())
        // Only templates[0] is used, and an empty templates list throws here. Null elements ends
        // the fetch with nothing inserted.
        val elements = showcaseService.getShowcaseConfig().templates[0].elements ?: return

        var videoElements = mutableListOf<VideoListElement>()
        var categoryElements = mutableListOf<CategoryListElement>()
        var channelElements = mutableListOf<ChannelListElement>()
        var staticRow : StaticRowElement ?= null
        val videoClaimIds = mutableListOf<String>()

        for (element in elements){
            // Elements without items are skipped, and types matched by none of the when branches
            // are ignored.
            val claimIdItems : List<String> = element.items ?: continue;

            when(element.type){
                "STB-HC" -> {
                    val resolved = claimService.resolveCategories(ResolveRequest(claimIdItems))

                    val categories = ArrayList<Category>()
                    // Walking claimIdItems instead of the map keeps the configured order and drops
                    // ids the resolver did not return. For example, items [a, b, c] with only a
                    // and c resolved gives [a, c].
                    for (it in claimIdItems){
                        val category = resolved[it] ?: continue
                        categories.add(category)
                    }
                    baseDao.insertCategories(categories)
                    categoryElements.add(element.toCategoryListElement(categories))

                }
                "STB-SC" -> {
                    val resolved = claimService.resolveChannels(ResolveRequest(claimIdItems))
                    val channels = ArrayList<Channel>()

                    for (it in claimIdItems){
                        val channel = resolved[it] ?: continue
                        channels.add(channel)
                    }
                    baseDao.insertChannels(channels)
                    channelElements.add(element.toChannelListElement(channels))
                }

                "STB-SR" -> {
                    // If several static-row elements appear, only the last one is kept.
                    staticRow = StaticRowElement(element.position, claimIdItems)
                }

                "STB-HB1", "STB-HB2", "STB-HB3", "STB-HLB1"->{
                    val resolved = claimService.resolveVideos(ResolveRequest(claimIdItems))

                    val videos = ArrayList<Video>()
                    for (it in claimIdItems){
                        val video = resolved[it] ?: continue
                        videos.add(decorateVideo(video))
                    }
                    baseDao.insertVideos(videos)
                    // All requested ids are added, including those that did not resolve to a
                    // video.
                    videoClaimIds.addAll(claimIdItems)
                    videoElements.add(element.toVideoListElement(videos))
                }
            }
        }
        // Claim ids of all video rows are stored on a separate thread that is not awaited, so this
        // function can finish and insert the template before they are written.
        if (videoClaimIds.isNotEmpty()) {
            // toList makes a separate copy, so the thread reads a list that this function no
            // longer changes.
            val allVideoClaimIds = videoClaimIds.toList()
            val myThread = Thread { saveList(allVideoClaimIds) }
            myThread.start()
        }
        // With no static row in the config, a row at position 0 with no items is stored.
        elementDao.insert(ShowcaseTemplateEntity(videoElements = videoElements, categoryElements = categoryElements, channelElements = channelElements, staticRow = staticRow ?: StaticRowElement(0, listOf())))
    }

    /**
     * Returns the resolved Video, or an empty string when the uri is absent from the response,
     * which is why the type is Any.
     */
    suspend fun fetchVideoClaimFromUri(uri: String) : Any {
        val responseData = claimService.resolveVideos(ResolveRequest(listOf(uri)))

        return responseData[uri] ?: ""

    }

    private fun saveList(claimIds: List<String>) {
        baseDao.deleteVideosNotIn(claimIds)
    }

    /**
     * Hands back elementDao's LiveData directly and performs no fetch.
     */
    fun getShowcaseElements() : LiveData<ShowcaseTemplateEntity>{
        return elementDao.getTemplate()
    }
}
