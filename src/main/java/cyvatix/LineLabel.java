package cyvatix;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.geom.Line2D;
import java.text.DecimalFormat;

import javax.swing.JLabel;

/**
 * Creates a JLabel. It draws the z-axis of the bijective map of the gamma Planes onto the gamma'-surface and the gamma
 * functions.
 * 
 */
public class LineLabel extends JLabel {

	private int labelWidth = 300;
	private int labelHeigth = 300;

	/**
	 * a and b select the green line z = ((1-a)/a) x - b/a drawn in paintComponent.
	 */
	private double a = 0.25;
	private double b = 0;

	private boolean zoom = false; // is zoomed in?

	/**
	 * Creates a LineLabel with the default size.
	 */
	public LineLabel() {
		super();
	}

	/**
	 * Creates a LineLabel with the given size.
	 * @param width the width of the label
	 * @param heigth the height of the label
	 */
	public LineLabel(int width, int heigth) {
		this();
		labelWidth = width;
		labelHeigth = heigth;
	}

	@Override
	public void paintComponent(Graphics g) {
		super.paintComponent(g);

		double dLabelWidth = labelWidth; // double labelwidth
		double dLabelHeigth = labelHeigth; // double labelHeight

		Graphics2D g2 = (Graphics2D) g;

		DecimalFormat Formatter = new DecimalFormat("0.0");
		
		// drawing the axis
		if (!zoom) {
			// x-axis
			Axis.drawAxis(g2, false, dLabelHeigth / 2, 25, dLabelWidth - 50, (dLabelWidth - 50) / 2, 6,
					(dLabelWidth - 50) / 6);
			// y-axis
			Axis.drawAxis(g2, true, dLabelWidth / 2, 10, dLabelHeigth - 20, (dLabelHeigth - 20) / 2, 4,
					(dLabelHeigth - 50) / 4);

			// ticks on the x-axis
			for (int i = -3; i < 4; i++) {
				if (i != 0) {
					int offset = 0;
					if (i < 0) {
						offset = 3;
					}
					g2.drawString(i + "", labelWidth / 2 + (labelWidth - 50) / 6 * i - 3 - offset,
							labelHeigth / 2 + 15);
				}
			}
			// 0 on the x axis
			g2.drawString("0", labelWidth / 2 - 10, labelHeigth / 2 + 15);

			// ticks on the y-axis
			for (int i = -2; i < 3; i++) {
				if (i != 0) {
					int offset = 0;
					if (i > 0) {
						offset = 4;
					}
					g2.drawString(-i + "", labelWidth / 2 - 10 - offset, labelHeigth / 2 + 4 + (labelHeigth - 50) / 4
							* i);
				}
			}
			// naming the axis
			g2.drawString("x", labelWidth - 20, labelHeigth / 2 + 6);
			g2.drawString("z", labelWidth / 2 - 10, 10);
		} else {
			// zoom
			
			// x-axis
			Axis.drawAxis(g2, false, 10 + 3 * (dLabelHeigth - 20) / 4, 25, dLabelWidth - 50, (dLabelWidth - 50) / 3, 6,
					(dLabelWidth - 50) / 6);
			// y-axis
			Axis.drawAxis(g2, true, 25 + (dLabelWidth - 50) / 3, 10, dLabelHeigth - 20, (dLabelHeigth - 20) / 4, 8,
					(dLabelHeigth - 20) / 8);

			// ticks on the x-axis
			for (int i = -1; i < 3; i++) {
				if (i != 0) {
					int offset = 0;
					if (i < 0) {
						offset = 3;
					}
					g2.drawString(Formatter.format(i/2.0), 25 + (labelWidth - 50)/3*(i+1) - 6 - offset, 10 + 3*(labelHeigth - 20)/4 + 15);
				}
			}
			// 0 on the x axis
			g2.drawString("0", 25 + (labelWidth - 50)/3 - 10, 10 + 3*(labelHeigth - 20)/4 + 15);

			// ticks on the y-axis
			for (int i = -1; i < 4; i++) {
				if (i != 0) {
					int offset = 0;
					if (i < 0) {
						offset = 4;
					}
					g2.drawString(Formatter.format(i/2.0), 25 + (labelWidth - 50)/3 - 20 - offset, 10 + 3*(labelHeigth - 20)/4 -  (labelHeigth - 20)/4*i + 5);
				}
			}
			// naming the axis
			g2.drawString("x", labelWidth - 20, 10 + 3 * (labelHeigth - 20) / 4 + 2);
			g2.drawString("z", 25 + (labelWidth - 50)/3 - 2, 10);
		}

		// lines for the corner cases for gamma'
		g2.setColor(Color.gray);

		// Gray reference lines z = -x, z = -x + 1, z = -2x and z = -2x + 1.25.
		drawLine(g2, -1, 0);
		drawLine(g2, -1, 1);
		drawLine(g2, -2, 0);
		drawLine(g2, -2, 1.25);

		// drawing function
		g2.setColor(new Color(11, 174, 19));

		// a = 0 would divide by zero, so no green line is drawn then. Example a = 0.25, b = 0:
		// slope 3 through the origin.
		if (a != 0.0) {
			drawLine(g2, (1 - a) / a, -b / a);
		}
	}

	// conversion functions

	/**
	 * Calculates the mathematical positions of a point on the label.
	 * 
	 * @param graphPos
	 *            the label position of a point.
	 * @return the mathematical position of a point.
	 */
	private double[] graphPos_to_xz(int[] graphPos) {
		double[] xz = new double[2];
		if (!zoom) {
			// Inverse of xz_to_graphPos. Unzoomed: x spans -3..3 over pixels 25..W-25, z is 0 at
			// H/2 with (H-50)/4 pixels per unit. Example W = H = 300: pixel x 25 gives -3, pixel y
			// 10 gives z 2.24.
			xz[0] = (double) (6 * graphPos[0] - 3 * labelWidth) / (labelWidth - 50);
			xz[1] = (double) (2 * labelHeigth - 4 * graphPos[1]) / (labelHeigth - 50);
		} else {
			// Zoomed: x spans -0.5..1.0, and z runs from -0.5 at the bottom (H-10) to 1.5 at the
			// top (10).
			xz[0] = (double) (3 * graphPos[0] - 25 - labelWidth )/(2*(labelWidth - 50));
			xz[1] = (double) (4 * graphPos[1] + 20 - 3 * labelHeigth)/(2*(20 - labelHeigth)); 
		}
		return xz;
	}

	/**
	 * Calculates the label positions of a mathematical point.
	 * 
	 * @param xz
	 *            the mathematical position.
	 * @return the label position.
	 */
	private int[] xz_to_graphPos(double[] xz) {
		int[] graphPos = new int[2];
		if (!zoom) {
			// labelWidth / 2 and labelHeigth / 2 are integer divisions, so odd sizes shift the
			// result by half a pixel before rounding.
			graphPos[0] = (int) Math.round((labelWidth - 50.0) / 6.0 * xz[0] + labelWidth / 2);
			graphPos[1] = (int) Math.round((50.0 - labelHeigth) / 4.0 * xz[1] + labelHeigth / 2);
		} else {
			graphPos[0] = (int) Math.round((2*(labelWidth - 50.0) * xz[0] + labelWidth + 25.0)/3.0); 
			graphPos[1] = (int) Math.round((2*(20.0 - labelHeigth) * xz[1] + 3*labelHeigth - 20.0)/4.0);
		}

		return graphPos;
	}

	// drawing functions

	/**
	 * Draws a line. Used for the corner case lines and the z=d(x)-function
	 * 
	 * @param g2
	 *            the Graphics2D.
	 * @param m
	 *            the slope.
	 * @param b
	 *            the y-crossing.
	 */
	private void drawLine(Graphics2D g2, double m, double b) {

		// Clips z = m x + b to the plot rectangle 25..W-25 by 10..H-10. Each end is either the
		// left/right edge crossing or, for nonzero slope, the top/bottom crossing, whichever lies
		// inside.
		int[] graphPos1o1 = new int[2];
		int[] graphPos2o1 = new int[2];
		int[] graphPos1o2 = new int[2];
		int[] graphPos2o2 = new int[2];

		// setting the points for the left and right side of the label
		graphPos1o1[0] = 25;
		graphPos2o1[0] = labelWidth - 25;

		// setting the points for the top and bottom of the label, if necessary
		if (m > 0) {
			// A rising line can leave through the bottom on the left and the top on the right; a
			// falling line does the reverse.
			graphPos1o2[1] = labelHeigth - 10;
			graphPos2o2[1] = 10;
		} else if (m < 0) {
			graphPos1o2[1] = 10;
			graphPos2o2[1] = labelHeigth - 10;
		}

		// converting into real doubles
		double[] xz1o1 = graphPos_to_xz(graphPos1o1);
		double[] xz2o1 = graphPos_to_xz(graphPos2o1);
		double[] xz1o2 = graphPos_to_xz(graphPos1o2);
		double[] xz2o2 = graphPos_to_xz(graphPos2o2);

		// calculating the z-position
		xz1o1[1] = m * xz1o1[0] + b;
		xz2o1[1] = m * xz2o1[0] + b;
		// or the x-position, if necessary
		xz1o2[0] = (xz1o2[1] - b) / m;
		xz2o2[0] = (xz2o2[1] - b) / m;

		// converting into label positions
		graphPos1o1 = xz_to_graphPos(xz1o1);
		graphPos2o1 = xz_to_graphPos(xz2o1);
		graphPos1o2 = xz_to_graphPos(xz1o2);
		graphPos2o2 = xz_to_graphPos(xz2o2);

		// draw the line depending on the slope

		// TODO: find a more elegant method
		if (m > 0) {
			// Taking the larger x and the smaller screen y of the left candidates keeps the
			// crossing that lies inside the plot; the right end is handled the same way.
			g2.draw(new Line2D.Double(Math.max(graphPos1o1[0], graphPos1o2[0]), Math.min(graphPos1o1[1],
					graphPos1o2[1]), Math.min(graphPos2o1[0], graphPos2o2[0]), Math.max(graphPos2o1[1],
					graphPos2o2[1])));
		} else if (m < 0) {
			// Falling line: the left end is whichever of the left-edge and top-edge crossings is
			// lower on screen.
			g2.draw(new Line2D.Double(Math.max(graphPos1o1[0], graphPos1o2[0]), Math
					.max(graphPos1o1[1], graphPos1o2[1]), Math.min(graphPos2o1[0], graphPos2o2[0]), Math.min(
					graphPos2o1[1], graphPos2o2[1])));
		} else {
			// Horizontal line: the edge crossings are used directly, with no clipping against the
			// top or bottom.
			g2.draw(new Line2D.Double(graphPos1o1[0], graphPos1o1[1], graphPos2o1[0], graphPos2o1[1]));
		}

	}

	// getter and setters

	/**
	 * Sets the parameter a that is drawn to the label.
	 * @param a
	 *            the parameter.
	 */
	public void setAParam(double a) {
		this.a = a;
	}

	/**
	 * Sets the parameter b that is drawn to the label.
	 * @param b
	 *            the parameter.
	 */
	public void setBParam(double b) {
		this.b = b;
	}

	/**
	 * Gets the boolean indicating that this label is zoomed in.
	 *@return true, if this label is zoomed in.
	 */
	public boolean getZoom() {
		return zoom;
	}

	/**
	 * Sets the zoom value.
	 * @param _zoom true: zoomed in.
	 */
	public void setZoom(boolean _zoom) {
		this.zoom = _zoom;
	}
}
