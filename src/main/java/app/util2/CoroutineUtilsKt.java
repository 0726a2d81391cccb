/*
 * Static helpers for four areas: radix and character checks, reading and closing streams,
 * coroutine exception and result handling, and binary search over an okio segment directory. The
 * coroutine helpers turn results into job states: toState wraps a Result, startUndispatched runs a
 * block and completes the coroutine with it, and recoverResult turns a failure state back into a
 * Result. closeFinally, readText and startUndispatched all rethrow through sneakyThrow, so checked
 * exceptions escape without being declared. The job helpers read the Job from a CoroutineContext
 * and do nothing when the context has none.
 */
package app.util2;

import kotlinx.coroutines.CompletableJob;

import kotlinx.coroutines.Job;
import kotlinx.coroutines.JobImpl;
import kotlinx.coroutines.CoroutineExceptionHandler;
import kotlinx.coroutines.CompletedExceptionally;
import kotlinx.coroutines.CompletedWithCancellation;

import kotlin.ExceptionsKt;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function1;

import kotlinx.coroutines.JobSupportKt;

import kotlinx.coroutines.internal.CoroutineExceptionHandlerImplKt;

import kotlin.ranges.IntRange;

import kotlinx.coroutines.internal.ScopeCoroutine;

import java.io.Closeable;
import java.io.Reader;
import java.io.StringWriter;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.CancellationException;
import java.util.concurrent.atomic.AtomicReferenceFieldUpdater;

import kotlin.Result;
import kotlin.ResultKt;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlinx.coroutines.internal.DiagnosticCoroutineContextException;

import okio.SegmentedByteString;

public class CoroutineUtilsKt {

   /**
    * Returns radix only if IntRange(2, 36) contains it; otherwise throws
    * IllegalArgumentException.
    */
   public static final int checkRadix(int radix) {
      // Character.MIN_RADIX is 2 and MAX_RADIX is 36, so radix 1 or 37 throws, while 10 and 16
      // come back unchanged.
      if (!(new IntRange(Character.MIN_RADIX, Character.MAX_RADIX)).contains(radix)) {
         throw new IllegalArgumentException("radix " + radix + " was not in valid range " + (new IntRange(Character.MIN_RADIX, Character.MAX_RADIX)));
      } else {
         return radix;
      }
   }

   /**
    * With no cause, a close failure propagates to the caller; with a cause, it is attached to that
    * cause as suppressed. The cause itself is not rethrown here, and a null closeable does
    * nothing.
    */
   public static final void closeFinally(Closeable closeable, Throwable cause) {
      try {
         if (closeable != null) {
            if (cause == null) {
               closeable.close();
            } else {
               try {
                  closeable.close();
               } catch (Throwable exception) {
                  ExceptionsKt.addSuppressed(cause, exception);
               }
            }
         }
      } catch (Throwable e) {
         // Reached only when the cause was null, because the inner catch handles close failures in
         // the other case.
         throw sneakyThrow(e);
      }
   }

   public static final boolean charEquals(char c, char other, boolean ignoreCase) {
      if (c == other) {
         return true;
      } else if (!ignoreCase) {
         return false;
      } else {
         char upperCaseChar = Character.toUpperCase(c);
         char otherUpperCaseChar = Character.toUpperCase(other);
         // Compares both the upper-case and the lower-of-upper forms, so letters whose case
         // mapping is not one-to-one still match when either form agrees.
         return upperCaseChar != otherUpperCaseChar && Character.toLowerCase(upperCaseChar) != Character.toLowerCase(otherUpperCaseChar) ? false : true;
      }
   }

   @SuppressWarnings("unchecked")
   public static final void handleCoroutineException(CoroutineContext context, Throwable exception) {
      // Each platform handler gets the exception; a handler that throws does not stop the loop,
      // and its failure goes to the thread's uncaught handler.
      for (CoroutineExceptionHandler handler : (List<CoroutineExceptionHandler>) CoroutineExceptionHandlerImplKt.getPlatformExceptionHandlers()) {
         try {
            handler.handleException(context, exception);
         } catch (Throwable handlerError) {
            Throwable reported;
            // If the handler rethrew the same exception, it is reported as is rather than wrapped
            // and suppressed onto itself.
            if (exception == handlerError) {
               reported = exception;
            } else {
               reported = new RuntimeException("Exception while trying to handle coroutine exception", handlerError);
               ExceptionsKt.addSuppressed(reported, exception);
            }
            Thread thread = Thread.currentThread();
            thread.getUncaughtExceptionHandler().uncaughtException(thread, reported);
         }
      }
      try {
         // The context is attached as a suppressed diagnostic; any failure while attaching it is
         // ignored so that the report below still happens.
         ExceptionsKt.addSuppressed(exception, new DiagnosticCoroutineContextException(context));
      } catch (Throwable ignored) {
      }
      Thread thread = Thread.currentThread();
      // This runs after every platform handler, so the exception always reaches the current
      // thread's uncaught handler once more.
      thread.getUncaughtExceptionHandler().uncaughtException(thread, exception);
   }

   /**
    * The reader is not closed here, so the caller keeps ownership of it.
    */
   public static final String readText(Reader reader) {
      try {
         StringWriter writer = new StringWriter();
         char[] chars = new char[8192];
         // read returns -1 at end of stream, which ends the loop; chunks of up to 8192 chars are
         // appended in order.
         for (int read = reader.read(chars); read >= 0; read = reader.read(chars)) {
            writer.write(chars, 0, read);
         }
         return writer.toString();
      } catch (Throwable e) {
         throw sneakyThrow(e);
      }
   }

   /**
    * Turns a CompletedExceptionally into a failure Result; other states pass through unchanged.
    */
   public static final Object recoverResult(Object state) {
      return state instanceof CompletedExceptionally ? ResultKt.createFailure(((CompletedExceptionally) state).cause) : state;
   }

   /**
    * Binary search of the first segments.length entries of directory for pos + 1. With entries [3, 7, 10]: pos 2
    * finds 3 at index 0, pos 3 misses and gives 1, pos 6 finds 7 at index 1.
    */
   public static final int segmentIndexFor(SegmentedByteString byteString, int pos) {
      int[] directory = byteString.getDirectory$okio();
      // The directory holds end offsets, so the search key is pos + 1.
      int key = pos + 1;
      int low = 0;
      int high = byteString.getSegments$okio().length - 1;
      int index;

      while (true) {
         if (low > high) {
            index = -low - 1;
            break;
         }
         // The addition binds before >>>, and the unsigned shift keeps the midpoint non-negative
         // even if low + high overflows.
         int mid = low + high >>> 1;
         int midVal = directory[mid];
         if (midVal < key) {
            low = mid + 1;
         } else if (midVal > key) {
            high = mid - 1;
         } else {
            index = mid;
            break;
         }
      }

      // A miss is stored as -low - 1, so ~index restores low, the insertion point.
      return index < 0 ? ~index : index;
   }

   /**
    * Runs block on the current thread; a thrown exception becomes a CompletedExceptionally that
    * completes the coroutine.
    */
   public static final Object startUndispatched(ScopeCoroutine coroutine, Object receiver, Function2 block) {
      try {
         Object result;
         try {
            result = block.invoke(receiver, coroutine);
         } catch (Throwable e) {
            result = new CompletedExceptionally(e, false);
         }
         // A block that suspended returns COROUTINE_SUSPENDED unchanged, and the coroutine is left
         // uncompleted.
         Object finalResult = CoroutineSingletons.COROUTINE_SUSPENDED;
         if (result != finalResult) {
            Object state = coroutine.makeCompletingOnce$kotlinx_coroutines_core(result);
            // When completion must wait for children, COROUTINE_SUSPENDED is still returned.
            if (state != JobSupportKt.COMPLETING_WAITING_CHILDREN) {
               if (state instanceof CompletedExceptionally) {
                  // A failed final state is thrown to the caller instead of being returned.
                  throw ((CompletedExceptionally) state).cause;
               }
               // Other states are unboxed into the plain value the caller sees.
               finalResult = JobSupportKt.unboxState(state);
            }
         }
         return finalResult;
      } catch (Throwable e) {
         throw sneakyThrow(e);
      }
   }

   public static final Object toState(Object result, Function1 onCancellation) {
      // A result other than Result.Failure is kept, wrapped with onCancellation if given; otherwise
      // it becomes a CompletedExceptionally holding that throwable.
      Throwable failure = result instanceof Result.Failure ? ((Result.Failure) result).exception : null;
      if (failure == null) {
         if (onCancellation != null) {
            result = new CompletedWithCancellation(result, onCancellation);
         }
      } else {
         result = new CompletedExceptionally(failure, false);
      }
      return result;
   }

   public static double toRadians(double degrees) {
      // For example, 180.0 degrees gives Math.PI and 90.0 gives PI / 2.
      return degrees * Math.PI / 180.0;
   }

   public static CompletableJob createJob() {
      // The null argument creates the job with no parent.
      return new JobImpl(null);
   }

   /**
    * Does nothing when the context has no Job.
    */
   public static final void cancelJob(CoroutineContext context, CancellationException cause) {
      Job job = context.get(Job.Key);
      if (job != null) {
         job.cancel(cause);
      }
   }

   /**
    * Does nothing when the context has no Job.
    */
   public static final void ensureActive(CoroutineContext context) {
      Job job = context.get(Job.Key);
      if (job != null) {
         ensureActive(job);
      }
   }

   /**
    * A completed job is not active either, so this throws for completed jobs as well as cancelled
    * ones.
    */
   public static final void ensureActive(Job job) {
      if (!job.isActive()) {
         throw job.getCancellationException();
      }
   }

   public static Object nextOrNull(Iterator iterator) {
      // A null result may mean either the end of the iterator or a null element.
      return iterator.hasNext() ? iterator.next() : null;
   }

   public static final boolean isWhitespace(char c) {
      // isSpaceChar adds characters such as the no-break space U+00A0, which isWhitespace rejects.
      return Character.isWhitespace(c) || Character.isSpaceChar(c);
   }

   // Rethrows any throwable without declaring it.
   @SuppressWarnings("unchecked")
   private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
      throw (T) thrown;
   }
}
