package plugin.api;

import org.greenrobot.eventbus.SubscriberMethod;

/**
 * Supplies a target type, an optional parent source and a set of arguments.
 */
public interface ArgumentSource {
    public Class<?> getTargetType();

    /**
     * The parent is optional, so callers must allow for its absence.
     */
    public ArgumentSource getParent();

    public SubscriberMethod[] getArguments();
}
