/*
 * Shows a bottom sheet that lists phone-bill operators as KeyValuePair rows. Tapping a row reports
 * the pair to the listener and closes the sheet, and every dismissal calls onDismissed. A caller
 * sets the listener with setListener, then calls showDialogSafe with the list, which stores it
 * before show so onViewCreated can build the adapter. OperatorAdapter shows each pair's value and
 * tags the row's text view with the pair. Clicks pass through internalClickListener to the
 * fragment's handler, which reads the tag back.
 */
package com.dorbetec.reward.dialog;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import app.model.KeyValuePair;
import com.bytedance.applog.tracker.Tracker;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.dorbetec.reward.R;

import java.util.List;

public class PhoneBillOperatorChooseDialog extends BottomSheetDialogFragment {
    /**
     * onOperatorChosen carries the tapped pair; onDismissed runs on any dismissal, tap or not.
     */
    public interface OperatorChooseListener {
        void onDismissed();

        void onOperatorChosen(KeyValuePair operator);
    }

    private OperatorChooseListener listener;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The style has to be set in onCreate, before the dialog is created, for the custom
        // bottom-sheet theme to apply.
        setStyle(BottomSheetDialogFragment.STYLE_NORMAL, R.style.CustomBottomSheetDialogTheme);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.phonebilloperator_choose_dialog, container);

    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        if (listener != null) {
            listener.onDismissed();
        }
    }

    /**
     * Stays null until showDialogSafe sets it; the adapter then reports zero items and the sheet
     * is empty.
     */
    private List<KeyValuePair> operators;

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        RecyclerView list = view.findViewById(R.id.list);
        OperatorAdapter adapter = new OperatorAdapter(operators);
        adapter.setItemClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Tracker.onClick(view);
                // The instanceof check also rejects a null tag; the sheet is dismissed whether or
                // not a listener or tag is present.
                if (listener != null && view.getTag() instanceof KeyValuePair) {
                    listener.onOperatorChosen((KeyValuePair) view.getTag());
                }
                // Allowing state loss means dismissal does not throw if the fragment state has
                // already been saved.
                PhoneBillOperatorChooseDialog.this.dismissAllowingStateLoss();

            }
        });
        list.setAdapter(adapter);

    }

    /**
     * The list must be stored before show, because onViewCreated reads it when the view is built;
     * the fragment is added under a fixed tag.
     */
    public void showDialogSafe(FragmentManager fm, List<KeyValuePair> operators) {
        this.operators = operators;
        show(fm, "phonebilloperatorchoosedialog_tag");
    }

    /**
     * Returns this so the listener can be set in the same expression as construction.
     */
    public PhoneBillOperatorChooseDialog setListener(OperatorChooseListener listener) {
        this.listener = listener;
        return this;
    }

    private static class OperatorAdapter extends RecyclerView.Adapter {
        private View.OnClickListener itemClickListener;
        private List<KeyValuePair> operators;
        /**
         * One listener is shared by every row and looks up itemClickListener at click time, so
         * setting it after construction still takes effect.
         */
        private View.OnClickListener internalClickListener = v -> dispatchItemClick(v);

        public OperatorAdapter setItemClickListener(View.OnClickListener itemClickListener) {
            this.itemClickListener = itemClickListener;
            return this;
        }

        public OperatorAdapter(List<KeyValuePair> items) {
            this.operators = items;
            notifyDataSetChanged();
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.phonebilloperator_choose_dialog_item, parent, false);
            return new OperatorViewHolder(itemView);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            OperatorViewHolder viewHolder = (OperatorViewHolder) holder;
            // position comes from the RecyclerView and stays below getItemCount, so it is in range
            // for a non-null list.
            KeyValuePair operator = operators.get(position);
            // Only the pair's value is displayed; the key travels with the tag.
            viewHolder.nameView.setText(operator.value);
            // The tag is what the fragment's click handler casts back to KeyValuePair.
            viewHolder.nameView.setTag(operator);
            viewHolder.nameView.setOnClickListener(internalClickListener);
        }

        @Override
        public int getItemCount() {
            // Treats a null list as empty instead of throwing.
            return operators == null ? 0 : operators.size();
        }

        private void dispatchItemClick(View v) {
            if (itemClickListener != null) {
                itemClickListener.onClick(v);
            }
        }

    }

    private static class OperatorViewHolder extends RecyclerView.ViewHolder {
        public TextView nameView;

        public OperatorViewHolder(View itemView) {
            super(itemView);
            // The item layout must contain a view with id tv, or nameView is null and binding
            // fails.
            nameView = itemView.findViewById(R.id.tv);
        }
    }
}
