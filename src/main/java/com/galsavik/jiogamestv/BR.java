/*
 * Integer ids for the names of bindable properties and layout variables. Data binding uses them to
 * pass values with setVariable and to say which property changed with notifyPropertyChanged. The
 * ids run from 0 in name order, with _all first.
 */
package com.galsavik.jiogamestv;

public class BR {
  /**
   * Id 0 stands for every property at once: notifying it makes all bound expressions of a binding
   * re-evaluate.
   */
  public static final int _all = 0;

  public static final int ageGroup = 1;

  public static final int ageGroupList = 2;

  public static final int alias = 3;

  public static final int banner = 4;

  public static final int categoryName = 5;

  public static final int description = 6;

  public static final int download_id = 7;

  public static final int download_progress = 8;

  public static final int download_status = 9;

  public static final int email = 10;

  public static final int firstRankUrl = 11;

  public static final int gameId = 12;

  public static final int game_platform = 13;

  public static final int gamerName = 14;

  public static final int gender = 15;

  public static final int icon = 16;

  public static final int id = 17;

  public static final int is_ProgressViability = 18;

  public static final int is_favorite = 19;

  public static final int is_recentally = 20;

  public static final int item = 21;

  public static final int items = 22;

  public static final int leadersArray = 23;

  /**
   * livePlayURL and livePlayUrl differ only in case and are separate ids, so a change notified
   * under one does not refresh expressions bound to the other.
   */
  public static final int livePlayURL = 24;

  public static final int livePlayUrl = 25;

  public static final int location = 26;

  public static final int mType = 27;

  public static final int name = 28;

  public static final int package_name = 29;

  public static final int profileImage = 30;

  public static final int secondRankUrl = 31;

  public static final int subscriberId = 32;

  public static final int thirdRankUrl = 33;

  public static final int time_stamp = 34;

  public static final int totalViews = 35;

  public static final int type = 36;

  public static final int updatedAt = 37;

  public static final int url = 38;

  public static final int user = 39;

  public static final int userProfile = 40;

  public static final int vendor = 41;

  public static final int vendor_name = 42;

  public static final int viewModel = 43;
}
