package app.util2;

import continuations.Resumable;

import coroutines.ActiveState;
import coroutines.CancellableResumption;
import coroutines.CompletableCoroutineJob;
import coroutines.CompletedResume;
import coroutines.CoroutineJob;
import coroutines.CoroutineJobImpl;
import coroutines.ExceptionHandler;
import coroutines.FailedState;
import coroutines.ResultWithCancellation;

import errors.ThrowableUtils;

import functions.BinaryFunction;
import functions.UnaryFunction;

import jobstate.JobStates;

import marker.ValueState;

import ranges.IntInterval;

import scheduler.internal.DispatchedResumable;
import scheduler.internal.ExceptionHandlers;
import scheduler.internal.ScopedCoroutine;

import symbols.InternalSymbols;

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
    * Returns radix only if IntInterval(2, 36) contains it; otherwise throws
    * IllegalArgumentException.
    */
   public static final int checkRadix(int radix) {
      if (!(new IntInterval(2, 36)).contains(radix)) {
         throw new IllegalArgumentException("radix " + radix + " was not in valid range " + (new IntInterval(2, 36)));
      } else {
         return radix;
      }
   }

   /**
    * Closes a possibly null resource. With a cause, a close failure is added to it as suppressed;
    * without one, it propagates.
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
                  ThrowableUtils.addSuppressed(cause, exception);
               }
            }
         }
      } catch (Throwable e) {
         // Rethrows unchecked so a checked IOException from close need not be declared.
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
         // Compares upper-cased, then lower-cased forms, since some characters only match after
         // both conversions.
         return upperCaseChar != otherUpperCaseChar && Character.toLowerCase(upperCaseChar) != Character.toLowerCase(otherUpperCaseChar) ? false : true;
      }
   }

   /**
    * Reuses the resumable's cached cancellable continuation when it can be claimed; otherwise
    * builds a new one.
    */
   public static final CancellableResumption getOrCreateCancellable(Resumable delegate) {
      if (!(delegate instanceof DispatchedResumable)) {
         return new CancellableResumption<>(delegate, 1);
      }
      DispatchedResumable dispatched = (DispatchedResumable) delegate;
      AtomicReferenceFieldUpdater reusableUpdater = DispatchedResumable.REUSABLE_CONTINUATION;
      CancellableResumption claimed;
      // Claim the reusable continuation, spinning while another caller holds it.
      while (true) {
         Object state = reusableUpdater.get(dispatched);
         // Nothing cached: mark the slot claimed and fall through to a fresh continuation.
         if (state == null) {
            DispatchedResumable.REUSABLE_CONTINUATION.set(dispatched, InternalSymbols.REUSABLE_CLAIMED);
            claimed = null;
            break;
         }
         if (state instanceof CancellableResumption) {
            AtomicReferenceFieldUpdater updater = DispatchedResumable.REUSABLE_CONTINUATION;
            ValueState claimedMarker = InternalSymbols.REUSABLE_CLAIMED;
            boolean swapped;
            while (true) {
               // The CAS retries only while the slot still holds the same state; any change sends
               // control back to the outer scan.
               if (updater.compareAndSet(dispatched, state, claimedMarker)) {
                  swapped = true;
                  break;
               }
               if (updater.get(dispatched) != state) {
                  swapped = false;
                  break;
               }
            }
            if (swapped) {
               claimed = (CancellableResumption) state;
               break;
            }
            continue;
         }
         // A claimed marker or a Throwable makes the outer loop spin again; any other value is an
         // inconsistent state.
         if (state != InternalSymbols.REUSABLE_CLAIMED && !(state instanceof Throwable)) {
            throw new IllegalStateException(("Inconsistent state " + state).toString());
         }
      }
      if (claimed != null) {
         boolean reset = true;
         AtomicReferenceFieldUpdater stateUpdater = CancellableResumption.STATE;
         Object state = stateUpdater.get(claimed);
         // A completed state with a resume token cannot be reused: it is detached and a new
         // continuation returned.
         if (state instanceof CompletedResume && ((CompletedResume) state).resumeToken != null) {
            claimed.detachChild();
            reset = false;
         } else {
            // reset decision and index, then mark active again
            CancellableResumption.DECISION_AND_INDEX.set(claimed, 536870911);
            stateUpdater.set(claimed, ActiveState.INSTANCE);
         }
         if (reset) {
            return claimed;
         }
      }
      return new CancellableResumption<>(delegate, 2);
   }

   @SuppressWarnings("unchecked")
   public static final void handleCoroutineException(CoroutineContext context, Throwable exception) {
      // Each platform handler is tried; a handler's own failure goes to the thread's uncaught
      // handler, wrapping the original unless the handler rethrew it.
      for (ExceptionHandler handler : (List<ExceptionHandler>) ExceptionHandlers.PLATFORM_HANDLERS) {
         try {
            handler.handleException(exception);
         } catch (Throwable handlerError) {
            Throwable reported;
            if (exception == handlerError) {
               reported = exception;
            } else {
               reported = new RuntimeException("Exception while trying to handle coroutine exception", handlerError);
               ThrowableUtils.addSuppressed(reported, exception);
            }
            Thread thread = Thread.currentThread();
            thread.getUncaughtExceptionHandler().uncaughtException(thread, reported);
         }
      }
      try {
         // Attaches the context as a suppressed diagnostic; a failure doing so is ignored so
         // reporting still proceeds.
         ThrowableUtils.addSuppressed(exception, new DiagnosticCoroutineContextException(context));
      } catch (Throwable ignored) {
      }
      Thread thread = Thread.currentThread();
      // After all handlers run, the exception always reaches the current thread's uncaught
      // handler.
      thread.getUncaughtExceptionHandler().uncaughtException(thread, exception);
   }

   /**
    * Reads until read() returns -1, copying in 8192-char chunks; the reader is not closed here.
    */
   public static final String readText(Reader reader) {
      try {
         StringWriter writer = new StringWriter();
         char[] chars = new char[8192];
         for (int read = reader.read(chars); read >= 0; read = reader.read(chars)) {
            writer.write(chars, 0, read);
         }
         return writer.toString();
      } catch (Throwable e) {
         throw sneakyThrow(e);
      }
   }

   /**
    * Turns a FailedState into a failure Result; other states pass through unchanged.
    */
   public static final Object recoverResult(Object state) {
      return state instanceof FailedState ? ResultKt.createFailure(((FailedState) state).cause) : state;
   }

   /**
    * Binary search of the first f.length entries of g for pos + 1. With entries [3, 7, 10]: pos 2
    * finds 3 at index 0, pos 3 misses and gives 1, pos 6 finds 7 at index 1.
    */
   public static final int segmentIndexFor(SegmentedByteString byteString, int pos) {
      int[] directory = byteString.g;
      int key = pos + 1;
      int low = 0;
      int high = byteString.f.length - 1;
      int index;

      while (true) {
         if (low > high) {
            // -low - 1 marks a miss; the final ~index turns it back into low, so the result is
            // never negative.
            index = -low - 1;
            break;
         }
         // Unsigned shift keeps the midpoint correct even if low + high overflows int.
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

      return index < 0 ? ~index : index;
   }

   /**
    * Runs block on the current thread; a thrown exception becomes a FailedState that completes the
    * coroutine.
    */
   public static final Object startUndispatched(ScopedCoroutine coroutine, Object receiver, BinaryFunction block) {
      try {
         Object result;
         try {
            result = block.invoke(receiver, coroutine);
         } catch (Throwable e) {
            result = new FailedState(e);
         }
         Object finalResult = CoroutineSingletons.COROUTINE_SUSPENDED;
         // A suspended block, or one whose coroutine waits on children, yields
         // COROUTINE_SUSPENDED.
         if (result != finalResult) {
            Object state = coroutine.completeOnce(result);
            if (state != JobStates.COMPLETING_WAITING_CHILDREN) {
               if (state instanceof FailedState) {
                  // A failed completion is rethrown to the caller instead of returned.
                  throw ((FailedState) state).cause;
               }
               finalResult = JobStates.unboxState(state);
            }
         }
         return finalResult;
      } catch (Throwable e) {
         throw sneakyThrow(e);
      }
   }

   public static final Object toState(Object result, UnaryFunction onCancellation) {
      // A null from Result.a keeps result, wrapped with onCancellation if given; otherwise it
      // becomes a FailedState holding that throwable.
      Throwable failure = Result.a(result);
      if (failure == null) {
         if (onCancellation != null) {
            result = new ResultWithCancellation(result, onCancellation);
         }
      } else {
         result = new FailedState(failure);
      }
      return result;
   }

   public static double toRadians(double degrees) {
      // E.g. 180 degrees gives pi, 90 gives about 1.5708.
      return degrees * 3.141592653589793 / 180.0;
   }

   public static CompletableCoroutineJob createJob() {
      return new CoroutineJobImpl(null);
   }

   public static final void cancelJob(CoroutineContext context, CancellationException cause) {
      // Does nothing when the context has no job.
      CoroutineJob job = context.get(CoroutineJob.Key.INSTANCE);
      if (job != null) {
         job.cancel(cause);
      }
   }

   public static final void ensureActive(CoroutineContext context) {
      CoroutineJob job = context.get(CoroutineJob.Key.INSTANCE);
      if (job != null) {
         ensureActive(job);
      }
   }

   public static final void ensureActive(CoroutineJob job) {
      // Throws the job's cancellation exception once the job is no longer active.
      if (!job.isActive()) {
         throw job.getCancellationException();
      }
   }

   public static Object nextOrNull(Iterator iterator) {
      // Returns null both when exhausted and when the next element is itself null.
      return iterator.hasNext() ? iterator.next() : null;
   }

   public static final boolean isWhitespace(char c) {
      // Also counts Unicode space characters such as no-break space, which Character.isWhitespace
      // rejects.
      return Character.isWhitespace(c) || Character.isSpaceChar(c);
   }

   // Rethrows any throwable without declaring it.
   @SuppressWarnings("unchecked")
   private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
      throw (T) thrown;
   }
}
