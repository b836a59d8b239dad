// Stand-in for the web container, which no registry serves.
package com.ibm.pvc.webcontainer;

import com.ibm.pvc.webcontainer.listeners.HttpSettingListener;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import org.apache.felix.framework.Felix;
import org.osgi.framework.Bundle;
import org.osgi.framework.BundleContext;
import org.osgi.framework.ServiceReference;

/**
 * Starts a bundle in a Felix framework and hands every listener its HTTP settings.
 */
public class WebContainer {

    /**
     * Runs the bundle with the given HTTP settings.
     *
     * @param args the bundle file, the host and the port
     */
    public static void main(String[] args) throws Exception {

        Map<String, String> config = new HashMap<String, String>();
        config.put("org.osgi.framework.system.packages.extra", "com.ibm.pvc.webcontainer.listeners");
        config.put("org.osgi.framework.storage", "target/felix-cache");
        config.put("org.osgi.framework.storage.clean", "onFirstInit");
        Felix framework = new Felix(config);
        framework.start();
        BundleContext context = framework.getBundleContext();
        Bundle bundle = context.installBundle("reference:" + new File(args[0]).toURI());
        bundle.start();
        ServiceReference[] refs = context.getServiceReferences(HttpSettingListener.class.getName(), null);
        for (ServiceReference ref : refs) {
            ((HttpSettingListener) context.getService(ref)).settingsChanged(args[1], Integer.parseInt(args[2]));
        }
        bundle.stop();
        framework.stop();
        framework.waitForStop(0);
    }
}
