/*
 * Runs a Swing window with three side-by-side panels, where dragging a ball in the parameter panel
 * drives the other two. A mouse press on the ball arms a drag. Each drag event then clamps the
 * ball, converts its center to a parameter pair (a, b), hands the pair to the line panel, and
 * feeds it through computeCornerpoints, whose two points go to the cornerpoint panel. The zoom
 * checkbox flips all three panels between a full view and an eightfold magnified view, and
 * rescales the ball's pixel position to match. The handlers share the drag fields and the zone and
 * inversion state, so results depend on the order of earlier drags.
 */
package cyvatix;

import java.awt.EventQueue;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.MouseEvent;

import javax.swing.GroupLayout;
import javax.swing.JCheckBox;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.LayoutStyle;
import javax.swing.SwingConstants;
import javax.swing.event.MouseInputListener;

/**
 * Main class for the visualizer program.
 */
public class Visualizer extends JFrame implements MouseInputListener, ItemListener {

    /**
     * Panel holding the draggable ball; its getMinX..getMaxX and getMinY..getMaxY bounds define
     * the pixel-to-parameter mapping in mouseDragged.
     */
    private ParamSpaceLabel ballLabel;
    private LineLabel lineLabel;
    private CornerpointLabel cornerpointLabel;
    private JLabel ballHeader;
    private JLabel lineHeader;
    private JLabel cornerpointHeader;
    private JCheckBox zoomBox;

    /** Creates new form visualizer */
    public Visualizer() {
        // The components must exist before listeners are attached, so initComponents runs first.
        // The frame also listens to itself, so a press outside ballLabel disarms any drag.
        initComponents();
        ballLabel.addMouseListener(this);
        addMouseListener(this);
        ballLabel.addMouseMotionListener(this);
        addMouseMotionListener(this);
        zoomBox.addItemListener(this);
        setTitle("Monodromy Visualizer v. 1.1 copyright 2013 by " +
                 "Jane Doe");
    }

    private void initComponents() {
    
        // The panels take their sizes from the static constants declared below, which are read at
        // this point.
        ballLabel = new ParamSpaceLabel(BALLLABEL_WIDTH, BALLLABEL_HEIGTH);
        lineLabel = new LineLabel(LINELABEL_WIDTH, LINELABEL_HEIGTH);
        cornerpointLabel = new CornerpointLabel(CORNERPOINTLABEL_WIDTH, CORNERPOINTLABEL_HEIGTH);
        ballHeader = new JLabel();
        lineHeader = new JLabel();
        cornerpointHeader = new JLabel();
        zoomBox = new JCheckBox();

        ballHeader.setHorizontalAlignment(SwingConstants.CENTER);
        ballHeader.setText("Parameter space");

        lineHeader.setHorizontalAlignment(SwingConstants.CENTER);
        lineHeader.setText("Leading line");

        cornerpointHeader.setHorizontalAlignment(SwingConstants.CENTER);
        cornerpointHeader.setText("Cornerpoint space");

        zoomBox.setText("Zoom");

        setDefaultCloseOperation(javax.swing.WindowConstants.EXIT_ON_CLOSE);

        GroupLayout layout = new GroupLayout(getContentPane());
        getContentPane().setLayout(layout);
        // Horizontally there are three columns separated by unrelated gaps, and the gap before the
        // last column can stretch. The zoom box sits right of the cornerpoint header at 67 pixels
        // wide.
        GroupLayout.ParallelGroup hGroup = layout.createParallelGroup(GroupLayout.Alignment.LEADING);

        hGroup.addGroup(layout.createSequentialGroup()
            .addGroup(layout.createParallelGroup(GroupLayout.Alignment.TRAILING, false)
                .addComponent(ballHeader, GroupLayout.Alignment.LEADING, GroupLayout.DEFAULT_SIZE, BALLLABEL_WIDTH, Short.MAX_VALUE)
                .addComponent(ballLabel, GroupLayout.Alignment.LEADING, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
            .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
            .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING, false)
                .addComponent(lineHeader, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                .addComponent(lineLabel, GroupLayout.DEFAULT_SIZE, LINELABEL_WIDTH, Short.MAX_VALUE))
            .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
            .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING, false)
                .addComponent(cornerpointLabel, GroupLayout.PREFERRED_SIZE, CORNERPOINTLABEL_WIDTH, GroupLayout.PREFERRED_SIZE)
                .addGroup(GroupLayout.Alignment.TRAILING, layout.createSequentialGroup()
                    .addComponent(cornerpointHeader, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                    .addComponent(zoomBox, GroupLayout.PREFERRED_SIZE, 67, GroupLayout.PREFERRED_SIZE)))
        );
        layout.setHorizontalGroup(hGroup);            

        // Vertically a header row sits above the panel row. The cornerpoint header and zoom box
        // are baseline-aligned, and the panels' preferred height is the tallest of the three
        // configured heights (300 by default).
        GroupLayout.ParallelGroup vGroup = layout.createParallelGroup(GroupLayout.Alignment.LEADING);

        vGroup.addGroup(GroupLayout.Alignment.TRAILING, layout.createSequentialGroup()
            .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addComponent(ballHeader, GroupLayout.DEFAULT_SIZE, 24, Short.MAX_VALUE)
                .addComponent(lineHeader, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(cornerpointHeader, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .addComponent(zoomBox)))
            .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
            .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING, false)
                .addComponent(cornerpointLabel, GroupLayout.Alignment.TRAILING, GroupLayout.DEFAULT_SIZE, Math.max(Math.max(BALLLABEL_HEIGTH, LINELABEL_HEIGTH), CORNERPOINTLABEL_HEIGTH), Short.MAX_VALUE)
                .addComponent(lineLabel, GroupLayout.Alignment.TRAILING, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                .addComponent(ballLabel, GroupLayout.Alignment.TRAILING, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );
        layout.setVerticalGroup(vGroup);

        pack();
    }

    public static void main(String[] args) {
        // Builds and shows the frame on the event dispatch thread, where Swing expects components
        // to be created.
        EventQueue.invokeLater(new Runnable() {
            @Override
            public void run() {
                new Visualizer().setVisible(true);
            }
        });
    }

    // Constants and state
    static int BALLLABEL_HEIGTH = 300;
    /**
     * Preferred pixel sizes of the three panels. itemStateChanged also uses the ball panel's width
     * and height to place the fixed points of its zoom rescaling.
     */
    static int BALLLABEL_WIDTH = 300;
    static int LINELABEL_HEIGTH = 300;
    static int LINELABEL_WIDTH = 400;
    static int CORNERPOINTLABEL_HEIGTH = 300;
    static int CORNERPOINTLABEL_WIDTH = 300;

    /**
     * Offset of the grab point from the ball's top-left corner, kept so the ball does not jump
     * under the cursor while being dragged.
     */
    private int _dragFromX = 0;
    private int _dragFromY = 0;
    /**
     * Set only by a press inside the ball's bounding square. Cleared by a press elsewhere, by
     * leaving a listened component, or by a drag event from another component.
     */
    private boolean _canDrag = false;
    
    /**
     * Region of the (a, b) plane that the last computeCornerpoints call fell in: A, B, C, D or S.
     * It starts as C and stays unchanged when no region matches.
     */
    private char zone = 'C';
    /**
     * When true, computeCornerpoints returns its two points in swapped order; only reaching region
     * S clears it.
     */
    private boolean invertCornerpoints = false;

    // Listeners
    @Override
    public void mouseClicked(MouseEvent e) {

    }

    @Override
    public void mouseEntered(MouseEvent e) {

    }
    
    /**
     * Leaving the frame or the ball panel disarms any drag, so dragging has to restart with a new
     * press on the ball.
     */
    @Override
    public void mouseExited(MouseEvent e) {
        _canDrag = false;
    }

    @Override
    public void mousePressed(MouseEvent e) {
        // The hit test uses the ball's bounding square, so a press just outside the circle near a
        // corner still grabs it.
        if (e.getComponent().equals(ballLabel)) {
            int x = e.getX();
            int y = e.getY();

            if (x >= ballLabel.getBallX() &&
                x <= ballLabel.getBallX() + ballLabel.getBallDiameter() &&
                y >= ballLabel.getBallY() &&
                y <= ballLabel.getBallY() + ballLabel.getBallDiameter()) {
                _canDrag = true;
                _dragFromX = x - ballLabel.getBallX();
                _dragFromY = y - ballLabel.getBallY();
            }
            else  _canDrag = false;
        }
        else _canDrag = false;
    }

    @Override
    public void mouseReleased(MouseEvent e) {

    }

    @Override
    public void mouseDragged(MouseEvent e) {
        // Drag events delivered to the frame itself disarm the drag.
        if (!e.getComponent().equals(ballLabel)) _canDrag = false;
        if (_canDrag) {
            ballLabel.setBallX(e.getX() - _dragFromX);
            ballLabel.setBallY(e.getY() - _dragFromY);
            // Horizontally the ball is kept fully inside, but vertically half the ball may
            // overhang, so its center ranges exactly from getMinY to getMaxY.
            ballLabel.setBallX(Math.max(ballLabel.getBallX(),
                                        ballLabel.getMinX()));
            ballLabel.setBallX(Math.min(ballLabel.getBallX(),
                                        ballLabel.getMaxX() -
                                        ballLabel.getBallDiameter()));
            ballLabel.setBallY(Math.max(ballLabel.getBallY(),
                                        ballLabel.getMinY() - ballLabel.getBallDiameter()/2));
            ballLabel.setBallY(Math.min(ballLabel.getBallY(),
                                        ballLabel.getMaxY() -
                                        ballLabel.getBallDiameter()/2));
            ballLabel.repaint();

            double xPos, yPos;
            // Unzoomed, the center maps to a from 0 at getMinX to 1 at getMaxX, and to b from 2 at
            // getMinY down to -2 at getMaxY. For example, center y = minY gives 4·minY/(minY−maxY)
            // + 2 − 4·minY/(minY−maxY) = 2.
            if (!ballLabel.getZoom()) {
                xPos = ((double) (ballLabel.getBallX() +
                        ballLabel.getBallDiameter()/2 -
                        ballLabel.getMinX())) /
                        (ballLabel.getMaxX() - ballLabel.getMinX());
                yPos = (4.0 / (ballLabel.getMinY() - ballLabel.getMaxY()) *
                        (ballLabel.getBallY() + ballLabel.getBallDiameter()/2) +
                        2 + 4.0 * ballLabel.getMinY() /
                        (ballLabel.getMaxY() - ballLabel.getMinY()));
            }
            else {
                // Zoomed, the same pixel span covers one eighth of each range, centered on (0.25,
                // 0). Here a runs from 3/16 at getMinX to 5/16 at getMaxX, and b runs from 0.25 at
                // the top to −0.25 at the bottom.
                xPos = (2.0 * (ballLabel.getBallX() +
                        ballLabel.getBallDiameter()/2) + 3.0 * ballLabel.getMaxX()
                        - 5.0 * ballLabel.getMinX()) /
                        (16.0 * (ballLabel.getMaxX() - ballLabel.getMinX()));
                yPos = ( 2.0 * (ballLabel.getBallY() +
                        ballLabel.getBallDiameter()/2) -
                        (ballLabel.getMinY() + ballLabel.getMaxY())) /
                        (4.0 * (ballLabel.getMinY() - ballLabel.getMaxY()));
            }

            // The line panel gets the pair before computeCornerpoints runs; the cornerpoint result
            // also depends on the zone left by earlier drags.
            lineLabel.setAParam(xPos);
            lineLabel.setBParam(yPos);
            lineLabel.repaint();

            double[][] cornerpoints = this.computeCornerpoints(xPos, yPos);
            cornerpointLabel.setCornerpoints(cornerpoints);
            cornerpointLabel.repaint();
        }
    }

    @Override
    public void mouseMoved(MouseEvent e) {

    }

    @Override
    public void itemStateChanged(ItemEvent e) {
        Object source = e.getItemSelectable();
        if (source == zoomBox) {
            // The three zoom flags are flipped rather than read from the checkbox, so they stay
            // equal to each other and alternate with each selection event.
            ballLabel.setZoom(!ballLabel.getZoom());
            lineLabel.setZoom(!lineLabel.getZoom());
            cornerpointLabel.setZoom(!cornerpointLabel.getZoom());
            // Zooming in multiplies the ball center's offset from a fixed pixel by 8. Horizontally
            // that pixel is 25 + (W−50)/4 (87 for width 300) and it lands at 25 + (W−50)/2 (150);
            // vertically the fixed pixel is half the height. For example, center x = 100 moves to
            // 8·13 + 150 = 254.
            if (ballLabel.getZoom()) {
            	ballLabel.setBallX(8 * (ballLabel.getBallX() +
                        ballLabel.getBallDiameter()/2 -
                        (25 + (BALLLABEL_WIDTH - 50) / 4)) +
                        25 + (BALLLABEL_WIDTH - 50) / 2 -
                        ballLabel.getBallDiameter()/2);
            	ballLabel.setBallY(8 * (ballLabel.getBallY() +
            			ballLabel.getBallDiameter()/2 -
            			BALLLABEL_HEIGTH / 2) + BALLLABEL_HEIGTH / 2 -
                		ballLabel.getBallDiameter()/2);
            }
            else {
                // Zooming out inverts that map with integer division, so center x = 254 returns to
                // (254−150)/8 + 87 = 100, with remainders truncated toward zero.
                ballLabel.setBallX((ballLabel.getBallX() +
                        ballLabel.getBallDiameter()/2 -
                        (25 + (BALLLABEL_WIDTH - 50) / 2)) / 8 +
                        25 + (BALLLABEL_WIDTH - 50) / 4 -
                        ballLabel.getBallDiameter()/2);
            	ballLabel.setBallY((ballLabel.getBallY() +
            			ballLabel.getBallDiameter()/2 -
            			BALLLABEL_HEIGTH / 2) / 8 + BALLLABEL_HEIGTH / 2 -
                		ballLabel.getBallDiameter()/2);
            }
            // This is the same clamp as in mouseDragged; if zooming pushed the ball past an edge,
            // zooming back out will not restore its earlier place. The other panels are repainted
            // but not given new a and b values until the next drag.
            ballLabel.setBallX(Math.max(ballLabel.getBallX(),
                                        ballLabel.getMinX()));
            ballLabel.setBallX(Math.min(ballLabel.getBallX(),
                                        ballLabel.getMaxX() -
                                        ballLabel.getBallDiameter()));
            ballLabel.setBallY(Math.max(ballLabel.getBallY(),
                                        ballLabel.getMinY() -
                                        ballLabel.getBallDiameter()/2));
            ballLabel.setBallY(Math.min(ballLabel.getBallY(),
                                        ballLabel.getMaxY() -
                                        ballLabel.getBallDiameter()/2));
            ballLabel.repaint();

            lineLabel.repaint();
            cornerpointLabel.repaint();
        }
    }

    /**
     * Returns two points as {x, y} rows for parameters (a, b), scaled by min(a, 1 − a). The region
     * is found by testing, in order, bands of b and the line a = 0.25 − b, and each match records
     * the region in zone. Regions A and B use (0, min) and (min·(−b)/(1+a), min·(1.25−b)/(1+a)), D
     * lists the same points reversed, and C mixes their coordinates. If b is below −2, at or above
     * 1.25, or NaN, no branch matches: both points stay (0, 0) and zone is unchanged.
     */
    public double[][] computeCornerpoints(double a, double b) {
        double[][] cornerpoints = new double[2][2];

        // Moving between zones A and D swaps the order of the two corner points
        double min = Math.min(a,1-a);
        // Example: a = 0.5, b = −0.5 gives min = 0.5. Since 0.5 ≤ 0.75 it lands here, yielding (0,
        // 0.5) and (0.1667, 0.5833).
        if ((b >= -2 && b < -1) || (b >= -1 && b <= -0.75) || (b >  -0.75 && b < 0 && a <= -(b - 0.25))) {
            cornerpoints[0][0] = 0;
            cornerpoints[0][1] = min;
            cornerpoints[1][0] = min * ( -b /         (1+a));
            cornerpoints[1][1] = min * (1.25 - b) /  (1+a);
            if (zone == 'D') invertCornerpoints = !invertCornerpoints;
            zone = 'A';
        }
        else if ((b > -0.75 && b < 0 && a > -(b - 0.25))) {
            cornerpoints[0][0] = min * ( -b / (1+a));
            cornerpoints[0][1] = min * (1.25 - b) / (1+a);
            cornerpoints[1][0] = 0;
            cornerpoints[1][1] = min;
            if (zone == 'A') invertCornerpoints = !invertCornerpoints;
            zone = 'D';
        }
        else if ((b >= 0.25 && b < 1.25) || (b >= 0 && b < 0.25 && a > -(b - 0.25))) {
            cornerpoints[0][0] = 0;
            cornerpoints[0][1] = min * (1.25 - b) / (1+a);
            cornerpoints[1][0] = min * ( -b / (1+a));
            cornerpoints[1][1] = min;
            zone = 'C';
        }
        else if (b == 0 && a == 0.25) {
            cornerpoints[0][0] = cornerpoints[1][0] = 0;
            cornerpoints[0][1] = cornerpoints[1][1] = 0.25;
            invertCornerpoints = false;
            zone = 'S';
        }
        else if (b >= 0 && b < 0.25 && a <= -(b - 0.25)) {
            cornerpoints[0][0] = 0;
            cornerpoints[0][1] = min;
            cornerpoints[1][0] = min * ( -b / (1+a));
            cornerpoints[1][1] = min * (1.25 - b) / (1+a);
            zone = 'B';
        }

        // The swap runs after a region's points are filled, so it applies to every region,
        // including C and B.
        if (invertCornerpoints) {
        	double x = cornerpoints[0][0];
        	double y = cornerpoints[0][1];
        	cornerpoints[0][0] = cornerpoints[1][0];
        	cornerpoints[0][1] = cornerpoints[1][1];
        	cornerpoints[1][0] = x;
        	cornerpoints[1][1] = y;
        }

        return cornerpoints;
    }

}
