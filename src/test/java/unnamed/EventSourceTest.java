/*
 * Checks that EventSource keeps each listener once and refuses null, and that ObservableHub
 * notifies the sources added to it, last added first. Log writes each event as a one-letter tag
 * for the source, followed by the data.
 */
package unnamed;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

/** EventSource's listeners and ObservableHub's sources. */
public class EventSourceTest
{
    /** Writes down each event: the source's name and the data. */
    private static final class Log implements StateListener
    {
        final StringBuffer seen = new StringBuffer();
        EventSource a;

        public void onEvent(EventSource source, Object data)
        {
            // Only the source stored in a is tagged "a"; any other source logs as "b".
            seen.append(source == a ? "a" : "b").append(data).append(' ');
        }
    }

    @Test
    public void listenerAddedTwiceHearsEachEventOnce() throws Exception
    {
        Log log = new Log();
        EventSource source = new EventSource();
        log.a = source;
        source.addListener(log);
        source.addListener(log);
        source.notifyListeners("x");
        source.notifyListeners("y");
        // The second add leaves a single entry, so each event appears once.
        assertEquals("ax ay ", log.seen.toString());
    }

    @Test(expected = NullPointerException.class)
    public void nullListenerIsRefused() throws Exception
    {
        new EventSource().addListener(null);
    }

    @Test
    public void hubNotifiesEverySourceLastAddedFirst() throws Exception
    {
        Log log = new Log();
        ObservableHub hub = new ObservableHub(log);
        log.a = new EventSource();
        hub.addObserver(log.a);
        hub.addObserver(new EventSource());
        hub.notifyObservers("x");
        // The source added second reports first.
        assertEquals("bx ax ", log.seen.toString());
    }
}
