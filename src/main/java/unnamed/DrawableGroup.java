/*
 * Keeps components in an ordered array that grows as needed, and paints them inside one clip
 * rectangle. paint walks from the last index down to 0, so lower indices are drawn later and
 * appear on top. insertChild first removes the component if it is already present, so each
 * component appears once. paint also restores the caller's clip when it is done.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;

public class DrawableGroup {    
    private int count;
    private Component[] children = new Component[4];
    
    private int clipX;
    private int clipY;    
    private int clipWidth;
    private int clipHeight;
    
    public DrawableGroup() {
	// The default clip is effectively unlimited, so nothing is cut off until setClip is called.
	setClip(0, 0, Integer.MAX_VALUE, Integer.MAX_VALUE);	
    }
    
    public final void insertChild(Component drawable, int index)
    {
	// check indices & same object
	if ((index < 0 || index > count) || 
		((indexOf(drawable) != -1) && (index >= count))) {
	    throw new IndexOutOfBoundsException();
	}
	
	// remove old one
	removeChild(drawable);
	
	// expand array
	if (count == children.length) {
	    // Grows by four slots, copies the elements before index and shifts the rest up by one,
	    // leaving the slot at index free.
	    Component[] newChildren = new Component[count + 4];
	    System.arraycopy(children, 0, newChildren, 0, count);
	    System.arraycopy(children, index, newChildren, index + 1, count - index);
	    children = newChildren;
	}
	else {
	    System.arraycopy(children, index, children, index + 1, count - index);
	}	
	children[index] = drawable;	
	count++;		
    }
    
    public final void paint(Graphics graphics, int x, int y)
    {
	int oldX = graphics.getClipX();
	int oldY = graphics.getClipY();
	int oldW = graphics.getClipWidth();
	int oldH = graphics.getClipHeight();

	// Moves the group's clip origin onto the graphics origin; the clipRect that follows is given
	// in these new coordinates.
	graphics.translate(-clipX, -clipY);
	graphics.clipRect(clipX, clipY, clipWidth, clipHeight);
	
	
	// Children draw in their own coordinates, so each child's paint positions itself.
	for (int i = count - 1; i >= 0; --i)
	{
	    Component d = children[i];
	    
	    // skip hidden objects
	    if (d.visible)
	    {
		d.paint(graphics);
	    }
	}

	// undo transformation & restore clip
        graphics.translate(clipX, clipY);
	graphics.setClip(oldX, oldY, oldW, oldH);	
    }
    
    public final void setClip(int x, int y, int width, 
	    int height) {
	if (width < 0 || height < 0) {
	    // Only negative sizes are rejected; zero-sized clips are allowed.
	    throw new IllegalArgumentException();
	}
	clipX = x;
	clipY = y;
	clipWidth = width;
	clipHeight = height;
    }
       
    private void removeChild(Component c)
    {
	if (c == null)
	{
	    throw new NullPointerException();
	}
	
	// there may be more than one such object
	for (int i = count - 1; i >= 0; --i)
	{	
	    if (children[i] == c)
	    {
		System.arraycopy(children, i + 1, children, i, count - i - 1);
		count--;
		children[count] = null;
	    }
	}
    }     
    
        private int indexOf(Component c)
    {
	// return index of the object or -1
	for (int i = count - 1; i >= 0; --i)
	{	
	    if (children[i] == c)
	    {
		return i;
	    }
	}
	return -1;
    }
}
