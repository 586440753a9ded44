package com.fsn.cauly;

/**
 * Stand-in for Cauly (an ad service, not rebuilt): the app code that a request carries.
 */
public class CaulyAdInfo {
    final String appCode;

    CaulyAdInfo(String appCode) {
        this.appCode = appCode;
    }
}
