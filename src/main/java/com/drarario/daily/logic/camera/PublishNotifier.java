/*
 * Relays the album-choice and publish events to every registered ChooserListener, in the order
 * they were registered. It also holds one shared Configuration that is passed along with publish
 * requests and results. Each callback receives the listener's own class name as "from". release
 * empties the listener list, clears the configuration and drops the singleton.
 */
package com.drarario.daily.logic.camera;

import com.drarario.daily.ui.camera.Configuration;
import com.drarario.daily.util.Logger;

import java.util.ArrayList;

public class PublishNotifier {
    
    private static final String TAG = PublishNotifier.class.getSimpleName();
    
    private static PublishNotifier instance;
    
    /**
     * Duplicate listeners are kept out by the contains check, which uses equals.
     */
    private ArrayList<ChooserListener> listeners = new ArrayList<ChooserListener>();
    
    private Configuration mConfiguration;
    
    public static PublishNotifier getInstance() {
        if (instance == null) {
            synchronized (PublishNotifier.class) {
                if (instance == null) {
                    instance = new PublishNotifier();
                }
            }
        }
        return instance;
    }
    
    private PublishNotifier() {
    }
    
    public void release() {
        if (listeners != null) {
            listeners.clear();
            listeners = null;
        }
        setConfiguration(null);
        if (instance != null) {
            instance = null;
        }
    }
    
    public void setConfiguration(Configuration cfg) {
        mConfiguration = cfg;
        logConfiguration(mConfiguration);
    }
    
    public Configuration getConfiguration() {
        return mConfiguration;
    }
    
    /**
     * Ignores null listeners and ones that are already registered, so registering twice does not
     * double the callbacks.
     */
    public void addListener(ChooserListener listener) {
        if (listener != null && !listeners.contains(listener)) {
            Logger.debug(TAG, "registerOnAlbumChooserFinishListener -> " + listener.getClass().getName());
            listeners.add(listener);
        }
    }
    
    public void removeListener(ChooserListener listener) {
        if (listener != null && listeners.contains(listener)) {
            Logger.debug(TAG, "unRegisterOnAlbumChooserFinishListener -> " + listener.getClass().getName());
            listeners.remove(listener);
        }
    }
    
    /**
     * Iterates the live ArrayList, so a listener that adds or removes listeners during its
     * callback makes the iterator throw ConcurrentModificationException.
     */
    public void notifyImageChooseFinished() {
        if (listeners != null) {
            for (ChooserListener listener : listeners) {
                Logger.debug(TAG, "listener.onImageChooseFinished -> " + listener.getClass().getName());
                listener.onImageChooseFinished(listener.getClass().getName());
            }
        }
    }

    /**
     * Each listener receives the same Configuration instance, so a change made by one listener is
     * seen by the next.
     */
    public void notifyPublishRequest() {
        if (listeners != null) {
            Logger.debug(TAG, "notifyOnPublishRequest -> " + listeners.size());
            for (ChooserListener listener : listeners) {
                Logger.debug(TAG, "listener.onPublishRequest -> " + listener.getClass().getName());
                listener.onPublishRequest(listener.getClass().getName(), mConfiguration);
            }
        }
        // Logged after delivery, so the log shows the configuration as the listeners left it.
        logConfiguration(mConfiguration);
    }
    
    public void notifyPublishFinished() {
        if (listeners != null) {
            Logger.debug(TAG, "notifyOnPublishFinished -> " + listeners.size());
            for (ChooserListener listener : listeners) {
                Logger.debug(TAG, "listener.onPublishFinished -> " + listener.getClass().getName());
                listener.onPublishFinished(listener.getClass().getName(), mConfiguration);
            }
        }
        logConfiguration(mConfiguration);
    }
    
    /**
     * Logs at error level with the same "notifyOnPublishFinished" prefix, whichever method called
     * it.
     */
    private void logConfiguration(Configuration configuration) {
        if (configuration != null) {
            Logger.error(TAG, "notifyOnPublishFinished -> " + configuration.toString());
        } else {
            Logger.error(TAG, "notifyOnPublishFinished -> mConfiguration is NULL");
        }
    }
    
    public interface ChooserListener {
        void onImageChooseFinished(String from);
        void onPublishRequest(String from, Configuration cfg);
        void onPublishFinished(String from, Configuration cfg);
    }
    
}
