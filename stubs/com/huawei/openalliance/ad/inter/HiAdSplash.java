// Stand-in for HUAWEI Ads SDK's splash settings.
package com.huawei.openalliance.ad.inter;

import android.content.Context;

import com.huawei.openalliance.ad.beans.parameter.AdSlotParam;

public class HiAdSplash {
    private static final HiAdSplash INSTANCE = new HiAdSplash();
    private int sloganDefTime = 2000;

    public static HiAdSplash getInstance(Context context) {
        return INSTANCE;
    }

    public void setSloganDefTime(int millis) {
        sloganDefTime = millis;
    }

    public int getSloganDefTime() {
        return sloganDefTime;
    }

    // a splash is there for any requested slot
    public boolean isAvailable(AdSlotParam param) {
        for (String adId : param.getAdIds()) {
            if (AdService.hasSlot(adId)) {
                return true;
            }
        }
        return false;
    }
}
