/*
 * Holds the list of games that Gson fills from the "results" array of a search response, and its
 * toString embeds that list's own string form.
 */
package com.galsavik.jiogamestv.models.search;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class GamesSearchResult implements Serializable {

	@SerializedName("results")
	private List<GamesItem> games;

	public List<GamesItem> getGames() {
		return games;
	}

	public void setGames(List<GamesItem> results) {
		this.games = results;
	}

	@Override
	public String toString() {
		return "GamesSearchResult{" +
				"games = '" + games + '\'' +
				"}";
	}
}
