/*
 * Detects the soft keyboard opening and closing by watching the window's visible display height on
 * every global layout pass of the decor view. The constructor registers the layout callback, which
 * compares each new height with the last accepted one. attach creates the watcher first and sets
 * the listener after, so callbacks that fire in between find no listener and report nothing.
 */
package com.obtador.tax.core.webview;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;

public class KeyboardWatcher  {

    private View decorView;
    private KeyboardListener listener;
    /**
     * Last height accepted as the baseline; zero means no layout has been measured yet.
     */
    int lastVisibleHeight;

    public KeyboardWatcher(Activity activity) {
        this.decorView = activity.getWindow().getDecorView();
        decorView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                Rect rect = new Rect();
                decorView.getWindowVisibleDisplayFrame(rect);
                int visibleHeight = rect.height();
                System.out.println(""+visibleHeight);
                // The first measurement only records the baseline, so the initial layout never
                // produces a callback.
                if (lastVisibleHeight == 0) {
                    lastVisibleHeight = visibleHeight;
                    return;
                }
                //键盘没有变化直接返回
                if (lastVisibleHeight == visibleHeight) {
                    return;
                }
                //变小
                if (lastVisibleHeight - visibleHeight > 200) {
                    if (listener != null) {
                        listener.onKeyboardShown(lastVisibleHeight - visibleHeight);
                    }
                    //保存当前高度
                    lastVisibleHeight = visibleHeight;
                    return;
                }
                //变大
                if (visibleHeight - lastVisibleHeight > 200) {
                    if (listener != null) {
                        listener.onKeyboardHidden(visibleHeight - lastVisibleHeight);
                    }
                    //保存当前高度
                    lastVisibleHeight = visibleHeight;
                }
            }
        });
    }

    private void setListener(KeyboardListener listener) {
        this.listener = listener;
    }

    public static  void attach(Activity activity, KeyboardListener listener) {
        KeyboardWatcher keyboardWatcher = new KeyboardWatcher(activity);
        keyboardWatcher.setListener(listener);
    }

    public interface KeyboardListener {
        void onKeyboardShown(int keyboardHeight);
        void onKeyboardHidden(int heightDiff);
    }
}
