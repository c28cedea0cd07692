package app.presenter

/**
 * The fixed-size text card that callers name SizedCardPresenter(width, height) ("No Rewards", "No Data Found") is TextRowPresenter.
 */
typealias SizedCardPresenter = TextRowPresenter
