package com.crashlytics.android;

/**
 * Stand-in for the Crashlytics crash-report kit (outside code): a plain object handed to
 * Fabric.with; it collects and reports nothing.
 */
public class Crashlytics
{
}
