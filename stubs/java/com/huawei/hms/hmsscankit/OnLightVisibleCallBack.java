// Stands in for Huawei ScanKit (com.huawei.hms:scan, served only from the Huawei repository), which
// is not rebuilt: OnLightVisibleCallBack, told whether the torch button should show.
package com.huawei.hms.hmsscankit;

public interface OnLightVisibleCallBack {
    void onVisibleChanged(boolean visible);
}
