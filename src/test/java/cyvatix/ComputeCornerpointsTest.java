package cyvatix;

import static org.junit.Assert.assertArrayEquals;

import java.awt.EventQueue;

import org.junit.Before;
import org.junit.Test;

/**
 * The rules of Visualizer.computeCornerpoints: the zones, the swap between A and D, and S.
 */
public class ComputeCornerpointsTest {

	/** a = 0.25, b = -0.5: min = 0.25 */
	private static final double[][] A = {{0, 0.25}, {0.1, 0.35}};
	/** a = 0.5, b = 0.5 */
	private static final double[][] C = {{0, 0.5 * 0.75 / 1.5}, {-0.5 * 0.5 / 1.5, 0.5}};
	/** a = 0.8, b = -0.25: min = 0.2 */
	private static final double[][] D = {{0.2 * 0.25 / 1.8, 0.2 * 1.5 / 1.8}, {0, 0.2}};
	private static final double[][] S = {{0, 0.25}, {0, 0.25}};
	private static final double[][] ORIGIN = {{0, 0}, {0, 0}};

	private Visualizer visualizer;

	@Before
	public void createVisualizer() throws Exception {
		EventQueue.invokeAndWait(() -> visualizer = new Visualizer());
	}

	private void assertPoints(double[][] expected, double a, double b) {
		double[][] actual = visualizer.computeCornerpoints(a, b);
		assertArrayEquals(expected[0], actual[0], 1e-12);
		assertArrayEquals(expected[1], actual[1], 1e-12);
	}

	@Test
	public void eachZoneHasItsPoints() {
		// D, C, B, A in an order that never steps directly between A and D
		assertPoints(D, 0.8, -0.25);
		assertPoints(C, 0.5, 0.5);
		// B: a = 0.1, b = 0.1
		assertPoints(new double[][] {{0, 0.1}, {-0.1 * 0.1 / 1.1, 0.1 * 1.15 / 1.1}}, 0.1, 0.1);
		assertPoints(A, 0.25, -0.5);
		assertPoints(S, 0.25, 0);
	}

	@Test
	public void directStepBetweenAAndDSwapsThePoints() {
		assertPoints(A, 0.25, -0.5);
		assertPoints(new double[][] {D[1], D[0]}, 0.8, -0.25);
		// and back to A swaps again
		assertPoints(A, 0.25, -0.5);
	}

	@Test
	public void swapLastsThroughOtherZonesUntilS() {
		visualizer.computeCornerpoints(0.25, -0.5);
		visualizer.computeCornerpoints(0.8, -0.25);
		assertPoints(new double[][] {C[1], C[0]}, 0.5, 0.5);
		assertPoints(S, 0.25, 0);
		assertPoints(C, 0.5, 0.5);
	}

	@Test
	public void bOutsideTheZonesLeavesBothPointsAtOrigin() {
		assertPoints(ORIGIN, 0.5, 1.25);
		assertPoints(ORIGIN, 0.5, -2.5);
		assertPoints(ORIGIN, 0.5, Double.NaN);
	}
}
