/*
 * Wraps one IdentifierDelegate obtained from the chosen factory and loads it lazily. It also
 * normalises the delegate's output into a single language tag. loadModel and release must run on
 * the worker thread of the inherited task queue. identifyLanguage loads the model on demand, so
 * callers never call loadModel first. After release, the next identification creates and loads a
 * fresh delegate.
 */
package app.langid.internal;

import android.content.Context;

import androidx.annotation.Nullable;
import androidx.annotation.WorkerThread;

import com.google.mlkit.nl.languageid.IdentifiedLanguage;

import app.chat.callback.RequestHelper;
import app.langid.LanguageIdOptions;
import app.mlkit.common.MlKitException;

import app.mlkit.common.internal.ManagedResource;
import app.mlkit.common.internal.WorkerQueue;

import java.util.Iterator;
import java.util.List;
import java.util.Objects;

public final class DelegatingIdentifier extends ManagedResource {
  public final Context context;
  public final IdentifierFactory factory;
  public final boolean isThickModel;
  @Nullable
  public IdentifierDelegate delegate;
  /**
   * Handed to the factory when the delegate is created.
   */
  public LanguageIdOptions options;

  public DelegatingIdentifier(Context context, IdentifierFactory factory) {
    this.context = context;
    this.factory = factory;
    // True only for factories reporting priority 100, which ThickIdentifierFactory returns.
    this.isThickModel = factory.getPriority() == 100;
  }

  @Override
  @WorkerThread
  public final void loadModel() throws MlKitException {
    WorkerQueue currentTask = taskQueue;
    Objects.requireNonNull(currentTask);
    // Rejects calls made from any thread other than the queue's worker thread.
    RequestHelper.checkState(Thread.currentThread().equals(currentTask.workerThread.get()));
    // Creation happens once, so repeated calls are no-ops until release clears the delegate.
    if (this.delegate == null) {
      this.delegate = factory.createIdentifier(context, options);
      this.delegate.loadModel();
    }
  }

  @WorkerThread
  public final String identifyLanguage(String content, float confidence)
      throws MlKitException {
    if (this.delegate == null) {
      this.loadModel();
    }
    // Empty text short-circuits to "und" without consulting the delegate, but only after the model
    // has been loaded.
    if (content.isEmpty()) {
        return "und";
    }

    IdentifierDelegate delegate = this.delegate;
    Objects.requireNonNull(delegate, "null reference");
    List<IdentifiedLanguage> languages = delegate.identify(content, confidence);
    String result = "";
    Iterator<IdentifiedLanguage> iterator = languages.iterator();
    // Take the first result that is not "unknown".
    while (true) {
      if (!iterator.hasNext()) {
        break;
      }
      IdentifiedLanguage language = iterator.next();
      // For example, results [unknown, fr, de] yield "fr", an empty list yields "und", and [iw]
      // yields "he".
      if ("unknown".equals(language.getLanguageTag())) continue;
      result = language.getLanguageTag();
      break;
    }
    // "und" when nothing was identified; the old Hebrew code "iw" is reported as "he".
    return result.isEmpty() ? "und": "iw".equals(result) ? "he" : result;
  }

  @WorkerThread
  @Override
  public final void release() {
    WorkerQueue task = taskQueue;
    Objects.requireNonNull(task);
    RequestHelper.checkState(Thread.currentThread().equals(task.workerThread.get()));

    // A second release, or a release before any load, does nothing.
    if (this.delegate != null) {
      delegate.release();
      delegate = null;
    }
  }
}
