/*
 * Ties a fixed list position to a long click and forwards it to the handler. It returns the
 * handler's boolean, which tells Android whether the long click was consumed.
 */
package com.mj.callapp.generated.callback;

public final class IndexedLongClickListener implements android.view.View.OnLongClickListener {
    final ItemLongClickHandler handler;
    final int position;

    public interface ItemLongClickHandler {
        boolean onItemLongClick(int position, android.view.View view);
    }

    public IndexedLongClickListener(ItemLongClickHandler handler, int position) {
        this.handler = handler;
        this.position = position;
    }

    @Override
    public boolean onLongClick(android.view.View view) {
        return handler.onItemLongClick(position, view);
    }
}
