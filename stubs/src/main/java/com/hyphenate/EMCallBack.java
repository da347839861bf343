// Stand-in for the chat SDK: callback of an in-process call (login, logout), written from its callers.
package com.hyphenate;

public interface EMCallBack {
    void onSuccess();

    void onError(int code, String error);

    void onProgress(int progress, String status);
}
