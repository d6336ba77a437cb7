package cc.ralnenex.team;


class ScrollDistanceListener implements cc.ralnenex.view.ScrollDistanceListener {
    final TeamListActivity activity;

    ScrollDistanceListener(TeamListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPullUp(float distance, boolean isMax) {
        move(distance, isMax);
    }

    @Override
    public void onPullDown(float distance, boolean isMax) {
        move(distance, isMax);
    }

    // While the finger is down the header follows the pull (damped by the screen's 1.8 ratio); on
    // release it snaps open or shut.
    private void move(float distance, boolean isMax) {
        if (!isMax) {
            activity.pullLayout.pullBy(distance / 1.8f);
        } else {
            activity.pullLayout.settle();
        }
    }
}
