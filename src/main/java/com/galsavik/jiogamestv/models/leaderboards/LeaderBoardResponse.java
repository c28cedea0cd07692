/*
 * Holds a leaderboard reply that Gson parses. It carries the caller's own gameplay entry and rank,
 * the list of leader rows and a media URL string, each read from the JSON key named in its
 * @SerializedName annotation.
 */
package com.galsavik.jiogamestv.models.leaderboards;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class LeaderBoardResponse{

	@SerializedName("current_user_gameplay")
	private CurrentUserGameplay currentUserGameplay;

	/**
	 * This is a primitive int, so a reply without current_user_rank leaves it at 0 rather than
	 * null.
	 */
	@SerializedName("current_user_rank")
	private int currentUserRank;

	/**
	 * This stays null when the key is absent, so code that iterates the getter's result needs a
	 * null check first.
	 */
	@SerializedName("leaders")
	private List<LeadersItem> leaders;

	@SerializedName("media_url")
	private String mediaUrl;

	public CurrentUserGameplay getCurrentUserGameplay(){
		return currentUserGameplay;
	}

	public int getCurrentUserRank(){
		return currentUserRank;
	}

	public List<LeadersItem> getLeaders(){
		return leaders;
	}

	public String getMediaUrl(){
		return mediaUrl;
	}

	public void setCurrentUserGameplay(CurrentUserGameplay currentUserGameplay) {
		this.currentUserGameplay = currentUserGameplay;
	}

	public void setCurrentUserRank(int currentUserRank) {
		this.currentUserRank = currentUserRank;
	}

	public void setLeaders(List<LeadersItem> leaders) {
		this.leaders = leaders;
	}

	public void setMediaUrl(String mediaUrl) {
		this.mediaUrl = mediaUrl;
	}

	/**
	 * Prints the rank before the gameplay entry, so the printed order differs from the declaration
	 * order.
	 */
	@Override
 	public String toString(){
		return 
			"LeaderBoardResponse{" + 
			"current_user_rank = '" + currentUserRank + '\'' +
			",current_user_gameplay = '" + currentUserGameplay + '\'' + 
			",leaders = '" + leaders + '\'' + 
			",media_url = '" + mediaUrl + '\'' + 
			"}";
		}
}
