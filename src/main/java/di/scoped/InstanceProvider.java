/*
 * Provider that always returns the single instance it was built with.
 */
package di.scoped;

import javax.inject.Provider;

public final class InstanceProvider<T> implements Provider<T> {
    public final T instance;

    public InstanceProvider(T instance) {
        this.instance = instance;
    }

    @Override
    public T get() {
        return instance;
    }
}
