/*
 * Tests the help bundle in two ways. The first runs end to end: the stub web container installs
 * target/classes as a bundle in Felix, and the test captures what the bundle's listener prints.
 * The second starts and stops AppServerBundleActivator directly against a bare Felix context, then
 * checks the service registry and the activator's static state. The first test needs compiled
 * classes in target/classes, and both tests use target/felix-cache as framework storage.
 */
package com.ibm.rcp.help.appserver;

import com.ibm.pvc.webcontainer.WebContainer;
import com.ibm.pvc.webcontainer.listeners.HttpSettingListener;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.Collections;

import org.apache.felix.framework.Felix;
import org.junit.Test;
import org.osgi.framework.BundleContext;

import static org.junit.Assert.*;

/**
 * Tests the bundle in a Felix framework.
 */
public class AppServerBundleActivatorTest {

    /**
     * The web container starts the bundle, whose listener prints its settings.
     */
    @Test
    public void printsSettings() throws Exception {

        // Keep the real stream so it can be restored, since System.out is global and later output
        // would otherwise go into the buffer.
        PrintStream out = System.out;
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        // Autoflush makes each println reach the buffer before it is read.
        System.setOut(new PrintStream(bytes, true));
        try {
            // The arguments are the bundle location, the host and the port, which the stub passes
            // to every registered listener.
            WebContainer.main(new String[] {"target/classes", "localhost", "8080"});
        } finally {
            // Restoring in finally puts System.out back even when main throws.
            System.setOut(out);
        }
        // Only containment is checked, because the framework or the bundle may print other lines
        // too.
        assertTrue(bytes.toString().contains("Help application server listens on localhost:8080"));
    }

    /**
     * Stopping unregisters the listener; unknown keys come back unchanged.
     */
    @Test
    public void startAndStop() throws Exception {

        Felix framework = new Felix(Collections.singletonMap("org.osgi.framework.storage", "target/felix-cache"));
        // init without start is enough to get a bundle context for registering and looking up
        // services.
        framework.init();
        BundleContext context = framework.getBundleContext();
        AppServerBundleActivator activator = new AppServerBundleActivator();
        activator.start(context);
        // start must register the listener under the HttpSettingListener interface name.
        assertNotNull(context.getServiceReference(HttpSettingListener.class.getName()));
        assertEquals("no.such.key", AppServerBundleActivator.getResourceString("no.such.key"));
        activator.stop(context);
        // After stop, the registration is gone and the activator's static context is cleared.
        assertNull(context.getServiceReference(HttpSettingListener.class.getName()));
        assertNull(AppServerBundleActivator.getBundleContext());
        framework.stop();
        // Waiting without a timeout lets the framework finish shutting down before the shared
        // cache directory is used again.
        framework.waitForStop(0);
    }
}
