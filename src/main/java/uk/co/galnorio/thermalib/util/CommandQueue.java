/*
 * Runs commands one at a time, so at most one async command is outstanding. On an idle queue,
 * submit executes the command at once on the caller's thread. Once an async command has started,
 * later submissions wait in a FIFO until submitNext is called. submitNext runs the queued sync
 * commands back to back and stops at the next async command that starts. Statuses are reported
 * after the lock is released.
 */
package uk.co.galnorio.thermalib.util;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;
import java.util.Queue;

public abstract class CommandQueue {

    public static enum Status {
        SUCCEEDED, FAILED,
        QUEUE_REJECTED, QUEUE_ACCEPTED,
        UNKNOWN;
    }

    public static interface Command {
        boolean isAsync();
        public boolean execute();
        public void reportStatus(Status status);
    }

    public static abstract class AsyncCommand implements Command {
        @Override public boolean isAsync() { return true; }
    }

    public static abstract class SyncCommand implements Command {
        @Override public boolean isAsync() { return false; }
    }

    private final Queue<Command> pendingQ = new LinkedList<Command>();
    /**
     * Guards both pendingQ and started.
     */
    private Object lock = new Object();
    /**
     * True while an async command has started and submitNext has not yet drained the queue.
     */
    private boolean started = false;

    public CommandQueue() {
    }

    /**
     * When idle, the command runs at once on the caller's thread. An async command that starts
     * makes the queue busy until submitNext; a sync or failed one leaves it idle.
     */
    public void submit(Command command) {
        Status status = Status.UNKNOWN;
        synchronized (lock) {
            if (started) {
                // Queued commands are not executed here; LinkedList.offer always returns true, so
                // the status is QUEUE_ACCEPTED.
                status = pendingQ.offer(command) ? Status.QUEUE_ACCEPTED : Status.QUEUE_REJECTED;
            } else {
                if (command.execute()) {
                    status = Status.SUCCEEDED;
                    started = command.isAsync();
                } else {
                    status = Status.FAILED;
                }
            }
        }
        command.reportStatus(status);
    }

    public void submitNext() {
        Command next = null;
        List<Command> failedCommands = new ArrayList<Command>();
        synchronized (lock) {
            if(started) {
                // For example, with the queue [sync that succeeds, async that fails, async that
                // succeeds, D]: the first runs, the second is collected as failed, the third
                // starts and ends the loop, D stays queued and started stays true.
                while(true) {
                    next = pendingQ.poll();
                    if(next != null) {
                        if(next.execute()) {
                            if(!next.isAsync()) {
                                continue;
                            }
                        }
                        else {
                            failedCommands.add(next);
                            continue;
                        }
                    }
                    if(next == null) {
                        // The queue is drained, so the next submit executes its command directly
                        // again.
                        started = false;
                    }
                    break;
                }
            }
        }
        if(next != null) {
            next.reportStatus(Status.SUCCEEDED);
        }
        for(Command cmd : failedCommands) {
            cmd.reportStatus(Status.FAILED);
        }
    }

    public void reset() {
        synchronized (lock) {
            // Leaves started unchanged, so an outstanding async command still needs submitNext.
            pendingQ.clear();
        }
    }

    public int size() {
        synchronized (lock) {
            return pendingQ.size();
        }
    }
}
