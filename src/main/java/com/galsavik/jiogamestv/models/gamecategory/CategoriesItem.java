/*
 * Holds a game category as read by Gson and passed around through Java serialization. It carries
 * an icon URL, a name, an id, a list of ItemsItem entries and a game count, plus a background
 * image, a type string, a layout Type and a nested CatStoreMap. Fields without @SerializedName are
 * mapped under their own field names.
 */
package com.galsavik.jiogamestv.models.gamecategory;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class CategoriesItem implements Serializable{

	/**
	 * This starts at 0 and keeps that value unless it is set through the setter or supplied by the
	 * JSON.
	 */
	private int backgroundimage = 0;

	@SerializedName("icon_url")
	private String iconUrl;

	@SerializedName("name")
	private String name;

	@SerializedName("id")
	private int id;

	@SerializedName("items")
	private List<ItemsItem> items;
	/**
	 * There is only a getter for this field, so within this class it is set only by
	 * deserialization.
	 */
	@SerializedName("game_count")
	private int game_count;

	/**
	 * The type starts as "default" and is replaced only by setType or by a matching JSON field.
	 */
	private String type = "default";

	/**
	 * This enum value is kept apart from the type string; nothing in this class converts one into
	 * the other.
	 */
	private Type mType;

	public CatStoreMap cat_store_map;

    /**
     * CatStoreMap is a non-static inner class, so each instance holds a reference to its enclosing
     * CategoriesItem. Serializing it therefore serializes that outer object too.
     */
    public class CatStoreMap implements Serializable{
    	String icon_url;
    	String pref_game_icon_size;

		public String getIcon_url() {
			return icon_url;
		}

		public String getPref_game_icon_size() {
			return pref_game_icon_size;
		}

		public void setIcon_url(String icon_url) {
			this.icon_url = icon_url;
		}

		public void setPref_game_icon_size(String pref_game_icon_size) {
			this.pref_game_icon_size = pref_game_icon_size;
		}
	}


	public Type getmType() {
		return mType;
	}

	public void setmType(Type mType) {
		this.mType = mType;
	}

	public int getBackgroundimage() {
		return backgroundimage;
	}

	public void setBackgroundimage(int backgroundimage) {
		this.backgroundimage = backgroundimage;
	}

	public CatStoreMap getCat_store_map() {
		return cat_store_map;
	}

	public void setCat_store_map(CatStoreMap cat_store_map) {
		this.cat_store_map = cat_store_map;
	}

	public int getGame_count() {
		return game_count;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	/**
	 * These constants are the same as ItemAllModel.Type, but the two are distinct enum types and
	 * cannot be assigned to each other.
	 */
	public enum Type {
		MOVIE_COMPLETE,
		MOVIE,
		MOVIE_BASE,
		ICON,
		SQUARE_BIG,
		SINGLE_LINE,
		GAME,
		SQUARE_SMALL,
		DEFAULT,
		SIDE_INFO,
		SIDE_INFO_TEST_1,
		TEXT,
		CHARACTER,
		GRID_SQUARE,
		VIDEO_GRID
	}

	public void setIconUrl(String iconUrl){
		this.iconUrl = iconUrl;
	}

	public String getIconUrl(){
		return iconUrl;
	}

	public void setName(String name){
		this.name = name;
	}

	public String getName(){
		return name;
	}

	public void setId(int id){
		this.id = id;
	}

	public int getId(){
		return id;
	}

	public void setItems(List<ItemsItem> items){
		this.items = items;
	}

	public List<ItemsItem> getItems(){
		return items;
	}

	@Override
 	public String toString(){
		// The string includes only the icon, name, id and items; it leaves out game_count, type,
		// mType, backgroundimage and cat_store_map.
		return 
			"CategoriesItem{" + 
			"icon_url = '" + iconUrl + '\'' + 
			",name = '" + name + '\'' + 
			",id = '" + id + '\'' + 
			",items = '" + items + '\'' + 
			"}";
		}
}
