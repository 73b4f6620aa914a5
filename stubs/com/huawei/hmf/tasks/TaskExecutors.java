// Stand-in for HMS Core SDK's com.huawei.hmf.tasks.TaskExecutors.
package com.huawei.hmf.tasks;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;

public final class TaskExecutors {
    private TaskExecutors() {
    }

    // runs the listener on the thread that completes the task
    public static Executor immediate() {
        return new Executor() {
            @Override
            public void execute(Runnable command) {
                command.run();
            }
        };
    }

    // the default for listeners added without an executor
    static Executor uiThread() {
        return new Executor() {
            @Override
            public void execute(Runnable command) {
                new Handler(Looper.getMainLooper()).post(command);
            }
        };
    }
}
