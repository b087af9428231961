package app.mlkit.shared.core.tasks;

import com.google.android.gms.tasks.OnFailureListener;

/**
 * Told when a task fails; usable wherever a task takes a failure listener.
 */
public interface FailureListener extends OnFailureListener {
}
