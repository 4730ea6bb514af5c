/*
 * Tap and long-press callbacks, each receiving the item's view and position.
 */
package vmax.com.khammam.recycler_click_listener;

import android.view.View;

public interface ClickListener {

    void onClick(View view, int position);

    void onLongClick(View view, int position);
}
