package cyvatix;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.geom.Line2D;

import javax.swing.JLabel;

/**
 * Creates a JLabel. It draws the a and b axes of the parameter Space. Draws the ball of gamma0.
 * 
 * 
 */
public class ParamSpaceLabel extends JLabel {

	private static final int BALL_DIAMETER = 7;
	private int labelWidth = 300;
	private int labelHeigth = 300;

	/**
	 * Initialisers use the default 300 by 300 size; the constructor recomputes these once width
	 * and height are set, so both formulas must stay in step.
	 */
	private int _maxX = labelWidth - 25;
	private int _minX = 25;
	/**
	 * Integer division: for H = 300, (H-50)/4 is 62, so maxY = 274 (the b = -2 tick) and minY = 26
	 * (the b = 2 tick).
	 */
	private int _maxY = labelHeigth / 2 + ((labelHeigth - 50) / 4) * 2;
	private int _minY = labelHeigth / 2 - ((labelHeigth - 50) / 4) * 2;

	/**
	 * The ball position is its top-left corner; subtracting half of BALL_DIAMETER, rounded
	 * down) centres it on a = 1/4, b = 0. W = 300 gives 84.
	 */
	private int _ballX = 25 + (labelWidth - 50) / 4 - BALL_DIAMETER / 2;
	private int _ballY = labelHeigth / 2 - BALL_DIAMETER / 2;

	private boolean zoom;

	/**
	 * Creates a ParamSpaceLabel with the default size.
	 */
	public ParamSpaceLabel() {
		this(300, 300);
	}

	/**
	 * Creates a ParamSpaceLabel with the given size.
	 * @param width the width of the label
	 * @param heigth the height of the label
	 */
	public ParamSpaceLabel(int width, int heigth) {
		super();
		labelWidth = width;
		labelHeigth = heigth;

		_maxX = labelWidth - 25;
		_minX = 25;
		_maxY = labelHeigth / 2 + ((labelHeigth - 50) / 4) * 2;
		_minY = labelHeigth / 2 - ((labelHeigth - 50) / 4) * 2;

		_ballX = 25 + (labelWidth - 50) / 4 - BALL_DIAMETER / 2;
		_ballY = labelHeigth / 2 - BALL_DIAMETER / 2;

		zoom = false;
	}

	@Override
	public void paintComponent(Graphics g) {
		super.paintComponent(g);
		double dLabelWidth = labelWidth; // labelWidth as double
		double dLabelHeigth = labelHeigth; // labelHeight as double

		Graphics2D g2 = (Graphics2D) g;

		// draw the axis
		if (!zoom){
			// draw a-axis
			Axis.drawAxis(g2, false, dLabelHeigth / 2, 25, dLabelWidth - 50, 0, 4, (dLabelWidth - 50) / 4);
			// draw b-axis
			Axis.drawAxis(g2, true, 25, 10, dLabelHeigth - 20, (dLabelHeigth - 20) / 2, 4, (dLabelHeigth - 50) / 4);

			// extend the a-axis a little to the left of the b-axis
			g2.draw(new Line2D.Double(25 - dLabelWidth/100, dLabelHeigth / 2, 25, dLabelHeigth / 2));
			
			// label 0, a=1/4, a=1/2, a=3/4, a=1
			g2.drawString("0", 15, labelHeigth / 2 + 15);
			// Ticks sit (W-50)/4 apart, starting from a = 0 at x = 25; each text starts 7 pixels
			// left of its tick.
			g2.drawString("1/4", 18 + (labelWidth - 50) / 4, labelHeigth / 2 + 15);
			g2.drawString("1/2", 18 + (labelWidth - 50) / 4 * 2, labelHeigth / 2 + 15);
			g2.drawString("3/4", 18 + (labelWidth - 50) / 4 * 3, labelHeigth / 2 + 15);
			g2.drawString("1", 22 + (labelWidth - 50), labelHeigth / 2 + 15);

			// b = 2, 1, -1, -2
			for (int i = -2; i < 3; i++) {
				if (i != 0) {
					int offset = 0;
					if (i > 0) {
						offset = 4;
					}
					g2.drawString(-i + "", 15 - offset, labelHeigth / 2 + 4 + (labelHeigth - 50) / 4 * i);
				}
			}
			// correctly naming the axes
			g2.drawString("a", labelWidth - 20, labelHeigth / 2 + 6);
			g2.drawString("b", 15, 10);
			
		} else {
			//zoom
			
			// draw a-axis
			Axis.drawAxis(g2, false, dLabelHeigth / 2, 25, dLabelWidth - 50, 0, 4, (dLabelWidth - 50) / 4);
			// draw b-axis
			Axis.drawAxis(g2, true, 25, 10, dLabelHeigth - 20, (dLabelHeigth - 20) / 2, 4, (dLabelHeigth - 50) / 4);

			// a-ticks
			g2.drawString("3/16", 27, labelHeigth / 2 + 15);
			// Zoom only relabels the same axes: a runs 3/16..5/16 in steps of 1/32, b runs
			// -1/4..1/4 in steps of 1/8. The ball position and bounds are pixels and do not move.
			g2.drawString("7/32", 15 + (labelWidth - 50) / 4, labelHeigth / 2 + 15);
			g2.drawString("1/4", 18 + (labelWidth - 50) / 4 * 2, labelHeigth / 2 + 15);
			g2.drawString("9/32", 15 + (labelWidth - 50) / 4 * 3, labelHeigth / 2 + 15);
			g2.drawString("5/16", 10 + (labelWidth - 50), labelHeigth / 2 + 15);

			// b-ticks
			g2.drawString("1/4", 5, labelHeigth / 2 + 4 - 2 * ((labelHeigth - 50) / 4));
			g2.drawString("1/8", 5, labelHeigth / 2 + 4 - 1 * ((labelHeigth - 50) / 4));
			g2.drawString("0", 15, labelHeigth / 2 + 4);
			g2.drawString("-1/8", 1, labelHeigth / 2 + 4 + 1 * ((labelHeigth - 50) / 4));
			g2.drawString("-1/4", 1, labelHeigth / 2 + 4 + 2 * ((labelHeigth - 50) / 4));
			
			// naming the axes
			g2.drawString("a", labelWidth - 20, labelHeigth / 2 + 6);
			g2.drawString("b", 15, 10);
		}

		// 'position' of gamma0
		g2.setColor(new Color(11, 174, 19)); // green
		// Drawn last so it lies over the axes; (_ballX, _ballY) is the top-left corner.
		g2.fillRect(_ballX, _ballY, BALL_DIAMETER, BALL_DIAMETER);
	}

	// getter and setters

	/**
	 * @return the x-value of the position of gamma0.
	 */
	public int getBallX() {
		return _ballX;
	}

	/**
	 * @return the y-value of the position of gamma0.
	 */
	public int getBallY() {
		return _ballY;
	}

	/**
	 * @return the maximum x-value of the position of gamma0.
	 */
	public int getMaxX() {
		return _maxX;
	}

	/**
	 * @return the maximum y-value of the position of gamma0.
	 */
	public int getMaxY() {
		return _maxY;
	}

	/**
	 * @return the minimum x-value of the position of gamma0.
	 */
	public int getMinX() {
		return _minX;
	}

	/**
	 * @return the minimum y-value of the position of gamma0.
	 */
	public int getMinY() {
		return _minY;
	}

	/**
	 * Sets the x-value of the position of gamma0.
	 * @param ballX the x-value.
	 */
	public void setBallX(int ballX) {
		// Stored as given, with no bounds check and no repaint.
		_ballX = ballX;
	}

	/**
	 * Sets the y-value of the position of gamma0.
	 * @param ballY the y-value.
	 */
	public void setBallY(int ballY) {
		_ballY = ballY;
	}
	
	/**
	 * @return the ball diameter.
	 */
	public int getBallDiameter(){
		return BALL_DIAMETER;
	}

	/**
	 * @return true, if this label is zoomed in.
	 */
	public boolean getZoom(){
		return this.zoom;
	}

	/**
	 * Sets the zoom-boolean. 
	 * @param _zoom true: this label is zoomed in.
	 */
	public void setZoom(boolean _zoom){
		// Only the tick text depends on this flag; no repaint is triggered here.
		zoom = _zoom;
	}

}
