// Stand-in for HMS Core SDK's com.huawei.hms.aaid.HmsInstanceId: a random app instance id kept in the app's storage.
package com.huawei.hms.aaid;

import android.content.Context;
import android.content.SharedPreferences;

import com.huawei.hmf.tasks.Task;
import com.huawei.hmf.tasks.TaskCompletionSource;
import com.huawei.hms.aaid.entity.AAIDResult;

import java.util.UUID;

public class HmsInstanceId {
    private static final String KEY = "aaid";

    private final SharedPreferences prefs;

    private HmsInstanceId(Context context) {
        prefs = context.getSharedPreferences("aaid", Context.MODE_PRIVATE);
    }

    public static HmsInstanceId getInstance(Context context) {
        return new HmsInstanceId(context);
    }

    // made once, then kept until deleteAAID()
    public Task<AAIDResult> getAAID() {
        String id;
        synchronized (HmsInstanceId.class) {
            id = prefs.getString(KEY, null);
            if (id == null) {
                id = UUID.randomUUID().toString();
                prefs.edit().putString(KEY, id).commit();
            }
        }
        TaskCompletionSource<AAIDResult> source = new TaskCompletionSource<>();
        source.setResult(new AAIDResult(id));
        return source.getTask();
    }

    public void deleteAAID() {
        synchronized (HmsInstanceId.class) {
            prefs.edit().remove(KEY).commit();
        }
    }
}
