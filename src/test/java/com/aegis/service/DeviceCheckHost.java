package com.aegis.service;

import org.junit.runner.Description;
import org.junit.runner.Result;
import org.junit.runner.notification.RunListener;

/**
 * Starts the local device-check service before any test of a run (the start command's too; it is
 * the pom's surefire listener) and points the app's Aegis client at it, as a phone reaches the
 * real one.
 */
public class DeviceCheckHost extends RunListener {

    private DeviceCheckService service;

    @Override
    public void testRunStarted(Description description) throws Exception {
        service = DeviceCheckService.start();
        System.setProperty("aegis.baseurl", service.baseUrl());
    }

    @Override
    public void testRunFinished(Result result) {
        if (service != null) {
            service.stop();
        }
    }
}
