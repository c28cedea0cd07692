/*
 * Six fixed page kinds, ordered as declared, with no data attached.
 */
package app.leanback

enum class PageType{
    CategoryPage,
    ChannelPage,
    Video,
    History,
    WatchLater,
    Favourites
}
