/*
 * A Callable that performs one identification through DelegatingIdentifier and returns the
 * resulting language tag. On success it passes the start time and wrapped result to impl.oO with
 * NO_ERROR. A runtime failure is reported with UNKNOWN_ERROR and then rethrown.
 */
package app.langid.internal;

import android.os.SystemClock;

import com.google.mlkit.nl.languageid.internal.LanguageIdentifierImpl;

import app.mlkit.common.MlKitException;

import encoding.protobuf.ContextDataWrapper;
import encoding.protobuf.ErrorCode;
import encoding.protobuf.InfoHolder;
import encoding.protobuf.TextCopy;
import encoding.protobuf.TextHolder;

import java.util.concurrent.Callable;

public final class IdentifyTask implements Callable {
  public final LanguageIdentifierImpl impl;
  public final DelegatingIdentifier identifier;
  public final String text;
  public final boolean shouldLog;


  public IdentifyTask(LanguageIdentifierImpl impl,DelegatingIdentifier identifier,String text,boolean shouldLog){
    this.impl = impl;
    this.identifier = identifier;
    this.text = text;
    this.shouldLog = shouldLog;
  }

  @Override
  public final Object call() throws MlKitException {
    LanguageIdentifierImpl impl = this.impl;
    DelegatingIdentifier identifier = this.identifier;
    String text = this.text;
    boolean shouldLog = this.shouldLog;

    // A null threshold falls back to 0.5 when identifying below.
    Float confidence = impl.a.confidenceThreshold;
    // elapsedRealtime is monotonic, so the start time is unaffected by wall-clock changes.
    long startAt = SystemClock.elapsedRealtime();
    try {
      // Only the first 200 characters are identified; the default threshold is 0.5.
      String string = identifier.identifyLanguage(text.substring(0, Math.min(text.length(), 200)),
          confidence != null ? confidence.floatValue() : 0.5F);
      InfoHolder infoHolder = new InfoHolder();
      TextHolder holder = new TextHolder();
      holder.text = string;
      infoHolder.info = new TextCopy(holder);
      impl.oO(startAt, shouldLog,null, new ContextDataWrapper(infoHolder), ErrorCode.NO_ERROR);
      return string;
    } catch( RuntimeException exception) {
      impl.oO(startAt,shouldLog,null,null,ErrorCode.UNKNOWN_ERROR);
      throw exception;
    }
  }

}
