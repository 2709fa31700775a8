/*
 * Stand-in for the networking library's request priority (com.androidnetworking). The stand-in
 * runs every request at once, so the priority is only kept.
 */
package com.androidnetworking.common;

public enum Priority {
    MEDIUM
}
