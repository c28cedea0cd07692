/*
 * Reformats typed date input with slashes. onTextChanged builds the new text from the digits
 * alone, and afterTextChanged writes that text into the Editable, with a flag stopping the watcher
 * from reacting to its own edits.
 */
package com.galsavik.jiogamestv.jiogamesnow.earlyaaccess;

import android.text.Editable;
import android.text.TextWatcher;

import java.util.Locale;

public class DateFormatTextWatcher implements TextWatcher {

    /**
     * True only while afterTextChanged rewrites the Editable, so the nested callbacks that clear
     * and insert trigger return at once.
     */
    private boolean isFormatting;
    private String formattedText;

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        // Nothing to do here
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

        // running variable check to prevent recursive call
        // && date is same
        if (s.toString().equals(formattedText) || isFormatting) {
            return;
        }

        // Extract digits from input
        String digits = s.toString().replaceAll("\\D", "");

        // Length of date without "/"
        int length = digits.length();

        // i need atleast 3 to format
        if (length < 3 || length > 8) {
            formattedText = digits;
        } else {
            if (length <= 4) {
                String month = digits.substring(0, 2);
                String year = digits.substring(2);
                formattedText = String.format(Locale.US, "%s/%s", month, year);

            } else {
                String month = digits.substring(0, 2);
                String day = digits.substring(2, 4);
                String year = digits.substring(4);
                formattedText = String.format(Locale.US, "%s/%s/%s", month, day, year);
            }
        }
    }

    @Override
    public void afterTextChanged(Editable s) {

        if (isFormatting) {
            return;
        }
        isFormatting = true;
        s.clear();
        s.insert(0, formattedText);
        isFormatting = false;
    }
}
