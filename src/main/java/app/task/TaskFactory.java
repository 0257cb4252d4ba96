/*
 * Maps each report type to its sender: SDK events go to the array sender, offer-wall events to the
 * batch sender, offer-wall track URLs to the URL sender and offer finishes to the single-event
 * sender. Any other type returns null, so callers must check the result. Each task it creates
 * starts its own worker thread.
 */
package app.task;

import app.task.base.BaseTask;
import app.cache.EventCache;
import app.task.send.ArrayEventSender;
import app.task.send.BatchEventSender;
import app.task.send.SingleEventSender;
import app.task.send.TrackUrlSender;

import com.app.meta.sdk.core.event.report.EventReporter;
import com.app.meta.sdk.core.event.report.ReportType;

public class TaskFactory {

    public static BaseTask create(EventReporter reporter, EventCache cache, ReportType type) {
        switch (type) {
            case Meta_Sdk_Event: {
                return new ArrayEventSender(reporter, cache, type);
            }
            case Meta_OfferWall_Event: {
                return new BatchEventSender(reporter, cache, type);
            }
            case Meta_OfferWall_Track: {
                return new TrackUrlSender(reporter, cache, type);
            }
            case Meta_Offer_Finish: {
                return new SingleEventSender(reporter, cache, type);
            }
            default: {
                return null;
            }
        }
    }
}
