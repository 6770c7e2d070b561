package com.valdetix.zmd.model;

/**
 * App广告
 */
public class AppAdvertising {
}
