/*
 * An empty public class with no fields, methods or behaviour.
 */
package com.valdetix.zmd.activity;

public class Test {
}
