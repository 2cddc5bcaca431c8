/*
 * Ties a fixed list position to a view click. onClick passes the clicked view and the position
 * captured at construction to the handler, so each bound item needs its own instance.
 */
package com.mj.callapp.generated.callback;

public final class IndexedClickListener implements android.view.View.OnClickListener {
    final ItemClickHandler handler;
    final int position;

    public interface ItemClickHandler {
        void onItemClick(int position, android.view.View view);
    }

    public IndexedClickListener(ItemClickHandler handler, int position) {
        this.handler = handler;
        this.position = position;
    }

    @Override
    public void onClick(android.view.View view) {
        handler.onItemClick(position, view);
    }
}
