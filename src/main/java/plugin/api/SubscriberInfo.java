/*
 * Describes one subscriber class for EventBus lookups: the class, its SubscriberMethod array, and
 * the superclass's info, forming a chain.
 */
package plugin.api;

import org.greenrobot.eventbus.SubscriberMethod;

/**
 * Supplies a subscriber class, its superclass's info (if any) and its subscriber methods.
 */
public interface SubscriberInfo {
    public Class<?> getSubscriberClass();

    /**
     * The superclass's info is optional, so callers must allow for its absence.
     */
    public SubscriberInfo getSuperSubscriberInfo();

    public SubscriberMethod[] getSubscriberMethods();
}
