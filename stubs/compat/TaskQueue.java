// Stand-in for AppCompat's internal SerialExecutor, whose scheduleNext() starts the next queued task.
package compat;

public abstract class TaskQueue {
    public abstract void scheduleNext();
}
