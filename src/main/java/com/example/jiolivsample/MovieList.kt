package com.example.jiolivsample

/**
 * The sample rows of MainFragment (written for the missing class of the TV template): the row
 * names and the movies each row shows. The images are on the app's media host.
 */
object MovieList {
    val categories = listOf(
        "Category Zero", "Category One", "Category Two",
        "Category Three", "Category Four", "Category Five"
    )

    val movies: MutableList<Movie> by lazy { setupMovies() }

    private var count: Long = 0

    private fun setupMovies(): MutableList<Movie> {
        val titles = listOf("Zeitgeist 2010", "Google Demo Slam", "Gmail Blue", "Google Fiber", "Gmail Tap")
        return titles.mapIndexed { i, title ->
            Movie(
                id = count++,
                title = title,
                description = "Sample video $i",
                studio = "Studio $i",
                videoUrl = "https://media.example/sample/video$i.mp4",
                cardImageUrl = "https://media.example/sample/card$i.jpg",
                backgroundImageUrl = "https://media.example/sample/bg$i.jpg"
            )
        }.toMutableList()
    }
}
