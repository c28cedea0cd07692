/*
 * Serializable holder for one post-game feedback request. It carries the question and its answer
 * options, a show flag, the game id, frequency fields and the default star rating. It also holds
 * the MQTT flag, gp value and cloud game session id that PostGamePlayRatingDialog checks before
 * sending session feedback.
 */
package com.galsavik.jiogamestv.jiogamesnow.feedback;

import java.io.Serializable;
import java.util.ArrayList;

public class FeedBack implements Serializable {

    private String questionId;

    private ArrayList<Option> options;

    private boolean show;

    private int gameId;

    private String frequency;

    private String frequencyTime;

    /**
     * PostGamePlayRatingDialog focuses the star matching this value from 1 to 5 and falls back to
     * the third star for any other value, including 0.
     */
    private int default_rating;

    /**
     * Boxed, so it can be null; the dialog treats null like false by comparing it with
     * Boolean.TRUE.
     */
    private Boolean enable_MQTT;


    private String gp;


    private String cloudGameSessionID;



    public String getQuestionId() {
        return questionId;
    }

    public ArrayList<Option> getOptions() {
        return options;
    }

    /**
     * A non-static inner class, so each Option keeps a reference to the FeedBack it was created
     * through and can only be built via such an instance.
     */
    public class Option {

        String display_text;
        int id;

        public String getDisplay_text() {
            return display_text;
        }

        public int getId() {
            return id;
        }

        public void setDisplay_text(String display_text) {
            this.display_text = display_text;
        }

        public void setId(int id) {
            this.id = id;
        }

    }

    public int getGameId() {
        return gameId;
    }

    public boolean isShow() {
        return show;
    }

    public String getFrequency() {
        return frequency;
    }

    public int getDefault_rating() {
        return default_rating;
    }

    public Boolean getEnable_MQTT() {
        return enable_MQTT;
    }

    public String getFrequencyTime() {
        return frequencyTime;
    }

    public void setGameId(int gameId) {
        this.gameId = gameId;
    }

    public void setFrequency(String frequency) {
        this.frequency = frequency;
    }

    public void setFrequencyTime(String frequencyTime) {
        this.frequencyTime = frequencyTime;
    }

    public void setEnable_MQTT(Boolean enable_MQTT) {
        this.enable_MQTT = enable_MQTT;
    }


    public void setCloudGameSessionID(String cloudGameSessionID) {
        this.cloudGameSessionID = cloudGameSessionID;
    }

    public void setGp(String gp) {
        this.gp = gp;
    }

    public String getGp() {
        return gp;
    }

    public String getCloudGameSessionID() {
        return cloudGameSessionID;
    }

}
