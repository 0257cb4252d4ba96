/*
 * Renders a mixed list of advertisers and a go-to-discover entry in a RecyclerView. Unfinished
 * advertisers, finished advertisers and any other object each get their own layout and holder.
 * setItems stores the list and records the first unfinished and first finished index. Each holder
 * compares its bind position with those indexes, so a group header appears only once per group.
 * Taps either go to the registered OngoingClickListener or start the advertiser or offer-detail
 * screen directly. The context must be an Activity for the offer-panel clicks, which cast it.
 */
package com.app.meta.sdk.ui.ongoing;

import android.app.Activity;
import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.alrifen.AdvertiserStatusChecker;

import com.app.meta.sdk.R;
import com.app.meta.sdk.api.offerwall.MetaAdvertiser;
import com.app.meta.sdk.api.offerwall.MetaOffer;
import com.app.meta.sdk.api.offerwall.MetaOfferWallManager;
import com.app.meta.sdk.ui.detail.OfferDetailLauncher;
import com.app.meta.sdk.ui.ongoing.gotodiscover.GoToDiscoverItem;
import com.app.meta.sdk.ui.ongoing.gotodiscover.GoToDiscoverView;
import com.app.meta.sdk.ui.widget.CircleRadiusProgressBar;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.bytedance.applog.tracker.Tracker;

import java.util.List;

public class OnGoingAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
  private final Context context;
  /**
   * Holds MetaAdvertiser and GoToDiscoverItem objects by reference, not a copy; null counts as an
   * empty list.
   */
  private List<Object> items;
  /**
   * Index of the first advertiser that is not finished, or -1 when there is none; only that row
   * shows the ongoing header.
   */
  private int ongoingPosition = -1;
  /**
   * Index of the first finished advertiser, or -1; only that row shows the finished header.
   */
  private int finishPosition = -1;
  /**
   * May be null; every click handler checks it before forwarding.
   */
  private OngoingClickListener clickListener;

  public OnGoingAdapter(Context context) {
    this.context = context;
  }

  @Override
  public int getItemCount() {
    // A null list gives zero rows, so nothing is bound before setItems is called.
    return items != null ? items.size() : 0;
  }

  // 1: ongoing advertiser, 2: finished advertiser, 3: go-to-discover entry
  @Override
  public int getItemViewType(int position) {
    Object data = items.get(position);
    if (data instanceof MetaAdvertiser) {
      if (((MetaAdvertiser) data).isFinishedStatus()) {
        return 2;
      }
      return 1;
    }
    if (data instanceof GoToDiscoverItem) {
      return 3;
    }
    // Any other object type falls back to the finished-advertiser type.
    return 2;
  }

  @Override
  public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
    // Any exception or Error during binding is printed and swallowed, so the holder keeps whatever
    // it showed from its previous item.
    try {
      Object item = items.get(position);
      // Dispatch goes by holder class, which onCreateViewHolder chose from getItemViewType. That
      // is why the MetaAdvertiser casts line up with types 1 and 2.
      if (holder instanceof AdvertiserOngoingViewHolder) {
        ((AdvertiserOngoingViewHolder) holder).bind((MetaAdvertiser) item, position);
      } else if (holder instanceof AdvertiserFinishViewHolder) {
        ((AdvertiserFinishViewHolder) holder).bind((MetaAdvertiser) item, position);
      } else if (holder instanceof GoToDiscoverViewHolder) {
        ((GoToDiscoverViewHolder) holder).bind(item);
      }
    } catch (Exception | Error e) {
      e.printStackTrace();
    }
  }

  @NonNull
  @Override
  public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
    LayoutInflater inflater = LayoutInflater.from(parent.getContext());
    // Mirrors getItemViewType: 1 inflates the ongoing layout, 3 builds a GoToDiscoverView in code,
    // and 2 or any unknown type inflates the finished layout.
    switch (viewType) {
      case 1:
        return new AdvertiserOngoingViewHolder(inflater.inflate(R.layout.meta_sdk_viewholder_ongoing_advertiser_ongoing, parent, false));
      case 3:
        return new GoToDiscoverViewHolder(new GoToDiscoverView(context));
      case 2:
      default:
        return new AdvertiserFinishViewHolder(inflater.inflate(R.layout.meta_sdk_viewholder_ongoing_advertiser_finish, parent, false));
    }
  }

  /** Sets the items and remembers the first ongoing and first finished position for the group headers. */
  public void setItems(List<Object> items) {
    // The adapter does not notify itself here; the caller must call notifyDataSetChanged
    // afterwards, as the fragment does.
    this.items = items;
    // With a null list the two indexes keep their old values, which is harmless because the row
    // count is zero.
    if (items != null) {
      ongoingPosition = -1;
      finishPosition = -1;
      // Example: [finished A, ongoing B, ongoing C, go-to-discover] gives finishPosition 0 and
      // ongoingPosition 1. Index 2 then gets no header, and non-advertiser items are skipped.
      for (int index = 0; index < items.size(); index++) {
        Object data = items.get(index);
        if (data instanceof MetaAdvertiser) {
          MetaAdvertiser advertiser = (MetaAdvertiser) data;
          if (advertiser.isFinishedStatus()) {
            if (finishPosition == -1) {
              finishPosition = index;
            }
          } else {
            if (ongoingPosition == -1) {
              ongoingPosition = index;
            }
          }
        }
      }
    }
  }

  public void setClickListener(OngoingClickListener clickListener) {
    this.clickListener = clickListener;
  }

  /**
   * Shows an unfinished advertiser: an optional group header, the advertiser row, an optional
   * duration-offer panel, an optional activation-offer panel, and an open button used when neither
   * offer exists.
   */
  private class AdvertiserOngoingViewHolder extends RecyclerView.ViewHolder {
    private final TextView groupTitle;
    private final TextView groupSubTitle;
    private final View advertiserLayout;
    private final ImageView icon;
    private final TextView title;
    private final TextView desc;
    private final View durationOfferLayout;
    private final TextView durationOfferTitle;
    private final TextView durationOfferDesc;
    private final CircleRadiusProgressBar durationProgressBar;
    private final View durationOfferCoinLayout;
    private final TextView durationOfferCoin;
    private final TextView durationOfferAction;
    private final TextView durationOfferTip;
    private final View activeOfferLine;
    private final View activeOfferLayout;
    private final TextView activeOfferTitle;
    private final TextView activeOfferDesc;
    private final TextView activeOfferCoin;
    private final TextView activeOfferAction;
    private final View openLayout;
    private final View badgeView;

    /**
     * The progress bar gradient colours are set once per holder because they do not depend on the
     * bound item.
     */
    private AdvertiserOngoingViewHolder(@NonNull View itemView) {
      super(itemView);
      groupTitle = itemView.findViewById(R.id.textView_group_title);
      groupSubTitle = itemView.findViewById(R.id.textView_group_subTitle);
      advertiserLayout = itemView.findViewById(R.id.layout_advertiser);
      icon = itemView.findViewById(R.id.imageView_icon);
      title = itemView.findViewById(R.id.textView_title);
      desc = itemView.findViewById(R.id.textView_desc);
      durationOfferLayout = itemView.findViewById(R.id.layout_duration_offer);
      durationOfferTitle = itemView.findViewById(R.id.textView_duration_offer_title);
      durationOfferDesc = itemView.findViewById(R.id.textView_duration_offer_desc);
      durationProgressBar = itemView.findViewById(R.id.progressBar_duration_offer);
      durationProgressBar.setBackgroundColors(context.getColor(R.color.meta_sdk_ongoing_offer_propress_bg_startColor), context.getColor(R.color.meta_sdk_ongoing_offer_propress_bg_endColor));
      durationProgressBar.setProgressColors(context.getColor(R.color.meta_sdk_ongoing_offer_propress_startColor), context.getColor(R.color.meta_sdk_ongoing_offer_progress_endColor));
      durationOfferCoinLayout = itemView.findViewById(R.id.layout_duration_offer_coin);
      durationOfferCoin = itemView.findViewById(R.id.textView_duration_offer_coin);
      durationOfferAction = itemView.findViewById(R.id.textView_duration_offer_action);
      durationOfferTip = itemView.findViewById(R.id.textView_duration_offer_tip);
      activeOfferLine = itemView.findViewById(R.id.view_active_offer_line);
      activeOfferLayout = itemView.findViewById(R.id.layout_active_offer);
      activeOfferTitle = itemView.findViewById(R.id.textView_active_offer_title);
      activeOfferDesc = itemView.findViewById(R.id.textView_active_offer_desc);
      activeOfferCoin = itemView.findViewById(R.id.textView_active_offer_coin);
      activeOfferAction = itemView.findViewById(R.id.textView_active_offer_action);
      openLayout = itemView.findViewById(R.id.layout_open);
      badgeView = itemView.findViewById(R.id.view_badge);
    }

    /**
     * Holders are recycled, so every visibility, text and listener this method can change is reset
     * or set on each call.
     */
    private void bind(final MetaAdvertiser advertiser, int position) {
      // Headers are hidden first so a holder that was previously bound at ongoingPosition does not
      // carry them to another row.
      groupTitle.setVisibility(View.GONE);
      groupSubTitle.setVisibility(View.GONE);
      if (position == ongoingPosition) {
        groupTitle.setText(R.string.meta_sdk_task_group_title_ongoing);
        groupSubTitle.setText(R.string.meta_sdk_task_group_title_ongoing_desc);
        groupTitle.setVisibility(View.VISIBLE);
        groupSubTitle.setVisibility(View.VISIBLE);
      }

      // getDimension returns pixels as a float; the value is truncated to int for RoundedCorners.
      int cornerRadius = (int) context.getResources().getDimension(R.dimen.meta_sdk_ad_icon_radius);
      Glide.with(context)
              .load(advertiser.getIconUrl())
              .apply(RequestOptions.bitmapTransform(new RoundedCorners(cornerRadius)))
              .placeholder(R.drawable.meta_sdk_ic_default_icon)
              .into(icon);
      title.setText(advertiser.getName());
      desc.setText(advertiser.getDescription());

      advertiserLayout.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
          Tracker.onClick(v);
          if (clickListener != null) {
            clickListener.onAdvertiserClick(advertiser);
          }
        }
      });

      // Every panel is hidden and the row click is cleared; only the no-offer branch below
      // installs a row click again.
      durationOfferLayout.setVisibility(View.GONE);
      activeOfferLine.setVisibility(View.GONE);
      activeOfferLayout.setVisibility(View.GONE);
      openLayout.setVisibility(View.GONE);
      itemView.setOnClickListener(null);

      MetaOffer activeDurationOffer = advertiser.getActiveDurationOffer();
      MetaOffer activeActivationOffer = advertiser.getActiveActivationOffer();
      // An untouched duration offer placed after the activation offer may be hidden
      if (activeDurationOffer != null && activeDurationOffer.isInitStatus()
              && activeActivationOffer != null
              && advertiser.getOfferIndex(activeDurationOffer) > advertiser.getOfferIndex(activeActivationOffer)
              && AdvertiserStatusChecker.getInstance().shouldSkipDurationOffer()) {
        // Dropping the duration offer affects only this bind; the advertiser object is unchanged.
        // All four conditions are needed: the duration offer is in its initial status, an
        // activation offer exists, the duration offer's index comes after it, and the checker
        // allows skipping.
        activeDurationOffer = null;
      }
      // && binds tighter than ||, so the badge shows for a duration offer that is not ongoing, or
      // for any activation offer. Example: an ongoing duration offer with no activation offer
      // shows no badge.
      boolean showBadge = activeDurationOffer != null && !activeDurationOffer.isOnGoingStatus()
              || activeActivationOffer != null;
      badgeView.setVisibility(showBadge ? View.VISIBLE : View.GONE);

      // With no active offer, tapping anywhere on the row opens the advertiser through the
      // manager.
      if (activeDurationOffer == null && activeActivationOffer == null) {
        openLayout.setVisibility(View.VISIBLE);

        itemView.setOnClickListener(new View.OnClickListener() {
          @Override
          public void onClick(View v) {
            Tracker.onClick(v);
            MetaOfferWallManager.getInstance().startAdvertiser(context, advertiser);
          }
        });
      } else {
        if (activeDurationOffer != null) {
          // A final copy is needed because activeDurationOffer may be reassigned above, so the
          // anonymous listeners cannot capture it.
          final MetaOffer durationOffer = activeDurationOffer;
          durationOfferLayout.setVisibility(View.VISIBLE);

          // The description is hidden by default and shown only when the title comes from the
          // offer material.
          durationOfferDesc.setVisibility(View.GONE);
          if (AdvertiserStatusChecker.getInstance().isTimeTitleEnabled(advertiser)) {
            // The play duration is divided by 60000 with integer division, so 150000 yields 2.
            durationOfferTitle.setText(context.getString(R.string.meta_sdk_task_duration_offer_title, durationOffer.getPlayDuration() / 60000));
          } else {
            durationOfferTitle.setText(durationOffer.getMaterial().getTitle());
            durationOfferDesc.setText(durationOffer.getMaterial().getText());
            durationOfferDesc.setVisibility(View.VISIBLE);
          }

          // The coin text is updated only for a positive amount; otherwise the coin layout is
          // hidden below, so any stale text stays out of view.
          if (durationOffer.getAssetAmount() > 0) {
            durationOfferCoin.setText(durationOffer.getAssetAmountString());
          }

          // An ongoing offer swaps the progress and coin views for the tip and an open-styled
          // action button.
          if (durationOffer.isOnGoingStatus()) {
            durationProgressBar.setVisibility(View.GONE);
            durationOfferCoinLayout.setVisibility(View.GONE);
            durationOfferTip.setVisibility(View.VISIBLE);

            durationOfferAction.setBackgroundResource(R.drawable.meta_sdk_advertiser_open);
            durationOfferAction.setTypeface(Typeface.DEFAULT);
            durationOfferAction.setTextColor(context.getColor(R.color.meta_sdk_text_ongoing_advertiser_open));
            durationOfferAction.setText(R.string.meta_sdk_task_open);
          } else {
            durationProgressBar.setVisibility(View.VISIBLE);
            if (durationOffer.getAssetAmount() > 0) {
              durationOfferCoinLayout.setVisibility(View.VISIBLE);
            } else {
              durationOfferCoinLayout.setVisibility(View.GONE);
            }
            durationOfferTip.setVisibility(View.GONE);

            long duration = durationOffer.getPlayDuration();
            long currentTime = durationOffer.getCurrentTime();

            // Both values are divided by 1000 and cast to int. Example: a duration of 300000 and a
            // current time of 120000 give a max of 300 and a progress of 120.
            durationProgressBar.setMax((int) (duration / 1000));
            durationProgressBar.setProgress((int) (currentTime / 1000));

            durationOfferAction.setBackgroundResource(R.drawable.meta_sdk_advertiser_start);
            durationOfferAction.setTypeface(Typeface.DEFAULT_BOLD);
            if (durationOffer.isRewardingStatus()) {
              durationOfferAction.setText(R.string.meta_sdk_task_offer_get_reward);
              durationOfferAction.setTextColor(context.getColor(R.color.meta_sdk_text_reward_in_button));
            } else {
              // A current time of exactly zero shows the start label; any progress shows continue.
              durationOfferAction.setText(currentTime == 0 ? R.string.meta_sdk_task_start : R.string.meta_sdk_task_continue);
              durationOfferAction.setTextColor(context.getColor(R.color.meta_sdk_text_ongoing_advertiser_start));
            }
          }

          // A rewarding offer is forwarded to the click listener; any other status opens the offer
          // detail screen, which requires the context to be an Activity.
          durationOfferLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
              Tracker.onClick(v);
              if (durationOffer.isRewardingStatus()) {
                if (clickListener != null) {
                  clickListener.onAdvertiserClick(advertiser);
                }
              } else {
                new OfferDetailLauncher().launch((Activity) context, advertiser, durationOffer);
              }
            }
          });

          // In debug mode, tapping the title opens an offer debug dialog.
          if (AdvertiserStatusChecker.getInstance().isDebugMode()) {
            durationOfferTitle.setOnClickListener(new View.OnClickListener() {
              @Override
              public void onClick(View v) {
                Tracker.onClick(v);
                MetaOfferWallManager.getInstance().showOfferDebugInfoDialog((Activity) context, advertiser, durationOffer);
              }
            });
          }
        }

        if (activeActivationOffer != null) {
          // The divider shows only when the duration panel is also visible above this panel.
          activeOfferLine.setVisibility(View.GONE);
          // The action colour is reset to the start colour first, because a recycled holder may
          // still have the reward colour.
          activeOfferAction.setTextColor(context.getColor(R.color.meta_sdk_text_ongoing_advertiser_start));
          if (activeDurationOffer != null) {
            activeOfferLine.setVisibility(View.VISIBLE);
          }
          activeOfferLayout.setVisibility(View.VISIBLE);

          activeOfferTitle.setText(activeActivationOffer.getMaterial().getTitle());
          activeOfferDesc.setText(activeActivationOffer.getMaterial().getText());
          // The coin view is hidden when there is no positive amount, so no stale amount from a
          // recycled item shows.
          activeOfferCoin.setVisibility(activeActivationOffer.getAssetAmount() > 0 ? View.VISIBLE : View.GONE);
          if (activeActivationOffer.getAssetAmount() > 0) {
            activeOfferCoin.setText(activeActivationOffer.getAssetAmountString());
          }

          if (activeActivationOffer.isRewardingStatus()) {
            activeOfferAction.setText(R.string.meta_sdk_task_offer_get_reward);
            activeOfferAction.setTextColor(context.getColor(R.color.meta_sdk_text_reward_in_button));
          } else {
            activeOfferAction.setText(R.string.meta_sdk_task_start);
          }

          // activeActivationOffer is never reassigned, so the anonymous listener can capture it
          // directly.
          activeOfferLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
              Tracker.onClick(v);
              if (activeActivationOffer.isRewardingStatus()) {
                if (clickListener != null) {
                  clickListener.onAdvertiserClick(advertiser);
                }
              } else {
                new OfferDetailLauncher().launch((Activity) context, advertiser, activeActivationOffer);
              }
            }
          });

          if (AdvertiserStatusChecker.getInstance().isDebugMode()) {
            activeOfferTitle.setOnClickListener(new View.OnClickListener() {
              @Override
              public void onClick(View v) {
                Tracker.onClick(v);
                MetaOfferWallManager.getInstance().showOfferDebugInfoDialog((Activity) context, advertiser, activeActivationOffer);
              }
            });
          }
        }
      }
    }
  }

  /**
   * Shows a finished advertiser: a header only at finishPosition, then icon, name, description and
   * an open-styled action. Tapping the row starts the advertiser.
   */
  private class AdvertiserFinishViewHolder extends RecyclerView.ViewHolder {
    private final TextView groupTitle;
    private final ImageView icon;
    private final TextView title;
    private final TextView desc;
    private final TextView action;

    private AdvertiserFinishViewHolder(@NonNull View itemView) {
      super(itemView);
      groupTitle = itemView.findViewById(R.id.textView_group_title);
      icon = itemView.findViewById(R.id.imageView_icon);
      title = itemView.findViewById(R.id.textView_title);
      desc = itemView.findViewById(R.id.textView_desc);
      action = itemView.findViewById(R.id.textView_action);
    }

    private void bind(final MetaAdvertiser advertiser, int position) {
      if (position == finishPosition) {
        groupTitle.setVisibility(View.VISIBLE);
        groupTitle.setText(R.string.meta_sdk_task_group_title_finish);
      } else {
        groupTitle.setVisibility(View.GONE);
      }

      int cornerRadius = (int) context.getResources().getDimension(R.dimen.meta_sdk_ad_icon_radius);
      Glide.with(context)
              .load(advertiser.getIconUrl())
              .apply(RequestOptions.bitmapTransform(new RoundedCorners(cornerRadius)))
              .placeholder(R.drawable.meta_sdk_ic_default_icon)
              .into(icon);
      title.setText(advertiser.getName());
      desc.setText(advertiser.getDescription());

      // The action style is set on every bind even though it never varies per item.
      action.setBackgroundResource(R.drawable.meta_sdk_advertiser_open);
      action.setTextColor(context.getColor(R.color.meta_sdk_text_ongoing_advertiser_open));
      itemView.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
          Tracker.onClick(v);
          MetaOfferWallManager.getInstance().startAdvertiser(context, advertiser);
        }
      });
    }
  }

  /**
   * Wraps a GoToDiscoverView created in code rather than inflated.
   */
  private class GoToDiscoverViewHolder extends RecyclerView.ViewHolder {
    private final GoToDiscoverView goToDiscoverView;

    public GoToDiscoverViewHolder(GoToDiscoverView itemView) {
      super(itemView);
      this.goToDiscoverView = itemView;
    }

    /**
     * The listener is replaced on each bind. A click passes the item itself, not an advertiser,
     * through onAdvertiserClick, so that handler receives non-advertiser objects as well.
     */
    public void bind(final Object item) {
      goToDiscoverView.setListener(new GoToDiscoverView.GoToDiscoverListener() {
        @Override
        public void onGoToDiscoverClick() {
          if (clickListener != null) {
            clickListener.onAdvertiserClick(item);
          }
        }
      });
    }
  }
}
