/*
 * Process-wide serial executor: enqueue appends a task and starts a QueueWorker thread only when
 * none is running.
 */
package background;

import java.util.LinkedList;

public final class SerialTaskRunner {

    private static SerialTaskRunner instance = new SerialTaskRunner();
    Thread worker = null;
    LinkedList<Runnable> tasks = new LinkedList<>();

    public static SerialTaskRunner getInstance() {
        return instance;
    }

    public final synchronized void enqueue(Runnable r) {
        tasks.add(r);
        // Null means no live worker, because QueueWorker clears this field when it exits.
        if (worker==null) {
            worker = new Thread(new QueueWorker(this)); worker.start();
        }
    }
}
