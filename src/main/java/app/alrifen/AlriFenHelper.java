/*
 * Prepares one advertiser's offers before they are shown. It works out each duration offer's
 * remaining play time and marks at most one duration offer and one activation offer as active. It
 * then computes start times and measured usage for duration offers, and finally decides whether
 * the advertiser is finished. alriFenAdvertiser is the only entry point, and the private helpers
 * change the offer objects in place, so order matters: assignSpareTime must set playDuration
 * before anything reads it. Unlock mode, asked of AdvertiserStatusChecker on each check, switches
 * several branches from install-time and retention-day rules to expiry and unlock rules.
 */
package app.alrifen;

import android.content.Context;

import app.duration.DurationOfferHelper;
import app.duration.UsageTimeCalculator;
import app.offerwall.OfferWallTracker;
import base.util.AppInfo;
import app.log.Logger2;
import base.util.TimeUtil;
import app.offerwall2.MetaOfferWallManager2;

import com.app.meta.sdk.api.offerwall.MetaAdvertiser;
import com.app.meta.sdk.api.offerwall.MetaOffer;

import java.util.List;

/**
 * <p> 对offer状态进行预处理
 */
public class AlriFenHelper {

	private static final String TAG = "AlriFenAdvertiserHelper";

	/**
	 * A null advertiser is ignored. getOfferList is dereferenced directly, so it must not return
	 * null.
	 */
	public static void alriFenAdvertiser(Context context, MetaAdvertiser data) {
		if (data == null) {
			return;
		}
		List<MetaOffer> offers = data.getOfferList();
		// With no offers, only the advertiser id is sent to tick listeners, and no status is
		// changed.
		if (offers.isEmpty()) {
			Logger2.log(TAG, "callbackNoOffer");
			TaskTimerManager.getInstance().dispatchTick(data.getId());
			return;
		}

		// Used only to log how long this pass took.
		final long PRE_START_TIME = System.currentTimeMillis();

		Logger2.log(TAG, "alriFenAdvertiser: " + data.getName());
		// 给需要的数据赋值
		assignSpareTime(offers);

		// The whole block is skipped for an already finished advertiser, so its offers keep the
		// current times they already have.
		if ( !data.isFinishedStatus()) {
			// 找出需要处理的正在进行的offer
			MetaOffer activeDuration = findActiveDurationOffer(context, data);
			if (activeDuration != null) {
				activeDuration.setIsActive(true);
			}
			MetaOffer activeActivation = findActivationOffer(data);
			if (activeActivation != null) {
				activeActivation.setIsActive(true);
			}

			// Start times and progress are computed only after the advertiser leaves init status.
			// The install time is fetched lazily, once, on the first duration offer, and falls
			// back to the offer wall timestamp when it reads 0.
			if ( !data.isInitStatus()) {
				long tempInstallTime = 0;
				// 再处理其他duration offer的状态
				for (MetaOffer offer : offers) {
					if (offer.isDurationCategory()) {
						if (tempInstallTime == 0) {
							tempInstallTime = data.getInstallTime(context);
							if (tempInstallTime == 0) {
								tempInstallTime = MetaOfferWallManager2.getInstance().getTimeStamp();
							}
						}
						long startTime = computeStartTime(data, offer, tempInstallTime);
						offer.setStartTime(startTime);

						// Only offers still in init status get measured usage. Offers in any other
						// status are shown as fully played.
						if (offer.isInitStatus()) {
							boolean isActive = false;
							// In unlock mode, an offer that is expired and unlocked also counts as
							// active while the advertiser hasActive, besides the one
							// findActiveDurationOffer picked.
							if (AdvertiserStatusChecker.getInstance().isUnlockMode(data)) {
								if (offer == activeDuration) {
									isActive = true;
								} else if (data.hasActive() && offer.isExpire() && offer.isUnLock()) {
									isActive = true;
								}
							} else {
								if (offer == activeDuration) {
									isActive = true;
								}
							}

							if (isActive) {
								long currentTime;
								if (AdvertiserStatusChecker.getInstance().isUnlockMode(data)) {
									// Usage is measured only up to the expire time when one is
									// set, so play after expiry is not counted.
									long endTime = (offer.getExpireTime() > 0) ? offer.getExpireTime() : System.currentTimeMillis();
									currentTime = UsageTimeCalculator.getInstance(context).getUseTime(data.getPackageName(), startTime, endTime);
								} else {
									currentTime = UsageTimeCalculator.getInstance(context).getUseTime(data.getPackageName(), startTime);
								}
								// Clamps progress to the target. For example, a measured 750000 ms
								// against a playDuration of 600000 ms becomes 600000.
								if (currentTime > offer.getPlayDuration()) {
									currentTime = offer.getPlayDuration();
								}
								Logger2.log(TAG, "ad:" + data.getName() + ", offer: " + offer.getName() + ", setCurrentTime: " + currentTime);
								offer.setCurrentTime(currentTime);
							}
						} else {
							offer.setCurrentTime(offer.getPlayDuration());
						}
					}
				}
			}

			// 判断duration offer是否是特殊情况, 是则将Advertiser手动完成
			if (activeDuration != null  && activeDuration.isOnGoingStatus()) {
				// Milliseconds since the active offer's complete time. Once it stays ongoing for
				// at least 7,200,000 ms (two hours), the advertiser is forced to finished.
				long onGoingPassTime = MetaOfferWallManager2.getInstance().getTimeStamp() - activeDuration.getCompleteTime();
				long onGoingWaitTime = 2 * 60 * 60 * 1000;  // 等待两个小时
				Logger2.log(TAG, "OnGoingPassTime: " + onGoingPassTime + ", OnGoingWaitTime: " + onGoingWaitTime);
				if (onGoingPassTime >= onGoingWaitTime) {
					data.setStatus("finished");
				}
			}

			DurationOfferHelper.getInstance().prepareDurationOffer(data);

			// The active offer has reached its play duration but is still in init status, so its
			// status is handed to checkOffersStatus.
			if (activeDuration != null && activeDuration.isInitStatus() && activeDuration.getCurrentTime() >= activeDuration.getPlayDuration()) {
				DurationOfferHelper.getInstance().checkOffersStatus(context, activeDuration);
			}
		}

		// Checked again because the block above may have just set the advertiser to finished.
		if ( !data.isFinishedStatus()) {
			// 这里的核心是判断是否要将advertiser置为finish状态
			boolean isDealFinish = true;
			// The advertiser is finished only when every non-install offer is finished, or, in
			// unlock mode, is still in init status but expired. Install offers never block
			// finishing, so a list made only of install offers finishes at once.
			for (MetaOffer offer : offers) {
				if (offer.isInstallCategory()) {
					continue;
				} else if (offer.isFinishedStatus()) {
					continue;
				} else if (AdvertiserStatusChecker.getInstance().isUnlockMode(data) && offer.isInitStatus() && offer.isExpire()) {
					continue;
				}
				isDealFinish = false;
				break;
			}
			if (isDealFinish) {
				data.setStatus("finished");
			}
		}
		// 最后一次处理advertiser状态
		if (data.isOnGoingStatus()) {
			// Runs prepareDurationOffer again, since the finishing decision above may have changed
			// the advertiser's state.
			DurationOfferHelper.getInstance().prepareDurationOffer(data);
		}

		// Tracking applies only to advertisers past init. Uninstall is reported when the package
		// is absent, and usage is reported on every pass.
		if ( !data.isInitStatus()) {
			if ( !AppInfo.isInstalled(context, data.getPackageName())) {
				OfferWallTracker.trackAdvertiserUninstall(context, data);
			}
			OfferWallTracker.trackAdvertiserAppUsage(context, data);
		}

		final long END_TIME = System.currentTimeMillis();
		Logger2.log(TAG, "alriFenAdvertiser, end consume time: " + (END_TIME - PRE_START_TIME) + ", ad: " + data.getName());
	}

	/**
	 * Turns each duration condition into a cumulative target. playDuration becomes the condition
	 * duration minus the sum of playDurations of earlier duration offers with the same retention
	 * day, and spareTime stores that sum. For example, conditions of 10, 30 and 60 min on the same
	 * day give 10, 30-10=20 and 60-(10+20)=30.
	 */
	private static void assignSpareTime(List<MetaOffer> offers) {
		for (int i = 0; i < offers.size(); i++) {
			MetaOffer currOffer = offers.get(i);
			if (currOffer.isDurationCategory()) {
				MetaOffer preOffer = (i > 0) ? offers.get(i - 1) : null;

				// Both values are reset from the condition first, so running this again gives the
				// same result.
				currOffer.setSpareTime(0L);
				currOffer.setPlayDuration(currOffer.getCondition().getDuration());
				if (preOffer != null) {
					long spareTime = 0;
					int currRetentionDay = currOffer.getCustomConfig().getRetentionDay();
					// A view of the earlier offers. Those offers already hold their reduced
					// playDuration from this same pass, which the sum relies on.
					List<MetaOffer> preOffers = offers.subList(0, i);
					for (MetaOffer offer : preOffers) {
						int retentionDay = offer.getCustomConfig().getRetentionDay();
						if (offer.isDurationCategory() && retentionDay == currRetentionDay) {
							spareTime = spareTime + offer.getPlayDuration();
						}
					}
					currOffer.setSpareTime(spareTime);
					long realTime = currOffer.getCondition().getDuration() - spareTime;
					Logger2.log(TAG, "realTime: " + realTime + ", spareTime: " + spareTime);
					currOffer.setPlayDuration(realTime);
				}
			}
		}
	}

	/**
	 * Walks the duration offers in list order. It stops at the first one that is ongoing or
	 * rewarding, or at the first init offer that is not skipped as expired in unlock mode. An init
	 * offer reached this way may still not be chosen, and later init offers are then never
	 * considered. Returns null when nothing qualifies.
	 */
	private static MetaOffer findActiveDurationOffer(Context context, MetaAdvertiser advertiser) {
		MetaOffer offer = null;
		for (MetaOffer tempOffer : advertiser.getOfferList()) {
			if (tempOffer.isDurationCategory()) {
				if (tempOffer.isOnGoingStatus()) {
					offer = tempOffer;
					break;
				} else if (tempOffer.isRewardingStatus()) {
					offer = tempOffer;
					break;
				} else if (tempOffer.isInitStatus()) {
					if (AdvertiserStatusChecker.getInstance().isUnlockMode(advertiser)) {
						if (tempOffer.isExpire()) {
							continue;
						} else if (tempOffer.isUnLock()) {
							// In unlock mode, an unlocked offer is active if it is the first
							// duration offer, or otherwise only while the advertiser hasActive.
							if (advertiser.getDurationOfferIndex(tempOffer) == 0) {
								offer = tempOffer;
							} else if (advertiser.hasActive()) {
								offer = tempOffer;
							}
						}
						break;
					} else {
						// 	判断是否需要等待
						long tempInstallTime = advertiser.getInstallTime(context);
						if (tempInstallTime == 0) {
							tempInstallTime = MetaOfferWallManager2.getInstance().getTimeStamp();
						}
						long tempStartTime = computeStartTime(advertiser, tempOffer, tempInstallTime);
						// The start time is stored on the offer here. The advertiser loop
						// recomputes it later when the advertiser is past init.
						tempOffer.setStartTime(tempStartTime);
						if (MetaOfferWallManager2.getInstance().getTimeStamp() >= tempStartTime) {
							offer = tempOffer;
						}
						break;
					}
				}
			}
		}
		return offer;
	}

	/**
	 * Picks the activation offer in priority order. First, for an advertiser in init status, the
	 * first unfinished activation offer when it is the first non-install offer. Next, any
	 * rewarding activation offer. Last, the first init activation offer, gated by its position
	 * against the first non-retention duration offer.
	 */
	private static MetaOffer findActivationOffer(MetaAdvertiser advertiser) {
		MetaOffer offer = null;
		MetaOffer activationOffer = null;
		if (advertiser.isInitStatus()) {
			// 获取任务集第一个没有完成的激活任务, 判断是否是广告主第一个动作
			MetaOffer firstActivationOffer = advertiser.getFirstActivationOffer();
			// indexOf gives -1 when the offer is null or absent, so only a true first position
			// passes.
			int index = advertiser.getOfferListExcludeInstall().indexOf(firstActivationOffer);
			if (index == 0) {
				offer = firstActivationOffer;
				activationOffer = offer;
			}
		}
		if (offer == null) {
			// REWARD状态可能不是广告主第一个
			List<MetaOffer> offerList = advertiser.getOfferList();
			for (MetaOffer tempOffer : offerList) {
				if (tempOffer.isActivationCategory() && tempOffer.isRewardingStatus()) {
					offer = tempOffer;
					activationOffer = offer;
					break;
				}
			}
			if (offer == null) {
				// 获取第一个激活任务
				for (MetaOffer tempOffer : offerList) {
					if (tempOffer.isActivationCategory() && tempOffer.isInitStatus()) {
						activationOffer = tempOffer;
						break;
					}
				}
				if (activationOffer != null) {
					// 获取非回访的第一个duration任务, 判断激活任务是否在第一个时长任务的前面
					MetaOffer nonRetentionDurationOffer = advertiser.getNonRetentionDurationOffer();
					if (nonRetentionDurationOffer != null) {
						int tempDurationIndex = advertiser.getOfferIndex(nonRetentionDurationOffer);
						int tempActivationIndex = advertiser.getOfferIndex(activationOffer);
						// An activation offer placed after the first duration offer needs
						// hasActive. One placed before it is active while that duration offer is
						// still in init status, and otherwise also needs hasActive.
						if (tempDurationIndex < tempActivationIndex) {
							// 激活任务在第一个时长任务的后面
							if (advertiser.hasActive()) {
								offer = activationOffer;
							}
						} else {
							// 激活任务在第一个时长任务的前面, 要判断时长任务是否是开始状态
							if (nonRetentionDurationOffer.isInitStatus()) {
								offer = activationOffer;
							} else {
								if (advertiser.hasActive()) {
									offer = activationOffer;
								}
							}
						}
					} else {
						// 没有非回访的时长任务
						offer = activationOffer;
					}
				}
			}
		}
		return offer;
	}

	/**
	 * 计算duration任务的开始时间
	 * @param baseTime 安装时间或当前时间
	 * @return 时长任务的开始时间
	 */
	private static long computeStartTime(MetaAdvertiser advertiser, MetaOffer offer, long baseTime) {
		// Unlock mode starts from the previous duration offer's complete time, else its asset
		// time, then moves later to the unlock time if that is later. Only when nothing positive
		// is found does it use baseTime, shifted to the day start of the retention day. Other
		// modes start from baseTime or the retention day's start, then move to the previous
		// offer's complete or asset time when later. For example, retentionDay 1 with a base on
		// day D gives the start of day D+1.
		long startTime;
		MetaOffer prevOffer = advertiser.getPreDurationOffer(offer);
		if (AdvertiserStatusChecker.getInstance().isUnlockMode(advertiser)) {
			startTime = 0L;
			if (prevOffer != null) {
				if (prevOffer.getCompleteTime() > 0) {
					startTime = prevOffer.getCompleteTime();
				} else if (prevOffer.getAssetTime() > 0) {
					startTime = prevOffer.getAssetTime();
				}
			}
			long unLockTime = offer.getUnLockTime();
			if (unLockTime > 0 && unLockTime > startTime) {
				startTime = unLockTime;
			}
			if (startTime <= 0) {
				startTime = baseTime;
				int retentionDay = offer.getCustomConfig().getRetentionDay();
				if (retentionDay > 0) {
					// The long literal keeps retentionDay times 86,400,000 ms per day from
					// overflowing int.
					baseTime += retentionDay * 86400000L;	// 计算回访日
					startTime = TimeUtil.getDayStart(baseTime);
				}
			}
		} else {
			startTime = baseTime;
			int retentionDay = offer.getCustomConfig().getRetentionDay();
			// 回访任务的开始时间计算
			if (retentionDay > 0) {
				baseTime += retentionDay * 86400000L;	// 计算回访日
				startTime = TimeUtil.getDayStart(baseTime);						// 计算回访日0点时间
				long unLockTime = offer.getUnLockTime();
				if (unLockTime > 0 && unLockTime > startTime) {
					startTime = unLockTime;
				}
			}
			// 非回访任务的开始时间计算
			if (prevOffer != null) {
				if (prevOffer.getCompleteTime() > startTime) {				// 计算前一个任务完成时间
					startTime = prevOffer.getCompleteTime();
				} else if (prevOffer.getAssetTime() > startTime) {
					startTime = prevOffer.getAssetTime();
				}
			}
		}
		return startTime;
	}
}
