/*
 * Base Leanback presenter that lets subclasses build and fill typed card views. onCreateViewHolder
 * wraps the card returned by createCard in a ViewHolder. Bind and unbind cast the holder's view
 * back to T and hand it to bindCard and unbindCard.
 */
package app.presenter;

import android.content.Context;
import android.view.ViewGroup;

import androidx.leanback.widget.BaseCardView;
import androidx.leanback.widget.HorizontalGridView;
import androidx.leanback.widget.Presenter;

import com.galsavik.jiogamestv.R;

public abstract class AbstractCardPresenter<T extends BaseCardView> extends Presenter {

    private final Context context;

    public AbstractCardPresenter(Context context) {
        this.context = context;
    }

    public Context getContext() {
        return context;
    }

    protected abstract T createCard();

    public abstract void bindCard(Object obj, T card);

    /**
     * Does nothing by default; subclasses override it to release card state.
     */
    public void unbindCard(T card) {

    }

    @Override
    public void onBindViewHolder(final ViewHolder viewHolder, Object item) {
        // The cast holds because every holder built here wraps a card from createCard.
        bindCard(item, (T)viewHolder.view);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent) {

        // Each new holder also zeroes the horizontal spacing of the row grid found under the
        // parent, so cards sit edge to edge.
        HorizontalGridView child = parent.findViewById(R.id.row_content);
        child.setHorizontalSpacing(0);

        T card = createCard();
        return new ViewHolder(card);
    }

    @Override
    public void onUnbindViewHolder(ViewHolder viewHolder) {
        unbindCard((T) viewHolder.view);
    }
}
