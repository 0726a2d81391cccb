package app.tasks;

import com.google.android.gms.tasks.TaskCompletionSource;

import common.CommonUtils;
import common.ReportResult;

import java.util.Objects;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.TimeUnit;

import transport.ScheduleCallback;

import tasks.TaskRunnable;

/**
 * Completes taskSource once scheduling finishes: with the scheduling exception if there is one,
 * otherwise with result.
 */
public final class LookupCompletion implements ScheduleCallback {
    public final PlaceLookup lookup;
    public final TaskCompletionSource taskSource;
    public final ReportResult result;
    public final boolean awaitLatch;

    public LookupCompletion(final PlaceLookup lookup, final TaskCompletionSource taskSource, final boolean awaitLatch, final ReportResult result) {
        this.lookup = lookup;
        this.taskSource = taskSource;
        this.awaitLatch = awaitLatch;
        this.result = result;
    }

    @Override
    public final void onSchedule(final Exception ex) {
        final PlaceLookup lookup = this.lookup;
        final TaskCompletionSource taskSource = this.taskSource;
        final boolean awaitLatch = this.awaitLatch;
        final ReportResult result = this.result;
        Objects.requireNonNull(lookup);
        if (ex != null) {
            // trySetException leaves the task unchanged if it was already completed, so a second
            // callback cannot fail it.
            taskSource.trySetException(ex);
        }
        else {
            // With awaitLatch set, the result waits for the TaskRunnable worker or two seconds,
            // whichever is first; a timeout still sets the result.
            if (awaitLatch) {
                final CountDownLatch countDownLatch = new CountDownLatch(1);
                new Thread(new TaskRunnable(lookup, countDownLatch, 14)).start();
                final TimeUnit unit = TimeUnit.SECONDS;
                final ExecutorService executor = CommonUtils.executor;
                // Waits up to two seconds for the worker thread, restoring the interrupt flag afterwards.
                boolean interrupted = false;
                try {
                    final long nanos = unit.toNanos(2L);
                    final long deadline = nanos + System.nanoTime();
                    boolean await = false;
                    long remaining = nanos;
                    while (!await) {
                        try {
                            countDownLatch.await(remaining, TimeUnit.NANOSECONDS);
                            await = true;
                        }
                        catch (InterruptedException ex2) {
                            interrupted = true;
                            // Recomputing from the fixed deadline keeps repeated interrupts from
                            // stretching the total wait past two seconds.
                            remaining = deadline - System.nanoTime();
                        }
                    }
                }
                finally {
                    if (interrupted) {
                        Thread.currentThread().interrupt();
                    }
                }
            }
            taskSource.trySetResult(result);
        }
    }
}
