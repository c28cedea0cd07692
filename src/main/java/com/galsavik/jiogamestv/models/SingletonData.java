/*
 * Keeps one instance for the whole process, holding the current CDNTokenModel. getInstance creates
 * it lazily under the class lock and checks for null a second time, so concurrent first calls get
 * the same object. The token stays null until setCdnToken is called.
 */
package com.galsavik.jiogamestv.models;

public class SingletonData {
    private static SingletonData sSoleInstance;

    private CDNTokenModel cdnToken;

    private SingletonData() {

        // Constructing again once an instance exists throws, so getInstance remains the only way
        // to get the instance.
        if (sSoleInstance != null) {

            throw new RuntimeException("Use getInstance() method to get the single instance of this class.");

        }
    }

    public static SingletonData getInstance() {

        if (sSoleInstance == null) { // if there is no instance available... create new one

            synchronized (SingletonData.class) {

                if (sSoleInstance == null) sSoleInstance = new SingletonData();

            }

        }

        return sSoleInstance;

    }

    /**
     * Returns the shared instance, so any copy produced this way is replaced by it.
     */
    protected SingletonData readResolve() {

        return getInstance();

    }

    public CDNTokenModel getCdnToken() {
        return cdnToken;
    }

    public void setCdnToken(CDNTokenModel cdnToken) {
        this.cdnToken = cdnToken;
    }
}
