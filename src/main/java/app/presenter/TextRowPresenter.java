/*
 * Shows each string item as a non-focusable, centred TextView sized to the width and height given
 * to the constructor.
 */
package app.presenter;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.leanback.widget.Presenter;

import com.galsavik.jiogamestv.R;

public class TextRowPresenter extends Presenter {
    /**
     * Captured from the parent in onCreateViewHolder. Bind needs it for the text colour, so a
     * holder must be created before any bind.
     */
    Context context;
    int width;
    int height;
    public TextRowPresenter(int width, int height) {
        this.width = width;
        this.height = height;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, Object item) {
        // Not focusable, so D-pad navigation passes over this row.
        holder.view.setFocusable(false);
        TextView textView = (TextView) holder.view;
        textView.setFocusable(false);
        textView.setVisibility(View.VISIBLE);
        // The item must be a String, or the cast throws ClassCastException.
        textView.setText((String) item);
        // The size is in scaled pixels, the default unit of setTextSize(float).
        textView.setTextSize(26);
        textView.setWidth(width);
        textView.setHeight(height);
        // Left padding of half the width shifts the centred text right; with a width of 800, the
        // text centres within the right 400 pixels.
        textView.setPadding(width/2,0,0,0);
        textView.setTextColor(ContextCompat.getColor(context,R.color.no_notification_text));
        textView.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
        textView.setGravity(Gravity.CENTER);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent) {
        context = parent.getContext();
        return new Presenter.ViewHolder(new TextView(parent.getContext()));
    }

    @Override
    public void onUnbindViewHolder(ViewHolder holder) {

    }
}
