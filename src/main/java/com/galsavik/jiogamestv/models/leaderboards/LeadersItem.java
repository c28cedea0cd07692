/*
 * Holds one leaderboard row that Gson reads from JSON and that can be passed around through Java
 * serialization. getProfileImageUrl builds the image address by joining the stored path with a
 * token that Common supplies for the given Context.
 */
package com.galsavik.jiogamestv.models.leaderboards;

import android.content.Context;

import com.google.gson.annotations.SerializedName;
import com.galsavik.jiogamestv.util.Common;

import java.io.Serializable;

public class LeadersItem implements Serializable{

	@SerializedName("profile_image")
	private String profile_image;

	@SerializedName("name")
	private String name;

	@SerializedName("user_id")
	private String userId;

	@SerializedName("score")
	private String score;

	@SerializedName("psubid")
	private String psubid;

	/**
	 * This field is public and starts as false, so it is true only when the JSON sends isUser as
	 * true or other code assigns it directly.
	 */
	@SerializedName("isUser")
	public boolean isUser = false;

	/**
	 * It has no annotation, so Gson reads it from a JSON key named position if one is present;
	 * otherwise setPosition supplies it.
	 */
	private int position;

	@SerializedName("rank")
	private String rank;

	public int getPosition() {
		return position;
	}

	public String getName(){
		return name;
	}

	/**
	 * Uses plain concatenation: for profile_image img.png and token T the result is
	 * img.png?AkaToken=T. A null profile_image produces the text null in front of the query.
	 */
	public String getProfileImageUrl(Context context) {
		return profile_image+"?AkaToken="+ Common.getCdnToken(context);
	}

	public String getProfile_image() {
		return profile_image;
	}

	public String getPsubid() {
		return psubid;
	}

	public String getRank() {
		return rank;
	}

	public String getScore(){
		return score;
	}

	public String getUserId(){
		return userId;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setPosition(int position) {
		this.position = position;
	}

	public void setProfile_image(String profile_image) {
		this.profile_image = profile_image;
	}

	public void setPsubid(String psubid) {
		this.psubid = psubid;
	}

	public void setRank(String rank) {
		this.rank = rank;
	}

	public void setScore(String score) {
		this.score = score;
	}

	public void setUserId(String userId) {
		this.userId = userId;
	}

	/**
	 * Prints only score, userId and name; the other fields do not appear.
	 */
	@Override
 	public String toString(){
		return 
			"LeadersItem{" + 
			"score = '" + score + '\'' +
			",user_id = '" + userId + '\'' + 
			",name = '" + name + '\'' + 
			"}";
		}
}
