package di.scoped;

import javax.inject.Provider;

/**
 * A {@link Provider} that caches the first value returned by its delegate.
 *
 * @param <T> the type
 */
public final class ScopedProvider<T> implements Provider<T> {
    public volatile Provider<T> provider;
    public volatile Object value = UNINITIALIZED;

    public static final Object UNINITIALIZED = new Object();

    /**
     * Wraps a delegate provider into a synchronized provider.
     */
    @SuppressWarnings("unchecked")
    public static <P extends Provider<T>, T> Provider<T> of(P delegate) {
        // An already scoped provider is returned as is, so caching is never layered twice.
        if (delegate instanceof ScopedProvider) {
            return delegate;
        }

        return new ScopedProvider<>(delegate);
    }

    public ScopedProvider(Provider<T> provider) {
        this.provider = provider;
    }

    /**
     * Fails when a recursive call stored a value that differs from the new one.
     */
    public static Object reentrantCheck(Object currentInstance, Object newInstance) {
        // UNINITIALIZED means no earlier value was stored; the same instance passes too.
        if (currentInstance != UNINITIALIZED && currentInstance != newInstance) {
            throw new IllegalStateException(
                    "Scoped provider was invoked recursively returning different results: "
                            + currentInstance
                            + " & "
                            + newInstance
                            + ". This is likely due to a circular dependency.");
        }
        return newInstance;
    }

    @Override
    public T get() {
        Object reference = value;
        // Double-checked locking: the volatile read skips the lock once a value is cached.
        if (reference == UNINITIALIZED) {
            synchronized (this) {
                reference = value;
                if (reference == UNINITIALIZED) {
                    reference = provider.get();
                    // provider.get() may re-enter get() on this thread and store a value there; a
                    // differing result fails here.
                    reentrantCheck(value, reference);

                    value = reference;
                    // The delegate is never called again once value is set, so dropping it lets it
                    // be collected.
                    provider = null;
                }
            }
        }

        return (T) reference;
    }
}
