/*
 * Lazily created singleton that calls every added listener, synchronously on the caller's thread,
 * each time the repository reports a change.
 */
package solmenia.app.translatez.event;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Tells the registered listeners that stored detections or translations changed.
 */
public class DataChangeNotifier {
    public interface OnDataChangeListener {
        void onDataChanged();
    }

    private static DataChangeNotifier sInstance;
    /**
     * Copy-on-write, so iteration works on a snapshot: a listener added mid-notify waits for the
     * next round, and the loop never throws on concurrent change.
     */
    private final List<OnDataChangeListener> listeners = new CopyOnWriteArrayList<>();

    private DataChangeNotifier() {
    }

    public static synchronized DataChangeNotifier getInstance() {
        if (sInstance == null) {
            sInstance = new DataChangeNotifier();
        }
        return sInstance;
    }

    public void addListener(OnDataChangeListener listener) {
        listeners.add(listener);
    }

    public void notifyDataChanged() {
        for (OnDataChangeListener listener : listeners) {
            listener.onDataChanged();
        }
    }
}
