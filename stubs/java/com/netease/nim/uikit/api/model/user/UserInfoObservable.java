/*
 * Keeps profile change observers and tells a copy of them, on the main thread, which accounts
 * changed.
 */
package com.netease.nim.uikit.api.model.user;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the NIM UI kit's profile change observers: each is told, on the main thread, the
 * accounts whose profiles changed.
 */
public class UserInfoObservable {

    public interface UserInfoObserver {
        void onUserInfoChanged(List<String> accounts);
    }

    private final List<UserInfoObserver> observers = new ArrayList<>();

    public synchronized void registerObserver(UserInfoObserver observer, boolean register) {
        if (register) {
            if (!observers.contains(observer)) {
                observers.add(observer);
            }
        } else {
            observers.remove(observer);
        }
    }

    public void notifyUserInfoChanged(final List<String> accounts) {
        final List<UserInfoObserver> told;
        synchronized (this) {
            told = new ArrayList<>(observers);
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                for (UserInfoObserver observer : told) {
                    observer.onUserInfoChanged(accounts);
                }
            }
        });
    }
}
