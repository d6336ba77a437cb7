package cc.ralnenex.find;

class ClubRefreshListener implements RefreshListener {
    final ClubFragment fragment;

    ClubRefreshListener(ClubFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRefresh() {
        fragment.page = 1;
        fragment.loadClubs(true);
    }

    @Override
    public void onLoadMore() {
        fragment.page++;
        fragment.loadClubs(false);
    }
}
