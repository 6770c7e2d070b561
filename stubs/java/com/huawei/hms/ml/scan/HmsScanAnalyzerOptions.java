// Stands in for Huawei ScanKit (com.huawei.hms:scan, served only from the Huawei repository), which
// is not rebuilt: HmsScanAnalyzerOptions, the decode settings; photo mode changes nothing here.
package com.huawei.hms.ml.scan;

public class HmsScanAnalyzerOptions {

    public static class Creator {

        public Creator setPhotoMode(boolean photoMode) {
            return this;
        }

        public HmsScanAnalyzerOptions create() {
            return new HmsScanAnalyzerOptions();
        }
    }
}
