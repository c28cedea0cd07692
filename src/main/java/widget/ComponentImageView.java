/*
 * An ImageView subclass declaring only the single-argument Context constructor.
 */
package widget;

import android.content.Context;
import android.widget.ImageView;

public class ComponentImageView extends ImageView {
    public ComponentImageView(Context context) {
        super(context);
    }
}
