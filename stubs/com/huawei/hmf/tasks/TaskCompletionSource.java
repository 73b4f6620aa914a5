// Stand-in for HMS Core SDK's com.huawei.hmf.tasks.TaskCompletionSource: completes its Task once.
package com.huawei.hmf.tasks;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executor;

public class TaskCompletionSource<TResult> {
    private final TaskImpl task = new TaskImpl();

    public Task<TResult> getTask() {
        return task;
    }

    public void setResult(TResult result) {
        task.complete(result, null);
    }

    public void setException(Exception exception) {
        task.complete(null, exception);
    }

    private class TaskImpl extends Task<TResult> {
        private final List<Runnable> pending = new ArrayList<>();
        private boolean complete;
        private TResult result;
        private Exception exception;

        void complete(TResult value, Exception error) {
            List<Runnable> toRun;
            synchronized (this) {
                if (complete) {
                    throw new IllegalStateException("Task is already complete");
                }
                complete = true;
                result = value;
                exception = error;
                toRun = new ArrayList<>(pending);
                pending.clear();
            }
            for (Runnable runnable : toRun) {
                runnable.run();
            }
        }

        private Task<TResult> whenComplete(final Executor executor, final Runnable runnable) {
            Runnable dispatch = new Runnable() {
                @Override
                public void run() {
                    executor.execute(runnable);
                }
            };
            synchronized (this) {
                if (!complete) {
                    pending.add(dispatch);
                    return this;
                }
            }
            dispatch.run();
            return this;
        }

        @Override
        public synchronized boolean isComplete() {
            return complete;
        }

        @Override
        public synchronized boolean isSuccessful() {
            return complete && exception == null;
        }

        @Override
        public boolean isCanceled() {
            // Always false in this stub, where nothing can cancel a task; a real task reports true
            // once it has been cancelled.
            return false;
        }

        @Override
        public synchronized TResult getResult() {
            return result;
        }

        @Override
        public <E extends Throwable> TResult getResult(Class<E> clazz) {
            return getResult();
        }

        @Override
        public synchronized Exception getException() {
            return exception;
        }

        @Override
        public Task<TResult> addOnSuccessListener(OnSuccessListener<TResult> listener) {
            return addOnSuccessListener(TaskExecutors.uiThread(), listener);
        }

        @Override
        public Task<TResult> addOnSuccessListener(Executor executor, final OnSuccessListener<TResult> listener) {
            return whenComplete(executor, new Runnable() {
                @Override
                public void run() {
                    if (isSuccessful()) {
                        listener.onSuccess(getResult());
                    }
                }
            });
        }

        @Override
        public Task<TResult> addOnFailureListener(OnFailureListener listener) {
            return addOnFailureListener(TaskExecutors.uiThread(), listener);
        }

        @Override
        public Task<TResult> addOnFailureListener(Executor executor, final OnFailureListener listener) {
            return whenComplete(executor, new Runnable() {
                @Override
                public void run() {
                    if (!isSuccessful()) {
                        listener.onFailure(getException());
                    }
                }
            });
        }

        @Override
        public Task<TResult> addOnCompleteListener(OnCompleteListener<TResult> listener) {
            return addOnCompleteListener(TaskExecutors.uiThread(), listener);
        }

        @Override
        public Task<TResult> addOnCompleteListener(Executor executor, final OnCompleteListener<TResult> listener) {
            return whenComplete(executor, new Runnable() {
                @Override
                public void run() {
                    listener.onComplete(TaskImpl.this);
                }
            });
        }
    }
}
