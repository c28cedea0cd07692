/*
 * Holds a long timestamp and a string body, both set once in the constructor and only read
 * afterwards.
 */
package com.melvaRel.GameCloud.resource;

public class CmsResponse {
    private static final String tag = "CMSResponse";

    private long timestamp;
    private String body;

    public CmsResponse(long timestamp, String body) {
        this.timestamp = timestamp;
        this.body = body;
    }

    public String getBody() {
        return body;
    }

    public long getTimestamp() {
        return timestamp;
    }
}
