// Stand-in for HUAWEI Ads SDK's ad slot request parameters.
package com.huawei.openalliance.ad.beans.parameter;

import java.util.ArrayList;
import java.util.List;

public class AdSlotParam {
    private List<String> adIds = new ArrayList<>();
    private boolean test;
    private int deviceType;
    private int orientation;

    public List<String> getAdIds() {
        return adIds;
    }

    public static class Builder {
        private final AdSlotParam param = new AdSlotParam();

        public Builder setAdIds(List<String> adIds) {
            param.adIds = adIds;
            return this;
        }

        public Builder setTest(boolean test) {
            param.test = test;
            return this;
        }

        public Builder setDeviceType(int deviceType) {
            param.deviceType = deviceType;
            return this;
        }

        public Builder setOrientation(int orientation) {
            param.orientation = orientation;
            return this;
        }

        public AdSlotParam build() {
            AdSlotParam copy = new AdSlotParam();
            copy.adIds = new ArrayList<>(param.adIds);
            copy.test = param.test;
            copy.deviceType = param.deviceType;
            copy.orientation = param.orientation;
            return copy;
        }
    }
}
