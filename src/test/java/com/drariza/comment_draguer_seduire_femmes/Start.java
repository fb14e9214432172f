package com.drariza.comment_draguer_seduire_femmes;

import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.notification.Failure;

/** Starts the app under Robolectric (LaunchTest) from a plain main(): `mvn -q test-compile exec:java`. */
public class Start {
    public static void main(String[] args) {
        Result result = JUnitCore.runClasses(LaunchTest.class);
        for (Failure failure : result.getFailures()) System.out.println(failure.getTrace());
        System.out.println(result.wasSuccessful() ? "Started." : "Start failed.");
        // Firebase and Robolectric leave non-daemon threads behind.
        System.exit(result.wasSuccessful() ? 0 : 1);
    }
}
