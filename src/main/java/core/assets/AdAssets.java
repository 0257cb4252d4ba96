/*
 * Holds the values AdAssetLoader reads from a VAST document. The fields are package-private, so
 * they are filled from within core.assets and read through getters. Tracker lists start empty and
 * are never null, and the getters return the live lists, so a change made through one alias shows
 * through the other. getType and getAdType return actionType, and the Play, Quartile, Midpoint and
 * Complete Tracker getters return the same lists as the event-named ones.
 */
package core.assets;

import java.util.ArrayList;
import java.util.List;

/**
 * What a video ad's VAST document gives: the media file, cover image, duration (seconds), click
 * links and tracker URLs by event, and the click action (1: click handler, 2: landing link).
 * The click action is also read as getType()/getAdType(), and sdk.ad's tracker names are kept.
 */
public class AdAssets {
    String videoUrl;
    String coverUrl;
    /**
     * Whole seconds; 0 when the VAST has no Duration or it could not be converted.
     */
    int duration;
    String clickUrl;
    /**
     * The bid's link URL, kept next to the VAST ClickThrough in clickUrl.
     */
    String altClickUrl;
    /**
     * Copied from the bid's click action by the loader.
     */
    int actionType;
    final ArrayList<String> impTrackers = new ArrayList<>();
    final ArrayList<String> clickTrackers = new ArrayList<>();
    final ArrayList<String> startTrackers = new ArrayList<>();
    final ArrayList<String> firstQuartileTrackers = new ArrayList<>();
    final ArrayList<String> midpointTrackers = new ArrayList<>();
    final ArrayList<String> thirdQuartileTrackers = new ArrayList<>();
    final ArrayList<String> completeTrackers = new ArrayList<>();

    public String getVideoUrl() {
        return videoUrl;
    }

    public String getCoverUrl() {
        return coverUrl;
    }

    public int getDuration() {
        return duration;
    }

    public String getClickUrl() {
        return clickUrl;
    }

    public String getAltClickUrl() {
        return altClickUrl;
    }

    public int getActionType() {
        return actionType;
    }

    public int getType() {
        return actionType;
    }

    public int getAdType() {
        return actionType;
    }

    public List<String> getImpTrackers() {
        return impTrackers;
    }

    public List<String> getClickTrackers() {
        return clickTrackers;
    }

    public List<String> getStartTrackers() {
        return startTrackers;
    }

    public List<String> getFirstQuartileTrackers() {
        return firstQuartileTrackers;
    }

    public List<String> getMidpointTrackers() {
        return midpointTrackers;
    }

    public List<String> getThirdQuartileTrackers() {
        return thirdQuartileTrackers;
    }

    public List<String> getCompleteTrackers() {
        return completeTrackers;
    }

    public List<String> getPlayStartTracker() {
        return startTrackers;
    }

    public List<String> getQuartile1Tracker() {
        return firstQuartileTrackers;
    }

    public List<String> getMidpointTracker() {
        return midpointTrackers;
    }

    public List<String> getQuartile3Tracker() {
        return thirdQuartileTrackers;
    }

    public List<String> getCompleteTracker() {
        return completeTrackers;
    }
}
