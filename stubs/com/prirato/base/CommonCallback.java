// Stand-in for the PriraTo/ROX SDK result callback (ROX fission SDK): the type its requests answer through.
package com.prirato.base;

public interface CommonCallback<T> {
    void onSuccess(T data);

    void onFailed(int code, String msg);
}
