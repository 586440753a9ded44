package com.ace.googleplayservice;

/**
 * Stand-in for the Play Games sign-in service (not rebuilt): told when a request has finished.
 */
public interface CompleteListener {
    void onComplete();
}
