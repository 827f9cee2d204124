package unnamed;

/**
* Interface for basic event handling
*/
public interface StateListener 
	{
	/**
	* This method is called when an event notification is being sent
	* by an event source.
	* @param source, the event source notifying us
	* @param data, any kind of info the event source is sending us.
	*/
	public void onEvent( EventSource source,  Object data);
	}
