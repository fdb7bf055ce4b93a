/*
 * Opens the patient feed, checks its rows, and follows a service to its detail screen. The retry
 * test swaps the detail endpoint for a failing one, keeping the real handler. It restores that
 * handler before tapping retry, so the reload succeeds.
 */
package com.melnovik.dh.doctor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.melnovik.dh.ui.exercises.PatientDynamicActivity;
import com.melnovik.dh.ui.exercises.ServiceParticularsActivity;

import org.junit.Test;

import server.LocalServer;

/** The patient dynamics feed, from the home module 患者动态, and a bought service's details. */
public class PatientDynamicsTest extends DoctorTestBase {

    private static final String DETAIL = "/cim-liuye/v107/quickService/detail";

    @Test
    public void feedListsPatientsAndOpensTheServiceDetails() throws Exception {
        PatientDynamicActivity feed = openModule("患者动态", PatientDynamicActivity.class);
        waitFor(() -> shows(feed, "王小明"));
        assertTrue(shows(feed, "男 56岁"));
        assertTrue(shows(feed, "李红"));
        assertTrue(shows(feed, "需要陪诊"));

        tap(feed, "预约复查");
        ServiceParticularsActivity service = follow(feed, ServiceParticularsActivity.class);
        waitFor(() -> shows(service, "助手帮患者预约复查时间并提醒患者按时就诊。"));
        // The tapped service is requested by its item code.
        assertEquals("1", server.last(DETAIL).param("serviceItemCode"));
    }

    @Test
    public void serviceDetailsFailureShowsRetryThatReloads() throws Exception {
        PatientDynamicActivity feed = openModule("患者动态", PatientDynamicActivity.class);
        waitFor(() -> shows(feed, "预约复查"));
        // Kept so that the same handler answers once the retry is tapped.
        LocalServer.Endpoint real = server.endpoints.get(DETAIL);
        // Any failing reply will do; the test needs only the error path on the detail screen.
        server.on(DETAIL, req -> LocalServer.fail(116));
        tap(feed, "预约复查");
        ServiceParticularsActivity service = follow(feed, ServiceParticularsActivity.class);
        waitFor(() -> shows(service, "加载失败，点击重试"));

        server.on(DETAIL, real);
        tap(service, "加载失败，点击重试");
        waitFor(() -> shows(service, "助手帮患者预约复查时间并提醒患者按时就诊。"));
    }
}
