package cyvatix;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.geom.Line2D;

/**
 * Axis.java Draws an axis with an arrow head and division ticks.
 *
 *
 */
public class Axis {

	/**
	 * @param g2
	 *            Graphics2D
	 * @param vert
	 *            true: vertical false: horizontal
	 * @param pos
	 *            position of the axis
	 * @param begin
	 *            begin of the axis
	 * @param length
	 *            length of the axis
	 * @param zeroPos
	 *            position of 0 on the axis
	 * @param divisions
	 *            axis divided into how many divisions
	 * @param divLength
	 *            the length of a division
	 */
	public static void drawAxis(Graphics2D g2, boolean vert, double pos, double begin, double length, double zeroPos,
			int divisions, double divLength) {
		g2.setColor(Color.black);
		// Whole divisions between the axis start and 0, so every tick lies a multiple of divLength
		// from 0. Example: zeroPos 125, divLength 62.5 gives bPos 2 and ticks for i = -2..2.
		int bPos = (int) Math.floor(zeroPos / divLength);

		if (vert) {
			g2.draw(new Line2D.Double(pos, begin, pos, begin + length));
			g2.draw(new Line2D.Double(pos, begin, pos - 3, begin + 5));
			g2.draw(new Line2D.Double(pos, begin, pos + 3, begin + 5));
			for (int i = -bPos; i <= divisions - bPos; i++) {
				// Vertical ticks are measured upward from the bottom end; a tick landing exactly
				// on the arrow tip at begin is skipped.
				if (begin + length - zeroPos - i * divLength != begin) {
					g2.draw(new Line2D.Double(pos - 2, begin + length - zeroPos - i * divLength, pos + 2,
							begin + length - zeroPos - i * divLength));
				}
			}
		} else {
			g2.draw(new Line2D.Double(begin, pos, begin + length, pos));
			g2.draw(new Line2D.Double(begin + length, pos, begin + length - 5, pos - 3));
			g2.draw(new Line2D.Double(begin + length, pos, begin + length - 5, pos + 3));
			for (int i = -bPos; i <= divisions - bPos; i++) {
				// A tick landing exactly on the arrow tip at the right end is skipped.
				if (begin + zeroPos + i * divLength != begin + length) {
					g2.draw(new Line2D.Double(begin + zeroPos + i * divLength, pos - 2, begin + zeroPos + i * divLength,
							pos + 2));
				}
			}
		}
	}

}
