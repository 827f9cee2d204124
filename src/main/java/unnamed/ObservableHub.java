package unnamed;

import java.util.Vector;

/**
 * Every added source gets the same listener. Notification runs from the last added to the first.
 */
public final class ObservableHub {
    private Vector observers = new Vector();
    private StateListener context;
    
    public ObservableHub(StateListener listener) {
        this.context = listener;
    }
    
    public final void addObserver(EventSource observer) {
        observer.addListener(context);
        // A source added twice is notified twice.
        observers.addElement(observer);
        
        System.out.println("SIZE OBSERVABLES = "+ observers.size());
    }
    
    public final void notifyObservers(Object e) {
        for (int i = observers.size() - 1; i >= 0; i--) {
            EventSource o = (EventSource) observers.elementAt(i);
            o.notifyListeners(e);
        }
    }
}
