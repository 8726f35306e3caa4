/*
 * Opens the application through Visualizer.main, waits for a showing Visualizer frame, and
 * collects its three plot labels and zoom checkbox by walking the component tree. Tests then send
 * synthetic mouse events to the ball label and paint components into offscreen images to check
 * pixel colours at computed positions. All Swing access goes through onEdt, which runs the work on
 * the event thread and blocks the test thread for the result. Each test gets its own window,
 * disposed afterwards.
 */
package cyvatix;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.EventQueue;
import java.awt.Frame;
import java.awt.Graphics2D;
import java.awt.event.InputEvent;
import java.awt.event.MouseEvent;
import java.awt.image.BufferedImage;
import java.util.concurrent.Callable;
import java.util.concurrent.FutureTask;

import javax.swing.JCheckBox;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/**
 * Drives the window that Visualizer.main opens: start, dragging the ball and zooming.
 */
public class VisualizerTest {

	/**
	 * Stays null until the polling loop in openWindow finds the window; the four fields below are
	 * set by find.
	 */
	private Visualizer frame;
	private ParamSpaceLabel ballLabel;
	private LineLabel lineLabel;
	private CornerpointLabel cornerpointLabel;
	private JCheckBox zoomBox;

	@Before
	public void openWindow() throws Exception {
		Visualizer.main(new String[0]);
		// Polls every 50 ms for up to ten seconds, since main may build and show the window later
		// on the event thread.
		long end = System.currentTimeMillis() + 10000;
		while (frame == null && System.currentTimeMillis() < end) {
			frame = onEdt(() -> {
				// Frame.getFrames can still list frames disposed by earlier tests, so only a
				// showing Visualizer is accepted.
				for (Frame f : Frame.getFrames()) {
					if (f instanceof Visualizer && f.isShowing()) return (Visualizer) f;
				}
				return null;
			});
			Thread.sleep(50);
		}
		assertTrue("main opened no showing window", frame != null);
		onEdt(() -> find(frame.getContentPane()));
	}

	@After
	public void closeWindow() throws Exception {
		if (frame != null) onEdt(() -> { frame.dispose(); return null; });
	}

	/**
	 * Recurses depth-first through every nested container, so if a type appears twice the last one
	 * visited is kept. Returns Void only so it can be passed to onEdt as a Callable.
	 */
	private Void find(Container parent) {
		for (Component c : parent.getComponents()) {
			if (c instanceof ParamSpaceLabel) ballLabel = (ParamSpaceLabel) c;
			if (c instanceof LineLabel) lineLabel = (LineLabel) c;
			if (c instanceof CornerpointLabel) cornerpointLabel = (CornerpointLabel) c;
			if (c instanceof JCheckBox) zoomBox = (JCheckBox) c;
			if (c instanceof Container) find((Container) c);
		}
		return null;
	}

	@Test
	public void startShowsThreePlotsWithBallAndCornerpointsAtStart() throws Exception {
		assertTrue(ballLabel != null && lineLabel != null && cornerpointLabel != null);
		assertEquals("Zoom", zoomBox.getText());
		assertFalse(zoomBox.isSelected());
		// a = 1/4 is pixel 25 + 250/4, b = 0 is pixel 150
		assertArrayEquals(new int[] {87, 150}, ballCentre());
		// both corner points at (0, 0.25): red drawn over blue
		int rgb = paint(cornerpointLabel).getRGB(103, 159);
		assertTrue(red(rgb) > 100 && blue(rgb) > 30);
	}

	@Test
	public void dragMovesBallAndCornerpointsFollow() throws Exception {
		int[] from = ballCentre();
		// centre to pixel (150, 88): a = 1/2, b = 1
		drag(from[0], from[1], 150, 88);
		assertArrayEquals(new int[] {150, 88}, ballCentre());
		// the green line z = x - 2 passes through x = 1/2, z = -3/2
		assertTrue(nearGreen(paint(lineLabel), 229, 244));
		assertCornerpointsAt(0.5, 1);
	}

	@Test
	public void dragPastEdgeKeepsBallInside() throws Exception {
		int[] from = ballCentre();
		// The limits are checked differently per axis: horizontally the ball's left edge stops at
		// maxX minus its diameter, while vertically its centre stops at minY or maxY.
		drag(from[0], from[1], 1000, -1000);
		int d = ballLabel.getBallDiameter();
		assertEquals(ballLabel.getMaxX() - d, ballLabel.getBallX());
		assertEquals(ballLabel.getMinY(), ballCentre()[1]);
		drag(ballCentre()[0], ballCentre()[1], -1000, 1000);
		assertEquals(ballLabel.getMinX(), ballLabel.getBallX());
		assertEquals(ballLabel.getMaxY(), ballCentre()[1]);
	}

	@Test
	public void pressBesideBallMovesNothing() throws Exception {
		int[] from = ballCentre();
		// The press lands 10 pixels right of the centre, which the test expects to miss the ball,
		// so the drag must leave it where it was.
		drag(from[0] + 10, from[1], 200, 200);
		assertArrayEquals(from, ballCentre());
	}

	@Test
	public void zoomMovesBallEightTimesOutAndBack() throws Exception {
		// Moves the centre 3 pixels right and 10 up from a = 1/4, b = 0. Zoomed, that start sits
		// at pixel (150, 150) and offsets grow eightfold, giving (174, 70); unzooming restores
		// (90, 140) exactly.
		drag(87, 150, 90, 140);
		clickZoom();
		assertTrue(ballLabel.getZoom() && lineLabel.getZoom() && cornerpointLabel.getZoom());
		assertArrayEquals(new int[] {150 + 8 * 3, 150 - 8 * 10}, ballCentre());
		clickZoom();
		assertFalse(ballLabel.getZoom() || lineLabel.getZoom() || cornerpointLabel.getZoom());
		assertArrayEquals(new int[] {90, 140}, ballCentre());
	}

	@Test
	public void zoomedDragMapsToZoomedRanges() throws Exception {
		clickZoom();
		int[] from = ballCentre();
		// zoomed, pixel 250 of 25..275 is a = 3/16 + 0.9 / 8 = 0.3 and the top, 26, is b = 1/4
		drag(from[0], from[1], 250, 26);
		assertCornerpointsAt(0.3, 0.25);
	}

	@Test
	public void cornerpointTicksMeetPointsAtOtherWidths() throws Exception {
		// A separate label at 400 by 300 checks that tick positions follow the label's size. The
		// white opaque background makes every unpainted pixel white, so a black pixel can only be
		// a tick or axis.
		CornerpointLabel label = new CornerpointLabel(400, 300);
		label.setSize(400, 300);
		label.setOpaque(true);
		label.setBackground(Color.white);
		// unzoomed the Gamma1 axis is at y = 10 + 11 * 280 / 16, ticks every 0.1 from -0.5
		BufferedImage image = paint(label);
		for (int i = -5; i <= 10; i++) {
			assertTickAt(image, label.cornerpoint_to_graphPos(new double[] {i / 10.0, 0})[0], 201);
		}
		// zoomed it is at y = 300 - 25, ticks every 0.01 from -0.1
		label.setZoom(true);
		image = paint(label);
		for (int i = -10; i < 10; i++) {
			assertTickAt(image, label.cornerpoint_to_graphPos(new double[] {i / 100.0, 0.25})[0], 274);
		}
	}

	/**
	 * Accepts black in the column at x or either neighbour, allowing for rounding. The mask drops
	 * the alpha byte that getRGB returns, so a black pixel compares equal to zero.
	 */
	private static void assertTickAt(BufferedImage image, int x, int y) {
		boolean dark = false;
		for (int i = x - 1; i <= x + 1; i++) {
			dark |= (image.getRGB(i, y) & 0xffffff) == 0;
		}
		assertTrue("no tick at x = " + x, dark);
	}

	private void assertCornerpointsAt(double a, double b) throws Exception {
		BufferedImage image = paint(cornerpointLabel);
		// The expected pixels come from the frame's own computeCornerpoints and the label's
		// mapping, so this checks that the drawing agrees with them; points[0] must be blue and
		// points[1] red.
		int[][] pos = onEdt(() -> {
			double[][] points = frame.computeCornerpoints(a, b);
			return new int[][] {cornerpointLabel.cornerpoint_to_graphPos(points[0]),
					cornerpointLabel.cornerpoint_to_graphPos(points[1])};
		});
		int blue = image.getRGB(pos[0][0], pos[0][1]);
		int red = image.getRGB(pos[1][0], pos[1][1]);
		assertTrue("no blue point", blue(blue) > 100 && red(blue) < 100);
		assertTrue("no red point", red(red) > 100 && blue(red) < 100);
	}

	private void clickZoom() throws Exception {
		onEdt(() -> { zoomBox.doClick(); return null; });
	}

	private int[] ballCentre() {
		int r = ballLabel.getBallDiameter() / 2;
		return new int[] {ballLabel.getBallX() + r, ballLabel.getBallY() + r};
	}

	/**
	 * Press, drag and release share one timestamp and go straight to ballLabel in its own
	 * coordinates, so no real mouse or window focus is needed.
	 */
	private void drag(int x0, int y0, int x1, int y1) throws Exception {
		onEdt(() -> {
			long t = System.currentTimeMillis();
			ballLabel.dispatchEvent(new MouseEvent(ballLabel, MouseEvent.MOUSE_PRESSED, t,
					InputEvent.BUTTON1_DOWN_MASK, x0, y0, 1, false, MouseEvent.BUTTON1));
			ballLabel.dispatchEvent(new MouseEvent(ballLabel, MouseEvent.MOUSE_DRAGGED, t,
					InputEvent.BUTTON1_DOWN_MASK, x1, y1, 0, false, MouseEvent.NOBUTTON));
			ballLabel.dispatchEvent(new MouseEvent(ballLabel, MouseEvent.MOUSE_RELEASED, t,
					0, x1, y1, 1, false, MouseEvent.BUTTON1));
			return null;
		});
	}

	private BufferedImage paint(Component c) throws Exception {
		return onEdt(() -> {
			// BufferedImage throws IllegalArgumentException if the component has not been given a
			// nonzero size yet.
			BufferedImage image = new BufferedImage(c.getWidth(), c.getHeight(), BufferedImage.TYPE_INT_RGB);
			Graphics2D g = image.createGraphics();
			c.paint(g);
			g.dispose();
			return image;
		});
	}

	private static boolean nearGreen(BufferedImage image, int x, int y) {
		for (int i = x - 2; i <= x + 2; i++) {
			for (int j = y - 2; j <= y + 2; j++) {
				int rgb = image.getRGB(i, j);
				// Bits 8 to 15 hold the green channel.
				if (((rgb >> 8) & 0xff) > 150 && red(rgb) < 50) return true;
			}
		}
		return false;
	}

	private static int red(int rgb) {
		return (rgb >> 16) & 0xff;
	}

	private static int blue(int rgb) {
		return rgb & 0xff;
	}

	private static <T> T onEdt(Callable<T> task) throws Exception {
		FutureTask<T> future = new FutureTask<>(task);
		// future.get waits until the task has run on the event thread and rethrows its failure
		// wrapped in an ExecutionException; called from the event thread itself it would wait
		// forever.
		EventQueue.invokeLater(future);
		return future.get();
	}
}
