package stats;

import report.AdErrorReporter;

/** The error reporter under the name some managers use; all of it is AdErrorReporter's. */
public final class AdStats extends AdErrorReporter {
}
