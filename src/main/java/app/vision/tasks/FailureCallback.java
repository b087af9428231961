package app.vision.tasks;

import com.google.android.gms.tasks.OnFailureListener;

/**
 * Told when a task fails; usable wherever a task takes a failure listener.
 */
public interface FailureCallback extends OnFailureListener {
}
