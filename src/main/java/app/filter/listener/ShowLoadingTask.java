/*
 * Runnable wrapper that lets the held fragment's showLoading be posted to run later.
 */
package app.filter.listener;

// post/showLoading
public final class ShowLoadingTask implements Runnable {
    public final RecommendFragment fragment;

    @Override
    public final void run() {
        this.fragment.showLoading();
    }

    public ShowLoadingTask(RecommendFragment frag) {
        super();
        this.fragment = frag;
    }
}
