/*
 * Callback a fill-info dialog calls after dismissing, on confirm or on close.
 */
package app.withdraw.dialog;

/**
 * 填写信息对话框的回调
 */
public interface FillInfoListener {
    void onConfirm();
    void onCancel();
}
