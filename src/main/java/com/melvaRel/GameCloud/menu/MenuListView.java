/*
 * Builds a whole menu page once, in the constructor, as a vertical column: for each group its
 * title text, then one view per entry in array order. Entries with hasToggle become check boxes
 * that report each change through onToggle. The rest become buttons with their icon at the left,
 * reporting a click through onAction with the entry itself as extra. The view keeps no state, so
 * changed groups need a new view.
 */
package com.melvaRel.GameCloud.menu;

import android.content.Context;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A menu page: each group's title, then its entries as buttons, or as switches for the entries
 * that have one. Choosing an entry tells the listener its type.
 */
public class MenuListView extends FrameLayout {

    public interface MenuActionListener {
        /** extra is the chosen entry. */
        void onAction(MenuGroup.MenuItemType menuItem, Object extra);

        void onToggle(MenuGroup.MenuItemType menuItem, boolean state);
    }

    public MenuListView(Context context, MenuGroup[] groups, final MenuActionListener listener) {
        super(context);
        LinearLayout list = new LinearLayout(context);
        list.setOrientation(LinearLayout.VERTICAL);
        for (MenuGroup group : groups) {
            TextView title = new TextView(context);
            title.setText(group.title);
            list.addView(title);
            for (final MenuGroup.MenuItem2 item : group.items) {
                // Title alone when there is no description, else title and description on two
                // lines.
                String text = item.description == null ? item.title : item.title + "\n" + item.description;
                if (item.hasToggle) {
                    CheckBox toggle = new CheckBox(context);
                    toggle.setText(text);
                    toggle.setChecked(item.checked);
                    // The listener is attached after setChecked, so the starting state is not
                    // reported; after that, every change is.
                    toggle.setOnCheckedChangeListener((view, checked) -> listener.onToggle(item.type, checked));
                    list.addView(toggle);
                } else {
                    Button button = new Button(context);
                    button.setText(text);
                    // An iconRes of 0 shows no icon.
                    button.setCompoundDrawablesWithIntrinsicBounds(item.iconRes, 0, 0, 0);
                    button.setOnClickListener(view -> listener.onAction(item.type, item));
                    list.addView(button);
                }
            }
        }
        addView(list);
    }
}
