/*
 * Expects the shared SerialTaskRunner to run tasks in queue order, to end its worker when a task
 * throws, and to run any leftover task once enqueue is called again.
 */
package background;

import static org.junit.Assert.*;

import java.util.*;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SerialTaskRunnerTest {

    @Test
    public void runsInOrderAcrossAThrowingTask() throws Exception {
        SerialTaskRunner runner = SerialTaskRunner.getInstance();
        List<Integer> ran = new ArrayList<>();
        Thread worker;
        // Enqueuing and reading worker under the runner's monitor ties the captured thread to this
        // enqueue call.
        synchronized (runner) {
            runner.enqueue(() -> {
                runner.enqueue(() -> ran.add(1));
                runner.enqueue(null);
                runner.enqueue(() -> ran.add(2));
                runner.enqueue(() -> { throw new RuntimeException(); });
                runner.enqueue(() -> ran.add(3));
            });
            worker = runner.worker;
        }
        worker.join(5000);
        // The null entry adds nothing, and the throw ends the worker before 3 runs.
        assertEquals(List.of(1, 2), ran);
        synchronized (runner) {
            // A further enqueue, even of null, is expected to start a new worker that runs task 3.
            runner.enqueue(null);
            worker = runner.worker;
        }
        worker.join(5000);
        assertEquals(List.of(1, 2, 3), ran);
    }
}
