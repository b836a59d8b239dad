/*
 * Receives the host and port from the web container through the HttpSettingListener callback and
 * prints them to standard output, using a message pattern looked up by key through
 * AppServerBundleActivator.
 */
package com.ibm.rcp.help.appserver;

import com.ibm.pvc.webcontainer.listeners.HttpSettingListener;

import java.text.MessageFormat;

/**
 * Listens for the HTTP settings of the WebContainer.
 */
public class WebContainerWrapper implements HttpSettingListener {

    /**
     * Invoked when the HTTP settings change.  Prints the host and port
     * the help application server listens on.
     *
     * @param host the host of the WebContainer
     * @param port the port of the WebContainer
     */
    public void settingsChanged(String host, int port) {

        String pattern = AppServerBundleActivator.getResourceString("WebContainerWrapper.settingsChanged"); //$NON-NLS-1$
        // The port is passed as a string so that MessageFormat applies no number grouping: 8080
        // prints as 8080, not 8,080 as it would in an English locale.
        System.out.println(MessageFormat.format(pattern, host, String.valueOf(port)));
    }
}
