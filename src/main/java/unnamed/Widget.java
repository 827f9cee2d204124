/*
 * Abstract base for drawable UI elements. It holds the name, position, size, visibility and
 * enabled flags, colours, border, sprites and a listener, and leaves paint to subclasses. Colours
 * use -1 to mean "not set". With autoSize on, setting a background or foreground sprite resizes
 * the widget to the larger of the two sprites. saveClip and restoreClip bracket a subclass's
 * painting and share one set of saved fields, so each save must be matched by one restore, without
 * nesting.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;

public abstract class Widget {
	String name;
	int x;
	int y;
	int height;
	int width;

	boolean visible;
	boolean enabled;
	boolean autoSize;

	boolean touchable;

	int backColor;
	int textColor;

	// border
	int borderColor;
	int borderWidth;

	Sprite background;
	Sprite foreground;
	// drawn over the content, below the border
	Sprite overlay;

	// save/restore
	private int savedClipX;
	private int savedClipY;
	private int savedClipWidth;
	private int savedClipHeight;
	/**
	 * Custom clip in widget coordinates, used by Button.paint only while clipped is true.
	 */
	protected int clipX;
	protected int clipY;
	protected int clipWidth;
	protected int clipHeight;
	protected boolean clipped;
	private int savedColor;
	private int savedStrokeStyle;
	com.jarbull.efw.manager.WidgetListener listener;


	public Widget(String name) {
		super();
		// The name must be non-null and non-empty.
		if (name == null) {
			throw new NullPointerException();
		}
		if (name.equals("")) {
			throw new IllegalArgumentException();
		}
		this.name = name;
		visible = true;
		enabled = true;
		touchable = true;
		autoSize = true;
		// The border width defaults to 1, but borderColor is -1, so Button draws no border until a
		// colour is set.
		borderWidth = 1;
		borderColor = -1;
		backColor = -1;
		textColor = -1;
		width = 100;
		height = 20;
	}

	 public final com.jarbull.efw.manager.WidgetListener getListener() {
		return listener;
	}

	public final void setListener(com.jarbull.efw.manager.WidgetListener listener) {
		this.listener = listener;
	}

	public final void setTouchable(boolean touchable) {
		this.touchable = touchable;
	}

	public final Sprite getBackground() {
		return background;
	}

	public void setBackground(Sprite background) {
		this.background = background;
		if (autoSize) {
			if (foreground == null) {
				// While autoSize is on, a null background throws here.
				width = background.getWidth();
				height = background.getHeight();
			} else {
				// Takes the larger of each dimension; for example, a 40x10 foreground and a 30x20
				// background give a 40x20 widget.
				width = Math.max(foreground.getWidth(), background.getWidth());
				height = Math.max(foreground.getHeight(), background.getHeight());
			}
		}
	}

	public void setBackColor(int color) {
		backColor = color;
	}

	public final void setBorderColor(int color) {
		borderColor = color;
	}

	public final void setBorderWidth(int width) {
		borderWidth = width;
	}

	public final void setEnabled(boolean enabled) {
		this.enabled = enabled;
	}

	public final Sprite getForeground() {
		return foreground;
	}

	public void setForeground(Sprite foreground) {
		this.foreground = foreground;
		if (autoSize) {
			if (background == null) {
				// As with setBackground, a null foreground throws while autoSize is on.
				width = foreground.getWidth();
				height = foreground.getHeight();
			} else {
				width = Math.max(foreground.getWidth(), background.getWidth());
				height = Math.max(foreground.getHeight(), background.getHeight());
			}
		}
	}

	public void setTextColor(int color) {
		textColor = color;
	}

	public final String getName() {
		return name;
	}

	public final void setAutoSize(boolean select) {
		autoSize = select;
	}

	public final void setVisible(boolean visible) {
		this.visible = visible;
	}

	public final int getHeight() {
		return height;
	}

	public final int getWidth() {
		return width;
	}

	public void setSize(int width, int height) {
		// Only stores the size; sprites are not repositioned.
		this.width = width;
		this.height = height;
	}

	public final int getX() {
		return x;
	}

	public final int getY() {
		return y;
	}

	public void setPosition(int x, int y) {
		this.x = x;
		this.y = y;
	}

	public void moveBy(int dx, int dy) {
		// Moves relative to the current position.
		x += dx;
		y += dy;
	}

	/** Saves the current clip, color and stroke style. */
	final void saveClip(Graphics g) {
		// One saved slot only: a second save before a restore overwrites the first.
		savedClipX = g.getClipX();
		savedClipY = g.getClipY();
		savedClipWidth = g.getClipWidth();
		savedClipHeight = g.getClipHeight();
		savedColor = g.getColor();
		savedStrokeStyle = g.getStrokeStyle();
	}

	/** Restores the previously saved clip, color and stroke style. */
	final void restoreClip(Graphics g) {
		g.setClip(savedClipX, savedClipY, savedClipWidth, savedClipHeight);
		g.setColor(savedColor);
		g.setStrokeStyle(savedStrokeStyle);
	}

	/** Fills the widget's area with the back colour, if one is set. */
	final void paintBackground(Graphics g) {
		if (backColor != -1) {
			g.setColor(backColor);
			// Fills a plain rectangle, unlike the rounded fill Button.paint draws.
			g.fillRect(0, 0, width, height);
		}
	}

	/** Draws the foreground sprite, if one is set. */
	final void paintForeground(Graphics g) {
		if (foreground != null) {
			foreground.draw(g);
		}
	}

	public abstract void  paint(Graphics g);
}
