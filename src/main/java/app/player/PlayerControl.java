/*
 * Playback commands a player accepts: start, pause, resume, and seek to a position.
 */
package app.player;

public interface PlayerControl {
    void seekTo(int i);

    void pause();

    void resume();

    void start();
}
