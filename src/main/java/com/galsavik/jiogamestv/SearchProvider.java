/*
 * Answers the TV's global search by turning a content-provider query into a blocking network
 * search and handing back the results as a suggestion cursor. query takes the first selection
 * argument, searchAndWait builds a fresh cursor and waits on its monitor, and doSearch sends a
 * Volley GET whose success goes to SearchResponseListener and whose failure goes to the error
 * listener below. Both paths end in onCursorLoaded, which wakes the waiting thread. The static
 * flags searching and isFromVoiceAssitance are shared with other classes; insert, update and
 * delete change nothing.
 */
package com.galsavik.jiogamestv;

import android.app.SearchManager;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.BaseColumns;
import android.text.TextUtils;
import android.util.Log;

import com.galsavik.jiogamestv.models.search.GamesItem;
import com.galsavik.jiogamestv.models.search.GamesSearchResult;

import com.android.volley.NetworkResponse;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.VolleyLog;

import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.Volley;

import java.net.CookieHandler;
import java.net.CookieManager;
import java.net.CookiePolicy;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import com.galsavik.jiogamestv.pref.PersistentCookieStore;
import com.galsavik.jiogamestv.util.Common;

import toast.ToastUtils;

public class SearchProvider extends ContentProvider implements CursorListener {
    public static final String TAG = SearchProvider.class.getSimpleName();

    /**
     * Created lazily by getRequestQueue, which also installs a cookie handler first if none is
     * set.
     */
    private RequestQueue requestQueue;

    /**
     * Replaced on every search; the response callbacks add rows to it and notify on it.
     */
    MatrixCursor suggestCursor;

    GamesSearchResult searchResult;

    /**
     * Set true when query starts and back to false once a response or an error arrives.
     */
    public static Boolean searching = false;

    /**
     * Set when the voice assistant (the TV's global search) starts the app through this provider;
     * ApplicationController then skips its network start-up work.
     */
    public static Boolean isFromVoiceAssitance = false;

    public static Boolean defaultFlag = false;

    @Override
    public boolean onCreate() {
        // Starts with an empty game list.
        searchResult = new GamesSearchResult();

        searchResult.setGames(new LinkedList<GamesItem>());
        return true;
    }

    private void doSearch(String term, CursorListener callback) {
        // The term is URL-encoded, and the current time in milliseconds is added as time_stamp,
        // with the device id passed as model.
        String URL = "https://api.games.example/api/v1/games/gameMaster/?make=&search=" + Uri.encode(term) +
                "&time_stamp=" + System.currentTimeMillis() + "&search_type=voice&make=stb" + "&model=" + Common.getDeviceId(getContext()) + "&store_id=15";
        Log.d(TAG, "doSearch: URL : " + URL);
        JsonObjectRequest searchRequest = new JsonObjectRequest(Request.Method.GET, URL, null, new SearchResponseListener(this, callback), new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError volleyError) {
                // searching is cleared and the waiting query is woken with the cursor as it
                // stands, with no rows, before the error body is inspected.
                searching = false;
                VolleyLog.e("Error", "Error: " + volleyError);
                Common.handleApiError(volleyError, null, null, "GET", "gs");
                NetworkResponse errorResponse = volleyError.networkResponse;
                callback.onCursorLoaded(suggestCursor);


                if (errorResponse != null && errorResponse.data != null) {
                    // Only the body of a 400 response is parsed; other status codes get no further
                    // handling here.
                    if (errorResponse.statusCode != 400) {
                        Throwable cause = volleyError.getCause();
                    } else {
                        String res_data = new String(errorResponse.data);
                        Log.d(TAG, "Error" + res_data);


                        try {
                            JSONObject jsonObject = new JSONObject(res_data);
                            if (jsonObject.has("reason")) {
                                // A 400 whose JSON reason is Not valid data, in any letter case,
                                // shows a no-results toast; other reasons are ignored.
                                if (jsonObject.getString("reason").equalsIgnoreCase("Not valid data")) {
                                    ToastUtils.show(SearchProvider.this.getContext(), "No results found");

                                }
                            }

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                    }

                }
            }


        }) {

            @Override
            public Map<String, String> getHeaders() {
                // Each request sends an sf header of 15, the same value as store_id in the URL.
                Map<String, String> params = new HashMap<String, String>();
                params.put("sf", "15");
                return params;
            }

        };
        // Tagged so the queued request can be looked up by this tag.
        enqueue(searchRequest, "jio_game_search_req");
    }


    private MatrixCursor createSuggestionCursor() {

        // The column order must match the row built in appendRows. MatrixCursor.addRow rejects
        // rows whose length differs from these 10 columns.
        final String[] columns = {
                BaseColumns._ID,
                SearchManager.SUGGEST_COLUMN_TEXT_1,
                SearchManager.SUGGEST_COLUMN_TEXT_2,
                SearchManager.SUGGEST_COLUMN_RESULT_CARD_IMAGE,
                SearchManager.SUGGEST_COLUMN_INTENT_ACTION,
                SearchManager.SUGGEST_COLUMN_DURATION,
                SearchManager.SUGGEST_COLUMN_IS_LIVE,
                SearchManager.SUGGEST_COLUMN_PURCHASE_PRICE,
                SearchManager.SUGGEST_COLUMN_RATING_SCORE,
                SearchManager.SUGGEST_COLUMN_INTENT_DATA_ID};

        return new MatrixCursor(columns);
    }

    /**
     * Adds one row per game: id as text, name, vendor name, icon, a fixed intent action, four
     * blank columns and the id as intent data id (the TV appends it to searchable.xml's intent
     * data). It then wakes the waiting query. Each game needs a non-null vendor.
     */
    final void appendRows(List<GamesItem> games, CursorListener callback) {
        for (int i = 0; i < games.size(); i++) {

            GamesItem game = games.get(i);
            String[] row = {
                    game.getId() + "",
                    game.getName(),
                    game.getVendor().getName(),
                    game.getIcon(),
                    "com.jiostb.jiogames.GLOBALSEARCH",
                    "",
                    "",
                    "",
                    "",
                    game.getId() + ""
            };

            suggestCursor.addRow(row);
        }
        callback.onCursorLoaded(suggestCursor);
    }


    /**
     * Lower-cases the term, starts the request and waits on the cursor's monitor until
     * onCursorLoaded notifies it. suggestCursor is replaced before doSearch so that the callbacks
     * notify the same object this thread waits on. If interrupted, it returns the cursor as it
     * stands.
     */
    private synchronized Cursor searchAndWait(String query) {
        query = query.toLowerCase();

        suggestCursor = createSuggestionCursor();
        CursorListener responder = this;

        // Blocks until the search callback notifies on the cursor
        synchronized (suggestCursor) {
            // The request starts while this thread holds the cursor's monitor, so a callback on
            // another thread cannot notify until wait releases it; without this, a notify sent
            // before the wait would be lost and the query would block.
            doSearch(query, responder);
            try {
                // No timeout is given, so the wait ends only through onCursorLoaded or an
                // interrupt.
                suggestCursor.wait();
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }

        return suggestCursor;

    }

    @Override
    public void onCursorLoaded(Cursor cursor) {
        // Locks the cursor passed in, which is suggestCursor on every path shown, so this wakes
        // the thread waiting in searchAndWait.
        synchronized (cursor) {
            cursor.notify();
        }
    }


    public <T> void enqueue(Request<T> req, String tag) {
        // A null or empty tag falls back to the class name.
        req.setTag(TextUtils.isEmpty(tag) ? TAG : tag);
        getRequestQueue().add(req);
    }


    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {

        // Both flags stay set when query returns; isFromVoiceAssitance is not cleared anywhere in
        // this class.
        searching = true;
        isFromVoiceAssitance = true;
        String query = "";
        // With no selection arguments the search term is the empty string.
        if (selectionArgs != null) {
            if (selectionArgs.length > 0) {
                query = selectionArgs[0];
            }
        }
        Cursor suggestions = null;

        Log.d(TAG, "search suggest: " + query + " URI: " + uri);

        suggestions = searchAndWait(query);

        Log.d(TAG, "search suggest: " + suggestions + " URI: " + uri);

        // The loop only logs each row as column-name, value pairs, e.g. _id, 42; suggest_text_1,
        // Chess; and it leaves the cursor past its last row, so a caller has to reposition it
        // before reading.
        if (suggestions != null) {
            if (suggestions.moveToFirst()) {
                do {

                    // The Cursor is now set to the right position
                    StringBuilder builder = new StringBuilder();
                    int count = suggestions.getColumnCount();
                    for (int i = 0; i < count; i++) {
                        builder.append(suggestions.getColumnName(i));
                        if (i < count - 1) builder.append(", ");
                        builder.append(suggestions.getString(i));
                        if (i < count - 1) builder.append("; ");
                    }
                    Log.d(TAG, String.format("Row: %d, Values: %s", suggestions.getPosition(), builder));

                } while (suggestions.moveToNext());
            }
        }

        return suggestions;

    }

    public RequestQueue getRequestQueue() {
        if (requestQueue == null) {
            // When no default cookie handler is set, a CookieManager backed by
            // PersistentCookieStore that accepts cookies only from the original server becomes the
            // process-wide default before the queue is built.
            CookieManager cm = (CookieManager) CookieManager.getDefault();
            if (cm == null) {
                CookieHandler.setDefault(new CookieManager(new PersistentCookieStore(getContext()), CookiePolicy.ACCEPT_ORIGINAL_SERVER));
            }
            requestQueue = Volley.newRequestQueue(getContext());
        }

        return requestQueue;
    }

    /**
     * Nothing is stored, so delete and update report zero rows, insert returns null and getType
     * throws for every uri.
     */
    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        return 0;
    }

    @Override
    public String getType(Uri uri) {
        throw new UnsupportedOperationException("Not yet implemented");
    }

    @Override
    public Uri insert(Uri uri, ContentValues contentValues) {
        return null;
    }

    @Override
    public int update(Uri uri, ContentValues contentValues, String selection, String[] selectionArgs) {
        return 0;
    }


}
