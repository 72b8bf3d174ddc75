package jclass.chart;

import java.awt.image.ColorModel;
import java.awt.image.ImageFilter;

/**
 * An image filter that turns an image by 90, 180 or 270 degrees
 * counter-clockwise (ChartText.DEG_90, DEG_180, DEG_270), so that text drawn
 * into it reads upward at 90 degrees and downward at 270.
 */
public class RotateFilter extends ImageFilter {

    private int rotation;
    private int width, height;
    /** The source pixels as default RGB, row by row. */
    private int[] pixels;

    /**
     * @param rotation ChartText.DEG_90, DEG_180 or DEG_270.
     */
    RotateFilter(int rotation) {
	this.rotation = rotation;
    }

    public void setDimensions(int width, int height) {
	this.width = width;
	this.height = height;
	// Every source pixel is kept until imageComplete, because where a pixel lands depends on the
	// whole image size.
	pixels = new int[width * height];
	if (rotation == ChartText.DEG_180)
	    consumer.setDimensions(width, height);
	else
	    consumer.setDimensions(height, width);
    }

    public void setColorModel(ColorModel model) {
	// Pixels are turned into default RGB as they arrive, so the consumer gets that model whatever
	// the source's model is.
	consumer.setColorModel(ColorModel.getRGBdefault());
    }

    public void setHints(int hints) {
	// The turned image is sent in one complete top-down pass; only the single-frame hint is passed
	// on.
	consumer.setHints(TOPDOWNLEFTRIGHT | COMPLETESCANLINES | SINGLEPASS | (hints & SINGLEFRAME));
    }

    public void setPixels(int x, int y, int w, int h, ColorModel model, byte[] src, int off, int scan) {
	for (int j = 0; j < h; j++)
	    for (int i = 0; i < w; i++)
		pixels[(y + j) * width + x + i] = model.getRGB(src[off + j * scan + i] & 0xff);
    }

    public void setPixels(int x, int y, int w, int h, ColorModel model, int[] src, int off, int scan) {
	for (int j = 0; j < h; j++)
	    for (int i = 0; i < w; i++)
		pixels[(y + j) * width + x + i] = model.getRGB(src[off + j * scan + i]);
    }

    /** Hands the turned pixels on once the source image is complete. */
    public void imageComplete(int status) {
	if (status != IMAGEERROR && status != IMAGEABORTED) {
	    boolean turned = rotation != ChartText.DEG_180;
	    int w = turned ? height : width, h = turned ? width : height;
	    int[] out = new int[w * h];
	    for (int y = 0; y < height; y++)
		for (int x = 0; x < width; x++) {
		    int dx, dy;
		    if (rotation == ChartText.DEG_90) {
			// For a 3 x 2 source, pixel (2, 0) lands at (0, 0): rows 1 2 3 / 4 5 6 turn into 3 6 /
			// 2 5 / 1 4.
			dx = y; dy = width - 1 - x;
		    } else if (rotation == ChartText.DEG_270) {
			dx = height - 1 - y; dy = x;
		    } else {
			dx = width - 1 - x; dy = height - 1 - y;
		    }
		    out[dy * w + dx] = pixels[y * width + x];
		}
	    consumer.setPixels(0, 0, w, h, ColorModel.getRGBdefault(), out, 0, w);
	}
	// The status is passed on even after an error or abort, but then no pixels are sent.
	consumer.imageComplete(status);
    }
}
