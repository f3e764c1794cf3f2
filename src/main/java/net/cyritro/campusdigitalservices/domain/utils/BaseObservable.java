package net.cyritro.campusdigitalservices.domain.utils;

import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.Set;

/**
 * Keeps the listeners of a use case. getListeners() gives a copy, so a listener may unregister
 * while being notified; listeners are notified in the order they registered.
 */
public abstract class BaseObservable<L> {

    private final Set<L> listeners = new LinkedHashSet<>();

    public final synchronized void registerListener(L listener) {
        listeners.add(listener);
    }

    public final synchronized void unregisterListener(L listener) {
        listeners.remove(listener);
    }

    protected final synchronized Set<L> getListeners() {
        return Collections.unmodifiableSet(new LinkedHashSet<>(listeners));
    }
}
