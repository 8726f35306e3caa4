package cyvatix;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.geom.Line2D;
import java.text.DecimalFormat;

import javax.swing.JLabel;

/**
 * Creates a JLabel. It draws the border of the fundamental domain of the gamma functions. Draws the corner points.
 * 
 */
public class CornerpointLabel extends JLabel {

	private int labelWidth = 300;
	private int labelHeigth = 300;

	private double[][] cornerpoints; // includes the two cornerpoints. cornerpoints[0] = (x1, y1) cornerpoints[1] =
										// (x2, y2)
	private int pointSide = 7; // length of the side of a corner point square

	private boolean zoom; // is zoomed in?
	
	/**
	 * Creates a CornerpointLabel with the default size.
	 */
	public CornerpointLabel() {
		super();
		// Both corner points start at (0, 0.25), so the red square is drawn over the blue one.
		cornerpoints = new double[2][2];
		cornerpoints[0][0] = cornerpoints[1][0] = 0;
		cornerpoints[0][1] = 0.25;
		cornerpoints[1][1] = 0.25;
		zoom = false;
	}

	/**
	 * Creates a CornerpointLabel with the given size.
	 * @param width the width of the label
	 * @param heigth the height of the label
	 */
	public CornerpointLabel(int width, int heigth) {
		this();
		labelWidth = width;
		labelHeigth = heigth;
	}

	@Override
	public void paintComponent(Graphics g) {
		super.paintComponent(g);
		double dLabelWidth = labelWidth; // labelWidth as double
		double dLabelHeigth = labelHeigth;

		Graphics2D g2 = (Graphics2D) g;

		if (!zoom) {
			// draw Gamma1-axis
			DecimalFormat Formatter = new DecimalFormat("0.0");
			// Unzoomed plot spans -0.5 to 1.1 on both axes in 16 divisions of 0.1; 0 sits 5/16
			// from the left and 11/16 from the top.
			Axis.drawAxis(g2, false, 10 + 11 * (dLabelHeigth - 20) / 16, 25, dLabelWidth - 50, 5 * (dLabelWidth - 50) / 16, 16,
					(dLabelWidth - 50) / 16);
			// draw Gamma2-axis
			Axis.drawAxis(g2, true, 25 + 5 * (dLabelWidth - 50) / 16, 10, dLabelHeigth - 20, (dLabelHeigth - 20) / 16, 16,
					(dLabelHeigth - 20) / 16);
			// ticks on the x-axis
			for (int i = -5; i < 11; i++) {
				// Only -0.5, 0.5 and 1.0 get text; the negative label is shifted left to make room
				// for its minus sign.
				if (i % 5 == 0 && i != 0) {
					int offset = 0;
					if (i < 0) {
						offset = 3;
					}
					g2.drawString(Formatter.format(i / 10.0),
							(int) Math.round(25 + 0.3125 * (dLabelWidth - 50) + (dLabelWidth - 50) / 16 * i - 8 - offset),
							(int) Math.round(10 + 0.6875 * (dLabelHeigth - 20) + 15));
				}
			}
			// 0 on the x axis
			g2.drawString("0",
					(int) Math.round(25 + 0.3125 * (dLabelWidth - 50) - 10),
					(int) Math.round(10 + 0.6875 * (dLabelHeigth - 20) + 15));

			// ticks on the y-axis
			for (int i = -5; i < 11; i++) {
				if (i % 5 == 0 && i != 0) {
					int offset = 0;
					if (i < 0) {
						offset = 4;
					}
					g2.drawString(Formatter.format(i / 10.0),
							(int) Math.round(25 + 0.3125 * (dLabelWidth - 50) - 21 - offset),
							(int) Math.round(10 + 0.6875 * (dLabelHeigth - 20) + 5 - (dLabelHeigth - 20) / 16 * i));
				}
			}
			// Halbebene
			g2.setColor(Color.gray);
			// Runs from corner (-0.5, -0.5) to corner (1.1, 1.1) of the unzoomed plot, so it is
			// the line Gamma2 = Gamma1.
			g2.draw(new Line2D.Double(25, labelHeigth - 10, labelWidth - 25, 10));
		} else {
			//zoomed
			DecimalFormat Formatter = new DecimalFormat("0.00");
			// Zoomed plot spans Gamma1 -0.1..0.1 and Gamma2 0.15..0.35, 20 divisions of 0.01 each.
			Axis.drawAxis(g2, false, dLabelHeigth - 25, 25, dLabelWidth - 50, (dLabelWidth - 50) / 2.0, 20,
					(dLabelWidth - 50) / 20.0);
			// draw Gamma2-axis
			Axis.drawAxis(g2, true, dLabelWidth / 2.0, 25, dLabelHeigth - 50, 0, 20, (dLabelHeigth - 50) / 20.0);
			// ticks on the x-axis
			for (int i = -2; i < 3; i++) {
				if (i != 0) {
					int offset = 0;
					if (i < 0) {
						offset = 3;
					}
					g2.drawString(Formatter.format(i / 20.0),
							(int) Math.round(dLabelWidth / 2.0 + (dLabelWidth - 50) / 4.0 * i - 12 - offset),
							labelHeigth - 10);
				}
			}
			// 0 on the x axis
			g2.drawString("0", (labelWidth / 2) - 3, labelHeigth - 10);
			// ticks on the y-axis
			for (int i = 1; i < 5; i++) {
				g2.drawString(Formatter.format(0.15 + i / 20.0), (labelWidth / 2) - 27,
						(int) Math.round(dLabelHeigth - 25 - (dLabelHeigth - 50) / 4.0 * i + 4));
			}
		}
		
		// drawing the cornerpoints

		// getting the position on the graphics
		int[] graphPosC1 = cornerpoint_to_graphPos(cornerpoints[0]);
		int[] graphPosC2 = cornerpoint_to_graphPos(cornerpoints[1]);

		// draw them as squares
		g2.setColor(new Color(0, 0, 255, 128)); // semitransparent blue
		// pointSide / 2 is integer division (3 for 7), which centres the square on the point; red
		// is drawn last and covers blue where they overlap.
		g2.fillRect(graphPosC1[0] - pointSide / 2, graphPosC1[1] - pointSide / 2, pointSide, pointSide);

		g2.setColor(new Color(255, 0, 0, 128)); // semitransparent red
		g2.fillRect(graphPosC2[0] - pointSide / 2, graphPosC2[1] - pointSide / 2, pointSide, pointSide);
	}

	/**
	 * Sets the cornerpoints.
	 * 
	 * @param iCornerpoints
	 *            the cornerpoints as doubles.
	 */
	public void setCornerpoints(double[][] iCornerpoints) {
		// Values are copied into the existing array; the caller's array is not kept and must be at
		// least 2 by 2.
		cornerpoints[0][0] = iCornerpoints[0][0];
		cornerpoints[0][1] = iCornerpoints[0][1];
		cornerpoints[1][0] = iCornerpoints[1][0];
		cornerpoints[1][1] = iCornerpoints[1][1];
	}

	// conversion functions

	/**
	 * Calculates the label-position of a cornerpoint.
	 * 
	 * @param cornerpoint
	 *            the cornerpoint.
	 * @return the label-position of the cornerpoint.
	 */
	public int[] cornerpoint_to_graphPos(double[] cornerpoint) {
		int[] graphPos = new int[2];
		// Must use the same zoom state as paintComponent, since the two branches use different
		// scales.
		if (!zoom) {
			// Unzoomed: 10 divisions per unit, origin at 25 + 5(W-50)/16. Example W = H = 300,
			// point (0, 0.25): x = 103, y = round(158.75) = 159. Results are not clamped to the
			// plot.
			graphPos[0] = (int) Math.round(5.0 * (labelWidth - 50) * cornerpoint[0] / 8.0 + 5 * (labelWidth + 30) / 16.0);
			graphPos[1] = (int) Math.round(5.0 * (20 - labelHeigth) * cornerpoint[1] / 8.0 + 11 * labelHeigth / 16.0
					- 3.75);
		} else {
			// Zoomed: x = W/2 + 5(W-50)*Gamma1, and y is H-25 at 0.15 and 25 at 0.35.
			graphPos[0] = (int) Math.round(((10 * cornerpoint[0] * (labelWidth - 50)) + labelWidth)/2.0);
			graphPos[1] = (int) Math.round(((20 * (cornerpoint[1]) * (50 - labelHeigth)) - 250 + (7 * labelHeigth))/4.0);
		}
		return graphPos;
	}

	// getter and setters

	/**
	 * @return true, if this label zoomed in.
	 */
	public boolean getZoom() {
		return zoom;
	}

	/**
	 * Sets the zoom value.
	 * @param _zoom true: zoomed in.
	 */
	public void setZoom(boolean _zoom) {
		zoom = _zoom;
	}

}
