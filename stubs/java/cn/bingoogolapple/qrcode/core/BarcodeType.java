// Stands in for BGAQRCode-Android (cn.bingoogolapple:bga-qrcode-zxing, not on Maven Central):
// BarcodeType, the set of code formats a scan looks for.
package cn.bingoogolapple.qrcode.core;

public enum BarcodeType {
    HIGH_FREQUENCY
}
