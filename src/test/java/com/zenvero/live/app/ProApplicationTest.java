package com.zenvero.live.app;

import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import org.robolectric.RuntimeEnvironment;

import crash.CrashHandler;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ProApplicationTest {
    @Test
    public void applicationStartsAndInstallsTheCrashHandler() {
        ProApplication app = (ProApplication) RuntimeEnvironment.getApplication();

        assertSame(app, ProApplication.instance);
        assertTrue(Thread.getDefaultUncaughtExceptionHandler() instanceof CrashHandler);
    }
}
