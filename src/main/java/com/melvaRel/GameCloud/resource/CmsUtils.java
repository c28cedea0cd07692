/*
 * Supplies fixed JSON text for a command name in three groups: account queries, account updates
 * and catalogue content. Each method matches the command exactly and case-sensitively against its
 * own set and returns the matching text. For a null, empty or unknown command it logs at info
 * level and returns null. Nothing is parsed or validated; the responses are literal strings joined
 * with +.
 */
package com.melvaRel.GameCloud.resource;

import android.util.Log;

public class CmsUtils {
    private static final String tag = "CMSUtils";

    public static String amsFakeResponse(String command) {
        // Stays null unless a branch below assigns it, so every unmatched path returns null.
        String ret = null;

        // The null test comes first so length() is never called on null; an empty string is
        // handled the same way, e.g. "" logs a parameter error and returns null.
        if ((null == command) || (0 == command.length())) {
            Log.i(tag, "AMS_fakeResponse() " + "param. error, command: " + command);
            return ret;
        }

        Log.i(tag, "AMS_fakeResponse() " + "command: " + command);

        // compareTo returning 0 means an exact, case-sensitive match, so "Me" or "me " falls
        // through to the unknown branch.
        if (command.compareTo("me") == 0) {
            // Profile text nested as data.me, with string fields, an empty email and a recentPlay
            // array holding a single game id; the nickname's JSON unicode escapes use doubled
            // backslashes so the Java string keeps a backslash for the JSON parser.
            ret = "{\n" +
                    "   \"data\":{\n" +
                    "      \"me\":{\n" +
                    "         \"identification\":\"1234\",\n" +
                    "         \"avatar\":\"avatar/IMG_20181030_121646.jpg\",\n" +
                    "         \"nickname\":\"\\u5c0f\\u7de8\",\n" +
                    "         \"gender\":\"A_1\",\n" +
                    "         \"signature\":\"hahaha\",\n" +
                    "         \"region\":\"Taipei\",\n" +
                    "         \"mobile\":\"123456\",\n" +
                    "         \"email\":\"\",\n" +
                    "         \"recentPlay\":[\n" +
                    "            {\n" +
                    "               \"id\":\"f4d7ac72-389f-4357-bf87-a12eb410ce38\"\n" +
                    "            }\n" +
                    "         ]\n" +
                    "      }\n" +
                    "   }\n" +
                    "}";
        } else if (command.compareTo("privilege") == 0) {
            // Unlike the other responses this object has no data wrapper; remaining_time_in_min is
            // 600, trial_completed is true and expiry_time is a bare number, not a string.
            ret = "{\n" +
                    "  \"remaining_time_in_min\" : 600,\n" +
                    "  \"trial_completed\" : true,\n" +
                    "  \"type\" : \"subscription\",\n" +
                    "  \"membership\": \"paid\",\n" +
                    "  \"expiry_time\": 1536549386894\n" +
                    "}";
        } else if (command.compareTo("products") == 0) {
            // data.products holds two entries that differ only in planId and productName; price is
            // a quoted string while productType is the number 1.
            ret = "{\n" +
                    "    \"data\": {\n" +
                    "        \"products\": [\n" +
                    "            {\n" +
                    "                \"planId\": \"AAA\",\n" +
                    "                \"price\": \"10\",\n" +
                    "                \"productCode\": \"122\",\n" +
                    "                \"productName\": \"\\u4e91\\u6e38\\u620f\\u5305\\u6708\",\n" +
                    "                \"productType\": 1\n" +
                    "            },\n" +
                    "            {\n" +
                    "                \"planId\": \"BBB\",\n" +
                    "                \"price\": \"10\",\n" +
                    "                \"productCode\": \"122\",\n" +
                    "                \"productName\": \"\\u4e91\\u6e38\\u620f\\u7eed\\u5305\\u6708\",\n" +
                    "                \"productType\": 1\n" +
                    "            }\n" +
                    "        ]\n" +
                    "    }\n" +
                    "}";
        } else {
            // Unknown commands are only logged, and ret is still null here.
            Log.i(tag, "AMS_fakeResponse() " + "unknown command");
        }

        return ret;
    }

    /**
     * Every update response has one shape: the command name becomes the key under data holding
     * {"ok":true}, e.g. "updateProfile" yields {"data":{"updateProfile":{"ok":true}}}, compact
     * with no whitespace.
     */
    public static String amsUpdateFakeResponse(String command) {
        String ret = null;

        // Same null and empty guard as amsFakeResponse, with its own log prefix.
        if ((null == command) || (0 == command.length())) {
            Log.i(tag, "AMS_update_fakeResponse() " + "param. error, command: " + command);
            return ret;
        }

        Log.i(tag, "AMS_update_fakeResponse() " + "command: " + command);

        // Five commands are accepted: terminateUser, updateProfile, appendFavorite, removeFavorite
        // and appendRecentPlay; anything else returns null.
        if (command.compareTo("terminateUser") == 0) {
            // The indentation exists only in the Java source; the joined text is a single line.
            ret = "{" +
                    "\"data\"" +
                        ":{" +
                            "\"terminateUser\"" +
                            ":{" +
                                "\"ok\"" +
                                ":true" +
                                "}" +
                            "}" +
                    "}";
        } else if (command.compareTo("updateProfile") == 0) {
            // Identical to the terminateUser text apart from the key, so a change to the shape has
            // to be repeated in each branch.
            ret = "{" +
                    "\"data\"" +
                    ":{" +
                    "\"updateProfile\"" +
                    ":{" +
                    "\"ok\"" +
                    ":true" +
                    "}" +
                    "}" +
                    "}";
        } else if (command.compareTo("appendFavorite") == 0) {
            ret = "{" +
                    "\"data\"" +
                    ":{" +
                    "\"appendFavorite\"" +
                    ":{" +
                    "\"ok\"" +
                    ":true" +
                    "}" +
                    "}" +
                    "}";
        } else if (command.compareTo("removeFavorite") == 0) {
            ret = "{" +
                    "\"data\"" +
                    ":{" +
                    "\"removeFavorite\"" +
                    ":{" +
                    "\"ok\"" +
                    ":true" +
                    "}" +
                    "}" +
                    "}";
        } else if (command.compareTo("appendRecentPlay") == 0) {
            ret = "{" +
                    "\"data\"" +
                    ":{" +
                    "\"appendRecentPlay\"" +
                    ":{" +
                    "\"ok\"" +
                    ":true" +
                    "}" +
                    "}" +
                    "}";
        } else {
            // An unknown update command logs twice: the command line above, then this one.
            Log.i(tag, "AMS_update_fakeResponse() " + "unknown command");
        }

        return ret;
    }

    /**
     * Catalogue responses, guarded and matched like the other two methods; eight commands are
     * known.
     */
    public static String cmsFakeResponse(String command) {
        String ret = null;

        if ((null == command) || (0 == command.length())) {
            Log.i(tag, "CMS_fakeResponse() " + "param. error, command: " + command);
            return ret;
        }

        Log.i(tag, "CMS_fakeResponse() " + "command: " + command);

        // "games" and "game" are separate exact matches, so the order of these checks does not
        // change which branch runs.
        if (command.compareTo("games") == 0) {
            // data.games is an array of two entries, each with name, id, an empty abstract and
            // isNew true.
            ret = "{\n" +
                    "  \"data\": {\n" +
                    "    \"games\": [\n" +
                    "      {\n" +
                    "        \"name\": \"Pankapu\",\n" +
                    "        \"id\": \"f4d7ac72-389f-4357-bf87-a12eb410ce38\",\n" +
                    "        \"abstract\": \"\",\n" +
                    "        \"isNew\": true\n" +
                    "      },\n" +
                    "      {\n" +
                    "        \"name\": \"Raiden IV: OverKill\",\n" +
                    "        \"id\": \"2b885ff5-fd12-478a-9e48-20b8bea09fdd\",\n" +
                    "        \"abstract\": \"\",\n" +
                    "        \"isNew\": true\n" +
                    "      }\n" +
                    "    ]\n" +
                    "  }\n" +
                    "}";
        } else if (command.compareTo("gameList") == 0) {
            // data.gameList is one object with its own id and name and a nested games array of two
            // entries without isNew.
            ret = "{\n" +
                    "  \"data\": {\n" +
                    "    \"gameList\": {\n" +
                    "      \"id\": \"eb10eccd-0c77-4985-b064-7e5c5065ac56\",\n" +
                    "      \"name\": \"aaa\",\n" +
                    "      \"games\": [\n" +
                    "        {\n" +
                    "          \"id\": \"b366b3cf-1fac-4fef-957e-a0b8ecc973ad\",\n" +
                    "          \"name\": \"BlazBlue: Continuum Shift Extend\",\n" +
                    "          \"abstract\": \"\"\n" +
                    "        },\n" +
                    "        {\n" +
                    "          \"id\": \"57e0c592-6402-4e1d-8114-8695ec470db8\",\n" +
                    "          \"name\": \"Metal Slug 3\",\n" +
                    "          \"abstract\": \"\"\n" +
                    "        }\n" +
                    "      ]\n" +
                    "    }\n" +
                    "  }\n" +
                    "}";
        } else if (command.compareTo("leaderboard") == 0) {
            // data.leaderboard is an array directly rather than an object wrapping a games array,
            // and here each abstract is non-empty.
            ret = "{\n" +
                    "   \"data\":{\n" +
                    "      \"leaderboard\":[\n" +
                    "         {\n" +
                    "            \"id\":\"b366b3cf-1fac-4fef-957e-a0b8ecc973ad\",\n" +
                    "            \"name\":\"BlazBlue: Continuum Shift Extend\",\n" +
                    "            \"abstract\":\"short description of game\"\n" +
                    "         },\n" +
                    "         {\n" +
                    "            \"id\":\"57e0c592-6402-4e1d-8114-8695ec470db8\",\n" +
                    "            \"name\":\"Metal Slug 3\",\n" +
                    "            \"abstract\":\"this is a good game\"\n" +
                    "         }\n" +
                    "      ]\n" +
                    "   }\n" +
                    "}";
        } else if (command.compareTo("ranking") == 0) {
            // data.ranking has the same shape as gameList: id, name and a games array of two
            // entries.
            ret = "{\n" +
                    "  \"data\": {\n" +
                    "    \"ranking\": {\n" +
                    "      \"id\": \"a258d4b2-0e8d-4868-a55c-8d5fe7d1a52b\",\n" +
                    "      \"name\": \"Monthly\",\n" +
                    "      \"games\": [\n" +
                    "        {\n" +
                    "          \"id\": \"f4d7ac72-389f-4357-bf87-a12eb410ce38\",\n" +
                    "          \"name\": \"Pankapu\",\n" +
                    "          \"abstract\": \"\"\n" +
                    "        },\n" +
                    "        {\n" +
                    "          \"id\": \"8ee3d942-1074-4340-8798-baccc6189f58\",\n" +
                    "          \"name\": \"The Descendant\",\n" +
                    "          \"abstract\": \"\"\n" +
                    "        }\n" +
                    "      ]\n" +
                    "    }\n" +
                    "  }\n" +
                    "}";
        } else if (command.compareTo("game") == 0) {
            // data.game is a single entry with name, id and an empty abstract, not an array.
            ret = "{\n" +
                    "  \"data\": {\n" +
                    "    \"game\": {\n" +
                    "      \"name\": \"Pankapu\",\n" +
                    "      \"id\": \"f4d7ac72-389f-4357-bf87-a12eb410ce38\",\n" +
                    "      \"abstract\": \"\"\n" +
                    "    }\n" +
                    "  }\n" +
                    "}";
        } else if (command.compareTo("categories") == 0) {
            // data.categories is an array of two name and id pairs.
            ret = "{\n" +
                    "  \"data\": {\n" +
                    "    \"categories\": [\n" +
                    "      {\n" +
                    "        \"name\": \"action\",\n" +
                    "        \"id\": \"dcceef02-e29f-4d98-8efa-3136e16a20e3\"\n" +
                    "      },\n" +
                    "      {\n" +
                    "        \"name\": \"adventure\",\n" +
                    "        \"id\": \"be82e453-5158-4a10-bd4e-1292ee1457f5\"\n" +
                    "      }\n" +
                    "    ]\n" +
                    "  }\n" +
                    "}";
        } else if (command.compareTo("page") == 0) {
            // data.page has a title, an id and two blocks; each block carries a template object,
            // and exactly one of gameList and ad is set while the other is JSON null, so a reader
            // must handle both.
            ret = "{\n" +
                    "  \"data\": {\n" +
                    "    \"page\": {\n" +
                    "      \"titleEnUs\": \"Main\",\n" +
                    "      \"id\": \"407e1f5f-a90b-49d0-aa2a-ab2c2263bf9d\",\n" +
                    "      \"blocks\": [\n" +
                    "        {\n" +
                    "          \"titleEnUs\": \"Featured\",\n" +
                    "          \"template\": {\n" +
                    "            \"id\": \"b1c2848a-f903-40d5-a775-d90a937cfdb3\",\n" +
                    "            \"name\": \"Metro\"\n" +
                    "          },\n" +
                    "          \"gameList\": {\n" +
                    "            \"id\": \"eaeca3ed-868b-40d8-8d9e-9f493e219b59\"\n" +
                    "          },\n" +
                    "          \"ad\": null\n" +
                    "        },\n" +
                    "        {\n" +
                    "          \"titleEnUs\": \"Advertisement\",\n" +
                    "          \"template\": {\n" +
                    "            \"id\": \"c6184c86-fd53-4bb1-ba5d-3d5f466000d0\",\n" +
                    "            \"name\": \"Advertisement\"\n" +
                    "          },\n" +
                    "          \"gameList\": null,\n" +
                    "          \"ad\": {\n" +
                    "            \"image\": \"ads/IMG_20181030_104703.jpg\",\n" +
                    "            \"url\": \"http://www.google.com/\"\n" +
                    "          }\n" +
                    "        }\n" +
                    "      ]\n" +
                    "    }\n" +
                    "  }\n" +
                    "}";
        } else if (command.compareTo("banner") == 0) {
            // data.banner carries an image path, a targetType string and a url, with page, tag and
            // gameList all JSON null.
            ret = "{\n" +
                    "   \"data\":{\n" +
                    "      \"banner\":{\n" +
                    "         \"id\":\"1273080c-eddd-4e4d-9b1d-ac172f23b820\",\n" +
                    "         \"image\":\"banners/IMG_20181030_104703.jpg\",\n" +
                    "         \"targetType\":\"A_0\",\n" +
                    "         \"url\":\"http://www.google.com/\",\n" +
                    "         \"page\":null,\n" +
                    "         \"tag\":null,\n" +
                    "         \"gameList\":null\n" +
                    "      }\n" +
                    "   }\n" +
                    "}";
        } else {
            // Unknown catalogue commands leave ret null.
            Log.i(tag, "CMS_fakeResponse() " + "unknown command");
        }

        return ret;
    }
}
