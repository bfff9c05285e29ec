/*
 * Stand-in for the UMeng analytics SDK: sends nothing; it records the events, errors, page and
 * session calls it is given in memory, in order, for tests to read (getRecords). Settings are
 * accepted and ignored.
 */
package com.umeng.analytics;

import android.content.Context;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class MobclickAgent {

    public enum EScenarioType {
        E_UM_NORMAL
    }

    /**
     * One recorded call: its kind ("event", "error", "pageStart", "pageEnd", "resume", "pause",
     * "killProcess"), its name (event id, error text, page name, or the context's class name) and
     * the event's attributes (empty for other kinds).
     */
    public static final class Record {

        public final String kind;
        public final String name;
        public final Map<String, String> attributes;

        Record(String kind, String name, Map<String, String> attributes) {
            this.kind = kind;
            this.name = name;
            this.attributes = attributes == null ? Collections.<String, String>emptyMap()
                    : Collections.unmodifiableMap(new LinkedHashMap<>(attributes));
        }

        @Override
        public String toString() {
            return kind + ":" + name + (attributes.isEmpty() ? "" : attributes.toString());
        }
    }

    private static final List<Record> records = new ArrayList<>();

    public static void setScenarioType(Context context, EScenarioType type) {
    }

    public static void openActivityDurationTrack(boolean open) {
    }

    public static void setDebugMode(boolean debug) {
    }

    public static void setCatchUncaughtExceptions(boolean catchExceptions) {
    }

    public static void reportError(Context context, String error) {
        record("error", error, null);
    }

    public static void reportError(Context context, Throwable error) {
        record("error", String.valueOf(error), null);
    }

    public static void onKillProcess(Context context) {
        record("killProcess", nameOf(context), null);
    }

    public static void onEvent(Context context, String eventId) {
        record("event", eventId, null);
    }

    public static void onEvent(Context context, String eventId, Map<String, String> attributes) {
        record("event", eventId, attributes);
    }

    public static void onPageStart(String pageName) {
        record("pageStart", pageName, null);
    }

    public static void onPageEnd(String pageName) {
        record("pageEnd", pageName, null);
    }

    public static void onResume(Context context) {
        record("resume", nameOf(context), null);
    }

    public static void onPause(Context context) {
        record("pause", nameOf(context), null);
    }

    /**
     * A copy of what was recorded so far, oldest first.
     */
    public static List<Record> getRecords() {
        synchronized (records) {
            return new ArrayList<>(records);
        }
    }

    /**
     * Forgets what was recorded (between tests).
     */
    public static void clearRecords() {
        synchronized (records) {
            records.clear();
        }
    }

    private static void record(String kind, String name, Map<String, String> attributes) {
        synchronized (records) {
            records.add(new Record(kind, name, attributes));
        }
    }

    private static String nameOf(Context context) {
        return context == null ? "null" : context.getClass().getName();
    }
}
