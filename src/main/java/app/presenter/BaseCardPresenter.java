package app.presenter;

import android.content.Context;
import android.view.ViewGroup;

import androidx.leanback.widget.BaseCardView;
import androidx.leanback.widget.HorizontalGridView;
import androidx.leanback.widget.Presenter;

/**
 * Base for presenters whose holder view is a single card of type T. Subclasses build the card in
 * onCreateView and fill it from an item in onBindViewHolder. The spacing given to the constructor
 * becomes the horizontal spacing of the row the cards are shown in.
 */
public abstract class BaseCardPresenter<T extends BaseCardView> extends Presenter {

    private final Context context;

    private final int spacing;

    public BaseCardPresenter(Context context) {
        this(context, 0);
    }

    public BaseCardPresenter(Context context, int spacing) {
        this.context = context;
        this.spacing = spacing;
    }

    public Context getContext() {
        return context;
    }

    protected abstract T onCreateView();

    public abstract void onBindViewHolder(Object item, T cardView);

    public void onUnbindViewHolder(T cardView) {

    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent) {
        if (parent instanceof HorizontalGridView) {
            ((HorizontalGridView) parent).setHorizontalSpacing(spacing);
        }
        return new ViewHolder(onCreateView());
    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder, Object item) {
        // The unchecked cast holds because every holder view here comes from onCreateView.
        onBindViewHolder(item, (T) viewHolder.view);
    }

    @Override
    public void onUnbindViewHolder(ViewHolder viewHolder) {
        onUnbindViewHolder((T) viewHolder.view);
    }
}
