/*
 * Registers one shared StateListener with each added EventSource and keeps the sources, so
 * notifyObservers can pass an event to every one of them, starting with the most recently added.
 */
package unnamed;

import java.util.Vector;

public final class ObservableHub {
    private Vector sources = new Vector();
    private StateListener listener;
    
    public ObservableHub(StateListener listener) {
        this.listener = listener;
    }
    
    public final void addObserver(EventSource source) {
        source.addListener(listener);
        sources.addElement(source);
        
        // Prints the source count to standard output on every add.
        System.out.println("SIZE OBSERVABLES = "+ sources.size());
    }
    
    public final void notifyObservers(Object e) {
        for (int i = sources.size() - 1; i >= 0; i--) {
            EventSource o = (EventSource) sources.elementAt(i);
            o.notifyListeners(e);
        }
    }
}
