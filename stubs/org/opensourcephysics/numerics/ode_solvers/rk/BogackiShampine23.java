// Stand-in BogackiShampine23: the third-order Bogacki-Shampine step.
package org.opensourcephysics.numerics.ode_solvers.rk;

public class BogackiShampine23 extends TableauSolver {
  public BogackiShampine23() {
    super(new double[][] { {}, {1.0 / 2}, {0, 3.0 / 4}, {2.0 / 9, 1.0 / 3, 4.0 / 9} },
        new double[] {2.0 / 9, 1.0 / 3, 4.0 / 9, 0});
  }
}
