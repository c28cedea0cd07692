package com.melvaRel.GameCloud;

/**
 * A named worker thread of the SDK: runs its task once on start().
 */
public class BaseTask extends Thread {

    /** For tasks that override run(). */
    public BaseTask() {
    }

    public BaseTask(Runnable task) {
        super(task);
    }

    public BaseTask(Runnable task, String name) {
        super(task, name);
    }
}
