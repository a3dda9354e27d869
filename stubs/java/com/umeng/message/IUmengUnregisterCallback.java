/*
 * Stand-in for the Umeng push SDK (com.umeng.message), which no registry serves here: a plain
 * replacement that lets the app's push code run, with only the members the app calls, under the names it calls.
 */
package com.umeng.message;

public interface IUmengUnregisterCallback {

    void onUnregistered(String registrationId);
}
