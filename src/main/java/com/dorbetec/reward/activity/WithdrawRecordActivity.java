/*
 * Lists the saved withdraw records and reopens the status flow for a chosen one. launch starts the
 * page from WithdrawActivity; initview reads every record on a background thread and hands the
 * list to RecordAdapter on the main thread. Tapping a row's button rebuilds a WithdrawData from
 * that record and runs the same two post-withdraw interceptors used after a new withdrawal. The
 * list is loaded once and does not observe later database changes.
 */
package com.dorbetec.reward.activity;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.withdraw.dialog.BankQueueInterceptor;
import app.withdraw.dialog.FillInfoWaitInterceptor;
import app.withdraw.dialog.WithdrawInterceptor;

import com.bytedance.applog.tracker.Tracker;
import com.dorbetec.baselib.act.BActivity;
import com.dorbetec.baselib.db.AppDatabaseProvider;
import com.dorbetec.baselib.db.WithdrawRecord;
import com.dorbetec.baselib.utils.DebugLog;
import com.dorbetec.baselib.utils.ThreadUtils;
import com.dorbetec.reward.R;
import com.safedk.android.utils.Logger;

import java.util.ArrayList;
import java.util.List;

/*
提现记录列表页面
 */
public class WithdrawRecordActivity extends BActivity {
    public static void launch(WithdrawActivity activity) {
        Intent intent = new Intent(activity, WithdrawRecordActivity.class);
        startActivityLogged(activity, intent);
    }

    //经 SafeDK 日志记录后启动页面
    public static void startActivityLogged(WithdrawActivity activity, Intent intent) {
        // Writes a fixed debug line, then starts the activity; a null intent is ignored.
        Logger.d("SafeDK-Special|SafeDK: Call> Lcom/dorbetec/reward/activity/WithdrawActivity;->startActivity(Landroid/content/Intent;)V");
        if (intent == null) {
            return;
        }
        activity.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.withdrawrecord_activity;
    }

    @Override
    protected void initview() {
        findViewById(R.id.ivBack).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Tracker.onClick(view);
                finish();
            }
        });

        RecyclerView list = (RecyclerView) findViewById(R.id.list);
        // The database is read off the main thread and the adapter is created on the main thread;
        // taps that arrive before the listener is attached are ignored by the adapter.
        ThreadUtils.runInBackground(() -> {
            List<WithdrawRecord> records = AppDatabaseProvider.getDatabase(this).withdrawRecordDao().getAll();
            ThreadUtils.runOnMain(() -> {
                RecordAdapter adapter = new RecordAdapter(records);
                list.setAdapter(adapter);
                adapter.setListener(record -> doClickDetail(record));
            });
        });
    }

    @Override
    protected void initdata() {

    }



    /**
     * The first interceptor returning true stops the loop, the same order used after a fresh
     * withdrawal.
     */
    final void doClickDetail(WithdrawRecord record) {

        WithdrawActivity.WithdrawData wd = createWithdrawData(record);

        //启动拦截器
        List<WithdrawInterceptor> withdrawInterceptors = new ArrayList<>();
        withdrawInterceptors.add(new FillInfoWaitInterceptor());
        withdrawInterceptors.add(new BankQueueInterceptor());
        for (WithdrawInterceptor interceptor: withdrawInterceptors) {
            if (interceptor.intercept(wd, WithdrawRecordActivity.this)) {
                DebugLog.log("被拦截器拦截 " + interceptor.getClass().getSimpleName());
                return;
            }
        }

    }

    /**
     * Only four fields are copied; points, cost, iconRes and watchVideoProgress keep their
     * defaults of 0.
     */
    private WithdrawActivity.WithdrawData createWithdrawData(WithdrawRecord record) {
        WithdrawActivity.WithdrawData wd = new WithdrawActivity.WithdrawData();
        wd.amountText = record.amountString;
        wd.timestamp = record.date;
        wd.rate = record.bankQueueNum;
        wd.recordCount = record.countdownVideoCount;
        return wd;
    }

    /**
     * Shows one row per record with its amount and a button; the last row hides its bottom
     * divider.
     */
    static class RecordAdapter extends RecyclerView.Adapter {
        private OnRecordClickListener listener;

        public RecordAdapter setListener(OnRecordClickListener listener) {
            this.listener = listener;
            return this;
        }

        private List<WithdrawRecord> records;

        public RecordAdapter(List<WithdrawRecord> records) {
            this.records = records;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.withdraw_record_item, parent, false);
            return new RecordViewHolder(view);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            RecordViewHolder viewHolder = (RecordViewHolder) holder;
            WithdrawRecord record = records.get(position);
            // The amount string resource is used as a format pattern, with the record's
            // amountString put into it.
            String text = String.format(viewHolder.amountView.getContext().getString(R.string.amount), record.amountString);
            viewHolder.amountView.setText(text);
            // The position is stored as the button's tag so a single shared listener can find the
            // record; it is set on every bind because holders are reused for other positions.
            viewHolder.buttonView.setTag(Integer.valueOf(position));
            viewHolder.buttonView.setOnClickListener(itemClickListener);

            //最后一条的底下一条横线去掉
            boolean isLast = position == getItemCount() - 1;
            viewHolder.bottomLine.setVisibility(isLast?View.GONE:View.VISIBLE);
        }

        @Override
        public int getItemCount() {
            // A null list is shown as zero rows.
            return records == null ? 0 : records.size();
        }

        private static class RecordViewHolder extends RecyclerView.ViewHolder {

            TextView amountView;
            TextView buttonView;
            View bottomLine;//横向分割线

            public RecordViewHolder(View itemView) {
                super(itemView);

                amountView = itemView.findViewById(R.id.tv_amount);
                buttonView = itemView.findViewById(R.id.tv_btn);
                bottomLine = itemView.findViewById(R.id.v_bottom_line);
            }

        }

        /**
         * Ignores clicks until a listener is set, then turns the tag back into an index and passes
         * that record to the listener; a missing tag is only logged.
         */
        private final View.OnClickListener itemClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Tracker.onClick(v);
                if (listener == null) {
                    return;
                }
                Object tag = v.getTag();
                if (tag != null) {
                    int index = (int) tag;
                    //触发点击事件
                    WithdrawRecord item = records.get(index);
                    listener.onRecordClick(item);
                } else {
                    DebugLog.log("tag == null");
                }

            }
        };

        public interface OnRecordClickListener {
            void onRecordClick(WithdrawRecord record);
        }

    }
}
