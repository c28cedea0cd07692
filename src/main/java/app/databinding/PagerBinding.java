/*
 * Keeps a title TextView and a ViewPager in final fields, supplied by a subclass through the
 * protected constructor, so callers can use them directly.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

public abstract class PagerBinding extends ViewDataBinding {

    @NonNull
    public final TextView titleText;

    @NonNull
    public final ViewPager viewPager;

    protected PagerBinding(Object bindingComponent, View root, int localFieldCount,
            TextView titleText, ViewPager viewPager) {
        super(bindingComponent, root, localFieldCount);
        this.titleText = titleText;
        this.viewPager = viewPager;
    }
}
