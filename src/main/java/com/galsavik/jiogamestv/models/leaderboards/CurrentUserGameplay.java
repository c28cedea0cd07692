package com.galsavik.jiogamestv.models.leaderboards;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * The signed-in user's own row of a game's leaderboard ("current_user_gameplay"); null when the
 * user has no score for the game.
 */
public class CurrentUserGameplay implements Serializable {

	@SerializedName(value = "fname", alternate = {"name"})
	private String fname;

	@SerializedName("score")
	private String score;

	@SerializedName("rank")
	private String rank;

	public String getFname(){
		return fname;
	}

	public String getScore(){
		return score;
	}

	public String getRank(){
		return rank;
	}
}
