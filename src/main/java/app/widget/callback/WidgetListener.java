/*
 * Declares widget callbacks: a refresh, and named progress with two counts and two float values.
 */
package app.widget.callback;

public interface WidgetListener {
    void onRefresh();

    void onProgress(String name, int current, int total, float first, float second);
}
