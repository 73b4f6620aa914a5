/*
 * Keeps an app-wide copy of the HMS AAID and exposes the pending fetch as a task of plain strings.
 * syncAaid starts an asynchronous getAAID request, and its success listener stores the ID in a
 * volatile field that getAaid later reads. deleteAaid deletes the ID on one background thread,
 * then posts syncAaid to the main thread so a new ID is fetched. getAaidTask wraps the latest
 * request in AaidTask, which forwards state queries and adapts listeners from AAIDResult to
 * String.
 */
package com.huawei.hianalytics.identity;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.huawei.hmf.tasks.OnCompleteListener;
import com.huawei.hmf.tasks.OnFailureListener;
import com.huawei.hmf.tasks.OnSuccessListener;
import com.huawei.hmf.tasks.Task;
import com.huawei.hms.aaid.HmsInstanceId;
import com.huawei.hms.aaid.entity.AAIDResult;

import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

import com.huawei.hianalytics.core.common.log.HiLogger;

/**
 * class used to get aaid
 */
public class AaidProcessor {
    private static final String TAG_AAID = "AAIDProcessor";

    /**
     * Written once in createInstance under the class lock; volatile so that the unsynchronised
     * null check in getInstance sees a fully built object.
     */
    private static volatile AaidProcessor instance;

    /**
     * A single worker thread, so deleteAaid jobs run one at a time in the order they were
     * submitted.
     */
    private ExecutorService executor = Executors.newFixedThreadPool(1);

    private final Executor mainExecutor = new MainThreadExecutor();

    /**
     * Shared by syncAaid, which holds it while the request is issued, and getAaid, which waits on
     * it before reading.
     */
    private final Lock lock = new ReentrantLock();

    /**
     * Starts empty, and the success listener turns a null or empty ID into "", so readers always
     * get a non-null string.
     */
    private volatile String aaid = "";

    /**
     * The most recent getAAID request; it stays null until syncAaid first runs, and getAaidTask
     * returns null in that case.
     */
    private volatile Task<AAIDResult> aaidTask;

    /**
     * get singleton instance
     *
     * @return singleton instance
     */
    public static AaidProcessor getInstance() {
        if (instance == null) {
            createInstance();
        }
        return instance;
    }

    private static synchronized void createInstance() {
        // This second check, made under the class lock, stops two threads that both saw null from
        // creating two instances.
        if (instance == null) {
            instance = new AaidProcessor();
        }
    }

    /**
     * the method is to get aaid and save it
     */
    public void syncAaid(final Context context) {
        try {
            HiLogger.debug(TAG_AAID, "syncAAID()");
            // The lock covers only issuing the request and attaching listeners; the ID is written
            // later by the listener, outside the lock.
            lock.lock();
            aaidTask = HmsInstanceId.getInstance(context).getAAID();
            aaidTask.addOnSuccessListener(new OnSuccessListener<AAIDResult>() {
                @Override
                public void onSuccess(AAIDResult result) {
                    aaid = result.getId();
                    if (TextUtils.isEmpty(aaid)) {
                        aaid = "";
                    }
                    HiLogger.debug(TAG_AAID, "get aaid success");
                }
            }).addOnFailureListener(new AaidFailureListener());

        } catch (NoClassDefFoundError e1) {
            // This error means the HMS AAID classes are absent at runtime; it is only logged, and
            // aaid keeps its previous value.
            HiLogger.error(TAG_AAID, "Please upgrade the hms version,get aaid failed");
        } catch (Exception e) {
            HiLogger.error(TAG_AAID, "syncAAID(): unknown exception on the HMS SDK.");
        } finally {
            try {
                lock.unlock();
            } catch (Exception e) {
                HiLogger.warn(TAG_AAID, "unlock error");
            }
        }
    }

    /**
     * get aaid, do not return null
     */
    public String getAaid() {
        try {
            // Waits at most one second for a running syncAaid to release the lock; the current
            // aaid is returned either way.
            if (lock.tryLock(1000, TimeUnit.MILLISECONDS)) {
                HiLogger.debug(TAG_AAID, "read lock");
            }
        } catch (InterruptedException e) {
            HiLogger.warn(TAG_AAID, "ReentrantLock interrupted exception");
        } finally {
            try {
                lock.unlock();
            } catch (Exception e) {
                HiLogger.warn(TAG_AAID, "unlock error");
            }
        }
        return aaid;
    }

    /**
     * delete aaid, then sync it again on the main thread
     */
    public void deleteAaid(final Context context) {
        // The delete runs on the worker thread, and the resync is posted to the main thread only
        // after the delete returns or fails.
        executor.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    HmsInstanceId.getInstance(context).deleteAAID();
                } catch (Exception e) {
                    HiLogger.warn(TAG_AAID, e.getMessage());
                } catch (NoClassDefFoundError e) {
                    HiLogger.error(TAG_AAID, "delete aaid failed,Please upgrade the hms version");
                }
                // This is reached after a successful delete and after either caught failure, so a
                // fresh sync follows in those cases.
                mainExecutor.execute(new Runnable() {
                    @Override
                    public void run() {
                        syncAaid(context);
                    }
                });
            }
        });

    }

    /**
     * Returns null when no sync has started, or when building the wrapper fails.
     */
    public Task<String> getAaidTask() {
        if (aaidTask == null) {
            return null;
        }
        try {
            return new AaidTask(aaidTask);
        } catch (NoClassDefFoundError e) {
            HiLogger.error(TAG_AAID, "getAppInstanceId failed,Please upgrade the hms version");
            return null;
        } catch (Exception e) {
            HiLogger.error(TAG_AAID, "getTask(): unknown exception on the HMS SDK.");
            return null;
        }
    }

    /**
     * Delegates state and exceptions to the wrapped AAIDResult task, and converts its results and
     * listeners to the ID string.
     */
    static class AaidTask extends Task<String> {
        Task<AAIDResult> task;

        AaidTask(Task<AAIDResult> task) {
            this.task = task;
        }

        /**
         * Returns "" instead of null when the wrapped task has no result.
         */
        public String getResultId() {
            if (task.getResult() != null) {
                return task.getResult().getId();
            } else {
                HiLogger.warn(TAG_AAID, "result is null");
                return "";
            }
        }

        public <E extends Throwable> String getResultIdFor(Class<E> aClass) {
            if (task.getResult(aClass) != null) {
                return task.getResult(aClass).getId();
            } else {
                HiLogger.warn(TAG_AAID, "result(aClass) is null");
                return "";
            }
        }

        @Override
        public boolean isComplete() {
            return task.isComplete();
        }

        @Override
        public boolean isSuccessful() {
            return task.isSuccessful();
        }

        @Override
        public boolean isCanceled() {
            return task.isCanceled();
        }

        @Override
        public String getResult() {
            return getResultId();
        }

        @Override
        public <EE extends Throwable> String getResult(Class<EE> aClass) {
            return getResultIdFor(aClass);
        }

        @Override
        public Exception getException() {
            return task.getException();
        }

        @Override
        public Task<String> addOnSuccessListener(OnSuccessListener<String> onSuccessListener) {
            // The caller's listener receives the ID string through the wrapper; this adapter, not
            // the wrapped task, is returned for chaining.
            task.addOnSuccessListener(new SuccessListenerWrapper(onSuccessListener));
            return this;
        }

        @Override
        public Task<String> addOnSuccessListener(Executor executor,
            OnSuccessListener<String> onSuccessListener) {
            task.addOnSuccessListener(executor, new SuccessListenerWrapper(onSuccessListener));
            return this;
        }

        @Override
        public Task<String> addOnFailureListener(OnFailureListener onFailureListener) {
            // Failure listeners take no result, so they are passed to the wrapped task unchanged.
            task.addOnFailureListener(onFailureListener);
            return this;
        }

        @Override
        public Task<String> addOnFailureListener(Executor executor,
            OnFailureListener onFailureListener) {
            task.addOnFailureListener(executor, onFailureListener);
            return this;
        }

        @Override
        public Task<String> addOnCompleteListener(OnCompleteListener<String> onCompleteListener) {
            // The wrapper hands completion listeners this adapter instead of the AAIDResult task.
            task.addOnCompleteListener(new CompleteListenerWrapper(onCompleteListener));
            return this;
        }

        @Override
        public Task<String> addOnCompleteListener(Executor executor,
            OnCompleteListener<String> onCompleteListener) {
            task.addOnCompleteListener(executor, new CompleteListenerWrapper(onCompleteListener));
            return this;
        }

        static class SuccessListenerWrapper implements OnSuccessListener<AAIDResult> {
            OnSuccessListener<String> listener;

            SuccessListenerWrapper(OnSuccessListener<String> listener) {
                this.listener = listener;
            }

            @Override
            public void onSuccess(AAIDResult aaidResult) {
                listener.onSuccess(aaidResult.getId());
            }

        }

        /**
         * Not static, because onComplete needs AaidTask.this to give the adapter to the caller's
         * listener.
         */
        class CompleteListenerWrapper implements OnCompleteListener<AAIDResult> {
            OnCompleteListener<String> listener;

            CompleteListenerWrapper(OnCompleteListener<String> listener) {
                this.listener = listener;
            }

            @Override
            public void onComplete(Task<AAIDResult> aaidTask) {
                listener.onComplete(AaidTask.this);
            }
        }
    }

    static class MainThreadExecutor implements Executor {
        private MainThreadExecutor() {}

        @Override
        public final void execute(Runnable runnable) {
            // A new Handler on the main looper is created for each runnable.
            new Handler(Looper.getMainLooper()).post(runnable);
        }
    }

    /**
     * Only logs the failure, so aaid keeps its previous value.
     */
    static class AaidFailureListener implements OnFailureListener {
        @Override
        public void onFailure(Exception e) {
            HiLogger.warn(TAG_AAID, "get aaid failed");
        }
    }
}
