package logging;

/** The ad log under the name some managers use; all of it is AdLog's. */
public final class AppLogger extends AdLog {
}
