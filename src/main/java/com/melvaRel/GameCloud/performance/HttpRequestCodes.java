/*
 * Resolves a request URL to the pair of performance service codes that mark its start and end, by
 * checking whether the URL contains one of four fixed substrings. PerformanceManager builds one of
 * these for each request start or end and writes the matching code. A URL that matches no
 * substring makes the constructor throw, and that is how requests that are not recorded are
 * filtered out.
 */
package com.melvaRel.GameCloud.performance;

import androidx.annotation.NonNull;

import java.util.HashMap;
import java.util.Map;

public class HttpRequestCodes {
    public String urlKey;
    public PerformanceServiceCode startCode;
    public PerformanceServiceCode endCode;

    private static final String CLIENT_PARAM_KEY = "clientParam";
    private static final String PLAY_INFO_KEY = "query_play_infos";
    private static final String PROFILES_KEY = "profiles";
    private static final String DUI_KEY = "dui";
    /**
     * Table from substring to code pair; a HashMap is iterated in no set order, so a URL
     * containing two keys could resolve to either pair.
     */
    private static final Map<String, CodePair> EVENT_CODES = new HashMap<String, CodePair>() {
        {
            put(CLIENT_PARAM_KEY, new CodePair(PerformanceServiceCode.HTTP_REQUEST_CLIENT_PARAMETER_START, PerformanceServiceCode.HTTP_REQUEST_CLIENT_PARAMETER_END));
            put(PLAY_INFO_KEY, new CodePair(PerformanceServiceCode.HTTP_REQUEST_PLAY_INFO_START, PerformanceServiceCode.HTTP_REQUEST_PLAY_INFO_END));
            put(PROFILES_KEY, new CodePair(PerformanceServiceCode.HTTP_REQUEST_PROFILE_START, PerformanceServiceCode.HTTP_REQUEST_PROFILE_END));
            put(DUI_KEY, new CodePair(PerformanceServiceCode.HTTP_REQUEST_DUI_START, PerformanceServiceCode.HTTP_REQUEST_DUI_END));
        }
    };

    private static class CodePair {
        public PerformanceServiceCode startCode;
        public PerformanceServiceCode endCode;

        public CodePair(PerformanceServiceCode startCode, PerformanceServiceCode endCode) {
            this.startCode = startCode;
            this.endCode = endCode;
        }
    }

    public HttpRequestCodes(@NonNull String url) throws Exception {
        boolean match = false;
        for (Map.Entry<String, CodePair> entry : EVENT_CODES.entrySet()) {
            String key = entry.getKey();
            // A plain substring test: for example, any URL with "profiles" anywhere in its path or
            // query gets the profile codes, and the first hit ends the loop.
            if (url.contains(key)) {
                match = true;

                CodePair value = entry.getValue();
                this.urlKey = key;
                this.startCode = value.startCode;
                this.endCode = value.endCode;

                break;
            }
        }

        if (!match) {
            throw new Exception("this url " + url + " didn't need to recorded");
        }
    }
}
