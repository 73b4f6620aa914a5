// Stand-in for HMS Core SDK's com.huawei.hmf.tasks.Tasks.
package com.huawei.hmf.tasks;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutionException;

public final class Tasks {
    private Tasks() {
    }

    // blocks until the task completes; its failure comes as an ExecutionException
    public static <TResult> TResult await(Task<TResult> task) throws ExecutionException, InterruptedException {
        final CountDownLatch latch = new CountDownLatch(1);
        task.addOnCompleteListener(TaskExecutors.immediate(), new OnCompleteListener<TResult>() {
            @Override
            public void onComplete(Task<TResult> done) {
                latch.countDown();
            }
        });
        latch.await();
        if (!task.isSuccessful()) {
            throw new ExecutionException(task.getException());
        }
        return task.getResult();
    }
}
