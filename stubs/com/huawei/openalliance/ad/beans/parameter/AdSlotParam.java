// Stand-in for HUAWEI Ads SDK's ad slot request parameters (the stand-in serves by slot id only).
package com.huawei.openalliance.ad.beans.parameter;

import java.util.ArrayList;
import java.util.List;

public class AdSlotParam {
    private List<String> adIds = new ArrayList<>();

    public List<String> getAdIds() {
        return adIds;
    }

    public static class Builder {
        private List<String> adIds = new ArrayList<>();

        public Builder setAdIds(List<String> adIds) {
            this.adIds = adIds;
            return this;
        }

        /**
         * setTest, setDeviceType and setOrientation ignore their argument, and build() copies only
         * the slot ids. The SDK's builder, by contrast, keeps each of these values in the
         * AdSlotParam it builds.
         */
        public Builder setTest(boolean test) {
            return this;
        }

        public Builder setDeviceType(int deviceType) {
            return this;
        }

        public Builder setOrientation(int orientation) {
            return this;
        }

        public AdSlotParam build() {
            AdSlotParam param = new AdSlotParam();
            param.adIds = new ArrayList<>(adIds);
            return param;
        }
    }
}
