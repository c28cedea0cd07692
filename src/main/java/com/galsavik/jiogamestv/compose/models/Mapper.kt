/*
 * Converts a Game into three other models: RecentlyPlayed, search Results and RecommendedGameItem.
 * The two list functions walk the input in order and hand each element to the matching single-game
 * mapper. Each single-game mapper turns a missing id into -1 and missing text into an empty
 * string. Nullable flags become false through == true checks. The functions are stateless and
 * share no data.
 */
package com.galsavik.jiogamestv.compose.models

import com.galsavik.jiogamestv.models.gamedetails.RecommendedGameItem
import com.galsavik.jiogamestv.models.homepage.Categories
import com.galsavik.jiogamestv.models.homepage.RecentlyPlayed
import com.galsavik.jiogamestv.models.search.Results

// 1. List Mapping
fun mapGameListToRecentlyPlayed(games: List<Game>?): List<RecentlyPlayed> {
    val list = ArrayList<RecentlyPlayed>()
    // A null list gives an empty list rather than null, and n games give n entries in the same
    // order.
    games?.forEach { list.add(mapGameToRecentlyPlayed(it)) }
    return list
}

fun mapGameListToSearchResult(games: List<Game>?): List<Results> {
    // This follows the same null-to-empty rule as the recently played list mapper, but builds
    // search Results.
    val list = ArrayList<Results>()
    games?.forEach { list.add(mapGameToSearchResult(it)) }
    return list
}


// 2. Single Game Mapping
fun mapGameToRecentlyPlayed(game: Game): RecentlyPlayed {

    // Builds a one-element category list from the game's flat category fields. A missing
    // categoryId becomes -1, and categoryActivate counts only when it is exactly true.
    val categoryList = arrayListOf(
        Categories(
            id = game.categoryId ?: -1,
            name = game.categoryName.orEmpty(),
            description = game.categoryDescription.orEmpty(),
            icon_search = game.categoryIconSearch.orEmpty(),
            activate = game.categoryActivate == true,
            position = -1
        )
    )

    // Orientation becomes a string here, so a null orientation gives "0", while a null apkSize
    // stays numeric as 0. comingSoon is true only for 1.0, so 0.0 or null give false. eref_id is
    // always 0.
    return RecentlyPlayed(
        eref_id = 0,
        active = game.active,
        reminderStatus = game.reminderStatus,
        id = game.id ?: -1,
        name = game.name.orEmpty(),
        shortDescription = game.shortDescription.orEmpty(),
        description = game.description.orEmpty(),
        currency = game.currency.orEmpty(),
        type = game.type,
        orientation = (game.orientation ?: 0).toString(),
        ageRating = game.ageRating,
        permission = game.permission,
        gamePrivacyPolicy = game.gamePrivacyPolicy,
        createdAt = game.createdAt,
        updatedAt = game.updatedAt,
        sentNotification = game.sentNotification,
        includeAds = game.includeAds,
        includeIap = game.includeIap == true,
        videoUrl = game.videoUrl,
        icon = game.icon,
        totalViews = game.totalViews,
        downloadUrl = game.downloadUrl,
        apkSize = game.apkSize ?: 0,
        isPayable = game.isPayable(),
        isSoftController = game.isSoftController == true,
        isMultiPlayer = game.isMultiplayer == true,
        guestMode = game.guestMode == true,
        gamePlatform = game.gamePlatform,
        package_name = game.jsonMemberPackage,
        comingSoon = game.comingSoon == 1.0,
        releaseDate = game.releaseDate,
        isFavorite = game.isFavorite,
        categories = categoryList,
        availableIconSizes = mapToAvailableIconSizes(game.availableIconSizes)
    )
}

// Single Game -> SearchResult Mapper
fun mapGameToSearchResult(game: Game): Results {
    // Uses the same single-category construction, passed positionally to the search package's
    // Categories with -1 as the last argument.
    val categoryList = arrayListOf(
        com.galsavik.jiogamestv.models.search.Categories(
            game.categoryId ?: -1,
            game.categoryName.orEmpty(),
            game.categoryDescription.orEmpty(),
            game.categoryIconSearch.orEmpty(),
            game.categoryActivate == true,
            -1
        )
    )

    // Unlike the recently played mapper, orientation stays numeric here, and apkSize becomes a
    // string, so a null size gives "0". result_shown and releaseDate are always empty, and
    // download_date is always null.
    return Results(
        active = game.active,
        result_shown = "",
        id = game.id ?: -1,
        name = game.name.orEmpty(),
        short_description = game.shortDescription.orEmpty(),
        description = game.description.orEmpty(),
        currency = game.currency.orEmpty(),
        type = game.type,
        orientation = game.orientation ?: 0,
        age_rating = game.ageRating,
        permission = game.permission,
        search_search_keywordword = game.searchKeyword,
        game_privacy_policy = game.gamePrivacyPolicy,
        created_at = game.createdAt,
        updated_at = game.updatedAt,
        sent_notification = game.sentNotification,
        include_ads = game.includeAds,
        include_iap = game.includeIap == true,
        live_play_url = game.livePlayUrl,
        version_code = game.versionCode,
        icon = game.icon,
        total_views = game.totalViews,
        package_name = game.jsonMemberPackage,
        download_url = game.downloadUrl,
        apk_size = (game.apkSize ?: 0).toString(),
        _head = game.adSpotId,
        is_payable = game.isPayable(),
        is_soft_controller = game.isSoftController == true,
        is_multi_player = game.isMultiplayer == true,
        guest_mode = game.guestMode == true,
        game_platform = game.gamePlatform,
        download_date = null,
        available_icon_sizes = mapToAvailableIconList(game.availableIconSizes),
        categories = categoryList,
        releaseDate = ""
    )
}

/**
 * isMoreCard and is_fav are always false and eref_id is always -1, whatever the game
 * holds.
 */
fun mapGameToRecommendedGameItem(game: Game): RecommendedGameItem {
    // Missing name, icon, category name and platform become empty strings, so every text field
    // passed here is non-null.
    return RecommendedGameItem(
        gameId = game.id ?: -1,
        gameName = game.name.orEmpty(),
        icon = game.icon.orEmpty(),
        categoryId = game.categoryId ?: -1,
        categoryName = game.categoryName.orEmpty(),
        platform = game.gamePlatform.orEmpty(),
        available_icon_sizes = mapToAvailableIconList(game.availableIconSizes),
        isMoreCard = false,
        is_fav = false,
        eref_id = -1
    )
}
