package com.app.meta.sdk.core.event.report;

/**
 * The kinds of report the SDK queues. Each kind has its own event cache table and its own sender
 * (see app.task.TaskFactory); name() names the table and the sender's thread.
 */
public enum ReportType {
    Meta_Sdk_Event,
    Meta_OfferWall_Event,
    Meta_OfferWall_Track,
    Meta_Offer_Finish
}
