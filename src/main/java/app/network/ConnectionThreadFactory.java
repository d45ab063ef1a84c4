/*
 * Thread factory that lets the default factory build each thread, then renames it
 * connectionLostChecker-N.
 */
package app.network;

import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

public final class ConnectionThreadFactory implements ThreadFactory {

    public final ThreadFactory delegate = Executors.defaultThreadFactory();

    public final AtomicInteger threadCount = new AtomicInteger(1);

    public final String namePrefix;

    public ConnectionThreadFactory() {
        this.namePrefix = "connectionLostChecker";
    }

    @Override
    public final Thread newThread(Runnable runnable) {
        final Thread thread = delegate.newThread(runnable);
        // getAndIncrement is atomic, so concurrent calls get distinct numbers: the first thread is
        // -1, the second -2.
        thread.setName(namePrefix + "-" + threadCount.getAndIncrement());
        return thread;
    }
}
