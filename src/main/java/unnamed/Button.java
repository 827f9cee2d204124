/*
 * Draws a button in one of two visual states, normal or focused, each with its own background
 * sprite or fill colour, foreground sprite, text colour and border. paint moves the origin to the
 * button, saves the caller's clip and colours, then draws background, foreground, text and border
 * in that order, and finally restores everything. The alignment value places the foreground
 * sprites as soon as alignment or position changes, and places the text on every paint by
 * measuring it through the shared FontRenderer. Focus changes go through setFocused, which tells
 * the listener about real transitions and keeps a disabled button unfocused.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;

public class Button extends Widget implements Focusable {

	/**
	 * Key looked up in TextResources by setTextKey; text holds the resolved string that paint
	 * draws.
	 */
	private String textKey;
	String text;
	Sprite focusedBackground;
	private Sprite focusedForeground;
	// 0: left, 1: right, 2: centered
	private int alignment;

	private int focusedBorderWidth;
	private int focusedBorderColor;
	/**
	 * -1 means no focused fill colour; unless a focused background sprite is set, the focused
	 * state then draws no filled rectangle.
	 */
	private int focusedBackColor = -1;
	private int focusedTextColor;

	boolean focused;
	/**
	 * Inset from the left or right edge for alignments 0 and 1; centring ignores it. yOffset
	 * shifts content vertically in every alignment.
	 */
	private int xOffset;
	private int yOffset;

	public Button(String id) {
		super(id);
		// Colours start at -1, the "unset" value that paint checks before filling or drawing a
		// border.
		this.backColor = -1;
		this.textColor = -1;
		this.borderColor = -1;
		this.focusedBorderColor = -1;
		this.focusedTextColor = -1;
		// Both foreground sprites are still null here, so this only records centred alignment.
		setAlignment(2);
	}

	public void paint(Graphics g) {
		if (!visible) {
			return;
		}
		// Every drawing call below then uses coordinates relative to the button's top-left corner;
		// the opposite translate at the end undoes it.
		g.translate(x, y);
		// Must come before setClip so that restoreClip gives the caller back its own clip, colour
		// and stroke style.
		saveClip(g);
		if (clipped) {
			g.setClip(clipX, clipY, clipWidth, clipHeight);
		} else {
			// With no custom clip, drawing is confined to the button's own width by height box.
			g.setClip(0, 0, width, height);
		}
		if (!focused) {

			if (background != null) {
				background.draw(g);
			} else {
				// use simple background
				if (backColor != -1) {
					if (enabled) {
						g.setColor(backColor);
					} else {
						// A disabled button draws its fill, text and border in a fixed dark grey
						// whatever colours are configured.
						g.setColor(60, 60, 60);
					}
					g.fillRoundRect(0, 0, width, height, 8, 8);
				}
			}
			if (foreground != null) {
				foreground.draw(g);
			}
			// Null or empty text skips both the colour change and the font measuring.
			if ((text != null) && (!text.equals(""))) {
				if (enabled) {
					g.setColor(textColor);
				} else {
					g.setColor(60, 60, 60);
				}
				drawText(g);
			}
			if ((borderWidth > 0) && (borderColor != -1)) {
				if (enabled) {
					g.setColor(borderColor);
				} else {
					g.setColor(60, 60, 60);
				}
				for (int i = 0; i < borderWidth; i++) {
					// Each pass draws a rounded rectangle one pixel further in; for example,
					// border width 2 on a 100x20 button draws 99x19 at (0,0), then 97x17 at (1,1).
					g.drawRoundRect(i, i, width - 2 * i - 1, height - 2 * i - 1, 8, 8);
				}
			}

		} //focused
		else {

			// first draw background
			if (focusedBackground != null) {
				// The focused branch does not check enabled, because setFocused clears focus while
				// the button is disabled.
				focusedBackground.draw(g);
			} else {
				if (focusedBackColor != -1) {
					g.setColor(focusedBackColor);
					g.fillRoundRect(0, 0, width, height, 8, 8);
				}

			}
			// draw foreground
			if (focusedForeground != null) {
				focusedForeground.draw(g);
			}
			// first draw text, next draw border

			// first draw text
			if ((text != null) && (!text.equals(""))) {
				// Starts at -1; setTextColor also copies its colour here.
				g.setColor(focusedTextColor);
				drawText(g);
			}


			// draw border
			if ((focusedBorderWidth > 0) && (focusedBorderColor != -1)) {
				g.setColor(focusedBorderColor);
				for (int i = 0; i < focusedBorderWidth; i++) {
					g.drawRoundRect(i, i, width - 2 * i - 1, height - 2 * i - 1, 8, 8);
				}
			}

		}

		// Restore runs before the translate is undone, which reverses the order of the setup
		// steps.
		restoreClip(g);
		g.translate(-x, -y);
	}

	// event handlers
	public final void onPointer(int x, int y) {
	}

	public final void onKey(int keyCode) {
	}

	public void setPosition(int x, int y) {
		super.setPosition(x, y);
		// Sprite positions depend on size and offsets, so layout is redone after every move.
		setAlignment(this.alignment);
	}

	public final void moveBy(int dx, int dy) {
		super.moveBy(dx, dy);
		setAlignment(this.alignment);
	}

	/**
	 * Repositions both foreground sprites; setXOffset, setYOffset, setSize and the sprite setters
	 * do not, so call this again after using them.
	 */
	public final void setAlignment(int align) {
		alignment = align;
		layoutChild(foreground);
		layoutChild(focusedForeground);
	}

	private void layoutChild(Sprite sprite) {
		if (sprite == null) {
			return;
		}

		// A value other than 0, 1 or 2 leaves the sprite where it is.
		switch (alignment) {
			case 0:
				sprite.setPosition(xOffset, (height - sprite.getHeight()) / 2 + yOffset);
				break;

			case 1:
				// Right edge minus inset; for example, width 100, a sprite 30 wide and xOffset 4
				// give x = 66.
				sprite.setPosition(width - sprite.getWidth() - xOffset, (height - sprite.getHeight()) / 2 + yOffset);
				break;

			case 2:
				sprite.setPosition((width - sprite.getWidth()) / 2, (height - sprite.getHeight()) / 2 + yOffset);
				break;
		}
	}

	public final void setXOffset(int offset) {
		xOffset = offset;
	}

	public final void setYOffset(int offset) {
		yOffset = offset;
	}

	public final Sprite getFocusedBackground() {
		return focusedBackground;
	}

	public final void setFocusedBackground(Sprite background) {
		this.focusedBackground = background;
	}

	public final void setFocusedBackColor(int color) {
		focusedBackColor = color;
	}

	public final void setBackColor(int color) {
		// Also sets the focused fill; call setFocusedBackColor afterwards to make the two states
		// differ.
		super.setBackColor(color);
		this.focusedBackColor = color;
	}

	public final void setTextColor(int color) {
		// Also overwrites the focused text colour, so set a distinct focused colour after this
		// call.
		super.setTextColor(color);
		this.focusedTextColor = color;
	}

	public final void setFocusedBorderColor(int color) {
		focusedBorderColor = color;
	}

	public final void setFocusedBorderWidth(int width) {
		focusedBorderWidth = width;
	}

	public final Sprite getFocusedForeground() {
		return focusedForeground;
	}

	public final void setFocusedForeground(Sprite foreground) {
		this.focusedForeground = foreground;
	}

	public final void setFocusedTextColor(int color) {
		focusedTextColor = color;
	}

	public void setText(String text) {
		this.text = text;
	}

	public void setTextKey(String key, boolean localized) {
		this.textKey = key;
		// The text is resolved once, here; setText does not look at textKey.
		setText(TextResources.getText(textKey));
	}

	private void drawText(Graphics g) {
		// Uses the same placement rules as layoutChild, with the text's measured size; for
		// example, centring 40-pixel text in a 100-wide button puts it at x = 30.
		switch (alignment) {
			case 0:
                FontRenderer.getInstance().draw(g, text, xOffset, (height - FontRenderer.getInstance().getTextHeight(text)) / 2 + yOffset);
				break;
			case 1:
                FontRenderer.getInstance().draw(g, text, width - xOffset - FontRenderer.getInstance().getTextWidth(text), (height - FontRenderer.getInstance().getTextHeight(text)) / 2 + yOffset);
				break;
			case 2:
                FontRenderer.getInstance().draw(g, text, (width - FontRenderer.getInstance().getTextWidth(text)) / 2, (height - FontRenderer.getInstance().getTextHeight(text)) / 2 + yOffset);
                break;			
		}
	}

	public final boolean isFocused() {
		return focused;
	}

	public final boolean isFocusable() {
		// Only enabled buttons accept focus.
		return enabled;
	}

	public final void setFocused(boolean focus) {
		if (!enabled) {
			// Losing focus this way does not notify the listener.
			this.focused = false;
			return;
		}
		if (this.listener != null) {
			// Callbacks fire only on a real change and before the field is updated, so isFocused
			// still returns the old state inside them.
			if (focused != focus) {
				if (focus) {
					listener.onFocusGained();
				} else {
					listener.onFocusLost();
				}
			}
		}
		focused = focus;
	}

	public void activate(boolean activate) {
		// activate(false) does nothing.
		if (activate && this.listener != null) {
			listener.onActivate();
		}
	}

	public final String getTextKey() {
		return textKey;
	}
}
