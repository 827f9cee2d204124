/*
 * A singleton that sends all text drawing and measuring to one of three writers chosen by
 * writerType. Writers 0 and 1 use the registered font found under the current font name in the
 * fonts table, while writer 2 uses the MIDP Font held in the font field. setFont and addFont
 * choose the writer. saveSettings and loadSettings copy writerType, orientation and the font name
 * to and from an in-memory table; loadSettings reads orientation without a check, so it needs an
 * earlier saveSettings.
 */
package unnamed;

import java.util.Hashtable;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;

public final class FontRenderer {
     /**
      * Created once when the class loads, so getInstance never returns null.
      */
     private static final FontRenderer instance = new FontRenderer();
    private Font font;	// standart font
    /**
     * Registered fonts keyed by their name; Hashtable.get returns null for a name that was never
     * added.
     */
    private Hashtable fonts = new Hashtable();
    // 0:custom writer,1:ımage writer, 2:simple writer
    private int writerType = 2;
    private Hashtable settings = new Hashtable();
    private int orientation=0;
    private String fontName;

    
    private FontRenderer() {
	// Until setFontStyle is called, writer 2 draws with a small plain monospace system font.
	font = Font.getFont(Font.FACE_MONOSPACE, Font.STYLE_PLAIN,
		Font.SIZE_SMALL);
    }

    public static FontRenderer getInstance() {
        return instance;
    }
    /*
     * ============================================================ Fonts
     * ============================================================
     */

    // draw text with current font
    public final void draw(Graphics g, String text, int x, int y ) {        
        // Any writerType other than 0, 1 or 2 draws nothing.
        switch (writerType) {
        case 0:
            // 0:custom writer
            CustomFontWriter.getInstance().draw(g, text, x, y, 0,
                    (StringUtil)fonts.get(fontName));
            break;
        case 1:
            // 1:ımage writer
            ImageFontWriter.draw(g, text, x, y, 0,
                    (StringUtil)fonts.get(fontName));
            break;
        case 2:
            // 2:simple writer
            SystemFontWriter.draw(g, text, x, y, 0,
                    font);
            break;
        }
    }

    public final int getTextWidth(String text) {
        switch (writerType) {
        case 0:
            return CustomFontWriter.getInstance().getTextWidth(text,
                    (StringUtil)fonts.get(fontName));
        case 1:
            return ImageFontWriter.getTextWidth(text,
                    (StringUtil)fonts.get(fontName));
        case 2:
            // The system writer needs only the MIDP font, not a registered one.
            return SystemFontWriter.getTextWidth(text, font);	

    	    // writer type not found.
        }
        // An unknown writer type measures as zero width, so aligned text then starts at its left
        // anchor.
        return 0;
    }

    public final int getTextHeight(String text) {
        switch (writerType) {
        case 0:
            return CustomFontWriter.getInstance().getTextHeight(text,
            (StringUtil)fonts.get(fontName));
        case 1:
            return ImageFontWriter.getTextHeight(text,
                    (StringUtil)fonts.get(fontName));
        case 2:
            // The system writer's height depends only on the font, never on the text.
            return SystemFontWriter.getTextHeight(font);
        default:
            return 0;
        }
    }

    public final void setWriterType(int i) {
        writerType = i;
    }

    public final int getWriterType() {
        return writerType;
    }

    public final void setCurrentFont(StringUtil font) {
        // Stores only the name; the font must also be registered through addFont, or writers 0 and
        // 1 receive null from the lookup.
        fontName = font.getName();
    }

    /**
     * Makes the font current and chooses its writer; with no font (null) the system writer draws.
     */
    public final void setFont(StringUtil font) {
        if (font == null) {
            setWriterType(2);
            return;
        }
        setCurrentFont(font);
        // font type 0 uses the custom writer, others the image writer
        setWriterType(font.getType()==0 ? 0 : 1);
    }

    /**
     * Sets the style of the system writer's font (Font.STYLE_PLAIN, STYLE_BOLD, ...).
     */
    public final void setFontStyle(int style) {
        // Keeps face and size and changes only the style; this affects only writer 2.
        font = Font.getFont(font.getFace(), style, font.getSize());
    }

    public final StringUtil getCurrentFont() {
        return (StringUtil)fonts.get(fontName);
    }

    public final StringUtil getFont(String name) {
        return (StringUtil)fonts.get(name);
    }

    public final void addFont(StringUtil font) {
        // A duplicate name is ignored: the first font registered under a name stays, and its image
        // data is cached only once.
        if (!fonts.containsKey(font.getName())) {
            ImageCache.getInstance().cache(font.getData());
            fonts.put(font.getName(), font);
        }
        // This check also runs on a duplicate add, so adding the single registered font again
        // makes it current again.
        if (fonts.size() == 1) {
            // the first added font becomes the current font
            setFont(font);
        }
    }

    public final int getOrientation() {
	    return orientation; 
    }

    public final void setOrientation(int value) {
	    orientation = value; 
    }

    public final void saveSettings() {
        // Stored as Integer objects; loadSettings turns them back through toString and parseInt.
        settings.put("writerType", new Integer(writerType));
        settings.put("orientation", new Integer(orientation));
        if (fontName != null) {
            settings.put("currentFontName", fontName);
        }
    }

    public final void loadSettings() {
        Object o = settings.get("writerType");
        if(o != null) {
            writerType = Integer.parseInt(o.toString());
        }
        else {
            // With no saved writer type, the system writer is used.
            writerType = 2;
        }
        // Throws if settings lacks "orientation", which happens when saveSettings has never run.
        orientation = Integer.parseInt(settings.get("orientation").toString());
        o=settings.get("currentFontName");
        if (o != null) {
            fontName = o.toString();
        } else {
            fontName = null;
        }
    }
}
