package com.valdetix.zmd.util.rxbus

/**
 * RxBus发送的消息：code区分事件，obj为内容
 */
class RxBusMessage(val code: Int, val obj: Any?)
