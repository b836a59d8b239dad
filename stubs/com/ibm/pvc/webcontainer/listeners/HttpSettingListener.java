// Stand-in for the web container's listener interface, which no registry serves.
package com.ibm.pvc.webcontainer.listeners;

/**
 * Is told by the web container when its HTTP settings change.
 */
public interface HttpSettingListener {

    /**
     * Invoked when the HTTP settings of the web container change.
     *
     * @param host the host the web container listens on
     * @param port the port the web container listens on
     */
    void settingsChanged(String host, int port);
}
