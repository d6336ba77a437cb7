package cc.ralnenex.find;

class EventRefreshListener implements RefreshListener {
    final EventFragment fragment;

    EventRefreshListener(EventFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRefresh() {
        fragment.page = 1;
        fragment.loadEvents(true);
    }

    @Override
    public void onLoadMore() {
        fragment.page++;
        fragment.loadEvents(false);
    }
}
