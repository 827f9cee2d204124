package unnamed;

import java.util.Vector;

/**
* A simple event source for basic event notification
*/
public class EventSource 
	{
	
	/** list of registered listeners */
	private Vector listeners;
	
	
	public EventSource()
		{
		// contains the registered listeners
		listeners = new Vector();
		}
	
	/** synchronized add a new listener */
	public synchronized void addListener(StateListener listener)
		{
		// Null listeners are rejected at once rather than failing later inside notifyListeners.
		if (listener == null)
			{
			throw new NullPointerException();
			}
		// Adding the same listener again is ignored, so each listener gets one notice per event.
		if (!listeners.contains(listener))
			{
			listeners.addElement(listener);
			}
		}
	
	/** Fire an event notification */
	public void notifyListeners(Object data)
		{
		// Not synchronized with addListener. The size is read again on each pass, so a listener
		// added during notification is also called.
		for(int i=0; i<listeners.size(); i++)
			{
			StateListener s = (StateListener)listeners.elementAt(i);
			s.onEvent(this,data);
			}
		}
	}
