package com.mj.callapp.generated.callback;

/**
 * Refresh listener that passes a fixed source id to its handler, so one handler can serve several
 * refresh sources.
 */
public final class OnClickCallback implements androidx.swiperefreshlayout.widget.SwipeRefreshLayout.OnRefreshListener {
    final Listener listener;
    final int sourceId;

    public interface Listener {
        void onRefresh(int sourceId);
    }

    public OnClickCallback(Listener listener, int sourceId) {
        this.listener = listener;
        this.sourceId = sourceId;
    }

    @Override
    public void onRefresh() {
        listener.onRefresh(sourceId);
    }
}
