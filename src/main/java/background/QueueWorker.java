/*
 * Runs queued tasks one at a time on a background thread, removing each task under the runner's
 * lock and running it outside that lock.
 */
package background;

final class QueueWorker implements Runnable {
    final SerialTaskRunner owner;

    QueueWorker(SerialTaskRunner owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        try {
            android.os.Process.setThreadPriority(android.os.Process.THREAD_PRIORITY_DEFAULT);
            while (true) {
                Runnable runnable;
                synchronized (owner) {
                    if (owner.tasks.isEmpty()) {
                        // Clearing worker under the same lock that enqueue holds means any task
                        // added after this point starts a new thread.
                        owner.worker = null; return;
                    }
                    runnable = owner.tasks.remove(0);
                }
                if (runnable!=null)
                    runnable.run();
            }
        }
        catch(Exception ex) {
        }
        finally {
            // lets the next enqueue start a fresh worker thread
            if (owner.worker==Thread.currentThread())
                owner.worker = null;
        }
    }
 }
