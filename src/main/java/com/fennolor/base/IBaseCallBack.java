package com.fennolor.base;

/**
 * Told when the link to the device is lost.
 */
public interface IBaseCallBack {
    /**
     * Each device's callback interface extends this one, so all are told of link loss.
     */
    void OnConnectLose();
}
