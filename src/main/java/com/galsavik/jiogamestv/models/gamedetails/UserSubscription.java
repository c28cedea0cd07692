/*
 * Holds the subscription state attached to a game's details: whether the user can subscribe or buy
 * the game, whether it is free or playable, the plan and group ids, and the level list. Every
 * field is public and also has a getter and setter.
 */
package com.galsavik.jiogamestv.models.gamedetails;

import com.galsavik.jiogamestv.models.sub.Levels_Tag;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Serializable so it can travel inside a serialized GameDetails. This requires Levels_Tag to be
 * serializable as well.
 */
public class UserSubscription implements Serializable {

    public boolean isCan_subscribe() {
        return can_subscribe;
    }

    public void setCan_subscribe(boolean can_subscribe) {
        this.can_subscribe = can_subscribe;
    }

    public boolean can_subscribe;

    public boolean isIs_playable() {
        return is_playable;
    }

    public void setIs_playable(boolean is_playable) {
        this.is_playable = is_playable;
    }

    /**
     * Booleans here read false when their key is absent.
     */
    public boolean is_playable;

    public String getPlan_id() {
        return plan_id;
    }

    public void setPlan_id(String plan_id) {
        this.plan_id = plan_id;
    }

    public String plan_id;

    public String getSubscribe_action() {
        return subscribe_action;
    }

    public void setSubscribe_action(String subscribe_action) {
        this.subscribe_action = subscribe_action;
    }

    public String subscribe_action;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String name;

    public boolean isCan_buy_game() {
        return can_buy_game;
    }

    public void setCan_buy_game(boolean can_buy_game) {
        this.can_buy_game = can_buy_game;
    }

    public boolean can_buy_game;

    public String getGroup_id() {
        return group_id;
    }

    public void setGroup_id(String group_id) {
        this.group_id = group_id;
    }

    public String group_id;

    public boolean isIs_free() {
        return is_free;
    }

    public void setIs_free(boolean is_free) {
        this.is_free = is_free;
    }

    public boolean is_free;

    public ArrayList<Levels_Tag> getLevel_list() {
        return level_list;
    }

    public void setLevel_list(ArrayList<Levels_Tag> level_list) {
        this.level_list = level_list;
    }

    /**
     * Stays null, not empty, when absent, so callers must check it before iterating.
     */
    public ArrayList<Levels_Tag> level_list;

    public String getLevel_name() {
        return level_name;
    }

    public void setLevel_name(String level_name) {
        this.level_name = level_name;
    }

    public String level_name;

}
