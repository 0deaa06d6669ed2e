/*
 * Defers observer registration: holds a LifecycleHost and, only when invoked, passes a new
 * StateObserver built on that host to the host lifecycle's a method, then returns t_2.a.
 */
package app.lifecycle;

import lg.t_2;
import zg.a_2;

public final class LifecycleObserverRegistrar implements a_2 {
    public final LifecycleHost host;

    public LifecycleObserverRegistrar(LifecycleHost host) {
        this.host = host;
    }

    // Attaches a StateObserver to the host's lifecycle.
    @Override
    public final Object invoke() {
        LifecycleHost host = this.host;
        host.getLifecycle().a(new StateObserver(host));
        return t_2.a;
    }
}
