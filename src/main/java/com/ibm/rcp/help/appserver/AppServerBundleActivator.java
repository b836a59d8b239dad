package com.ibm.rcp.help.appserver;

import com.ibm.pvc.webcontainer.listeners.HttpSettingListener;

import java.util.MissingResourceException;
import java.util.ResourceBundle;

import org.osgi.framework.BundleActivator;
import org.osgi.framework.BundleContext;
import org.osgi.framework.ServiceRegistration;

/**
 * Registers and unregisters the WebContainer HTTP settings listener service.
 */

public class AppServerBundleActivator implements BundleActivator {

    private static AppServerBundleActivator instance = null;
    private ResourceBundle resourceBundle;
    private ServiceRegistration listenerServiceRegistration = null;
    private HttpSettingListener listener = null;
    private static BundleContext bundleContext = null;

    /**
     * The default constructor.
     */
    public AppServerBundleActivator() {
        try {
            resourceBundle = ResourceBundle.getBundle("com.ibm.rcp.help.appserver." + "AppServerBundleActivatorResources"); //$NON-NLS-1$
        } catch (MissingResourceException x) {
            // A missing resources file is tolerated; getResourceString then returns keys
            // unchanged.
            resourceBundle = null;
        }
    }

    /**
     * Invoked when the bundle is activated.  Registers the
     * HttpSettingListener service.
     *
     * @param context the context of the bundle
     */
    public void start(BundleContext context) throws Exception {

        instance = this;
        listener = new WebContainerWrapper();
        // Registered under the interface name with no service properties.
        listenerServiceRegistration = context.registerService(HttpSettingListener.class.getName(), listener, null);
        // Stored only after registration succeeds, so getBundleContext returns null until then.
        bundleContext = context;
    }

    /**
     * Invoked when the bundle is stopped.  Unregisters the listener service.
     *
     * @param context the context of the bundle
     */
    public void stop(BundleContext context) throws Exception {

        // unregister the service from the activator
        listenerServiceRegistration.unregister();

        // release the bundle references
        listener = null;
        // After stop, getBundleContext and getInstance both return null until the bundle is
        // started again.
        bundleContext = null;
        instance = null;
    }


    /**
     * Returns the bundle context.
     *
     * @return the bundle context for this bundle
     */
    public static BundleContext getBundleContext() {

        return bundleContext;
    }

    /**
     * Gets a locale specific resource string that matches the given key.
     *
     * @param key a resource key
     * @return a locale specific resource string that matches the given key.
     */
    public static String getResourceString(String key) {

        // Valid only between start and stop; outside that window getInstance() returns null and
        // this call throws NullPointerException.
        ResourceBundle resourceBundle = getInstance().getResourceBundle();

        try {
            // Falls back to the key itself, both when the resources file was not found and when
            // the key is absent from it.
            return (resourceBundle != null) ? resourceBundle.getString(key) : key;

        } catch (MissingResourceException e) {
            return key;
        }
    }

    /**
     * Returns the singleton instance of this bundle activator.
     *
     * @return the singleton instance of this bundle activator
     */
    public static AppServerBundleActivator getInstance() {

        return instance;
    }

    /**
     * Returns the locale-specific resource bundle.
     *
     * @return a resource bundle
     */
    public ResourceBundle getResourceBundle() {

        return resourceBundle;
    }
}
