package background;

import static org.junit.Assert.*;

import java.util.*;
import java.util.concurrent.*;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SerialTaskRunnerTest {

    @Test
    public void runsInOrderAcrossAThrowingTask() throws Exception {
        SerialTaskRunner runner = SerialTaskRunner.getInstance();
        List<Integer> ran = new ArrayList<>();
        Thread first;
        synchronized (runner) {
            runner.enqueue(() -> {
                runner.enqueue(() -> ran.add(1));
                runner.enqueue(null);
                runner.enqueue(() -> ran.add(2));
                runner.enqueue(() -> { throw new RuntimeException(); });
                runner.enqueue(() -> ran.add(3));
            });
            first = runner.worker;
        }
        first.join(5000);
        assertEquals(List.of(1, 2), ran);
        CountDownLatch done = new CountDownLatch(1);
        runner.enqueue(done::countDown);
        assertTrue(done.await(5, TimeUnit.SECONDS));
        assertEquals(List.of(1, 2, 3), ran);
    }
}
