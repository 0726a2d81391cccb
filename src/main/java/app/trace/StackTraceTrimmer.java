/*
 * Crashlytics trimming strategy that caps a stack trace at maxSize frames by keeping its first and
 * last frames.
 */
package app.trace;

import com.google.firebase.crashlytics.internal.stacktrace.StackTraceTrimmingStrategy;

/**
 * Limitar exibição do stack trace.
 */
public final class StackTraceTrimmer implements StackTraceTrimmingStrategy {
  public final int maxSize;

  public StackTraceTrimmer() {
    this.maxSize = 1024;
  }

  @Override
  public final StackTraceElement[] getTrimmedStackTrace(final StackTraceElement[] elements) {
    StackTraceElement[] newTrace = elements;
    // With maxSize 1024, a 3000-frame trace keeps frames 0–511 and 2488–2999. A trace of 1024
    // frames or fewer is returned as the same array.
    if (elements.length > maxSize) {
      final int backHalf = maxSize / 2;
      final int frontHalf = maxSize - backHalf;
      newTrace = new StackTraceElement[maxSize];
      System.arraycopy(elements, 0, newTrace, 0, frontHalf);
      System.arraycopy(elements, elements.length - backHalf, newTrace, frontHalf, backHalf);
    }
    return newTrace;
  }
}
