// Stands in for Huawei ScanKit (com.huawei.hms:scan, served only from the Huawei repository), which
// is not rebuilt: OnResultCallback, handed the codes a RemoteView decoded.
package com.huawei.hms.hmsscankit;

import com.huawei.hms.ml.scan.HmsScan;

public interface OnResultCallback {
    void onResult(HmsScan[] result);
}
