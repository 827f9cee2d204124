/*
 * Static helpers for MIDP images: one builds a uniformly translucent image the size of a cached
 * resource, one scales an image by nearest sample and then clears near-white pixels, and one
 * rotates an image about its centre. Rotation turns the angle into sine and cosine through
 * FixedMath, and its pixel loop keeps coordinates with 8 fractional bits.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class ImageUtil {

    private final static int degreesPerRadian = FixedMath.divide(
	    FixedMath.toFixed(180), 205887);

    private final static int fixedOne = FixedMath.toFixed(256);

    private ImageUtil() {
    }

    /**
     * Creates an image with the size of the given cached resource whose
     * pixels all carry the given alpha value.
     */
    public static Image createAlphaImage(String resourceName, int alpha) {
	int[] pixels = new int[(ImageCache.getInstance().getImage(resourceName)
		.getWidth())
		* (ImageCache.getInstance().getImage(resourceName).getHeight())];

	// need to set the alpha bitmask for each pixel
	for (int i = 0; i < pixels.length; i++) {
	    // The new array is all zero, so every pixel becomes black with only the alpha byte set;
	    // for example, alpha 128 gives 0x80000000.
	    pixels[i] = (alpha << 24) & 0xff000000 | (pixels[i] & 0x00ffffff);
	}

	return Image.createRGBImage(pixels, ImageCache.getInstance().getImage(
		resourceName).getWidth(), ImageCache.getInstance()
		.getImage(resourceName).getHeight(), true);

    }

    /**
     * Scales the image to the given size, first column by column, then row
     * by row.
     */
    public static Image scaleImage(Image src, int w2, int h2, boolean transparency) {
	int w1 = src.getWidth();
	int h1 = src.getHeight();

	Image dst;
	if (w1 != w2) {
	    dst = Image.createImage(w2, h1);
	    Graphics g = dst.getGraphics();
	    // Source width in 16.16 fixed point; step is source columns per destination column. For
	    // example, w1 100 and w2 50 give a step of 2.0, starting at 1.0, so destination columns
	    // show source columns 1, 3, 5 and so on.
	    int sum = w1 << 16;
	    int step = sum / w2;
	    int sumAnt = step / 2;
	    for (int x = 0; x < w2; x++, sumAnt += step) {
		// A one-column clip plus a shifted draw copies a single source column into column x.
		g.setClip(x, 0, 1, h1);
		g.drawImage(src, x - (sumAnt >> 16), 0, Graphics.TOP
			| Graphics.LEFT);
	    }
	} else {
	    // Equal widths reuse the source with no first pass.
	    dst = src;
	}

	// The second pass does the same for rows, reading from the result of the first pass.
	if (h1 != h2) {
	    Image aux = dst;
	    dst = Image.createImage(w2, h2);
	    Graphics g = dst.getGraphics();
	    int sum = h1 << 16;
	    int step = sum / h2;
	    int sumAnt = step / 2;
	    for (int y = 0; y < h2; y++, sumAnt += step) {
		g.setClip(0, y, w2, 1);
		g.drawImage(aux, 0, y - (sumAnt >> 16), Graphics.TOP
			| Graphics.LEFT);
	    }
	}

	// The result is w2 wide in both branches, so w2 * h2 covers every pixel.
	int rgb[] = new int[(w2 * h2)];
	dst.getRGB(rgb, 0, dst.getWidth(), 0, 0, dst.getWidth(), dst
		.getHeight());

	for (int i = 0; i < rgb.length; i++) {
	    int r = (rgb[i] & 0xff0000) >> 16;
	    // Colour key: any pixel whose red channel is above 250 becomes fully transparent (0),
	    // whatever its green and blue.
	    if (r > 250) {
		rgb[i] = 0;
	    }
	}

	dst = Image.createRGBImage(rgb, dst.getWidth(), dst.getHeight(),
		true);

	return dst;
    }

    public static Image rotateImage(Image img, int angle) {
	int width = img.getWidth();
	int height = img.getHeight();
	int[] rgb = new int[width * height];

	img.getRGB(rgb, 0, width, 0, 0, width, height);

	int[] rotated = new int[rgb.length];

	int radianAngle = FixedMath.divide(FixedMath.toFixed(angle),
		degreesPerRadian);
	int cosAngle = FixedMath.reciprocal(FixedMath.divide(fixedOne, FixedMath
		.cos(radianAngle)));
	int sinAngle = FixedMath.reciprocal(FixedMath.divide(fixedOne, FixedMath
		.sin(radianAngle)));
	int position = 0;

	// Rows are measured from the vertical centre, starting at minus half the height.
	int initY = -(height >> 1);

	int currX = 0;
	int currY = 0;

	for (int y = 0; y < height; y++, initY++) {
	    position = y * width;

	    // The sample point for the start of the row, in 8-bit fractional units, shifted back by
	    // half the image size into source coordinates.
	    currX = initY * cosAngle - (width >> 1) * sinAngle + ((width >> 1) << 8);
	    currY = initY * sinAngle + (width >> 1) * cosAngle + ((height >> 1) << 8);

	    for (int x = 0; x < width; x++) {
		int tempX = (currX >> 8);
		int tempY = (currY >> 8);

		// Clamping makes samples outside the image repeat edge pixels rather than leave gaps.
		if (tempX < 0) {
		    tempX = 0;
		}

		if (tempY < 0) {
		    tempY = 0;
		}

		if (tempX > width - 1) {
		    tempX = width - 1;
		}

		if (tempY > height - 1) {
		    tempY = height - 1;
		}

		rotated[position++] = rgb[tempX + tempY * width];

		// Each step along the destination row moves the sample by the rotation's sine and cosine.
		currX += sinAngle;
		currY -= cosAngle;
	    }
	}

	return Image.createRGBImage(rotated, width, height, true);
    }
}
