/*
 * Holds the back-end base URL, whose port falls back to 8731 when the property is unset, and a
 * carpool switch that is always off.
 */
package com.syrelio.driver.common;

/**
 * The app's settings. HOST points the app at its back end on this machine; the port comes from the
 * system property standin.port.
 */
public class AppConfig {
    public static final String HOST = "http://localhost:" + System.getProperty("standin.port", "8731") + "/";

    public static boolean isCarpool() {
        return false;
    }
}
