/*
 * Checks CommandQueue's ordering with commands that only append their name to a shared list: an
 * async command holds the queue until submitNext is called, while a sync command lets the queue go
 * straight on to the next one. JUnit builds a new instance for each test, so each test starts with
 * an empty list and a fresh queue.
 */
package uk.co.galnorio.thermalib.util;

import org.junit.Test;

import java.util.ArrayList;
import java.util.List;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;

/**
 * One GATT operation at a time: async commands wait for the one before them to complete.
 */
public class CommandQueueTest {
    private final List<String> ran = new ArrayList<>();
    private final CommandQueue queue = new CommandQueue() {};

    @Test
    public void aSyncCommandOnAnIdleQueueLeavesItIdle() {
        queue.submit(sync("refresh done"));
        queue.submit(async("write"));

        assertEquals(asList("refresh done", "write"), ran);
    }

    @Test
    public void asyncCommandsWaitForTheOneRunningToComplete() {
        queue.submit(async("read 1"));
        queue.submit(async("read 2"));
        queue.submit(sync("ready"));
        assertEquals(asList("read 1"), ran);

        // Each submitNext call stands for the running async command completing. The first runs
        // "read 2" and the second runs the sync "ready", which leaves the queue idle, so the later
        // "write" runs as soon as it is submitted.
        queue.submitNext();
        assertEquals(asList("read 1", "read 2"), ran);
        queue.submitNext();
        assertEquals(asList("read 1", "read 2", "ready"), ran);
        queue.submit(async("write"));
        assertEquals(asList("read 1", "read 2", "ready", "write"), ran);
    }

    private CommandQueue.Command async(final String name) {
        return new CommandQueue.AsyncCommand() {
            // Records the name so the assertions can check run order; ArrayList.add always returns
            // true, so execute always reports true.
            @Override public boolean execute() { return ran.add(name); }
            @Override public void reportStatus(CommandQueue.Status status) {}
        };
    }

    private CommandQueue.Command sync(final String name) {
        return new CommandQueue.SyncCommand() {
            @Override public boolean execute() { return ran.add(name); }
            @Override public void reportStatus(CommandQueue.Status status) {}
        };
    }
}
