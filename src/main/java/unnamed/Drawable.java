/*
 * Declares what a named item drawn onto a Graphics context offers: placement by coordinates or by
 * offset, and resizing.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;

public interface Drawable {

	public abstract String getName();

	public abstract void draw(Graphics g);

	public abstract void setX(int x);

	public abstract void setY(int y);

	public abstract void setPosition(int x, int y);

	public abstract void moveBy(int dx, int dy);

	public abstract void setSize(int width, int height);

}
